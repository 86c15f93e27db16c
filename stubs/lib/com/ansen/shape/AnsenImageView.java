package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ansen shape library's image view (its shape attributes are not kept): a plain
 * AppCompatImageView.
 */
public class AnsenImageView extends androidx.appcompat.widget.AppCompatImageView {

    public AnsenImageView(Context context) {
        super(context);
    }

    public AnsenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnsenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
