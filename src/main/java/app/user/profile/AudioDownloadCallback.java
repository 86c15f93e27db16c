/*
 * Bridges a finished audio download to playback. It keeps the adapter, the row's holder and the
 * shared player, and passes them with the returned path to a runnable.
 */
package app.user.profile;

import android.text.TextUtils;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;
import com.cyretor.bjtayh.R;

import audio.AudioPlayer;
import recycler.BaseViewHolder;
import download.DownloadCallback;

public class AudioDownloadCallback implements DownloadCallback {

    public final DynamicAdapter adapter;
    public final BaseViewHolder holder;
    public final AudioPlayer audioPlayer;

    public AudioDownloadCallback(DynamicAdapter adapter, BaseViewHolder holder, AudioPlayer audioPlayer) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void weexCallback(String url, Object result) {
        // An empty or null path ends here, so that result changes no view and no playback state.
        if (!TextUtils.isEmpty(url)) {
            SVGAImageView svgaView = holder.getView(R.id.svga_audio_play);
            AnsenImageView audioImageView = holder.getView(R.id.iv_audio);
            // View.post runs the runnable on the UI thread, where these view and adapter changes
            // belong.
            svgaView.post(new AudioPlayRunnable(this, url, svgaView, audioImageView));
        }
    }
}
