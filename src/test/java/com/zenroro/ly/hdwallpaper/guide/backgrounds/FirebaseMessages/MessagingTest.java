package com.zenroro.ly.hdwallpaper.guide.backgrounds.FirebaseMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Test
    public void messageBecomesNotificationThatOpensSplash() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New coins");
        data.putString("gcm.n.body", "Spin the wheel today");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
        int[] sounds = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message shows nothing.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("coins", "5");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, sounds[0]);
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("New coins", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin the wheel today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_01", n.getChannelId());
        AppDriver app = new AppDriver().launch(shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(app.activity() instanceof Splash);
    }
}
