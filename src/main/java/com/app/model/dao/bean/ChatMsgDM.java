/*
 * Holds one stored chat message, which ChatMsgDMDao writes and reads field by field through the
 * getters and setters. The type string decides which predicates are true, and those decide which
 * accessor decodes extra with the shared Gson into an Image, Audio, Gift or UserDynamic, while the
 * other types carry their text in content. toExtra is the writing side of the same JSON.
 * isSelfSend, and through it isPrompts, read the logged-in user at call time, so their answer
 * follows the current login rather than anything stored in the row.
 */
package com.app.model.dao.bean;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.ChatSimpleDialog;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.google.gson.Gson;

import app.chat.ui.ChatPresenter;

/**
 * One chat message as the app keeps it (table CHAT_MSG_DM). userId is the other side of the
 * conversation. Status: 0 sending, 1 sent, -1 failed, 2 received, 10 voice played.
 * Pictures, voices, gifts and shared posts keep their details as JSON in extra.
 */
public class ChatMsgDM {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_TIP = "tip";
    public static final String TYPE_GAME_FINGER = "game_finger";
    public static final String TYPE_GAME_DICE = "game_dice";
    public static final String TYPE_GIFT = "gift";
    /** A text that came with a gift (the ring). */
    public static final String TYPE_TEXT_GIFT = "text_gift";
    /** A shared post; the post is kept as JSON in extra. */
    public static final String TYPE_DYNAMIC = "dynamic";
    /** The record of an ended voice or video call, its text in content. */
    public static final String TYPE_CALL_AUDIO = "call_audio", TYPE_CALL_VIDEO = "call_video";
    /** An invitation to a voice or video call, its text in content. */
    public static final String TYPE_DIALOG_AUDIO = "dialog_audio", TYPE_DIALOG_VIDEO = "dialog_video";
    /** The tip that a message was taken back, its text in content. */
    public static final String TYPE_RECALL = "recall";
    /** A prompt to open VIP. */
    public static final String TYPE_OPEN_VIP = "open_vip";

    /**
     * One shared instance both writes extra in toExtra and reads it back in the typed getters, so
     * both sides use the same field mapping.
     */
    private static final Gson gson = new Gson();

    /**
     * Local row key, null until ChatMsgDMDao inserts the row and puts the assigned row id back
     * through set_id; id is a separate string, and canRecall treats an empty one as not yet on the
     * server.
     */
    private Long _id;
    private String id;
    /**
     * Stored as plain ints in NOT NULL columns, so an unset id reads back as 0; getReceiver uses 0
     * to mean no receiver.
     */
    private int userId;
    private int sender_id;
    private int receiver_id;
    private String type;
    private String content;
    private String extra;
    private int status;
    private long created_at;
    private String description;
    private String sender_nickname;
    private String sender_avatar;

    public ChatMsgDM() {
    }

    public ChatMsgDM(Long _id, String id, int userId, int sender_id, int receiver_id, String type, String content,
                     String extra, int status, long created_at, String description, String sender_nickname,
                     String sender_avatar) {
        this._id = _id;
        this.id = id;
        this.userId = userId;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.type = type;
        this.content = content;
        this.extra = extra;
        this.status = status;
        this.created_at = created_at;
        this.description = description;
        this.sender_nickname = sender_nickname;
        this.sender_avatar = sender_avatar;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSender_nickname() {
        return sender_nickname;
    }

    public void setSender_nickname(String sender_nickname) {
        this.sender_nickname = sender_nickname;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public void setSender_avatar(String sender_avatar) {
        this.sender_avatar = sender_avatar;
    }

    public boolean isSelfSend() {
        // Compares with whoever is logged in now; with no user it is always false, so every
        // message then counts as not sent by this user.
        User user = BaseRuntimeData.getInstance().getUser();
        return user != null && user.getId() == sender_id;
    }

    public boolean isText() {
        return TYPE_TEXT.equals(type);
    }

    public boolean isImage() {
        return TYPE_IMAGE.equals(type);
    }

    public boolean isAudio() {
        return TYPE_AUDIO.equals(type);
    }

    /**
     * Tips and the games' results show as a line of text in the middle.
     */
    public boolean isTip() {
        return TYPE_TIP.equals(type) || TYPE_GAME_FINGER.equals(type) || TYPE_GAME_DICE.equals(type);
    }

    public boolean isTextGift() {
        return TYPE_TEXT_GIFT.equals(type);
    }

    public boolean isGift() {
        return TYPE_GIFT.equals(type);
    }

    public boolean isDynamic() {
        return TYPE_DYNAMIC.equals(type);
    }

    public boolean isCall() {
        return TYPE_CALL_AUDIO.equals(type) || TYPE_CALL_VIDEO.equals(type);
    }

    /**
     * A video call's invitation or record.
     */
    public boolean isDialogVideo() {
        // A call_video row makes both this and isCall true, so a call record matches either check.
        return TYPE_DIALOG_VIDEO.equals(type) || TYPE_CALL_VIDEO.equals(type);
    }

    /**
     * A voice call's invitation or record.
     */
    public boolean isDialogAudio() {
        return TYPE_DIALOG_AUDIO.equals(type) || TYPE_CALL_AUDIO.equals(type);
    }

    public boolean isRecall() {
        return TYPE_RECALL.equals(type);
    }

    public ChatSimpleDialog getRecall() {
        // Wraps content in a dialog object only for recall tips; every other type gives null,
        // unlike getSimpleDialog, which always returns an object.
        return isRecall() ? new ChatSimpleDialog(content) : null;
    }

    public boolean isOpenVip() {
        return TYPE_OPEN_VIP.equals(type);
    }

    /**
     * Whether the top banner may tell of this message.
     */
    public boolean isPrompts() {
        // With no user logged in, isSelfSend is false, so every message may then be announced.
        return !isSelfSend();
    }

    /**
     * A message that reached the server and is not a recall tip already.
     */
    public boolean canRecall() {
        // A null id and an empty id both fail here.
        return !TextUtils.isEmpty(id) && !isRecall();
    }

    public String getTextContent() {
        return content;
    }

    public Image getImage() {
        // A different type or a null extra gives a fresh empty Image instead of null; otherwise
        // Gson decodes extra, and its exception on malformed JSON reaches the caller. The three
        // getters below follow the same pattern for their own types.
        return isImage() && extra != null ? gson.fromJson(extra, Image.class) : new Image();
    }

    public Audio getAudio() {
        return isAudio() && extra != null ? gson.fromJson(extra, Audio.class) : new Audio();
    }

    public Gift getGift() {
        return isGift() && extra != null ? gson.fromJson(extra, Gift.class) : new Gift();
    }

    public UserDynamic getDynamic() {
        return isDynamic() && extra != null ? gson.fromJson(extra, UserDynamic.class) : new UserDynamic();
    }

    public ChatSimpleDialog getSimpleDialog() {
        // For types other than call invitations and records, the dialog is still built, with null
        // content.
        return new ChatSimpleDialog(isDialogAudio() || isDialogVideo() ? content : null);
    }

    /**
     * The WeChat number of a text that hands one over (ChatPresenter.WECHAT), else none.
     */
    public ExchangeInfo getExchangeInfo() {
        // Returns an info whose weixin_no is null unless this is a text starting with the prefix;
        // then the rest of content is the number, e.g. prefix P and content P+"123" give "123".
        ExchangeInfo info = new ExchangeInfo();
        if (isText() && content != null && content.startsWith(ChatPresenter.WECHAT)) {
            info.weixin_no = content.substring(ChatPresenter.WECHAT.length());
        }
        return info;
    }

    public User getSender() {
        // Built only from the id, nickname and avatar saved in this row, not from a fresh profile;
        // every other User field keeps its default.
        User user = new User();
        user.setId(sender_id);
        user.setNickname(sender_nickname);
        user.setAvatar_url(sender_avatar);
        return user;
    }

    /**
     * The user the message went to, or null for a message not yet addressed.
     */
    public User getReceiver() {
        // 0 is what an unset int receiver_id holds, both here and after a read from the NOT NULL
        // column.
        if (receiver_id == 0) {
            return null;
        }
        User user = new User();
        user.setId(receiver_id);
        return user;
    }

    /**
     * A short line telling what the message is, for the chat list and the banner.
     */
    public String getSummary() {
        // Images, voices and gifts get a fixed label because their details sit in extra; every
        // other type, tips and calls included, shows content, and a null content becomes an empty
        // string so callers never get null.
        if (isImage()) {
            return "[图片]";
        }
        if (isAudio()) {
            return "[语音]";
        }
        if (isGift()) {
            return "[礼物]";
        }
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Serializes any object with the shared Gson for storing in extra; pass the same class that
     * the matching getter decodes, e.g. an Image for an image message.
     */
    public static String toExtra(Object object) {
        return gson.toJson(object);
    }

    /**
     * A WeChat number handed over in a chat.
     */
    public static class ExchangeInfo {

        /**
         * Set only by getExchangeInfo in the enclosing class; null when the message carries no
         * number.
         */
        private String weixin_no;

        public String getWeixin_no() {
            return weixin_no;
        }
    }
}
