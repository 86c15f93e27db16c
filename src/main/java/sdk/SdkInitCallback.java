/*
 * Declares one call for a successful start and one for a failed one.
 */
package sdk;

/**
 * Told whether a device SDK started.
 */
public interface SdkInitCallback {
    void onInitSuccess();

    void onInitFailed();
}
