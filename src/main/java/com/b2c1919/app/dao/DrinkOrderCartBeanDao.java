/*
 * Maps DrinkOrderCartBean to the DRINK_ORDER_CART_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. On write, bindValues copies the bean's
 * seven fields into statement parameters 1 to 7 in column order; on read, readEntity copies cursor
 * columns offset+0 to offset+6 back in the same order. After an insert the base class hands the
 * new row id to updateKeyAfterInsert, which stores it on the bean so later updates and deletes can
 * find the row. Property ordinals, CREATE TABLE column order, bind indexes and cursor offsets must
 * all stay in step.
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

public class DrinkOrderCartBeanDao extends AbstractDao<DrinkOrderCartBean, Long> {

    public static final String TABLENAME = "DRINK_ORDER_CART_BEAN";

    /**
     * Column descriptors for building queries; each ordinal is the column's position, so Count at
     * ordinal 4 is cursor offset+4 and bind index 5, since bind indexes are one-based.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property DepotId = new Property(2, Long.class, "depotId", false, "DEPOT_ID");
        public final static Property ProductId = new Property(3, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property Count = new Property(4, Integer.class, "count", false, "COUNT");
        public final static Property Ts = new Property(5, Long.class, "ts", false, "TS");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
    }

    public DrinkOrderCartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the IF NOT EXISTS clause turns a repeat call into a no-op instead of
     * an SQL error. _id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one
     * when it is left unbound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_ORDER_CART_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"USER_ID\" INTEGER," +
                "\"DEPOT_ID\" INTEGER," +
                "\"PRODUCT_ID\" INTEGER," +
                "\"COUNT\" INTEGER," +
                "\"TS\" INTEGER," +
                "\"TAG\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkOrderCartBean entity) {
        // The statement is reused, and a null field skips its bind; without this clear it would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long depotId = entity.getDepotId();
        if (depotId != null) {
            stmt.bindLong(3, depotId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(4, productId);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }

        Long ts = entity.getTs();
        if (ts != null) {
            stmt.bindLong(6, ts);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkOrderCartBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DrinkOrderCartBean readEntity(Cursor cursor, int offset) {
        DrinkOrderCartBean entity = new DrinkOrderCartBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrinkOrderCartBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDepotId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setProductId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTs(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DrinkOrderCartBean entity, long rowId) {
        // Keeps the bean's id in step with the row SQLite assigned: rowId 12 sets id to 12 and is
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrinkOrderCartBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DrinkOrderCartBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
