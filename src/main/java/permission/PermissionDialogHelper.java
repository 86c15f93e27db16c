package permission;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.app.model.RuntimeData;

/**
 * Asks the user for permissions on the screen on top; the callback hears at once when they are
 * held already, and otherwise the system asks the user.
 */
public class PermissionDialogHelper {

    private static final PermissionDialogHelper instance = new PermissionDialogHelper();
    private static final int REQUEST_CODE = 1001;

    public static PermissionDialogHelper getInstance() {
        return instance;
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionChecker.getInstance().hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public void requestAudioPermission(PermissionCallback callback, boolean force) {
        request(new String[]{Manifest.permission.RECORD_AUDIO}, callback);
    }

    public void requestLocationPermission(PermissionCallback callback, boolean force) {
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callback);
    }

    public void requestCallPermission(PermissionCallback callback) {
        request(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, callback);
    }

    private void request(String[] permissions, PermissionCallback callback) {
        if (hasPermissions(permissions)) {
            if (callback != null) {
                callback.onPermissionsGranted(REQUEST_CODE);
            }
            return;
        }
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }
}
