/*
 * Checks that the service MainActivity binds on launch posts an ongoing notification giving
 * download and upload speed over the last update interval. The values passed to counters before
 * launch and between intervals, together with idle for one interval, set each new rate.
 */
package com.valritia;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.valritia.service.TrafficService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valritia.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the traffic notification of the service that MainActivity binds. */
@RunWith(RobolectricTestRunner.class)
public class TrafficServiceTest {

    @Before
    public void setUp() throws Exception {
        resetDatabase();
    }

    @Test
    public void ongoingNotificationShowsTheSpeedOfTheLastInterval() {
        counters(1000, 1000, 0, 0);
        MainActivity activity = launch();
        assertNotNull(activity.backgroundService);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(TrafficService.NOTIFICATION_ID);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Right after launch no interval has passed, so both rates read zero.
        assertEquals("Down: 0 B/s  Up: 0 B/s", shadowOf(shown).getContentText().toString());

        // 3 KB down and 1 KB up within one 1000 ms interval, then nothing.
        counters(4072, 2024, 0, 0);
        // 4,072 − 1,000 = 3,072 bytes down and 2,024 − 1,000 = 1,024 bytes up over 1,000 ms give 3
        // KB/s and 1 KB/s.
        idle(1000);
        shown = shadowOf(notifications).getNotification(TrafficService.NOTIFICATION_ID);
        assertEquals("Down: 3 KB/s  Up: 1 KB/s", shadowOf(shown).getContentText().toString());
        // The counters stay the same for the next interval, so the rate falls back to zero rather
        // than keeping the last value.
        idle(1000);
        shown = shadowOf(notifications).getNotification(TrafficService.NOTIFICATION_ID);
        assertEquals("Down: 0 B/s  Up: 0 B/s", shadowOf(shown).getContentText().toString());
    }
}
