package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for CameraKit's CameraView (a device, which the host has not): a plain view that opens
 * and closes as asked, and whose capture hands back a small generated JPEG.
 */
public class CameraView extends FrameLayout {

    private CameraListener listener;
    private boolean started;
    private int facing;
    private boolean cropOutput;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /**
     * The value is only kept, and the generated picture is 64x64 either way, while CameraKit crops
     * its output to the view's aspect.
     */
    public void setCropOutput(boolean cropOutput) {
        this.cropOutput = cropOutput;
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        if (listener != null) {
            listener.onCameraOpened();
        }
    }

    public void stop() {
        if (started && listener != null) {
            listener.onCameraClosed();
        }
        started = false;
    }

    /** A started camera hands a 64x64 JPEG to the listener; a stopped one takes nothing. */
    public void captureImage() {
        if (!started || listener == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == 1 ? Color.rgb(230, 190, 160) : Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        listener.onPictureTaken(jpeg.toByteArray());
    }
}
