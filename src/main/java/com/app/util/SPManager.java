/*
 * Keeps one shared accessor for a private preferences file named "app", tied to the context that
 * RuntimeData currently holds. Each typed getter reads straight from the stored preferences. Each
 * setter commits a single key with apply, which updates the in-memory values at once and writes to
 * disk in the background.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.RuntimeData;

/**
 * The app's saved preferences.
 */
public class SPManager {

    private static SPManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SPManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * The preferences of the running application.
     */
    public static synchronized SPManager getInstance() {
        Context context = RuntimeData.getInstance().getContext();
        // The instance is rebuilt whenever RuntimeData hands back a different context object, so
        // the preferences always come from the current context. The method is synchronized, so two
        // threads never build two instances at once.
        if (instance == null || instance.context != context) {
            instance = new SPManager(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key can't be told apart.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as null.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
