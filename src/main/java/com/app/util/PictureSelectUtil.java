package com.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.model.RuntimeData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures on the screen on top, with the system's picker and camera; the picks come back
 * to that screen's onActivityResult under the request code (909 for the camera), where
 * getSelectResult turns them into PictureSelector's LocalMedia, copied into the cache.
 */
public final class PictureSelectUtil {

    private PictureSelectUtil() {
    }

    public static void selectImage(int max, boolean crop, boolean compress, boolean showCamera, int requestCode) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openCamera() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 909);
        }
    }

    public static void preview(int index, List<LocalMedia> list) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            PictureSelector.create(activity).externalPicturePreview(index, list, 0);
        }
    }

    public static List<LocalMedia> getSelectResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<LocalMedia> list = new ArrayList<>();
        try {
            if (data.getData() != null) {
                list.add(copy(data.getData()));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                list.add(save((Bitmap) data.getExtras().get("data")));
            } else {
                return PictureSelector.obtainMultipleResult(data);
            }
        } catch (IOException e) {
            return null;
        }
        return list;
    }

    private static LocalMedia copy(Uri uri) throws IOException {
        File file = new File(FileUtil.getCachePath() + "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = RuntimeData.getInstance().getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return media(file.getAbsolutePath(), options.outWidth, options.outHeight);
    }

    private static LocalMedia save(Bitmap bitmap) throws IOException {
        File file = new File(FileUtil.getCachePath() + "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return media(file.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight());
    }

    private static LocalMedia media(String path, int width, int height) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType("image/jpeg");
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }
}
