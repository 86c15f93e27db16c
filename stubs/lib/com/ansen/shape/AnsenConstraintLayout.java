package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for the ansen shape library's constraint layout (its shape attributes are not kept): a
 * plain ConstraintLayout.
 */
public class AnsenConstraintLayout extends ConstraintLayout {

    public AnsenConstraintLayout(Context context) {
        super(context);
    }

    public AnsenConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
