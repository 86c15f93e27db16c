package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that plays an SVGA animation from the assets. The SVGA renderer is not in this
 * build: the view keeps showing its image.
 */
public class SVGAImageView extends AppCompatImageView {

    private String playing;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay(String assetName) {
        playing = assetName;
    }

    public void stopPlay(boolean clear) {
        playing = null;
    }

    public boolean isAnimating() {
        return playing != null;
    }
}
