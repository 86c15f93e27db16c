/*
 * Keeps the logged-in user in BaseRuntimeData while the app runs, and as JSON under one SPManager
 * key across starts. onLogin writes that key, isLogin reads it back when memory is empty, and
 * onLogout clears both places.
 */
package account;

import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;
import com.google.gson.Gson;

/**
 * The session: the logged-in user and the token, kept across starts.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();
    private static final String KEY_USER = "session_user";

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Keeps the user that just logged in, so that the next start skips the login.
     */
    public void onLogin() {
        User user = BaseRuntimeData.getInstance().getUser();
        // Stores whichever user is in memory at this moment, so BaseRuntimeData must already hold
        // the new user when this runs.
        SPManager.getInstance().putString(KEY_USER, new Gson().toJson(user));
    }

    public void onLogout() {
        BaseRuntimeData.getInstance().setUser(null);
        // Writing null under the key leaves isLogin nothing to restore on the next start.
        SPManager.getInstance().putString(KEY_USER, null);
    }

    /**
     * True with a session; it brings the saved user back when the app starts.
     */
    public boolean isLogin() {
        if (BaseRuntimeData.getInstance().getUser() == null) {
            String json = SPManager.getInstance().getString(KEY_USER);
            if (json != null) {
                BaseRuntimeData.getInstance().setUser(new Gson().fromJson(json, User.class));
            }
        }
        // A restored user without a token still counts as logged out.
        return getToken() != null;
    }

    public String getToken() {
        User user = BaseRuntimeData.getInstance().getUser();
        return user == null ? null : user.getToken();
    }
}
