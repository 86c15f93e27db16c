package app.media.callback;

/**
 * Callback for any task that reports progress.
 */
public interface ProgressCallback {
    /**
     * This interface fixes no range or scale for progress.
     */
    void onProgress(float progress);
}
