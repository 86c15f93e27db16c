package callback;

/**
 * Told what a dialog's user chose, or that the dialog was closed.
 */
public interface ResultCallback {

    boolean onResult(Object result);

    void onCancel(Object result);
}
