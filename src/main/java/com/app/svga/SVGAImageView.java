package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays an SVGA animation from the assets. The renderer is a plain stand-in: the view shows its
 * placeholder image and only keeps whether an animation is playing.
 */
public class SVGAImageView extends AppCompatImageView {

    private int loops;
    private String playing;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * Starts the animation of an asset file.
     */
    public void startPlay(String assetName) {
        playing = assetName;
    }

    public void stopAnimation() {
        playing = null;
    }

    public void stopAnimation(boolean clear) {
        stopAnimation();
    }

    /**
     * The asset now playing, or null.
     */
    public String getPlaying() {
        return playing;
    }
}
