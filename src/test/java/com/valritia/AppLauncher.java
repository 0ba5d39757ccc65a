package com.valritia;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: README's start command runs this alone (the plain test run leaves it out). It opens
 * the app the way a tap on its launcher icon does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // The host's part: Robolectric reports no traffic counters of its own, so give it some.
        ShadowTrafficStats.setTotalRxBytes(48_000_000);
        ShadowTrafficStats.setTotalTxBytes(6_000_000);
        ShadowTrafficStats.setMobileRxBytes(12_000_000);
        ShadowTrafficStats.setMobileTxBytes(2_000_000);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valritia");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        System.out.println("== " + activity.getTitle() + " ==");
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            tabs.append(" [").append(activity.tabLayout.getTabAt(i).getText()).append(']');
        }
        System.out.println(tabs);
        System.out.println("Traffic service bound: " + (activity.backgroundService != null));

        RecyclerView rows = (RecyclerView) activity.viewPager.getChildAt(0).findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = rows.getAdapter();
        System.out.println("Data Usage rows: " + adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println(String.format("  %-12s Mobile %-10s Wi-Fi %-10s Total %s",
                    text(holder, R.id.txtDate).replace('\n', ' '), text(holder, R.id.txtMobile),
                    text(holder, R.id.txtWifi), text(holder, R.id.txtTotal)));
        }
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
