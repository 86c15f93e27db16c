/*
 * A chat screen widget that shows one conversation's messages in a list, with an optional input
 * bar, and hands every user action to a ChatPresenter. The presenter reports back through the
 * ChatView callbacks, which rebuild the ChatMsgAdapter and keep the list scrolled to the newest
 * message. Setup runs in order: onCreateContent finds the views, onAfterCreate reads the chat type
 * and creates the adapter, and addViewAction attaches the input listeners. The playingPosition and
 * audioPlayer fields are shared by playAudio, playNextAudio and the playback listener, so received
 * voice messages play one after another. Picture picker and camera results come back through
 * onActivityResult.
 */
package com.cyretor.chat.system;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import audio.AudioPlayer;
import audio.RecordListener;

import config.AppConfig2;

import download.DownloadCallback;

import app.chat.ui.ChatMsgAdapter;
import app.chat.ui.ChatPresenter;
import app.chat.ui.ChatView;

import com.ansen.chatinput.ChatInput2;
import com.app.activity.BaseWidget;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.User;
import com.app.util.FileUtil;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.util.SoundManager;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.cyretor.view.ScrollLayoutManager;

import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import menu.ChatMenuItem;

import permission.PermissionChecker;
import permission.PermissionDialogHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import util.FastClick;

/**
 * Serves as the ChatView for ChatPresenter and as the click listener for the top-left back view.
 * onAfterCreate and the listeners read the presenter field directly, so getPresenter must have run
 * before them.
 */
public class AuthSystemChatWidget extends BaseWidget implements ChatView, View.OnClickListener {
    public RecyclerView recyclerView;
    public ScrollLayoutManager layoutManager;
    public ChatInput2 chatInput;
    public ChatPresenter presenter;
    public ChatMsgAdapter adapter;
    /**
     * Adapter position of the audio message being loaded or played; -1 means none, and
     * playNextAudio stops chaining when it sees -1.
     */
    public int playingPosition = -1;
    public AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * Holds seconds, not milliseconds, of the last typing report. It starts at 0, so the first
     * text change always reports.
     */
    public long lastSendTime;


    public AuthSystemChatWidget(Context context) {
        super(context);
    }

    public AuthSystemChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthSystemChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public Presenter getPresenter() {
        // Created lazily so the same presenter instance is returned on every call.
        if (presenter == null) {
            presenter = new ChatPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.system_auth_chat_widget);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);
        chatInput = findViewById(R.id.chat_input);
        recyclerView = findViewById(R.id.recyclerview);
        // Kept in a field so scrolling can be switched off while a panel is open, and so
        // scrollToBottom can scroll to a position with an offset.
        recyclerView.setLayoutManager(layoutManager = new ScrollLayoutManager(getContext()));
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a height change starts the delayed scroll to the bottom, for example when the
            // keyboard or a panel resizes the list; width-only layout changes are ignored.
            if (bottom - top != oldBottom - oldTop) {
                refreshScrollLater();
            }
        }
    };

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        String type = getParamStr();
        // A missing type closes the screen.
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        // The type must be numeric, because Integer.parseInt throws on other text. The presenter
        // gets the type before the adapter, the menus and the first load use it.
        presenter.setChatType(Integer.parseInt(type));
        adapter = new ChatMsgAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        chatInput.init(
                getActivity(),
                FileUtil.getCachePath());
        // itemClickListener indexes presenter.getMenus() by position, so it relies on the same
        // list and order given here.
        chatInput.setMenus(presenter.getMenus(), itemClickListener);

        // The input bar is only shown for chat type 2
        if (!TextUtils.equals(String.valueOf(2), type)) {
            setVisibility(chatInput, View.GONE);
        }
        presenter.initData();
        presenter.loadMessages(true);

    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        chatInput.setVoiceListener(voiceListener);
        chatInput.setCallback(inputCallback);

    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Menu types other than the two listed do nothing.
            ChatMenuItem item = presenter.getMenus().get(position);
            String type = item.getType();
            if (TextUtils.equals("guessing_game", type)) {
                startGuessingGame();
            } else if (TextUtils.equals("dice", type)) {
                startDice();
            }
        }
    };

    /**
     * 发起猜拳游戏
     */
    public void startGuessingGame() {
        // FastClick drops repeated taps; the value passed to sendGame selects the game.
        if (FastClick.isFastClick()) {
            return;
        }
        presenter.sendGame(15);
    }

    /**
     * 发起摇色子游戏
     */
    public final void startDice() {
        if (FastClick.isFastClick()) {
            return;
        }

        presenter.sendGame(16);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_top_left) {
            finish();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends the pull-to-refresh spinner that onRefresh started through loadHistory.
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showUserInfo(User friendInfo) {
        setText(R.id.txt_top_center, friendInfo.getNickname());
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        // Registers this widget as the back view's listener; onClick reacts only to that view's
        // id.
        setViewOnClick(R.id.view_top_left, this);
    }

    @Override
    public void setLoadingState(boolean isLoading, boolean isTop) {
        // Rebuilds the adapter's data before redrawing. When isTop is true the list jumps to the
        // newest message, wherever the user was reading.
        if (adapter != null) {
            adapter.refreshChatListDM();
            adapter.refresh();
        }
        if (isTop) {
            scrollToBottom();
        }
    }

    @Override
    public void setTyping(boolean isTyping) {
        if (adapter != null) {
            adapter.refreshChatListDM();
            adapter.refresh();
        }
        // Follows the new content only if the list was already at the bottom, so a user reading
        // older messages keeps their place.
        if (isAtBottom()) {
            scrollToBottom();
        }

    }

    public boolean isAtBottom() {
        // canScrollVertically(1) is false when nothing more can scroll downward, which means the
        // list is at the bottom.
        return !recyclerView.canScrollVertically(1);
    }

    @Override
    public void showToast2(String content) {
    }

    public void refreshScrollLater() {
        // The 100 ms delay lets the list settle at its new height before setLoadingState(false,
        // true) refreshes it and scrolls to the bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingState(false, true);
            }
        }, 100);
    }

    public void scrollToBottom() {
        // Scrolls in two steps. The first call brings the last item to the top so it gets laid
        // out. If its view then exists, the offset list height minus item height lines its bottom
        // up with the list's bottom; for a 1000 px list and a 200 px item the offset is 800. If
        // the view is not laid out, only the first scroll happens.
        int position = presenter.getMessages().size() - 1;
        layoutManager.scrollToPositionWithOffset(position, 0);
        View view = layoutManager.findViewByPosition(position);
        MLog.i("rowan", "target:" + view + " position:" + position);
        if (view != null) {
            int top = recyclerView.getMeasuredHeight() - view.getMeasuredHeight();
            layoutManager.scrollToPositionWithOffset(position, top);
        }
    }

    @Override
    public void onMessageClick(View view, int position) {
        ChatMsgDM msgDM = presenter.getMessage(position);
        if (msgDM.isAudio()) {
            // Audio taps are ignored during a call; image taps open the preview, and other message
            // types do nothing.
            if (AppConfig2.getInstance().isCalling()) {
                return;
            }
            playAudio(position, view);
        } else if (msgDM.isImage()) {
            showImagePreview(position);
        }

    }

    public ChatInput2.InputCallback inputCallback = new ChatInput2.InputCallback() {
        @Override
        public void onPanelClick(View view) {
            // Opening the emoticon panel counts as text input. Scrolling stays off while a panel
            // is open until onPanelHide turns it back on.
            if (view.getId() == R.id.el_emoticon_panel) {
                presenter.startInput("text");
            }
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(false);
            }
            refreshScrollLater();
        }

        @Override
        public void onImageClick() {
            PictureSelectUtil.selectImage(1, true, false, false, 15);
        }

        @Override
        public void onTextInput() {
            presenter.startInput("text");
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(false);
            }
            refreshScrollLater();
        }

        @Override
        public void onTextSend(int type, String content) {
            // FastClick drops quick repeated sends.
            if (FastClick.isFastClick()) {
                return;
            }
            presenter.sendText(content);
        }

        @Override
        public void onMoreClick() {

        }

        @Override
        public void onPanelHide() {
            // Turns scrolling back on 200 ms after the panel hides.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null) {
                        layoutManager.setScrollEnabled(true);
                    }
                }
            }, 200);
        }

        @Override
        public void onEmoticonClick() {
            // The emoticon button opens the camera.
            onCameraClick();
        }

        @Override
        public void onTextChanged(CharSequence content) {
            // Report the typing state at most once every 5 seconds
            long curTime = System.currentTimeMillis() / 1000;
            // For example, with lastSendTime 100, a change at second 103 is skipped, and a change
            // at 105 reports and sets lastSendTime to 105.
            if (curTime - lastSendTime >= 5) {
                lastSendTime = curTime;
                presenter.startInput("text");
            }
        }
    };

    public void onCameraClick() {
        // The camera is blocked during a call; the "image" input state is reported before the
        // camera opens.
        if (AppConfig2.getInstance().isCalling()) {
            return;
        }
        presenter.startInput("image");
        PictureSelectUtil.openCamera();

    }

    public final void showImagePreview(int position) {
        if (chatInput != null) {
            chatInput.hidePanel();
        }
        // Builds a preview list of all image messages and finds the tapped one by id; if no id
        // matches, the preview starts at index 0. Each entry uses big_url when it is present and
        // local_url otherwise, always typed as image/jpeg.
        List<ChatMsgDM> msgs = presenter.getImageMessages();
        int index = 0;
        MLog.i("rowan", "图片数量:" + msgs.size());
        List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < msgs.size(); i++) {
            if (TextUtils.equals(msgs.get(i).getId(), presenter.getMessage(position).getId())) {
                index = i;
            }

            LocalMedia media = new LocalMedia();
            media.setMimeType("image/jpeg");
            if (!TextUtils.isEmpty(msgs.get(i).getImage().getBig_url())) {
                media.setPath(msgs.get(i).getImage().getBig_url());
            } else {
                media.setPath(msgs.get(i).getImage().getLocal_url());
            }
            MLog.i("rowan", "url:" + msgs.get(i).getImage().getBig_url());
            selectList.add(media);
        }

        PictureSelectUtil.preview(index, selectList);
    }


    public final void playAudio(final int position, View view) {
        final ChatMsgDM msg = presenter.getMessage(position);
        // Null and non-audio positions are ignored. playingPosition is set before the file loads,
        // so setPageState and playNextAudio treat this message as the current one.
        if (msg == null || !msg.isAudio()) {
            return;
        }
        playingPosition = position;
        audioPlayer.setPlaybackListener(playbackListener);
        // The callback runs its playback step through post on the view's thread. An empty path
        // goes to the failure path. Status 10 is set and saved through updateMessage only once,
        // and the row is redrawn.
        DownloadCallback play = (path, result) -> post(() -> {
            if (TextUtils.isEmpty(path)) {
                onAudioLoadFailed(position);
                return;
            }
            if (msg.getStatus() != 10) {
                msg.setStatus(10);
                presenter.updateMessage(position);
                adapter.refreshItem(position);
            }
            audioPlayer.play(getContext(), path, null, null, null);
        });
        String url = msg.getAudio().getAudio_url();
        // The "http" prefix also matches https URLs, which are downloaded first; any other value
        // is passed directly to the callback as a local path.
        if (url.startsWith("http")) {
            DownloadUtil.load(url, play);
        } else {
            play.weexCallback(url, null);
        }
    }


    @Override
    public void onAudioLoadFailed(int position) {
        showToast("加载失败，请重试！");
        // The spinner is hidden only if the row is on screen, then playback moves on so a single
        // failure does not stop the chain.
        final View target = layoutManager.findViewByPosition(position);
        if (target != null && target.findViewById(R.id.progress_status) != null) {
            target.findViewById(R.id.progress_status).setVisibility(View.GONE);
        }
        playNextAudio();
    }

    @Override
    public void setPageState(int position) {
        // Hides the row's spinner, and retries playback if the row is the message waiting to play.
        final View target = layoutManager.findViewByPosition(position);
        if (target != null && target.findViewById(R.id.progress_status) != null) {
            target.findViewById(R.id.progress_status).setVisibility(View.GONE);
        }
        if (playingPosition == position) {
            playAudio(position, target);
        }
    }

    /**
     * Plays the next received audio message after the current one, if any.
     */
    public final void playNextAudio() {
        if (playingPosition == -1) {
            return;
        }
        // At or past the last message there is nothing to chain, so the chain state resets to -1.
        if (playingPosition >= presenter.getMessages().size() - 1) {
            playingPosition = -1;
            return;
        }
        boolean playNext = false;
        // Picks the first later message that is audio, has status 2 and was not sent by this user.
        // For example, while playing 3, with 4 text, 5 own audio and 6 received audio at status 2,
        // it plays 6. If nothing matches, playingPosition goes back to -1.
        for (int nextIndex = playingPosition + 1; nextIndex < presenter.getMessages().size(); nextIndex++) {
            if (presenter.getMessage(nextIndex).isAudio() && presenter.getMessage(nextIndex).getStatus() == 2 && !presenter.getMessage(nextIndex).isSelfSend()) {
                MLog.i("tavio", "position:" + nextIndex + "layoutManager.findViewByPosition(position):" + layoutManager.findViewByPosition(nextIndex));
                playAudio(nextIndex, layoutManager.findViewByPosition(nextIndex));
                playNext = true;
                break;
            }
        }
        if (!playNext) {
            playingPosition = -1;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatInput != null) {
            // The input bar sees every touch before normal dispatch.
            chatInput.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    AudioPlayer.PlaybackListener playbackListener = new AudioPlayer.PlaybackListener() {
        @Override
        public void onError(String error) {
            SoundManager.getInstance().resetLevel();
            // Clearing playingPosition stops the chain after a playback error.
            playingPosition = -1;
            showToast("---" + error);
        }

        @Override
        public void onPlay() {
            SoundManager.getInstance().setAudioLevel(2);
            MLog.i("linnea", "开启播放动画");
        }

        @Override
        public void onProgress(int count) {

        }

        @Override
        public void onPlayEnded() {
            SoundManager.getInstance().resetLevel();
            // Finishing one clip starts the search for the next one.
            playNextAudio();
            MLog.i("linnea", "结束播放动画");
        }

        @Override
        public void onStop() {

        }
    };


    public RecordListener voiceListener = new RecordListener() {
        @Override
        public void onSlideIn() {
        }

        @Override
        public boolean canRecord() {
            // Recording is refused during a call.
            return !AppConfig2.getInstance().isCalling();
        }

        @Override
        public boolean checkPermission() {
            // Returns true when the microphone permission is missing, after showing the request
            // dialog, and false when it is granted.
            if (!PermissionChecker.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                PermissionDialogHelper.getInstance().requestPermission(null);
                return true;
            }
            return false;
        }

        @Override
        public void onPrepare() {
            presenter.startInput("audio");
            // Stops any playing clip so playback and recording do not overlap.
            if (audioPlayer != null) audioPlayer.stop();
        }

        @Override
        public void onPressDown() {
        }

        @Override
        public void onSlideOut() {
        }

        @Override
        public void onMessage(String msg) {
            showToast(msg);
        }

        @Override
        public void onFinish(String file, long duration) {
            MLog.i("rowan", "录音完成");
            // Ends the "audio" input that onPrepare started.
            presenter.stopInput("audio");
            presenter.sendAudio(file, duration);
        }

        @Override
        public void onTooShort() {
            MLog.i("rowan", "录音时间太短了。。。");
        }

        @Override
        public void onCancel() {
            // A cancelled recording also closes the "audio" input state that onPrepare opened.
            presenter.stopInput("audio");
        }

        @Override
        public void onError(String error) {
            MLog.i("rowan", "录音出错啦!");
            showToast(R.string.record_error);
            presenter.stopInput("audio");
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picker or camera results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // This code matches the last argument passed to selectImage in onImageClick.
            case 15:
                List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Sends every picked image in one call.
                    presenter.sendImages(selectList);
                }
                break;
            case PictureSelectUtil.REQUEST_CAMERA:
                List<LocalMedia> selectList2 = PictureSelectUtil.getSelectResult(data);
                if (selectList2 != null && selectList2.size() > 0) {
                    // Only the first camera result is used; the resolution string is width "X"
                    // height, such as 1080X1920.
                    LocalMedia media = selectList2.get(0);
                    String resolution = media.getWidth() + "X" + media.getHeight();
                    presenter.sendCameraImage(media.getPath(), resolution);
                }
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout event) {
        // Pull-to-refresh loads older messages; requestDataFinish stops the spinner afterwards.
        presenter.loadHistory();
    }

    @Override
    public void refreshItem(int position) {
        adapter.refreshItem(position);
    }

    @Override
    public void showEmpty() {
        // Empties the input bar's text.
        chatInput.setContent("");
    }

    @Override
    public void removeChat(Chat chat) {

    }

    @Override
    public void showGifts() {

    }

    @Override
    public void showInteraction(InterAction interAction) {

    }

    @Override
    public void showFeedback(int count) {

    }

    @Override
    public void updateItem(int position, int count) {

    }
}
