/*
 * Robolectric tests of the ad flow on the app's screens. Each test sets the ad ids and one
 * registry item, drives screens through AppDriver, and checks which dialog, external intent or
 * screen results.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_LuckySpinner;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_Telegram;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private static final String PROMO = "https://apps-backend.example/promo/hd-wallpaper-guide.html";

    @Before
    public void keys() {
        // The static Splash.adConfig is replaced before every test, so ids set by an earlier test
        // do not carry over.
        Context context = RuntimeEnvironment.getApplication();
        Splash.adConfig = new AdConfig(context);
        Splash.adConfig.setFbInterstitial("IMG_16_9_APP_INSTALL#1_1");
        Splash.adConfig.setFbNative("IMG_16_9_APP_INSTALL#1_2");
        Splash.adConfig.setFbNativeBanner("IMG_16_9_APP_INSTALL#1_3");
        // The custom native id is the promo page address, which the tests later expect as the data
        // of the opened external intent.
        Splash.adConfig.setFbCustomNative(PROMO);
        AdRegistry.items.clear();
        AdRegistry.items.add(new AdItem("1", "Promo", "com.example.promo", "", "https://apps-backend.example/Alpha_Admin/Alpha_Admin/images/rewards_banner_1.png", "", ""));
        // Clearing the pending intent keeps a screen queued by an earlier test from opening.
        InterstitialAdLoader.pendingIntent = null;
    }

    @Test
    public void failedLoadsShowFallbacksThenPendingScreenOpens() {
        AppDriver app = new AppDriver().start(Em_One.class).waitFor(0.3);
        app.tap("banner_native");
        // The last recorded external intent is the one this tap just sent; it must carry the promo
        // page and target a fixed browser package.
        Intent tab = app.external.get(app.external.size() - 1);
        assertEquals(PROMO, tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        app.tap("telegram").waitFor(0.3);
        // Tapping telegram first shows a FullScreenAdDialog, and only closing it with ImgClose
        // opens Em_Telegram.
        assertTrue(app.dialog() instanceof FullScreenAdDialog);
        app.tap("ImgClose").waitFor(0.5);
        assertTrue(app.activity() instanceof Em_Telegram);
    }

    @Test
    public void tappingThePromoInTheFullScreenFallbackStillOpensThePendingScreen() {
        AppDriver app = new AppDriver().start(Em_One.class).waitFor(0.3);
        app.tap("telegram").waitFor(0.3);
        // Tapping the media inside that dialog opens the promo externally and still moves on to
        // Em_Telegram.
        app.tap("native_ad_media").waitFor(0.3);
        assertEquals(PROMO, app.external.get(app.external.size() - 1).getDataString());
        assertTrue(app.activity() instanceof Em_Telegram);
    }

    @Test
    public void nativeAdLoadsWithANativeIdAloneAndNoInterstitialIdLeavesNoWaitDialog() {
        Splash.adConfig.setFbNativeBanner(null);
        // Without a native banner id, the native view is still shown after going back from Em_One.
        AppDriver app = new AppDriver().start(Em_One.class).waitFor(0.3).back();
        assertTrue(app.view("native_imge").isShown());

        Splash.adConfig.setFbInterstitial(null);
        app = new AppDriver().start(Em_LuckySpinner.class).tap("llVideoAd");
        // With no interstitial id, tapping llVideoAd leaves no dialog open.
        assertNull(app.dialog());
    }
}
