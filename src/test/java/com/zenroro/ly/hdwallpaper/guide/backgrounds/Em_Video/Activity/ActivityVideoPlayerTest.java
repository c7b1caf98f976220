/*
 * Covers the status video player, which plays the entry of a cached list chosen by the position
 * extra. Before each test the love category is set to two entries and liked videos are cleared,
 * and folder points at the app-named download directory on external storage. Tests cover playback
 * with download and shares, waiting when the list is empty at launch, and a failed download. They
 * also cover a like toggle that persists, the timed coin reward and its cancellation on back,
 * skipping a file already downloaded, and refusing a name that leads outside the folder.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AdConfig;
import app.status.core.base.common.feature.content.manager.VideoManager;
import app.status.core.base.common.feature.content.model.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void reset() {
        Splash.adConfig = new AdConfig(context);
        // likedVideos is static, so it is cleared to keep likes from one test out of the next.
        VideoManager.likedVideos.clear();
        // Position 0 maps to Love Status 1 and position 1 to Love Status 17.
        VideoManager.setCategory("love", new ArrayList<>(Arrays.asList(
                video("Love Status 1", "v001"), video("Love Status 17", "v017"))));
        folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    private static VideoModel video(String name, String id) {
        // Only name and url are set; the url ends with the id, so each entry points at its own
        // file.
        VideoModel v = new VideoModel();
        v.name = name;
        v.url = "https://backend.example/feed/video/" + id + ".mp4";
        return v;
    }

    private AppDriver play(int position) {
        // position selects which entry of the cached list is played.
        return new AppDriver().launch(new Intent(context, ActivityVideoPlayer.class).putExtra("position", position));
    }

    @Test
    public void playsEntryDownloadsItAndSharesToWhatsApp() throws Exception {
        AppDriver app = play(1);
        assertEquals("https://backend.example/feed/video/v017.mp4",
                shadowOf((VideoView) app.view("video_view")).getVideoURIString());

        // Two seconds cover the download; then the dialog must be gone and the file length must
        // match the sample clip's size.
        app.tap("img_Download").waitFor(2);
        assertNull(app.dialog());
        File file = new File(folder, "Love Status 17.mp4");
        assertEquals(Files.size(new File("stubs/backend/data/video_clip.mp4").toPath()), file.length());

        app.tap("img_Whatsapp");
        // Each share goes through a chooser, so the target is read from its EXTRA_INTENT; this
        // first one is pinned to one app package, the plain share later is not.
        Intent send = app.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/mp4", send.getType());
        // The stream points at the downloaded file, named after the entry.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Love Status 17.mp4"));
        app.tap("img_Share");
        assertNull(((Intent) app.external.get(1).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void openedBeforeTheListArrivesItPlaysItsEntryOnceLoaded() {
        // With the category emptied, position 1 exists only once the list has loaded again, and
        // the 2 second wait allows for that.
        VideoManager.setCategory("love", new ArrayList<>());
        AppDriver app = play(1).waitFor(2);
        assertEquals("https://backend.example/feed/video/v017.mp4",
                shadowOf((VideoView) app.view("video_view")).getVideoURIString());
    }

    @Test
    public void aFailedDownloadSaysSoAndSharesNothing() {
        // Entry 0 is replaced by an id that has no file, so fetching it fails.
        VideoManager.cachedVideos.set(0, video("Gone", "v999"));
        // Sharing needs the file first, so the share tap starts the failing download.
        AppDriver app = play(0).tap("img_Whatsapp").waitFor(2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertTrue(app.external.isEmpty());
        assertFalse(new File(folder, "Gone.mp4").exists());
    }

    @Test
    public void likeTogglesOnAndOffAndIsKeptForNextStart() {
        AppDriver app = play(0).tap("img_like");
        ImageView like = (ImageView) app.view("img_like");
        // The icon is identified by the resource id it was created from.
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());

        // Clearing the in-memory list and launching again shows that the like was stored and
        // reloaded on start.
        VideoManager.likedVideos.clear();
        play(0);
        assertEquals(1, VideoManager.likedVideos.size());
        assertEquals("Love Status 1", VideoManager.likedVideos.get(0).name);

        // A second tap on a fresh launch turns the like off, and the next start loads no likes.
        app = play(0).tap("img_like");
        assertEquals(R.drawable.ic_unlike, shadowOf(((ImageView) app.view("img_like")).getDrawable()).getCreatedFromResId());
        VideoManager.likedVideos.clear();
        play(0);
        assertTrue(VideoManager.likedVideos.isEmpty());
    }

    @Test
    public void coinsAfterFifteenSecondsAndNoneWhenBackCancels() {
        AppDriver app = play(0);
        // The prepared callback starts the countdown: after 14 seconds there are no coins, after
        // 16 in total there are 10.
        shadowOf((VideoView) app.view("video_view")).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("0", ActivityUtils.getCoins());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("10", ActivityUtils.getCoins());
        assertEquals(10, context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("reward_coins", 0));
        // The watched video count rises to 1 along with the payout.
        assertEquals("1", ActivityUtils.getVideoCount());
        assertEquals("You get 10 coins.", ShadowToast.getTextOfLatestToast());

        app = play(1);
        shadowOf((VideoView) app.view("video_view")).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Backing out 5 seconds into the second video cancels its timer, so 15 more seconds leave
        // the total at 10.
        app.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("10", ActivityUtils.getCoins());
    }

    @Test
    public void downloadedFileIsNotFetchedAgainAndNameOutsideFolderIsNotShared() throws Exception {
        folder.mkdirs();
        File file = new File(folder, "Love Status 1.mp4");
        // A file already at the target path is kept as it is: the tap only shows a toast and skips
        // the fetch.
        Files.write(file.toPath(), "old".getBytes());
        AppDriver app = play(0).tap("img_Download").waitFor(1);
        assertNull(app.dialog());
        assertEquals("Already Downloded", ShadowToast.getTextOfLatestToast());
        assertEquals("old", new String(Files.readAllBytes(file.toPath())));

        // A name with a parent path segment would put the file outside the folder; it must produce
        // no share and no file one level up.
        VideoManager.cachedVideos.set(0, video("../escape", "v001"));
        app = play(0).tap("img_Share").waitFor(2);
        assertTrue(app.external.isEmpty());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.mp4").exists());
    }
}
