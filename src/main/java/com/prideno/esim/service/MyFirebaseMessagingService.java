/*
 * Receives push messages from Firebase Cloud Messaging. It posts a notification for messages that
 * carry a notification part. It hands any data payload to a background MyWorker job through
 * WorkManager. onMessageReceived builds the notification and its tap action first, then posts it
 * only when a notification part exists, so one message can both notify and schedule work.
 * onNewToken saves each new registration token in StorageHandler under a fixed key and replaces
 * the previous one.
 */
package com.prideno.esim.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prideno.esim.R;
import com.prideno.esim.ui.SplashActivity;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;
import storage.local.prefs.StorageHandler;

/***
 * MyFirebaseMessagingService - responsible for receiving notification messages/push messages from FCM server and display the notification and create a data message payload to be processed immediately in the background.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /*
     * Called when a message is received: shows a notification and, for a data payload, enqueues the background worker.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Timber.d("From: %s", remoteMessage.getFrom());

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // A data-only message has no notification part: nothing is shown, and its data is still processed below.
        String message = notification != null ? notification.getBody() : null;

        // Tapping the notification opens SplashActivity. CLEAR_TOP closes the activities above an
        // existing instance instead of stacking a new copy on top.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is created even for data-only messages. For those, the content text is null
        // and the built notification is never posted.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.icon_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        if (notification != null) {
            // Notification id 0 is fixed, so each new notification replaces the one still on
            // screen instead of adding another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());

            // The request carries no input data, so none of the logged payload reaches MyWorker
            // from here. The message only triggers one run of the worker.
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(getApplicationContext());
            List<OneTimeWorkRequest> workRequests = Collections.singletonList(myWorkRequest);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            // The single request is enqueued as a one-step continuation on the application-wide
            // WorkManager, so the work does not depend on this service call staying alive.
            new WorkContinuationImpl(workManager, workRequests).enqueue();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Called when a new FCM registration token is available.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Timber.d("Refreshed token: %s", token);
        Timber.d("token: %s", token);
        // Store the received token
        StorageHandler storageHandler = StorageHandler.getInstance(this.getApplicationContext());
        // Each new token overwrites the value under "user.token", so readers of that key only ever
        // see the latest token.
        storageHandler.putString("user.token", token);
    }

}
