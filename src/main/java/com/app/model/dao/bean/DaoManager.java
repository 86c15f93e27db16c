package com.app.model.dao.bean;

import android.content.Context;

import com.app.model.RuntimeData;

/**
 * The app's chat database ("chat.db"), opened on first use.
 */
public final class DaoManager {

    private static Context openedWith;
    private static DaoSession session;

    private DaoManager() {
    }

    public static synchronized DaoSession getSession() {
        Context context = RuntimeData.getInstance().getContext();
        // A new application (a restart) opens the database anew.
        if (session == null || openedWith != context) {
            openedWith = context;
            session = new DaoMaster(new DaoMaster.DevOpenHelper(context, "chat.db").getWritableDb()).newSession();
        }
        return session;
    }
}
