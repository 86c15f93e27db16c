package permission;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface PermissionCallback {
    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions);

    void onForceDenied(int requestCode);
}
