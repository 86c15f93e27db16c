/*
 * Logs a user in with a phone number and a verification code, and both actions proceed only while
 * the agreement view is selected. onCreateContent binds the inputs and shows the initial agreement
 * state. onAfterCreate turns the agreement text into two coloured, tappable links. Sending a code
 * starts a 60-second countdown on the send view and asks LoginPresenter to send it. Logging in
 * passes the phone and code to the presenter, whose callbacks show a toast, reset the countdown,
 * or route the user onward and close this screen.
 */
package com.cyretor.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import mvp.Presenter;

import listener.ViewClickListener;

import auth.AuthLoginView;
import auth.LoginPresenter;

import account.AccountManager;

import data.DataManager;
import data.LocalCache;

public class AuthLoginWidget extends BaseWidget implements AuthLoginView {

    public LoginPresenter presenter;
    /**
     * Starts true and is flipped by view_bottom; it is only mirrored into agreementView's selected
     * state, which is what the click checks read.
     */
    public boolean agreed = true;

    public AnsenTextView agreementView;
    public EditText phoneInput;
    public EditText verifyCodeInput;
    public AnsenTextView sendCodeView;
    /**
     * Kept so that onDestroy and resetCountDown can cancel a running countdown.
     */
    public CountDownTimer countDownTimer;

    public AuthLoginWidget(Context context) {
        super(context);
    }

    public AuthLoginWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthLoginWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.tv_send_verifycode, clickListener);
        setViewOnClick(R.id.tv_phone_login, clickListener);
        setViewOnClick(R.id.view_bottom, clickListener);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        return presenter;
    }

    /**
     * Both link spans drop the default underline, so only the colour spans added in onAfterCreate
     * mark them as links.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            presenter.getAppController().getRouter().openUrl("url://m/agreements", true);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            LocalCache.getInstance().getRouter().openUrl("url://m/agreements/privacy", true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(android.view.View v) {


            // Checks run in order: agreement ticked, empty phone, length, then whether a countdown
            // is already running.
            if (v.getId() == R.id.tv_send_verifycode) {
                if (!agreementView.isSelected()) {
                    showToast("请先勾选同意《用户协议》和《隐私政策》");
                    return;
                }
                // The phone is trimmed first, so an input of only spaces counts as empty, and
                // surrounding spaces do not count toward the 11 required characters.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_number_not_null);
                    return;
                }
                if (phone.length() != 11) {
                    showToast(R.string.phone_number_length_error);
                    return;
                }
                // A disabled send view means a countdown is still running, so repeat taps inside
                // the 60 seconds send nothing.
                if (!sendCodeView.isEnabled()) {
                    return;
                }
                // The countdown starts before the request is made; resetCountDown can later cancel
                // it and enable the view again.
                startCountDown();
                presenter.sendVerifyCode(phone);
                verifyCodeInput.requestFocus();
            } else if (v.getId() == R.id.tv_phone_login) {
                // Login repeats the agreement and phone checks and also needs a non-empty code;
                // the code's length is not checked.
                if (!agreementView.isSelected()) {
                    showToast("请先勾选同意《用户协议》和《隐私政策》");
                    return;
                }
                String phone = phoneInput.getText().toString().trim();
                String verifyCode = verifyCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_number_not_null);
                    return;
                }

                if (phone.length() != 11) {
                    showToast(R.string.phone_number_length_error);
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.verification_code_not_null);
                    return;
                }
                presenter.phoneLogin(phone, verifyCode);
            } else if (v.getId() == R.id.view_bottom) {
                // From the initial true, one tap deselects the agreement and blocks both sending
                // and login until it is tapped again.
                agreed = !agreed;
                agreementView.setSelected(agreed);
            }


        }
    };


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        SpannableString span1 = new SpannableString(getString(R.string.login_express_agreement_auth));
        // Each span runs from a 《 to its 》 inclusive, with the end set to indexOf plus 1 because
        // setSpan's end is exclusive. indexOf picks the first pair for the user agreement and
        // lastIndexOf the last pair for privacy. The text must contain both brackets, because a
        // missing one gives -1 and setSpan rejects the range.
        span1.setSpan(userAgreementSpan, span1.toString().indexOf("《"), span1.toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#869ED8")), span1.toString().indexOf("《"), span1.toString().indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(privacySpan, span1.toString().lastIndexOf("《"), span1.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#869ED8")), span1.toString().lastIndexOf("《"), span1.toString().lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (agreementView != null) {
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
            // links would only be coloured.
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementView.setText(span1);
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_login);
        agreementView = findViewById(R.id.tv_agreement);
        phoneInput = findViewById(R.id.et_phone);
        verifyCodeInput = findViewById(R.id.et_verifiycode);
        sendCodeView = findViewById(R.id.tv_send_verifycode);
        // Shows the initial agreed value so that the selected state and the field start out
        // matching.
        agreementView.setSelected(agreed);
    }

    @Override
    public void onSendCodeSuccess() {
        showToast(R.string.send_verification_code_success);
    }

    @Override
    public void onLoginSuccess(User user) {
        AccountManager.getInstance().onLogin();
        // TextUtils.equals treats null as unequal here, so a user with no redirect URL goes to the
        // main activity.
        if (TextUtils.equals("app://users/complete_profile", user.getRedirect_url())) {
            presenter.getNavigator().openCompleteProfile();
        } else {
            // NEW_TASK together with CLEAR_TASK starts the main activity in a fresh task and drops
            // the activities below it.
            DataManager.getInstance().startActivity(presenter.getMainActivityClass(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching sendCodeView after the widget is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown() {
        sendCodeView.setEnabled(false);
        // The countdown runs 60 * 1000 ms in total with a tick every 1000 ms; onFinish restores
        // the label and enables the send view again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setCountDownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                sendCodeView.setText(R.string.fetch_again);
                sendCodeView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    public void setCountDownText(long time) {
        // Integer division truncates, so 42500 ms left shows as 42s.
        sendCodeView.setText(time / 1000 + "s");
    }

    @Override
    public void resetCountDown() {
        // Ends a countdown early by restoring the label, enabling the view and cancelling the
        // timer so that onFinish does not run later.
        sendCodeView.setText(R.string.fetch_again);
        sendCodeView.setEnabled(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
