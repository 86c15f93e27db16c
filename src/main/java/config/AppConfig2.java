package config;

/**
 * App-wide state that screens consult: whether a voice or video call is going on.
 */
public class AppConfig2 {

    private static final AppConfig2 instance = new AppConfig2();
    private volatile boolean calling;

    public static AppConfig2 getInstance() {
        return instance;
    }

    /** True while a call is active: other audio and video must not play. */
    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }
}
