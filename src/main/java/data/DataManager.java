package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.DynamicP;

import app.api.UserApi;
import com.app.call.CallController;
import base.AppController;
import com.app.model.protocol.bean.TipPopup;

/**
 * Hands out the server services, and starts screens for code that holds no router.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();
    private static final AlbumService albumService = new AlbumService();
    private static final UserApi userApi = new UserApi();
    private static final GroupChatService groupChatService = new GroupChatService();
    private static final CallController callController = new CallController();

    public static DataManager getInstance() {
        return instance;
    }

    public static AlbumService getAlbumService() {
        return albumService;
    }

    public static UserApi getUserApi() {
        return userApi;
    }

    public static GroupChatService getGroupChatService() {
        return groupChatService;
    }

    public void startActivity(Class<?> cls, int flags) {
        AppController.getInstance().getRouter().startActivityWithFlags(cls, flags);
    }

    public static CallController getCallController() {
        return callController;
    }

    /** The tabs of the post feed. */
    public void getDynamicTabs(RequestDataCallback<DynamicListP> callback) {
        HttpClient.post("/api/feeds/tabs", DynamicListP.class, callback);
    }

    /** One page (from 1) of the posts that a feed tab's path lists. */
    public void getDynamics(String path, int page, RequestDataCallback<DynamicListP> callback) {
        HttpClient.post(path, DynamicListP.class, callback, "page", page);
    }

    public void getDynamic(int id, RequestDataCallback<DynamicP> callback) {
        HttpClient.post("/api/feeds/info", DynamicP.class, callback, "id", id);
    }

    /** Likes a post, or takes the like back. */
    public void likeDynamic(int id, RequestDataCallback<DynamicP> callback) {
        HttpClient.post("/api/feeds/like", DynamicP.class, callback, "id", id);
    }

    public void deleteDynamic(int id, RequestDataCallback<DynamicP> callback) {
        HttpClient.post("/api/feeds/delete", DynamicP.class, callback, "id", id);
    }

    private static final Uploader uploader = new Uploader();

    public static Uploader getUploader() {
        return uploader;
    }

    public void showTipPopup(TipPopup tipPopup) {
        AppController.getInstance().getRouter().showTipPopup(tipPopup);
    }
}
