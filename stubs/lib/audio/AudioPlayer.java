package audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

/**
 * Stand-in for the sound output behind the app's audio player (a device): playing a clip shows the
 * playing state on its views and keeps the clip's URI until stopped, or until the clip's length
 * (read from the file) has passed; no sound is made.
 */
public class AudioPlayer {

    public interface PlaybackListener {
        void onProgress(int progress);

        void onPlayEnded();

        void onPlay();

        void onStop();

        void onError(String errorMessage);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private PlaybackListener listener;
    private int iconResource;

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
        if (listener != null) {
            listener.onPlay();
        }
        long length = length(uri);
        if (length > 0) {
            handler.postDelayed(end, length);
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** The image the animation view shows again when a clip stops. */
    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    /** The clip's length in ms, or 0 when the file does not tell. */
    private static long length(String uri) {
        if (uri == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.startsWith("file://") ? uri.substring(7) : uri);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
    }

    private void end() {
        if (uri != null) {
            halt();
            if (listener != null) {
                listener.onPlayEnded();
            }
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
        boolean playing = uri != null;
        halt();
        if (playing && listener != null) {
            listener.onStop();
        }
    }

    private void halt() {
        handler.removeCallbacks(end);
        uri = null;
        if (animationView != null) {
            animationView.stopAnimation(false);
            if (iconResource != 0) {
                animationView.setImageResource(iconResource);
            }
        }
        if (iconView != null) {
            iconView.setSelected(false);
        }
    }

    public void release() {
        reset();
    }

    public void reset() {
        stop();
        animationView = null;
        iconView = null;
    }
}
