/*
 * Tests DbHelper's per-date storage and StaticUtils' formatting directly, without launching an
 * activity. Rows are keyed by date strings in the form month, day and year joined by newlines.
 * Each test begins from a reset database with a fresh DbHelper.
 */
package com.valritia;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.valritia.dbUtils.DbHelper;
import com.valritia.model.DataUsage;
import com.valritia.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;

/** The rules that the usage jobs rest on: DbHelper's update-or-insert and trim, and StaticUtils. */
@RunWith(RobolectricTestRunner.class)
public class UsageRulesTest {

    private DbHelper db;

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        db = new DbHelper(app());
    }

    @Test
    public void addDataUsageInsertsNewDatesAndUpdatesKnownOnesKeepingWifiOffWifi() {
        // A new date is inserted and returns a positive value; a known date is updated in place
        // and returns 0.
        assertTrue(db.addDataUsage(new DataUsage("Mar\n01\n2026", "10", "20")) > 0);
        // Robolectric's default network is mobile: the stored Wi-Fi value stays.
        assertEquals(0, db.addDataUsage(new DataUsage("Mar\n01\n2026", "11", "99")));
        DataUsage row = db.getDataUsage("Mar\n01\n2026");
        assertEquals("11", row.mobile);
        assertEquals("20", row.wifi);

        // On Wi-Fi the Wi-Fi value is updated too, and the date still holds a single row.
        onWifi();
        db.addDataUsage(new DataUsage("Mar\n01\n2026", "12", "30"));
        assertEquals("30", db.getDataUsage("Mar\n01\n2026").wifi);
        assertEquals(1, db.getDBRecordsCount());
    }

    @Test
    public void addDataUsagesTrimsTheThirtyOneOldestRowsThenAddsTheMonthKeepingStoredDays() {
        SimpleDateFormat format = new SimpleDateFormat("MMM\ndd\nyyyy");
        Calendar day = Calendar.getInstance();
        day.set(2000, Calendar.JANUARY, 1);
        // Sixty days from 1 January 2000, a leap year, run through 29 February, so with today's
        // row the table holds 61 rows.
        for (int i = 0; i < 60; i++) {
            db.addDataUsage(new DataUsage(format.format(day.getTime()), "1", "1"));
            day.add(Calendar.DATE, 1);
        }
        db.addDataUsage(new DataUsage(StaticUtils.getCurrentDate(), "2048", "4096"));
        db.addDataUsages();
        // Dropping the 31 oldest rows leaves 1 to 29 February plus today, 30 rows. Adding today
        // and the next 29 days inserts only 29 new dates because today already exists, and 30 + 29
        // = 59.
        assertEquals(59, db.getDBRecordsCount());
        day.set(2000, Calendar.JANUARY, 31);
        // 31 January was among the removed rows, while 29 February survives the trim.
        assertNull(db.getDataUsage(format.format(day.getTime())));
        day.set(2000, Calendar.FEBRUARY, 29);
        assertNotNull(db.getDataUsage(format.format(day.getTime())));
        // The stored day keeps its 2048 instead of being reset, and the day 29 days ahead is
        // filled with "0".
        assertEquals("2048", db.getDataUsage(StaticUtils.getCurrentDate()).mobile);
        day = Calendar.getInstance();
        day.add(Calendar.DATE, 29);
        assertEquals("0", db.getDataUsage(format.format(day.getTime())).mobile);
    }

    @Test
    public void sizesAndNetworkClassesAreNamedAsTheTabsShowThem() {
        // A negative size reads as "0 B"; 1536 / 1024 = 1.5 gives "1.5 KB", and 2 × 1024³ gives "2
        // GB" with no decimal.
        assertEquals("0 B", StaticUtils.getReadableSize(-5));
        assertEquals("1.5 KB", StaticUtils.getReadableSize(1536));
        assertEquals("2 GB", StaticUtils.getReadableSize(2L * 1024 * 1024 * 1024));

        // A null NetworkInfo reads as "No Connection"; Wi-Fi is named by its type and mobile by
        // its subtype, with LTE shown as "4G".
        assertEquals("No Connection", StaticUtils.getNetworkClass(null));
        assertEquals("WIFI", StaticUtils.getNetworkClass(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals("4G", StaticUtils.getNetworkClass(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED)));
    }
}
