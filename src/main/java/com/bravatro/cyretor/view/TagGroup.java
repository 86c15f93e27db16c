package com.bravatro.cyretor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tags, one text view each.
 */
public class TagGroup extends LinearLayout {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<?> tags) {
        removeAllViews();
        for (Object tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(tag));
            view.setPadding(12, 6, 12, 6);
            addView(view);
        }
    }
}
