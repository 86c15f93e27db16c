/*
 * Talks to the user API for the phone screen. sendVerifyCode asks for an SMS code and tells the
 * view whether it went out. phoneLogin sends the phone and code to bindMobile. On a good bind, the
 * current user gets mobile_auth 1 and AccountManager is told of the login before the view gets the
 * answer.
 */
package phoneauth;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AccosstingP;
import com.app.model.protocol.GeneralResultP;

import account.AccountManager;
import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Sends the SMS code to a phone and binds the phone to the logged-in account with it.
 */
public class AuthPhonePresenter extends BasePresenter {

    private final AuthPhoneView view;
    /**
     * Taken once, when the presenter is built, and used for both requests.
     */
    private final UserApi userApi = DataManager.getUserApi();

    public AuthPhonePresenter(AuthPhoneView view) {
        this.view = view;
    }

    public AuthPhoneView getView() {
        return view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void sendVerifyCode(String phone) {
        userApi.sendVerifyCode(phone, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                // isErrorNone is only reached when checkCallbackData passes.
                if (checkCallbackData(result, true) && result.isErrorNone()) {
                    view.onSendCodeSuccess();
                } else {
                    // Any failure resets the code control; the server's reason is shown only when
                    // there was an answer.
                    if (result != null) {
                        view.showToast(result.getError_reason());
                    }
                    view.resetVerifyCode();
                }
            }
        });
    }

    /** A refused code or phone is told and the screen stays; a bound phone is kept on the user and goes to the view. */
    public void phoneLogin(String phone, String code) {
        view.showProgress();
        userApi.bindMobile(phone, code, new RequestDataCallback<AccosstingP>() {
            @Override
            public void dataCallback(AccosstingP result) {
                // Progress hides on every answer, before the answer is checked.
                view.hideProgress();
                if (!checkCallbackData(result, true)) {
                    return;
                }
                if (result.isErrorNone()) {
                    getCurrentUser().setMobile_auth(1);
                    AccountManager.getInstance().onLogin();
                    view.onLoginResult(result);
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        });
    }
}
