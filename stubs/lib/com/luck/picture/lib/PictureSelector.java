package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's entry point (the real library needs AndroidX versions that
 * aapt 10 rejects): opens the stand-in picker for a result and reads the picked media back.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, false).mode(chooseMode);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, true).mode(chooseMode);
    }

    /** The media that a picker result carries; empty for none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return list instanceof ArrayList ? (List<LocalMedia>) list : new ArrayList<>();
    }

    public static class PictureSelectionModel {
        private final Activity activity;
        private final boolean camera;
        private int maxSelectNum = 1;
        private int chooseMode;
        private int videoMaxSecond = 60;

        PictureSelectionModel(Activity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        PictureSelectionModel mode(int chooseMode) {
            this.chooseMode = chooseMode;
            return this;
        }

        public PictureSelectionModel isCamera(boolean offered) {
            return this;
        }

        public PictureSelectionModel videoMinSecond(int seconds) {
            return this;
        }

        public PictureSelectionModel videoMaxSecond(int seconds) {
            videoMaxSecond = seconds;
            return this;
        }

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public void forResult(int requestCode) {
            activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                    .putExtra("camera", camera).putExtra("max", maxSelectNum).putExtra("mode", chooseMode)
                    .putExtra("video_max", videoMaxSecond), requestCode);
        }
    }
}
