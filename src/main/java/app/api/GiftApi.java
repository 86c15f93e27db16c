/*
 * Posts the gift list and gift send requests through HttpClient; each answer is parsed into the
 * class passed and given to the caller's callback.
 */
package app.api;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.GiftSendP;

/**
 * The server's gift calls: the gifts on offer and sending one, which spends diamonds.
 */
public class GiftApi {

    public void getGifts(RequestDataCallback<GiftListP> callback) {
        HttpClient.post("/api/gifts/list", GiftListP.class, callback);
    }

    /**
     * @param type   where it is sent from ("groupchat"), or null for a one-to-one chat
     * @param typeId the group's id with a type
     */
    public void sendGift(int giftId, int toUserId, String type, String typeId, RequestDataCallback<GiftSendP> callback) {
        // type and type_id go out as given, so both may be null for a one-to-one chat.
        HttpClient.post("/api/gifts/send", GiftSendP.class, callback, "gift_id", giftId, "to_user_id", toUserId,
                "type", type, "type_id", typeId);
    }
}
