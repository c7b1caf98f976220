/*
 * Robolectric tests cover Em_Start. start_iv asks for storage and camera permissions, then opens
 * Em_Login, or Em_One for an active login after copying key_mobile to mbl_new. The quiz buttons
 * open an external page when AdStatus.status is "1" and show a dialog when it is "0".
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Order matters, because this is compared as a list with the last permission request.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(context);
        // The quiz test expects playquiz to open this same URL.
        Splash.adConfig.setStartappId("https://apps-backend.example/quiz/index.html");
    }

    @Test
    public void startAsksPermissionsThenOpensLoginOrHome() {
        AppDriver app = new AppDriver();
        // With grants turned off the driver leaves the permissions denied, so tapping start only
        // requests them.
        app.grantPermissions = false;
        app.start(Em_Start.class).tap("start_iv");
        assertTrue(app.activity() instanceof Em_Start);
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(app.activity()).getLastRequestedPermission().requestedPermissions));

        app.grantPermissions = true;
        app.tap("start_iv");
        // After granting, the first tap still stays on Em_Start, and a second tap is needed to
        // reach Em_Login.
        assertTrue(app.activity() instanceof Em_Start);
        app.tap("start_iv");
        assertTrue(app.activity() instanceof Em_Login);

        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("active", true)
                .putString("key_mobile", "9876543210").commit();
        // With active set and key_mobile stored, returning from login and tapping start opens the
        // home screen instead.
        app.back().tap("start_iv");
        assertTrue(app.activity() instanceof Em_One);
        assertEquals("9876543210", context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("mbl_new", null));
    }

    @Test
    public void quizButtonsOpenPageWhenStatusOneAndDialogWhenZero() {
        AdStatus.status = "1";
        AppDriver app = new AppDriver().start(Em_Start.class).tap("playquiz");
        // The last recorded outgoing Intent is the page launch, aimed at the URL set in keys and
        // pinned to a browser package.
        Intent tab = app.external.get(app.external.size() - 1);
        assertEquals("https://apps-backend.example/quiz/index.html", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        AdStatus.status = "0";
        app.tap("techquiz");
        // Status "0" adds no outgoing Intent, so the count stays at the one from playquiz, and it
        // shows a dialog that btnNo dismisses.
        assertEquals(1, app.external.size());
        assertNotNull(app.dialog());
        app.tap("btnNo");
        assertNull(app.dialog());
    }
}
