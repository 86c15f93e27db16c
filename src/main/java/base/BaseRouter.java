package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AuthVersion;

import data.LocalCache;
import download.DownloadCallback;

/**
 * Starts screens, with a string param or a form object, and opens links.
 */
public class BaseRouter {

    public static final String PARAM = "param";
    public static final String FORM_KEY = "form_key";

    private static final ParamHolder paramHolder = new ParamHolder();
    private static int formCount;

    public ParamHolder getParamHolder() {
        return paramHolder;
    }

    public void init() {
    }

    public boolean isAuthMode() {
        AuthVersion authVersion = (AuthVersion) LocalCache.getInstance().getObject("auth_version", false);
        return authVersion != null && authVersion.isIs_auth_version();
    }

    public void openLogin() {
        startActivityWithFlags(appClass(".activity.LoginActivity"), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void openMain(String index) {
        startActivityWithParam(appClass(".activity.MainActivity"), index);
    }

    public void openCompleteProfile() {
        openUrl("app://users/complete_profile", false);
    }

    public void openUrl(String url, boolean inApp) {
        handleUrl(url, "", null);
    }

    /**
     * Opens the app's own links: the agreement and privacy pages, and the server's web pages
     * (url://m/...). False for a link it does not know.
     */
    public boolean handleUrl(String url, String src, DownloadCallback callback) {
        if ("url://m/agreements".equals(url)) {
            openUserPolicy(1);
        } else if ("url://m/agreements/privacy".equals(url)) {
            openUserPolicy(2);
        } else if (url != null && url.startsWith("url://m/")) {
            openWeb(url);
        } else {
            return false;
        }
        return true;
    }

    public void showToast(String message) {
        AppController.getInstance().showToast(message);
    }

    public void startActivity(Class<?> cls) {
        start(intent(cls), -1);
    }

    public void startActivityWithFlags(Class<?> cls, int flags) {
        Intent intent = intent(cls);
        intent.addFlags(flags);
        start(intent, -1);
    }

    public void startActivityWithParam(Class<?> cls, String param) {
        start(intent(cls).putExtra(PARAM, param), -1);
    }

    public void startActivityWithForm(Class<?> cls, Object form) {
        start(formIntent(cls, form), -1);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        start(intent(cls), requestCode);
    }

    public void startActivityForResultWithParam(Class<?> cls, String param, int requestCode) {
        start(intent(cls).putExtra(PARAM, param), requestCode);
    }

    public void startActivityForResultWithForm(Class<?> cls, Object form, int requestCode) {
        start(formIntent(cls, form), requestCode);
    }

    /**
     * The form that an intent carries, or null.
     */
    public static Object getForm(Intent intent) {
        String key = intent == null ? null : intent.getStringExtra(FORM_KEY);
        return key == null ? null : paramHolder.getParam(key, false);
    }

    private Intent formIntent(Class<?> cls, Object form) {
        String key;
        synchronized (BaseRouter.class) {
            key = "form" + (++formCount);
        }
        paramHolder.put(key, form);
        return intent(cls).putExtra(FORM_KEY, key);
    }

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeData.getInstance().getContext(), cls);
    }

    private void start(Intent intent, int requestCode) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return;
        }
        Context context = RuntimeData.getInstance().getContext();
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- screens that AppRouter opens (plain defaults) ----

    public void openAuthEditInfo(String address) {
    }

    public void showUserDetailById(int userId) {
    }

    public void openAuthChatById(int userId) {
    }

    public void openChatById(int userId) {
    }

    public void openAuthSetting() {
        startActivity(appClass(".activityA.AuthSettingActivity"));
    }

    public void openMySetting() {
        startActivity(appClass(".activity.MySettingActivity"));
    }

    public void openFeedBack() {
        startActivity(appClass(".activity.FeedBackActivity"));
    }

    public void openUserPolicy(int id) {
        startActivityWithParam(appClass(".activity.UserPolicyActivity"), id + "");
    }

    public void openBlackList() {
        startActivity(appClass(".activity.BlackListActivity"));
    }

    public void openFeeSetting() {
        startActivity(appClass(".activity.FeeSettingActivity"));
    }

    public void openAboutMe() {
        startActivity(appClass(".activity.AboutMeActivity"));
    }

    public void openAboutPage() {
    }

    public void openNotificationSetting() {
        startActivity(appClass(".activity.NotificationSettingActivity"));
    }

    public void openPrivacySetting() {
        startActivity(appClass(".activity.PrivacySettingActivity"));
    }

    public void openNobleSetting() {
        startActivity(appClass(".activity.NobleSettingActivity"));
    }

    public void reportUserById(int userId) {
        com.app.model.protocol.bean.UserForm form = new com.app.model.protocol.bean.UserForm();
        form.setUserid(userId);
        form.setFrom("report_user");
        startActivityWithForm(appClass(".activity.ReportActivity"), form);
    }

    /**
     * A web page of the server (url://m/... or http...) in the app's web screen.
     */
    public void openWeb(String url) {
        startActivityWithParam(appClass(".activity.WebActivity"), url);
    }

    private Class<?> appClass(String name) {
        try {
            return Class.forName(RuntimeData.getInstance().getContext().getPackageName() + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
