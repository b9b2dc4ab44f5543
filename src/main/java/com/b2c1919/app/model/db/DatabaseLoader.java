/*
 * Opens the app's greenDAO database and keeps one shared DaoSession in a static field. init must
 * run before getDaoSession, which returns null until then, and calling init again replaces the
 * session.
 */
package com.b2c1919.app.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.b2c1919.app.dao.DaoMaster;
import com.b2c1919.app.dao.DaoSession;

/**
 * 数据库管理类
 */

public class DatabaseLoader {
    private static final String DATABASE_NAME = "eshopv5.db";
    private static DaoSession daoSession;


    public static void init(Context context) {
        DbHelper helper = new DbHelper(context, DATABASE_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }


}
