/*
 * Saves each mobile byte counter as the recent mobile reading when it is positive and otherwise
 * keeps the earlier value. AlarmReceiver falls back on these readings when the live counters are
 * unusable.
 */
package com.valritia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import com.valritia.utils.SharedPrefrenceUtil;

public class HourlyDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The counter is read again for the write, so the stored value can be slightly newer than
        // the checked one.
        if (TrafficStats.getMobileRxBytes() > 0) {
            SharedPrefrenceUtil.setPrefrence(context,
                    SharedPrefrenceUtil.datarecentrxMob, TrafficStats.getMobileRxBytes());
        }
        if (TrafficStats.getMobileTxBytes() > 0) {
            SharedPrefrenceUtil.setPrefrence(context,
                    SharedPrefrenceUtil.datarecenttxMob, TrafficStats.getMobileTxBytes());
        }
    }
}
