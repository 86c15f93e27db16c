/*
 * Sets a voice bubble's width from the message's length in seconds.
 */
package audio;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sizes a voice message's bubble by its length.
 */
public final class AudioViewUtil {

    private AudioViewUtil() {
    }

    public static void setAudioLayoutWidth(FrameLayout layout, int duration) {
        if (layout == null) {
            return;
        }
        float density = layout.getResources().getDisplayMetrics().density;
        // Clamped to 1 to 60 seconds, so the width runs from 72.5 dp to 220 dp. For example, 10
        // seconds gives 95 dp, which is 190 px at density 2.
        int seconds = Math.max(1, Math.min(duration, 60));
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = (int) ((70 + seconds * 2.5f) * density);
        layout.setLayoutParams(params);
    }
}
