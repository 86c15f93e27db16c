package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

/**
 * The server's account and user calls.
 */
public class UserApi {

    public void sendVerifyCode(String phone, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/auth/send_code", GeneralResultP.class, callback, "phone", phone);
    }

    public void getUserList(RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/list", UserListP.class, callback);
    }

    public void phoneLogin(String phone, String code, RequestDataCallback<User> callback) {
        HttpClient.post("/api/auth/login", User.class, callback, "phone", phone, "code", code);
    }
}
