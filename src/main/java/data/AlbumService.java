package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.User;

/**
 * The server's calls for the user's own data.
 */
public class AlbumService {

    public void getAppConfig(RequestDataCallback<AuthVersion> callback) {
        HttpClient.post("/api/app/config", AuthVersion.class, callback);
    }

    public void getUserInfo(RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/info", User.class, callback);
    }

    /**
     * Chats a user up; the server takes one chat-up per user.
     */
    public void giftChatUp(String type, int userId, RequestDataCallback<GiftChatup> callback) {
        HttpClient.post("/api/users/chat_up", GiftChatup.class, callback, "type", type, "user_id", userId);
    }
}
