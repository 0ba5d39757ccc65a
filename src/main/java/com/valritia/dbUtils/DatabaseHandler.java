/*
 * Wraps one SQLite database file behind a process-wide singleton and thin helpers for update,
 * insert, query and delete. Each helper fetches a readable or writable handle on the call, so the
 * file is created, with its one table, on first use.
 */
package com.valritia.dbUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database. After close() the next call opens it again.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "datausage.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared by every caller and created once by getInstance; AppTestSupport clears it through
     * reflection, so its name must stay "instance".
     */
    private static DatabaseHandler instance;

    public static synchronized DatabaseHandler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold an activity alive.
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableDataUsage.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int updateData(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public long insertDataWithoutConflict(String table, ContentValues values) {
        // Returns the new row id, or -1 when SQLite refuses the row.
        return getWritableDatabase().insert(table, null, values);
    }

    public Cursor selectData(String table, String whereClause, String[] whereArgs) {
        return getReadableDatabase().query(table, null, whereClause, whereArgs, null, null, null);
    }

    /**
     * Runs the SQL as given with no bound arguments; the caller owns the returned cursor and must
     * close it.
     */
    public Cursor selectData(String selectQuery, boolean readOnly) {
        SQLiteDatabase db = readOnly ? getReadableDatabase() : getWritableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    public int deleteData(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public void clearSingleTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
