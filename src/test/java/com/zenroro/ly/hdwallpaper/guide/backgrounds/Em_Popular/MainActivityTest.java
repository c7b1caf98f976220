package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final File SETTINGS = new File(System.getenv().getOrDefault("STUB_STATE_DIR", "target/stub-state"),
            "popular_setting.json");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        Splash.adConfig = new AdConfig(context);
        context.getSharedPreferences("MyPref", 0).edit().putBoolean("active", true)
                .putString("key_mobile", "9876543210").commit();
    }

    @After
    public void defaultSettings() {
        SETTINGS.delete();
    }

    private static void settings(String json) throws Exception {
        Files.write(SETTINGS.toPath(), json.getBytes("UTF-8"));
    }

    private static String title(AppDriver app) {
        return ((TextView) app.activity().findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.txtTitle)).getText().toString();
    }

    @Test
    public void popularTileOpensDashboardWithUpdateDialogAndBackFollowsTheScreenTags() {
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_popular").waitForScreen(MainActivity.class, 3).waitFor(1);
        assertTrue(app.texts(), app.texts().contains("A new version with more status videos is available."));
        ((AlertDialog) app.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.waitFor(0.1);
        assertNull(app.dialog());

        TabLayout tabs = (TabLayout) app.view("tabs");
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(tabs.getTabAt(i).getIcon());
        assertEquals(1, tabs.getSelectedTabPosition());

        app.tap("imgUpload").waitFor(0.2);
        assertEquals("Upload video", title(app));
        assertEquals(View.GONE, app.view("imgUpload").getVisibility());
        assertNotNull(app.view("edtName"));
        app.back();
        assertEquals("Video Status", title(app));
        assertEquals(View.VISIBLE, app.view("imgUpload").getVisibility());
        app.back();
        assertTrue(app.activity() instanceof MainActivity);
        app.back();
        assertTrue(app.activity() instanceof Em_One);
    }

    private static UpdateInfo update(String link, int version) {
        UpdateInfo info = new UpdateInfo();
        info.setLink(link);
        info.setVersionCode(version);
        info.setMessage("Newer videos");
        return info;
    }

    @Test
    public void updateDialogForAUsableLinkOrAVersionAbove11AndAForcedOneOnlyExits() throws Exception {
        settings("{\"vestion_code\": \"11\", \"messege\": \"null\", \"app_link\": \"null\", \"is_force\": false}");
        AppDriver app = new AppDriver().start(MainActivity.class).waitFor(1.5);
        assertNull(app.dialog());
        ModelCallback callback = new ModelCallback((MainActivity) app.activity());
        callback.onSuccess(update("", 11));
        assertNull(app.dialog());
        callback.onSuccess(update("https://studio.example/app", 3));
        ((AlertDialog) app.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(0.1);
        assertEquals("https://studio.example/app", app.external.get(app.external.size() - 1).getDataString());
        assertNull(app.dialog());

        settings("{\"vestion_code\": \"12\", \"messege\": \"null\", \"app_link\": \"\", \"is_force\": true}");
        app.start(MainActivity.class).waitFor(1.5);
        assertTrue(app.texts(), app.texts().contains(
                "New version of app available on play store please update for more interesting features.!"));
        assertFalse(shadowOf(app.dialog()).isCancelable());
        app.back();
        AlertDialog dialog = (AlertDialog) app.dialog();
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        MainActivity forced = (MainActivity) app.activity();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.waitFor(0.1);
        assertTrue(forced.isFinishing());
    }
}
