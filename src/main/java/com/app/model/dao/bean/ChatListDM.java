/*
 * A greenDAO entity that ChatListDMDao maps to and from table rows; every database call goes
 * through getDao, which takes the DAO from DaoManager.getSession(). findByUserId and update use
 * the DAO directly, while findBy lets a QueryCondition shape the where and order clauses before
 * listing. _id stays null for an object never stored, and the first insert fills it in.
 */
package com.app.model.dao.bean;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.db.DbModel;
import app.db.QueryCondition;

/**
 * One conversation of the chat list (table CHAT_LIST_DM): the other user, the last message and
 * how many of its messages are unread. groupId is -1 for rows kept out of the list.
 */
public class ChatListDM implements DbModel<ChatListDM> {

    /**
     * Boxed so that null can mean not yet inserted; the DAO then lets SQLite assign the key and
     * writes it back.
     */
    private Long _id;
    private int userId;
    private String nickname;
    private String avatar_url;
    private int sex;
    private long groupId;
    private int status;
    private int unReadCount;
    private long updatedAt;
    private String lastContent;
    private String remark;

    public ChatListDM() {
    }

    public ChatListDM(Long _id, int userId, String nickname, String avatar_url, int sex, long groupId, int status,
                      int unReadCount, long updatedAt, String lastContent, String remark) {
        this._id = _id;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.sex = sex;
        this.groupId = groupId;
        this.status = status;
        this.unReadCount = unReadCount;
        this.updatedAt = updatedAt;
        this.lastContent = lastContent;
        this.remark = remark;
    }

    public static ChatListDMDao getDao() {
        return DaoManager.getSession().getChatListDMDao();
    }

    /**
     * The conversation with that user, or null.
     */
    public static ChatListDM findByUserId(int userId) {
        // The unique index on USER_ID allows at most one match, and limit(1) stops at the first
        // row anyway.
        List<ChatListDM> list = getDao().queryBuilder().where(ChatListDMDao.Properties.UserId.eq(userId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ChatListDM> findBy(QueryCondition condition) {
        QueryBuilder<ChatListDM> builder = getDao().queryBuilder();
        // condition adds its clauses to the builder in place; if it adds none, every row is
        // listed.
        condition.setWhereOrOrder(builder);
        return builder.list();
    }

    public void update() {
        // insertOrReplace writes the row whether or not it already exists. Because USER_ID is
        // unique, storing a new object with a null _id for a user already in the table replaces
        // that user's old row; for example, a fresh object for userId 7 removes the stored userId
        // 7 row and gets a new _id.
        getDao().insertOrReplace(this);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // For example, nickname abc, userId 12 and 3 unread give abc(12):3.
        return nickname + "(" + userId + "):" + unReadCount;
    }
}
