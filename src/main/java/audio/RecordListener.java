/*
 * A base callback for voice recording with no-op defaults, so a subclass overrides only what it
 * needs. onFinish, which gets the file path and length, is the one method a subclass must write.
 */
package audio;

/**
 * Told how a voice recording goes. checkPermission answers true when the permission is missing
 * (and has been asked for); canRecord false refuses the recording.
 */
public abstract class RecordListener {

    /**
     * The default false treats the permission as already granted.
     */
    public boolean checkPermission() {
        return false;
    }

    /**
     * The default true lets every recording start.
     */
    public boolean canRecord() {
        return true;
    }

    public void onPressDown() {
    }

    public void onPrepare() {
    }

    public void onStart() {
    }

    public void onVolume() {
    }

    public void onSlideIn() {
    }

    public void onSlideOut() {
    }

    public void onTooShort() {
    }

    public void onCancel() {
    }

    public void onRelease() {
    }

    public void onMessage(String message) {
    }

    public abstract void onFinish(String localPath, long audioSecond);

    public void onError(String error) {
    }
}
