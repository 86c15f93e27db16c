package dialog;

/**
 * The default bodies of ConfirmDialog.ConfirmCallback's optional hooks, for callers that forward to
 * them.
 */
public final class CallbackHelper {

    private CallbackHelper() {
    }

    public static void onClose(ConfirmDialog.ConfirmCallback callback, String tag) {
    }

    public static void onDismiss(ConfirmDialog.ConfirmCallback callback, String tag) {
    }
}
