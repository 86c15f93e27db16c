/*
 * Runs a group chat screen: it finds the views in its layout, hands all data and network work to a
 * ChatSource presenter, and implements GroupChatView so that the presenter can call back to
 * refresh the list, scroll, show the member action sheet, pinned messages and audio state.
 * onCreateContent finds the views and creates the layout manager, and getPresenter creates the
 * presenter and the avatar loader. addViewAction attaches the listeners, and onAfterCreate reads
 * the groupChat argument, builds the adapter, sets up the input bar and starts loading;
 * onAfterCreate needs all of these already in place. Mention support is attached on a later
 * UI-thread pass. selectedUser is shared by user taps, the action sheet and gift sending, while
 * playingPosition is shared by playAudio, download completion and sequential playback.
 */
package com.cyretor.groupchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import sheet.SheetItem;

import mention.MentionSpan;
import mention.MentionSpanHelper;
import mention.MentionStyle;

import com.ansen.chatinput.ChatInput2;
import com.ansen.shape.AnsenConstraintLayout;
import com.ansen.shape.AnsenImageView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.util.SoundManager;
import com.app.views.GiftComboView;
import com.app.views.GiftView;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.cyretor.dialog.RechargeDialog;
import com.bravatro.cyretor.view.MemberComingView;
import com.bravatro.cyretor.view.ScrollLayoutManager;
import com.bravatro.cyretor.view.TopMessageView;

import permission.PermissionChecker;
import permission.PermissionDialogHelper;

import dialog.ActionSheet;
import groupinfo.GroupChatInfoDialog;

import image.ImageLoader;
import mvp.Presenter;

import config.AppConfig2;

import java.util.ArrayList;
import java.util.List;

import util.FastClick;

import listener.ViewClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.chat.group.ChatAdapter;
import app.chat.group.ChatSource;
import app.chat.group.GroupChatView;

import audio.AudioPlayer;
import audio.RecordListener;

public class AuthGroupChatWidget extends BaseWidget implements GroupChatView {

    /**
     * Created in getPresenter and used by onAfterCreate to load the fortune user's avatar, so
     * getPresenter has to have run before onAfterCreate or that load throws.
     */
    public ImageLoader avatarLoader;

    /**
     * Built only in onAfterCreate; notifyRangeChanged and showEmptyView check it for null, but
     * dataChanged and setRefreshing use it directly.
     */
    public ChatAdapter chatAdapter;

    /**
     * Holds seconds since the epoch, not milliseconds; it starts at 0, so the first text change
     * always reports typing.
     */
    public long lastTypingTime;

    // Widget相关
    public ChatInput2 chatInput;
    public ChatSource presenter;
    public RecyclerView chatRecyclerView;
    public ScrollLayoutManager layoutManager;
    public GiftView giftView;
    public TopMessageView topMessageView;
    public MemberComingView memberComingView;
    public GiftComboView giftComboView;
    public GroupChat groupChat;
    /**
     * Reacts only when the list's height changes, as when the keyboard or a panel opens or closes.
     * For example, a change from 1600 to 900 px high schedules a scroll to the bottom, while a
     * change in width alone does nothing.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if ((bottom - top) != (oldBottom - oldTop)) {
                scrollToBottomDelayed();
            }
        }
    };
    /**
     * Set by onUserClick and by request 29 in onActivityResult, and read by the action sheet and
     * by gift sending. It is not cleared after use, so a later gift goes to the last member
     * picked.
     */
    public User selectedUser;
    /**
     * Hides the pinned banner when the pin expires; onChatAdded replaces it for each new pin, and
     * onDestroy cancels it.
     */
    public CountDownTimer topCountDownTimer;
    public AudioPlayer audioPlayer;
    /**
     * -1 means nothing is playing or queued; playAudio sets it, and playNextAudio, onError and a
     * failed search reset it.
     */
    public int playingPosition = -1;
    /**
     * The pinned chat now shown; onChatAdded compares a recall's action chat id with its id to
     * know when to hide the banner.
     */
    public Chat topChat = null;
    /**
     * Stays null until initMentionHelper runs after the first layout pass.
     */
    public MentionSpanHelper mentionSpanHelper;
    public AnsenImageView fortuneAvatarView;

    /**
     * —— 1. 统一 View 点击事件
     */
    public ViewClickListener viewClickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            // The back button closes the screen, the "@ me" prompt jumps to the message that
            // mentions the user and then clears that state, and the gift icon opens the gift
            // panel.
            if (viewId == R.id.view_top_left) {
                finish();
            } else if (viewId == R.id.tv_at_own) {
                // An offset of 0 puts the mentioning message at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(presenter.getAtOwnPosition(), 0);
                hideAtOwn();
            } else if (viewId == R.id.iv_gift_group) {
                showGiftPanel();
            }
        }
    };

    /**
     * —— 2. 底部操作面板点击回调（送礼/资料/私信/禁言/@等）
     */
    public ActionSheet.ItemClickListener menuItemClickListener = new ActionSheet.ItemClickListener() {
        @Override
        public void onItemClick(int rowId, SheetItem sheetItem) {
            // Guards against a sheet item tapped after the selection was cleared by onUserClick
            // receiving null.
            if (selectedUser == null) {
                return;
            }
            if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.send_gift))) {
                // 发送礼物
                giftView.setUserId(selectedUser.getId(), 0, selectedUser);
                giftView.open();
                giftView.loadData();
            } else if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.find_data))) {
                // 查看资料
                presenter.getRouter().showUserDetailById(selectedUser.getId());
            } else if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.private_message))) {
                // 私信
                presenter.getRouter().openAuthChatById(selectedUser.getId());
            } else if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.forbidden))) {
                // 禁言
                presenter.forbidUser(selectedUser.getId());

            } else if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.cancel_forbidden))) {
                // 取消禁言
                presenter.cancelForbid(selectedUser.getId());
            } else if (TextUtils.equals(sheetItem.getTitle(),
                    getString(R.string.at))) {
                // Runs the presenter's @ action for the selected member.
                presenter.atUser(selectedUser);
            }

        }
    };

    /**
     * —— 3. 置顶聊天消息点击回调
     */
    public TopMessageView.OnTopMessageClickListener topMessageClickListener = new TopMessageView.OnTopMessageClickListener() {
        @Override
        public void onClick(View view, Chat item) {
            onUserClick(item.getSender());
        }
    };

    /**
     * —— 6. 输入面板回调（发送/表情面板/礼物等）
     */
    public ChatInput2.InputCallback chatInputCallback = new ChatInput2.InputCallback() {
        @Override
        public void onPanelClick(View panel) {
            // Opening the emoticon panel counts as typing text; every panel click also scrolls to
            // the bottom once the panel has resized the list.
            if (panel.getId() == R.id.el_emoticon_panel) {
                presenter.setInputType("text");
            }
            scrollToBottomDelayed();
        }

        @Override
        public void onTextInput() {
            presenter.setInputType("text");
            scrollToBottomDelayed();
        }

        @Override
        public void onTextSend(int type, String content) {
            // Drops a send that follows too closely on the previous one, so a double tap does not
            // post twice.
            if (FastClick.isFastClick()) {
                return;
            }
            EditText etContent = chatInput.getEtContent();
            Editable editable = etContent.getText();
            int len = etContent.length();
            // Mention spans in the box decide the send path. For example, spans for users 12 and
            // 34 give "12,34", which goes to sendMessage with the text; with no spans the text
            // goes to sendText alone.
            MentionSpan[] spans = editable.getSpans(0, len, MentionSpan.class);
            if (spans != null && spans.length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < spans.length; i++) {
                    if (i == spans.length - 1) {
                        stringBuilder.append(spans[i].getUserId());
                    } else {
                        stringBuilder.append(spans[i].getUserId());
                        stringBuilder.append(",");
                    }
                }
                presenter.sendMessage(content, type, stringBuilder.toString());
            } else {
                // 用户点击发送按钮
                presenter.sendText(content, type);
            }
            // 2.清空输入框
            if (chatInput != null && type != 1) {
                chatInput.getEtContent().setText("");
            }
        }

        @Override
        public void onImageClick() {
            // The request code 15 here matches the first branch of onActivityResult, which sends
            // the picked images.
            PictureSelectUtil.selectImage(1, false, false, true, 15);
        }

        @Override
        public void onTextChanged(CharSequence s) {
            // Both sides are in whole seconds. With lastTypingTime at 100, a change at 103 is
            // ignored, and a change at 105 reports typing and stores 105.
            long currTime = System.currentTimeMillis() / 1000;
            // 节流：5秒内连续输入只算一次
            if (currTime - lastTypingTime >= 5) {
                lastTypingTime = System.currentTimeMillis() / 1000;
                presenter.setInputType("text");
            }
        }

        @Override
        public void onInputDone() {
            // The input panel is hidden first so that the gift panel is not covered by it.
            chatInput.hidePanel();
            showGiftPanel();
        }

        @Override
        public void onShowInfo() {
            // groupChat is set by onAfterCreate, which closes the screen when it is missing, so it
            // is present whenever the input bar is usable.
            new GroupChatInfoDialog(getContext(), groupChat.getId()).show();
        }

        @Override
        public void onPresentAction() {
            // the app has no wallet screen
        }

        @Override
        public void onMoreClick() {
        }

    };

    /**
     * —— 7. 音频播放状态监听
     */
    public AudioPlayer.PlaybackListener audioPlayListener = new AudioPlayer.PlaybackListener() {
        @Override
        public void onPlay() {
            // The sound level is raised while audio plays and reset in onPlayEnded and onError.
            SoundManager.getInstance().setAudioLevel(2);
            MLog.i("tobin", "开启播放动画");
        }

        @Override
        public void onProgress(int position) {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onPlayEnded() {
            SoundManager.getInstance().resetLevel();
            // 播放下一个
            playNextAudio();
            MLog.i("tobin", "结束播放动画");
        }

        @Override
        public void onError(String errorMsg) {
            SoundManager.getInstance().resetLevel();
            // Resetting the position stops automatic continuation after an error; onPlayEnded
            // keeps it so the next audio plays.
            playingPosition = -1;
            showToast("---" + errorMsg);
        }

    };

    /**
     * —— 4. 输入区语音录制回调
     */
    public RecordListener voiceRecordListener = new RecordListener() {
        // Returns false when recording permission is already granted; otherwise it starts a
        // permission request and returns true.
        @Override
        public boolean checkPermission() {
            if (PermissionChecker.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
            PermissionDialogHelper.getInstance().requestPermission(null);
            return true;
        }

        @Override
        public boolean canRecord() {
            // Recording is refused during a call.
            return !AppConfig2.getInstance().isCalling();
        }

        @Override
        public void onPrepare() {
            // Any voice message already playing is stopped so that it does not overlap the new
            // recording.
            presenter.setInputType("audio");
            // 停止当前播放的音频
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onFinish(String audioPath, long duration) {
            MLog.i("morgan", "录音完成");
            // The audio input state is reset before the recorded file is sent; onCancel and
            // onError reset it in the same way.
            presenter.resetInputType("audio");
            presenter.sendAudio(audioPath, duration);
        }

        @Override
        public void onCancel() {
            presenter.resetInputType("audio");
        }

        @Override
        public void onMessage(String message) {
            showToast(message);
        }

        @Override
        public void onSlideIn() {
        }

        @Override
        public void onError(String errorMsg) {
            MLog.i("morgan", "录音出错啦!");
            showToast(R.string.record_error);
            presenter.resetInputType("audio");
        }

        @Override
        public void onTooShort() {
            MLog.i("morgan", "录音时间太短了。。。");
        }

        @Override
        public void onVolume() {

        }
    };

    /**
     * —— 5. 输入面板功能项点击回调（图片/拍照/游戏等）
     */
    public AdapterView.OnItemClickListener panelItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the same getMenuItems list that onAfterCreate passed to
            // setMenus, so the items stay in line only while that list is unchanged.
            String itemKey = presenter.getMenuItems().get(position).getType();
            // 根据 itemKey 区分不同按钮，跳转相应功能
            if (itemKey.equals("image")) {
                PictureSelectUtil.selectImage(1, false, false, true, 15);
            } else if (itemKey.equals("camera")) {
                openCamera();
            } else if (!itemKey.equals("private_img")) {
                // private_img, private_video and audio_call fall through with no action; only
                // guessing_game and dice remain to be handled.
                if (!itemKey.equals("private_video")) {
                    if (!itemKey.equals("audio_call")) {
                        if (TextUtils.equals("guessing_game", itemKey)) {
                            startGuessingGame();
                        } else if (TextUtils.equals("dice", itemKey)) {
                            startDiceGame();
                        }
                    }
                }
            }
        }
    };

    public AuthGroupChatWidget(Context context) {
        super(context);
    }

    public AuthGroupChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthGroupChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // These views come from onCreateContent, which has to run before this method.
        chatInput.setVoiceListener(voiceRecordListener);
        chatInput.setCallback(chatInputCallback);
        giftView.setCallback(giftViewCallback);
        setViewOnClick(R.id.view_top_left, viewClickListener);
        setViewOnClick(R.id.view_top_right, viewClickListener);
        setViewOnClick(R.id.tv_at_own, viewClickListener);
        setViewOnClick(R.id.iv_gift_group, viewClickListener);
        setViewOnClick(R.id.cl_fortune, viewClickListener);
    }

    @Override
    public void onChatAdded(Chat chat, boolean show) {
        // show true hides the banner and ignores the chat. A recall of the pinned chat hides it,
        // unpinned chats stop there, and a pin with empty content hides the banner.
        if (topMessageView == null) {
            return;
        }
        if (show) {
            setVisibility(topMessageView, false);
            return;
        }
        // 当前展示的置顶消息被撤回时隐藏置顶
        if (topChat != null && TextUtils.equals(chat.getAction_chat_id(), topChat.getId()) && chat.isRecall()) {
            setVisibility(topMessageView, false);
        }
        if (chat.getTop() == 0) {
            return;
        }
        if (TextUtils.isEmpty(chat.getContent())) {
            setVisibility(topMessageView, false);
            return;
        }
        topChat = chat;
        if (topCountDownTimer != null) {
            topCountDownTimer.cancel();
            // cancel alone does not call onFinish, so it is called directly to hide the old banner
            // before the new pin is shown.
            topCountDownTimer.onFinish();
        }
        // Only top == 1 makes the banner visible; other non-zero values still load the data and
        // start the timer, but the banner stays hidden.
        setVisibility(topMessageView, chat.getTop() == 1);
        topMessageView.setData(chat, topMessageClickListener);
        // The time left in seconds: a pin expiring at 1000 with the clock at 940 gives 60, so a
        // 60000 ms timer with 1 s ticks. A value of 0 or less makes CountDownTimer.start call
        // onFinish at once, which hides the banner straight away.
        long expired = topChat.getTop_expired_at() - System.currentTimeMillis() / 1000;
        topCountDownTimer = new CountDownTimer(expired * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                topMessageView.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the input bar first; its result is ignored, so normal dispatch
        // to the children still takes place.
        if (chatInput != null)
            chatInput.onDispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onChatUpdated(Chat chat) {
        // An unpinned update clears the box, then any non-text chat collapses the input panel.
        if (chat.getTop() != 1) {
            chatInput.setContent("");
        }
        closeInputForNonText(chat);
    }

    @Override
    public void onChatRemoved(Chat chat) {
        closeInputForNonText(chat);
        // Mirror of onChatUpdated: here only a pinned chat clears the input.
        if (chat.getTop() == 1) {
            chatInput.setContent("");
        }
    }

    @Override
    public void setRefreshing(boolean show) {
        // The show flag is not used; the bottom check runs after the adapter refresh, so the list
        // keeps following new messages only when the user was already at the end.
        chatAdapter.refresh();
        if (isAtBottom()) {
            scrollToBottom();
        }
    }

    /**
     * 查看聊天图片大图
     */
    public final void previewChatImages(int pos) {
        if (chatInput != null) {
            chatInput.hidePanel();
        }
        // The preview index counts image chats only, not all chats. For example, with chats [text,
        // image, audio, image] and pos 3, the list has two entries and selected is 1; if pos is
        // not an image, selected stays 0.
        List<LocalMedia> selectList = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < presenter.getChats().size(); i++) {
            Chat chat = presenter.getChat(i);
            if (chat == null) continue;
            if (chat.isImage()) {
                // Compared by reference, so only the exact chat object at pos marks the start
                // image.
                if (chat == presenter.getChat(pos)) {
                    selected = selectList.size();
                }
                LocalMedia media = new LocalMedia();
                media.setMimeType("image/jpeg");
                // The full-size URL is used, typed as JPEG whatever the real format is.
                media.setPath(chat.getImage().getBig_url());
                selectList.add(media);
            }
        }
        PictureSelectUtil.preview(selected, selectList);
    }

    @Override
    public void showUserInfo(User user) {
        List<SheetItem> sheets = new ArrayList<>();

        User selfUser = presenter.getSelfUser();
        // Gift and profile entries appear only for members of the other sex, the forbid toggle
        // only for managers, and the @ entry only when the member picked earlier can be mentioned.
        // Private message is always offered last.
        if (user.getSex() != selfUser.getSex()) {
            sheets.add(new SheetItem(getString(R.string.send_gift), 0));
        }
        if (presenter.getCurrentMember().isManager()) {
            if (user.isForbidden()) {
                sheets.add(new SheetItem(getString(R.string.cancel_forbidden), 0));
            } else {
                sheets.add(new SheetItem(getString(R.string.forbidden), 0));
            }
        }
        // This checks selectedUser, which onUserClick set, rather than the user passed in.
        if (selectedUser != null && presenter.isMentionable(selectedUser.getId())) {
            sheets.add(new SheetItem(getString(R.string.at), 0));
        }
        if (user.getSex() != presenter.getSelfUser().getSex()) {
            sheets.add(new SheetItem(getString(R.string.find_data), 0));
        }
        sheets.add(new SheetItem(getString(R.string.private_message), 0));

        // selectedUser must already be set (onUserClick does this before requesting info); a null
        // here throws. Its fields are overwritten with the fresh user data so the sheet and later
        // actions see current values.
        selectedUser.setAge(user.getAge());
        selectedUser.setSex(user.getSex());
        selectedUser.setReal_person_status(user.getReal_person_status());
        selectedUser.setNoble_icon_url(user.getNoble_icon_url());
        selectedUser.setNoble(user.isNoble());
        selectedUser.setId(user.getId());
        ActionSheet dialog = new ActionSheet(getContext(),
                sheets);
        dialog.setItemClickListener(menuItemClickListener);
        dialog.show();
    }

    @Override
    public Presenter getPresenter() {
        // The presenter is created once, but the avatar loader is replaced on every call.
        if (presenter == null) {
            presenter = new ChatSource(this);
        }
        avatarLoader = new ImageLoader(-1);// 头像加载器
        return presenter;
    }

    @Override
    public void dataChanged(boolean changed, boolean scroll) {
        MLog.i("morgan", "ChatBaseWidget dataChanged");
        chatAdapter.refresh();
        if (scroll) {
            scrollToBottom();
        }
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * 显示礼物面板
     */
    public void showGiftPanel() {
        if (giftView != null) {
            giftView.open();
            giftView.loadData();
        }
    }

    @Override
    public void onUserClick(User user) {
        // Taps are ignored while the soft keyboard is up. A null user clears the selection, and
        // the user's own avatar opens their profile directly. For anyone else the details are
        // requested, and the reply arrives in showUserInfo.
        if (DisplayHelper.isSoftShowing(getActivity())) {
            return;
        }
        selectedUser = user;
        if (selectedUser == null) {
            return;
        }
        if (selectedUser.getId() == presenter.getSelfUser().getId()) {
            presenter.getRouter().showUserDetailById(selectedUser.getId());
            return;
        }
        presenter.requestUserInfo(selectedUser.getId());
    }

    @Override
    public void clearInput() {

    }

    @Override
    public void notifyItemInserted(int pos) {

    }

    @Override
    public void onAudioLoadFailed(int pos) {
        //加载失败
        showToast("加载失败，请重试！");
        // The loading spinner is hidden if the row is on screen; playNextAudio then skips to the
        // next playable voice message, because playingPosition still holds this row.
        View view = layoutManager.findViewByPosition(pos);
        if (view != null) {
            if (view.findViewById(R.id.progress_status) != null)
                view.findViewById(R.id.progress_status).setVisibility(View.GONE);
        }
        playNextAudio();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideAtOwn() {
        //去掉@自己的
        setVisibility(R.id.tv_at_own, View.GONE);
        // The presenter's @ state and its list of @ users are both cleared, so the prompt does not
        // come back for old mentions.
        presenter.resetAtState();
        presenter.getAtUsers().clear();
    }

    @Override
    public void showMemberGroup(MemberGroup group) {
        // Only enter events are shown, and only when the presenter has not hidden arrival notices.
        if (group.isEnter() && memberComingView != null && !presenter.isComingHidden()) {
            memberComingView.setVisibility(View.VISIBLE);
            memberComingView.setData(group);
        }
    }

    @Override
    public void onUserLongClick(User item) {
        // Input mode is set to mention even when no span is added. A member already mentioned in
        // the box is skipped by id, and new mentions are appended at the end of the text with a
        // space, whatever the cursor position.
        presenter.setInputMode("mention");
        if (item != null && !TextUtils.isEmpty(item.getNickname())) {
            EditText etContent = chatInput.getEtContent();
            MentionSpan[] spans = etContent.getText().getSpans(0, etContent.length(), MentionSpan.class);
            for (MentionSpan span : spans) {
                if (TextUtils.equals(span.getUserId(), String.valueOf(item.getId()))) {
                    return;
                }
            }
            MentionSpan mentionSpan = new MentionSpan(item.getId() + "", item.getNickname());
            Spannable mentionText = mentionSpanHelper.build(mentionSpan);
            // mentionSpanHelper is null until initMentionHelper has run after onAfterCreate.
            chatInput.getEtContent().getText().append(mentionText).append(" ");
        }
    }

    /**
     * 启动猜拳游戏
     */
    public void startGuessingGame() {
        if (FastClick.isFastClick()) {
            return;
        }
        presenter.openWebGame("game/finger");
    }

    // ==================== 消息显示状态控制 ====================

    /**
     * 检查是否可以向下滚动
     *
     * @return false表示可以滚动，true表示已到底部
     */
    public boolean isAtBottom() {
        // canScrollVertically(1) is false when nothing lies below, so true means the list is at
        // the end.
        return !chatRecyclerView.canScrollVertically(1);
    }

    /**
     * 刷新指定位置的消息项
     *
     * @param position 目标位置索引
     */
    @Override
    public void scrollToPosition(int position) {
        // Despite its name, this only rebinds the row at that position and does not move the list.
        chatAdapter.notifyItemChanged(position);
    }

    public void scrollToBottom() {
        // Scrolling happens in two steps: scrollToPosition brings the last row into layout, then,
        // if its view exists, an offset aligns its bottom with the list's bottom. For example, a
        // 1200 px list and a 300 px row give an offset of 900; if the row is not laid out yet,
        // only the first step takes effect.
        int position = presenter.getChats().size() - 1;
        chatRecyclerView.scrollToPosition(position);
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            layoutManager.scrollToPositionWithOffset(position, chatRecyclerView.getMeasuredHeight() - itemView.getMeasuredHeight());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 15 comes from the image picker and sends every picked image; the camera request
        // sends only the first result.
        if (requestCode == 15) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList != null && selectList.size() > 0) {
                presenter.sendImages(selectList);
            }
        } else if (requestCode == PictureSelectUtil.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList == null || selectList.size() <= 0) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            // Built as width "X" height, for example "1080X1920".
            String resolution = localMedia.getWidth() + "X" + localMedia.getHeight();
            presenter.sendImage(localMedia.getPath(), resolution);
        } else if (requestCode == 28) {
            // Request 28 carries its text in the "str" extra and sends it as a type 0 text; an
            // empty value sends nothing.
            String phrase = data.getStringExtra("str");
            if (TextUtils.isEmpty(phrase)) {
                return;
            }
            presenter.sendText(phrase, 0);
        } else if (requestCode == 29) {
            // Request 29 returns the member picked from the list that onGiftSend opens. It becomes
            // selectedUser and reopens the gift panel for that member.
            User user = (User) data.getSerializableExtra("user");
            if (user == null) {
                return;
            }
            selectedUser = user;
            giftView.setUserId(selectedUser.getId(), 0, selectedUser);
            giftView.open();
            giftView.loadData();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // 1. 获取群聊基本信息并验证
        groupChat = (GroupChat) presenter.getArguments().getParam("groupChat", true);
        // Without a groupChat argument the screen cannot work and closes.
        if (groupChat == null) {
            finish();
            return;
        }
        presenter.setGroupChat(groupChat);
        setTopCenterTitle(groupChat);
        // The fortune avatar loads only when the group has a fortune user with a non-empty avatar
        // URL.
        if (groupChat.getFortune_user() != null && !TextUtils.isEmpty(groupChat.getFortune_user().getAvatar_url())) {
            avatarLoader.load(groupChat.getFortune_user().getAvatar_url(), fortuneAvatarView);
        }

        // 2. 初始化礼物面板
        giftView.init(mActivity, presenter.getCurrentMember().getId(), "groupchat", false);

        // 3. 设置聊天适配器
        chatAdapter = new ChatAdapter(getContext(), presenter);
        chatRecyclerView.setAdapter(chatAdapter);

        // 4. 配置输入面板
        chatInput.init(getActivity(), FileUtil.getCachePath());
        chatInput.setMenus(presenter.getMenuItems(), panelItemClickListener);
        chatInput.setHaveSwitchButton(true);
        chatInput.setInputHints("", groupChat.getTop_price_text());
        // The layout listener is added only now, so height changes after setup keep the list at
        // the bottom.
        chatRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
        //开始初始化数据
        presenter.loadInitialData();
        if (chatInput != null && chatInput.getEtContent() != null) {
            // Mention handling is attached in a later UI-thread pass. onUserLongClick uses
            // mentionSpanHelper, so a mention added before this runs finds it null.
            chatInput.getEtContent().post(new Runnable() {
                @Override
                public void run() {
                    initMentionHelper();
                }
            });
        }
    }

    public final void initMentionHelper() {
        // Runs once, as later calls find the helper set; if attach throws, the exception is
        // swallowed and the helper stays assigned.
        if (mentionSpanHelper == null && chatInput.getEtContent() != null) {
            mentionSpanHelper = new MentionSpanHelper();
            mentionSpanHelper.setStyle(MentionStyle.DEFAULT);
            try {
                mentionSpanHelper.attach(chatInput.getEtContent());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreateContent() {
        // This runs before addViewAction and onAfterCreate, which use the views found here.
        loadLayout(R.layout.group_chat_widget_auth);
        chatInput = findViewById(R.id.chat_input);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is turned off, so only pull-to-refresh is active, and it goes to onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        chatRecyclerView = findViewById(R.id.recyclerview);
        // The layout manager is kept so that rows can be looked up by position for spinners, audio
        // icons and offset scrolling.
        chatRecyclerView.setLayoutManager(layoutManager = new ScrollLayoutManager(getContext()));
        giftView = findViewById(R.id.giftview);
        topMessageView = findViewById(R.id.tmv_message_top_view);
        memberComingView = findViewById(R.id.mcv_coming);
        giftComboView = findViewById(R.id.gift_combo_view);
        ImageView giftIcon = findViewById(R.id.iv_gift_group);
        fortuneAvatarView = findViewById(R.id.iv_fortune_avatar);
        AnsenConstraintLayout clFortune = findViewById(R.id.cl_fortune);
    }

    @Override
    public void onDestroy() {
        // The presenter is released first, then each owned view or player. The timer is cancelled
        // so that a pending onFinish does not touch a destroyed banner.
        presenter.release();
        super.onDestroy();
        if (memberComingView != null) {
            memberComingView.release();
        }
        if (topMessageView != null) {
            topMessageView.release();
        }
        if (chatAdapter != null) {
            chatAdapter.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (topCountDownTimer != null) {
            topCountDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The arrival and banner views are released on pause as well, but the pin timer keeps
        // running.
        presenter.pause();
        if (memberComingView != null) {
            memberComingView.release();
        }
        if (topMessageView != null) {
            topMessageView.release();
        }
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        // Pull-to-refresh goes to the presenter; requestDataFinish later stops the spinner.
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 打开相机拍照
     */
    public void openCamera() {
        // Like recording, the camera is blocked during a call; its result comes back in
        // onActivityResult under PictureSelectUtil.REQUEST_CAMERA.
        if (AppConfig2.getInstance().isCalling()) {
            return;
        }
        presenter.setInputType("image");
        PictureSelectUtil.openCamera();
    }

    @Override
    public void refreshList() {
        // 显示“@自己”提示
        setVisibility(R.id.tv_at_own, View.VISIBLE);
    }

    @Override
    public void notifyRangeChanged(int start, int count) {
        // The presenter may call this before onAfterCreate has built the adapter.
        if (chatAdapter == null) {
            return;
        }
        chatAdapter.notifyItemRangeChanged(start, count);
    }

    @Override
    public void showEmptyView() {
        if (chatAdapter != null) {
            chatAdapter.clearAll();
        }
    }

    /**
     * 播放下一个语音消息
     * 用于语音消息连续播放场景
     */
    public final void playNextAudio() {
        // 检查当前播放位置
        if (playingPosition == -1) {
            // Playback continues only from a current position. For example, with six chats and row
            // 2 playing, rows 3 to 5 are scanned for an audio chat with status 2 that was not sent
            // by the user; if row 4 qualifies it plays, and if none does the position resets to
            // -1.
            return;
        }
        // The last row has nothing after it, so playback ends here.
        if (playingPosition >= presenter.getChats().size() - 1) {
            // 已到达最后一条消息,重置播放状态
            playingPosition = -1;
            return;
        }
        // 查找下一条可播放的语音消息
        boolean isFound = false;
        for (int i = playingPosition + 1; i < presenter.getChats().size(); i++) {
            Chat nextChat = presenter.getChat(i);
            if (nextChat != null && nextChat.isAudio()
                    && nextChat.getStatus() == 2
                    && !nextChat.isSelfSend()) {
                MLog.i("rowan", "position:" + i + "layoutManager.findViewByPosition(position):" + layoutManager.findViewByPosition(i));
                // 找到下一条语音消息,开始播放
                playAudio(i, layoutManager.findViewByPosition(i));
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            playingPosition = -1;
        }
    }

    /**
     * 设置顶部中心标题
     * 显示群名称
     *
     * @param chat 群聊对象
     */
    public void setTopCenterTitle(GroupChat chat) {
        setText(R.id.txt_top_center, chat.getName());
    }

    /**
     * 播放语音消息
     * 处理语音文件下载和本地路径转换
     *
     * @param adapterPosition 消息在列表中的位置
     * @param itemView        消息项视图，用于控制加载动画
     */
    public final void playAudio(int adapterPosition, View itemView) {
        // 获取语音消息对象
        Chat chat = presenter.getChat(adapterPosition);
        if (chat == null) {
            return;
        }
        // Stored before the checks below so that notifyItemChanged can replay this row once its
        // download finishes.
        playingPosition = adapterPosition;
        if (!chat.isAudio()) {
            return;
        }
        Audio audio = chat.getAudio();
        if (audio == null) {
            return;
        }
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setPlaybackListener(audioPlayListener);
        }
        if (chat.getStatus() != 10) {
            // Each play attempt sets status 10, and playNextAudio picks only status 2, so a played
            // message is not chosen again for automatic continuation.
            chat.setStatus(10);
        }
        String audioPath = audio.getAudio_url();
        MLog.i("morgan", "文件路径:" + audioPath);
        // 检查音频路径是否有效
        if (TextUtils.isEmpty(audioPath)) {
            showToast("音频附件失效，播放失败！");
            return;
        }
        // 如果是网络音频,检查缓存
        if (audioPath.startsWith("http")) {
            // 检查缓存中是否存在
            if (!presenter.isCached(audioPath)) {
                // 检查是否正在下载
                if (presenter.isDownloading(audioPath)) {
                    return;
                }
                // 显示加载动画
                if (itemView != null && itemView.findViewById(R.id.progress_status) != null) {
                    itemView.findViewById(R.id.progress_status).setVisibility(View.VISIBLE);
                }
                // 开始下载
                presenter.downloadAudio(adapterPosition);

                return;
            }
        }
        // 获取音量动画图标
        AnsenImageView ivImg = itemView != null ? itemView.findViewById(R.id.iv_audio_sound) : null;

        // 处理缓存音频路径
        if (audioPath.startsWith("http")) {
            audioPath = presenter.getCachedAudioPath(audioPath);
        }
        // 开始播放音频
        audioPlayer.play(getContext(), audioPath, null, ivImg, null);
    }

    /**
     * 开启骰子游戏
     */
    public final void startDiceGame() {
        if (FastClick.isFastClick()) {
            return;
        }
        presenter.openWebGame("game/dice");
    }

    /**
     * 延迟滚动到底部
     * 用于键盘弹出/收起、面板切换等场景
     */
    public void scrollToBottomDelayed() {
        // Handler() binds to the calling thread's looper. The 100 ms delay lets the keyboard or
        // panel finish resizing the list before scrolling, so the last row is measured at its new
        // size.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        }, 100);
    }

    @Override
    public void notifyItemChanged(int rowId) {
        // Hides the row's spinner; if the row is still the current playback position, its audio
        // plays now that it has loaded.
        View view = layoutManager.findViewByPosition(rowId);
        if (view != null && view.findViewById(R.id.progress_status) != null)
            view.findViewById(R.id.progress_status).setVisibility(View.GONE);
        if (playingPosition == rowId) {
            playAudio(rowId, view);
        }
    }

    public final void closeInputForNonText(Chat chat) {
        if (chatInput != null){
            // Any non-null chat that is not text collapses the input panel; text chats leave it as
            // it is.
            if (chat != null && !chat.isText()){
                chatInput.showInputPanel(false);
            }
        }
    }

    @Override
    public void onItemClick(int pos, View view) {
        Chat chat = presenter.getChat(pos);
        if (chat == null) {
            return;
        }
        // Audio rows play or start downloading, image rows open the full-screen preview, and other
        // types do nothing.
        if (chat.isAudio()) {
            // Audio taps are ignored during a call, the same check that blocks recording and
            // the camera.
            if (AppConfig2.getInstance().isCalling()) {
                return;
            }
            playAudio(pos, view);
        } else if (chat.isImage()) {
            previewChatImages(pos);
        }
    }

    /**
     * ==================== 3. 礼物面板控制 ====================
     */

    public GiftView.GiftCallback giftViewCallback = new GiftView.GiftCallback() {
        @Override
        public void onRechargeClick(Recharge item) {
            // Opens the recharge dialog for the chosen recharge item.
            RechargeDialog dialog = new RechargeDialog(getContext());
            dialog.setRecharge(item);
            dialog.show();
        }

        @Override
        public void onGiftSend(Gift gift) {
            // The panel closes; with no member picked yet the members list picks one (result 29).
            giftView.setVisibility(View.GONE);
            if (selectedUser == null) {
                presenter.getRouter().openGroupMembers(groupChat.getId(), "gift");
                return;
            }
            // The gift goes to the selected member, tagged with this group's id as a string and
            // the "groupchat" scene.
            giftComboView.sendGift(gift,
                    String.valueOf(groupChat.getId()),
                    "groupchat",
                    selectedUser.getId());
        }
    };

}
