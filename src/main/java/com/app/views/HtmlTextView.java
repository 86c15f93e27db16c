/*
 * Turns HTML message text into styled text and replaces each link with a click span that passes
 * the link's URL to the callback.
 */
package com.app.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;

import emoji.Emoticon;

/**
 * A text view for HTML message text: links go to the callback.
 */
public class HtmlTextView extends AppCompatTextView {

    public interface LinkCallback {
        void onLinkClick(String link);
    }

    private LinkCallback callback;
    private Map<String, Emoticon> emoticonMap;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(LinkCallback callback) {
        this.callback = callback;
    }

    public void setEmoticonMap(Map<String, Emoticon> emoticonMap) {
        this.emoticonMap = emoticonMap;
    }

    public void setHtmlText(String html) {
        // Null becomes empty text. Newlines become <br> because HTML parsing would otherwise fold
        // them into spaces.
        Spanned spanned = Html.fromHtml(html == null ? "" : html.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Each URL span is swapped for a click span over the same range. Otherwise a tap would
        // open the link itself instead of reaching the callback.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        // The callback is read at click time, so one set after the text still
                        // receives clicks. When none is set, a tap does nothing.
                        callback.onLinkClick(span.getURL());
                    }
                }
            }, start, end, 0);
            // This runs only when at least one link exists. Without it the click spans would
            // receive no taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(text);
    }
}
