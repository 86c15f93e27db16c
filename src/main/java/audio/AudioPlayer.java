package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.app.svga.SVGAImageView;

/**
 * Plays one voice message at a time, animating its row's icon while it plays.
 */
public class AudioPlayer {

    public interface PlaybackListener {
        void onProgress(int progress);

        void onPlayEnded();

        void onPlay();

        void onStop();

        void onError(String errorMessage);
    }

    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private SVGAImageView playView;
    private int iconResource;

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    /**
     * @param svga the animation the row's view plays meanwhile
     */
    public void play(Context context, String uri, SVGAImageView view, View icon, String svga) {
        stop();
        playView = view;
        String path = uri != null && uri.startsWith("file://") ? uri.substring(7) : uri;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                finish();
                if (listener != null) {
                    listener.onPlayEnded();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (view != null) {
            view.setTag(svga);
            view.startPlay(svga);
        }
        if (listener != null) {
            listener.onPlay();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    public void stop() {
        if (mediaPlayer != null) {
            finish();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public void release() {
        stop();
    }

    private void finish() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playView != null) {
            playView.stopPlay(true);
            if (iconResource != 0) {
                playView.setImageResource(iconResource);
            }
            playView = null;
        }
    }
}
