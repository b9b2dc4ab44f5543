/*
 * Maps ConfigBean to the CONFIG_BEAN table. The string id is the primary key, stored in the "_id"
 * column. Bind slot n+1, Property ordinal n and cursor column offset+n all follow createTable's
 * column order. Because the key is text, SQLite never generates it, so the caller must set the id
 * before inserting.
 */
package com.b2c1919.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigBeanDao extends AbstractDao<ConfigBean, String> {

    public static final String TABLENAME = "CONFIG_BEAN";

    public static class Properties {
        /**
         * Unlike the other columns, this one is named "_id" rather than an upper-case form of the
         * field name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Cache = new Property(3, String.class, "cache", false, "CACHE");
        public final static Property Ts = new Property(4, Long.class, "ts", false, "TS");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
    }

    public ConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT primary key is not a rowid alias, so the row id SQLite assigns on insert is
        // unrelated to the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_BEAN\" (" +
                "\"_id\" TEXT PRIMARY KEY NOT NULL," +
                "\"TYPE\" TEXT," +
                "\"KEY\" TEXT," +
                "\"CACHE\" TEXT," +
                "\"TS\" INTEGER," +
                "\"USER_ID\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigBean entity) {
        // Clearing matters because the statement is reused and null fields below skip their bind;
        // without it a column would inherit the last entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves slot 1 as NULL, which the NOT NULL key column rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String cache = entity.getCache();
        if (cache != null) {
            stmt.bindString(4, cache);
        }

        Long ts = entity.getTs();
        if (ts != null) {
            stmt.bindLong(5, ts);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ConfigBean readEntity(Cursor cursor, int offset) {
        ConfigBean entity = new ConfigBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigBean entity, int offset) {
        // Columns are read in the same order they were bound, shifted by offset for queries that
        // place this entity after other columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCache(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ts and userId are boxed Longs, so a NULL column reads back as null, not 0.
        entity.setTs(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(ConfigBean entity, long rowId) {
        // The row id is ignored; the key stays the string id the caller set.
        return entity.getId();
    }

    @Override
    public String getKey(ConfigBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ConfigBean entity) {
        // Unlike getKey, this check dereferences the entity and throws on null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
