package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ads.AdConfig;
import app.status.core.base.common.feature.content.manager.VideoManager;
import app.status.core.base.common.feature.content.purchase.SubscriptionManager;

@RunWith(RobolectricTestRunner.class)
public class StatusVideoListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Splash.adConfig = new AdConfig(context);
        SubscriptionManager.getInstance().setSubscribed(false);
        VideoManager.setCategory(null, new ArrayList<>());
    }

    static void tapRow(AppDriver app, String list, int i) {
        ((RecyclerView) app.view(list)).getChildAt(i).performClick();
        app.waitFor(0.3);
    }

    @Test
    public void videoTileListsLoveVideosPagesAndOpensPlayerAndCategories() {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("active", true)
                .putString("key_mobile", "9876543210").commit();
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_video")
                .waitForScreen(ActivityFunnyTiktikHot.class, 2).waitFor(2);
        RecyclerView list = (RecyclerView) app.view("rv_status_videos");
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(app.texts().contains("\"Love Status 5\"\n  #tv_status_video \"Love Status 17\""));

        list.scrollToPosition(9);
        app.waitFor(2);
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        app.waitFor(0.3);
        tapRow(app, "rv_status_videos", 1);
        app.waitForScreen(ActivityVideoPlayer.class, 2);
        assertEquals("https://backend.example/feed/video/v017.mp4",
                shadowOf((VideoView) app.view("video_view")).getVideoURIString());

        app.back().tap("ivCat").waitForScreen(ActivityVideoStatusCategory.class, 2);
        assertTrue(app.activity() instanceof ActivityVideoStatusCategory);
    }

    @Test
    public void categoriesLoadInOrderAndRowOpensItsVideos() {
        AppDriver app = new AppDriver().start(ActivityVideoStatusCategory.class).waitFor(2);
        assertNull(app.dialog());
        String texts = app.texts();
        assertTrue(texts, texts.indexOf("\"Love\"") < texts.indexOf("\"Sad\"")
                && texts.indexOf("\"Sad\"") < texts.indexOf("\"Friendship\""));
        assertFalse(texts.contains("Festival"));

        tapRow(app, "rv_category_list", 1);
        app.waitForScreen(ActivityFunnyTiktikHot.class, 2).waitFor(2);
        assertEquals(6, ((RecyclerView) app.view("rv_status_videos")).getAdapter().getItemCount());
        assertTrue(app.texts().contains("\"Sad Status 6\""));
    }

    @Test
    public void subscriberGetsNoCategoryLoad() {
        SubscriptionManager.getInstance().setSubscribed(true);
        AppDriver app = new AppDriver().start(ActivityVideoStatusCategory.class).waitFor(2);
        assertNull(((RecyclerView) app.view("rv_category_list")).getAdapter());
    }
}
