/*
 * Posts the call actions to the server through HttpClient, one request each with its arguments as
 * name-value pairs; no state is kept between calls. dial and hangUp answer through their
 * callbacks, while start passes none.
 */
package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftSendP;

/**
 * The server's calls about voice and video calls.
 */
public class CallApi {

    public void requestCall(String from, String type, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/calls/request", BaseProtocol.class, callback, "from", from, "type", type);
    }

    /**
     * Starts a voice ("audio") or video call with the user; price "1" confirms the user's charge.
     */
    public void dial(int toUserId, String type, String price, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/calls/dial", BaseProtocol.class, callback, "to_user_id", toUserId, "type", type, "price", price);
    }

    /**
     * Tells the server that the call service started a call with the user, so that it is known
     * even where no dial came first.
     */
    public void start(int toUserId, String type) {
        // With a null callback, nothing here reads the answer or an error.
        HttpClient.post("/api/calls/start", BaseProtocol.class, null, "to_user_id", toUserId, "type", type);
    }

    /**
     * Ends the call with the user; the server records it, charges it and answers its record in the
     * chat.
     */
    public void hangUp(int toUserId, RequestDataCallback<GiftSendP> callback) {
        // The answer is parsed as a GiftSendP, the same type a gift send answers with.
        HttpClient.post("/api/calls/hangup", GiftSendP.class, callback, "to_user_id", toUserId);
    }
}
