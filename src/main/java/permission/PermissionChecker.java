/*
 * Singleton that checks one permission against the context held by RuntimeData. It gives true only
 * when the system reports PERMISSION_GRANTED.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.app.model.RuntimeData;

/**
 * Whether the app holds a permission.
 */
public class PermissionChecker {

    private static final PermissionChecker instance = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(RuntimeData.getInstance().getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
