package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.model.RuntimeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the screen on top for permissions; the screen hands the system's answer back through
 * onRequestPermissionsResult.
 */
public class PermissionDialogHelper {

    public static final int REQUEST_CAMERA = 1001;

    private static final PermissionDialogHelper instance = new PermissionDialogHelper();
    private PermissionCallback pending;
    private boolean tellForceDenied;

    public static PermissionDialogHelper getInstance() {
        return instance;
    }

    /**
     * @param tellForceDenied whether a refusal for good is also told to the user
     */
    public void requestCameraPermission(PermissionCallback callback, boolean tellForceDenied) {
        request(REQUEST_CAMERA, callback, tellForceDenied, Manifest.permission.CAMERA);
    }

    private void request(int requestCode, PermissionCallback callback, boolean tellForceDenied, String... permissions) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(RuntimeData.getInstance().getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionsGranted(requestCode);
            return;
        }
        pending = callback;
        this.tellForceDenied = tellForceDenied;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** The system's answer, from the screen that asked. */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        if (callback == null || permissions.length == 0) {
            return;
        }
        pending = null;
        List<DeniedPermission> denied = new ArrayList<>();
        boolean forever = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                forever |= never;
                denied.add(new DeniedPermission(permissions[i], never));
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted(requestCode);
        } else if (forever) {
            if (tellForceDenied) {
                Toast.makeText(activity, "请在系统设置中打开所需权限", Toast.LENGTH_SHORT).show();
            }
            callback.onForceDenied(requestCode);
        } else {
            callback.onPermissionsDenied(requestCode, denied);
        }
    }
}
