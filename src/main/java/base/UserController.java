/*
 * A singleton that sends the user's nickname, age and sex to the server. On success it stores the
 * returned user, signals login, and routes on: to the avatar step in auth mode, otherwise to the
 * main screen. A failure only shows a toast, either a network message or the server's error
 * reason.
 */
package base;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import account.AccountManager;
import data.DataManager;

/**
 * Changes the logged-in user's profile on the server and takes the user to the next step.
 */
public class UserController {

    private static final UserController instance = new UserController();

    public static UserController getInstance() {
        return instance;
    }

    /**
     * Saves nickname, age and sex; then the review UI goes on to the avatar step, the other to main.
     */
    public void updateProfile(User user) {
        DataManager.getUserApi().updateProfile(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                // No answer at all counts as a network failure, and the user is not stored.
                if (result == null) {
                    AppController.getInstance().showToast("网络连接失败，请稍后重试");
                } else if (!result.isErrorNone()) {
                    AppController.getInstance().showToast(result.getError_reason());
                } else {
                    // The server's user replaces the runtime user before login is signalled, so
                    // listeners see the saved profile.
                    BaseRuntimeData.getInstance().setUser(result);
                    AccountManager.getInstance().onLogin();
                    BaseRouter router = AppController.getInstance().getRouter();
                    // Auth mode is read when the answer arrives, from the cached "auth_version"
                    // entry.
                    if (router.isAuthMode()) {
                        // The user from the server, not the argument, goes on to the avatar step.
                        router.openAuthUpAvatar(result);
                    } else {
                        router.openMain("");
                    }
                }
            }
        }, "nickname", user.getNickname(), "age", user.getAge(), "sex", user.getSex());
    }
}
