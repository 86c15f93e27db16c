/*
 * The calls LoginPresenter makes: code sent, login done, or countdown reset after a failed send.
 */
package auth;

import com.app.model.protocol.bean.User;

import ui.BaseView;

/**
 * The login screen as its presenter sees it.
 */
public interface AuthLoginView extends BaseView {

    void onSendCodeSuccess();

    void onLoginSuccess(User user);

    void resetCountDown();
}
