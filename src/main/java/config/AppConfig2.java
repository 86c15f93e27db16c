package config;

/**
 * The state of voice and video calls: while one goes on, chats neither record nor play voice.
 * No call has media in this build, so none is ever in progress.
 */
public class AppConfig2 {

    private static final AppConfig2 instance = new AppConfig2();
    private boolean calling;

    public static AppConfig2 getInstance() {
        return instance;
    }

    public boolean isCalling() {
        return calling;
    }
}
