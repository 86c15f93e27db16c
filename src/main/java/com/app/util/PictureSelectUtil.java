package com.app.util;

import android.app.Activity;
import android.content.Intent;

import com.app.model.RuntimeData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker from the screen on top; its result comes back to that screen.
 */
public final class PictureSelectUtil {

    public static final int REQUEST_AVATAR = 15;
    public static final int REQUEST_CAMERA = 909;

    private PictureSelectUtil() {
    }

    /** One picture from the album, under request code 15. */
    public static void selectAvatar() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(REQUEST_AVATAR);
    }

    /** One photo from the camera, under request code 909. */
    public static void openCamera() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(REQUEST_CAMERA);
    }

    /**
     * Videos from the album, of minSecond to maxSecond seconds each.
     *
     * @param camera whether the picker also offers to record one
     */
    public static void selectVideo(int max, boolean camera, int minSecond, int maxSecond, int requestCode) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo()).maxSelectNum(max).isCamera(camera)
                .videoMinSecond(minSecond).videoMaxSecond(maxSecond).forResult(requestCode);
    }

    /** The picked media; empty when the result carries none. */
    public static List<LocalMedia> getSelectResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }
}
