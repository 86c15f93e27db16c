package permission;

import java.util.List;

/**
 * Told how a permission request ended.
 */
public interface PermissionCallback {

    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions);

    void onForceDenied(int requestCode);
}
