/*
 * Shows an ongoing notification with the download and upload speed. A Runnable on the Handler
 * measures the total byte counters, posts the notification and reposts itself every updateInterval
 * milliseconds. showNotification and hideNotification start and stop that loop, and
 * notificationVisibilityPublic re-posts with a new lock-screen visibility; a bound client reaches
 * all three through LocalBinder. Settings are read once, in onCreate, from the shared preferences.
 */
package com.valritia.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.valritia.R;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.StaticUtils;

/**
 * Keeps an ongoing notification with the current download and upload speed, refreshed every
 * UPDATE_INTERVAL milliseconds. MainActivity binds it and drives it through LocalBinder.
 */
public class TrafficService extends Service {

    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "traffic";
    private static final long DEFAULT_UPDATE_INTERVAL = 1000;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler();
    private NotificationManager notificationManager;
    private long updateInterval;
    private boolean visibilityPublic;
    /**
     * True between showNotification and hideNotification; a visibility change re-posts only while
     * a notification is up.
     */
    private boolean showing;
    private long lastRx, lastTx;
    private long downPerSecond, upPerSecond;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            measureSpeeds();
            postNotification();
            // Reposting at the end keeps the loop going until removeCallbacks, with each pass
            // timed from the end of the last one.
            handler.postDelayed(this, updateInterval);
        }
    };

    public class LocalBinder extends Binder {
        public TrafficService getServerInstance() {
            return TrafficService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O on; low importance keeps the speed updates silent.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Read only here, so a changed interval takes effect only when the service is created
        // again.
        updateInterval = SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.UPDATE_INTERVAL, DEFAULT_UPDATE_INTERVAL);
        visibilityPublic = SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, true);
        if (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.SHOW_NOTIF, true)) {
            showNotification();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void showNotification() {
        // Removing first keeps a second call from starting a second refresh loop.
        handler.removeCallbacks(refresh);
        showing = true;
        // Fresh baselines, so the first measurement covers only traffic since the notification
        // came up, and the first notification shows 0.
        lastRx = TrafficStats.getTotalRxBytes();
        lastTx = TrafficStats.getTotalTxBytes();
        downPerSecond = 0;
        upPerSecond = 0;
        postNotification();
        handler.postDelayed(refresh, updateInterval);
    }

    public void hideNotification() {
        showing = false;
        handler.removeCallbacks(refresh);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public void notificationVisibilityPublic(boolean isPublic) {
        visibilityPublic = isPublic;
        if (showing) {
            postNotification();
        }
    }

    /**
     * Speeds are the counter differences since the last refresh, per second.
     */
    private void measureSpeeds() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        // Scaled to one second: 500000 bytes received over a 2000 ms interval gives 500000 * 1000
        // / 2000 = 250000 bytes per second.
        downPerSecond = (rx - lastRx) * 1000 / updateInterval;
        upPerSecond = (tx - lastTx) * 1000 / updateInterval;
        lastRx = rx;
        lastTx = tx;
    }

    private void postNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Down: " + StaticUtils.getReadableSize(downPerSecond) + "/s  Up: "
                        + StaticUtils.getReadableSize(upPerSecond) + "/s")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setVisibility(visibilityPublic ? NotificationCompat.VISIBILITY_PUBLIC : NotificationCompat.VISIBILITY_SECRET);
        // Reusing NOTIFICATION_ID replaces the previous notification instead of adding one, and
        // setOnlyAlertOnce keeps those replacements from alerting again.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop, which would otherwise keep posting notifications for the
        // destroyed service.
        hideNotification();
        super.onDestroy();
    }
}
