package data;

import com.app.model.protocol.bean.TipPopup;

import app.api.UserApi;
import base.AppController;

/**
 * Hands out the server services, and starts screens for code that holds no router.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();
    private static final AlbumService albumService = new AlbumService();
    private static final UserApi userApi = new UserApi();
    private static final Uploader uploader = new Uploader();

    public static DataManager getInstance() {
        return instance;
    }

    public static AlbumService getAlbumService() {
        return albumService;
    }

    public static UserApi getUserApi() {
        return userApi;
    }

    public void startActivity(Class<?> cls, int flags) {
        AppController.getInstance().getRouter().startActivityWithFlags(cls, flags);
    }

    public static Uploader getUploader() {
        return uploader;
    }

    public void showTipPopup(TipPopup tipPopup) {
        AppController.getInstance().getRouter().showTipPopup(tipPopup);
    }
}
