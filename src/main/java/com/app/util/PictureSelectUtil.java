package com.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.app.model.RuntimeData;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images on the phone and shows them full size. The picker is the system's image chooser;
 * its answer (one Uri, or several in the clip data) comes back to the screen's onActivityResult
 * under the request code given, and getSelectResult turns it into LocalMedia.
 */
public final class PictureSelectUtil {

    private PictureSelectUtil() {
    }

    /**
     * @param max the most images to pick
     */
    public static void selectImage(int max, boolean camera, boolean crop, boolean compress, int requestCode) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null || max <= 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> getSelectResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, clip.getItemAt(i).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        result.add(media);
    }

    /**
     * Shows one image full size.
     */
    public static void preview(String url) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }
}
