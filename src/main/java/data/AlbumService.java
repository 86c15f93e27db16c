package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AccosstingP;
import com.app.model.protocol.bean.AuthVersion;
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

    /** Saves an uploaded voice clip as the user's own (it waits for review). */
    public void addAudio(String type, String hideRegion, String url, int seconds, RequestDataCallback<AccosstingP> callback) {
        HttpClient.post("/api/users/audios/add", AccosstingP.class, callback, "audio_type", type,
                "hide_region", hideRegion, "audio_url", url, "audio_duration", seconds);
    }

    /** Replaces one of the user's voice clips. */
    public void updateAudio(int id, String type, String hideRegion, String url, int seconds, RequestDataCallback<AccosstingP> callback) {
        HttpClient.post("/api/users/audios/update", AccosstingP.class, callback, "id", id, "audio_type", type,
                "hide_region", hideRegion, "audio_url", url, "audio_duration", seconds);
    }
}
