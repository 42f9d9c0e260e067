/*
 * Checks how MyFirebaseMessagingService handles incoming Firebase messages and new tokens, calling
 * it directly through Robolectric rather than through real delivery. A message with a notification
 * part must post exactly one notification on the app's default channel. A message carrying data
 * must add one job tagged with MyWorker's class name to WorkManager, and a message without data
 * must add none. Each test reads the job count first and compares against it, so jobs already
 * under the tag don't change the result.
 */
package com.prideno.esim.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.prideno.esim.AppTestBase;
import com.prideno.esim.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import storage.prefs.shared.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagingTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private Notification receive(Bundle message) {
        // These two keys give the message a notification part with this body, which the first test
        // expects back as the notification text; the data-only test builds its message without
        // them.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Your eSIM is ready");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one posted notification is required, so the one returned can only be the one
        // this message caused.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private List<WorkInfo> work() throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    @Test
    public void dataMessageIsNotifiedAndRunsTheWorker() throws Exception {
        int enqueued = work().size();
        Bundle message = new Bundle();
        message.putString("order", "42");
        Notification notification = receive(message);
        assertEquals("Your eSIM is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(enqueued + 1, work().size());
        // Polls at most 100 times, 50 ms apart, running the main looper each time, until every
        // tagged job has finished; if time runs out, the check below fails on the unfinished ones.
        for (int i = 0; i < 100 && work().stream().anyMatch(info -> !info.getState().isFinished()); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(work().stream().allMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED));
    }

    @Test
    public void notificationWithoutDataEnqueuesNothing() throws Exception {
        int enqueued = work().size();
        receive(new Bundle());
        assertEquals(enqueued, work().size());
    }

    @Test
    public void dataOnlyMessageRunsTheWorkerWithoutANotification() throws Exception {
        int enqueued = work().size();
        Bundle message = new Bundle();
        message.putString("order", "42");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertEquals(enqueued + 1, work().size());
    }

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", Preferences.getInstance(context).getString("user.token", ""));
    }
}
