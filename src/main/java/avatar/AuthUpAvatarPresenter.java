/*
 * Uploads the user's picked avatar, then saves the URL the server returns on the user's profile.
 * The progress indicator stays up across both requests. bindUser supplies the user whose
 * avatar_url is read; until it is called, a new User is used. uploadAvatar sends the local path
 * held in avatar_url. On success it swaps in the server URL and chains into saveProfile. A failed
 * upload only hides the progress. saveProfile stores the server's user, signals login to
 * AccountManager, and tells the view to move on only when the URL is non-empty.
 */
package avatar;

import android.content.Intent;
import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.activity.MainActivity;

import account.AccountManager;
import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Uploads the picked avatar and saves its URL on the user.
 */
public class AuthUpAvatarPresenter extends BasePresenter {

    private final AuthUpAvatarView view;
    /**
     * Holds the local picture path before the upload and the server URL after it, because both
     * requests read and write this same avatar_url.
     */
    private User user = new User();

    public AuthUpAvatarPresenter(AuthUpAvatarView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void bindUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /** Uploads the local picture, then saves the URL the server gave it. */
    public void uploadAvatar() {
        view.showProgress();
        DataManager.getUserApi().uploadFile(user.getAvatar_url(), "avatar", new RequestDataCallback<UploadP>(false, true, this) {
            @Override
            public void dataCallback(UploadP result) {
                super.dataCallback(result);
                // A null or failed answer ends the chain here: saveProfile never runs, and only
                // the progress opened above is closed.
                if (result == null || !result.isErrorNone()) {
                    view.hideProgress();
                    return;
                }
                // Must be set before saveProfile, which sends whatever this field holds as
                // avatar_url.
                user.setAvatar_url(result.getUrl());
                saveProfile();
            }
        });
    }

    /** Saves the avatar URL; an empty one changes nothing on the server. */
    public void saveProfile() {
        DataManager.getUserApi().updateProfile(new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User result) {
                super.dataCallback(result);
                // Runs for every answer, good or bad, so the progress shown in uploadAvatar always
                // closes.
                view.hideProgress();
                if (result != null && result.isErrorNone()) {
                    // With no avatar the widget has already moved on.
                    BaseRuntimeData.getInstance().setUser(result);
                    AccountManager.getInstance().onLogin();
                    if (!TextUtils.isEmpty(user.getAvatar_url())) {
                        view.navigateNext();
                    }
                }
            }
        }, "avatar_url", user.getAvatar_url());
    }

    /**
     * Built on the application-wide context from RuntimeData, not on the current activity.
     */
    public Intent getNextIntent() {
        return new Intent(RuntimeData.getInstance().getContext(), MainActivity.class);
    }
}
