package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.form.VideoForm;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;

import data.LocalCache;
import download.DownloadCallback;
import form.ChatInviteRequest;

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

    public boolean handleUrl(String url, String src, DownloadCallback callback) {
        return false;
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

    private Class<?> appClass(String name) {
        try {
            return Class.forName(RuntimeData.getInstance().getContext().getPackageName() + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the profile page and what it opens (AppRouter does the work) ----

    public void showUserDetailById(int userId) {
    }

    public void openAuthChatById(int userId) {
    }

    public void openAuthEditInfo(String address) {
    }

    public void openCreateDynamic() {
    }

    public void openRealPeopleAuth() {
    }

    public void reportUserById(int userId) {
    }

    public void openPicturePreview(ChatInviteRequest data) {
    }

    public void showTipPopup(TipPopup tipPopup) {
    }

    public void openAlbum() {
    }

    public void openGiftWall(User user) {
    }

    public void openFullScreenPlay(VideoForm form) {
    }
}
