/*
 * Keeps one-to-one chat messages in local tables and in step with the server. A main-thread
 * Handler loop, started by start, calls pull every five seconds. Each pull asks for messages after
 * the last server id stored for the user, stores the new ones, applies recall notices, raises
 * unread counts and posts the results as EVENT_CHAT. send, recall, loadHistory and keep all write
 * through the same ChatMsgDM table, and every change to a conversation goes through touchChat, so
 * its ChatListDM line shows the newest summary and time. openChatUserId, set by setOpenChat and
 * cleared by release, decides which incoming messages count as unread and raise a tip.
 */
package im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.dao.bean.ChatMsgDMDao;
import com.app.model.dao.bean.DaoManager;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.ChatListP;
import com.app.model.protocol.bean.ChatSendP;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import app.event.EventHub;
import base.AppController;

/**
 * One-to-one messages: sends them through the server, pulls the new ones every few seconds, and
 * keeps both in the tables ChatMsgDM and ChatListDM. New messages go out as the "chat" event.
 */
public class ImManager {

    /**
     * Listeners get the list of new or changed messages; an empty list means only the chat list
     * changed, as after markRead or clearMessages.
     */
    public static final String EVENT_CHAT = "chat";
    /**
     * Carries the server's interactions from a pull, posted only when there are any.
     */
    public static final String EVENT_INTERACTION = "interaction";
    /**
     * This is the number of milliseconds between the starts of two pulls. The request runs
     * asynchronously, so the next run is scheduled at once rather than after the answer.
     */
    private static final long PULL_INTERVAL = 5000;

    private static final ImManager instance = new ImManager();
    /**
     * Not final, because start replaces it when the application context changes.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The context that start last saw; a different one resets the loop state.
     */
    private Context startedWith;
    /**
     * A value of -1 means no chat is open, so every incoming message counts as unread.
     */
    private int openChatUserId = -1;
    /**
     * True while pullTask is scheduled, so repeated start calls keep a single loop.
     */
    private boolean polling;
    /**
     * True while a pull request is in flight; another pull returns at once instead of asking for
     * the same ids twice.
     */
    private boolean pulling;

    public static ImManager getInstance() {
        return instance;
    }

    private final Runnable pullTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself after each run, so the loop lasts until stop removes it;
            // pull itself skips the request while nobody is logged in.
            pull();
            handler.postDelayed(this, PULL_INTERVAL);
        }
    };

    /**
     * Pulls now and then every few seconds while a user is logged in.
     */
    public void start() {
        Context context = RuntimeData.getInstance().getContext();
        // A new application (a restart) starts afresh.
        if (startedWith != context) {
            startedWith = context;
            handler = new Handler(Looper.getMainLooper());
            polling = false;
            pulling = false;
            openChatUserId = -1;
        }
        if (!polling) {
            polling = true;
            handler.post(pullTask);
        }
    }

    public void stop() {
        polling = false;
        // Only the scheduled run is removed; a request already sent still finishes and stores its
        // messages.
        handler.removeCallbacks(pullTask);
    }

    /**
     * The chat on screen: its messages arrive read and raise no banner.
     */
    public void setOpenChat(int userId) {
        openChatUserId = userId;
    }

    /**
     * The chat screen is gone.
     */
    public void release() {
        openChatUserId = -1;
    }

    private static int selfId() {
        User user = BaseRuntimeData.getInstance().getUser();
        // A value of 0 stands for no user, and pull treats it as logged out.
        return user == null ? 0 : user.getId();
    }

    /**
     * Every kept message of the chat, oldest first.
     */
    public List<ChatMsgDM> loadMessages(int userId) {
        // The query already orders by time and local row id; the sort below settles ties within
        // the same second.
        List<ChatMsgDM> list = DaoManager.getSession().getChatMsgDMDao().queryBuilder()
                .where(ChatMsgDMDao.Properties.UserId.eq(userId))
                .orderAsc(ChatMsgDMDao.Properties.Created_at, ChatMsgDMDao.Properties._id).list();
        // Within one second the server's order counts; messages not yet on the server come last.
        List<ChatMsgDM> ordered = new ArrayList<>(list);
        // Take two messages at the same second with server ids "7" and "42": the ids compare as
        // numbers, so 7 comes first. A message with no server id yet goes after both, and two
        // messages without ids keep their local _id order.
        ordered.sort((a, b) -> {
            if (a.getCreated_at() != b.getCreated_at()) {
                return Long.compare(a.getCreated_at(), b.getCreated_at());
            }
            if (a.getId() != null && b.getId() != null) {
                return Long.compare(Long.parseLong(a.getId()), Long.parseLong(b.getId()));
            }
            return a.getId() != null ? -1 : b.getId() != null ? 1 : Long.compare(a.get_id(), b.get_id());
        });
        return ordered;
    }

    public void updateMessage(ChatMsgDM msg) {
        // Writes back a message row that is already stored; nothing is inserted.
        DaoManager.getSession().getChatMsgDMDao().update(msg);
    }

    /**
     * Marks every message of a chat read.
     */
    public void markRead(int userId) {
        ChatListDM chat = ChatListDM.findByUserId(userId);
        // Nothing is written or posted when the chat is missing or already read.
        if (chat != null && chat.getUnReadCount() != 0) {
            chat.setUnReadCount(0);
            chat.update();
            // The empty list tells listeners to redraw the counts without any new messages.
            EventHub.getInstance().post(EVENT_CHAT, new ArrayList<ChatMsgDM>());
        }
    }

    /**
     * Keeps the message as sending, posts it, and then keeps it as sent (with the server's id) or
     * failed; the callback gets it either way.
     */
    public void send(final ChatMsgDM msg, final RequestDataCallback<ChatMsgDM> callback) {
        msg.setSender_id(selfId());
        // Status 0 marks the message as sending until the server answers.
        msg.setStatus(0);
        // A time set by the caller is kept; otherwise the current time in seconds is used.
        if (msg.getCreated_at() == 0) {
            msg.setCreated_at(System.currentTimeMillis() / 1000);
        }
        // insertOrReplace lets a message stored under the same local key replace its earlier row.
        DaoManager.getSession().getChatMsgDMDao().insertOrReplace(msg);
        // The user's own message never adds to the unread count.
        touchChat(msg.getUserId(), msg, false, null);
        HttpClient.post("/api/chats/send", ChatSendP.class, new RequestDataCallback<ChatSendP>() {
            @Override
            public void dataCallback(ChatSendP p) {
                if (p != null && p.isErrorNone()) {
                    // On success, the server's id and time replace the local ones, which also
                    // moves the message to its place in the order loadMessages gives.
                    msg.setId(p.getId());
                    msg.setCreated_at(p.getCreated_at());
                    msg.setStatus(1);
                    if (p.getContent() != null) {
                        msg.setContent(p.getContent());
                    }
                } else {
                    // Status -1 marks a failed send, and the row stays stored with that status.
                    msg.setStatus(-1);
                }
                DaoManager.getSession().getChatMsgDMDao().update(msg);
                touchChat(msg.getUserId(), msg, false, null);
                // callback may be null; send works without one.
                if (callback != null) {
                    callback.dataCallback(msg);
                }
            }
        }, "to_user_id", msg.getUserId(), "type", msg.getType(), "content", msg.getContent(), "extra", msg.getExtra());
    }

    /**
     * Takes a sent message back; once the server agrees it is kept as the recall tip that the
     * server answers with. The callback gets the server's answer.
     */
    public void recall(final ChatMsgDM msg, final RequestDataCallback<ChatSendP> callback) {
        // callback must not be null, because it is called on every answer, including failures and
        // a null answer.
        HttpClient.post("/api/chats/recall", ChatSendP.class, new RequestDataCallback<ChatSendP>() {
            @Override
            public void dataCallback(ChatSendP p) {
                if (p != null && p.isErrorNone()) {
                    // Only the server's acceptance changes the stored message; on failure it stays
                    // as it was.
                    recalled(msg, p.getContent());
                    touchChat(msg.getUserId(), msg, false, null);
                }
                callback.dataCallback(p);
            }
        }, "id", msg.getId());
    }

    private void recalled(ChatMsgDM msg, String tip) {
        // The message keeps its row and server id but becomes a recall tip, with its extra
        // dropped.
        msg.setType(ChatMsgDM.TYPE_RECALL);
        msg.setContent(tip);
        msg.setExtra(null);
        DaoManager.getSession().getChatMsgDMDao().update(msg);
    }

    /**
     * Sends a file to the server; the callback gets its URL there, or null.
     */
    public void upload(final String path, final RequestDataCallback<String> callback) {
        HttpClient.upload("/api/uploads", path, UploadP.class, new RequestDataCallback<UploadP>() {
            @Override
            public void dataCallback(UploadP p) {
                // Any failure, a null answer included, reaches the callback as null.
                callback.dataCallback(p != null && p.isErrorNone() ? p.getUrl() : null);
            }
        });
    }

    /**
     * Messages of the chat older than the oldest one kept, from the server; the callback gets how
     * many came (-1 when the request failed).
     */
    public void loadHistory(final int userId, String beforeId, final RequestDataCallback<Integer> callback) {
        HttpClient.post("/api/chats/history", ChatListP.class, new RequestDataCallback<ChatListP>() {
            @Override
            public void dataCallback(ChatListP p) {
                // A count of -1 tells the caller the request failed, as against 0 for an answer
                // with nothing new.
                if (p == null || !p.isErrorNone() || p.getChats() == null) {
                    callback.dataCallback(-1);
                    return;
                }
                int count = 0;
                for (Chat chat : p.getChats()) {
                    // Messages already stored under their server id are skipped, so count holds
                    // only the rows added.
                    if (findByServerId(chat.getId()) == null) {
                        ChatMsgDM msg = toMessage(chat);
                        // Received messages other than audio are stored with status 10 instead of
                        // 2.
                        if (msg.getStatus() == 2 && !msg.isAudio()) {
                            msg.setStatus(10);
                        }
                        // Nothing here posts an event or touches the chat list, so the caller has
                        // to reload the messages itself.
                        DaoManager.getSession().getChatMsgDMDao().insert(msg);
                        count++;
                    }
                }
                callback.dataCallback(count);
            }
        }, "user_id", userId, "before_id", beforeId);
    }

    /**
     * Keeps a message that the server made for the user (a sent gift, an ended call) and tells of it.
     */
    public void keep(Chat chat) {
        // If the server id is already stored, the call does nothing, so handing in the same
        // message twice is harmless.
        if (findByServerId(chat.getId()) != null) {
            return;
        }
        ChatMsgDM msg = toMessage(chat);
        DaoManager.getSession().getChatMsgDMDao().insert(msg);
        // The message is not counted as unread.
        touchChat(msg.getUserId(), msg, false, null);
        List<ChatMsgDM> kept = new ArrayList<>();
        kept.add(msg);
        EventHub.getInstance().post(EVENT_CHAT, kept);
    }

    /**
     * Deletes every kept message of the chat and empties its line in the chat list.
     */
    public void clearMessages(int userId) {
        DaoManager.getSession().getChatMsgDMDao().queryBuilder()
                .where(ChatMsgDMDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        // clear drops the cached entities that the bulk delete left attached to the session.
        DaoManager.getSession().clear();
        // The chat's line stays in the list, with empty content and no unread messages.
        ChatListDM chat = ChatListDM.findByUserId(userId);
        if (chat != null) {
            chat.setLastContent("");
            chat.setUnReadCount(0);
            chat.update();
        }
        EventHub.getInstance().post(EVENT_CHAT, new ArrayList<ChatMsgDM>());
    }

    /**
     * Asks the server for the messages that came since the last pull.
     */
    public void pull() {
        final int self = selfId();
        // No request is made while logged out, with no user, or while a pull is already in flight.
        if (self == 0 || !AccountManager.getInstance().isLogin() || pulling) {
            return;
        }
        pulling = true;
        // The last server id seen is kept under a key for each user id.
        final String key = "im_last_id_" + self;
        HttpClient.post("/api/chats/pull", ChatListP.class, new RequestDataCallback<ChatListP>() {
            @Override
            public void dataCallback(ChatListP p) {
                // The flag is cleared first, so a failed or dropped answer never blocks later
                // pulls.
                pulling = false;
                // An answer that arrives after the account changed is dropped without saving its
                // last id.
                if (p == null || !p.isErrorNone() || p.getChats() == null || self != selfId()) {
                    return;
                }
                if (p.getInteractions() != null && !p.getInteractions().isEmpty()) {
                    EventHub.getInstance().post(EVENT_INTERACTION, p.getInteractions());
                }
                List<ChatMsgDM> received = new ArrayList<>();
                // For example, with 40 stored and chats 41, 42 and 45 in the answer, 45 is saved
                // and sent as since_id next time. This holds even if 42 was already stored or was
                // a recall notice.
                long lastId = SPManager.getInstance().getLong(key);
                for (Chat chat : p.getChats()) {
                    // Long.parseLong needs a numeric server id.
                    lastId = Math.max(lastId, Long.parseLong(chat.getId()));
                    if (findByServerId(chat.getId()) != null) {
                        continue;
                    }
                    // A recall notice turns the kept message into its tip; the server already
                    // hands out a message that was never pulled as the tip.
                    if (chat.isRecall()) {
                        ChatMsgDM recalled = findByServerId(chat.getAction_chat_id());
                        // A recall of a message not stored here changes nothing, though its id
                        // still counts toward the last id.
                        if (recalled != null) {
                            recalled(recalled, chat.getContent());
                            received.add(recalled);
                        }
                        continue;
                    }
                    ChatMsgDM msg = toMessage(chat);
                    DaoManager.getSession().getChatMsgDMDao().insert(msg);
                    // The message counts as unread, and the line takes the sender's name and
                    // avatar, unless this chat is the open one.
                    touchChat(msg.getUserId(), msg, msg.getUserId() != openChatUserId, chat.getSender());
                    received.add(msg);
                }
                // The id is saved even when nothing new arrived, so the next pull starts after
                // every id seen.
                SPManager.getInstance().putLong(key, lastId);
                if (received.isEmpty()) {
                    return;
                }
                EventHub.getInstance().post(EVENT_CHAT, received);
                // Only the last received message can raise a tip, so a batch shows one at most,
                // and that last one may be a recalled message.
                ChatMsgDM last = received.get(received.size() - 1);
                if (last.getUserId() != openChatUserId) {
                    AppController.getInstance().getRouter().showChatTip(last);
                }
            }
        }, "since_id", SPManager.getInstance().getLong(key));
    }

    /**
     * Tells the peer that the user is typing (status 1) or has stopped (0).
     */
    public void sendInputStatus(int userId, String type, int status) {
        // The null callback means the answer is ignored.
        HttpClient.post("/api/chats/input", ChatSendP.class, null, "to_user_id", userId, "type", type, "status", status);
    }

    private ChatMsgDM findByServerId(String id) {
        List<ChatMsgDM> list = DaoManager.getSession().getChatMsgDMDao().queryBuilder()
                .where(ChatMsgDMDao.Properties.Id.eq(id)).limit(1).list();
        // Gives the first match, or null when nothing matches.
        return list.isEmpty() ? null : list.get(0);
    }

    private ChatMsgDM toMessage(Chat chat) {
        int self = selfId();
        // The stored userId is always the peer: the receiver for the user's own messages, the
        // sender otherwise.
        boolean mine = chat.getSender_id() == self;
        // The first non-null of image, audio, gift and dynamic becomes the extra; when all are
        // null the message has none.
        Object extra = chat.getImage() != null ? chat.getImage() : chat.getAudio() != null ? chat.getAudio()
                : chat.getGift() != null ? chat.getGift() : chat.getDynamic();
        User sender = chat.getSender();
        // The local key is null so the table assigns one; status is 1 for the user's own messages
        // and 2 for received ones.
        return new ChatMsgDM(null, chat.getId(), mine ? chat.getReceiver_id() : chat.getSender_id(), chat.getSender_id(),
                chat.getReceiver_id(), chat.getType(), chat.getContent(), extra == null ? null : ChatMsgDM.toExtra(extra),
                mine ? 1 : 2, chat.getCreated_at(), null, sender == null ? null : sender.getNickname(),
                sender == null ? null : sender.getAvatar_url());
    }

    /**
     * Puts the message at the head of its conversation, with the peer's name when it is known.
     */
    private void touchChat(int userId, ChatMsgDM msg, boolean unread, User peer) {
        ChatListDM chat = ChatListDM.findByUserId(userId);
        // A conversation seen for the first time gets a new line.
        if (chat == null) {
            chat = new ChatListDM();
            chat.setUserId(userId);
        }
        // Without a peer, the stored name, avatar and sex stay as they were.
        if (peer != null) {
            chat.setNickname(peer.getNickname());
            chat.setAvatar_url(peer.getAvatar_url());
            chat.setSex(peer.getSex());
        }
        chat.setLastContent(msg.getSummary());
        // The line's time is the message's time, not the time of this call.
        chat.setUpdatedAt(msg.getCreated_at());
        if (unread) {
            chat.setUnReadCount(chat.getUnReadCount() + 1);
        }
        chat.update();
    }

    /**
     * Keeps what the server says of the peer in the chat list.
     */
    public void savePeer(User peer) {
        ChatListDM chat = ChatListDM.findByUserId(peer.getId());
        if (chat == null) {
            chat = new ChatListDM();
            chat.setUserId(peer.getId());
            // Only a new line gets the current time in seconds; an existing line keeps its last
            // message time.
            chat.setUpdatedAt(System.currentTimeMillis() / 1000);
        }
        chat.setNickname(peer.getNickname());
        chat.setAvatar_url(peer.getAvatar_url());
        chat.setSex(peer.getSex());
        chat.update();
    }
}
