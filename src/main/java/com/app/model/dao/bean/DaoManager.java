/*
 * Keeps one static DaoSession tied to the context object and user id it was opened with, and hands
 * back the same session while both still match; synchronized keeps concurrent callers from opening
 * two sessions at once.
 */
package com.app.model.dao.bean;

import android.content.Context;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;

/**
 * The chat database of the logged-in user ("chat_<user id>.db"), opened on first use.
 */
public final class DaoManager {

    private static Context openedWith;
    private static int openedFor;
    private static DaoSession session;

    private DaoManager() {
    }

    public static synchronized DaoSession getSession() {
        Context context = RuntimeData.getInstance().getContext();
        User user = BaseRuntimeData.getInstance().getUser();
        // With no login the id is 0, which gives the file chat_0.db.
        int userId = user == null ? 0 : user.getId();
        // A new application (a restart) or another user opens the database anew.
        if (session == null || openedWith != context || openedFor != userId) {
            openedWith = context;
            openedFor = userId;
            session = new DaoMaster(new DaoMaster.DevOpenHelper(context, "chat_" + userId + ".db").getWritableDb()).newSession();
        }
        return session;
    }
}
