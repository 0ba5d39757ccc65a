/*
 * On its broadcast, restarts TrafficService and schedules two repeating alarms, but only when the
 * default-preferences flag "enabled" and SHOW_NOTIF_AFTER_RESTART are both true; each defaults to
 * true. The daily alarm targets AlarmReceiver and the hourly alarm targets HourlyDataReceiver.
 * Their distinct request codes, 0 and 2, keep the two PendingIntents apart.
 */
package com.valritia.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;

import java.util.Calendar;
import java.util.Date;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context appContext, Intent bootIntent) {

        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean enabled = sharePref.getBoolean("enabled", true);

        boolean showNotifAfterRestart = SharedPrefrenceUtil.getPrefrence(appContext, SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, true);

        if (enabled && showNotifAfterRestart) {
            Intent i = new Intent(appContext, TrafficService.class);
            appContext.startService(i);
            startReceiversTasks(appContext);
        }
    }

    private void startReceiversTasks(Context appContext) {
        setDailyDbUpdatingTask(appContext);
        setHourlyUpdatingTask(appContext);
    }

    private void setDailyDbUpdatingTask(Context appContext) {
        Intent i = new Intent(appContext, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, i, 0);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        // The trigger is today at 23:59:56, so AlarmReceiver's write, delayed by 6000 ms, lands at
        // about 00:00:02. Milliseconds keep their current value, and AlarmManager fires a trigger
        // time that has already passed right away.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 56);

        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    private void setHourlyUpdatingTask(Context appContext) {
        Intent i = new Intent(appContext, HourlyDataReceiver.class);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(appContext, 2, i, 0);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        long now = new Date().getTime();
        if (now < new Date().getTime()) {
            now = now + AlarmManager.INTERVAL_HOUR;
        }

        // The first run is immediate, then roughly every hour, which keeps the recent mobile
        // readings refreshed through the day.
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                now,
                AlarmManager.INTERVAL_HOUR,
                pendingIntent);

    }
}
