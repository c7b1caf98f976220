/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. For each message,
 * onMessageReceived clears the image field, logs any data payload and downloads a picture when the
 * notification carries an image URL. For messages with a notification part it then passes title
 * and body through sendNotification to showNotification. showNotification plays the default
 * notification sound and posts a notification that opens Splash, using a channel on Android O and
 * later and NotificationCompat below that. The image field is the state shared between these
 * steps, so the download must finish before the notification is built.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.FirebaseMessages;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The image of the message being handled: cleared for each message, then downloaded when the
     * message names one.
     */
    private Bitmap notificationImage;

    private void sendNotification(String messageBody, String title) {

        showNotification(messageBody, title);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // One service instance can handle many messages; clearing the field here keeps an earlier
        // message's picture off a message that has none.
        notificationImage = null;
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            handleDataPayload();
        }
        // A data-only message has no notification part, so nothing is shown for it.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getImageUrl() != null) {
            // The check above tests the notification's image URL, but the address used here is the
            // data map's "image-url" entry. When that entry is absent, downloadImage gets null,
            // its URL constructor throws, and the notification goes out with no image.
            String imageuri = remoteMessage.getData().get("image-url"); //imageuri from FCM
            notificationImage = downloadImage(imageuri);
        }
        if (remoteMessage.getNotification() != null) {
            // Posted once, under the fixed id 1, after the image is in.
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
    }

    private void handleDataPayload() {
    }

    private void showNotification(String messageBody, String title) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the media stream to volume index 10 with no flags, so no volume UI appears.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Plays the default notification sound on its own player, which releases itself once
        // playback completes.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), notification);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        Intent intent = new Intent(MyFirebaseMessagingService.this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the intent can be sent once. CLEAR_TOP closes
        // any activities above an existing Splash in the task.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // This builder is used only by the pre-O branch.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does not reset it, so this step
            // runs for each message.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "Turf", NotificationManager.IMPORTANCE_HIGH);
            // The second setStyle replaces the first, so the expanded notification shows the
            // picture rather than the long text. Auto-cancel is set only in the pre-O branches.
            Notification channelNotification = new Notification.Builder(getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setStyle(new Notification.BigTextStyle().bigText(messageBody))
                    .setSmallIcon(R.drawable.logo)
                    .setColor(getResources().getColor(R.color.black))
                    .setChannelId("my_channel_01")
                    .setLargeIcon(notificationImage)
                    .setStyle(new Notification.BigPictureStyle().bigPicture(notificationImage))
                    .setContentIntent(pendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // Because the id is fixed, a newer message replaces any notification from this service
            // that is still showing.
            notificationManager.notify(1, channelNotification);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.logo);
            // Both branches set the same title, text, colour, large icon and auto-cancel. As
            // above, the BigPictureStyle set last replaces the BigTextStyle.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(messageBody);
                notificationBuilder.setLargeIcon(notificationImage);
                notificationBuilder.setColor(getResources().getColor(R.color.black));
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(messageBody);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setLargeIcon(notificationImage);
                NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
                notificationStyle.bigPicture(notificationImage);
                // Passing null hides the large icon while the notification is expanded, leaving
                // only the big picture.
                notificationStyle.bigLargeIcon(null);
                notificationBuilder.setStyle(notificationStyle);
            } else {
                notificationBuilder.setColor(getResources().getColor(R.color.black));
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(messageBody);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(messageBody);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setLargeIcon(notificationImage);
                NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
                notificationStyle.bigPicture(notificationImage);
                notificationStyle.bigLargeIcon(null);
                notificationBuilder.setStyle(notificationStyle);
            }
            notificationBuilder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Returns the decoded bitmap, or null when the data cannot be decoded or any exception occurs,
     * including a null or malformed address. Once the stream is opened, it is closed and the
     * connection is disconnected whether decoding succeeds or not.
     */
    public Bitmap downloadImage(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream input = conn.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("awesome", "Error in getting notification image: " + e.getLocalizedMessage());
            return null;
        }
    }
}
