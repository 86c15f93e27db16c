package base;

import android.widget.Toast;

import com.app.model.RuntimeData;

import account.AccountManager;

/**
 * The app-wide controller that presenters reach: the router, toasts and the session.
 */
public class AppController {

    private static final AppController instance = new AppController();
    private BaseRouter router = new BaseRouter();

    public static AppController getInstance() {
        return instance;
    }

    public BaseRouter getRouter() {
        return router;
    }

    public BaseRouter getNavigator() {
        return router;
    }

    public void setRouter(BaseRouter router) {
        this.router = router;
    }

    public void showToast(String message) {
        Toast.makeText(RuntimeData.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        AccountManager.getInstance().onLogout();
        router.openLogin();
    }

    /** Keeps an object for the next screen, in the app's cache. */
    public void putTempData(String key, Object value) {
        data.LocalCache.getInstance().put(key, value);
    }

    /**
     * @param remove whether the object is taken out of the cache
     */
    public Object getTempData(String key, boolean remove) {
        return data.LocalCache.getInstance().getObject(key, remove);
    }
}
