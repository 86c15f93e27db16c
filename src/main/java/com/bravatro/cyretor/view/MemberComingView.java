/*
 * Sets a one-line text saying a member joined, built from the member's nickname. It hides the view
 * SHOW_MS after the latest setData, because each call cancels the pending hide before posting a
 * new one. release cancels the hide and hides the view at once.
 */
package com.bravatro.cyretor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.model.protocol.bean.MemberGroup;

/**
 * The banner telling that a member came into the group; it hides again after a few seconds.
 */
public class MemberComingView extends AppCompatTextView {

    private static final long SHOW_MS = 3000;
    private final Runnable hide = () -> setVisibility(GONE);

    public MemberComingView(Context context) {
        this(context, null);
    }

    public MemberComingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0xFFE8F4FF);
    }

    public void setData(MemberGroup group) {
        // A member without a user shows only the fixed text.
        String name = group.getUser() == null ? "" : group.getUser().getNickname();
        setText(name + " 进入了群聊");
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }

    public void release() {
        removeCallbacks(hide);
        setVisibility(GONE);
    }
}
