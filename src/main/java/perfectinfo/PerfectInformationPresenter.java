/*
 * Drives the profile form after registration, and the form edits the User held here. uploadAvatar
 * sends the picked file and, on success, chains into submitInfo. submitInfo posts the profile
 * fields; when the server accepts them, it stores the returned user, tells AccountManager of the
 * login and sends the view to the main screen. changeNickname only asks the server for a nickname
 * and puts it in the view.
 */
package perfectinfo;

import com.app.model.BaseRuntimeData;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.activity.MainActivity;

import account.AccountManager;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Fills in a new user's profile: a suggested nickname, the avatar upload and the save.
 */
public class PerfectInformationPresenter extends BasePresenter {

    private final PerfectInformationView view;
    /**
     * The profile being filled in. uploadAvatar sends what avatar_url holds as the file, then
     * replaces it with the returned URL.
     */
    private User user = new User();

    public PerfectInformationPresenter(PerfectInformationView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** Asks the server for another free nickname. */
    public void changeNickname() {
        HttpClient.post("/api/users/random_nickname", User.class, new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User result) {
                super.dataCallback(result);
                if (result != null && result.isErrorNone()) {
                    view.setNickname(result.getNickname());
                }
            }
        });
    }

    /** Uploads the picked picture, then saves the profile with its URL. */
    public void uploadAvatar() {
        view.showProgress();
        DataManager.getUserApi().uploadFile(user.getAvatar_url(), "avatar", new RequestDataCallback<UploadP>(false, true, this) {
            @Override
            public void dataCallback(UploadP result) {
                super.dataCallback(result);
                // On failure only the progress is hidden: avatar_url keeps the value that was
                // sent, and nothing is saved.
                if (result == null || !result.isErrorNone()) {
                    view.hideProgress();
                    return;
                }
                user.setAvatar_url(result.getUrl());
                // Progress stays shown until the answer to submitInfo's request hides it, so one
                // spinner covers both requests.
                submitInfo();
            }
        });
    }

    public void submitInfo() {
        view.showProgress();
        DataManager.getUserApi().updateProfile(new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User result) {
                super.dataCallback(result);
                // Progress is hidden on every answer; a failed save leaves the user on the form.
                view.hideProgress();
                if (result != null && result.isErrorNone()) {
                    BaseRuntimeData.getInstance().setUser(result);
                    AccountManager.getInstance().onLogin();
                    view.gotoMain();
                }
            }
        }, "nickname", user.getNickname(), "age", user.getAge(), "avatar_url", user.getAvatar_url(),
                "invitation_code", user.getInvitation_code());
    }

    public Class<?> getMainPage() {
        return MainActivity.class;
    }
}
