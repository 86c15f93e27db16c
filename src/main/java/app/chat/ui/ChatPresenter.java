/*
 * Drives one chat screen and works on one message list. The list comes from ImManager's local
 * store through reload, which history loads and incoming chat events both call. Outgoing messages
 * are built by newMessage and added to the list directly, so they show before the server answers.
 * Pictures and voice are uploaded first, so the message's extra carries the file URL before send
 * runs. The constructor subscribes to ImManager's chat and interaction events, and destroy must be
 * called to unsubscribe. Set the user id before loadData or loadMessages, since both read it.
 */
package app.chat.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.ChatSendP;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.event.EventHub;
import app.event.EventListener;
import base.BasePresenter;
import data.DataManager;
import im.ImManager;
import menu.ChatMenuItem;
import ui.BaseView;

/**
 * One chat with one user (or with the system, ids 1 and 2): its messages from the local tables,
 * sending through ImManager, the other side's messages as they are pulled, and the older ones
 * from the server.
 */
public class ChatPresenter extends BasePresenter implements EventListener {

    /** How a location or a WeChat number is handed over in a chat. */
    public static final String LOCATION = "我的位置：", WECHAT = "我的微信号：";

    /** Messages further apart than this (seconds) get a time line. */
    private static final long TIME_GAP = 5 * 60;

    private final ChatView view;
    /**
     * The peer's id, or 1 or 2 for the system chats; loads, sends and the event filter all read
     * it.
     */
    private int userId;
    /**
     * Null until loadData's answer arrives; dial does nothing while it is null.
     */
    private User chatUser;
    private UserDynamic newestFeed;
    /**
     * Replaced as a whole by reload, so a list taken earlier from getMessages goes stale after a
     * reload; sends and uploads append to the current one.
     */
    private List<ChatMsgDM> messages = new ArrayList<>();
    private final List<ChatMenuItem> menus = new ArrayList<>();

    public ChatPresenter(ChatView view) {
        this.view = view;
        menus.add(new ChatMenuItem("guessing_game", "猜拳"));
        menus.add(new ChatMenuItem("dice", "摇骰子"));
        // Both subscriptions stay active until destroy unregisters this presenter.
        EventHub.getInstance().register(ChatPresenter.class, ImManager.EVENT_CHAT, false, this);
        EventHub.getInstance().register(ChatPresenter.class, ImManager.EVENT_INTERACTION, false, this);
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        EventHub.getInstance().unregister(this);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The system chats: 1 the system's notices, 2 the assistant.
     */
    public void setChatType(int type) {
        setUserId(type);
    }

    public List<ChatMenuItem> getMenus() {
        return menus;
    }

    public User getChatUser() {
        return chatUser;
    }

    public User getUser() {
        return getCurrentUser();
    }

    public void setNewestFeed(UserDynamic newestFeed) {
        this.newestFeed = newestFeed;
    }

    /**
     * The peer's profile, for the title.
     */
    public void loadData() {
        // The id is captured so that an answer arriving after setUserId switched chats is dropped
        // instead of showing the wrong profile.
        final int id = userId;
        HttpClient.post("/api/chat/user_info", User.class, new RequestDataCallback<User>(false, false, this) {
            @Override
            public void dataCallback(User user) {
                super.dataCallback(user);
                if (user == null || !user.isErrorNone() || id != userId) {
                    return;
                }
                chatUser = user;
                ImManager.getInstance().savePeer(user);
                view.showUserInfo(user);
            }
        }, "user_id", id);
    }

    public void initData() {
        loadData();
    }

    public void resume() {
        ImManager.getInstance().setOpenChat(userId);
    }

    /**
     * The kept messages, then a pull for new ones.
     */
    public void loadMessages(boolean first) {
        // Marks this chat as the open one, the same as resume does.
        ImManager.getInstance().setOpenChat(userId);
        reload();
        view.setLoadingState(false, true);
        ImManager.getInstance().start();
        // With first true the manager is only started; later calls also pull new messages at once.
        if (!first) {
            ImManager.getInstance().pull();
        }
    }

    private void reload() {
        // Every reload also marks the chat read in ImManager, so redrawing after an event clears
        // the unread state too.
        messages = ImManager.getInstance().loadMessages(userId);
        ImManager.getInstance().markRead(userId);
    }

    /**
     * Older messages from the server, before the oldest one here.
     */
    public void loadHistory() {
        // The first message with a non-empty id is taken as the oldest server message; messages
        // not yet sent have no id and are skipped, and with no such message beforeId stays null.
        String beforeId = null;
        for (ChatMsgDM msg : messages) {
            if (!TextUtils.isEmpty(msg.getId())) {
                beforeId = msg.getId();
                break;
            }
        }
        ImManager.getInstance().loadHistory(userId, beforeId, new RequestDataCallback<Integer>() {
            @Override
            public void dataCallback(Integer count) {
                // The list is reread only when at least one older message arrived;
                // requestDataFinish runs whatever the count, including null.
                if (count != null && count > 0) {
                    reload();
                    view.setLoadingState(true, false);
                }
                view.requestDataFinish();
            }
        });
    }

    @Override
    public void onUpdate(int type) {
    }

    @Override
    public void onEvent(String event, List data) {
        // Items are cast without checks, so interaction events must carry only InterAction objects
        // and chat events only ChatMsgDM objects.
        if (ImManager.EVENT_INTERACTION.equals(event)) {
            for (Object item : data) {
                if (((InterAction) item).getUser_id() == userId) {
                    view.showInteraction((InterAction) item);
                }
            }
            return;
        }
        // One message for this peer is enough, since reload rereads the whole list; the loop then
        // stops.
        for (Object item : data) {
            if (((ChatMsgDM) item).getUserId() == userId) {
                reload();
                view.setTyping(false);
                return;
            }
        }
    }

    public List<ChatMsgDM> getMessages() {
        return messages;
    }

    public ChatMsgDM getMessage(int position) {
        // Out-of-range positions give null instead of throwing, which resend, updateMessage and
        // onAvatarClick rely on.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    public List<ChatMsgDM> getImageMessages() {
        // A new list on each call, in message order, so its positions differ from those of
        // getMessages.
        List<ChatMsgDM> images = new ArrayList<>();
        for (ChatMsgDM msg : messages) {
            if (msg.isImage()) {
                images.add(msg);
            }
        }
        return images;
    }

    public boolean isShowTime(int position) {
        // created_at is in seconds, so with TIME_GAP of 300, messages at 1000 and 1301 get a time
        // line and messages at 1000 and 1300 do not; the first row always gets one.
        return position == 0 || messages.get(position).getCreated_at() - messages.get(position - 1).getCreated_at() > TIME_GAP;
    }

    /**
     * No read receipts come from the server, so no row shows one.
     */
    public int getLastReadPosition() {
        return -1;
    }

    public boolean isLongClickDisabled() {
        return false;
    }

    /**
     * A message of the logged-in user to the user's chat, not yet sent.
     */
    public static ChatMsgDM newMessage(int userId, String type, String content, Object extra) {
        ChatMsgDM msg = new ChatMsgDM();
        // The peer's id serves as both the chat key and the receiver; the sender is the logged-in
        // user.
        msg.setUserId(userId);
        msg.setReceiver_id(userId);
        msg.setSender_id(BaseRuntimeData.getInstance().getUser().getId());
        msg.setType(type);
        msg.setContent(content);
        msg.setExtra(extra == null ? null : ChatMsgDM.toExtra(extra));
        // Seconds, the unit isShowTime compares against TIME_GAP.
        msg.setCreated_at(System.currentTimeMillis() / 1000);
        return msg;
    }

    /**
     * Shows the message at once and then as the server answers.
     */
    private void send(ChatMsgDM msg) {
        // A message sent again by resend or by upload is already in the list and is not added a
        // second time.
        if (!messages.contains(msg)) {
            messages.add(msg);
        }
        ImManager.getInstance().send(msg, new RequestDataCallback<ChatMsgDM>() {
            @Override
            public void dataCallback(ChatMsgDM sent) {
                // Status -1 marks a failed send, the only status resend acts on.
                if (sent.getStatus() == -1) {
                    view.showToast("发送失败");
                }
                view.setTyping(false);
            }
        });
        view.setLoadingState(false, true);
    }

    public void sendText(String content) {
        // Null, empty and whitespace-only text is dropped, but text that is sent keeps its spaces.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        send(newMessage(userId, ChatMsgDM.TYPE_TEXT, content, null));
        view.showEmpty();
    }

    public void sendLocation(String address) {
        if (!TextUtils.isEmpty(address)) {
            sendText(LOCATION + address);
        }
    }

    public void sendWechat(String number) {
        if (!TextUtils.isEmpty(number)) {
            sendText(WECHAT + number);
        }
    }

    /**
     * 15 the guessing game, 16 the dice; the server plays the game and tells the result.
     */
    public void sendGame(int game) {
        // Any value other than 15 sends the dice.
        send(newMessage(userId, game == 15 ? ChatMsgDM.TYPE_GAME_FINGER : ChatMsgDM.TYPE_GAME_DICE, "", null));
    }

    public void sendImages(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            // The real path wins when it is non-empty; otherwise the media's path is used.
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            sendImage(path, media.getWidth(), media.getHeight());
        }
    }

    /**
     * @param wh the size as "WIDTHXHEIGHT"
     */
    public void sendCameraImage(String path, String wh) {
        int width = 0;
        int height = 0;
        // For example "640X480" gives 640 and 480; a lowercase x, a missing part or any non-digit
        // leaves both at 0.
        String[] parts = wh == null ? new String[0] : wh.split("X");
        if (parts.length == 2 && TextUtils.isDigitsOnly(parts[0]) && TextUtils.isDigitsOnly(parts[1])
                && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            width = Integer.parseInt(parts[0]);
            height = Integer.parseInt(parts[1]);
        }
        sendImage(path, width, height);
    }

    private void sendImage(String path, int width, int height) {
        // The Image starts with only the local path and size; upload adds the URL.
        ChatMsgDM msg = newMessage(userId, ChatMsgDM.TYPE_IMAGE, "", new Image(path, null, width, height));
        upload(msg, path);
    }

    public void sendAudio(String path, long seconds) {
        // The duration is cut to whole seconds, and the Audio starts out holding the local path.
        ChatMsgDM msg = newMessage(userId, ChatMsgDM.TYPE_AUDIO, "", new Audio(path, (int) seconds));
        upload(msg, path);
    }

    /**
     * Uploads the message's file, puts its URL into the message and sends it.
     */
    private void upload(final ChatMsgDM msg, final String path) {
        // Added and shown before the upload so the user sees it at once; a message uploaded again
        // by resend is already in the list.
        if (!messages.contains(msg)) {
            messages.add(msg);
            view.setLoadingState(false, true);
        }
        ImManager.getInstance().upload(path, new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String url) {
                // A null URL fails the message with status -1 and sends nothing, so resend can
                // upload it again.
                if (url == null) {
                    msg.setStatus(-1);
                    view.showToast("发送失败");
                    view.setTyping(false);
                    return;
                }
                // A picture keeps its local path, its size and the new URL, while voice swaps its
                // local path for the URL; resend relies on that when it checks whether a voice URL
                // starts with http.
                if (msg.isImage()) {
                    Image image = msg.getImage();
                    msg.setExtra(ChatMsgDM.toExtra(new Image(path, url, image.getWidth(), image.getHeight())));
                } else {
                    msg.setExtra(ChatMsgDM.toExtra(new Audio(url, msg.getAudio().getDuration())));
                }
                send(msg);
            }
        });
    }

    /**
     * Sends a failed message again; a picture or voice that never reached the server is uploaded
     * again first.
     */
    public void resend(int position) {
        ChatMsgDM msg = getMessage(position);
        // Only failed messages (status -1) at a valid position are sent again.
        if (msg == null || msg.getStatus() != -1) {
            return;
        }
        // A picture with no preview URL is uploaded again from its local path, and so is a voice
        // whose path is still local.
        if (msg.isImage() && TextUtils.isEmpty(msg.getImage().getPreview_url())) {
            upload(msg, msg.getImage().getLocal_url());
        } else if (msg.isAudio() && !msg.getAudio().getAudio_url().startsWith("http")) {
            upload(msg, msg.getAudio().getAudio_url());
        } else {
            send(msg);
        }
    }

    public void updateMessage(int position) {
        ChatMsgDM msg = getMessage(position);
        if (msg != null && msg.get_id() != null) {
            ImManager.getInstance().updateMessage(msg);
        }
    }

    /**
     * Tells the peer that the user is writing ("text"), recording ("audio") or taking a picture.
     */
    public void startInput(String type) {
        // 1 starts and 0 stops the status for the given type.
        ImManager.getInstance().sendInputStatus(userId, type, 1);
    }

    public void stopInput(String type) {
        ImManager.getInstance().sendInputStatus(userId, type, 0);
    }

    /**
     * Dials the peer through the server and then starts the call.
     *
     * @param type  "audio" or "video"
     * @param price "1" when the user confirmed the peer's charge, else null
     */
    public void dial(final String type, String price) {
        // Captured so the call starts with the profile that was shown when dialing, even if it
        // changes meanwhile.
        final User user = chatUser;
        if (user == null) {
            return;
        }
        DataManager.getCallApi().dial(userId, type, price, new RequestDataCallback<BaseProtocol>(false, true, this) {
            @Override
            public void dataCallback(BaseProtocol p) {
                super.dataCallback(p);
                // The call starts only after the server accepted the dial.
                if (p != null && p.isErrorNone()) {
                    DataManager.getCallController().startCall(user, type, "chat");
                }
            }
        });
    }

    public void onItemClick(View view, int position) {
        this.view.onMessageClick(view, position);
    }

    public void onAvatarClick(int position) {
        ChatMsgDM msg = getMessage(position);
        // Only avatars on the peer's messages react.
        if (msg != null && !msg.isSelfSend()) {
            view.onUserClick(position);
        }
    }

    public void onMenuClick(String action, ChatMsgDM msg) {
        if ("copy".equals(action)) {
            ClipboardManager cm = (ClipboardManager) RuntimeData.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(msg.getTextContent());
        } else if ("recall".equals(action)) {
            ImManager.getInstance().recall(msg, new RequestDataCallback<ChatSendP>(false, true, this) {
                @Override
                public void dataCallback(ChatSendP p) {
                    super.dataCallback(p);
                    // The view is refreshed after a recall whatever the answer.
                    view.setLoadingState(false, false);
                }
            });
        }
    }

    public void showGifts() {
        view.showGifts();
    }

    public void openUrl(String url) {
        getRouter().openUrl(url, true);
    }
}
