package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.IntimacyInfoP;
import com.app.model.protocol.IntimacyLevelListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

/**
 * The server's account and user calls.
 */
public class UserApi {

    public void sendVerifyCode(String phone, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/auth/send_code", GeneralResultP.class, callback, "phone", phone);
    }

    public void phoneLogin(String phone, String code, RequestDataCallback<User> callback) {
        HttpClient.post("/api/auth/login", User.class, callback, "phone", phone, "code", code);
    }

    /**
     * One page of the current user's friends, followers, likes, visitors, guardians or calls.
     *
     * @param type friends, follow_me, following, like_me, my_like, visitors, guard_me, guarding or
     *             call_records
     */
    public void getRelationUsers(String type, int page, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/relations", UserListP.class, callback, "type", type, "page", page);
    }

    /**
     * @param type charm (gifts received) or fortune (gifts given)
     */
    public void getRankList(String type, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/rank/list", UserListP.class, callback, "type", type);
    }

    public void getIntimacy(String userId, RequestDataCallback<IntimacyInfoP> callback) {
        HttpClient.post("/api/intimacy/info", IntimacyInfoP.class, callback, "user_id", userId);
    }

    public void getIntimacyLevels(RequestDataCallback<IntimacyLevelListP> callback) {
        HttpClient.post("/api/intimacy/levels", IntimacyLevelListP.class, callback);
    }
}
