/*
 * Receives a loaded bitmap with its ExifInfo and both paths, or an exception.
 */
package app.media.callback;

import android.graphics.Bitmap;

import image.ExifInfo;

public interface LoadCallback {
    void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath);

    void onError(Exception e);
}
