package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds (the real library needs AndroidX versions that
 * aapt 10 rejects).
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
