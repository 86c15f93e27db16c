/*
 * Takes a photo with a CameraKit CameraView and stores it for the calling screen. onCreateContent
 * inflates the layout, sets the camera to cropped output, attaches the listener and asks for
 * camera permission; granting it starts the preview. onResume, onPause and onDestroy then start
 * and stop the preview along with the screen. A tap on the capture view calls captureImage, and
 * the JPEG callback passes the bytes to savePicture. savePicture writes them to a cache file,
 * stores the path under "living_photo" and sets the activity result.
 */
package com.cyretor.livingcamera;

import android.content.Context;
import android.graphics.YuvImage;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.StatusBarHelper;
import com.cyretor.realnameauth.R;
import com.wonderkiln.camerakit.CameraView;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionDialogHelper;

import mvp.Presenter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import camera.LivingCameraPresenter;
import camera.LivingCameraView;

import listener.ViewClickListener;

import com.wonderkiln.camerakit.CameraListener;

import executor.MainThreadHandler;

public class LivingCameraWidget extends BaseWidget implements LivingCameraView {

    public LivingCameraPresenter presenter;
    public CameraView cameraView;

    public LivingCameraWidget(Context context) {
        super(context);
    }

    public LivingCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        // Both views share clickListener, which tells them apart by view id.
        setViewOnClick(R.id.tv_take_camera, clickListener);
        setViewOnClick(R.id.tv_cancel, clickListener);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new LivingCameraPresenter(this);
        }
        return presenter;
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(android.view.View v) {
            if (v.getId() == R.id.tv_take_camera) {
                // Any exception thrown while starting a capture is logged and swallowed, and the
                // screen stays open.
                try {
                    capture();
                } catch (Exception e) {
                    MLog.e("snn", " take_camera Exception " + e.toString());

                }
            } else if (v.getId() == R.id.tv_cancel) {
                finish();
            }
        }
    };


    /**
     * Only starts the capture; the image arrives later through cameraListener's onPictureTaken.
     */
    public final void capture() {
        cameraView.captureImage();
    }

    public final void savePicture(byte[] bytes) {
        // Writing the file, storing the path and setting the result all happen in one task given
        // to MainThreadHandler's executor.
        MainThreadHandler.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BufferedOutputStream bos = null;
                try {
                    // A millisecond timestamp keeps the names of successive shots apart; at 123456
                    // ms the file is living123456.jpg in the cache path.
                    String fileName = "living" + System.currentTimeMillis() + ".jpg";
                    File file = new File(FileUtil.getCachePath(), fileName);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    bos.write(bytes);
                    bos.flush();
                    // The path is stored and the result set only after the write and flush
                    // succeed; any exception skips both, so a failed save sets no result.
                    presenter.getAppController().putTempData("living_photo", file.getAbsolutePath());
                    getActivity().setResult();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // bos stays null if opening the file failed, so close is attempted only on a
                    // stream that was opened.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }


    /**
     * Open and close events are only logged, and the YuvImage callback only calls super, so only
     * the JPEG overload leads to a saved file.
     */
    public CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened() {
            super.onCameraOpened();
            MLog.e("cameraView", "onCameraOpened");
        }

        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
            MLog.e("cameraView", "onCameraClosed");

        }

        @Override
        public void onPictureTaken(YuvImage image) {
            super.onPictureTaken(image);

        }

        // onPictureTaken receives the JPEG bytes that get written by savePicture.
        @Override
        public void onPictureTaken(byte[] jpeg) {
            super.onPictureTaken(jpeg);
            MLog.e("cameraView", "onPictureTaken");
            savePicture(jpeg);

        }
    };


    /**
     * Granting starts the preview; an ordinary denial does nothing, which leaves the camera
     * stopped, while onForceDenied closes the screen.
     */
    public PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            cameraView.start();
            MLog.e("cody", "cameraview onPermissionsGranted");
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissionList) {

        }

        @Override
        public void onForceDenied(int requestCode) {
            finish();
        }
    };

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_living_camera);
        StatusBarHelper.fullScreen(mActivity);
        this.cameraView = findViewById(R.id.cameraview);
        cameraView.setFacing(1);//前置
        cameraView.setCropOutput(true);
        cameraView.setCameraListener(cameraListener);
        // The listener is attached before permission is asked, so callbacks are in place once
        // onPermissionsGranted starts the preview.
        PermissionDialogHelper.getInstance().requestCameraPermission(permissionListener, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            // The isStarted check avoids restarting a camera that is already running, for example
            // one already started by onPermissionsGranted.
            if (!cameraView.isStarted()) {
                MLog.e("cody", "cameraview onresume");
                cameraView.start();
            }

        }
    }

    @Override
    public void onPause() {
        // The camera is stopped before the base pause and destroy logic runs; the null checks
        // cover a widget whose content was never created.
        if (cameraView != null) {
            cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (cameraView != null) {
            cameraView.stop();
        }
        super.onDestroy();
    }
}
