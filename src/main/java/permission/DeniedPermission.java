package permission;

/**
 * A permission the user refused; forever when the system will not ask again.
 */
public class DeniedPermission {

    public final String permission;
    public final boolean forever;

    public DeniedPermission(String permission, boolean forever) {
        this.permission = permission;
        this.forever = forever;
    }
}
