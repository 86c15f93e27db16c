/*
 * A plain TextView subclass with no behavior of its own; both constructors only pass through, and
 * the second serves inflation from XML.
 */
package com.bravatro.cyretor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The line over a chat that tells of a lost connection.
 */
public class WsTipView extends TextView {

    public WsTipView(Context context) {
        super(context);
    }

    public WsTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
