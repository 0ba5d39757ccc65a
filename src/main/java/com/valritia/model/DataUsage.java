/*
 * Daily usage record holding a date plus mobile and wifi byte totals, all as strings; the
 * no-argument constructor leaves every field null.
 */
package com.valritia.model;

public class DataUsage {
    public String date;
    public String mobile;
    public String wifi;

    public DataUsage() {
    }

    public DataUsage(String date, String mob, String wifi) {
        this.date = date;
        this.mobile = mob;
        this.wifi = wifi;
    }
}
