/*
 * Drives the portrait video screen end to end under Robolectric. One test reaches the screen from
 * the first row of the main list and the other launches it directly with an intent whose video
 * cannot be fetched. The first test checks that the chosen entry reaches the title and the player,
 * that coins are paid only after about fifteen seconds of prepared playback, and that download and
 * the chooser-based shares work. The second checks the error toast, and that no share intent and
 * no file are left behind.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_PorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the newest intent the driver recorded as leaving the app, requires it to be a chooser
     * and unwraps the intent inside it, so each call sees only the share the last tap produced.
     */
    private Intent lastShare(AppDriver app) {
        Intent chooser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aListedVideoPlaysPaysTenCoinsAfter15sDownloadsAndShares() {
        // The static ad config is replaced before any screen starts, so every test begins from a
        // new instance.
        Splash.adConfig = new AdConfig(context);
        AppDriver app = new AppDriver().start(MainActivity.class).waitFor(1.5).back();
        VideoPagerAdapter pages = (VideoPagerAdapter) ((ViewPager) app.view("videosPager")).getAdapter();
        // The expected entry is read from the adapter's own data rather than hard-coded, so the
        // assertions follow whatever list the screen loaded.
        Photo first = pages.secondFragment.videos.get(0);
        RecyclerView list = pages.secondFragment.rootView.findViewById(R.id.recyclerVideos);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitForScreen(MainActivity_Por.class, 2);
        // The title shows the entry's full URL value, while the player is given its download URL.
        assertEquals(first.getFullUrl(), ((TextView) app.view("txtTitle")).getText().toString());
        VideoView video = (VideoView) app.view("video_view1");
        assertEquals(first.getDownloadUrl(), shadowOf(video).getVideoURIString());

        // The shadow never prepares media by itself, so the prepared callback is fired by hand;
        // that hides the thumbnail and starts the reward countdown.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, app.view("thumb_iv").getVisibility());
        // Idling 14 seconds stays short of the 15 second mark, so no coins yet; 2 more seconds (16
        // in total) cross it and 10 coins are paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("reward_coins", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("You get 10 coins.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("reward_coins", 0));
        // The same amount is kept twice: as an int under reward_coins in MyPref and as a string
        // under coins in RewardPref.
        assertEquals("10", context.getSharedPreferences("RewardPref", Context.MODE_PRIVATE).getString("coins", null));

        app.tap("imgDownload");
        File saved = new File(Environment.getExternalStorageDirectory(), "Portrait Video/" + first.getFullUrl() + ".mp4");
        // Polls at most 30 times at 0.1 seconds, about 3 seconds in all, until the progress dialog
        // closes.
        for (int i = 0; i < 30 && app.dialog() != null; i++) app.waitFor(0.1);
        assertNull(app.dialog());
        assertEquals("Video downloaded", ShadowToast.getTextOfLatestToast());
        // 6326 is the byte length of the served clip, so a partial write fails here.
        assertEquals(6326, saved.length());

        // A plain share carries no package, so the chooser lists every app, and its stream is a
        // content URI rather than a file path.
        app.tap("imgShare");
        Intent share = lastShare(app);
        assertEquals("video/mp4", share.getType());
        assertNull(share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://"));
        // The app-specific share pins one package; the plain share after it checks that the pin
        // does not carry over.
        app.tap("imgWaShare");
        assertEquals("com.whatsapp", lastShare(app).getPackage());
        app.tap("imgShare");
        assertNull(lastShare(app).getPackage());
    }

    @Test
    public void aFailedDownloadSaysSoAndSharesNothing() {
        Splash.adConfig = new AdConfig(context);
        // Launches the screen directly with the three extras it reads: title, video URL and
        // thumbnail URL, where the video cannot be fetched.
        Intent missing = new Intent(context, MainActivity_Por.class).putExtra("textname", "Missing")
                .putExtra("pos", "http://port.studio.example/video/file/999.mp4")
                .putExtra("pos_thumb", "http://port.studio.example/video/thumb/999.png");
        // Tapping the app-specific share starts the download first, so the failure must stop the
        // share before any intent is sent.
        AppDriver app = new AppDriver().launch(missing).tap("imgWaShare");
        for (int i = 0; i < 30 && app.dialog() != null; i++) app.waitFor(0.1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertTrue(app.external.isEmpty());
        // No file may remain at the path a successful download would have used.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Portrait Video/Missing.mp4").exists());
    }
}
