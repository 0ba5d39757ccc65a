/*
 * Names the table and columns for daily mobile and wifi usage rows, plus the create statement
 * built from them.
 */
package com.valritia.dbUtils;

import android.provider.BaseColumns;

class TableDataUsage {

    static final String TABLENAME = "ChatUser";

    static String Z_PK = BaseColumns._ID;
    static String MOBILE = "zMobile";
    static String WIFI = "zWifi";
    static String TOTAL = "zTotal";
    static String DATE ="zDate";


    /**
     * UNIQUE on the date with ON CONFLICT REPLACE means inserting an already stored date removes
     * the old row and keeps the new one.
     */
    static String CREATE_TABLE = "create table if not exists " + TABLENAME + " ( " + Z_PK + " INTEGER PRIMARY KEY NOT NULL, " + MOBILE + " TEXT, " + WIFI + " TEXT, " + TOTAL + " TEXT, "+ DATE +" INTEGER, UNIQUE ("+DATE+") ON CONFLICT REPLACE);";


}
