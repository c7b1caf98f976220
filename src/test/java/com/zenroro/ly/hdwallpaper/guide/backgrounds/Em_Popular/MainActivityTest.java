package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        Splash.adConfig = new AdConfig(context);
        context.getSharedPreferences("MyPref", 0).edit().putBoolean("active", true)
                .putString("key_mobile", "9876543210").commit();
    }

    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_popular").waitForScreen(MainActivity.class, 3);
        app.waitFor(3);
        app.screen();
        app.back();
        app.waitFor(1);
        app.screen();
        app.back();
        app.screen();
        assertTrue(app.activity() instanceof MainActivity);
    }
}
