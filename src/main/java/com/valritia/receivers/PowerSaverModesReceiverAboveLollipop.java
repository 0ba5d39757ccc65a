/*
 * Starts or stops TrafficService to follow power-save mode. It acts only when three values are all
 * true: "enabled", the HIDE_NOTIF_ON_LOW_BATTERY flag in the default preferences (default false),
 * and the same key read through SharedPrefrenceUtil (default true).
 */
package com.valritia.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;

public class PowerSaverModesReceiverAboveLollipop extends BroadcastReceiver {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceive(Context appContext, Intent intent) {
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("enabled", true);
        boolean lowpowerEnabled = PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(SharedPrefrenceUtil.HIDE_NOTIF_ON_LOW_BATTERY, false);

        boolean hideNotifOnLowBattery = SharedPrefrenceUtil.getPrefrence(appContext, SharedPrefrenceUtil.HIDE_NOTIF_ON_LOW_BATTERY, true);

        if (enabled && lowpowerEnabled && hideNotifOnLowBattery) {
            PowerManager mgrPower = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            // isPowerSaveMode needs API 21, hence the TargetApi mark; with power saving on the
            // service stops, and with it off the service starts again.
            if (mgrPower.isPowerSaveMode()) {
                Intent i = new Intent(appContext, TrafficService.class);
                appContext.stopService(i);
            } else {
                Intent i = new Intent(appContext, TrafficService.class);
                appContext.startService(i);
            }
        }
    }
}
