/*
 * A single shared instance that holds the dialog of the current call and whether a call dialog was
 * shown. showCallDialog stores the dialog. isCalling then reads that dialog's close, cancel and
 * reject flags, so it stays false until a dialog has been stored.
 */
package config;

import com.app.model.protocol.bean.AgoraDialog;

/**
 * The app's call state: the call dialog of the call in progress, if any.
 */
public class AppConfig2 {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppConfig2 instance = new AppConfig2();

    private AgoraDialog agoraDialog;
    private boolean callDialogShowing;

    public static AppConfig2 getInstance() {
        return instance;
    }

    public void onRechargeDialogClosed() {
    }

    public AgoraDialog getAgoraDialog() {
        return agoraDialog;
    }

    public boolean isCallDialogShowing() {
        return callDialogShowing;
    }

    public void showCallDialog(AgoraDialog agoraDialog) {
        this.agoraDialog = agoraDialog;
        callDialogShowing = true;
    }

    /**
     * True while the call of the stored dialog is neither closed, cancelled nor rejected.
     */
    public boolean isCalling() {
        return agoraDialog != null && !agoraDialog.isClose() && !agoraDialog.isCancel() && !agoraDialog.isReject();
    }
}
