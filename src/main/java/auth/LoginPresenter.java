/*
 * Phone login in two calls. sendVerifyCode asks the server for a code and tells the view either
 * that it was sent or to reset its countdown. phoneLogin sends the phone and the code, stores the
 * returned user in BaseRuntimeData and hands it to the view. Server errors are shown as toasts
 * with the server's reason.
 */
package auth;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.activity.MainActivity;

import app.api.UserApi;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Sends the SMS code and logs in with it.
 */
public class LoginPresenter extends BasePresenter {

    private final AuthLoginView view;
    private final UserApi userApi = DataManager.getUserApi();

    public LoginPresenter(AuthLoginView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void sendVerifyCode(String phone) {
        userApi.sendVerifyCode(phone, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                // Any failure, including a null answer, resets the countdown so the user can ask
                // again. A reason is shown only when there is an answer.
                if (checkCallbackData(result, true) && result.isErrorNone()) {
                    view.onSendCodeSuccess();
                } else {
                    if (result != null) {
                        view.showToast(result.getError_reason());
                    }
                    view.resetCountDown();
                }
            }
        });
    }

    public void phoneLogin(String phone, String code) {
        // The progress shown here is hidden first thing in the callback, whatever the answer.
        view.showProgress();
        userApi.phoneLogin(phone, code, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                view.hideProgress();
                // When checkCallbackData rejects the answer, the callback returns with no further
                // call to the view.
                if (!checkCallbackData(user, true)) {
                    return;
                }
                if (user.isErrorNone()) {
                    // The user is stored before the view is told, so it is already stored when
                    // onLoginSuccess runs.
                    BaseRuntimeData.getInstance().setUser(user);
                    view.onLoginSuccess(user);
                } else {
                    view.showToast(user.getError_reason());
                }
            }
        });
    }

    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }
}
