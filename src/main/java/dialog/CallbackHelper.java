/*
 * Backs ConfirmCallback's default onDismiss with an empty body, so dismissals are ignored unless
 * overridden.
 */
package dialog;

/**
 * What a dialog callback does by default when the dialog closes: nothing.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static void onDismiss(ConfirmDialog.ConfirmCallback callback, String type) {
    }
}
