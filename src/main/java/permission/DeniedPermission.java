package permission;

/**
 * A permission the user refused.
 */
public class DeniedPermission {

    public final String permission;

    public DeniedPermission(String permission) {
        this.permission = permission;
    }
}
