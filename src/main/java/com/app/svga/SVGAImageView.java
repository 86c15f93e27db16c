/*
 * Tracks an animation by asset name only. startAnimation records the name, stopAnimation clears
 * it, and isAnimating reports whether a name is set, so starting twice simply keeps the later
 * name.
 */
package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays an SVGA animation from the assets. The renderer is not available here, so the view keeps
 * showing its placeholder image while it "plays".
 */
public class SVGAImageView extends AppCompatImageView {

    /**
     * Asset name of the animation started last, or null once stopped.
     */
    private String playing;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation(String assetName) {
        playing = assetName;
    }

    /**
     * @param clear whether the last frame is cleared as well
     */
    public void stopAnimation(boolean clear) {
        playing = null;
        if (clear) {
            // Only when clear is true does the view drop its drawable. Otherwise the current image
            // stays on screen.
            setImageDrawable(null);
        }
    }

    public boolean isAnimating() {
        return playing != null;
    }
}
