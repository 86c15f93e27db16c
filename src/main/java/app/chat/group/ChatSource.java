/*
 * setGroupChat has to come first. loadInitialData tells the server about the entry, then loads the
 * newest messages and records the last id, which pull needs before it asks for anything. resume
 * schedules pull every three seconds on the main handler, and pause stops it. refresh puts older
 * pages at the front. A sent message goes into the list at once; when the server answers, it gets
 * the server's id and time, or it is removed on failure. Pictures and voices are uploaded before
 * they are sent. The chats list is the one ChatAdapter binds and clears, and the ids in it keep
 * server answers from adding a message twice.
 */
package app.chat.group;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.GroupMember;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.User;
import com.app.util.DownloadUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import base.BasePresenter;
import base.ParamHolder;
import data.DataManager;
import data.GroupChatService;
import im.ImManager;
import menu.ChatMenuItem;
import ui.BaseView;

/**
 * One group chat: the newest messages from the server, the new ones pulled every few seconds while
 * the screen shows, older ones on pull-down, sending (text, mentions, pictures, voices, games,
 * pinned messages), the members' cards and forbidding, and the voices fetched for playing.
 */
public class ChatSource extends BasePresenter {

    /**
     * The delay between pulls, and also before the first pull after resume.
     */
    private static final long PULL_INTERVAL = 3000;

    private final GroupChatView view;
    private final GroupChatService service = DataManager.getGroupChatService();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Oldest first: new messages go to the end, older pages to the front.
     */
    private final List<Chat> chats = new ArrayList<>();
    private final List<ChatMenuItem> menuItems = new ArrayList<>();
    /** The senders of the messages that mention the user, not looked at yet. */
    private final Set<Integer> atUsers = new HashSet<>();
    /**
     * Maps a remote voice URL to a local file; filled after the user's own voice is uploaded and
     * after a download, and read by isCached and getCachedAudioPath.
     */
    private final Map<String, String> audioCache = new ConcurrentHashMap<>();
    /**
     * URLs with a download running; each is removed when its download ends, whether it worked or
     * not.
     */
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private GroupChat groupChat;
    /**
     * An empty member until the enter request answers with one.
     */
    private GroupMember currentMember = new GroupMember();
    /**
     * The id of the newest message known; it is null until the first history answer, and pull does
     * nothing while it is null.
     */
    private String lastId;
    private boolean polling;
    /**
     * True while a pull request is out, so the timer does not start a second one.
     */
    private boolean pulling;
    /**
     * The index in chats of the latest message that mentions the user, or -1 when there is none.
     */
    private int atOwnPosition = -1;
    private String inputType;

    private final Runnable pullTask = new Runnable() {
        @Override
        public void run() {
            pull();
            // Reposts itself after each run, so it repeats every PULL_INTERVAL until pause removes
            // it.
            handler.postDelayed(this, PULL_INTERVAL);
        }
    };

    public ChatSource(GroupChatView view) {
        this.view = view;
        // The input panel's extra actions, each a key and its label.
        menuItems.add(new ChatMenuItem("image", "相册"));
        menuItems.add(new ChatMenuItem("camera", "拍照"));
        menuItems.add(new ChatMenuItem("guessing_game", "猜拳"));
        menuItems.add(new ChatMenuItem("dice", "摇骰子"));
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public GroupChatView getView() {
        return view;
    }

    public ParamHolder getArguments() {
        return getRouter().getParamHolder();
    }

    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
    }

    public GroupChat getGroupChat() {
        return groupChat;
    }

    public List<ChatMenuItem> getMenuItems() {
        return menuItems;
    }

    public GroupMember getCurrentMember() {
        return currentMember;
    }

    public User getSelfUser() {
        return getCurrentUser();
    }

    public List<Chat> getChats() {
        return chats;
    }

    public Chat getChat(int position) {
        // Null for any position outside the list.
        return position >= 0 && position < chats.size() ? chats.get(position) : null;
    }

    /** Everyone but the user can be mentioned. */
    public boolean isMentionable(int userId) {
        // False when there is no current user.
        return getSelfUser() != null && userId != getSelfUser().getId();
    }

    public int getAtOwnPosition() {
        return atOwnPosition;
    }

    public void resetAtState() {
        atOwnPosition = -1;
    }

    public Set<Integer> getAtUsers() {
        return atUsers;
    }

    public boolean isComingHidden() {
        return false;
    }

    /**
     * Tells the server that the user opened the group (the others see it come in), then the newest
     * messages; pulling starts after them.
     */
    public void loadInitialData() {
        // The history is requested whatever enter answers; enter only decides currentMember or a
        // toast.
        service.enter(groupChat.getId(), new RequestDataCallback<GroupChatP>() {
            @Override
            public void dataCallback(GroupChatP p) {
                if (p != null && p.isErrorNone() && p.getMember() != null) {
                    currentMember = p.getMember();
                } else if (p != null && !TextUtils.isEmpty(p.getError_reason())) {
                    view.showToast(p.getError_reason());
                }
                service.history(groupChat.getId(), null, new RequestDataCallback<GroupChatP>() {
                    @Override
                    public void dataCallback(GroupChatP p) {
                        // Stops on what checkCallbackData rejects and on an error answer, leaving
                        // the list as it was.
                        if (!checkCallbackData(p, true) || !p.isErrorNone()) {
                            return;
                        }
                        // Cleared first, so calling this again replaces the list instead of
                        // doubling it.
                        chats.clear();
                        for (Chat chat : p.getChats()) {
                            received(chat);
                            chats.add(chat);
                        }
                        // From here on, pull asks for what came after this id.
                        lastId = p.getLast_id();
                        view.dataChanged(true, true);
                        // onChatAdded is told about every loaded message, after the list has
                        // changed.
                        for (Chat chat : chats) {
                            view.onChatAdded(chat, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Status 1 for the user's own messages, 2 for others' voices (ChatAdapter shows the read mark
     * for those), and 10 for everything else.
     */
    private void received(Chat chat) {
        if (chat.isSelfSend()) {
            chat.setStatus(1);
        } else {
            chat.setStatus(chat.isAudio() ? 2 : 10);
        }
    }

    public void resume() {
        // The flag keeps a second resume from scheduling the task twice; the first pull comes
        // after PULL_INTERVAL, not at once.
        if (!polling) {
            polling = true;
            handler.postDelayed(pullTask, PULL_INTERVAL);
        }
    }

    public void pause() {
        polling = false;
        // Only the pending run is removed; a pull already sent still answers and updates the list.
        handler.removeCallbacks(pullTask);
    }

    public void release() {
        pause();
    }

    /**
     * A linear search by id; TextUtils.equals makes a null id match a null id.
     */
    private int indexOf(String id) {
        for (int i = 0; i < chats.size(); i++) {
            if (TextUtils.equals(chats.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    /** The group's messages since the last one here. */
    public void pull() {
        // Nothing is requested before the first history answer, while a pull is out, or without a
        // group.
        if (lastId == null || pulling || groupChat == null) {
            return;
        }
        pulling = true;
        service.pull(groupChat.getId(), lastId, new RequestDataCallback<GroupChatP>() {
            @Override
            public void dataCallback(GroupChatP p) {
                // Cleared before any check, so a failed answer does not block the next pull.
                pulling = false;
                if (p == null || !p.isErrorNone() || p.getChats() == null) {
                    return;
                }
                boolean added = false;
                int self = getSelfUser() == null ? 0 : getSelfUser().getId();
                for (Chat chat : p.getChats()) {
                    // Advanced for every message, skipped ones included, so the next pull starts
                    // after the last one returned.
                    lastId = chat.getId();
                    // Skips a message already in the list, whether the user sent it or an earlier
                    // answer brought it.
                    if (indexOf(chat.getId()) >= 0) {
                        continue;
                    }
                    // Entries are not shown as rows; another member's entry shows as a group
                    // notice, and the user's own is dropped.
                    if ("enter".equals(chat.getType())) {
                        if (!chat.isSelfSend()) {
                            view.showMemberGroup(new MemberGroup(chat.getSender(), true));
                        }
                        continue;
                    }
                    if (chat.isSelfSend() && !chat.isGift()) {
                        // sent from here: it comes in as its answer arrives (a gift is sent by the gift panel)
                        continue;
                    }
                    received(chat);
                    chats.add(chat);
                    added = true;
                    view.onChatAdded(chat, false);
                    if (chat.mentions(self)) {
                        // Example: with 30 messages before it, this one lands at index 30, and
                        // atOwnPosition becomes 30.
                        atOwnPosition = chats.size() - 1;
                        atUsers.add(chat.getSender_id());
                        view.refreshList();
                    }
                }
                if (added) {
                    // Called only when something new came in.
                    view.setRefreshing(false);
                }
            }
        });
    }

    /** Older messages, before the oldest one here. */
    public void refresh() {
        // With an empty list beforeId is null, which is the same request loadInitialData makes for
        // the newest page.
        String beforeId = chats.isEmpty() ? null : chats.get(0).getId();
        service.history(groupChat.getId(), beforeId, new RequestDataCallback<GroupChatP>() {
            @Override
            public void dataCallback(GroupChatP p) {
                // Told before any check, so the pull-down indicator stops on failure too.
                view.requestDataFinish();
                if (p == null || !p.isErrorNone() || p.getChats() == null || p.getChats().isEmpty()) {
                    return;
                }
                List<Chat> older = new ArrayList<>();
                for (Chat chat : p.getChats()) {
                    if (indexOf(chat.getId()) < 0) {
                        received(chat);
                        older.add(chat);
                    }
                }
                // The older page goes in front, in the order received, and every index after it
                // moves by its size.
                chats.addAll(0, older);
                if (atOwnPosition >= 0) {
                    // Example: a mention at 5 with 20 older messages added is now at 25.
                    atOwnPosition += older.size();
                }
                view.dataChanged(true, false);
            }
        });
    }

    /** A text that mentions the members with these ids ("12,34"). */
    public void sendMessage(String content, int type, String atIds) {
        // Empty or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // type goes to the server as the top value, as in sendText.
        send(Chat.outgoing(getSelfUser(), "text_mention", content, atIds), type);
    }

    /** @param type 1 pins the message */
    public void sendText(String content, int type) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        send(Chat.outgoing(getSelfUser(), "text", content, null), type);
    }

    /** "game/finger" or "game/dice": the server plays the game and tells the result. */
    public void openWebGame(String game) {
        // Any value other than "game/dice" sends the finger game, with empty content.
        send(Chat.outgoing(getSelfUser(), "game/dice".equals(game) ? "game_dice" : "game_finger", "", null), 0);
    }

    /** Shows the message at once, and then as the server answers; a refused one goes away. */
    private void send(final Chat chat, final int top) {
        // upload has already added picture and voice messages, so they are not added twice.
        if (!chats.contains(chat)) {
            chats.add(chat);
            view.dataChanged(true, true);
        }
        // The extra is built from the picture if there is one, else from the voice, else it is
        // null.
        String extra = chat.getImage() != null ? ChatMsgDM.toExtra(chat.getImage())
                : chat.getAudio() != null ? ChatMsgDM.toExtra(chat.getAudio()) : null;
        service.send(groupChat.getId(), chat.getType(), chat.getContent(), extra, chat.getAt_user_ids(), top,
                new RequestDataCallback<GroupChatP>() {
                    @Override
                    public void dataCallback(GroupChatP p) {
                        if (p == null || !p.isErrorNone() || p.getChat() == null) {
                            // A refused or failed send removes the row; the toast shows the
                            // server's reason or the fixed failure text.
                            chats.remove(chat);
                            view.showToast(p == null || TextUtils.isEmpty(p.getError_reason()) ? "发送失败" : p.getError_reason());
                            view.dataChanged(true, false);
                            return;
                        }
                        // The server's values are copied into the same object, so the row already
                        // in the list updates instead of a second row appearing; with the server
                        // id set, indexOf also finds it.
                        Chat sent = p.getChat();
                        chat.setId(sent.getId());
                        chat.setCreated_at(sent.getCreated_at());
                        chat.setContent(sent.getContent());
                        chat.setTop(sent.getTop());
                        chat.setTop_expired_at(sent.getTop_expired_at());
                        chat.setStatus(1);
                        view.dataChanged(true, true);
                        view.onChatUpdated(chat);
                        view.onChatAdded(chat, false);
                    }
                });
    }

    public void sendImages(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            // Uses the real path when the media has one, and otherwise its path.
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            sendImage(path, media.getWidth() + "X" + media.getHeight());
        }
    }

    /** @param wh the size as "WIDTHXHEIGHT" */
    public void sendImage(String path, String wh) {
        int width = 0;
        int height = 0;
        // Example: "720X1280" gives 720 by 1280; a null, a lower-case x or any part that is not
        // all digits leaves 0 by 0.
        String[] parts = wh == null ? new String[0] : wh.split("X");
        if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()
                && TextUtils.isDigitsOnly(parts[0]) && TextUtils.isDigitsOnly(parts[1])) {
            width = Integer.parseInt(parts[0]);
            height = Integer.parseInt(parts[1]);
        }
        Chat chat = Chat.outgoing(getSelfUser(), "image", "", null);
        chat.setImage(new Image(path, null, width, height));
        upload(chat, path);
    }

    public void sendAudio(String path, long seconds) {
        Chat chat = Chat.outgoing(getSelfUser(), "audio", "", null);
        // The duration is kept in whole seconds, as an int.
        chat.setAudio(new Audio(path, (int) seconds));
        upload(chat, path);
    }

    /** Uploads the message's file, puts its URL into the message and sends it. */
    private void upload(final Chat chat, final String path) {
        // Shown at once with the local file, and removed again if the upload gives no URL.
        chats.add(chat);
        view.dataChanged(true, true);
        ImManager.getInstance().upload(path, new RequestDataCallback<String>() {
            @Override
            public void dataCallback(String url) {
                if (url == null) {
                    chats.remove(chat);
                    view.showToast("发送失败");
                    view.dataChanged(true, false);
                    return;
                }
                if (chat.isImage()) {
                    Image image = chat.getImage();
                    // The picture keeps its local path and size and gains the remote URL.
                    chat.setImage(new Image(path, url, image.getWidth(), image.getHeight()));
                } else {
                    // The uploaded voice is mapped to its local file, so playing it needs no
                    // download.
                    audioCache.put(url, path);
                    chat.setAudio(new Audio(url, chat.getAudio().getDuration()));
                }
                // Sent unpinned; send finds it already in the list.
                send(chat, 0);
            }
        });
    }

    /** A member's card in this group, for the action sheet. */
    public void requestUserInfo(int userId) {
        service.getUserInfo(groupChat.getId(), userId, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (!checkCallbackData(user, true)) {
                    return;
                }
                // An error answer shows the server's reason instead of the sheet.
                if (!user.isErrorNone()) {
                    view.showToast(user.getError_reason());
                    return;
                }
                view.showUserInfo(user);
            }
        });
    }

    public void forbidUser(int userId) {
        forbid(userId, true);
    }

    public void cancelForbid(int userId) {
        forbid(userId, false);
    }

    private void forbid(int userId, final boolean on) {
        service.forbid(groupChat.getId(), userId, on, new RequestDataCallback<GroupChatP>() {
            @Override
            public void dataCallback(GroupChatP p) {
                if (!checkCallbackData(p, true)) {
                    return;
                }
                // On success the toast says which way it went; on an error it shows the server's
                // reason.
                view.showToast(p.isErrorNone() ? (on ? "已禁言" : "已取消禁言") : p.getError_reason());
            }
        });
    }

    /** Puts "@nickname" into the input. */
    public void atUser(User user) {
        view.onUserLongClick(user);
    }

    /** What the user is busy with in the input ("text", "audio", "image"); not told to the group. */
    public void setInputType(String type) {
        inputType = type;
    }

    public void resetInputType(String type) {
        // Clears only when the field still holds the given type, so an older reset does not undo a
        // newer choice.
        if (TextUtils.equals(inputType, type)) {
            inputType = null;
        }
    }

    public void setInputMode(String mode) {
        // Writes the same field as setInputType.
        inputType = mode;
    }

    public boolean isCached(String url) {
        return audioCache.containsKey(url);
    }

    public boolean isDownloading(String url) {
        return downloading.contains(url);
    }

    public String getCachedAudioPath(String url) {
        return audioCache.get(url);
    }

    /** Fetches the voice of the row; the row is told when it is here or when it failed. */
    public void downloadAudio(final int position) {
        Chat chat = getChat(position);
        // Does nothing for a missing row or a row without a voice.
        if (chat == null || chat.getAudio() == null) {
            return;
        }
        final String url = chat.getAudio().getAudio_url();
        downloading.add(url);
        // The result is handled on the main thread; an empty path means failure, and position is
        // the one given when the fetch started.
        DownloadUtil.load(url, (path, result) -> handler.post(() -> {
            downloading.remove(url);
            if (TextUtils.isEmpty(path)) {
                view.onAudioLoadFailed(position);
                return;
            }
            audioCache.put(url, path);
            view.notifyItemChanged(position);
        }));
    }
}
