/*
 * Drives a phone-number sign-in screen with a phone field, a code field and a send button. One
 * shared click listener checks the input and hands it to the presenter that getPresenter creates
 * on first use. Sending a code disables the button and starts a 60-second countdown whose ticks
 * rewrite the button label. The countdown's finish re-enables the button, and resetVerifyCode or
 * onDestroy cancel it. The presenter reports back through onSendCodeSuccess, resetVerifyCode and
 * onLoginResult.
 */
package com.cyretor.certifi;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.AccosstingP;
import com.cyretor.bjtayh.R;

import mvp.Presenter;

import listener.ViewClickListener;

import phoneauth.AuthPhoneView;
import phoneauth.AuthPhonePresenter;

public class AuthPhoneWidget extends BaseWidget implements AuthPhoneView {
    public EditText phoneInput;
    public EditText verifyCodeInput;
    public AnsenTextView sendCodeButton;
    public AuthPhonePresenter presenter;
    public CountDownTimer countDownTimer;

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Both buttons share clickListener, which branches on the clicked view's id.
        setViewOnClick(R.id.tv_send_verifycode, clickListener);
        setViewOnClick(R.id.tv_phone_login, clickListener);
    }

    @Override
    public void onSendCodeSuccess() {
        showToast(R.string.send_verification_code_success);
    }

    @Override
    public void resetVerifyCode() {
        // Restores the button so another code can be requested, then cancels any running countdown
        // so no later tick overwrites the label.
        sendCodeButton.setText(R.string.fetch_again);
        sendCodeButton.setEnabled(true);
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public Presenter getPresenter() {
        // Created once and reused; the click handlers call presenter directly, so they need this
        // to have run first.
        if (presenter == null) {
            presenter = new AuthPhonePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onLoginResult(AccosstingP accosstingP) {
        // A null result is ignored; any non-null result shows its error_reason text and closes the
        // screen.
        if (accosstingP != null){
            presenter.getView().showToast(accosstingP.getError_reason());
            finish();
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_phone);
        phoneInput = findViewById(R.id.et_phone);
        verifyCodeInput = findViewById(R.id.et_verifiycode);
        sendCodeButton = findViewById(R.id.tv_send_verifycode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks once the widget is gone; clearing the field makes resetVerifyCode
        // skip its cancel.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_send_verifycode){
                String phoneNum = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)){
                    showToast(R.string.phone_number_not_null);
                    return;
                }

                // phone numbers must have exactly 11 digits
                if (phoneNum.length() != 11){
                    showToast(R.string.phone_number_length_error);
                    return;
                }

                // While the countdown runs the button stays disabled, so the request is not sent
                // again.
                if (!sendCodeButton.isEnabled()){
                    return;
                }

                // The countdown starts before the request so the button locks at once;
                // resetVerifyCode can unlock it early.
                startCountDown();
                presenter.sendVerifyCode(phoneNum);
                verifyCodeInput.requestFocus();
            }else if (v.getId() == R.id.tv_phone_login){
                String phoneNum = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)){
                    showToast(R.string.phone_number_not_null);
                    return;
                }

                // Login repeats the send-code checks, so a number edited after sending is checked
                // again.
                if (phoneNum.length() != 11){
                    showToast(R.string.phone_number_length_error);
                    return;
                }

                String verifyCode = verifyCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)){
                    showToast(R.string.verification_code_not_null);
                    return;
                }
                presenter.phoneLogin(phoneNum, verifyCode);
            }
        }
    };

    public void setCountDownText(long l){
        // onTick passes the remaining milliseconds, and integer division drops the fraction; for
        // example, 59400 ms shows "59s".
        sendCodeButton.setText((l / 1000) + "s");
    }

    public final void startCountDown() {
        sendCodeButton.setEnabled(false);
        // 60000 ms in total with one tick every 1000 ms, so the label counts down about once per
        // second.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                setCountDownText(l);
            }

            @Override
            public void onFinish() {
                // Same reset as resetVerifyCode, without the cancel, since the timer has already
                // ended.
                sendCodeButton.setText(R.string.fetch_again);
                sendCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public AuthPhoneWidget(Context context) {
        super(context);
    }

    public AuthPhoneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthPhoneWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
