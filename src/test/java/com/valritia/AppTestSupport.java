/*
 * Helpers shared by the Robolectric tests. They set the host's side through shadows (traffic
 * counters, active network, scheduled alarms), advance the main looper with idle, start
 * MainActivity from its launcher intent, and reach pages, rows, popup menu entries and dialogs the
 * way a user would. Most helpers end with a short idle, so work posted by a click or a page switch
 * has run before the caller asserts.
 */
package com.valritia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valritia.dbUtils.DatabaseHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the host's parts (counters, network, time) and a launch like a tap on the
 * launcher icon.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The database handler is one per process; each test gets a fresh process's worth. */
    static void resetDatabase() throws Exception {
        // The field is private, so reflection opens it; closing the old handler and nulling the
        // field makes the next getInstance open the database of the current test's application.
        Field instance = DatabaseHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHandler handler = (DatabaseHandler) instance.get(null);
        if (handler != null) {
            handler.close();
        }
        instance.set(null, null);
    }

    /**
     * Rx and Tx are set separately for all traffic and for mobile traffic; the tests expect Wi-Fi
     * to be the total minus the mobile part.
     */
    static void counters(int totalRx, int totalTx, int mobileRx, int mobileTx) {
        ShadowTrafficStats.setTotalRxBytes(totalRx);
        ShadowTrafficStats.setTotalTxBytes(totalTx);
        ShadowTrafficStats.setMobileRxBytes(mobileRx);
        ShadowTrafficStats.setMobileTxBytes(mobileTx);
    }

    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as the active network to anything that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void idle(long millis) {
        // Moves the looper's clock forward and runs every task that falls due in that span,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app from its launcher intent and lets the 1.5 s start-up run. */
    static MainActivity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage("com.valritia");
        // setup() takes the activity through create, start and resume; the idle after it lets the
        // delayed start-up work finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle(1500);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) {
        // The page switches without smooth scrolling, and the short idle lets the fragment
        // transaction commit before the fragments are searched.
        activity.viewPager.setCurrentItem(index, false);
        idle(10);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static View row(RecyclerView recyclerView, int position) {
        // The first layout gives the list a size so it can bind rows; scrollToPosition takes
        // effect only on the next layout, which the second pass supplies before the holder is
        // looked up.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, and the main looper's turn after it (ButterKnife's debounce re-arms there). */
    static void tap(View view) {
        view.performClick();
        idle(10);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the gear and then the menu entry with the given title. */
    static void menu(MainActivity activity, String title) {
        activity.imgSetting.performClick();
        idle(10);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = listIn(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries match on the string form of the adapter item; the click is sent with a null
            // view.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle(10);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Searches the view tree depth-first and returns null when there is no ListView in it.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
