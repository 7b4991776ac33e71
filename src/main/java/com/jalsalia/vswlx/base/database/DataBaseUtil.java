/*
 * Gives the module one shared handle on its SQLite file. The handle is a lazily made singleton,
 * and every read and write goes through getDatabase. getDatabase builds the open helper from the
 * application context that SellApp.init stores in TravelBaseApplication, so SellApp.init must run
 * before the first query. closeDatabase drops the helper, and the next call through getDatabase
 * builds a fresh one.
 */
package com.jalsalia.vswlx.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * The module's SQLite database, which holds the search history table SearchRecordTable
 * (_id, recorddata). The database opens on first use and again after closeDatabase.
 */
public class DataBaseUtil {

    private static final String DATABASE_NAME = "vswlx_travel.db";
    /**
     * onUpgrade is empty, so raising this number leaves the tables of an existing database file as
     * they are.
     */
    private static final int DATABASE_VERSION = 1;

    private static DataBaseUtil sInstance;

    private DataBaseHelper mHelper;

    private DataBaseUtil() {
    }

    public static synchronized DataBaseUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DataBaseUtil();
        }
        return sInstance;
    }

    /**
     * Synchronized together with closeDatabase, so a helper is never built and dropped at the same
     * time. getWritableDatabase opens the file on its first call and gives back the same open
     * database while this helper lives.
     */
    private synchronized SQLiteDatabase getDatabase() {
        if (mHelper == null) {
            mHelper = new DataBaseHelper(TravelBaseApplication.getAppContext());
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Runs a query; the caller closes the cursor.
     */
    public Cursor selectTable(String sql) {
        return getDatabase().rawQuery(sql, null);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    /**
     * Runs an insert statement and then a delete statement in one transaction.
     */
    public void insert(String insertSql, String deleteSql) {
        // The two statements commit together or not at all. setTransactionSuccessful is reached
        // only when both execSQL calls return. If either throws, endTransaction in the finally
        // block rolls the transaction back.
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL(insertSql);
            db.execSQL(deleteSql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void closeDatabase() {
        // A second call does nothing, because the helper is already null.
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static class DataBaseHelper extends SQLiteOpenHelper {

        DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created. IF NOT EXISTS means running it
            // again does no harm.
            db.execSQL("CREATE TABLE IF NOT EXISTS SearchRecordTable ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, recorddata TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
