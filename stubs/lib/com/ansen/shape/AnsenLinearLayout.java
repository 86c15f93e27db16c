package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ansen shape library's linear layout (its shape attributes are not kept): a plain
 * LinearLayout.
 */
public class AnsenLinearLayout extends android.widget.LinearLayout {

    public AnsenLinearLayout(Context context) {
        super(context);
    }

    public AnsenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnsenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
