/*
 * The answer a dialog reports back: onResult gets the choice and returns whether it was handled,
 * and onCancel gets the cancel case.
 */
package callback;

/**
 * Told what a dialog's user chose (for a popup, the client url of the button tapped).
 */
public interface ResultCallback {

    boolean onResult(Object object);

    void onCancel(Object object);
}
