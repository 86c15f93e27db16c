/*
 * Immutable record of one refused permission name and whether it was refused for good.
 */
package permission;

/**
 * A permission the user refused.
 */
public class DeniedPermission {

    public final String permission;
    /** Refused for good: the system asks no more. */
    public final boolean forever;

    public DeniedPermission(String permission, boolean forever) {
        this.permission = permission;
        this.forever = forever;
    }
}
