/*
 * Maps ChatMsgDM to rows of CHAT_MSG_DM for greenDAO: Properties fixes each field's ordinal and
 * column, bindValues puts a field at statement parameter ordinal+1, and readEntity takes it from
 * cursor column offset+ordinal. The row key is _id. An entity whose _id is null is inserted with
 * that parameter unbound, SQLite assigns the next value, and updateKeyAfterInsert writes it back
 * into the entity. The column list in createTable, Properties, both bindValues methods and
 * readEntity must change together, or fields land in the wrong columns.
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
 * DAO for table "CHAT_MSG_DM", in the form greenDAO's generator gives.
 */
public class ChatMsgDMDao extends AbstractDao<ChatMsgDM, Long> {

    public static final String TABLENAME = "CHAT_MSG_DM";

    /**
     * Properties of entity ChatMsgDM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinals 0 to 12 are the positions the bind and read code below relies on.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Sender_id = new Property(3, int.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(4, int.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Extra = new Property(7, String.class, "extra", false, "EXTRA");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Created_at = new Property(9, long.class, "created_at", false, "CREATED_AT");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        public final static Property Sender_nickname = new Property(11, String.class, "sender_nickname", false, "SENDER_NICKNAME");
        public final static Property Sender_avatar = new Property(12, String.class, "sender_avatar", false, "SENDER_AVATAR");
    }

    public ChatMsgDMDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgDMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // int and long fields become NOT NULL columns because their Java fields cannot hold null,
        // while String fields stay nullable; AUTOINCREMENT keeps a deleted _id from being handed
        // out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_DM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"SENDER_ID\" INTEGER NOT NULL ," +
                "\"RECEIVER_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"EXTRA\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"DESCRIPTION\" TEXT," +
                "\"SENDER_NICKNAME\" TEXT," +
                "\"SENDER_AVATAR\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_DM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgDM entity) {
        // The statement is reused between entities; clearing it first makes every parameter
        // skipped below NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id stays unbound, so the insert stores NULL and SQLite picks the key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameter indices are the Properties ordinal plus one, e.g. id, with ordinal 1, binds at
        // 2.
        bindString(stmt, 2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSender_id());
        stmt.bindLong(5, entity.getReceiver_id());
        bindString(stmt, 6, entity.getType());
        bindString(stmt, 7, entity.getContent());
        bindString(stmt, 8, entity.getExtra());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getCreated_at());
        bindString(stmt, 11, entity.getDescription());
        bindString(stmt, 12, entity.getSender_nickname());
        bindString(stmt, 13, entity.getSender_avatar());
    }

    /**
     * Leaves a null value unbound, which after clearBindings means SQL NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgDM entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        bindString(stmt, 2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getSender_id());
        stmt.bindLong(5, entity.getReceiver_id());
        bindString(stmt, 6, entity.getType());
        bindString(stmt, 7, entity.getContent());
        bindString(stmt, 8, entity.getExtra());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getCreated_at());
        bindString(stmt, 11, entity.getDescription());
        bindString(stmt, 12, entity.getSender_nickname());
        bindString(stmt, 13, entity.getSender_avatar());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset and
        // the other columns follow it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMsgDM readEntity(Cursor cursor, int offset) {
        ChatMsgDM entity = new ChatMsgDM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgDM entity, int offset) {
        // Nullable columns are checked with isNull before reading; the NOT NULL int and long
        // columns are read directly, e.g. with offset 0, sender_id comes from column 3.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setSender_id(cursor.getInt(offset + 3));
        entity.setReceiver_id(cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setCreated_at(cursor.getLong(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSender_nickname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSender_avatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgDM entity, long rowId) {
        // rowId is the id SQLite gave the inserted row, which for an INTEGER PRIMARY KEY is the
        // _id value itself.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgDM entity) {
        // A null entity gives a null key rather than failing.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ChatMsgDM entity) {
        // An entity without _id counts as never inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which match the row by _id.
        return true;
    }
}
