package com.app.util;

/**
 * Fits a picture into a chat bubble.
 */
public final class ImageUtil {

    private static final int MAX = 400;
    private static final int MIN = 150;

    private ImageUtil() {
    }

    /**
     * The width and height of the bubble: the longer side is at most MAX pixels and the shorter at
     * least MIN, keeping the proportions between.
     */
    public static int[] getPicFixWidtAndHeight(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{MAX, MAX};
        }
        float scale = Math.min(1f, (float) MAX / Math.max(width, height));
        int w = Math.max(MIN, Math.round(width * scale));
        int h = Math.max(MIN, Math.round(height * scale));
        return new int[]{w, h};
    }
}
