package com.valritia.dbUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valritia.model.DataUsage;
import com.valritia.utils.StaticUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Wraps the shared DatabaseHandler; the synchronized methods lock on this DbHelper instance, not
 * across instances.
 */
public class DbHelper {

    DatabaseHandler databaseHandler;
    private Context context;

    public DbHelper(Context context){
this.context=context;
        databaseHandler = DatabaseHandler.getInstance(context);
    }


    /**
     * CRUD Operations
     */

    //region Add data

    /**
     * Add a data usage to Database. Returns the new row id if it was inserted, 0 if an existing row was updated.
     */
    public synchronized long addDataUsage(DataUsage dataUsage) {

        long id = 0;
        // The stored row is read before the values are built, so its wifi value can be carried
        // over when not on Wi-Fi.
        DataUsage dataUsagePrev = getDataUsage(dataUsage.date);
            databaseHandler.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TableDataUsage.DATE, dataUsage.date);
            // On Wi-Fi the incoming wifi value is stored. Otherwise the stored wifi value is kept,
            // and the incoming one is used only when no row exists for this date.
            if (StaticUtils.getIsConnectedByWifi(context)){
                values.put(TableDataUsage.WIFI, dataUsage.wifi);
            }else {

                if (dataUsagePrev!=null){
                    values.put(TableDataUsage.WIFI, dataUsagePrev.wifi);
                }else {
                    values.put(TableDataUsage.WIFI, dataUsage.wifi);
                }}
            values.put(TableDataUsage.MOBILE, dataUsage.mobile);
            try {
                // Update first and insert only when no row matched the date, so an existing date
                // returns 0. Any exception is printed and also leaves 0.
                long affected = databaseHandler.updateData(TableDataUsage.TABLENAME, values, TableDataUsage.DATE+ "= ?",
                        new String[]{values.getAsString(TableDataUsage.DATE)});
                if (affected == 0) {
                    id = databaseHandler.insertDataWithoutConflict(TableDataUsage.TABLENAME, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        return id;
    }

    /**
     * Add Data usages to Database.
     */
    public synchronized void addDataUsages() {



        // At 60 or more rows, the 31 oldest rows (indices 0 to 30) are deleted. For example, 60
        // rows delete 31 and leave 29.
        if (getDBRecordsCount()>59  ) {
            ArrayList<DataUsage> dataUsages = getDataUsageArrayList();
            for (int i = 0; i < dataUsages.size(); i++) {
                if (i<=30)
                deleteDataUsageForDate(dataUsages.get(i).date);
            }

        }

        // Adds rows for today and the next 29 days with "0" values. Dates that already exist keep
        // the usage stored for them.
        for (int i = 0; i < 30; i++) {

            Calendar cal = Calendar.getInstance();

            cal.add(Calendar.DATE,i);

            // Dates are stored as month, day and year on separate lines, and lookups must use
            // exactly this format.
            DataUsage dataUsage = new DataUsage(new SimpleDateFormat(StaticUtils.DISPLAY_FORMAT_OF_DATE).format(cal.getTime()),"0","0");
            Log.e("Time "+i,dataUsage.date);
            if (getDataUsage(dataUsage.date) == null)
                addDataUsage(dataUsage);
        }
    }

    //endregion

    //region Get Data


    /***
     * Retrieve DataUsage from db
     *
     */
    public synchronized DataUsage getDataUsage(String date) {

        DataUsage dataUsage = null;
        String whereClause = TableDataUsage.DATE + "=?";
        String[] whereArgs = new String[]{date};
        databaseHandler.getWritableDatabase();
        Cursor c = databaseHandler.selectData(TableDataUsage.TABLENAME, whereClause, whereArgs);
        // DATE is unique, so at most one row matches; null is returned when none does.
        if (c != null && c.moveToFirst()) {
            do {
                dataUsage = new DataUsage(c.getString(c.getColumnIndex(TableDataUsage.DATE)), c.getString(c.getColumnIndex(TableDataUsage.MOBILE)), c.getString(c.getColumnIndex(TableDataUsage.WIFI)));
            } while (c.moveToNext());
        }
        if (c != null) {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return dataUsage;
    }

    /***
     * Retrieve all DataUsages from db
     *
     */
    public synchronized ArrayList<DataUsage> getDataUsageArrayList() {
        Log.e("jordan", "DbHelper getDataUsageArrayList");
        ArrayList<DataUsage> dataUsageArrayList = new ArrayList<DataUsage>();
        // Rows are ordered by id: a date gets its row when it is first stored, and dates are first
        // stored from the oldest on, so this is date order (the DATE text sorts by month name).
        String selectQuery = "select * FROM " + TableDataUsage.TABLENAME + " ORDER BY " + TableDataUsage.Z_PK + " ASC";
        DataUsage dataUsage = null;
        databaseHandler.getReadableDatabase();
        Cursor c = databaseHandler.selectData(selectQuery, true);
        if (c != null && c.moveToFirst()) {
            do {
                dataUsage = new DataUsage(c.getString(c.getColumnIndex(TableDataUsage.DATE)), c.getString(c.getColumnIndex(TableDataUsage.MOBILE)), c.getString(c.getColumnIndex(TableDataUsage.WIFI)));

                dataUsageArrayList.add(dataUsage);

            } while (c.moveToNext());
        }
        if (c != null) {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return dataUsageArrayList;
    }

    public int getDBRecordsCount() {

        SQLiteDatabase database = databaseHandler.getReadableDatabase();
        // The count is narrowed to int.
        return (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM " + TableDataUsage.TABLENAME, null);

    }

    //endregion

    //region Delete data


    /***
     * Delete DataUsage
     *
     */
     public synchronized void deleteDataUsageForDate(String date) {


        String whereClause = TableDataUsage.DATE + "=?";
        String[] whereArgs = new String[]{date};
        databaseHandler.getWritableDatabase();

        databaseHandler.deleteData(TableDataUsage.TABLENAME, whereClause, whereArgs);


    }



    public synchronized void deleteAllDataUsages() {
        databaseHandler.clearSingleTable(TableDataUsage.TABLENAME);
        // The handler is closed after clearing, so later calls reopen the database.
        databaseHandler.close();
    }

    //endregion

}
