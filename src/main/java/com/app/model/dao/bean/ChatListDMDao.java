/*
 * Maps ChatListDM objects to rows of CHAT_LIST_DM and back for greenDAO's AbstractDao, keyed by
 * the nullable Long _id. The column order is shared by three places that must stay in step: the
 * Properties ordinals, the 1-based bind indexes in both bindValues overloads, and the 0-based
 * cursor offsets in readEntity. createTable adds a unique index on USER_ID, so each user has at
 * most one row. Adding a field means changing all three, plus the CREATE statement.
 */
package com.app.model.dao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LIST_DM", in the form greenDAO's generator gives.
 */
public class ChatListDMDao extends AbstractDao<ChatListDM, Long> {

    public static final String TABLENAME = "CHAT_LIST_DM";

    /**
     * Properties of entity ChatListDM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the 0-based column position that readEntity's cursor offsets use, and
         * true marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar_url = new Property(3, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property GroupId = new Property(5, long.class, "groupId", false, "GROUP_ID");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property UnReadCount = new Property(7, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property UpdatedAt = new Property(8, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property LastContent = new Property(9, String.class, "lastContent", false, "LAST_CONTENT");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
    }

    public ChatListDMDao(DaoConfig config) {
        super(config);
    }

    public ChatListDMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the index statements get IF NOT EXISTS, so the
        // method can run on a database that already has them.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_DM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR_URL\" TEXT," +
                "\"SEX\" INTEGER NOT NULL ," +
                "\"GROUP_ID\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"LAST_CONTENT\" TEXT," +
                "\"REMARK\" TEXT);");
        // A second row with the same USER_ID makes a plain insert fail, and makes insertOrReplace
        // delete the older row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_LIST_DM_USER_ID ON \"CHAT_LIST_DM\" (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_DM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListDM entity) {
        // Cleared first because greenDAO reuses compiled statements; a null value skipped below
        // must leave its slot NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id is left unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bind indexes are 1-based, one more than the Property ordinal: USER_ID has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2, entity.getUserId());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getAvatar_url());
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getGroupId());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getUnReadCount());
        stmt.bindLong(9, entity.getUpdatedAt());
        bindString(stmt, 10, entity.getLastContent());
        bindString(stmt, 11, entity.getRemark());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // Only non-null strings are bound; a null relies on clearBindings having already set the
        // slot to NULL.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatListDM entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must bind identically.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getAvatar_url());
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getGroupId());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getUnReadCount());
        stmt.bindLong(9, entity.getUpdatedAt());
        bindString(stmt, 10, entity.getLastContent());
        bindString(stmt, 11, entity.getRemark());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and _id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatListDM readEntity(Cursor cursor, int offset) {
        ChatListDM entity = new ChatListDM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatListDM entity, int offset) {
        // Nullable columns are checked with isNull, while the NOT NULL integer columns are read
        // directly.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setGroupId(cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setUnReadCount(cursor.getInt(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setLastContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatListDM entity, long rowId) {
        // Writes the new row id into the entity, so later updates and deletes find it by key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatListDM entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ChatListDM entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
