/*
 * Declares a single callback that delivers an int result.
 */
package app.callback;

public interface IntResultCallback {
    void onResult(int queryResult);
}
