/*
 * Closes a usage period when its broadcast arrives. Mobile usage is the mobile counters minus
 * their stored baseline, and total usage is all counters minus theirs. Wifi is total minus mobile,
 * with no floor or fallback applied. The DataUsage row goes to DbHelper first; 6000 ms later the
 * captured readings become the new baselines and, when positive, the recent mobile readings.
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

public class AlarmReceiverBc extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Calendar cal = Calendar.getInstance();

        DbHelper dbHelper = new DbHelper(context);

        final long mobileRx = TrafficStats.getMobileRxBytes();
        final long mobileTx = TrafficStats.getMobileTxBytes();
        long totalRxtxMob = mobileRx + mobileTx;
        long dataatstartofdayMob = SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrxMob, 0L)
                + SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytxMob, 0L);

        // E.g. mobile counters at 800 against a baseline of 300 give 500 bytes for the period.
        long currentDayUsageMob = totalRxtxMob - dataatstartofdayMob;

        final long totalRx = TrafficStats.getTotalRxBytes();
        final long totalTx = TrafficStats.getTotalTxBytes();
        long totalRxtx = totalRx + totalTx;
        long dataatstartofday = SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrx, 0L)
                + SharedPrefrenceUtil.getPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytx, 0L);

        long currentDayUsage = totalRxtx - dataatstartofday;
        // E.g. total counters at 2000 against a baseline of 900 give 1100; minus 500 of mobile
        // usage, wifi is 600.
        long currentDayUsageWifi = currentDayUsage - currentDayUsageMob;


        DataUsage dataUsage = new DataUsage(new SimpleDateFormat(StaticUtils.DISPLAY_FORMAT_OF_DATE).format(cal.getTime()),
                String.valueOf(currentDayUsageMob), String.valueOf(currentDayUsageWifi));

        ArrayList<DataUsage> dataUsages = dbHelper.getDataUsageArrayList();

        // addDataUsages runs before today's row is appended only when the last listed row already
        // has today's date, compared ignoring case.
        if (dataUsages.get(dataUsages.size() - 1).date.equalsIgnoreCase(StaticUtils.getCurrentDate())) {
            dbHelper.addDataUsages();
        }
        dbHelper.addDataUsage(dataUsage);

        // The readings that closed the day become the next period's baseline, stored 6000 ms
        // later; goAsync keeps the receiver's process alive until then.
        final PendingResult pendingResult = goAsync();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrxMob, mobileRx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytxMob, mobileTx);

                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdayrx, totalRx);
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.dataatstartofdaytx, totalTx);

                // A zero or negative reading leaves the previous recent value in place, so the
                // last positive mobile counter stays available to later fallbacks.
                if (mobileRx > 0) {
                    SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.datarecentrxMob, mobileRx);
                }
                if (mobileTx > 0) {
                    SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.datarecenttxMob, mobileTx);
                }
                pendingResult.finish();

            }
        }, 6000);
    }
}
