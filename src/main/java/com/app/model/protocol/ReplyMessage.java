/*
 * Extends BaseProtocol, so each message also carries error and error_reason. A new message is
 * built with kind and type, and then its content, file URL and duration are filled through the
 * setters.
 */
package com.app.model.protocol;

/**
 * A reply phrase that an upload screen edits; also the user's greetings and common phrases.
 * kind: say (greeting), reply (accost reply), common (common phrase) or respond (reply phrase);
 * type: text, voice, image or transfer.
 */
public class ReplyMessage extends BaseProtocol {

    /**
     * Stays 0 until a server answer fills it; the two-argument constructor does not set it.
     */
    private int id;
    private String kind;
    private String type;
    private String content;
    private String file_url;
    private int duration;

    public ReplyMessage() {
    }

    /**
     * Starts a message before upload: id and duration stay 0, and content and file_url stay null
     * until the setters fill them.
     */
    public ReplyMessage(String kind, String type) {
        this.kind = kind;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
