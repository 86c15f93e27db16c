package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftListP;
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
     * Another user's profile, as the logged-in user sees it (follow, block, remark, chat-up state).
     */
    public void getUserDetail(int userId, RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/detail", User.class, callback, "user_id", userId);
    }

    /**
     * @param action follow, unfollow, black, unblack or chat_up; the answer is the changed profile
     */
    public void changeRelation(int userId, String action, RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/" + action, User.class, callback, "user_id", userId);
    }

    public void updateRemark(int userId, String remark, RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/remark", User.class, callback, "user_id", userId, "remark", remark);
    }

    /**
     * The gifts a user has received, one entry a gift with its count.
     */
    public void getGiftWall(int userId, RequestDataCallback<GiftListP> callback) {
        HttpClient.post("/api/gifts/wall", GiftListP.class, callback, "user_id", userId);
    }
}
