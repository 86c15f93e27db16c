/*
 * Helpers that size picture bubbles, recycle bitmaps, and load a local photo at reduced size
 * turned upright.
 */
package com.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Bitmaps of local photos.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The width and height of a picture's chat bubble: the longer side is at most 400 pixels and
     * the shorter at least 150, keeping the proportions between.
     */
    public static int[] getPicFixWidthAndHeight(int width, int height) {
        if (width <= 0 || height <= 0) {
            // Unknown or invalid sizes give a 400 by 400 square.
            return new int[]{400, 400};
        }
        // The scale is capped at 1, so small pictures are never enlarged before the 150 minimum is
        // applied. For example, 800 by 200 gives a scale of 0.5 and so 400 by 100, and the short
        // side is then raised to 150, giving 400 by 150.
        float scale = Math.min(1f, 400f / Math.max(width, height));
        return new int[]{Math.max(150, Math.round(width * scale)), Math.max(150, Math.round(height * scale))};
    }

    public static void releaseBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so calling this twice on one bitmap does
        // no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The photo at a path, scaled down to at most about 1080 px and turned upright as its EXIF
     * orientation says; null when it cannot be read.
     */
    public static Bitmap getRightBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles while one more halving would still leave the long side at 1080
        // or more. For a 4000 px side, 4000/2 = 2000 gives a size of 2, then 4000/4 = 1000 stops
        // the loop, so about 2000 px are decoded. If the bounds could not be read, the sizes are
        // not positive and the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Null when the file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degrees = 0;
        try {
            // Only the three plain rotations are turned. Every other orientation value is left as
            // decoded.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the photo is returned unrotated.
            degrees = 0;
        }
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return its source unchanged, so the source is recycled only when a new
        // bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
