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
    private long created_at;
    private User sender;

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

    public long getCreated_at() {
        return created_at;
    }

    public User getSender() {
        return sender;
    }
}
