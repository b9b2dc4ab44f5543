/*
 * Maps OrderCartBean to the ORDER_CART_BEAN SQLite table through greenDAO's AbstractDao, keyed by
 * the Long id in the _id column. bindValues writes the six fields to parameters 1 to 6, and
 * readEntity reads cursor columns offset+0 to offset+5. Both follow the order of the CREATE TABLE
 * statement and the Properties ordinals, which must stay aligned. The layout is the
 * DRINK_ORDER_CART_BEAN table without DEPOT_ID, so from PRODUCT_ID on, every index here is one
 * lower than in DrinkOrderCartBeanDao.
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

public class OrderCartBeanDao extends AbstractDao<OrderCartBean, Long> {

    public static final String TABLENAME = "ORDER_CART_BEAN";

    /**
     * Ordinal n is cursor offset+n and bind index n+1; for example Count, at ordinal 3, binds at
     * index 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ProductId = new Property(2, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property Count = new Property(3, Integer.class, "count", false, "COUNT");
        public final static Property Ts = new Property(4, Long.class, "ts", false, "TS");
        public final static Property Tag = new Property(5, String.class, "tag", false, "TAG");
    }

    public OrderCartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, a second call fails because the table already exists. _id as INTEGER
     * PRIMARY KEY lets SQLite assign the id when it is unbound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_CART_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"USER_ID\" INTEGER," +
                "\"PRODUCT_ID\" INTEGER," +
                "\"COUNT\" INTEGER," +
                "\"TS\" INTEGER," +
                "\"TAG\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderCartBean entity) {
        // Without this, a skipped null field would keep the previous entity's binding rather than
        // being stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);
        }

        Long ts = entity.getTs();
        if (ts != null) {
            stmt.bindLong(5, ts);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(6, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderCartBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which comes first among this entity's columns in the cursor
        // row; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderCartBean readEntity(Cursor cursor, int offset) {
        OrderCartBean entity = new OrderCartBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderCartBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTs(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderCartBean entity, long rowId) {
        // Sets the row id SQLite assigned, for example 7, on the bean, so the bean now has a key
        // for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderCartBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderCartBean entity) {
        // A null id marks the bean as not yet inserted; entity must be non-null here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
