/*
 * Reads and writes long and boolean values in the default shared preferences under the key
 * constants declared here; the getters return the given default when the key was never written.
 * Writes use apply, so later reads see them at once while the disk write finishes in the
 * background.
 */
package com.valritia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings and traffic baselines, kept in the default shared preferences, which BootReceiver and
 * PowerSaverModesReceiverAboveLollipop read as well.
 */
public class SharedPrefrenceUtil {

    /**
     * The string values are the stored key names; changing one loses what was saved under the old
     * name.
     */
    public static final String dataatstartofdayrx = "dataatstartofdayrx";
    public static final String dataatstartofdaytx = "dataatstartofdaytx";
    public static final String dataatstartofdayrxMob = "dataatstartofdayrxMob";
    public static final String dataatstartofdaytxMob = "dataatstartofdaytxMob";
    /**
     * The last mobile counters saved by the hourly receiver; ReceiversTest shows they are replaced
     * only by positive readings.
     */
    public static final String datarecentrxMob = "datarecentrxMob";
    public static final String datarecenttxMob = "datarecenttxMob";
    public static final String SHOW_NOTIF = "SHOW_NOTIF";
    public static final String SHOW_NOTIF_PUBLIC = "SHOW_NOTIF_PUBLIC";
    public static final String SHOW_NOTIF_AFTER_RESTART = "SHOW_NOTIF_AFTER_RESTART";
    // PowerSaverModesReceiverAboveLollipop reads this setting under the key "lowpower".
    public static final String HIDE_NOTIF_ON_LOW_BATTERY = "lowpower";
    public static final String UPDATE_INTERVAL = "UPDATE_INTERVAL";

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A key stored as a boolean and read through this long getter throws ClassCastException, and
     * the reverse holds too.
     */
    public static long getPrefrence(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static boolean getPrefrence(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefrence(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
