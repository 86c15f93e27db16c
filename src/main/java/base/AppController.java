/*
 * A single app-wide object that presenters reach for navigation, toasts, temporary hand-off data
 * and logout. It owns one replaceable BaseRouter, which both getRouter and getNavigator return.
 * Temp data is forwarded to the LocalCache singleton. logout clears the session through
 * AccountManager before the router opens login.
 */
package base;

import android.widget.Toast;

import com.app.model.RuntimeData;

import account.AccountManager;

/**
 * The app-wide controller that presenters reach: the router, toasts and the session.
 */
public class AppController {

    private static final AppController instance = new AppController();
    /**
     * Shared by every caller through the singleton, so setRouter changes the router for all later
     * navigation.
     */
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

    /** Hands an object to the next screen by key; the same store as LocalCache. */
    public void putTempData(String key, Object value) {
        data.LocalCache.getInstance().put(key, value);
    }

    public Object getTempData(String key, boolean remove) {
        return data.LocalCache.getInstance().getObject(key, remove);
    }

    public void showToast(String message) {
        // Uses the application context from RuntimeData, so a toast can be shown with no activity
        // in front.
        Toast.makeText(RuntimeData.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        AccountManager.getInstance().onLogout();
        router.openLogin();
    }

    /**
     * Shows the main screen at one of its tabs.
     */
    public void selectTab(int index) {
        // The tab index is passed as its decimal text; for example, 2 becomes "2".
        router.openMain(String.valueOf(index));
    }
}
