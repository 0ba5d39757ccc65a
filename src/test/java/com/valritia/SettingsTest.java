/*
 * Drives the settings tab of a launched MainActivity under Robolectric and checks what each
 * control leaves behind: stored preferences, the traffic service's notification, a restarted
 * service, started intents and dialogs. Every test starts from a reset database. openSettings
 * launches the activity and caches the tab's root view, and checkBox and the row lookups search
 * that view, so openSettings must run before any of them. The notification is always read back by
 * TrafficService.NOTIFICATION_ID, so a null from shown means none is posted.
 */
package com.valritia;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valritia.fragment.SettingsFragment;
import com.valritia.service.TrafficService;
import com.valritia.utils.SharedPrefrenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9 and 10: the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity activity;
    private View settings;
    /**
     * Fetched once per test in setUp; shown reads the posted notifications through its Robolectric
     * shadow.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        resetDatabase();
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void openSettings() {
        activity = launch();
        // Page 3 of the activity's pager is the settings tab; its root view is kept so later
        // lookups can find the controls by id.
        settings = page(activity, 3, SettingsFragment.class).getView();
    }

    private CheckBox checkBox(int id) {
        return (CheckBox) settings.findViewById(id);
    }

    /**
     * Returns null when no notification with the service's id is posted, which the toggle test
     * uses to see the notification removed.
     */
    private Notification shown() {
        return shadowOf(notifications).getNotification(TrafficService.NOTIFICATION_ID);
    }

    @Test
    public void checkboxesAreRestoredFromPreferencesDefaultingOn() {
        // Only the restart flag is stored, and it is stored as false; the other three boxes have
        // no stored value, so their checked state shows the default of true.
        SharedPrefrenceUtil.setPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, false);
        openSettings();
        assertFalse(checkBox(R.id.cbAutoStartAfterRestart).isChecked());
        assertTrue(checkBox(R.id.cbNotification).isChecked());
        assertTrue(checkBox(R.id.cbNotificationOnOffOnLockScreen).isChecked());
        assertTrue(checkBox(R.id.cbNotificationDisableOnLowBattery).isChecked());
    }

    @Test
    public void checkboxesDriveTheNotificationAndStoreWhereTheReceiversRead() {
        openSettings();
        assertNotNull(shown());

        // Each click flips the box. The preference is read with the opposite of its expected value
        // as the default, so the assertion passes only if a value was really written.
        checkBox(R.id.cbNotification).performClick();
        assertNull(shown());
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF, true));
        checkBox(R.id.cbNotification).performClick();
        assertNotNull(shown());
        assertTrue(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF, false));

        checkBox(R.id.cbNotificationOnOffOnLockScreen).performClick();
        // Turning the lock screen box off makes the posted notification secret, and turning it on
        // again makes it public.
        assertEquals(Notification.VISIBILITY_SECRET, shown().visibility);
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, true));
        checkBox(R.id.cbNotificationOnOffOnLockScreen).performClick();
        assertEquals(Notification.VISIBILITY_PUBLIC, shown().visibility);

        checkBox(R.id.cbNotificationDisableOnLowBattery).performClick();
        // The low-battery choice goes to the default shared preferences under "lowpower" rather
        // than through SharedPrefrenceUtil.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("lowpower", true));
        checkBox(R.id.cbAutoStartAfterRestart).performClick();
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, true));
    }

    @Test
    public void togglesAreStoredWhileNoServiceIsBound() {
        openSettings();
        // The host's part: the service's process went away.
        shadowOf(app()).getBoundServiceConnections().get(0)
                .onServiceDisconnected(new ComponentName(app(), TrafficService.class));

        // Once the connection has been told the service is gone, these clicks can only reach the
        // preferences, which must still be written.
        checkBox(R.id.cbNotificationOnOffOnLockScreen).performClick();
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, true));
        checkBox(R.id.cbNotification).performClick();
        assertFalse(SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.SHOW_NOTIF, true));
    }

    @Test
    public void updateIntervalChoiceIsStoredAndTheRestartedServiceRefreshesAtIt() {
        counters(10_000, 10_000, 0, 0);
        openSettings();
        TrafficService before = activity.backgroundService;
        tap(settings.findViewById(R.id.linUpdateInterval));
        Dialog dialog = latestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The dialog offers ten intervals; row 3 reads "2 seconds" and is stored as 2000
        // milliseconds.
        assertEquals(10, list.getAdapter().getItemCount());
        View choice = row(list, 3);
        assertEquals("2 seconds", ((TextView) choice).getText().toString());

        tap(choice);
        assertEquals(2000L, SharedPrefrenceUtil.getPrefrence(app(), SharedPrefrenceUtil.UPDATE_INTERVAL, 0L));
        assertFalse(dialog.isShowing());
        // Choosing an interval stops the service and the activity binds a fresh instance, which
        // assertNotSame checks below.
        assertEquals(TrafficService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        assertNotSame(before, activity.backgroundService);
        // 4 KB down and 2 KB up in two seconds.
        counters(14_096, 12_048, 0, 0);
        // Idling one full 2,000 ms interval lets the new service post a rate: 4,096 / 2 = 2,048
        // bytes per second down, shown as 2 KB/s, and 2,048 / 2 = 1,024 up, shown as 1 KB/s.
        idle(2000);
        assertEquals("Down: 2 KB/s  Up: 1 KB/s",
                shadowOf(shown()).getContentText().toString());
    }

    @Test
    public void supportRowsSendEmailsShowTheDisclaimerRateAndOpenThePrivacyPolicy() throws Exception {
        openSettings();
        int[] rows = {R.id.linSuggestSomething, R.id.linReportBug, R.id.linContactSupport, R.id.linTellYourFriend};
        // subjects[i] belongs to rows[i], so both arrays must keep the same order and length.
        String[] subjects = {"Suggest Something", "Report Bug", "Contact Support", "Tell Your Friend"};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            // Each row starts a chooser whose wrapped EXTRA_INTENT is the ACTION_SEND email.
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only its
            // own row's intent.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertEquals(subjects[i], email.getStringExtra(Intent.EXTRA_SUBJECT));
        }

        tap(settings.findViewById(R.id.linDisclaimer));
        assertTrue(latestDialog().isShowing());

        tap(settings.findViewById(R.id.linRateApplication));
        // checkActivities is left off here, so the market: URI is recorded as started even though
        // nothing is registered to handle it.
        assertEquals(Uri.parse("market://details?id=com.valritia"), shadowOf(activity).getNextStartedActivity().getData());

        tap(settings.findViewById(R.id.linPrivacyPolicy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // Building the activity from the captured intent shows which page it loads; its WebView is
        // taken as the first child of the content frame.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The last path segment of the loaded URL must name a bundled asset, and read() returning
        // more than 0 means the file is not empty and starts with a nonzero byte.
        try (InputStream asset = page.getAssets().open(Uri.parse(url).getLastPathSegment())) {
            assertTrue(asset.read() > 0);
        }
    }

    @Test
    public void rateFallsBackToTheWebListingWithoutAStore() {
        openSettings();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valritia"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https listing resolves to an activity. With checkActivities(true), Robolectric
        // throws for any intent that nothing resolves, so the market: URI fails and the tab must
        // start the web listing instead.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app()).checkActivities(true);

        tap(settings.findViewById(R.id.linRateApplication));
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
