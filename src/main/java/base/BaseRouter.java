package base;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.RuntimeData;
import com.app.util.SPManager;
import com.app.util.Util;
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
import com.bravatro.assemble.activity.CharmLevelActivity;
import com.bravatro.assemble.activity.FollowMeActivity;
import com.bravatro.assemble.activity.FortuneLevelActivity;
import com.bravatro.assemble.activity.FriendsActivity;
import com.bravatro.assemble.activity.GuardianActivity;
import com.bravatro.assemble.activity.SeenActivity;
import com.bravatro.assemble.activity.SettingFollow;
import com.bravatro.assemble.activityA.AuthFriendActivity;
import com.bravatro.assemble.activityA.AuthLikeActivity;
import com.bravatro.assemble.activityA.AuthUserDetailActivity;

import com.bravatro.assemble.activity.AudioTagActivity;
import com.bravatro.assemble.activity.CoverVideoActivity;
import com.bravatro.assemble.activity.EditInfoActivity;
import com.bravatro.assemble.activity.MonologueActivity;
import com.bravatro.assemble.activity.NickNameActivity;
import com.bravatro.assemble.activity.OccupationActivity;
import com.bravatro.assemble.activity.PerfectActivity;
import com.bravatro.assemble.activity.PerfectInformationActivity;
import com.bravatro.assemble.activity.TagActivity;
import com.bravatro.assemble.activityA.AuthEditInfoActivity;
import com.bravatro.assemble.activityA.AuthUpAvatarActivity;
import com.bravatro.assemble.activityA.PerfectAuthActivity;

import callback.ResultCallback;
import config.AppConfig2;
import data.LocalCache;
import dialog.TipPopupDialog;
import executor.MainThreadHandler;
import share.LinkShareDialog;
import share.PosterShareDialog;
import tipshow.TipPopupShowDialog;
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

    /** The live-photo screen; its photo comes back under request 21. */
    public void openLivingCamera() {
        startActivityForResult(appClass(".activity.LivingCameraAcitivity"), 21);
    }

    /** The failed real-person verification, with the server's answer. */
    public void openRealResult(RealPersonAuth auth) {
        startActivityWithForm(appClass(".activity.RealResultActivity"), auth);
    }

    public void openUrl(String url, boolean inApp) {
        handleUrl(url, "", null);
    }

    /**
     * Opens the screen of an app:// link, the agreement and privacy pages, and the server's web
     * pages (url://m/... and http links); false for a link it does not know.
     */
    public boolean handleUrl(String url, String src, DownloadCallback callback) {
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
            startActivityWithParam(appClass(".activity.WebActivity"), url);
            return true;
        }
        return false;
    }

    /** Pages through the request's pictures; the screen answers request 25 with ADAPTER_POSITION. */
    public void openPicturePreview(ChatInviteRequest data) {
        startActivityForResultWithForm(appClass(".activity.PicturePreviewActivity"), data, 25);
    }

    /** Plays a video full screen, except while a call is active. */
    public void openFullScreenPlay(VideoForm form) {
        if (AppConfig2.getInstance().isCalling()) {
            return;
        }
        startActivityWithForm(appClass(".activity.FullScreenPlayActivity"), form);
    }

    /** Plays the video of the post with this id. */
    public void openVideoHomePlay(int videoPlay) {
        startActivityWithParam(appClass(".activity.VideoHomePlayActivity"), videoPlay + "");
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

    // ---- the screens and popups that AppRouter opens; the base opens those of the jobs done ----

    /**
     * Handles the client url of a popup button that was tapped.
     */
    public ResultCallback dialogCallback = new ResultCallback() {
        @Override
        public boolean onResult(Object object) {
            return object instanceof String && handleUrl((String) object, "", null);
        }

        @Override
        public void onCancel(Object object) {
        }
    };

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
        startActivity(GuardianActivity.class);
    }

    public void openEditAccosting() {
        startActivity(appClass(".activity.EditAccosstingActivity"));
    }

    public void openEditAccostingReply() {
        startActivity(appClass(".activity.EditAccosstingReplyActivity"));
    }

    public void openReplyMessageUpload(ReplyMessage path) {
        startActivityWithForm(appClass(".activity.UpLoadTextActivity"), path);
    }

    public void openPhoneLogin(String phone) {
    }

    public boolean isMainActivityTop() {
        return false;
    }

    public void manageAddFriend() {
        startActivity(FriendsActivity.class);
    }

    public void openDynamicDetail(UserForm form) {
        startActivityWithForm(appClass(".activity.DynamicDetailActivity"), form);
    }

    public void openMySetting() {
        startActivity(appClass(".activity.MySettingActivity"));
    }

    public void openPerfect() {
        startActivity(PerfectActivity.class);
    }

    public void openPerfectInformation() {
        startActivity(PerfectInformationActivity.class);
    }

    public void openEditInfo() {
        startActivityForResult(EditInfoActivity.class, 26);
    }

    public void openUpLoad() {
        startActivity(appClass(".activity.UpLoadActivity"));
    }

    public void openUpLoadWithParam(String value) {
        startActivityWithParam(appClass(".activity.UpLoadActivity"), value);
    }

    public void openCreateDynamic() {
        startActivity(appClass(".activity.CreateDynamicActivity"));
    }

    public void openFollowMe() {
        startActivityWithParam(FollowMeActivity.class, "");
    }

    public void openNobleSetting() {
        startActivity(appClass(".activity.NobleSettingActivity"));
    }

    public void openFollowMeWithParam(String value) {
        startActivityWithParam(FollowMeActivity.class, value);
    }

    public void openSettingFollow(String value) {
        startActivityWithParam(SettingFollow.class, value);
    }

    public void openGiftWall(User user) {
    }

    public void openNotificationSetting() {
        startActivity(appClass(".activity.NotificationSettingActivity"));
    }

    public void openChatSetting(User user) {
        startActivityWithForm(appClass(".activity.ChatSettingActivity"), user);
    }

    public void openFeedBack() {
        startActivity(appClass(".activity.FeedBackActivity"));
    }

    public void openAuthUpAvatar(User user) {
        startActivityWithForm(AuthUpAvatarActivity.class, user);
    }

    public void openOccupation() {
        startActivityForResult(OccupationActivity.class, 19);
    }

    public void openTag() {
        startActivityForResult(TagActivity.class, 18);
    }

    public void openAuthTag() {
        startActivityForResult(TagActivity.class, 18);
    }

    public void openAudioTag() {
        startActivityForResult(AudioTagActivity.class, 20);
    }

    public void openCommonWords() {
        startActivityForResult(appClass(".activity.CommondWordsActivity"), 28);
    }

    public void openAddCommWord() {
        startActivityForResult(appClass(".activity.AddCommWordActivity"), 30);
    }

    public void openMonologue(String value) {
        startActivityForResultWithParam(MonologueActivity.class, value, 16);
    }

    public void openNickName(String name) {
        startActivityForResultWithParam(NickNameActivity.class, name, 17);
    }

    public void openEditInfoWithParam(String name) {
        startActivityForResultWithParam(EditInfoActivity.class, name, 26);
    }

    public void openAuthEditInfo(String address) {
        startActivityForResultWithParam(AuthEditInfoActivity.class, address, 26);
    }

    public void openUploadPhoto() {
        startActivity(appClass(".activity.UploadPhotoActivity"));
    }

    public void openWantChat() {
        startActivity(appClass(".activity.WantChatActivity"));
    }

    public void openPrivacySetting() {
        startActivity(appClass(".activity.PrivacySettingActivity"));
    }

    public void openAboutMe() {
        startActivity(appClass(".activity.AboutMeActivity"));
    }

    public void openCoverVideo() {
        startActivityForResult(CoverVideoActivity.class, 20);
    }

    public void openWantChatAccost(String value) {
        startActivityWithParam(appClass(".activity.WantChatAccostActivity"), value);
    }

    public void openPerfectAuth() {
        startActivity(PerfectAuthActivity.class);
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
        startActivity(appClass(".activityA.AuthCreateDynamicActivity"));
    }

    public void openAuthSetting() {
        startActivity(appClass(".activityA.AuthSettingActivity"));
    }

    public void openAuthFriend() {
        startActivity(AuthFriendActivity.class);
    }

    public void openAuthLike() {
        startActivity(AuthLikeActivity.class);
    }

    public void openBlackList() {
        startActivity(appClass(".activity.BlackListActivity"));
    }

    /** The group chat; the group goes through the param holder under "groupChat". */
    public void openAuthGroupChat(GroupChat groupChat) {
        getParamHolder().put("groupChat", groupChat);
        startActivity(appClass(".activityA.AuthGroupChatActivity"));
    }

    public void openGroupChat(GroupChat groupChat) {
        openAuthGroupChat(groupChat);
    }

    public void openAuthIdentity() {
    }

    public void openNewsSteward() {
        startActivity(appClass(".activity.NewsStewardActivity"));
    }

    public void openAuthMineDynamic() {
        startActivity(appClass(".activityA.AuthMineDynamicActivity"));
    }

    public void openDynamicNotify() {
        startActivity(appClass(".activity.DynamicNotifyActivity"));
    }

    public void openFortuneLevel() {
        startActivity(FortuneLevelActivity.class);
    }

    public void openCharmLevel() {
        startActivity(CharmLevelActivity.class);
    }

    public void openAlbum() {
    }

    /** The group's members; the one picked comes back under request 29 as the extra "user". */
    public void openGroupMembers(int groupId, String from) {
        UserForm userForm = new UserForm();
        userForm.setFrom(from);
        userForm.setGroupChatId(String.valueOf(groupId));
        startActivityForResultWithForm(appClass(".activity.GroupMembersActivity"), userForm, 29);
    }

    public void openFeeSetting() {
        startActivity(appClass(".activity.FeeSettingActivity"));
    }

    public void showTipPopup(TipPopup popup) {
        showTipPopupDialog(popup);
    }

    /** Shows the "poster" or "link" share sheet over the current screen; other types show nothing. */
    public void showShareDialog(String type) {
        MainThreadHandler.getInstance().getExecutor().execute(() -> {
            AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            if ("poster".equals(type)) {
                new PosterShareDialog(activity, type).show();
            }
            if ("link".equals(type)) {
                new LinkShareDialog(activity, type).show();
            }
        });
    }

    public void openUpLoadText() {
        startActivity(appClass(".activity.UpLoadTextActivity"));
    }

    public void showChatTip(ChatMsgDM msg) {
    }

    /** The server's tip at the top of the screen. */
    public void showTopTipPopup(TipPopup popup) {
        new TipPopupShowDialog(RuntimeData.getInstance().getCurrentCoreActivity(), popup).show();
    }

    public void openDynamicDetailById(String userId) {
        openDynamicDetail(new UserForm(userId, false));
    }

    /** The server's popup; a tapped button's client url opens through dialogCallback. */
    public void showTipPopupDialog(TipPopup popup) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity) || popup == null) {
            return;
        }
        TipPopupDialog tipPopupDialog = new TipPopupDialog(activity, popup);
        tipPopupDialog.setCallback(dialogCallback);
        tipPopupDialog.show();
    }

    public void openSeen() {
        startActivity(SeenActivity.class);
    }

    /** Fetches the group and opens it under the given name, or tells the server's refusal. */
    public void loadAndOpenGroupChat(String groupId, final String groupName) {
        data.DataManager.getGroupChatService().getGroupChat(groupId, new com.app.model.net.RequestDataCallback<GroupChat>() {
            @Override
            public void dataCallback(GroupChat data) {
                if (data == null) {
                    showToast("网络连接失败，请稍后重试");
                } else if (data.isSuccess()) {
                    data.setName(groupName);
                    openGroupChat(data);
                } else {
                    showToast(data.getError_reason());
                }
            }
        });
    }

    public void openGroupChatList() {
        startActivity(appClass(".activity.GroupChatListActivity"));
    }

    public void openTaUserDynamic(UserTa userTa) {
        startActivityWithForm(appClass(".activity.TaUserDynamicActivity"), userTa);
    }

    public void openUserPolicy(int id) {
        startActivityWithParam(appClass(".activity.UserPolicyActivity"), id + "");
    }

    public void resumeCallDialog() {
    }

    public void showUserDetailById(int userId) {
        startActivityWithForm(AuthUserDetailActivity.class, new UserForm(userId, "", ""));
    }

    public void openTextChat(String id) {
        startActivityWithParam(appClass(".activity.TextChatActivity"), id);
    }

    public void openImageChat(String id) {
        startActivityWithParam(appClass(".activity.ImageChatActivity"), id);
    }

    /**
     * The voice call screen with the user of this id.
     */
    public void openAudioChat(String id) {
        startActivityWithParam(appClass(".activity.AudioChatActivity"), id);
    }

    public void openTransferChat(String id) {
        startActivityWithParam(appClass(".activity.TransferChatActivity"), id);
    }

    public void checkCallState() {
    }

    public void reportUserById(int userId) {
        UserForm form = new UserForm();
        form.setUserid(userId);
        form.setFrom("report_user");
        startActivityWithForm(appClass(".activity.ReportActivity"), form);
    }

    public void openRespondChat() {
        startActivity(appClass(".activity.RespondChatActivity"));
    }

    public void showChatSpeedDatingDialog() {
        new com.app.dialog.ChatSpeedDatingDialog(RuntimeData.getInstance().getCurrentActivity()).show();
    }

    public void openMineDynamic() {
        startActivity(appClass(".activity.MineDynamicActivity"));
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
        startActivityWithForm(appClass(".activityA.AuthChatActivity"), new UserForm(userId, "", ""));
    }

    public void openSpeedDatingHistory(String id) {
        startActivityWithParam(appClass(".activity.SpeedDatingHistoryActivity"), id);
    }

    public void showRecharge(Recharge recharge) {
    }

    /**
     * @param url the mode: "video" or "audio" opens its match screen and counts it in SP
     */
    public void openSpeedMatch(String groupName, String url) {
        if ("video".equals(url)) {
            SPManager.getInstance().putInt("videonumber", SPManager.getInstance().getInt("videonumber", 0) + 1);
            openVideoSpeed();
        } else if ("audio".equals(url)) {
            SPManager.getInstance().putInt("audionumber", SPManager.getInstance().getInt("audionumber", 0) + 1);
            openSpeedDating();
        }
    }

    public void openVideoSpeed() {
        startActivity(appClass(".activity.VideoSpeedActivity"));
    }

    public void openSpeedDating() {
        startActivity(appClass(".activity.SpeedDatingActivity"));
    }
}
