package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's picked-media entry (the real library needs AndroidX versions that
 * aapt 10 rejects): the file's path, its compressed and cropped copies, and its mime type.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private long duration;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public LocalMedia(String path, String mimeType, long duration) {
        this(path, mimeType);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
