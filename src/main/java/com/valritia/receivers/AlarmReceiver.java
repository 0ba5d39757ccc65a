/*
 * Closes out the day by subtracting the stored SharedPrefrenceUtil baselines from the current
 * TrafficStats counters and writing the result to DbHelper as one DataUsage row. Mobile usage
 * falls back to the last hourly-stored mobile readings when the live counters sum to zero or less.
 * Wifi is total usage minus mobile usage.
 */
package com.valritia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;

import com.valritia.dbUtils.DbHelper;
import com.valritia.model.DataUsage;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.StaticUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Closes out the day's usage. It stores mobile and wifi bytes counted since the last snapshot,
 * then keeps the same readings as the next baseline.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Calendar cal = Calendar.getInstance();

        DbHelper dbHelper = new DbHelper(context);

        final long mobileRx = TrafficStats.getMobileRxBytes();
        final long mobileTx = TrafficStats.getMobileTxBytes();
        long totalRxtxMob = mobileRx + mobileTx;
        long dataatstartofdayMob = SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrxMob, 0L)
                + SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytxMob, 0L);


        long currentDayUsageMob;

        // A zero or negative sum means the live mobile counters give no usable reading, so the
        // recent values saved by HourlyDataReceiver are used instead; e.g. recent 450 against a
        // baseline of 200 gives 250 bytes.
        if (totalRxtxMob > 0) {
            currentDayUsageMob = totalRxtxMob - dataatstartofdayMob;
        } else {
            currentDayUsageMob = SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.datarecentrxMob, 0L)
                    + SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.datarecenttxMob, 0L)
                    - dataatstartofdayMob;
        }

        final long totalRx = TrafficStats.getTotalRxBytes();
        final long totalTx = TrafficStats.getTotalTxBytes();
        long totalRxtx = totalRx + totalTx;
        long dataatstartofday = SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrx, 0L)
                + SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytx, 0L);

        // Total covers all interfaces; e.g. counters at 1000 against a baseline of 400 give 600,
        // and with 250 of mobile usage wifi comes out as 350.
        long currentDayUsage = totalRxtx - dataatstartofday;
        long currentDayUsageWifi = currentDayUsage;
        // Mobile usage of zero or below is not subtracted, so wifi then equals the whole day's
        // total.
        if (currentDayUsageMob > 0) {
            currentDayUsageWifi = currentDayUsage - currentDayUsageMob;
        }
        if (currentDayUsageWifi > currentDayUsage) {
            currentDayUsageWifi = currentDayUsage - (SharedPrefrenceUtil.getPrefrence(
                    context, SharedPrefrenceUtil.datarecentrxMob, 0L) + SharedPrefrenceUtil.getPrefrence(context,
                    SharedPrefrenceUtil.datarecenttxMob, 0L)
            );
        }

        // Byte counts are stored as decimal strings, and the date is the alarm's firing time in
        // the display format.
        DataUsage dataUsage = new DataUsage(new SimpleDateFormat(StaticUtils.DISPLAY_FORMAT_OF_DATE).format(cal.getTime()),
                String.valueOf(currentDayUsageMob), String.valueOf(currentDayUsageWifi));

        ArrayList<DataUsage> dataUsages = dbHelper.getDataUsageArrayList();

        // addDataUsages is called before today's row is appended only when the last row in the
        // returned list carries today's date, compared ignoring case.
        if (dataUsages.get(dataUsages.size() - 1).date.equalsIgnoreCase(StaticUtils.getCurrentDate())) {
            dbHelper.addDataUsages();
        }
        dbHelper.addDataUsage(dataUsage);

        // The readings that closed the day become the next baselines, so no traffic falls between
        // two days. They are stored 6000 ms later; goAsync keeps the receiver's process alive
        // until then.
        final PendingResult pendingResult = goAsync();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The written values were captured before the delay, so bytes moved during the
                // 6000 ms count toward the next day.
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrxMob, mobileRx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytxMob, mobileTx);

                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrx, totalRx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytx, totalTx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.datarecentrxMob, mobileRx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.datarecenttxMob, mobileTx);
                pendingResult.finish();
            }
        }, 6000);
    }
}
