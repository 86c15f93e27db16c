/*
 * Runs on the UI thread once a clip is stored locally. It clears the row that was playing, records
 * this row as current, and plays the file with an SVGA animation on the row's views.
 */
package app.user.profile;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

public class AudioPlayRunnable implements Runnable {

    public final AudioDownloadCallback callback;
    public final String url;
    public final SVGAImageView svgaView;
    public final AnsenImageView audioImageView;

    public AudioPlayRunnable(AudioDownloadCallback callback, String url, SVGAImageView svgaView, AnsenImageView audioImageView) {
        this.callback = callback;
        this.url = url;
        this.svgaView = svgaView;
        this.audioImageView = audioImageView;
    }

    @Override
    public void run() {
        // This must come before setCurrentHolder: resetAudioView clears whatever currentHolder
        // holds, so swapping the calls would reset the row about to play instead of the old one.
        callback.adapter.resetAudioView();
        DynamicAdapter.setCurrentHolder(callback.adapter, callback.holder);
        DynamicAdapter.setPlayingPosition(callback.adapter, callback.holder.getAdapterPosition());
        callback.audioPlayer.play(DynamicAdapter.getContext(callback.adapter), "file://" + url, svgaView, audioImageView, "dynamic_audio_play.svga");
    }
}
