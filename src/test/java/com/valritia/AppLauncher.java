/*
 * Launches the app in Robolectric with fixed traffic counters and prints the title, the tab
 * captions, whether the traffic service was bound, and one line per Data Usage row with its
 * mobile, Wi-Fi and total sizes. It asserts nothing.
 */
package com.valritia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valritia.fragment.DataUsageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valritia.AppTestSupport.*;

/**
 * The start: README's start command runs this alone (the plain test run leaves it out). It opens
 * the app the way a tap on its launcher icon does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // The host's part: Robolectric reports no traffic counters of its own, so give it some.
        counters(48_000_000, 6_000_000, 12_000_000, 2_000_000);
        // launch waits out the 1.5 s start-up, so the rows already hold today's figures when they
        // are read.
        MainActivity activity = launch();

        System.out.println("== " + activity.getTitle() + " ==");
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            tabs.append(" [").append(activity.tabLayout.getTabAt(i).getText()).append(']');
        }
        System.out.println(tabs);
        System.out.println("Traffic service bound: " + (activity.backgroundService != null));

        // Index 0 is the Data Usage page; page switches to it and returns its fragment.
        RecyclerView rows = page(activity, 0, DataUsageFragment.class).getView().findViewById(R.id.recyclerView);
        System.out.println("Data Usage rows: " + rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            // Dates are stored with line breaks between their parts, so these are turned into
            // spaces to keep each row on one printed line.
            System.out.println(String.format("  %-12s Mobile %-10s Wi-Fi %-10s Total %s",
                    text(row, R.id.txtDate).replace('\n', ' '), text(row, R.id.txtMobile),
                    text(row, R.id.txtWifi), text(row, R.id.txtTotal)));
        }
    }
}
