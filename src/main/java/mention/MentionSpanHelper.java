/*
 * Builds coloured "@nickname" text for an input and makes backspace remove a mention as one unit.
 * build and attach work independently of each other.
 */
package mention;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Builds "@nickname" mentions for an input and, once attached, deletes a mention whole when
 * backspace reaches its end.
 */
public class MentionSpanHelper {

    private MentionStyle style = MentionStyle.DEFAULT;

    public void setStyle(MentionStyle style) {
        this.style = style;
    }

    public Spannable build(MentionSpan span) {
        SpannableString text = new SpannableString("@" + span.getNickname());
        // A fresh span is made so the helper's style colour applies, whatever colour the passed
        // span had. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention.
        text.setSpan(new MentionSpan(span.getUserId(), span.getNickname(), style.color), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public void attach(final EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            Editable text = editText.getText();
            int cursor = editText.getSelectionStart();
            for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
                // Example: in "hi @Ann" the span covers 3 to 7; with the cursor at 7, characters 3
                // to 7 go and "hi " is left. Returning true consumes the key, so the usual
                // one-character delete does not follow.
                if (text.getSpanEnd(span) == cursor) {
                    int start = text.getSpanStart(span);
                    text.removeSpan(span);
                    text.delete(start, cursor);
                    return true;
                }
            }
            return false;
        });
    }
}
