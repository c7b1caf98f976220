/*
 * Robolectric tests cover the Splash launch screen. It loads ad keys, URLs and promo app lists
 * into static holders (AdStatus.status, Splash.adConfig, AdRegistry.items and extraItems), then
 * opens Em_Start after a delay. The tests check the loaded values and that leaving early cancels
 * the delayed start. They also check that with no network a toast shows and Em_Start still opens
 * with nothing loaded.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdItem;
import app.ads.AdRegistry;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * This is the base path of the promo images; one loaded item must point at
     * rewards_banner_1.png under it.
     */
    private static final String APPS = "https://apps-backend.example/Alpha_Admin/Alpha_Admin/images/";

    @Before
    public void reset() {
        // These static values are read by the assertions, so they are reset to stop a previous
        // test's loaded values from making a later check pass.
        AdStatus.status = "0";
        AdRegistry.items.clear();
        AdRegistry.extraItems.clear();
    }

    @Test
    public void launchFetchesKeysAndPromoAppsThenOpensStart() {
        // The screen is still Splash at 4 seconds and must become Em_Start within 4 more.
        AppDriver app = new AppDriver().start(Splash.class).waitFor(4);
        assertTrue(app.activity() instanceof Splash);
        app.waitForScreen(Em_Start.class, 4);
        assertTrue(app.activity() instanceof Em_Start);
        assertEquals("1", AdStatus.status);
        assertEquals(1, AdRegistry.extraItems.size());
        assertEquals("IMG_16_9_APP_INSTALL#100000000000001_200000000000004", Splash.adConfig.getBannerId());
        assertEquals("IMG_16_9_APP_INSTALL#100000000000001_200000000000001", Splash.adConfig.getInterstitialId());
        assertEquals("https://apps-backend.example/quiz/index.html", Splash.adConfig.getUrl());
        assertEquals("https://apps-backend.example/promo/hd-wallpaper-guide.html", Splash.adConfig.getPromoUrl());
        assertEquals(4, AdRegistry.items.size());
        List<String> banners = new ArrayList<>();
        for (AdItem item : AdRegistry.items) banners.add(item.getImageUrl());
        // The URL list is the failure message, so a miss prints every loaded image URL.
        assertTrue(banners.toString(), banners.contains(APPS + "rewards_banner_1.png"));
    }

    @Test
    public void leavingTheSplashEarlyOpensNoStartScreenLater() {
        // Going back at 1 second and then waiting 6 more leaves no activity, which shows that the
        // pending start of Em_Start was dropped rather than fired.
        AppDriver app = new AppDriver().start(Splash.class).waitFor(1).back();
        app.waitFor(6);
        assertNull(app.activity());
    }

    @Test
    public void withoutNetworkSaysSoAndStillMovesOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the shadow reports is marked disconnected before launch.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        AppDriver app = new AppDriver().start(Splash.class);
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        app.waitForScreen(Em_Start.class, 7);
        assertTrue(app.activity() instanceof Em_Start);
        // Offline, the status stays at the reset "0" and no items arrive.
        assertEquals("0", AdStatus.status);
        assertTrue(AdRegistry.items.isEmpty());
    }
}
