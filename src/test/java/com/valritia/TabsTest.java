/*
 * Launches MainActivity on a reset database and checks the Apps tab at page 1 and the Details tab
 * at page 2 under Robolectric. The apps test follows a list row through to the settings intent
 * that tapping it starts. The details test reads each text view of the tab.
 */
package com.valritia;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valritia.fragment.AppUsageFragment;
import com.valritia.fragment.GetDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: the Apps and Details tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
    }

    @Test
    public void appsTabListsRunningAppsAndATapOpensTheirDetails() {
        MainActivity activity = launch();
        RecyclerView list = page(activity, 1, AppUsageFragment.class).getView().findViewById(R.id.recyclerView);
        // Only this package appears, with no traffic, so each byte column shows "0 B".
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Data Usage Monitor", text(row, R.id.txtAppName));
        assertEquals("com.valritia", text(row, R.id.txtPackageName));
        assertEquals("0 B", text(row, R.id.txtDownloaded));
        assertEquals("0 B", text(row, R.id.txtUploaded));
        assertEquals("0 B", text(row, R.id.txtTotal));

        // The tap target is the row's linBody, and the started intent opens application details
        // settings for this package through a package: URI.
        row.findViewById(R.id.linBody).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.valritia", details.getDataString());
    }

    @Test
    public void detailsTabFillsEachView() {
        // The Android id is stored before launch so the tab reads this exact string; the other
        // expected values are what the emulated device reports.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7c0ffee");
        MainActivity activity = launch();
        View view = page(activity, 2, GetDetailsFragment.class).getView();
        assertEquals("2G", text(view, R.id.txtType));
        assertEquals("CONNECTED", text(view, R.id.txtState));
        assertEquals("-", text(view, R.id.txtMobileCountryCode));
        assertEquals(Build.MODEL, text(view, R.id.txtModel));
        assertEquals(Build.VERSION.SDK_INT + " , " + Build.VERSION.RELEASE, text(view, R.id.txtSdk));
        assertEquals("PORTRAIT", text(view, R.id.txtScreenOrientation));
        assertEquals(TimeZone.getDefault().getID(), text(view, R.id.txtTimezone));
        // User agent and locale vary with the environment, so the test only requires that their
        // text is not empty.
        assertFalse(text(view, R.id.txtUserAgent).isEmpty());
        assertFalse(text(view, R.id.txtLocale).isEmpty());
        assertEquals("5e7c0ffee", text(view, R.id.txtAndroidId));
    }
}
