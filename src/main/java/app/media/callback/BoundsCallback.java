/*
 * Listener told of a new bounding rectangle or an offset shift.
 */
package app.media.callback;

import android.graphics.RectF;

public interface BoundsCallback {
    void onBoundsChanged(RectF r);

    void onOffsetChanged(float dx, float dy);
}
