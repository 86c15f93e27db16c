package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.Avatars;
import com.app.model.protocol.bean.RadioHeadlineP;
import com.app.model.protocol.bean.User;

/**
 * The server's calls for the user's own data.
 */
public class AlbumService {

    public void getAppConfig(RequestDataCallback<AuthVersion> callback) {
        HttpClient.post("/api/app/config", AuthVersion.class, callback);
    }

    public void getHeadlines(RequestDataCallback<RadioHeadlineP> callback) {
        HttpClient.post("/api/chats/headlines", RadioHeadlineP.class, callback);
    }

    public void getAvatars(RequestDataCallback<Avatars> callback) {
        HttpClient.post("/api/chats/avatars", Avatars.class, callback);
    }

    public void requestChat(String type, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/chats/request", BaseProtocol.class, callback, "type", type);
    }

    public void getUserInfo(RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/info", User.class, callback);
    }
}
