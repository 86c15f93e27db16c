package com.app.model;

/**
 * The app's build-time settings: where the server is, crash reporting, version and channel.
 */
public class AppConfig {

    public String api_url;
    public String buglyId;
    public String version_name;
    public String channel;
    public boolean debug;

    public String getApiUrl() {
        return api_url;
    }

    public boolean getDebug() {
        return debug;
    }

    /**
     * True while logging out must wait (nothing blocks it in this build).
     */
    public boolean logoutBlocked;

    public static AppConfig getInstance() {
        return RuntimeData.getInstance().getAppConfig();
    }

    public boolean isLogoutBlocked() {
        return logoutBlocked;
    }
}
