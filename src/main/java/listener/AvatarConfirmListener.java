package listener;

import android.app.Dialog;

/**
 * Told when the user confirms a message dialog.
 */
public interface AvatarConfirmListener {
    void confirm(Dialog dialog);
}
