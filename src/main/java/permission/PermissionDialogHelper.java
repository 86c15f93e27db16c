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
 * Checks and asks for the permissions a feature needs. A request whose permissions are all held
 * answers granted at once; otherwise the system asks the user, and the feature runs when it is
 * asked for again after the grant. With no screen to ask from, the callback is told all are denied.
 */
public class PermissionDialogHelper {

    private static final PermissionDialogHelper instance = new PermissionDialogHelper();

    public static PermissionDialogHelper getInstance() {
        return instance;
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(RuntimeData.getInstance().getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestLocationPermission(PermissionCallback callback, boolean force) {
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1, callback);
    }

    public void requestCallPermission(PermissionCallback callback) {
        request(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 2, callback);
    }

    private void request(String[] permissions, int requestCode, PermissionCallback callback) {
        if (hasPermissions(permissions)) {
            callback.onPermissionsGranted(requestCode);
            return;
        }
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            List<DeniedPermission> denied = new ArrayList<>();
            for (String permission : permissions) {
                denied.add(new DeniedPermission(permission));
            }
            callback.onPermissionsDenied(requestCode, denied);
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
