/*
 * Runs MainActivity through AppDriver and covers four areas: reaching it from Em_One, its tabs and
 * the upload screen under the back key, the update dialog for given settings and update answers,
 * and the promo banners AppController fetches at start. Before each test, a new AdConfig is set on
 * Splash and the 'active' flag in MyPref is stored. After each test, the settings file is deleted
 * so the next test starts from the defaults.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;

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
    /**
     * The second test writes JSON settings here before starting MainActivity, and the update
     * dialog the app then shows follows them. The folder comes from STUB_STATE_DIR, or
     * target/stub-state when that is unset.
     */
    private static final File SETTINGS = new File(System.getenv().getOrDefault("STUB_STATE_DIR", "target/stub-state"),
            "popular_setting.json");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        Splash.adConfig = new AdConfig(context);
        // commit() writes synchronously, so the flag is stored before any activity starts reading
        // it.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("active", true).commit();
    }

    @After
    public void defaultSettings() {
        // Deleting a file that was never written just returns false.
        SETTINGS.delete();
    }

    private static String title(AppDriver app) {
        return ((TextView) app.view("txtTitle")).getText().toString();
    }

    /**
     * Needs a showing AppCompat AlertDialog. The 100 ms wait is one driver tick, so activities
     * started or finished by the button are followed before the caller asserts.
     */
    private static void press(AppDriver app, int button) {
        ((AlertDialog) app.dialog()).getButton(button).performClick();
        app.waitFor(0.1);
    }

    @Test
    public void popularTileOpensDashboardWithUpdateDialogAndBackFollowsTheScreenTags() {
        // Waits up to 3 s for MainActivity to come on top, then 1 s more so its update dialog can
        // appear.
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_popular").waitForScreen(MainActivity.class, 3).waitFor(1);
        assertTrue(app.texts(), app.texts().contains("A new version with more status videos is available."));
        press(app, AlertDialog.BUTTON_NEGATIVE);
        assertNull(app.dialog());
        TabLayout tabs = (TabLayout) app.view("tabs");
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(tabs.getTabAt(i).getIcon());
        // Of the three tabs, the middle one at position 1 is selected at start.
        assertEquals(1, tabs.getSelectedTabPosition());

        // The upload screen changes the title and hides its own button. One back returns to 'Video
        // Status' with the button shown again, a second back still leaves MainActivity on top, and
        // only a third returns to Em_One.
        app.tap("imgUpload").waitFor(0.2);
        assertEquals("Upload video", title(app));
        assertEquals(View.GONE, app.view("imgUpload").getVisibility());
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
        return info;
    }

    @Test
    public void updateDialogForAUsableLinkOrAVersionAbove11AndAForcedOneOnlyExits() throws Exception {
        // Version 11 with the link string 'null' gives no dialog at start.
        Files.write(SETTINGS.toPath(), "{\"vestion_code\": \"11\", \"app_link\": \"null\"}".getBytes());
        AppDriver app = new AppDriver().start(MainActivity.class).waitFor(1.5);
        assertNull(app.dialog());
        // The callback is called directly with hand-made answers. An empty link with version 11
        // shows nothing. A usable link with version 3 shows the dialog, whose positive button
        // opens the link outside the app, so it becomes the last external intent.
        ModelCallback callback = new ModelCallback((MainActivity) app.activity());
        callback.onSuccess(update("", 11));
        assertNull(app.dialog());
        callback.onSuccess(update("https://studio.example/app", 3));
        press(app, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://studio.example/app", app.external.get(app.external.size() - 1).getDataString());

        // Version 12 with is_force true shows a dialog that back cannot cancel. After back, the
        // showing dialog's negative button reads Exit, and pressing it finishes the activity.
        Files.write(SETTINGS.toPath(), "{\"vestion_code\": \"12\", \"messege\": \"null\", \"is_force\": true}".getBytes());
        // app.start pushes a second MainActivity on top of the one already open, so this instance
        // reads the new settings.
        MainActivity forced = (MainActivity) app.start(MainActivity.class).waitFor(1.5).activity();
        assertTrue(app.texts(), app.texts().contains("New version of app available on play store please update"));
        assertFalse(shadowOf(app.dialog()).isCancelable());
        app.back();
        assertEquals("Exit", ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(app, AlertDialog.BUTTON_NEGATIVE);
        // Checked on the kept instance, because the press's tick has already popped the finishing
        // activity from the driver's stack.
        assertTrue(forced.isFinishing());
    }

    @Test
    public void promoBannersFetchedAtStartReachTheAppAndTellTheWaitingListenersOnce() {
        // The listeners are added to the app-wide controller before waiting, so the start-up fetch
        // can reach them.
        AppController controller = AppController.getInstance();
        StringBuilder told = new StringBuilder();
        controller.getPromoListeners().add(() -> told.append("promo "));
        controller.setReadyListener(() -> told.append("ready"));
        // Each round builds a throwaway driver only to pass 100 ms. It stops at the first
        // notification or after 50 rounds, about 5 s.
        for (int i = 0; i < 50 && told.length() == 0; i++) new AppDriver().waitFor(0.1);
        // 'promo ready' shows that the promo listener ran before the ready listener and that each
        // ran once; the promo list is then emptied.
        assertEquals("promo ready", told.toString());
        assertTrue(controller.getPromoListeners().isEmpty());
        assertEquals(2, controller.getItemList().size());
        assertEquals("Photo Frames", controller.getPromoBanners().get(0).title);
        assertEquals("https://apps.example/photoframes", controller.getPromoBanners().get(0).link);
        assertEquals("Quotes Daily", controller.getPromoBanners().get(1).title);
    }
}
