/*
 * Remembers the music stream's volume before raising it, so resetLevel can put that volume back
 * once.
 */
package com.app.util;

import android.content.Context;
import android.media.AudioManager;

import com.app.model.RuntimeData;

/**
 * Raises the music volume while a voice message plays and puts it back afterwards.
 */
public class SoundManager {

    private static final SoundManager instance = new SoundManager();
    /**
     * A value of -1 means no volume is saved and there is nothing to restore.
     */
    private int savedLevel = -1;

    public static SoundManager getInstance() {
        return instance;
    }

    private AudioManager audioManager() {
        return (AudioManager) RuntimeData.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * @param level the least volume, in steps
     */
    public void setAudioLevel(int level) {
        AudioManager manager = audioManager();
        int current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The volume is only ever raised. For example, with the current volume at 3 and level 8,
        // it saves 3 and sets 8. With the current volume at 9, nothing changes and nothing is
        // saved.
        if (current < level) {
            savedLevel = current;
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
        }
    }

    public void resetLevel() {
        if (savedLevel >= 0) {
            // The restore happens once, then the saved value is cleared, so a second call does
            // nothing.
            audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, savedLevel, 0);
            savedLevel = -1;
        }
    }
}
