/*
 * Wraps each group chat server call in one method that posts a fixed path with its fields as name
 * and value pairs and answers through the caller's callback. It holds no state, so the one shared
 * instance serves every screen. Paging works by message ids taken from earlier answers: history
 * walks backwards from beforeId and pull walks forwards from sinceId.
 */
package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.User;

/**
 * The server's calls for group chats.
 */
public class GroupChatService {

    public void getGroupChat(String groupId, RequestDataCallback<GroupChat> callback) {
        // groupId is a String here and is sent as given, while the other methods take an int id.
        HttpClient.post("/api/group_chats/detail", GroupChat.class, callback, "id", groupId);
    }

    /** The groups the user is in. */
    public void getGroupChats(RequestDataCallback<GroupChatP> callback) {
        HttpClient.post("/api/group_chats/list", GroupChatP.class, callback);
    }

    public void getMembers(int groupId, RequestDataCallback<GroupChatP> callback) {
        HttpClient.post("/api/group_chats/members", GroupChatP.class, callback, "group_id", groupId);
    }

    /** Opens the group: the others are told; the answer is the user's part in it. */
    public void enter(int groupId, RequestDataCallback<GroupChatP> callback) {
        HttpClient.post("/api/group_chats/enter", GroupChatP.class, callback, "group_id", groupId);
    }

    /** @param top 1 pins the message (it costs diamonds) */
    public void send(int groupId, String type, String content, String extra, String atUserIds, int top, RequestDataCallback<GroupChatP> callback) {
        // Every argument is sent whether or not it is null; atUserIds goes as one string and top
        // as the number given, so any value other than 1 is passed through unchanged.
        HttpClient.post("/api/group_chats/send", GroupChatP.class, callback, "group_id", groupId, "type", type,
                "content", content, "extra", extra, "at_user_ids", atUserIds, "top", top);
    }

    /** The messages after sinceId. */
    public void pull(int groupId, String sinceId, RequestDataCallback<GroupChatP> callback) {
        HttpClient.post("/api/group_chats/pull", GroupChatP.class, callback, "group_id", groupId, "since_id", sinceId);
    }

    /** Up to 20 messages before beforeId, or the newest ones when it is null. */
    public void history(int groupId, String beforeId, RequestDataCallback<GroupChatP> callback) {
        // Passing the oldest id of the last page as beforeId fetches the next older page.
        HttpClient.post("/api/group_chats/history", GroupChatP.class, callback, "group_id", groupId, "before_id", beforeId);
    }

    public void getUserInfo(int groupId, int userId, RequestDataCallback<User> callback) {
        HttpClient.post("/api/group_chats/user_info", User.class, callback, "group_id", groupId, "user_id", userId);
    }

    /** Forbids a member to speak, or lets it speak again. */
    public void forbid(int groupId, int userId, boolean forbid, RequestDataCallback<GroupChatP> callback) {
        // One method covers both directions: true posts to the forbid path, false to the cancel
        // path, with the same fields either way.
        HttpClient.post(forbid ? "/api/group_chats/forbid" : "/api/group_chats/cancel_forbid", GroupChatP.class, callback,
                "group_id", groupId, "user_id", userId);
    }
}
