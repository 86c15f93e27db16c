/*
 * Subclasses must handle grant and refusal. onForceDenied is optional and empty by default, so
 * without an override a refusal for good goes unanswered.
 */
package permission;

import java.util.List;

/**
 * The answer to a permission request: granted, refused, or refused for good.
 */
public abstract class PermissionCallback {

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissionList);

    public void onForceDenied(int requestCode) {
    }
}
