/*
 * Keeps the current user in a field. getInstance returns the RuntimeData singleton, so every
 * caller shares one user, and getContext returns null unless overridden, as RuntimeData does.
 */
package com.app.model;

import android.content.Context;

import com.app.model.protocol.bean.User;

/**
 * The logged-in user while the app runs.
 */
public class BaseRuntimeData {

    private User user;

    public static BaseRuntimeData getInstance() {
        return RuntimeData.getInstance();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Context getContext() {
        return null;
    }
}
