package audio;

import android.content.Context;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

/**
 * Stand-in for the sound output behind the app's audio player (a device): playing a clip shows the
 * playing state on its views and keeps the clip's URI until stopped; no sound is made.
 */
public class AudioPlayer {

    private String uri;
    private SVGAImageView animationView;
    private AnsenImageView iconView;

    public void play(Context context, String uri, SVGAImageView animationView, AnsenImageView iconView, String svgaAsset) {
        stop();
        this.uri = uri;
        this.animationView = animationView;
        this.iconView = iconView;
        if (animationView != null) {
            animationView.startAnimation(svgaAsset);
        }
        if (iconView != null) {
            iconView.setSelected(true);
        }
    }

    public boolean isPlaying() {
        return uri != null;
    }

    /** The clip playing, or null. */
    public String getUri() {
        return uri;
    }

    public void stop() {
        uri = null;
        if (animationView != null) {
            animationView.stopAnimation(false);
        }
        if (iconView != null) {
            iconView.setSelected(false);
        }
    }

    public void reset() {
        stop();
        animationView = null;
        iconView = null;
    }
}
