package com.wonderkiln.camerakit;

import android.graphics.YuvImage;

import java.io.File;

/**
 * Stand-in for CameraKit's camera callbacks (com.wonderkiln.camerakit): the same abstract class
 * with empty defaults, called by the CameraView stand-in.
 */
public abstract class CameraListener {

    public void onCameraOpened() {
    }

    public void onCameraClosed() {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onPictureTaken(YuvImage yuv) {
    }

    public void onVideoTaken(File video) {
    }
}
