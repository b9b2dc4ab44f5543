/*
 * Maps DepotBean to the DEPOT_BEAN table for greenDAO. Property ordinals 0 to 12 match bind slots
 * 1 to 13, cursor columns offset+0 to offset+12, and the column order in createTable, so a column
 * change has to touch all four. The Long id in "_id" is the primary key. When it is null on
 * insert, SQLite generates it and updateKeyAfterInsert copies it back into the entity.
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

public class DepotBeanDao extends AbstractDao<DepotBean, Long> {

    public static final String TABLENAME = "DEPOT_BEAN";

    public static class Properties {
        /**
         * The key column is named "_id" and is a separate column from DEPOT_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DepotId = new Property(1, Long.class, "depotId", false, "DEPOT_ID");
        public final static Property DepotName = new Property(2, String.class, "depotName", false, "DEPOT_NAME");
        public final static Property DepotMapOrder = new Property(3, String.class, "depotMapOrder", false, "DEPOT_MAP_ORDER");
        public final static Property BusinessStatus = new Property(4, Boolean.class, "businessStatus", false, "BUSINESS_STATUS");
        public final static Property IsSelected = new Property(5, Boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property Distance = new Property(6, Double.class, "distance", false, "DISTANCE");
        public final static Property PredictTime = new Property(7, String.class, "predictTime", false, "PREDICT_TIME");
        public final static Property Period = new Property(8, String.class, "period", false, "PERIOD");
        public final static Property StartBusinessTime = new Property(9, String.class, "startBusinessTime", false, "START_BUSINESS_TIME");
        public final static Property EndBusinessTime = new Property(10, String.class, "endBusinessTime", false, "END_BUSINESS_TIME");
        /**
         * lat and lon take the last two positions, so with offset 0 lat is read from cursor column
         * 11 and bound to slot 12.
         */
        public final static Property Lat = new Property(11, Double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(12, Double.class, "lon", false, "LON");
    }

    public DepotBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the "IF NOT EXISTS " prefix makes a repeat call harmless; with false,
     * the statement fails if the table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPOT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"DEPOT_ID\" INTEGER," +
                "\"DEPOT_NAME\" TEXT," +
                "\"DEPOT_MAP_ORDER\" TEXT," +
                "\"BUSINESS_STATUS\" INTEGER," +
                "\"IS_SELECTED\" INTEGER," +
                "\"DISTANCE\" REAL," +
                "\"PREDICT_TIME\" TEXT," +
                "\"PERIOD\" TEXT," +
                "\"START_BUSINESS_TIME\" TEXT," +
                "\"END_BUSINESS_TIME\" TEXT," +
                "\"LAT\" REAL," +
                "\"LON\" REAL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepotBean entity) {
        // The statement is reused across entities. Each null field below skips its bind, so slots
        // are cleared first to make those columns NULL instead of the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, and SQLite then picks the next row id.
            stmt.bindLong(1, id);
        }

        Long depotId = entity.getDepotId();
        if (depotId != null) {
            stmt.bindLong(2, depotId);
        }

        String depotName = entity.getDepotName();
        if (depotName != null) {
            stmt.bindString(3, depotName);
        }

        String depotMapOrder = entity.getDepotMapOrder();
        if (depotMapOrder != null) {
            stmt.bindString(4, depotMapOrder);
        }

        Boolean businessStatus = entity.getBusinessStatus();
        if (businessStatus != null) {
            // Booleans become 1 or 0 in INTEGER columns; readEntity maps any nonzero value back to
            // true.
            stmt.bindLong(5, businessStatus ? 1L : 0L);
        }

        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(6, isSelected ? 1L : 0L);
        }

        Double distance = entity.getDistance();
        if (distance != null) {
            // Doubles are bound with bindDouble to match the REAL columns for distance, lat and
            // lon.
            stmt.bindDouble(7, distance);
        }

        String predictTime = entity.getPredictTime();
        if (predictTime != null) {
            stmt.bindString(8, predictTime);
        }

        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(9, period);
        }

        String startBusinessTime = entity.getStartBusinessTime();
        if (startBusinessTime != null) {
            stmt.bindString(10, startBusinessTime);
        }

        String endBusinessTime = entity.getEndBusinessTime();
        if (endBusinessTime != null) {
            stmt.bindString(11, endBusinessTime);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(12, lat);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(13, lon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepotBean entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets a joined query
        // place it after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DepotBean readEntity(Cursor cursor, int offset) {
        DepotBean entity = new DepotBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DepotBean entity, int offset) {
        // Each read tests isNull first, so NULL columns become null fields rather than 0 or false.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepotId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDepotName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepotMapOrder(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBusinessStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsSelected(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setPredictTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPeriod(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartBusinessTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndBusinessTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLat(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLon(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(DepotBean entity, long rowId) {
        // If SQLite stores a new depot as row 12, the entity's id becomes 12 and 12 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DepotBean entity) {
        // getKey returns null for a null entity, while hasKey below throws on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DepotBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on rows of this table.
        return true;
    }
}
