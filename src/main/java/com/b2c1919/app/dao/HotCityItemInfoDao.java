/*
 * Maps HotCityItemInfo to the HOT_CITY_ITEM_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by cityId in the CITY_ID column. bindValues writes the nine fields into parameters 1 to 9,
 * and readEntity reads cursor columns offset+0 to offset+8 in the same order. The Properties
 * ordinals, CREATE TABLE columns, bind indexes and cursor offsets must therefore change together.
 * Because CITY_ID is the INTEGER PRIMARY KEY, an insert with cityId set keeps that id, and one
 * without it gets a row id that updateKeyAfterInsert writes back onto the bean.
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

public class HotCityItemInfoDao extends AbstractDao<HotCityItemInfo, Long> {

    public static final String TABLENAME = "HOT_CITY_ITEM_INFO";

    /**
     * Query descriptors; Idx is the only one typed as primitive int, matching the only NOT NULL
     * column.
     */
    public static class Properties {
        public final static Property CityId = new Property(0, Long.class, "cityId", true, "CITY_ID");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Prefix = new Property(2, String.class, "prefix", false, "PREFIX");
        public final static Property ProvinceId = new Property(3, Long.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(4, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property Spell = new Property(5, String.class, "spell", false, "SPELL");
        public final static Property SpellFirst = new Property(6, String.class, "spellFirst", false, "SPELL_FIRST");
        public final static Property IsHotCity = new Property(7, Boolean.class, "isHotCity", false, "IS_HOT_CITY");
        public final static Property Idx = new Property(8, int.class, "idx", false, "IDX");
    }

    public HotCityItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS is added only when ifNotExists is true, so a second call without it fails on
     * the existing table. IS_HOT_CITY is INTEGER because SQLite has no boolean type.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_CITY_ITEM_INFO\" (" +
                "\"CITY_ID\" INTEGER PRIMARY KEY," +
                "\"CITY_NAME\" TEXT," +
                "\"PREFIX\" TEXT," +
                "\"PROVINCE_ID\" INTEGER," +
                "\"PROVINCE_NAME\" TEXT," +
                "\"SPELL\" TEXT," +
                "\"SPELL_FIRST\" TEXT," +
                "\"IS_HOT_CITY\" INTEGER," +
                "\"IDX\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotCityItemInfo entity) {
        // Old bindings are cleared first, so any field that is null here, and so skipped below,
        // binds as NULL instead of the value left by the previous entity.
        stmt.clearBindings();

        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(3, prefix);
        }

        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(4, provinceId);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(5, provinceName);
        }

        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(6, spell);
        }

        String spellFirst = entity.getSpellFirst();
        if (spellFirst != null) {
            stmt.bindString(7, spellFirst);
        }

        Boolean isHotCity = entity.getIsHotCity();
        if (isHotCity != null) {
            // Encodes the boolean as 1 or 0; readEntity maps any non-zero value back to true and
            // NULL back to null.
            stmt.bindLong(8, isHotCity ? 1L : 0L);
        }
        // Bound without a null check because idx is a primitive, so the NOT NULL IDX column always
        // gets a value.
        stmt.bindLong(9, entity.getIdx());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotCityItemInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HotCityItemInfo readEntity(Cursor cursor, int offset) {
        HotCityItemInfo entity = new HotCityItemInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HotCityItemInfo entity, int offset) {
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProvinceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpell(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpellFirst(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsHotCity(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        // No isNull check here: the column is NOT NULL, and this read mirrors the unconditional
        // bind at index 9.
        entity.setIdx(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(HotCityItemInfo entity, long rowId) {
        // Writes the row id that SQLite assigned or kept back as cityId; for an insert that
        // already carried cityId 101, rowId is 101 and nothing changes.
        entity.setCityId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HotCityItemInfo entity) {
        return entity != null ? entity.getCityId() : null;
    }

    @Override
    public boolean hasKey(HotCityItemInfo entity) {
        // An entity without a cityId counts as not yet stored; unlike getKey this dereferences
        // entity, so entity must not be null.
        return entity.getCityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
