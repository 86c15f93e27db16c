package com.app.model.dao.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat list's row for one peer, with the note (remark) the user keeps for that peer. Its
 * greenDAO table belongs to the chat list; until it is there, rows are kept for the app's run.
 */
public class ChatListDM {

    private static final Map<Integer, ChatListDM> rows = new ConcurrentHashMap<>();

    private int userId;
    private String remark;

    public static ChatListDM findByUserId(int userId) {
        return rows.get(userId);
    }

    public static ChatListDM create(int userId) {
        ChatListDM dm = new ChatListDM();
        dm.userId = userId;
        dm.update();
        return dm;
    }

    public int getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void update() {
        rows.put(userId, this);
    }
}
