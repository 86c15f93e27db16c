/*
 * Holds a post summary as it appears inside chat data: its text, image, creation-time text, a
 * video flag and the address opened when the post is tapped. All values are read-only once parsed.
 */
package com.app.model.protocol.bean;

/**
 * A post as a chat shows it: the peer's newest, or one shared into the chat.
 */
public class UserDynamic {

    private String content;
    private String image_url;
    private String created_at_text;
    private boolean video;
    private String click_url;

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public boolean isVideo() {
        return video;
    }

    public String getClick_url() {
        return click_url;
    }
}
