/*
 * A ForegroundColorSpan that also carries the mentioned member's id and nickname, so code reading
 * the input can learn from its spans who was mentioned.
 */
package mention;

import android.text.style.ForegroundColorSpan;

/**
 * A mention of a member in the input: it colours "@nickname" and keeps the member's id.
 */
public class MentionSpan extends ForegroundColorSpan {

    private final String userId;
    private final String nickname;

    public MentionSpan(String userId, String nickname) {
        this(userId, nickname, MentionStyle.DEFAULT.color);
    }

    /**
     * Package-private; MentionSpanHelper.build uses it to apply its current style's colour.
     */
    MentionSpan(String userId, String nickname, int color) {
        super(color);
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
