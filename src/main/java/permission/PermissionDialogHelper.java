/*
 * Runs runtime permission requests for the call, location and camera features. request answers at
 * once when every permission is already held. Otherwise it stores the callback and code as the one
 * pending request and asks the current activity. The activity's result later comes to
 * onRequestPermissionsResult, which matches the code, clears the pending request and sorts the
 * answer into granted, refused, or refused for good.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.model.RuntimeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for permissions from the screen on top and tells the callback the answer, which
 * reaches it through BaseActivity.onRequestPermissionsResult.
 */
public class PermissionDialogHelper {

    public static final int REQUEST_CALL = 101;
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_CAMERA = 103;
    private static final String[] CALL = {Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final PermissionDialogHelper instance = new PermissionDialogHelper();

    /**
     * Only one request waits at a time: a second request before the first is answered replaces
     * these, and the first callback hears nothing.
     */
    private PermissionCallback pending;
    private int pendingCode;

    public static PermissionDialogHelper getInstance() {
        return instance;
    }

    /**
     * An empty array counts as all held.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(RuntimeData.getInstance().getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The permission a call needs: the microphone.
     */
    public void requestPermission(PermissionCallback callback) {
        request(REQUEST_CALL, CALL, callback);
    }

    /**
     * @param showRationale unused: the callers explain the request in their own dialog first
     */
    public void requestLocationPermission(PermissionCallback callback, boolean showRationale) {
        request(REQUEST_LOCATION, LOCATION, callback);
    }

    /**
     * @param showRationale unused: the callers explain the request in their own dialog first
     */
    public void requestCameraPermission(PermissionCallback callback, boolean showRationale) {
        request(REQUEST_CAMERA, CAMERA, callback);
    }

    private void request(int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(permissions)) {
            if (callback != null) {
                callback.onPermissionsGranted(requestCode);
            }
            return;
        }
        // With no activity on top, nothing is asked and the callback is never told.
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // With a null callback, pending stays null, so the system prompt still shows but its
        // answer is dropped.
        pending = callback;
        pendingCode = requestCode;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (pending == null || requestCode != pendingCode) {
            return;
        }
        PermissionCallback callback = pending;
        // Cleared before any callback runs, so a callback can start a new request without it being
        // wiped.
        pending = null;
        List<DeniedPermission> denied = new ArrayList<>();
        // forever begins true and is ANDed only over refused permissions, so it stays true only
        // when every refused one can no longer be asked for. Example: with location, fine refused
        // for good and coarse refused once gives forever false, and onPermissionsDenied gets both,
        // flagged true and false.
        boolean forever = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a refusal, shouldShowRequestPermissionRationale returning false means the
                // system will not show the prompt again.
                boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                denied.add(new DeniedPermission(permissions[i], never));
                forever &= never;
            }
        }
        if (grantResults.length == 0) {
            // cancelled: the system hands back empty arrays, which grant nothing
            callback.onPermissionsDenied(requestCode, denied);
        } else if (denied.isEmpty()) {
            callback.onPermissionsGranted(requestCode);
        } else if (forever) {
            callback.onForceDenied(requestCode);
        } else {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }
}
