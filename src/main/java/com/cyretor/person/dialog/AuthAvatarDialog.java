/*
 * Shows a full-width dialog at the bottom of the screen with album, camera and cancel choices for
 * an avatar. The album and camera choices forward to listeners set by the caller. The click
 * listener is a field initializer, so it already exists when the constructor binds it to the three
 * views.
 */
package com.cyretor.person.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyretor.bjtayh.R;

import dialogs.BaseDialog;

import listener.ConfirmListener;
import listener.ViewClickListener;

public class AuthAvatarDialog extends BaseDialog {

    public ConfirmListener confirmListener;
    public CameraListener cameraListener;

    public AuthAvatarDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public AuthAvatarDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_auth_avatar);
        Window window = this.getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
        // screen width at the bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_album).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        findViewById(R.id.tv_camera).setOnClickListener(clickListener);
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Album dismisses the dialog even when no confirm listener is set, whereas camera only
            // dismisses when a camera listener exists, so without one a camera tap does nothing.
            if (v.getId() == R.id.tv_album) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.confirm(AuthAvatarDialog.this);
                }
            } else if (v.getId() == R.id.tv_cancel) {

                dismiss();

            } else if (v.getId() == R.id.tv_camera) {

                if (cameraListener != null) {
                    dismiss();
                    cameraListener.onCameraClick();

                }

            }
        }
    };

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCameraListener(CameraListener cameraListener) {

        this.cameraListener = cameraListener;
    }

    public interface CameraListener {
        void onCameraClick();
    }

}
