/*
 * Navigation hub: it builds intents on the app context and starts them from the current activity
 * when one is alive. It also maps known link strings to screens. A string argument travels as the
 * PARAM extra. Any other object is parked in the static ParamHolder under a generated key; the
 * intent carries that key as FORM_KEY, and the next screen reads it back with getForm. openUrl,
 * openWeb and dialogCallback all go through handleUrl. Most open and show methods have empty
 * bodies in this class and do nothing unless overridden.
 */
package base;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.VideoForm;
import com.app.model.protocol.ReplyMessage;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserForm;
import com.app.model.protocol.bean.UserTa;

import callback.ResultCallback;
import data.LocalCache;
import download.DownloadCallback;
import form.ChatInviteRequest;

/**
 * Starts screens, with a string param or a form object, and opens links.
 */
public class BaseRouter {

    public static final String PARAM = "param";
    public static final String FORM_KEY = "form_key";

    /**
     * Static, so every router instance and the static getForm share one store.
     */
    private static final ParamHolder paramHolder = new ParamHolder();
    /**
     * Counts form keys; it is incremented under the class lock so two threads never get the same
     * key. For example, the third form gets "form3".
     */
    private static int formCount;

    public ParamHolder getParamHolder() {
        return paramHolder;
    }

    public void init() {
    }

    public boolean isAuthMode() {
        // Reads the "auth_version" entry without removing it; a missing entry or a false flag both
        // mean normal mode.
        AuthVersion authVersion = (AuthVersion) LocalCache.getInstance().getObject("auth_version", false);
        return authVersion != null && authVersion.isIs_auth_version();
    }

    public void openLogin() {
    }

    public void openMain(String index) {
    }

    public void openCompleteProfile() {
        // Goes through handleUrl, which chooses between the auth and the normal profile screen.
        openUrl("app://users/complete_profile", false);
    }

    /** The live-photo screen; its photo comes back under request 21. */
    public void openLivingCamera() {
    }

    /** The failed real-person verification, with the server's answer. */
    public void openRealResult(RealPersonAuth auth) {
    }

    public void openUrl(String url, boolean inApp) {
        // Every URL goes to handleUrl with an empty src and no callback, and its false result for
        // an unknown link is ignored.
        handleUrl(url, "", null);
    }

    /**
     * Opens the screen of an app:// link, the agreement and privacy pages, and the server's web
     * pages (url://m/... and http links); false for a link it does not know.
     */
    public boolean handleUrl(String url, String src, DownloadCallback callback) {
        // Exact links are tested before the prefix rule below, so the two agreement links open the
        // policy page with ids 1 and 2 and not the web screen.
        if ("app://users/complete_profile".equals(url)) {
            if (isAuthMode()) {
                openPerfectAuth();
            } else {
                openPerfect();
            }
            return true;
        }
        if ("app://main/home".equals(url)) {
            openMain("");
            return true;
        }
        if ("url://m/agreements".equals(url)) {
            openUserPolicy(1);
            return true;
        }
        if ("url://m/agreements/privacy".equals(url)) {
            openUserPolicy(2);
            return true;
        }
        if (url != null && (url.startsWith("url://m/") || url.startsWith("http://") || url.startsWith("https://"))) {
            // The class is looked up by name under the app's package; if it is missing, appClass
            // throws IllegalStateException.
            startActivityWithParam(appClass(".activity.WebActivity"), url);
            return true;
        }
        return false;
    }

    /** Pages through the request's pictures; the screen answers request 25 with ADAPTER_POSITION. */
    public void openPicturePreview(ChatInviteRequest data) {
    }

    /** Plays a video full screen, except while a call is active. */
    public void openFullScreenPlay(VideoForm form) {
    }

    /** Plays the video of the post with this id. */
    public void openVideoHomePlay(int videoPlay) {
    }

    public void showToast(String message) {
        AppController.getInstance().showToast(message);
    }

    public void startActivity(Class<?> cls) {
        start(intent(cls), -1);
    }

    /**
     * The flags are added to an intent that otherwise has none, because intent() sets only the
     * context and class.
     */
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

    /**
     * Only a code of zero or more returns a result, because start treats a negative code as a
     * plain start.
     */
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
        // A null intent, or one with no FORM_KEY extra, yields null without touching the holder.
        String key = intent == null ? null : intent.getStringExtra(FORM_KEY);
        // Read without removing, so the same key returns the same form on every call.
        return key == null ? null : paramHolder.getParam(key, false);
    }

    private Intent formIntent(Class<?> cls, Object form) {
        String key;
        synchronized (BaseRouter.class) {
            key = "form" + (++formCount);
        }
        // Stored before the intent is built, so the form is already there when the next screen
        // calls getForm.
        paramHolder.put(key, form);
        return intent(cls).putExtra(FORM_KEY, key);
    }

    /**
     * Built on the application context, so an intent can be made even when no activity is current.
     */
    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeData.getInstance().getContext(), cls);
    }

    private void start(Intent intent, int requestCode) {
        // Prefers the top activity, so the new screen joins its task and a request code can bring
        // back a result.
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // The plain start methods pass -1, which starts without waiting for a result.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return;
        }
        // With no live activity, the application context starts the screen. That needs
        // FLAG_ACTIVITY_NEW_TASK, and any request code is dropped.
        Context context = RuntimeData.getInstance().getContext();
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private Class<?> appClass(String name) {
        try {
            // The name is appended to the package name, so ".activity.WebActivity" resolves under
            // the app's own package.
            return Class.forName(RuntimeData.getInstance().getContext().getPackageName() + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the screens and popups that AppRouter opens ----

    /**
     * Handles the client url of a popup button that was tapped.
     */
    public ResultCallback dialogCallback = new ResultCallback() {
        @Override
        public boolean onResult(Object object) {
            // Only a String is handled as a link; anything else, or an unknown link, returns
            // false.
            return object instanceof String && handleUrl((String) object, "", null);
        }

        @Override
        public void onCancel(Object object) {
        }
    };

    /**
     * The same path as openUrl: the link is routed by handleUrl.
     */
    public void openWeb(String url) {
        handleUrl(url, "", null);
    }

    public void setNotification(Notification notification) {
    }

    public void openAboutPage() {
    }

    public void openBindingPhone() {
    }

    public void openGuardian() {
    }

    public void openEditAccosting() {
    }

    public void openEditAccostingReply() {
    }

    public void openReplyMessageUpload(ReplyMessage path) {
    }

    public void openPhoneLogin(String phone) {
    }

    public boolean isMainActivityTop() {
        // Always false in this class.
        return false;
    }

    public void manageAddFriend() {
    }

    public void openDynamicDetail(UserForm form) {
    }

    public void openMySetting() {
    }

    public void openPerfect() {
    }

    public void openPerfectInformation() {
    }

    public void openEditInfo() {
    }

    public void openUpLoad() {
    }

    public void openUpLoadWithParam(String value) {
    }

    public void openCreateDynamic() {
    }

    public void openFollowMe() {
    }

    public void openNobleSetting() {
    }

    public void openFollowMeWithParam(String value) {
    }

    public void openSettingFollow(String value) {
    }

    public void openGiftWall(User user) {
    }

    public void openNotificationSetting() {
    }

    public void openChatSetting(User user) {
    }

    public void openFeedBack() {
    }

    public void openAuthUpAvatar(User user) {
    }

    public void openOccupation() {
    }

    public void openTag() {
    }

    public void openAuthTag() {
    }

    public void openAudioTag() {
    }

    public void openCommonWords() {
    }

    public void openAddCommWord() {
    }

    public void openMonologue(String value) {
    }

    public void openNickName(String name) {
    }

    public void openEditInfoWithParam(String name) {
    }

    public void openAuthEditInfo(String address) {
    }

    public void openUploadPhoto() {
    }

    public void openWantChat() {
    }

    public void openPrivacySetting() {
    }

    public void openAboutMe() {
    }

    public void openCoverVideo() {
    }

    public void openWantChatAccost(String value) {
    }

    public void openPerfectAuth() {
    }

    public void openAliRealNameAuth() {
    }

    public void openRealPeopleAuth() {
    }

    public void openCardIdAuth() {
    }

    public void openAuthPhone() {
    }

    public void openAuthInfo() {
    }

    public void openAuthCreateDynamic() {
    }

    public void openAuthSetting() {
    }

    public void openAuthFriend() {
    }

    public void openAuthLike() {
    }

    public void openBlackList() {
    }

    /** The group chat; the group goes through the param holder under "groupChat". */
    public void openAuthGroupChat(GroupChat groupChat) {
    }

    public void openGroupChat(GroupChat groupChat) {
    }

    public void openAuthIdentity() {
    }

    public void openNewsSteward() {
    }

    public void openAuthMineDynamic() {
    }

    public void openDynamicNotify() {
    }

    public void openFortuneLevel() {
    }

    public void openCharmLevel() {
    }

    public void openAlbum() {
    }

    /** The group's members; the one picked comes back under request 29 as the extra "user". */
    public void openGroupMembers(int groupId, String from) {
    }

    public void openFeeSetting() {
    }

    public void showTipPopup(TipPopup popup) {
    }

    /** Shows the "poster" or "link" share sheet over the current screen; other types show nothing. */
    public void showShareDialog(String type) {
    }

    public void openUpLoadText() {
    }

    public void showChatTip(ChatMsgDM msg) {
    }

    /** The server's tip at the top of the screen. */
    public void showTopTipPopup(TipPopup popup) {
    }

    public void openDynamicDetailById(String userId) {
    }

    /** The server's popup; a tapped button's client url opens through dialogCallback. */
    public void showTipPopupDialog(TipPopup popup) {
    }

    public void openSeen() {
    }

    /** Fetches the group and opens it under the given name, or tells the server's refusal. */
    public void loadAndOpenGroupChat(String groupId, final String groupName) {
    }

    public void openGroupChatList() {
    }

    public void openTaUserDynamic(UserTa userTa) {
    }

    public void openUserPolicy(int id) {
    }

    public void resumeCallDialog() {
    }

    public void showUserDetailById(int userId) {
    }

    public void openTextChat(String id) {
    }

    public void openImageChat(String id) {
    }

    /**
     * The voice call screen with the user of this id.
     */
    public void openAudioChat(String id) {
    }

    public void openTransferChat(String id) {
    }

    public void checkCallState() {
    }

    public void reportUserById(int userId) {
    }

    public void openRespondChat() {
    }

    public void showChatSpeedDatingDialog() {
    }

    public void openMineDynamic() {
    }

    public void openChat(UserForm form) {
    }

    public void openChatById(int userId) {
    }

    public void openChatFrom(int userId, String from, String chatId) {
    }

    public void openAuthChat(UserForm form) {
    }

    public void openAuthChatById(int userId) {
    }

    public void openSpeedDatingHistory(String id) {
    }

    public void showRecharge(Recharge recharge) {
    }

    /**
     * @param url the mode: "video" or "audio" opens its match screen and counts it in SP
     */
    public void openSpeedMatch(String groupName, String url) {
    }

    public void openVideoSpeed() {
    }

    public void openSpeedDating() {
    }
}
