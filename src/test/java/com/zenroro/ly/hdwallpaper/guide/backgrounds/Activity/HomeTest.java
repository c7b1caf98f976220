/*
 * Robolectric tests drive the home screen Em_One through AppDriver. Each test first seeds the
 * "MyPref" preferences, the coin balance and the static ad state, then checks views by id. The
 * first test follows the profile, balance, photo and ticker, then a wallet tap through a
 * full-screen ad into Em_Wallet and back home. The other two cover the exit countdown dialog and
 * the telegram icon, using the text and idle helpers from SpinnerTest.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.idle;
import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AdConfig;
import app.ads.AdItem;
import app.ads.AdRegistry;
import app.ads.FullScreenAdDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Splash.adConfig and AdRegistry.items are static, so each test starts from a fresh config and
     * exactly one registry item rather than whatever an earlier test left there.
     */
    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(context);
        AdRegistry.items.clear();
        AdRegistry.items.add(new AdItem("1", "Promo", "com.example.promo", "", "https://apps-backend.example/b.png", "", ""));
    }

    @Test
    public void homeShowsProfileBalanceTickerAndOpensTileThroughInterstitial() {
        // A solid-colour photo keeps the same pixel value through lossless PNG encoding and any
        // scaling by the ImageView, so one sampled pixel is enough to prove that the stored image
        // is the one shown.
        Bitmap photo = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("name", "Asha").putString("mbl_new", "9876543210")
                .putString("image_new", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
        ActivityUtils.setCoins(250);
        Splash.adConfig.setFbInterstitial("IMG_16_9_APP_INSTALL#1_1");
        AppDriver app = new AppDriver().start(Em_One.class);
        assertEquals("Asha", text(app, "tv_name"));
        assertEquals("9876543210", text(app, "tv_num"));
        assertEquals("250", text(app, "tv_point_toolbar"));
        // The photo and the ticker are checked only after the driver has advanced 5.5 seconds.
        app.waitFor(5.5);
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.view("img_photo")).getDrawable()).getBitmap();
        // For an unscaled 12x8 bitmap the sample point is (6, 4).
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The actual ticker text is the failure message. The pattern wants a capitalised name, a
        // rupee amount in digits and "today", for example "Abc won ₹50 today".
        assertTrue(text(app, "broadcast_txt"), text(app, "broadcast_txt").matches("[A-Z][a-z]+ won ₹[0-9]+ today"));

        // The timer is captured before leaving the screen so it can be probed after coming back.
        java.util.Timer ticker = ((Em_One) app.activity()).broadcastTimer;
        app.tap("iv_wallet").waitFor(0.3);
        // With an interstitial id set in this test, the wallet tap shows a FullScreenAdDialog
        // before navigating, and closing it with ImgClose continues to Em_Wallet.
        assertTrue(app.dialog() instanceof FullScreenAdDialog);
        app.tap("ImgClose").waitFor(0.5);
        assertTrue(app.activity() instanceof Em_Wallet);
        // Back on home, the ticker started anew and the earlier one stopped.
        app.back();
        assertTrue(app.activity() instanceof Em_One);
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so this throw is how the test sees that the old ticker was stopped.
        assertThrows(IllegalStateException.class, () -> ticker.schedule(new java.util.TimerTask() {
            public void run() { }
        }, 1000));
    }

    @Test
    public void backAsksToExitAndOkWorksAfterTheCountdown() {
        AppDriver app = new AppDriver().start(Em_One.class);
        // The instance is held so that isFinishing can be checked on this same activity after the
        // dialog button is tapped.
        Activity home = app.activity();
        app.back();
        // The yes button starts as a disabled "3" countdown. idle(4) advances the main looper past
        // it, so the button then reads "Ok" and can be tapped.
        assertEquals("3", text(app, "bt_yes"));
        assertFalse(app.view("bt_yes").isEnabled());
        idle(4);
        assertEquals("Ok", text(app, "bt_yes"));
        app.tap("bt_yes");
        assertTrue(home.isFinishing());
    }

    @Test
    public void telegramIconOpensTelegramScreen() {
        AppDriver app = new AppDriver().start(Em_One.class).tap("telegram");
        assertTrue(app.activity() instanceof Em_Telegram);
        assertEquals("Telegram", text(app, "tv_toolbar_title"));
    }
}
