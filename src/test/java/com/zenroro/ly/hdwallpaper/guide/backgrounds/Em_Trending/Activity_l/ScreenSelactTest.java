/*
 * Covers the trending screen opened from the home tile: three tabs with icons, the last one
 * labelled Saved, category rows filled in by a background sync, a category tap that opens the
 * search screen with its extras, and the Saved tab rescanning the portrait video folder each time
 * it is selected. Before each test a logged-in user is seeded into shared preferences. The rows
 * helper reads the visible titles from the first attached page of a given fragment class.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_One;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import app.video.trending.core.common.module.content.adapter.CategoryPageFragment;
import app.video.trending.core.common.module.content.adapter.SavedPageFragment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSelactTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // Seeds MyPref with an active flag and a mobile number before any screen starts; both
        // tests rely on this logged-in state.
        Splash.adConfig = new AdConfig(context);
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("active", true)
                .putString("key_mobile", "9876543210").commit();
    }

    /** The shown rows of the first page of the given class. */
    private static List<String> rows(AppDriver app, Class<? extends Fragment> page) {
        List<String> titles = new ArrayList<>();
        for (Fragment f : ((Screen_Selact) app.activity()).getSupportFragmentManager().getFragments()) {
            // Only fragments that have a view count, and the first match returns, so with several
            // pages of one class only the first is read; titles come from attached child views, so
            // rows off screen are not included, and an empty list means no match or no rows yet.
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerPage);
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtSuggestion)).getText().toString());
                }
                return titles;
            }
        }
        return titles;
    }

    @Test
    public void trendingTileOpensTabsServiceSyncsCategoriesAndACategoryOpensItsVideos() {
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_trending").waitForScreen(Screen_Selact.class, 3);
        TabLayout tabs = (TabLayout) app.view("tabLayout");
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals("Saved", tabs.getTabAt(2).getText().toString());

        // The service that the screen started syncs the categories into the pages.
        for (int i = 0; i < 50 && rows(app, CategoryPageFragment.class).size() < 3; i++) {
            app.waitFor(0.1);
        }
        // The loop above polls at most 50 times at 0.1 seconds for three rows; the first three
        // must arrive in this order.
        assertEquals("[Trending, Popular, Love]", rows(app, CategoryPageFragment.class).subList(0, 3).toString());

        // findViewById returns the first recyclerPage in the hierarchy, the category page, where
        // position 2 is Love.
        RecyclerView grid = app.activity().findViewById(R.id.recyclerPage);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.waitForScreen(SearchByValueActivity.class, 1);
        Intent intent = app.activity().getIntent();
        // The category tap sends identifier 11, the category name and a video identifier of 1.
        assertEquals(11, intent.getIntExtra("extra_identifyer", -1));
        assertEquals("Love", intent.getStringExtra("extra_search_value"));
        assertEquals(1, intent.getIntExtra("extra_video_indentifyer", -1));
        assertEquals("Love", ((TextView) app.view("txtTitle")).getText().toString());
    }

    @Test
    public void selectingTheLastTabReloadsTheSavedList() throws Exception {
        AppDriver app = new AppDriver().start(Em_One.class).tap("iv_trending").waitForScreen(Screen_Selact.class, 3);
        TabLayout tabs = (TabLayout) app.view("tabLayout");
        tabs.getTabAt(2).select();
        app.waitFor(0.1);
        // The Saved list starts empty because the folder does not exist yet.
        assertEquals(0, rows(app, SavedPageFragment.class).size());

        // The file is created while another tab is selected, and the Saved page stays empty until
        // its tab is selected again, so the list is reloaded on selection rather than by watching
        // the folder.
        tabs.getTabAt(1).select();
        File dir = new File(Environment.getExternalStorageDirectory(), "Portrait Video");
        dir.mkdirs();
        new File(dir, "Sunset.mp4").createNewFile();
        app.waitFor(0.1);
        assertEquals(0, rows(app, SavedPageFragment.class).size());
        tabs.getTabAt(2).select();
        app.waitFor(0.1);
        // Rows show the file name without its .mp4 extension.
        assertEquals("[Sunset]", rows(app, SavedPageFragment.class).toString());
    }
}
