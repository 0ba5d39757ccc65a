/*
 * Robolectric tests of MainActivity through its screen: launch, the Data Usage tab, the refresh
 * button, the gear menu and back. Each test starts from a fresh database handler, fixed
 * start-of-day baselines, an active Wi-Fi network and fixed counters. It then launches through the
 * support helpers and reads the results back through DbHelper, shadows and the views.
 */
package com.valritia;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valritia.dbUtils.DbHelper;
import com.valritia.fragment.DataUsageFragment;
import com.valritia.fragment.SettingsFragment;
import com.valritia.model.DataUsage;
import com.valritia.receivers.AlarmReceiver;
import com.valritia.receivers.HourlyDataReceiver;
import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;
import java.util.Calendar;
import java.util.List;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 5, 6 and 7: launch, the Data tab, refresh, the menu and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        // Start-of-day baselines: 2000 bytes in all, 1000 of them mobile.
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdayrx, 1000L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdaytx, 1000L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdayrxMob, 500L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdaytxMob, 500L);
        onWifi();
        // Mobile 2 KB and Wi-Fi 3 MB since the start of the day.
        counters(3_148_776, 1000, 2548, 500);
    }

    @Test
    public void launchSeedsTheMonthWritesTodayAndShowsFourTabs() {
        MainActivity activity = launch();

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals("Settings", activity.tabLayout.getTabAt(3).getText());
        DbHelper db = new DbHelper(activity);
        // Launch leaves thirty rows in the table, today's among them.
        assertEquals(30, db.getDBRecordsCount());
        DataUsage today = db.getDataUsage(StaticUtils.getCurrentDate());
        // Stored as decimal strings of bytes: the figures worked out in setUp.
        assertEquals("2048", today.mobile);
        assertEquals("3145728", today.wifi);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        boolean daily = false, hourly = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(AlarmReceiver.class.getName())) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                // The daily alarm must be set for 23:59:56 and repeat every 24 hours; for the
                // hourly one only the period is checked.
                daily = at.get(Calendar.HOUR_OF_DAY) == 23 && at.get(Calendar.MINUTE) == 59
                        && at.get(Calendar.SECOND) == 56 && alarm.interval == 24 * 60 * 60 * 1000L;
            } else if (receiver.equals(HourlyDataReceiver.class.getName())) {
                hourly = alarm.interval == 60 * 60 * 1000L;
            }
        }
        assertTrue(daily && hourly);

        // The traffic service is both started and bound at launch.
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNotNull(activity.backgroundService);
    }

    @Test
    public void dataTabShowsSizesMarksTodayAndBearsAnEmptyTable() {
        MainActivity activity = launch();
        RecyclerView list = page(activity, 0, DataUsageFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(30, list.getAdapter().getItemCount());

        int todayAt = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.txtDate).equals(StaticUtils.getCurrentDate())) {
                // The same byte counts as in the table, shown as rounded sizes: 2048 bytes as 2 KB
                // and 3_145_728 as 3 MB.
                assertEquals("2 KB", text(row, R.id.txtMobile));
                assertEquals("3 MB", text(row, R.id.txtWifi));
                assertEquals("3 MB", text(row, R.id.txtTotal));
                assertEquals(R.drawable.blue_border_curved,
                        shadowOf(row.findViewById(R.id.linDate).getBackground()).getCreatedFromResId());
                todayAt = i;
            } else {
                // Only today's row holds traffic; every other row totals zero and has the grey
                // date background instead of the blue border.
                assertEquals("0 B", text(row, R.id.txtTotal));
                assertEquals(R.drawable.grey_bg_curved,
                        shadowOf(row.findViewById(R.id.linDate).getBackground()).getCreatedFromResId());
            }
        }
        assertTrue(todayAt >= 0);

        new DbHelper(activity).deleteAllDataUsages();
        // After a visit to the Settings page and back, the Data Usage page is expected to show the
        // emptied table.
        page(activity, 3, SettingsFragment.class);
        list = page(activity, 0, DataUsageFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void fabRewritesTodayAfterADelayAndReloadsTheTabs() {
        MainActivity activity = launch();
        Object pagesBefore = activity.viewPager.getAdapter();
        // The mobile and total counters both grow by 1024 bytes, so Wi-Fi stays at 3_145_728 and
        // mobile should become 2048 + 1024 = 3072.
        counters(3_149_800, 1000, 3572, 500);

        activity.fab.performClick();
        // One second after the click the old figure is still stored; by 1.5 s the new one is, so
        // the rewrite runs between the two.
        idle(1000);
        assertEquals("2048", new DbHelper(activity).getDataUsage(StaticUtils.getCurrentDate()).mobile);
        idle(500);
        assertEquals("3072", new DbHelper(activity).getDataUsage(StaticUtils.getCurrentDate()).mobile);
        // The pager gets a new adapter instead of a refresh of the old one.
        assertNotSame(pagesBefore, activity.viewPager.getAdapter());
    }

    @Test
    public void menuSettingsGoesToTheSettingsTab() {
        MainActivity activity = launch();
        menu(activity, "Settings");
        assertEquals(3, activity.viewPager.getCurrentItem());
    }

    @Test
    public void menuResetAsksThenLeavesThirtyFreshRows() {
        MainActivity activity = launch();
        DbHelper db = new DbHelper(activity);
        // An extra row with a past date, which the reset must remove.
        db.addDataUsage(new DataUsage("Jan\n01\n2020", "5", "6"));
        assertEquals(31, db.getDBRecordsCount());

        menu(activity, "Reset");
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Nothing changes until the dialog is confirmed.
        assertEquals(31, db.getDBRecordsCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);

        assertEquals(30, db.getDBRecordsCount());
        assertNull(db.getDataUsage("Jan\n01\n2020"));
        // Today's row starts over at zero.
        assertEquals("0", db.getDataUsage(StaticUtils.getCurrentDate()).mobile);

        // The day's count restarts at the reset: a refresh brings back none of the earlier usage.
        activity.fab.performClick();
        idle(1500);
        assertEquals("0", db.getDataUsage(StaticUtils.getCurrentDate()).mobile);
    }

    @Test
    public void menuStopHidesTheNotificationStoresSettingsOffAndStopsTheService() {
        MainActivity activity = launch();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        SecurityManager before = System.getSecurityManager();
        // Makes System.exit throw, so the test JVM keeps running through the Stop entry; the empty
        // checkPermission lets every other permission check pass, including restoring the previous
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused in tests");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            menu(activity, "Stop");
        } finally {
            System.setSecurityManager(before);
        }

        assertEquals(0, shadowOf(notifications).size());
        // Both notification settings must be stored as false; with true as the default, a missing
        // key fails the check.
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF, true));
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, true));
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Stop ends with the activity finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backNeedsASecondPressWithinTwoSeconds() {
        MainActivity activity = launch();
        // The first press only shows the snackbar; the short idle lets it appear before its text
        // is read.
        activity.onBackPressed();
        idle(100);
        assertFalse(activity.isFinishing());
        View decor = activity.getWindow().getDecorView();
        assertEquals("Press once again to exit", text(decor, R.id.snackbar_text));

        activity.onBackPressed();
        // The second press comes within about 100 ms of the first and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
