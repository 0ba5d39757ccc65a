/*
 * Main screen of a data-usage tracker that keeps daily mobile and Wi-Fi byte counts. On creation
 * it stores baseline traffic counters in preferences if they are unset, makes sure the database
 * has records, schedules a daily and an hourly broadcast alarm, and writes today's usage when a
 * network is connected. After a 1.5 second delay it hides the progress overlay and builds the tab
 * pager. Each onStart starts and binds TrafficService, and onStop unbinds it while the started
 * service keeps running. The settings menu can switch to the fourth page, stop the service and
 * exit the app, or wipe the history and take new baselines.
 */
package com.valritia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.adapter.PagerAdapter;
import com.valritia.dbUtils.DbHelper;
import com.valritia.model.DataUsage;
import com.valritia.receivers.AlarmReceiver;
import com.valritia.receivers.HourlyDataReceiver;
import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.StaticUtils;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    @Bind(R.id.progressBar)
    RelativeLayout progressBar;

    /**
     * Set only while bound, through mConnection, and null again after a disconnect.
     */
    public TrafficService backgroundService;

    private PagerAdapter pagerAdapter;

    private long backPressed = 0;

    //AlarmManager
    private AlarmManager manager;
    /**
     * Request codes 0 and 2 keep the daily and hourly pending intents separate.
     */
    private PendingIntent dailyPendingIntent, hourlyPendingIntent;
    private Intent serviceIntent;

    private DbHelper dbHelper;

    /**
     * Tracks whether unbindService may be called, because onStop, stopService and the disconnect
     * callback all change the binding.
     */
    private boolean isBounded;

    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

            isBounded = false;
            backgroundService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            isBounded = true;
            // This cast requires TrafficService to return its LocalBinder from onBind.
            TrafficService.LocalBinder mLocalBinder = (TrafficService.LocalBinder) service;
            backgroundService = mLocalBinder.getServerInstance();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_main);
        ButterKnife.bind(this);

        // The progress overlay stays visible until the delayed runnable below hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The baselines and dbHelper must be set here before updateLatestDataIntoDb, which reads
        // both.
        createDbForOneMonth();
        setDailyDbUpdatingTask();
        setHourlyUpdatingTask();


        if (StaticUtils.getIsConnectedOrNot(this)) {
            updateLatestDataIntoDb();
        }


        fab.setOnClickListener(this);
        imgSetting.setOnClickListener(this);

        // The pager is built only after 1.5 seconds, so the fragments are created after the row
        // written above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                setViewPagerAdapter();
            }
        }, 1500);

    }

    private void setHourlyUpdatingTask() {
        Intent alarmIntent = new Intent(this, HourlyDataReceiver.class);
        hourlyPendingIntent = PendingIntent.getBroadcast(this, 2, alarmIntent, 0);
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        long firstTriggerTime = new Date().getTime();
        if (firstTriggerTime < new Date().getTime()) {
            firstTriggerTime = firstTriggerTime + AlarmManager.INTERVAL_HOUR;
        }
        // The first trigger is the current time, and the alarm then repeats every hour.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, firstTriggerTime, AlarmManager.INTERVAL_HOUR,
                hourlyPendingIntent);
    }

    /**
     * A new adapter is created on every call, which replaces the old one and makes the tabs reload
     * their data.
     */
    private void setViewPagerAdapter() {

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    /**
     * Schedules AlarmReceiver for 23:59:56 today and then once a day. If that time has already
     * passed, AlarmManager delivers the first broadcast at once.
     */
    private void setDailyDbUpdatingTask() {
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        dailyPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        // Both scheduling methods assign this field, and cancelAlarm uses it to cancel only the
        // daily intent.
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 56);

        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                dailyPendingIntent);
    }

    /**
     * A stored value of 0 counts as unset. Each of the four baselines is therefore written only on
     * the first run, or after clearDb zeroes it, using the device's current TrafficStats counters.
     */
    private void createDbForOneMonth() {
        if (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrx, 0L) == 0L) {
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrx, TrafficStats.getTotalRxBytes());
        }
        if (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytx, 0L) == 0L) {
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytx, TrafficStats.getTotalTxBytes());
        }
        if (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrxMob, 0L) == 0L) {
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrxMob, TrafficStats.getMobileRxBytes());
        }
        if (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytxMob, 0L) == 0L) {
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytxMob, TrafficStats.getMobileTxBytes());
        }

        dbHelper = new DbHelper(this);
        // Records are added only when the table is empty, so launching again keeps the existing
        // history.
        if (dbHelper.getDBRecordsCount() <= 0)
            dbHelper.addDataUsages();
    }

    /**
     * Today's usage is the current counter minus the stored baseline. Example: mobile rx+tx is
     * 5,000 against a baseline of 3,000, so mobile is 2,000. Total is 12,000 against 7,000, so
     * 5,000, and Wi-Fi is 5,000 - 2,000 = 3,000. Both values are stored as strings under
     * StaticUtils.getCurrentDate().
     */
    public void updateLatestDataIntoDb() {
        long totalMobCurrent = (TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes());
        long totalMobStartOfDay = SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrxMob, 0L) + SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytxMob, 0L);
        long currentDayUsageMob;
        if (totalMobCurrent > 0) {//data statistics not reset for mobile-data
            currentDayUsageMob = totalMobCurrent - totalMobStartOfDay;
        } else {//data statistics reset for mobile-data
            // With no positive mobile counter, this uses the last mobile totals stored under the
            // datarecent keys in place of the live counters.
            currentDayUsageMob = SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.datarecentrxMob, 0L) + SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.datarecenttxMob, 0L) - totalMobStartOfDay;
        }
        long totalCurrent = (TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes());
        long totalStartOfDay = SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrx, 0L) + SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytx, 0L);
        long currentDayUsage = totalCurrent - totalStartOfDay;
        // When the mobile figure is zero or negative, all of today's traffic is counted as Wi-Fi.
        long currentDayUsageWifi = currentDayUsage;
        if (currentDayUsageMob > 0) {//data statistics not reset for mobile-data
            currentDayUsageWifi = currentDayUsage - currentDayUsageMob;
        }

        if (currentDayUsageWifi > currentDayUsage) {//prohibit weird values
            currentDayUsageWifi = currentDayUsage - (SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.datarecentrxMob, 0L) + SharedPrefrenceUtil.getPrefrence(this, SharedPrefrenceUtil.datarecenttxMob, 0L));
        }

        DataUsage dataUsage = new DataUsage(StaticUtils.getCurrentDate(), String.valueOf(currentDayUsageMob), String.valueOf(currentDayUsageWifi));
        // This null check lets the method still work when called before createDbForOneMonth has
        // set dbHelper.
        if (dbHelper == null)
            dbHelper = new DbHelper(this);
        dbHelper.addDataUsage(dataUsage);
    }

    public void cancelAlarm() {
        if (manager != null) {
            manager.cancel(dailyPendingIntent);
            Toast.makeText(this, "Alarm Canceled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startService();
    }

    /**
     * The service is both started and bound. Starting it keeps it alive after onStop unbinds, and
     * binding gives the activity a direct reference to it. BIND_AUTO_CREATE creates the service if
     * it is not already running.
     */
    public void startService() {


        serviceIntent = new Intent(getApplicationContext(), TrafficService.class);
        startService(serviceIntent);
        bindService(serviceIntent, mConnection, BIND_AUTO_CREATE);
    }

    /**
     * Stops the service and also drops this activity's binding, resetting isBounded so onStop will
     * not unbind a second time.
     */
    public void stopService() {

        if (serviceIntent != null)
            stopService(serviceIntent);

        if (isBounded) {
            unbindService(mConnection);
            isBounded = false;
        }

    }

    @Override
    protected void onStop() {

        // This only unbinds. The service was started as well, so it keeps running while the
        // activity is not visible.
        super.onStop();

        if (isBounded) {
            unbindService(mConnection);
            isBounded = false;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgSetting:
                openPopUpMenu();
                break;
            case R.id.fab:
                // After 1.5 seconds this writes the newest usage, when connected, and then
                // rebuilds the pager so the tabs show it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (StaticUtils.getIsConnectedOrNot(MainActivity.this)) {
                            updateLatestDataIntoDb();//updating last data into db.
                        }

                        setViewPagerAdapter();
                    }
                }, 1500);
                break;
        }

    }


    private void openPopUpMenu() {
        PopupMenu popup = new PopupMenu(this, imgSetting);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.settings:
                        // Moves to the fourth page, index 3, with a smooth scroll.
                        viewPager.setCurrentItem(3, true);
                        break;
                    case R.id.stop:
                        stopAndExitApp();
                        break;
                    case R.id.reset:
                        openDialog();
                        break;
                    default:
                        break;

                }


                // Returning true marks every menu click as handled, including items not matched
                // above.
                return true;
            }
        });

        popup.show();//showing popup menu
    }

    /**
     * Hides the service notification, turns off both notification preferences, stops and unbinds
     * the service, and ends the process. An exception, for example from calling backgroundService
     * before it has connected, is printed and the app keeps running.
     */
    private void stopAndExitApp() {
        try {

            backgroundService.hideNotification();
            backgroundService.notificationVisibilityPublic(false);
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.SHOW_NOTIF, false);
            SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, false);
            stopService();
            this.finish();
            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDialog() {

        new AlertDialog.Builder(this)
                .setTitle("Reset Data Usage History")
                .setMessage("Are you sure you want to delete the history permanently?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // Only the positive button clears the history; the negative button just closes
                    // the dialog.
                    public void onClick(DialogInterface dialog, int which) {

                        clearDb();
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clearDb() {

        // This empties the table, so createDbForOneMonth re-adds the default rows. The
        // baselines read 0 again, so it takes new ones and today's count restarts too.
        dbHelper.deleteAllDataUsages();
        SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrx, 0L);
        SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytx, 0L);
        SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdayrxMob, 0L);
        SharedPrefrenceUtil.setPrefrence(this, SharedPrefrenceUtil.dataatstartofdaytxMob, 0L);
        createDbForOneMonth();

        // The pager is rebuilt after a 1.5 second delay so the tabs load the reset data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setViewPagerAdapter();

            }
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        // Exits only when the previous press was less than 2000 ms ago. Example: a press at 10,000
        // ms shows the snackbar, and a press at 11,500 ms exits because 12,000 > 11,500.
        if (backPressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else
            StaticUtils.showSnackbar(getWindow().getDecorView().getRootView(), "Press once again to exit");
        // Every press, including the one that exits, resets the two-second window.
        backPressed = System.currentTimeMillis();
    }


}
