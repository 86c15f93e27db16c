/*
 * Builds PictureSelector requests against the activity that RuntimeData reports as current, and
 * results reach that activity with the request code used here. Album picks, video picks, the
 * camera and the full-screen preview all load images through the same Glide-based engine.
 * getSelectResult turns the returned Intent into a list that is never null, so result handlers can
 * loop over it directly.
 */
package com.app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.app.model.RuntimeData;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the photo picker on the screen on top; the choice comes back to its onActivityResult.
 */
public final class PictureSelectUtil {

    /**
     * selectVideo also uses 15, so a result under this code may be an avatar or videos.
     */
    public static final int REQUEST_AVATAR = 15;
    public static final int REQUEST_CAMERA = 909;

    private PictureSelectUtil() {
    }

    /** One picture from the album, under request code 15. */
    public static void selectAvatar() {
        // One photo, with no camera tile and no crop, compressed.
        selectImage(1, false, false, true, REQUEST_AVATAR);
    }

    /**
     * @param max how many photos may be picked
     * @param camera whether the picker offers a camera tile
     * @param crop whether a picked photo is cropped
     * @param compress whether picked photos are compressed
     */
    public static void selectImage(int max, boolean camera, boolean crop, boolean compress, int requestCode) {
        // Every option is set on one builder, and forResult starts the picker with the chosen
        // enter and fade animations.
        PictureSelector.create(RuntimeData.getInstance().getCurrentActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.instance)
                .maxSelectNum(max)
                .isCamera(camera)
                .isEnableCrop(crop)
                .isCompress(compress)
                // the overload with animations: forResult(int) has an overload that needs a newer AndroidX to compile
                .forResult(requestCode, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    /** Picks up to max photos for a post; they come back under request 14. */
    public static void selectImage(int max, boolean camera, boolean crop) {
        // Never compresses. Only the five-argument form can request compression.
        selectImage(max, camera, crop, false, 14);
    }

    /**
     * Picks up to max videos between minSecond and maxSecond long; they come back under request
     * 15. A video recorded from the picker lasts at most recordSecond.
     */
    public static void selectVideo(int max, boolean camera, int minSecond, int maxSecond, int recordSecond) {
        PictureSelector.create(RuntimeData.getInstance().getCurrentActivity())
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.instance)
                .maxSelectNum(max)
                .maxVideoSelectNum(max)
                .isCamera(camera)
                .videoMinSecond(minSecond)
                .videoMaxSecond(maxSecond)
                .recordVideoSecond(recordSecond)
                .forResult(15, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    /** Opens the camera; the photo comes back like a pick, under request code 909. */
    public static void openCamera() {
        // Only the image type is requested, so the camera takes photos and not videos.
        PictureSelector.create(RuntimeData.getInstance().getCurrentActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.instance)
                .forResult(REQUEST_CAMERA, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    /** Shows the pictures full screen, starting at the index. */
    public static void preview(int index, List<LocalMedia> list) {
        PictureSelector.create(RuntimeData.getInstance().getCurrentActivity()).externalPicturePreview(index, list, 0);
    }

    /** The picked photos; none when the picker was cancelled. */
    public static List<LocalMedia> getSelectResult(Intent data) {
        // A null Intent and a null result from the library both give a fresh empty ArrayList.
        List<LocalMedia> result = data == null ? null : PictureSelector.obtainMultipleResult(data);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Shows one image full size.
     */
    public static void preview(String url) {
        // A null or empty URL returns without opening anything.
        if (url == null || url.isEmpty()) {
            return;
        }
        LocalMedia media = new LocalMedia();
        // The type is set to image/jpeg whatever the URL points at, so the previewer treats it as
        // a still picture.
        media.setMimeType("image/jpeg");
        media.setPath(url);
        // The single entry is wrapped in an ArrayList rather than passed as the fixed-size
        // singleton list.
        preview(0, new ArrayList<>(Collections.singletonList(media)));
    }

    /** The picker's thumbnails and previews, through Glide. */
    static final class GlideEngine implements ImageEngine {

        /**
         * One shared instance serves every request. It keeps no state of its own.
         */
        static final GlideEngine instance = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView view) {
            // Glide ties each load to the lifecycle of the given context.
            Glide.with(context).load(url).into(view);
        }

        @Override
        public void loadImage(Context context, String url, ImageView view, SubsamplingScaleImageView longView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(view);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView view) {
            // Folder covers load as bitmaps, so an animated image shows a single still frame,
            // centre-cropped.
            Glide.with(context).asBitmap().load(url).centerCrop().into(view);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView view) {
            // Grid cells are centre-cropped so every thumbnail fills its cell.
            Glide.with(context).load(url).centerCrop().into(view);
        }
    }
}
