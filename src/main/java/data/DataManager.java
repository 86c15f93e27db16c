/*
 * Holds one process-wide instance of each server service and of the call controller in static
 * fields created when the class loads, so every caller shares the same objects. The feed methods
 * each post one fixed path, with the request fields passed as alternating name and value
 * arguments, and answer through the caller's callback as the protocol class named in the call. The
 * screen-opening methods go through the router that AppController returns at the time of the call,
 * so that router must be set before they are used. preload starts the message pull, which does not
 * depend on the other members.
 */
package data;

import app.api.AccostApi;
import app.api.CallApi;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicConfigP;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.DynamicP;

import app.api.UserApi;
import com.app.call.CallController;
import base.AppController;
import im.ImManager;
import com.app.model.protocol.bean.TipPopup;

/**
 * Hands out the server services, and starts screens for code that holds no router.
 */
public class DataManager {

    /**
     * The instance only reaches the non-static methods; all shared state lives in the static
     * fields, so any instance would behave the same.
     */
    private static final DataManager instance = new DataManager();
    private static final AlbumService albumService = new AlbumService();
    private static final UserApi userApi = new UserApi();
    private static final CallApi callApi = new CallApi();
    private static final GroupChatService groupChatService = new GroupChatService();
    private static final CallController callController = new CallController();
    private static final AccostApi accostApi = new AccostApi();

    public static DataManager getInstance() {
        return instance;
    }

    public static AlbumService getAlbumService() {
        return albumService;
    }

    public static UserApi getUserApi() {
        return userApi;
    }

    public static CallApi getCallApi() {
        return callApi;
    }

    /**
     * Starts what runs in the background while the main screen shows: the pull of new messages.
     */
    public static void preload() {
        // start is called each time preload runs; whether a repeated call starts a second pull is
        // up to ImManager.
        ImManager.getInstance().start();
    }

    /**
     * Opens an app link or a web page.
     */
    public void handleUrl(String url) {
        // The second argument is true for every link opened here.
        AppController.getInstance().getRouter().openUrl(url, true);
    }

    public static GroupChatService getGroupChatService() {
        return groupChatService;
    }

    /**
     * flags go to the router unchanged, so callers pass the exact Intent flags they want.
     */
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
        // path comes from the tab list that getDynamicTabs returns, so one method pages through
        // any tab; page is sent as the "page" field.
        HttpClient.post(path, DynamicListP.class, callback, "page", page);
    }

    public void getDynamic(int id, RequestDataCallback<DynamicP> callback) {
        HttpClient.post("/api/feeds/info", DynamicP.class, callback, "id", id);
    }

    /** Likes a post, or takes the like back. */
    public void likeDynamic(int id, RequestDataCallback<DynamicP> callback) {
        // The same call both likes and unlikes, so the returned post shows the state after the
        // server flipped it.
        HttpClient.post("/api/feeds/like", DynamicP.class, callback, "id", id);
    }

    public void deleteDynamic(int id, RequestDataCallback<DynamicP> callback) {
        HttpClient.post("/api/feeds/delete", DynamicP.class, callback, "id", id);
    }

    public static AccostApi getAccostApi() {
        return accostApi;
    }

    /** Opens the page that publishes a post. */
    public void startPublishDynamic() {
        AppController.getInstance().getRouter().openCreateDynamic();
    }

    /** The limits of a new post: how many pictures, how long a video. */
    public void getDynamicConfig(RequestDataCallback<DynamicConfigP> callback) {
        HttpClient.post("/api/feeds/config", DynamicConfigP.class, callback);
    }

    /**
     * Publishes a post of text with uploaded pictures (their URLs, comma-separated) or one
     * uploaded video.
     */
    public void createDynamic(String content, String imageUrls, String videoUrl, RequestDataCallback<DynamicP> callback) {
        // All three fields are always sent; a post with pictures and no video, or the reverse,
        // passes the unused one exactly as the caller gave it.
        HttpClient.post("/api/feeds/create", DynamicP.class, callback, "content", content,
                "image_urls", imageUrls, "video_url", videoUrl);
    }

    /** One page (from 1) of one user's posts. */
    public void getUserDynamics(int userId, int page, RequestDataCallback<DynamicListP> callback) {
        HttpClient.post("/api/feeds/user", DynamicListP.class, callback, "user_id", userId, "page", page);
    }

    /** The likes on the current user's posts, each as the post with the liking user. */
    public void getDynamicNotify(RequestDataCallback<DynamicListP> callback) {
        HttpClient.post("/api/feeds/notify", DynamicListP.class, callback);
    }

    /**
     * Created when the class loads, like the other shared services.
     */
    private static final Uploader uploader = new Uploader();

    public static Uploader getUploader() {
        return uploader;
    }

    public void showTipPopup(TipPopup tipPopup) {
        AppController.getInstance().getRouter().showTipPopup(tipPopup);
    }
}
