package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.GroupChat;

/**
 * The server's calls for group chats.
 */
public class GroupChatService {

    public void getGroupChat(String groupId, RequestDataCallback<GroupChat> callback) {
        HttpClient.post("/api/group_chats/detail", GroupChat.class, callback, "id", groupId);
    }
}
