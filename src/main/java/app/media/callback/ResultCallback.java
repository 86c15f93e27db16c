/*
 * Receives a finished crop's Uri, size and offsets, or the failure thrown.
 */
package app.media.callback;

import android.net.Uri;

public interface ResultCallback {
    void onCropComplete(Uri imageUri, int imageWidth, int imageHeight,
                        int offsetX, int offsetY);

    void onFailure(Throwable throwable);
}
