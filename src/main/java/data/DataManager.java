package data;

import app.api.CallApi;
import app.api.UserApi;
import base.AppController;
import im.ImManager;

/**
 * Hands out the server services, and starts screens for code that holds no router.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();
    private static final AlbumService albumService = new AlbumService();
    private static final UserApi userApi = new UserApi();
    private static final CallApi callApi = new CallApi();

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
        ImManager.getInstance().start();
    }

    /**
     * Opens an app link or a web page.
     */
    public void handleUrl(String url) {
        AppController.getInstance().getRouter().openUrl(url, true);
    }

    public void startActivity(Class<?> cls, int flags) {
        AppController.getInstance().getRouter().startActivityWithFlags(cls, flags);
    }
}
