/*
 * Turns navigation requests into concrete screens and dialogs. Most open* methods pick an activity
 * class and pass it to inherited start helpers, either bare or with a string param, a form object
 * and/or a request code. Dialog methods read the current activity from RuntimeData, stop when it
 * is not usable, and build the dialog on it. Three public fields hold the last top tip, tip popup
 * and web recharge dialog so later calls can see one already on screen. Chat requests go through
 * openChat or openAuthChat, which ignore the logged-in user's own id and send ids 1 and 2 to a
 * system chat screen.
 */
package app.route;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.dialog.ChatSpeedDatingDialog;
import com.app.model.AppConfig;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.VideoForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ReplyMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserForm;
import com.app.model.protocol.bean.UserTa;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.Util;
import com.tencent.bugly.crashreport.CrashReport;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.AboutMeActivity;
import com.bravatro.assemble.activity.AddCommWordActivity;
import com.bravatro.assemble.activity.AlbumActivity;
import com.bravatro.assemble.activity.AliRealNameAuthenticationActivity;
import com.bravatro.assemble.activity.AudioChatActivity;
import com.bravatro.assemble.activity.AudioTagActivity;
import com.bravatro.assemble.activity.AuthInfoActivity;
import com.bravatro.assemble.activity.BindingPhoneNumberActivity;
import com.bravatro.assemble.activity.BlackListActivity;
import com.bravatro.assemble.activity.CardIdAuthActivity;
import com.bravatro.assemble.activity.CharmLevelActivity;
import com.bravatro.assemble.activity.ChatSettingActivity;
import com.bravatro.assemble.activity.CommondWordsActivity;
import com.bravatro.assemble.activity.CoverVideoActivity;
import com.bravatro.assemble.activity.CreateDynamicActivity;
import com.bravatro.assemble.activity.DynamicDetailActivity;
import com.bravatro.assemble.activity.DynamicNotifyActivity;
import com.bravatro.assemble.activity.EditAccosstingActivity;
import com.bravatro.assemble.activity.EditAccosstingReplyActivity;
import com.bravatro.assemble.activity.EditInfoActivity;
import com.bravatro.assemble.activity.FeeSettingActivity;
import com.bravatro.assemble.activity.FeedBackActivity;
import com.bravatro.assemble.activity.FollowMeActivity;
import com.bravatro.assemble.activity.FortuneLevelActivity;
import com.bravatro.assemble.activity.FriendsActivity;
import com.bravatro.assemble.activity.FullScreenPlayActivity;
import com.bravatro.assemble.activity.GiftWallActivity;
import com.bravatro.assemble.activity.GroupChatListActivity;
import com.bravatro.assemble.activity.GroupMembersActivity;
import com.bravatro.assemble.activity.GuardianActivity;
import com.bravatro.assemble.activity.ImageChatActivity;
import com.bravatro.assemble.activity.LivingCameraAcitivity;
import com.bravatro.assemble.activity.LoginActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.MineDynamicActivity;
import com.bravatro.assemble.activity.MonologueActivity;
import com.bravatro.assemble.activity.MySettingActivity;
import com.bravatro.assemble.activity.NewsStewardActivity;
import com.bravatro.assemble.activity.NickNameActivity;
import com.bravatro.assemble.activity.NobleSettingActivity;
import com.bravatro.assemble.activity.NotificationSettingActivity;
import com.bravatro.assemble.activity.OccupationActivity;
import com.bravatro.assemble.activity.PerfectActivity;
import com.bravatro.assemble.activity.PerfectInformationActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;
import com.bravatro.assemble.activity.PicturePreviewActivity;
import com.bravatro.assemble.activity.PrivacySettingActivity;
import com.bravatro.assemble.activity.RealPeopleAuthenticationActivity;
import com.bravatro.assemble.activity.RealResultActivity;
import com.bravatro.assemble.activity.ReportActivity;
import com.bravatro.assemble.activity.RespondChatActivity;
import com.bravatro.assemble.activity.SeenActivity;
import com.bravatro.assemble.activity.SettingFollow;
import com.bravatro.assemble.activity.SpeedDatingActivity;
import com.bravatro.assemble.activity.SpeedDatingHistoryActivity;
import com.bravatro.assemble.activity.SystemChatActivity;
import com.bravatro.assemble.activity.TaUserDynamicActivity;
import com.bravatro.assemble.activity.TagActivity;
import com.bravatro.assemble.activity.TextChatActivity;
import com.bravatro.assemble.activity.TransferChatActivity;
import com.bravatro.assemble.activity.UpLoadActivity;
import com.bravatro.assemble.activity.UpLoadTextActivity;
import com.bravatro.assemble.activity.UploadPhotoActivity;
import com.bravatro.assemble.activity.UserPolicyActivity;
import com.bravatro.assemble.activity.VideoHomePlayActivity;
import com.bravatro.assemble.activity.VideoSpeedActivity;
import com.bravatro.assemble.activity.WantChatAccostActivity;
import com.bravatro.assemble.activity.WantChatActivity;
import com.bravatro.assemble.activityA.AuthChatActivity;
import com.bravatro.assemble.activityA.AuthCreateDynamicActivity;
import com.bravatro.assemble.activityA.AuthEditInfoActivity;
import com.bravatro.assemble.activityA.AuthFriendActivity;
import com.bravatro.assemble.activityA.AuthGroupChatActivity;
import com.bravatro.assemble.activityA.AuthIdentityActivity;
import com.bravatro.assemble.activityA.AuthLikeActivity;
import com.bravatro.assemble.activityA.AuthMineDynamicActivity;
import com.bravatro.assemble.activityA.AuthPhoneActivity;
import com.bravatro.assemble.activityA.AuthSettingActivity;
import com.bravatro.assemble.activityA.AuthSystemChatActivity;
import com.bravatro.assemble.activityA.AuthUpAvatarActivity;
import com.bravatro.assemble.activityA.AuthUserDetailActivity;
import com.bravatro.assemble.activityA.PerfectAuthActivity;
import com.bravatro.cyretor.dialog.RechargeDialog;
import com.bravatro.cyretor.dialog.RechargeVipDialog;
import com.bravatro.cyretor.dialog.WebRechargeDialog;
import com.bravatro.cyretor.view.TopTipView;

import base.BaseRouter;

import config.AppConfig2;

import data.DataManager;
import data.GroupChatService;

import download.DownloadCallback;

import executor.MainThreadHandler;

import form.ChatInviteRequest;

import sdk.SdkManager;

import share.LinkShareDialog;
import share.PosterShareDialog;

import dialog.TipPopupDialog;

import tipshow.TipPopupShowDialog;

/**
 * 路由处理
 */
public class AppRouter extends BaseRouter {

    /**
     * Last web recharge dialog created by showWebRechargeDialog, which checks isShowing on it so a
     * second one is not stacked over a visible one; it is assigned nowhere else here.
     */
    public WebRechargeDialog webRechargeDialog;
    /**
     * Last chat tip created by showChatTip. While it is showing, new tips are skipped; the tip's
     * click listener reaches it through getTopTipView.
     */
    public TopTipView topTipView;
    /**
     * Replaced on every showTipPopupDialog call; the previous instance is not checked or dismissed
     * first.
     */
    public TipPopupDialog tipPopupDialog;

    /**
     * Static accessor used from the anonymous click listener in showChatTip, so the click hides
     * whatever tip the field holds when the click happens.
     */
    public static TopTipView getTopTipView(AppRouter router) {
        return router.topTipView;
    }

    /**
     * Empty override, so notifications passed to this router are not handled here.
     */
    @Override
    public void setNotification(Notification notification) {
    }

    /**
     * Empty override; calls to openAboutPage on this router do nothing, while openAboutMe opens a
     * screen.
     */
    @Override
    public void openAboutPage() {
    }


    /**
     * Order matters: the base router initialises first, then crash reporting, then the SDK
     * manager, which gets the context from RuntimeData.
     */
    @Override
    public void init() {
        super.init();
        initCrashReport();
        SdkManager.getInstance().init(RuntimeData.getInstance().getContext());
    }



    /**
     * initialize Bugly
     */
    public final void initCrashReport() {
        // Crash reporting stays off when the config has no buglyId; every other field is read only
        // after that check.
        AppConfig appConfig = RuntimeData.getInstance().getAppConfig();
        if (TextUtils.isEmpty(appConfig.buglyId)) {
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(RuntimeData.getInstance().getContext());
        // Concatenating with an empty string turns version_name into text whatever its declared
        // type.
        strategy.setAppVersion(appConfig.version_name + "");
        strategy.setAppPackageName(RuntimeData.getInstance().getContext().getPackageName());
        strategy.setAppChannel(appConfig.channel);
        // The debug flag from the app config goes to the crash reporter together with the strategy
        // that carries version, package and channel.
        CrashReport.initCrashReport(RuntimeData.getInstance().getContext(), appConfig.buglyId, appConfig.getDebug(), strategy);
    }

    @Override
    public boolean handleUrl(String url, String src, DownloadCallback downloadCallback) {
        // The base router gets the first chance at the URL; if it does not claim it, the app falls
        // back to the main screen, so this method returns true in every case.
        if (super.handleUrl(url, src, downloadCallback))
            return true;

        startActivity(MainActivity.class);
        return true;
    }

    @Override
    public void openLogin() {
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing back on the
        // login screen cannot return to screens from the old session.
        startActivityWithFlags(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void openBindingPhone() {
        startActivity(BindingPhoneNumberActivity.class);
    }

    @Override
    public void openGuardian() {
        startActivity(GuardianActivity.class);
    }

    @Override
    public void openEditAccosting() {
        startActivity(EditAccosstingActivity.class);
    }

    @Override
    public void openEditAccostingReply() {
        startActivity(EditAccosstingReplyActivity.class);
    }


    @Override
    public void openReplyMessageUpload(ReplyMessage message) {
        startActivityWithForm(UpLoadTextActivity.class, message);
    }

    @Override
    public void openPhoneLogin(String phone) {
        startActivityWithParam(PhoneLoginActivity.class, phone);
    }

    @Override
    public boolean isMainActivityTop() {
        // A null current activity fails the instanceof test, so this returns false when no
        // activity is tracked.
        return RuntimeData.getInstance().getCurrentActivity() instanceof MainActivity;
    }

    @Override
    public void manageAddFriend() {
        startActivity(FriendsActivity.class);
    }

    /**
     * Opens AuthUserDetailActivity with the given form; showUserDetailById reaches here with a
     * form built from the id and two empty strings.
     */
    public void showUserDetail(UserForm form) {

        if (isAuthMode()) {
            startActivityWithForm(AuthUserDetailActivity.class, form);
        } else {
            startActivityWithForm(AuthUserDetailActivity.class, form);
        }

    }


    @Override
    public void openDynamicDetail(UserForm form) {
        startActivityWithForm(DynamicDetailActivity.class, form);
    }

    @Override
    public void openMySetting() {
        startActivity(MySettingActivity.class);
    }

    @Override
    public void openPerfect() {
        startActivity(PerfectActivity.class);
    }

    @Override
    public void openPerfectInformation() {
        startActivity(PerfectInformationActivity.class);
    }

    @Override
    public void openEditInfo() {
        // Request code 26 is also used by openEditInfoWithParam and openAuthEditInfo, so a result
        // handler cannot tell these three apart by code alone.
        startActivityForResult(EditInfoActivity.class, 26);
    }

    @Override
    public void openUpLoad() {
        startActivity(UpLoadActivity.class);
    }

    @Override
    public void openUpLoadWithParam(String value) {
        startActivityWithParam(UpLoadActivity.class, value);
    }

    @Override
    public void openCreateDynamic() {
        startActivity(CreateDynamicActivity.class);
    }

    @Override
    public void openFollowMe() {
        // Passes an empty string as the param, where openFollowMeWithParam passes the caller's
        // value to the same activity.
        startActivityWithParam(FollowMeActivity.class, "");
    }

    @Override
    public void openNobleSetting() {
        startActivity(NobleSettingActivity.class);
    }

    @Override
    public void openFollowMeWithParam(String value) {
        startActivityWithParam(FollowMeActivity.class, value);
    }

    @Override
    public void openSettingFollow(String value) {
        startActivityWithParam(SettingFollow.class, value);
    }

    @Override
    public void openGiftWall(User user) {
        startActivityWithForm(GiftWallActivity.class, user);
    }

    @Override
    public void openNotificationSetting() {
        startActivity(NotificationSettingActivity.class);
    }

    @Override
    public void openChatSetting(User user) {
        startActivityWithForm(ChatSettingActivity.class, user);
    }

    @Override
    public void openFeedBack() {
        startActivity(FeedBackActivity.class);
    }

    @Override
    public void openAuthUpAvatar(User user) {
        startActivityWithForm(AuthUpAvatarActivity.class, user);
    }

    @Override
    public void openOccupation() {
        // Each start-for-result call pairs an activity with a request code that the caller's
        // result handling must match; here OccupationActivity uses 19.
        startActivityForResult(OccupationActivity.class, 19);
    }

    @Override
    public void openTag() {
        // openTag and openAuthTag start the same activity with the same code 18.
        startActivityForResult(TagActivity.class, 18);
    }

    @Override
    public void openAuthTag() {
        startActivityForResult(TagActivity.class, 18);
    }

    @Override
    public void openAudioTag() {
        // Request code 20 is shared with openCoverVideo, although the two open different
        // activities.
        startActivityForResult(AudioTagActivity.class, 20);
    }

    @Override
    public void openCommonWords() {
        startActivityForResult(CommondWordsActivity.class, 28);
    }

    @Override
    public void openAddCommWord() {
        startActivityForResult(AddCommWordActivity.class, 30);
    }

    @Override
    public void openMonologue(String value) {
        // The current monologue text is sent as the param, and the result comes back under code
        // 16.
        startActivityForResultWithParam(MonologueActivity.class, value, 16);
    }

    @Override
    public void openNickName(String name) {
        startActivityForResultWithParam(NickNameActivity.class, name, 17);
    }

    @Override
    public void openEditInfoWithParam(String name) {
        startActivityForResultWithParam(EditInfoActivity.class, name, 26);
    }

    @Override
    public void openAuthEditInfo(String address) {
        // The value goes to AuthEditInfoActivity under code 26, the same code the EditInfoActivity
        // paths use.
        startActivityForResultWithParam(AuthEditInfoActivity.class, address, 26);
    }

    @Override
    public void openUploadPhoto() {
        startActivity(UploadPhotoActivity.class);
    }

    @Override
    public void openWantChat() {
        startActivity(WantChatActivity.class);
    }

    @Override
    public void openPrivacySetting() {
        startActivity(PrivacySettingActivity.class);
    }

    @Override
    public void openAboutMe() {
        startActivity(AboutMeActivity.class);
    }

    @Override
    public void openLivingCamera() {
        startActivityForResult(LivingCameraAcitivity.class, 21);
    }

    @Override
    public void openCoverVideo() {
        startActivityForResult(CoverVideoActivity.class, 20);
    }

    @Override
    public void openVideoHomePlay(int videoPlay) {
        // The int is turned into a string because the param helper takes text, e.g. 3 becomes "3".
        startActivityWithParam(VideoHomePlayActivity.class, videoPlay + "");
    }

    @Override
    public void openWantChatAccost(String value) {
        startActivityWithParam(WantChatAccostActivity.class, value);
    }

    @Override
    public void openPerfectAuth() {
        startActivity(PerfectAuthActivity.class);
    }


    @Override
    public void openAliRealNameAuth() {
        startActivity(AliRealNameAuthenticationActivity.class);
    }

    @Override
    public void openRealPeopleAuth() {
        startActivity(RealPeopleAuthenticationActivity.class);
    }

    @Override
    public void openRealResult(RealPersonAuth auth) {
        startActivityWithForm(RealResultActivity.class, auth);
    }

    @Override
    public void openCardIdAuth() {
        startActivity(CardIdAuthActivity.class);
    }

    @Override
    public void openAuthPhone() {
        startActivity(AuthPhoneActivity.class);
    }

    @Override
    public void openAuthInfo() {
        startActivity(AuthInfoActivity.class);
    }

    @Override
    public void openAuthCreateDynamic() {
        startActivity(AuthCreateDynamicActivity.class);
    }

    @Override
    public void openAuthSetting() {
        startActivity(AuthSettingActivity.class);
    }

    @Override
    public void openAuthFriend() {
        startActivity(AuthFriendActivity.class);
    }

    @Override
    public void openAuthLike() {
        startActivity(AuthLikeActivity.class);
    }

    @Override
    public void openBlackList() {
        startActivity(BlackListActivity.class);
    }

    @Override
    public void openAuthGroupChat(GroupChat groupChat) {
        // The group is handed over through the shared param holder under the key "groupChat", so
        // it must be put there before the activity starts and reads it.
        getParamHolder().put("groupChat", groupChat);
        startActivity(AuthGroupChatActivity.class);
    }

    @Override
    public void openGroupChat(GroupChat groupChat) {
        // Same hand-off and the same AuthGroupChatActivity as openAuthGroupChat;
        // loadAndOpenGroupChat reaches the screen through here.
        getParamHolder().put("groupChat", groupChat);
        startActivity(AuthGroupChatActivity.class);
    }

    @Override
    public void openAuthIdentity() {
        startActivity(AuthIdentityActivity.class);
    }

    @Override
    public void openNewsSteward() {
        startActivity(NewsStewardActivity.class);
    }

    @Override
    public void openAuthMineDynamic() {
        startActivity(AuthMineDynamicActivity.class);
    }


    @Override
    public void openDynamicNotify() {
        startActivity(DynamicNotifyActivity.class);
    }


    @Override
    public void openFortuneLevel() {
        startActivity(FortuneLevelActivity.class);
    }

    @Override
    public void openCharmLevel() {
        startActivity(CharmLevelActivity.class);
    }

    @Override
    public void openAlbum() {
        startActivity(AlbumActivity.class);
    }

    @Override
    public void openPicturePreview(ChatInviteRequest data) {
        startActivityForResultWithForm(PicturePreviewActivity.class, data, 25);
    }

    @Override
    public void openGroupMembers(int groupId, String from) {
        // The int group id is stored as text in the form, e.g. 42 becomes "42", together with the
        // caller's from value; the result comes back under code 29.
        UserForm userForm = new UserForm();
        userForm.setFrom(from);
        userForm.setGroupChatId(String.valueOf(groupId));
        startActivityForResultWithForm(GroupMembersActivity.class, userForm, 29);
    }

    @Override
    public void openFeeSetting() {
        startActivity(FeeSettingActivity.class);
    }

    @Override
    public void showTipPopup(TipPopup popup) {
        showTipPopupDialog(popup);
    }

    @Override
    public void showShareDialog(String type) {
        // The work runs on the executor from MainThreadHandler, and the current activity is read
        // when the task runs, not when it is queued.
        MainThreadHandler.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
                if (!Util.isActivityUseable(activity)) {
                    return;
                }
                // Only "poster" and "link" show a dialog; any other type, including null, shows
                // nothing.
                if (TextUtils.equals(type, "poster")) {
                    new PosterShareDialog(activity, type).show();
                }

                if (TextUtils.equals(type, "link")) {
                    new LinkShareDialog(activity, type).show();
                }
            }
        });

    }

    @Override
    public void openUpLoadText() {

        startActivity(UpLoadTextActivity.class);

    }


    @Override
    public void showChatTip(final ChatMsgDM msg) {

        // No tip is shown while RuntimeData reports the app as being in the background.
        if (RuntimeData.getInstance().isBack()) {
            return;
        }
        // A message whose isPrompts is false is never shown as a top tip.
        if (!msg.isPrompts()) {
            MLog.i("ansen", "showChatTip 顶部不显示(服务器控制)");
            return;
        }

        AppCompatActivity currentActivity = RuntimeData.getInstance().getCurrentActivity();

        // Tips appear only over MainActivity; any other current activity, or null, ends the call.
        if (!(currentActivity instanceof MainActivity)) {
            return;
        }

        if (currentActivity instanceof MainActivity) {
            // When handleBackPress on MainActivity returns true, the tip is skipped.
            if (((MainActivity) currentActivity).handleBackPress()) {
                return;
            }
        }


        // Guard against stacking tips: while the previous one is still showing, the new message is
        // dropped rather than queued.
        if (topTipView != null && topTipView.isShowing()) {
            //正在展示中
            MLog.i("ansen", "showChatTip 正在显示中");
            return;
        }
        // Each tip is a new view bound to the current activity, which replaces the field's earlier
        // reference.
        topTipView = new TopTipView(currentActivity);

        int viewId = R.layout.layout_chat_top_tip;
        topTipView.setup(viewId, currentActivity);
        topTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is hidden before the chat opens, and openChatById applies the usual
                // rules: the user's own id is ignored and ids 1 and 2 go to the system chat.
                getTopTipView(AppRouter.this).hide();
                openChatById(msg.getSender().getId());
            }
        });

        topTipView.showMessage(msg);
    }

    /**
     * Does nothing for a null recharge or an unusable activity, and shows a dialog only for the
     * types "diamond" and "vip".
     */
    public final void showRechargeDialog(Recharge recharge, String rechargeType) {
        if (recharge == null) {
            return;
        }
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        if (TextUtils.equals(rechargeType, "diamond")) {
            RechargeDialog dialog = new RechargeDialog(activity);
            dialog.setRecharge(recharge);
            dialog.show();
            // The key listener is attached after show. It reacts only to the back key, dismissing
            // the dialog, telling AppConfig2 it closed and returning true to consume the event;
            // other keys return false and keep their default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();//按下返回键时让dialog消失
                        AppConfig2.getInstance().onRechargeDialogClosed();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

        } else if (TextUtils.equals(rechargeType, "vip")) {
            // The vip dialog gets no key listener, so back-key dismissal does not reach
            // AppConfig2's close callback.
            RechargeVipDialog dialog = new RechargeVipDialog(activity);
            dialog.setRecharge(recharge);
            dialog.show();
        }
    }


    /**
     * 顶部的弹窗
     */
    @Override
    public void showTopTipPopup(TipPopup popup) {
        // Shown on the current core activity, with no usability check before it is built.
        new TipPopupShowDialog(RuntimeData.getInstance().getCurrentCoreActivity(), popup).show();
    }

    @Override
    public void openDynamicDetailById(String dynamicId) {
        // Wraps the id in a form with the flag false and goes through openDynamicDetail.
        openDynamicDetail(new UserForm(dynamicId, false));
    }

    @Override
    public void showTipPopupDialog(TipPopup popup) {
        // Checks the activity first and the popup second; either failing check returns without
        // touching the tipPopupDialog field.
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        if (popup == null){
            return;
        }
        tipPopupDialog = new TipPopupDialog(activity,popup);
        // Uses the same inherited dialogCallback as the web recharge dialog.
        tipPopupDialog.setCallback(dialogCallback);
        tipPopupDialog.show();
    }

    @Override
    public void openSeen() {
        startActivity(SeenActivity.class);
    }

    @Override
    public void loadAndOpenGroupChat(String groupId, String groupName) {
        GroupChatService groupChatService = DataManager.getGroupChatService();
        // groupId must be numeric: Integer.parseInt throws NumberFormatException before any
        // request is sent, e.g. for "abc" or an empty string.
        int finGroupId = Integer.parseInt(groupId);
        groupChatService.getGroupChat(groupId, new RequestDataCallback<com.app.model.protocol.bean.GroupChat>() {
            @Override
            public void dataCallback(com.app.model.protocol.bean.GroupChat data) {
                // On success, a new GroupChat is built from the parsed id and the caller's group
                // name plus the server's poster, notice, role, top price text and charm and
                // fortune users, then opened through the param holder. On failure, the server's
                // error reason is shown as a toast.
                if (data.isSuccess()) {
                    com.app.model.protocol.bean.GroupChat groupChat = new com.app.model.protocol.bean.GroupChat();
                    groupChat.setId(finGroupId);
                    groupChat.setPoster_url(data.getPoster_url());
                    groupChat.setName(groupName);
                    groupChat.setSystem_notice(data.getSystem_notice());
                    groupChat.setRole(data.getRole());
                    groupChat.setTop_price_text(data.getTop_price_text());
                    groupChat.setCharm_user(data.getCharm_user());
                    groupChat.setFortune_user(data.getFortune_user());
                    openGroupChat(groupChat);
                } else {
                    showToast(data.getError_reason());
                }
            }
        });
    }

    @Override
    public void openGroupChatList() {
        startActivity(GroupChatListActivity.class);
    }

    @Override
    public void openTaUserDynamic(UserTa userTa) {
        startActivityWithForm(TaUserDynamicActivity.class, userTa);
    }

    @Override
    public void openUserPolicy(int id) {
        startActivityWithParam(UserPolicyActivity.class, id + "");
    }

    @Override
    public void openMain(String index) {
        startActivityWithParam(MainActivity.class, index);
    }

    @Override
    public void resumeCallDialog() {
        AgoraDialog agoraDialog = AppConfig2.getInstance().getAgoraDialog();
        // A call dialog is brought back only when one is stored and it is neither closed,
        // cancelled nor rejected.
        if (agoraDialog == null || agoraDialog.isClose() || agoraDialog.isCancel() || agoraDialog.isReject()) {
            return;
        }
        // Avoids showing a second call dialog when one is already visible.
        if (AppConfig2.getInstance().isCallDialogShowing()) {
            return;
        } else {
            AppConfig2.getInstance().showCallDialog(agoraDialog);
        }
    }

    @Override
    public void showUserDetailById(int userId) {

        showUserDetail(new UserForm(userId, "", ""));

    }

    @Override
    public void openTextChat(String id) {
        startActivityWithParam(TextChatActivity.class, id);
    }

    @Override
    public void openImageChat(String id) {
        startActivityWithParam(ImageChatActivity.class, id);
    }

    @Override
    public void openAudioChat(String id) {
        startActivityWithParam(AudioChatActivity.class, id);
    }

    @Override
    public void openTransferChat(String id) {
        startActivityWithParam(TransferChatActivity.class, id);
    }

    @Override
    public void checkCallState() {
        // Resumes the call dialog only while AppConfig2 reports an active call.
        if (AppConfig2.getInstance().isCalling()) {
            resumeCallDialog();
        }
    }

    @Override
    public void openFullScreenPlay(VideoForm form) {
        // Full-screen playback is refused during a call, so the request is dropped with no
        // feedback.
        if (AppConfig2.getInstance().isCalling()) {
            return;
        }
        startActivityWithForm(FullScreenPlayActivity.class, form);
    }

    @Override
    public void reportUserById(int userId) {
        // Builds a report form whose from value is "report_user" and sends it through reportUser.
        UserForm userForm = new UserForm();
        userForm.setUserid(userId);
        userForm.setFrom("report_user");
        reportUser(userForm);
    }

    public void reportUser(UserForm form) {
        startActivityWithForm(ReportActivity.class, form);
    }

    @Override
    public void openRespondChat() {
        startActivity(RespondChatActivity.class);
    }

    @Override
    public void showChatSpeedDatingDialog() {
        new ChatSpeedDatingDialog(RuntimeData.getInstance().getCurrentActivity()).show();
    }

    @Override
    public void openMineDynamic() {
        startActivity(MineDynamicActivity.class);
    }

    @Override
    public void openChat(UserForm form) {
        // A chat with the logged-in user's own id is ignored; this reads getUser().getId(), so a
        // user must be present.
        if (form.userid == BaseRuntimeData.getInstance().getUser().getId()) {
            //id相同,不进入聊天界面
            return;
        }

        // Ids 1 and 2 open SystemChatActivity with only the id as text. For example,
        // openChatFrom(2, "x", "c") passes "2", and the from and chatId values are dropped; every
        // other id gets the full form in AuthChatActivity.
        if (form.userid == 1
            ||
            form.userid == 2) {

            //小助手,系统聊天
            String toId = String.valueOf(form.userid);
            startActivityWithParam(SystemChatActivity.class, toId);
            return;
        } else {
            startActivityWithForm(AuthChatActivity.class,form);
        }
    }

    @Override
    public void openChatById(int userId) {
        openChat(new UserForm(userId, "", ""));
    }

    @Override
    public void openChatFrom(int userId, String from, String chatId) {
        UserForm form = new UserForm(userId, "", "");
        form.setFrom(from);
        form.setChatId(chatId);
        openChat(form);
    }

    @Override
    public void openAuthChat(UserForm form) {
        // Same own-id rule as openChat, but the system ids 1 and 2 go to AuthSystemChatActivity
        // instead.
        if (form.userid == BaseRuntimeData.getInstance().getUser().getId()) {
            return;
        }
        int userid = form.userid;
        if (userid != 1 && userid != 2) {
            startActivityWithForm(AuthChatActivity.class, form);
        } else {
            startActivityWithParam(AuthSystemChatActivity.class, String.valueOf(userid));
        }
    }

    @Override
    public void openAuthChatById(int userId) {
        openAuthChat(new UserForm(userId, "", ""));
    }

    @Override
    public void openSpeedDatingHistory(String id) {
        startActivityWithParam(SpeedDatingHistoryActivity.class, id);
    }

    @Override
    public void showRecharge(Recharge recharge) {
        if (recharge == null) {
            return;
        }

        // Checks run in order: normal web first, then Android diamond, plain web, and Android vip.
        // A recharge that matches none of them does nothing.
        if (recharge.isRechargeNormalWeb()) {
            showWebRechargeDialog(recharge);
        } else {
            if (recharge.isRechargeAndroidDiamond()) {
                //android钻石充值
                showRechargeDialog(recharge, "diamond");
                // The statistic is recorded even when showRechargeDialog returned early because
                // the activity was unusable.
                RuntimeData.getInstance().addStatisticalEvent("diamond_recharge", recharge.getFee_fr());
            } else if (recharge.isRechargeWeb()) {
                //线上h5支付
                openWeb(recharge.getRecharge_url());
            } else if (recharge.isRechargeAndroidVip()) {
                showRechargeDialog(recharge, "vip");
                //android会员卡充值
                RuntimeData.getInstance().addStatisticalEvent("vip_recharge", recharge.getFee_fr());
            }
        }

    }
    public final void showWebRechargeDialog(Recharge recharge) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }

        // A visible web recharge dialog blocks a new one, so the second recharge is dropped rather
        // than replacing the first.
        if (webRechargeDialog != null && webRechargeDialog.isShowing()) {
            return;
        }
        webRechargeDialog = new WebRechargeDialog(activity);
        webRechargeDialog.setRecharge(recharge);
        // The callback is the inherited dialogCallback, the same one the tip popup dialog uses.
        webRechargeDialog.setCallback(dialogCallback);
        webRechargeDialog.show();
    }

    public void openVideoSpeed() {
        startActivity(VideoSpeedActivity.class);
    }

    public void openSpeedDating() {
        startActivity(SpeedDatingActivity.class);
    }

    @Override
    public void openSpeedMatch(String groupName, String url) {
        if (TextUtils.equals(url, "video")) {
            // Counts video-match opens in SPManager under "videonumber": the missing key reads as
            // 0, so the first open stores 1, and the count is stored before the screen starts.
            int number = SPManager.getInstance().getInt("videonumber", 0);
            SPManager.getInstance().putInt("videonumber", number + 1);
            openVideoSpeed();
        } else if (TextUtils.equals(url, "audio")) {
            // The same counting for audio under "audionumber"; any url other than "video" or
            // "audio" opens nothing and changes no counter.
            int number = SPManager.getInstance().getInt("audionumber", 0);
            SPManager.getInstance().putInt("audionumber", number + 1);
            openSpeedDating();
        }

    }


}
