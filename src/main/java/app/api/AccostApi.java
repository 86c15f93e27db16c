/*
 * Wraps the server calls behind speed matching and chat-up messages. Each method posts to one path
 * through HttpClient, with its arguments as name-value pairs, and hands the answer, parsed into
 * the class it passes, to the caller's callback. No state is kept here, so calls may come in any
 * order. Asking speedMatch again until a match comes, and ending with speedClose, is up to the
 * caller.
 */
package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ReplyMessage;
import com.app.model.protocol.ReplyMessageListP;
import com.app.model.protocol.SpeedDatingListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.SpeedDating;

/**
 * The server's calls for speed matching, the want-to-chat lists and the user's greetings, replies
 * and phrases.
 */
public class AccostApi {

    /** Waits for a match of this type (audio or video); ask again until it is matched. */
    public void speedMatch(String type, RequestDataCallback<SpeedDating> callback) {
        HttpClient.post("/api/speed/match", SpeedDating.class, callback, "type", type);
    }

    /** Stops waiting for a match. */
    public void speedClose(String type, String reason, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/speed/close", GeneralResultP.class, callback, "type", type, "reason", reason);
    }

    /** @param userId only the matches with this user; empty for all */
    public void getSpeedHistory(String userId, RequestDataCallback<SpeedDatingListP> callback) {
        HttpClient.post("/api/speed/history", SpeedDatingListP.class, callback, "id", userId);
    }

    /** @param type "accost" for the users who chatted me up; else everyone */
    public void getWantChatUsers(String type, RequestDataCallback<UserListP> callback) {
        HttpClient.post("/api/users/want_chat", UserListP.class, callback, "type", type);
    }

    /** @param id one message, or 0 for all of the kind */
    public void getMessages(String kind, int id, RequestDataCallback<ReplyMessageListP> callback) {
        // The 0 that means all is sent as null, not as a number.
        HttpClient.post("/api/messages/list", ReplyMessageListP.class, callback, "kind", kind, "id", id == 0 ? null : id);
    }

    /** Adds the message, or changes it when it has an id; the answer is the message saved. */
    public void saveMessage(ReplyMessage message, RequestDataCallback<ReplyMessage> callback) {
        // As in getMessages, an id of 0 goes out as null; that is what tells a new message apart
        // from a change to a saved one.
        HttpClient.post("/api/messages/save", ReplyMessage.class, callback, "id", message.getId() == 0 ? null : message.getId(),
                "kind", message.getKind(), "type", message.getType(), "content", message.getContent(),
                "file_url", message.getFile_url(), "duration", message.getDuration());
    }

    public void deleteMessage(int id, RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/messages/delete", GeneralResultP.class, callback, "id", id);
    }
}
