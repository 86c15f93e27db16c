/*
 * Receives the result of an audio download and, when a non-empty local path arrives, posts an
 * AudioPlayTask onto the row's SVGA view so playback starts on that view's thread. Its public
 * fields carry the adapter, row, player and sender flag to that task.
 */
package app.chat.ui;

import android.text.TextUtils;

import com.app.svga.SVGAImageView;
import com.cyretor.bjtayh.R;

import download.DownloadCallback;
import audio.AudioPlayer;
import recycler.BaseViewHolder;

public class AudioDownloadCallback implements DownloadCallback {
    public final ChatMsgAdapter adapter;
    public final BaseViewHolder holder;
    public final AudioPlayer audioPlayer;
    public final boolean selfSend;

    public AudioDownloadCallback(ChatMsgAdapter adapter, BaseViewHolder holder, boolean selfSend, AudioPlayer audioPlayer) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioPlayer = audioPlayer;
        this.selfSend = selfSend;
    }

    @Override
    public void weexCallback(String param, Object callbackResult) {
        // A null or empty path skips playback entirely, and callbackResult is never read.
        if (!TextUtils.isEmpty(param)) {
            SVGAImageView view = holder.getView(R.id.svga_audio_play);
            view.post(new AudioPlayTask(this, param, view));
        }
    }
}
