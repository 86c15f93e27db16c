/*
 * A message whose kind is chosen by type: each is* test compares type with a fixed string, and
 * only the part that matches the kind (content, image, audio, gift or post) is expected to be set.
 * outgoing builds a local message from the current user, and isSelfSend and mentions check a
 * message against a user id. id, time, status and pin are changed afterwards through the setters.
 */
package com.app.model.protocol.bean;

/**
 * A chat message as the server sends it; the app keeps it as a ChatMsgDM.
 */
public class Chat {

    private String id;
    private int sender_id;
    private int receiver_id;
    private String type;
    private String content;
    private Image image;
    private Audio audio;
    private Gift gift;
    private UserDynamic dynamic;
    private long created_at;
    private User sender;
    private int top;
    private long top_expired_at;
    private String action_chat_id;
    private boolean recall;
    private String at_user_ids;
    private int status;

    public String getId() {
        return id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Image getImage() {
        return image;
    }

    public Audio getAudio() {
        return audio;
    }

    public Gift getGift() {
        return gift;
    }

    /** The post of a shared-post message. */
    public UserDynamic getDynamic() {
        return dynamic;
    }

    public long getCreated_at() {
        return created_at;
    }

    public User getSender() {
        return sender;
    }

    public int getTop() {
        return top;
    }

    /** When the pin ends, in seconds. */
    public long getTop_expired_at() {
        return top_expired_at;
    }

    public String getAction_chat_id() {
        return action_chat_id;
    }

    public boolean isRecall() {
        return recall;
    }

    /** The mentioned users' ids, "12,34". */
    public String getAt_user_ids() {
        return at_user_ids;
    }

    /** 0 sending, 1 sent, 2 a voice not heard yet, 10 heard. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTop_expired_at(long top_expired_at) {
        this.top_expired_at = top_expired_at;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    /** A message of the current user, not yet sent. */
    public static Chat outgoing(User self, String type, String content, String atUserIds) {
        // self must not be null, because its id is read. id, receiver_id and status stay unset
        // (null or 0), so the message reads as sending until the setters fill them.
        Chat chat = new Chat();
        chat.sender_id = self.getId();
        chat.sender = self;
        chat.type = type;
        chat.content = content;
        chat.at_user_ids = atUserIds;
        // Whole seconds, with the fraction dropped: 12345678 ms becomes 12345.
        chat.created_at = System.currentTimeMillis() / 1000;
        return chat;
    }

    /**
     * Reads the current user from BaseRuntimeData at call time; with no user there, the result is
     * false even for a message built by outgoing.
     */
    public boolean isSelfSend() {
        User self = com.app.model.BaseRuntimeData.getInstance().getUser();
        return self != null && self.getId() == sender_id;
    }

    public boolean isTip() {
        // Both tip and enter messages count as tips.
        return "tip".equals(type) || "enter".equals(type);
    }

    public boolean isText() {
        return "text".equals(type);
    }

    public boolean isTextMention() {
        return "text_mention".equals(type);
    }

    public boolean isImage() {
        return "image".equals(type);
    }

    public boolean isAudio() {
        return "audio".equals(type);
    }

    public boolean isGift() {
        return "gift".equals(type);
    }

    public boolean isGameFinger() {
        return "game_finger".equals(type);
    }

    public boolean isGameDice() {
        return "game_dice".equals(type);
    }

    public boolean isRedBao() {
        return "red_bao".equals(type);
    }

    /** Whether the user with this id is mentioned. */
    public boolean mentions(int userId) {
        if (at_user_ids == null) {
            return false;
        }
        for (String id : at_user_ids.split(",")) {
            // Compares the text after trimming, so "12, 34" mentions 34. Ids are not parsed as
            // numbers, so "034" does not mention 34.
            if (id.trim().equals(String.valueOf(userId))) {
                return true;
            }
        }
        return false;
    }
}
