package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserOptionP;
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
     * Changes the given fields of the logged-in user and answers with the whole user.
     *
     * @param fields name, value, name, value...; null values are left unchanged
     */
    public void updateProfile(RequestDataCallback<User> callback, Object... fields) {
        HttpClient.post("/api/users/update", User.class, callback, fields);
    }

    /** The rows of the logged-in user's profile editor, with their choices. */
    public void getEditInfo(RequestDataCallback<UserOptionP> callback) {
        HttpClient.post("/api/users/edit_info", UserOptionP.class, callback);
    }
}
