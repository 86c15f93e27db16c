package data;

import app.api.UserApi;
import base.AppController;

/**
 * Hands out the server services, and starts screens for code that holds no router.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();
    private static final AlbumService albumService = new AlbumService();
    private static final UserApi userApi = new UserApi();
    private static final GroupChatService groupChatService = new GroupChatService();
    private static final UploadService uploadService = new UploadService();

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

    public static UploadService getUploadService() {
        return uploadService;
    }

    public void startActivity(Class<?> cls, int flags) {
        AppController.getInstance().getRouter().startActivityWithFlags(cls, flags);
    }
}
