package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (the picker library is not used by this build): a
 * picked file, with the members the app calls.
 */
public class LocalMedia {

    private String path;
    private String realPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
