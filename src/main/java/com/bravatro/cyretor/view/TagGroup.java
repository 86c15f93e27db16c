/*
 * Creates one TextView per tag string and lays the tags out left to right. A tag wraps to a new
 * row when it would pass the content width, with spacing between tags and between rows. onMeasure
 * and onLayout run the same wrapping walk, so they must stay in step or the laid-out rows would
 * not match the measured height. The color setters store a value and restyle all existing tags,
 * and setTags restyles new ones, so colors may be set before or after the tags.
 */
package com.bravatro.cyretor.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags as rounded labels laid out in rows that wrap; tapping one reports its text.
 */
public class TagGroup extends ViewGroup {

    /**
     * 8dp, used both between tags in a row and between rows.
     */
    private final int spacing = dp(8);
    private int textColor = 0xff333333;
    private int borderColor = 0xffdddddd;
    /**
     * Fully transparent by default, so unpressed tags show only their border.
     */
    private int backgroundColor = 0x00000000;
    private int pressedBackgroundColor = 0xffeeeeee;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        restyle();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        restyle();
    }

    /** The fill of the tags (the group itself stays clear). */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        restyle();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
        restyle();
    }

    public void setTags(List<String> tags) {
        // Replaces all tags; each call rebuilds the views, so every click listener reports its own
        // new text.
        removeAllViews();
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            // Every tag gets the same id.
            view.setId(android.R.id.text1);
            view.setText(tag);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setPadding(dp(12), dp(4), dp(12), dp(4));
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
            });
            addView(view);
        }
        // Applies the current colors, since the new views carry none yet.
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextColor(textColor);
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first matching state. The empty state set matches
            // everything, so it must be added after the pressed one, or it would also catch
            // presses.
            states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBackgroundColor));
            states.addState(new int[]{}, shape(backgroundColor));
            view.setBackground(states);
        }
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(14));
        shape.setColor(fill);
        // Every shape gets the 1dp border in borderColor, so the border shows whether the tag is
        // pressed or not.
        shape.setStroke(dp(1), borderColor);
        return shape;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag fits in one row; otherwise the limit is the given width
        // minus the horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tags are measured at their natural size and never shrunk to fit, so a tag wider than
            // the limit gets a row of its own.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wraps only when the row already holds a tag, so the first tag of a row is always
            // placed. Example: limit 200, tags 90 and 120 wide, spacing 8. After the first tag x
            // is 98, and 98 + 120 > 200 starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x already includes the trailing spacing, so subtracting it gives the row's true
            // right edge.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, because the loop adds a row's height only when the
        // next row starts. With no tags, the height is just the padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact parent size win and caps the size under an at-most limit.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the same walk as onMeasure, against the width actually given.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Positions are offset by the padding, and children keep their measured sizes.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
