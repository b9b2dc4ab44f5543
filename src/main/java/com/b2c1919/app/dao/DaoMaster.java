package com.b2c1919.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the local database: knows every table and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables of every DAO.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConfigBeanDao.createTable(db, ifNotExists);
        CityItemInfoDao.createTable(db, ifNotExists);
        HotCityItemInfoDao.createTable(db, ifNotExists);
        DepotBeanDao.createTable(db, ifNotExists);
        DrinkOrderCartBeanDao.createTable(db, ifNotExists);
        OrderCartBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(ConfigBeanDao.class);
        registerDaoClass(CityItemInfoDao.class);
        registerDaoClass(HotCityItemInfoDao.class);
        registerDaoClass(DepotBeanDao.class);
        registerDaoClass(DrinkOrderCartBeanDao.class);
        registerDaoClass(OrderCartBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new; what happens on a version change is left to
     * the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
