package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.app.svga.SVGAImageView;

/**
 * Plays one voice clip at a time; while it plays, the row's animation runs and its icon is
 * selected.
 */
public class AudioPlayer {

    private MediaPlayer player;
    private SVGAImageView animation;
    private ImageView icon;

    public void play(Context context, String uri, SVGAImageView animation, ImageView icon, String svgaAsset) {
        stop();
        release();
        this.animation = animation;
        this.icon = icon;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, Uri.parse(uri));
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
            return;
        }
        if (animation != null) {
            animation.startPlay(svgaAsset);
        }
        if (icon != null) {
            icon.setSelected(true);
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (player != null && isPlaying()) {
            player.stop();
        }
        if (animation != null) {
            animation.stopAnimation(true);
        }
        if (icon != null) {
            icon.setSelected(false);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
