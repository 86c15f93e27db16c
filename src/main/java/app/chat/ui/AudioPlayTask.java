/*
 * Starts playback of a downloaded audio message. It resets the adapter's audio icon, records this
 * row as the adapter's playing holder and position, and then plays the file with the animation and
 * icon chosen by the selfSend flag.
 */
package app.chat.ui;

import com.app.svga.SVGAImageView;
import com.cyretor.bjtayh.R;

public class AudioPlayTask implements Runnable {

    public final AudioDownloadCallback download;
    public final String path;
    public final SVGAImageView view;

    public AudioPlayTask(AudioDownloadCallback download, String path, SVGAImageView view) {
        this.download = download;
        this.path = path;
        this.view = view;
    }

    @Override
    public void run() {
        this.download.adapter.updateAudioIcon(this.download.selfSend);
        this.download.adapter.holder = this.download.holder;
        this.download.adapter.playingPosition = this.download.holder.getItemPosition();
        // selfSend true picks the right-side animation and icon, and false picks the left-side
        // ones.
        String svga = this.download.selfSend ? "chat_audio_right.svga" : "chat_audio_left.svga";
        this.download.audioPlayer.setIconResource(this.download.selfSend ? R.mipmap.icon_audio_right : R.mipmap.icon_audio_left);
        this.download.audioPlayer.play(this.download.adapter.context, "file://" + this.path, this.view, null, svga);
    }
}
