/*
 * A banner that setup inflates into itself and adds to the top of the activity's content frame,
 * hidden at first. showMessage fills in the avatar, nickname and summary, makes the banner visible
 * and restarts a SHOW_TIME timer that calls hide. hide detaches the view from its parent; showing
 * only tracks whether hide has run since the last showMessage.
 */
package com.bravatro.cyretor.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.util.BaseUtil;
import com.bravatro.assemble.R;

import image.ImageLoader;

/**
 * The banner over the top of a screen that tells of a new message: the sender's avatar, name and
 * the message. It hides itself after a few seconds.
 */
public class TopTipView extends FrameLayout {

    private static final long SHOW_TIME = 3000;
    private boolean showing;
    private final Runnable hideTask = this::hide;

    public TopTipView(Context context) {
        super(context);
    }

    /**
     * Loads the banner's layout and puts the banner over the screen's content.
     */
    public void setup(int layoutId, Activity activity) {
        // Attaching to this view (true) makes the layout's root a child of this view.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // MATCH_PARENT width with TOP gravity stretches the banner across the top of the content
        // frame. It is added last, so it draws over the earlier children.
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(GONE);
    }

    public void showMessage(ChatMsgDM msg) {
        new ImageLoader(BaseUtil.getDefaultAvatar(1)).load(msg.getSender_avatar(), findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(msg.getSender_nickname());
        ((TextView) findViewById(R.id.tv_content)).setText(msg.getSummary());
        setVisibility(VISIBLE);
        showing = true;
        // Cancels any earlier hide so that a new message gets its full time.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_TIME);
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        showing = false;
        // Cancelling here means an outside call to hide also stops the pending one.
        removeCallbacks(hideTask);
        // The view is removed rather than set to GONE, so after hide it is out of the hierarchy
        // until something adds it again.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
