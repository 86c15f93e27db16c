/*
 * A frame whose only child is a full-size image view. Callers fill that view with the video's
 * cover through getThumbView.
 */
package com.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The cover shown over a video before it plays: the video's thumbnail.
 */
public class PrepareView extends FrameLayout {

    private final ImageView thumbView;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbView = new ImageView(context);
        // Centre-crop fills the whole cover area and trims the overflowing edges, so a thumbnail
        // of any aspect ratio leaves no empty bars.
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumbView() {
        return thumbView;
    }
}
