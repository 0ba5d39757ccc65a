/*
 * Robolectric tests of the broadcast receivers, reached by sending the intents the system would
 * send: the day-end alarm receivers, the hourly mobile save, boot and power saver changes. setUp
 * puts fixed baselines and counters in place, with the mobile counters at zero. Tests check rows
 * through DbHelper, preferences through pref, and services and alarms through shadows.
 */
package com.valritia;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.valritia.dbUtils.DbHelper;
import com.valritia.model.DataUsage;
import com.valritia.receivers.AlarmReceiver;
import com.valritia.receivers.AlarmReceiverBc;
import com.valritia.receivers.HourlyDataReceiver;
import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 16: the receivers, reached by the broadcasts that the system sends them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private DbHelper db;

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        db = new DbHelper(app());
        onWifi();
        // Baselines: 6000 bytes in all and 1000 mobile; the hourly save last saw 4000 mobile.
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdayrx, 4000L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdaytx, 2000L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdayrxMob, 600L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.dataatstartofdaytxMob, 400L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.datarecentrxMob, 3000L);
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.datarecenttxMob, 1000L);
        // The mobile counters read 0, as after a reset of their statistics.
        counters(8000, 2000, 0, 0);
    }

    private long pref(String key) {
        // The -1 default tells a missing key apart from a stored 0.
        return SharedPrefrenceUtil.getPrefrence(app(), key, -1L);
    }

    private void send(Intent intent) {
        app().sendBroadcast(intent);
        // Delivery is queued on the main looper, and the idle delivers it.
        idle(10);
    }

    @Test
    public void dayCloseOutUsesTheHourlyFallbackAddsTheNextDaysAndMovesTheBaselines() {
        db.addDataUsage(new DataUsage(StaticUtils.getCurrentDate(), "0", "0"));
        send(new Intent(app(), AlarmReceiver.class));

        DataUsage today = db.getDataUsage(StaticUtils.getCurrentDate());
        // Fallback trace: the current mobile counters read 0, so the hourly save, 3000 + 1000 =
        // 4000, minus the 1000 start-of-day mobile gives 3000; the day's total, 10000 - 6000 =
        // 4000, leaves 1000 for Wi-Fi.
        assertEquals("3000", today.mobile);
        assertEquals("1000", today.wifi);
        // The close-out adds rows for the following days, taking the table from one row to thirty.
        assertEquals(30, db.getDBRecordsCount());

        // Traffic within the 6 s before the baselines are stored falls to the next day.
        counters(9000, 2500, 700, 300);
        idle(6000);
        // The stored baselines are the readings at the broadcast (8000, 2000 and 0), not the later
        // 9000, 2500 and 700, and the hourly fallback is cleared to 0.
        assertEquals(8000, pref(SharedPrefrenceUtil.dataatstartofdayrx));
        assertEquals(2000, pref(SharedPrefrenceUtil.dataatstartofdaytx));
        assertEquals(0, pref(SharedPrefrenceUtil.dataatstartofdayrxMob));
        assertEquals(0, pref(SharedPrefrenceUtil.datarecenttxMob));
    }

    @Test
    public void plainDayCloseOutStoresTheRawDifferencesAndKeepsTheLastPositiveMobileReading() {
        db.addDataUsage(new DataUsage(StaticUtils.getCurrentDate(), "0", "0"));
        send(new Intent(app(), AlarmReceiverBc.class));

        DataUsage today = db.getDataUsage(StaticUtils.getCurrentDate());
        // Without the fallback, mobile is 0 - 1000 = -1000 and Wi-Fi is 4000 - (-1000) = 5000; the
        // negative value is stored as it is.
        assertEquals("-1000", today.mobile);
        assertEquals("5000", today.wifi);

        counters(9000, 2500, 700, 300);
        idle(6000);
        assertEquals(8000, pref(SharedPrefrenceUtil.dataatstartofdayrx));
        assertEquals(0, pref(SharedPrefrenceUtil.dataatstartofdayrxMob));
        // Here the hourly fallback stays at 3000, the last positive mobile reading.
        assertEquals(3000, pref(SharedPrefrenceUtil.datarecentrxMob));
    }

    @Test
    public void hourlySaveKeepsOnlyPositiveMobileReadings() {
        counters(8000, 2000, 5000, 0);
        send(new Intent(app(), HourlyDataReceiver.class));
        // Rx 5000 is positive and replaces 3000; tx 0 is not stored, so 1000 remains.
        assertEquals(5000, pref(SharedPrefrenceUtil.datarecentrxMob));
        assertEquals(1000, pref(SharedPrefrenceUtil.datarecenttxMob));
    }

    @Test
    public void bootStartsTheServiceAndSetsBothAlarmsUnlessAutostartIsOff() {
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, false);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With autostart off, boot neither starts the service nor schedules alarms.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(0, alarms().size());

        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, true);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(2, alarms().size());
    }

    @Test
    public void powerSaverStopsAndStartsTheServiceOnlyWithTheLowBatterySettingOn() {
        PowerManager power = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsPowerSaveMode(true);
        send(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        // The low-battery setting is unset here, and power saver stops nothing.
        assertNull(shadowOf(app()).getNextStoppedService());

        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.HIDE_NOTIF_ON_LOW_BATTERY, true);
        send(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Entering power saver only stops the service; leaving it starts the service again.
        assertNull(shadowOf(app()).getNextStartedService());

        shadowOf(power).setIsPowerSaveMode(false);
        send(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
