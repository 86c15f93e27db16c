/*
 * Gets the dialog itself, so the listener can act on it, such as dismiss it.
 */
package listener;

import android.app.Dialog;

/**
 * Told when a dialog's confirm button is tapped.
 */
public interface ConfirmListener {

    void confirm(Dialog dialog);
}
