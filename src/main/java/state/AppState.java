/*
 * Singleton whose restriction check reads only whether AppConfig2 reports a call in progress; it
 * keeps no state of its own.
 */
package state;

import config.AppConfig2;

/**
 * Whether the app may use the camera and microphone now: not while a call holds them.
 */
public class AppState {

    private static final AppState instance = new AppState();

    public static AppState getInstance() {
        return instance;
    }

    public boolean isRestricted() {
        return AppConfig2.getInstance().isCalling();
    }
}
