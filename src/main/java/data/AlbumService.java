package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AlbumListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.Like;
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

    public void getAlbumList(String userId, RequestDataCallback<AlbumListP> callback) {
        HttpClient.post("/api/albums/list", AlbumListP.class, callback, "user_id", userId);
    }

    /**
     * @param urls the uploaded photos' URLs, comma-joined
     */
    public void saveAlbums(String urls, RequestDataCallback<AlbumListP> callback) {
        HttpClient.post("/api/albums/save", AlbumListP.class, callback, "urls", urls);
    }

    public void deleteAlbum(String albumId, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/albums/delete", BaseProtocol.class, callback, "id", albumId);
    }

    public void like(String feedId, String from, RequestDataCallback<Like> callback) {
        HttpClient.post("/api/feeds/like", Like.class, callback, "feed_id", feedId, "from", from);
    }
}
