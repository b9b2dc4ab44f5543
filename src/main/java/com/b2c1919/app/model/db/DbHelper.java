/*
 * Supplies the greenDAO open helper used by DatabaseLoader. Its onUpgrade override has an empty
 * body, so a version change runs no migration here.
 */
package com.b2c1919.app.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.b2c1919.app.dao.DaoMaster;

/**
 *  构建数据库帮助类
 */

public class DbHelper extends DaoMaster.OpenHelper {
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
