package permission;

import java.util.List;

/**
 * The answer to a permission request, by request type.
 */
public interface PermissionCallback {

    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions);

    /**
     * Refused for good ("don't ask again"): only the phone's settings can grant it now.
     */
    void onForceDenied(int requestCode);
}
