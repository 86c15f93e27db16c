package config;

/**
 * The app's call state: while a voice or video call runs, other audio stays off.
 */
public class AppConfig2 {

    private static final AppConfig2 instance = new AppConfig2();
    private volatile boolean calling;

    public static AppConfig2 getInstance() {
        return instance;
    }

    /**
     * True while a call is in progress.
     */
    public boolean isBusy() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }
}
