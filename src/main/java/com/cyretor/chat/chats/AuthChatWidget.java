/*
 * Runs one chat screen with a single other user: it wires the message list, the input bar, voice
 * recording, gift panels and call prompts to a ChatPresenter, and renders what the presenter
 * reports back through the ChatView callbacks. Setup runs in order: onCreateContent binds the
 * views, then onAfterCreate reads the UserForm, points the presenter at that user and attaches the
 * adapter. Received voice messages play in a chain. playingPosition records the row being played,
 * and each end of playback or failed load moves on to the next qualifying audio row. Several
 * callbacks also share one list-scrolling path that keeps the newest message in view.
 */
package com.cyretor.chat.chats;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ansen.chatinput.ChatInput2;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ExchangeWechatDialog;
import com.app.dialog.LocationDialog;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.Location;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.app.model.protocol.bean.UserForm;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.util.SoundManager;
import com.app.util.DownloadUtil;
import com.app.util.Util;
import com.app.views.GiftComboView;
import com.app.views.GiftView;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.cyretor.dialog.RechargeDialog;
import com.bravatro.cyretor.view.ScrollLayoutManager;
import com.bravatro.cyretor.view.WsTipView;

import audio.AudioPlayer;
import audio.RecordListener;

import callback.ResultCallback;

import app.chat.ui.ChatMsgAdapter;
import app.chat.ui.ChatPresenter;
import app.chat.ui.ChatView;

import util.FastClick;

import config.AppConfig2;

import download.DownloadCallback;

import dialog.ConfirmDialog;
import dialog.MessageDialog;

import im.ImManager;

import java.util.ArrayList;
import java.util.List;

import listener.ConfirmListener;
import listener.ViewClickListener;

import data.LocalCache;

import mvp.Presenter;

import org.greenrobot.eventbus.EventBus;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionChecker;
import permission.PermissionDialogHelper;

import dialog.TipPopupDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * IM 聊天
 */
public class AuthChatWidget extends BaseWidget implements ChatView {
    /**
     * Created lazily by getPresenter. Every callback below assumes it already exists and has its
     * chat user id set.
     */
    public ChatPresenter presenter;
    public ChatInput2 chatInput;
    public ChatMsgAdapter adapter;
    public RecyclerView recyclerView;
    public ScrollLayoutManager layoutManager;
    public GiftView giftView;
    public GiftComboView giftComboView;
    /**
     * Time in whole seconds of the last "text" typing signal, used to throttle onTextChanged. It
     * starts at 0, so the first keystroke always sends a signal.
     */
    public long lastInputTime;
    public UserForm userForm;
    /**
     * Human-readable address from the last successful location request. It stays null until
     * getLocation's callback delivers a non-null Location.
     */
    public String address;
    /**
     * Fine and coarse location are checked together, so both must be granted before getLocation
     * runs.
     */
    public String[] locationPermissions;
    public TipPopupDialog tipPopupDialog;
    /**
     * Adapter index of the voice message currently in the play chain. -1 means nothing is playing
     * and stops playNextAudio from advancing.
     */
    public int playingPosition;

    public AuthChatWidget(Context context) {
        super(context);
        // All three constructors repeat the same two assignments, so any new shared default must
        // be added to each one.
        locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        playingPosition = -1;
    }

    public AuthChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        playingPosition = -1;
    }

    public AuthChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        playingPosition = -1;
    }

    /**
     * Used only by showInteraction to time the restore of the title. Clearing all of its callbacks
     * there therefore cancels nothing else.
     */
    public Handler handler;

    {
        handler = new Handler();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Listeners are attached here after the views exist. They are field initializers, so they
        // are already built by the time this runs.
        chatInput.setVoiceListener(voiceListener);//录音回调
        chatInput.setCallback(chatInputListener);
        giftView.setCallback(giftViewListener);
        setViewOnClick(R.id.view_top_left, topClickListener);
        setViewOnClick(R.id.view_top_right, topClickListener);
    }

    /**
     * Shows the "location off" prompt when either location permission is missing, and otherwise
     * fetches the location at once. requestLocationAccess calls back into this method after a
     * grant, so it re-checks rather than assuming success.
     */
    private void getPermissions() {
        if (!PermissionDialogHelper.getInstance().hasPermissions(locationPermissions)) {
            showLocationPermissionTip("请在手机设置中开启定位服务来使用附近功能");
        } else {
            getLocation();
        }
    }

    public void showLocationPermissionTip(String tip) {
        // Only the confirm action with the "open_location" tag starts the system permission
        // request. Cancelling just dismisses the dialog.
        ConfirmDialog.ConfirmCallback confirmCallback = new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String tag, String content) {
                if ("open_location".equals(tag)) {
                    requestLocationAccess();
                }
            }

            @Override
            public void onCancel(String tag) {

            }
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "定位未开启", tip, "开启定位", "确定", "open_location", confirmCallback);
        confirmDialog.setPrimaryColor(0xfff83193);
        confirmDialog.setSecondaryColor(0xff000000);
        confirmDialog.show();
    }

    /**
     * Reuses this screen when it is relaunched with new params. The presenter, gift target and
     * data are reset only when the incoming user id differs from the current one, so reopening the
     * same chat keeps its state.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            userForm = null;
        }
        if (userForm != null && userForm.userid != presenter.getUserId()) {
            presenter.setUserId(userForm.userid);
            giftView.setUserId(userForm.userid, -1, null);
            presenter.loadData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        // A pull-down on the refresh layout loads older history. requestDataFinish later stops the
        // spinner.
        presenter.loadHistory();
    }

    /**
     * True only until the first onResume. The presenter can then tell the initial message load
     * apart from reloads after returning to the screen.
     */
    public boolean firstResume = true;
    public ViewClickListener topClickListener = new ViewClickListener() {
        @Override
        public void onClick(View view) {
            // The back arrow releases the input bar and posts the exit event before closing, the
            // same cleanup the hardware back key gets in onKeyDown.
            if (view.getId() == R.id.view_top_left) {
                exitChat();
                finish();
            } else if (view.getId() == R.id.view_top_right) {
                // 对方资料尚未加载时不处理
                if (presenter.getChatUser() != null) {
                    presenter.getRouter().openChatSetting(presenter.getChatUser());
                }
            }
        }
    };

    @Override
    public void showUserInfo(User object) {
        // Presenter results can arrive after the activity is gone, so the title and dialog are
        // skipped in that case.
        if (!Util.isActivityUseable(getActivity())) {
            return;
        }
        setText(R.id.txt_top_center, object.getNickname());
        UserDynamic userDynamic = object.getNewest_feed();
        presenter.setNewestFeed(userDynamic);
        // For a sealed account, an info dialog appears whose confirm button closes the whole chat
        // through finishDialogListener.
        if (object.isSealAccount()) {
            MessageDialog messageDialog = new MessageDialog(getContext(), getString(R.string.user_seal_account));
            messageDialog.setConfirmText(getString(R.string.got_it));
            messageDialog.setCallback(finishDialogListener);
            messageDialog.show();
        }
    }

    @Override
    public void refreshItem(int position) {
        adapter.refreshItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A "gift" action opens the gift panel once. Clearing the action to an empty string stops
        // later resumes from opening it again.
        if (userForm!=null&&TextUtils.equals(userForm.action, "gift")) {
            userForm.action="";
            showGifts();
        }
        presenter.resume();
        // The first resume passes true and every later one passes false. The flag is cleared after
        // the call so the first call still sees true.
        presenter.loadMessages(firstResume);
        firstResume = false;
    }

    public ConfirmListener finishDialogListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // chatInput is null until onCreateContent has run. Touches are forwarded first so the
        // input bar can react before normal dispatch, such as when a touch lands outside it.
        if (chatInput != null) {
            chatInput.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a preview list of every image message and opens it at the tapped image. For image ids
     * [a, b, c] and a tapped message with id b, realCurrentPosition becomes 1. If no id matches,
     * preview opens at index 0.
     */
    public final void previewImage(int position) {
        List<ChatMsgDM> imageMessages = presenter.getImageMessages();
        List<LocalMedia> selectList = new ArrayList<>();
        int realCurrentPosition=0;
        for (int i = 0; i < imageMessages.size(); i++) {
            if (TextUtils.equals(presenter.getMessage(position).getId(), imageMessages.get(i).getId())) {
                realCurrentPosition=i;
            }
            LocalMedia localMedia = new LocalMedia();
            // Every entry is labelled image/jpeg and points at the large image URL, whatever the
            // real format is.
            localMedia.setMimeType("image/jpeg");
            localMedia.setPath(imageMessages.get(i).getImage().getBig_url());
            selectList.add(localMedia);
        }
        PictureSelectUtil.preview(realCurrentPosition, selectList);
    }

    @Override
    public void setLoadingState(boolean loadMore, boolean isSuccess) {
        if (adapter != null) {
            // The adapter's message data is rebuilt before refresh so the list shows the
            // presenter's current messages. It scrolls only when the load succeeded.
            adapter.refreshChatListDM();
            adapter.refresh();
        }
        if (isSuccess) {
            scrollToBottom();
        }
    }

    @Override
    public void showEmpty() {
        chatInput.setContent("");
    }

    @Override
    public void showGifts() {
        if (giftView != null) {
            giftView.open();
            giftView.loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker and camera results are ignored before the request code is
        // looked at.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 15 is the request code that onImageClick passes to PictureSelectUtil.selectImage, so
        // this branch handles gallery picks and may send several images.
        if (requestCode == 15) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList != null && selectList.size() > 0) {
                presenter.sendImages(selectList);
            }
        } else if (requestCode == PictureSelectUtil.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // The camera returns a single photo, and its size goes to the presenter as width
                // "X" height, for example 1080X1920.
                String resolution = media.getWidth() + "X" + media.getHeight();
                presenter.sendCameraImage(media.getPath(), resolution);
            }
        }
    }

    @Override
    public void onCreateContent() {
        // The layout must be loaded before any findViewById. The fields bound here are used by
        // onAfterCreate, addViewAction and dispatchTouchEvent.
        loadLayout(R.layout.widget_auth_chat);
        WsTipView tipView = findViewById(R.id.view_ws_tip);
        chatInput = findViewById(R.id.chat_input);
        giftComboView = findViewById(R.id.gift_combo_view);
        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new ScrollLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        giftView = findViewById(R.id.giftview);
        this.smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh for history is used. Loading more from the bottom is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Runs only when the list height changes, such as when the keyboard or a panel shrinks
            // it from 1600 to 900 pixels. A scroll is then queued so the newest message stays
            // visible after the relayout settles.
            if (bottom - top != oldBottom - oldTop) {
                scheduleScrollToBottom();
            }
        }
    };

    @Override
    public void onAfterCreate() {
        // userForm comes from the launch params, and a failed cast is treated the same as a
        // missing form.
        super.onAfterCreate();
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            userForm = null;
        }
        // Without a form the page closes.
        if (userForm == null) {
            finish();
            return;
        }
        // The user id is set before loadData and before giftView.init, because both read it from
        // the presenter.
        presenter.setUserId(userForm.userid);
        presenter.loadData();
        getPermissions();
        giftView.init(mActivity, presenter.getUserId(), null, false);
        // The adapter is created here rather than in onCreateContent because it needs the
        // presenter, and the presenter needs the target user.
        adapter = new ChatMsgAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        //监听输入法弹起，键盘弹起，列表也要到最底部
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        chatInput.init(getActivity(), FileUtil.getCachePath());
        // Gives the input bar both the peer's id and the logged-in user's id.
        chatInput.setUserIds(userForm.userid, presenter.getUser().getId());
    }

    public RecordListener voiceListener = new RecordListener() {


        @Override
        public boolean checkPermission() {
            // Returns false when RECORD_AUDIO is already granted. Otherwise it starts a permission
            // request and returns true.
            if (PermissionChecker.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
            PermissionDialogHelper.getInstance().requestPermission(null);
            return true;
        }

        @Override
        public void onTooShort() {
            MLog.i("ansen", "录音时间太短了。。。");
        }

        @Override
        public void onStart() {
            // Clears the "audio" typing signal that onPrepare set.
            presenter.stopInput("audio");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onVolume() {
        }

        @Override
        public void onFinish(String localPath, long audioSecond) {
            MLog.i("ansen", "录音完成");
            presenter.stopInput("audio");
            presenter.sendAudio(localPath, audioSecond);
        }

        @Override
        public void onError(String e) {
            MLog.i("ansen", "录音出错啦! " + e);
            StringBuffer sb = new StringBuffer();
            // The report text is "uid:" plus the user id, then "\n\r", then the error. A default
            // message is used when the recorder gives an empty error.
            sb.append("uid:").append(presenter.getUser().getId()).append("\n\r").append(TextUtils.isEmpty(e) ? "录音出错了" : e);
            /**
             * 友盟异常统计
             */
            MobclickAgent.reportError(RuntimeData.getInstance().getContext(), sb.toString());
            showToast(R.string.record_error);
            presenter.stopInput("audio");
        }

        @Override
        public void onPrepare() {
            presenter.startInput("audio");
            // Any voice message that is playing is stopped before recording starts, so playback
            // and recording never overlap.
            adapter.stopAudio();
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onMessage(String message) {
            showToast(message);
        }

        @Override
        public boolean canRecord() {
            // Recording is refused while a call is active, matching the check in onMessageClick
            // that blocks voice playback during calls.
            return !(AppConfig2.getInstance().isCalling());
        }

    };

    public ChatInput2.InputCallback chatInputListener = new ChatInput2.InputCallback() {
        @Override
        public void onTextInput() {
            presenter.startInput("text");
            scheduleScrollToBottom();
        }

        @Override
        public void onTextChanged(CharSequence s) {
            // Sends a typing signal at most once every 5 seconds. If the last signal was at second
            // 100, a change at 103 is skipped and a change at 105 sends one and stores 105.
            if (System.currentTimeMillis() / 1000 - lastInputTime >= 5) {
                lastInputTime = System.currentTimeMillis() / 1000;
                presenter.startInput("text");
            }
        }

        @Override
        public void onImageClick() {
            PictureSelectUtil.selectImage(1, true, false, false, 15);
        }

        @Override
        public void onTextSend(int type, String content) {
            // Rapid repeat taps on send are dropped, so a double tap sends the text once.
            if (FastClick.isFastClick()) {
                return;
            }
            presenter.sendText(content);
            RuntimeData.getInstance().addStatisticalEvent("chat_reply", "回复");
            if (chatInput != null) {
                // The field is cleared only after the text has been handed to the presenter.
                chatInput.getEtContent().setText("");
            }
        }

        @Override
        public void onEmoticonClick() {
            PictureSelectUtil.openCamera();
        }

        @Override
        public void onPanelClick(View view) {
            if (view.getId() == R.id.el_emoticon_panel) {
                presenter.startInput("text");
            }
            scheduleScrollToBottom();
        }

        @Override
        public void call() {
            // The call button always starts the voice-call flow. showToast2 decides whether a fee
            // prompt comes first.
            showToast2("audio");
        }

        @Override
        public void onInputDone() {
            // Hides the input panel before the gift panel opens so the two do not stack.
            chatInput.hidePanel();
            showGifts();
        }

        @Override
        public void onSendWechat() {
            showExchangeWechatDialog();
        }

        @Override
        public void onPanelHide() {
            // A gift request can wait until the input panel has hidden. The flag is cleared first
            // so the gift panel opens once.
            if (giftPending) {
                giftPending = false;
                showGifts();
            }
        }

        @Override
        public void onLocationClick() {
            // Passes the current address, which may still be null if no location has arrived yet.
            showLocationDialog(getContext(), address);
        }
    };

    public void showLocationDialog(Context context, final String address) {
        LocationDialog mLocationDialog = new LocationDialog(context);
        AnsenTextView tv_content = mLocationDialog.findViewById(R.id.tv_content);
        final AnsenTextView tv_default = mLocationDialog.findViewById(R.id.tv_default);
        // "Swap" sends the address as a message. "Default" shows the address only when one is
        // known and otherwise leaves the placeholder visible.
        mLocationDialog.setCallback(new LocationDialog.LocationCallback() {
            @Override
            public void onSwap() {
                presenter.sendLocation(address);
                RuntimeData.getInstance().addStatisticalEvent("swap_location", "聊天");
            }

            @Override
            public void onDefault() {
                if (!TextUtils.isEmpty(address)) {
                    tv_default.setVisibility(View.GONE);
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(address);
                }
            }
        });
        mLocationDialog.show();
    }

    @Override
    public Presenter getPresenter() {
        // Creates the presenter on first request so the base widget and this class share a single
        // instance.
        if (presenter == null) {
            presenter = new ChatPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAudioLoadFailed(int position) {
        showToast("加载失败，请重试！");
        // Only a row that is currently laid out has its progress spinner hidden. Off-screen rows
        // return null and are skipped.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            if (view.findViewById(R.id.progress_status) != null) {
                view.findViewById(R.id.progress_status).setVisibility(View.GONE);
            }
        }
        // A failed load does not end the chain. Playback moves on to the next eligible voice
        // message.
        playNextAudio();
    }

    @Override
    public void updateItem(int position, int toPosition) {
        adapter.updateItem(position, toPosition);
    }

    /**
     * The no-permission banner is hidden before the request is made. A null Location leaves
     * address and the adapter unchanged.
     */
    public void getLocation() {
        RequestDataCallback dataCallback = new RequestDataCallback<Location>() {
            @Override
            public void dataCallback(Location object) {
                if (object != null) {
                    address = object.getAddrStr();
                    adapter.setAddress(address);
                    RuntimeData.getInstance().updateLocation(object);
                }
            }
        };
        setVisibility(R.id.ll_location_no_permission, View.GONE);
        LocalCache.getInstance().requestLocation(dataCallback);
    }

    @Override
    public void setPageState(int position) {
        // Hides the loading spinner for a finished row. If that row is the one marked as playing,
        // playback starts now, and playAudio accepts a null view for off-screen rows.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            if (view.findViewById(R.id.progress_status) != null) {
                view.findViewById(R.id.progress_status).setVisibility(View.GONE);
            }
        }
        if (playingPosition == position) {
            playAudio(position, view);
        }
    }

    @Override
    public void removeChat(Chat chat) {

    }

    @Override
    public void showToast2(String type) {
        // Builds a two-button fee prompt. Only the confirm button carries the "confirm" client URL
        // that showTipPopup's callback checks, so cancel just closes the dialog.
        TipPopup tipPopup = new TipPopup();
        ArrayList<Button> buttons = new ArrayList<>();
        Button button = new Button();
        button.setContent("确认");
        button.setStyle("background");
        button.setClient_url("confirm");
        Button button2 = new Button();
        button2.setContent("取消");
        button2.setStyle("close");
        buttons.add(button);
        buttons.add(button2);
        tipPopup.setButtons(buttons);
        tipPopup.setTitle("收费提醒");
        tipPopup.setShow_close(false);
        // Any type other than "audio" takes the video path. Both paths stop silently if the peer's
        // profile has not loaded yet.
        if (!TextUtils.equals(type, "audio")) {
            if(presenter.getChatUser()==null){
                return;
            }
            // The fee prompt appears only when the peer requires confirmation and the price is
            // non-zero. Otherwise the call is dialled at once with a null price.
            if (presenter.getChatUser().getVideo_confirm() && presenter.getChatUser().getVideo_price() != 0) {
                tipPopup.setContent("对方设置收费" + presenter.getChatUser().getVideo_price_text());
                tipPopup.setType("video");
                showTipPopup(tipPopup);
            } else {
                startCallWithPermission("video", null);
                RuntimeData.getInstance().addStatisticalEvent("dial_voice", "拨打");
            }
        } else {
            if(presenter.getChatUser()==null){
                return;
            }
            if (presenter.getChatUser().getAudio_confirm() && presenter.getChatUser().getAudio_price() != 0) {
                tipPopup.setContent("对方设置收费" + presenter.getChatUser().getAudio_price_text());
                tipPopup.setType("audio");
                showTipPopup(tipPopup);
            } else {
                startCallWithPermission("audio", null);
                RuntimeData.getInstance().addStatisticalEvent("dial_voice", "拨打");
            }
        }
    }

    /**
     * Kept in a field so the most recent fee dialog stays reachable. Confirming dials with price
     * "1" and the type stored in the popup.
     */
    public void showTipPopup(final TipPopup popup) {
        tipPopupDialog = new TipPopupDialog(getContext(), popup);
        tipPopupDialog.setCallback(new ResultCallback() {
            @Override
            public boolean onResult(Object object) {
                String action = (String) object;
                if (TextUtils.equals(action, "confirm")) {
                    if (TextUtils.equals(popup.getType(), "audio")) {
                        startCallWithPermission("audio", "1");
                    } else {
                        startCallWithPermission("video", "1");
                    }
                }
                // Returning true for every action, confirm or not, reports the result as handled.
                return true;
            }

            @Override
            public void onCancel(Object object) {

            }
        });
        tipPopupDialog.show();
    }

    /**
     * Set by code outside this class and read in onPanelHide, which opens the gift panel once the
     * input panel has closed.
     */
    public boolean giftPending = false;
    public GiftView.GiftCallback giftViewListener = new GiftView.GiftCallback() {
        @Override
        public void onGiftSend(Gift gift) {
            // The panel is hidden before the combo animation plays, and the gift is addressed to
            // the current chat user id.
            giftView.setVisibility(View.GONE);
            giftComboView.sendGift(gift, null, null, presenter.getUserId());
        }

        @Override
        public void onRechargeClick(Recharge recharge) {
            RechargeDialog rechargeDialog = new RechargeDialog(getContext());
            rechargeDialog.setRecharge(recharge);
            rechargeDialog.show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the IM manager and the audio player when the screen is destroyed, so playback
        // stops with it.
        ImManager.getInstance().release();
        audioPlayer.release();
    }

    public boolean isListAtBottom() {
        // canScrollVertically(1) is false when no further downward scroll is possible, which means
        // the last row is already fully visible.
        return !recyclerView.canScrollVertically(1);
    }

    @Override
    public void setTyping(boolean show) {
        if (adapter != null) {
            adapter.refreshChatListDM();
            adapter.refresh();
        }
        // A typing change scrolls only when the user is already at the bottom, so someone reading
        // older messages is not jumped down.
        if (isListAtBottom()) {
            scrollToBottom();
        }
    }

    public void scrollToBottom() {
        // With no messages the position is -1, and findViewByPosition then returns null, so only
        // the first scroll call runs.
        int position = presenter.getMessages().size() - 1;
        layoutManager.scrollToPositionWithOffset(position, 0);
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            // The first scroll puts the last row at the top. Once it is laid out, the offset
            // aligns its bottom with the list's bottom. For a 1000px list and a 200px row the
            // offset is 800.
            layoutManager.scrollToPositionWithOffset(position, recyclerView.getMeasuredHeight() - view.getMeasuredHeight());
        }
    }

    public void scheduleScrollToBottom() {
        // The 100 ms delay lets keyboard and panel relayouts finish, so the scroll uses the final
        // list height.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The exit cleanup runs on the back-key press, but the event still goes to super so
            // the normal back handling continues.
            exitChat();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitChat() {
        chatInput.release();
        // Posts the integer 24 on the default EventBus to subscribers elsewhere after the input
        // bar is released.
        EventBus.getDefault().post(24);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUserClick(int position) {
        presenter.getRouter().showUserDetailById(presenter.getMessage(position).getSender_id());
        RuntimeData.getInstance().addStatisticalEvent("userdetails", "聊天");
    }

    public final void playNextAudio() {
        // With nothing playing there is no chain to continue.
        if (playingPosition == -1) {
            return;
        }
        // When the played row is the last message, for example index 4 of 5, there is nothing
        // after it and the chain resets to -1.
        if (playingPosition >= presenter.getMessages().size() - 1) {
            playingPosition = -1;
            return;
        }
        boolean needPlay = false;
        for (int i = playingPosition + 1; i < presenter.getMessages().size(); i++) {     // 播放位置到聊天的总数循环播放
            // Plays the first later message that is a voice message with status 2 and was not sent
            // by the current user. Only that one starts, and the loop stops there.
            if (presenter.getMessage(i).isAudio() && presenter.getMessage(i).getStatus() == 2 && !presenter.getMessage(i).isSelfSend()) {
                MLog.i("songjun", "position:" + i + "layoutManager.findViewByPosition(position):" + layoutManager.findViewByPosition(i));
                playAudio(i, layoutManager.findViewByPosition(i));
                needPlay = true;
                break;
            }
        }
        // If no later row qualifies, playingPosition is reset so a later load callback cannot
        // restart playback.
        if (!needPlay) {
            playingPosition = -1;
        }
    }

    public final void playAudio(final int position, View view) {
        final ChatMsgDM msg = presenter.getMessage(position);
        // The position is recorded only after the message is confirmed to be audio, so other rows
        // never enter the play chain.
        if (msg == null || !msg.isAudio()) {
            return;
        }
        playingPosition = position;
        // The result is posted to the view's thread before the UI and message status are touched.
        // An empty path is treated as a load failure.
        DownloadCallback play = (path, result) -> post(() -> {
            if (TextUtils.isEmpty(path)) {
                onAudioLoadFailed(position);
                return;
            }
            // The message is changed to status 10, saved through the presenter and redrawn, but
            // only if it is not already 10. This avoids repeated writes on replay.
            if (msg.getStatus() != 10) {
                msg.setStatus(10);
                presenter.updateMessage(position);
                adapter.refreshItem(position);
            }
            audioPlayer.play(getContext(), path, null, null, null);
        });
        String url = msg.getAudio().getAudio_url();
        // Remote http(s) URLs are downloaded first. Any other value is passed straight to the
        // callback as a local path.
        if (url.startsWith("http")) {
            DownloadUtil.load(url, play);
        } else {
            play.weexCallback(url, null);
        }
    }

    @Override
    public void onMessageClick(View view, int position) {
        ChatMsgDM chat = presenter.getMessage(position);
        // Audio taps are ignored during a call. Image taps open the gallery preview, and
        // call-record bubbles redial that call type.
        if (chat.isAudio()) {
            if (AppConfig2.getInstance().isCalling()) {
                return;
            }
            playAudio(position, view);
        } else if (chat.isImage()) {
            previewImage(position);
        } else if (chat.isDialogVideo()) {
            sendDialogType("video");
        } else if (chat.isDialogAudio()) {
            sendDialogType("audio");
        }
    }

    public void sendDialogType(String type) {
        // Redialling from a call bubble is blocked during an active call and on rapid repeat taps.
        // No price is passed.
        if (AppConfig2.getInstance().isCalling()) {
            return;
        }
        if (FastClick.isFastClick()) {
            return;
        }
        presenter.dial(type, null);
    }

    public final void updateTitle() {
        // Puts the peer's nickname back in the title. Before the profile loads, the title is left
        // as it is.
        User user = presenter.getChatUser();
        if (user != null) {
            setText(R.id.txt_top_center, user.getNickname());
        }
    }

    public void showExchangeWechatDialog() {
        ExchangeWechatDialog dialog = new ExchangeWechatDialog(getContext());
        dialog.setCallback(new ExchangeWechatDialog.ExchangeCallback() {
            @Override
            public void onConfirm(String wechatNumber) {
                // Only a confirmed number is sent and counted in statistics. Dismissing the dialog
                // sends nothing.
                presenter.sendWechat(wechatNumber);
                RuntimeData.getInstance().addStatisticalEvent("swap_wechat", "聊天");
            }
        });
        dialog.show();
    }

    /**
     * Created with the widget. Its listener is attached in the instance block below, which runs
     * before the constructor body.
     */
    public AudioPlayer audioPlayer = new AudioPlayer();

    {
        audioPlayer.setPlaybackListener(new AudioPlayer.PlaybackListener() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onPlayEnded() {// 结束了
                // The level raised in onPlay is reset before moving on, so the next clip starts
                // from the normal level again.
                SoundManager.getInstance().resetLevel();//恢复音量
                playNextAudio();
                MLog.i("shizhe", "结束播放动画");
            }

            @Override
            public void onPlay() {
                SoundManager.getInstance().setAudioLevel(2);//调整音量
                MLog.i("shizhe", "开启播放动画");
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError(String errorMessage) {
                SoundManager.getInstance().resetLevel();//恢复音量
                // An error clears playingPosition, so no later callback tries to continue the
                // chain.
                playingPosition = -1;
                showToast("---" + errorMessage);
            }
        });
    }

    public final void requestLocationAccess() {
        PermissionDialogHelper.getInstance().requestLocationPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                // After a grant the banner is hidden and getPermissions runs again, which sees
                // both permissions and fetches the location.
                setVisibility(R.id.ll_location_no_permission, View.GONE);
                getPermissions();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {

            }

            @Override
            public void onForceDenied(int requestCode) {

            }
        }, false);
    }

    @Override
    public void showInteraction(InterAction interaction) {
        // Only input-status interactions change the title. Pending restores are cancelled first,
        // so only the latest status times out.
        if (interaction.isInputtStatus()) {
            handler.removeCallbacksAndMessages(null);
            if (interaction.getStatus() == 1) {
                // Status 1 shows the status text in the title for getDuration() seconds, then
                // restores the nickname. A duration of 3 gives 3000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle();
                    }
                }, interaction.getDuration() * 1000);
                setText(R.id.txt_top_center, interaction.getContent());
            } else {
                // Any other status restores the nickname at once, cancelling the status text
                // early.
                updateTitle();
            }
        }
    }

    public final void startCallWithPermission(final String type, final String price) {
        // Dials only once the helper reports the permissions granted. A denial, including a
        // permanent one, leaves the call undialled.
        PermissionDialogHelper.getInstance().requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                presenter.dial(type, price);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {

            }

            @Override
            public void onForceDenied(int requestCode) {

            }
        });
    }
}
