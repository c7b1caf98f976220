/*
 * Tests the lists MainActivity shows in videosPager, plus the saved-files list. It covers the
 * category tab with its categories and languages, the home and popular video lists with their
 * header, ad rows and paging, and deleting a saved file. Each test clears the category and
 * language repository singletons so their lists load anew, starts MainActivity, presses back once
 * and keeps the pager's adapter. Assertions read VideoListFragment fields such as videos, adapter,
 * hasMore, pageNumber and loading directly.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.CategoryRepository;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository.LanguageRepository;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private VideoPagerAdapter pages;

    @Before
    public void openDashboard() {
        CategoryRepository.instance = null;
        LanguageRepository.instance = null;
        Splash.adConfig = new AdConfig(context);
        app = new AppDriver().start(MainActivity.class).waitFor(1.5);
        app.back();
        pages = (VideoPagerAdapter) ((ViewPager) app.view("videosPager")).getAdapter();
    }

    /** The titles of the listed videos, sorted (each page comes shuffled). */
    private static String titles(VideoListFragment list) {
        Set<String> titles = new TreeSet<>();
        // Only entries with category id 50 are counted; the header (54) and ad rows (52) that the
        // lists insert are left out.
        for (Photo p : list.videos) if (p.getCategoryId() == 50) titles.add(p.getFullUrl());
        return titles.toString();
    }

    private VideoListFragment shown(String tag) {
        // Returns null when no fragment has that tag, which then fails at the caller.
        return (VideoListFragment) ((MainActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String title() {
        return ((TextView) app.activity().findViewById(R.id.txtTitle)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        // Only positions the RecyclerView has laid out have a view holder; any other position
        // gives null, and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoryTabListsCategoriesWithAdRowsAndLanguagesAndATapOpensItsVideos() {
        ((TabLayout) app.view("tabs")).getTabAt(0).select();
        // Selecting tab 0 shows the first page, and the wait lets its categories and languages
        // load.
        app.waitFor(1.5);
        RecyclerView categories = pages.firstFragment.rootView.findViewById(R.id.recyclerCategory);
        // Twelve rows, with the ad view type 1 at position 4: the slot after the first four
        // categories, as traced in RepositoryTest.
        assertEquals(12, categories.getAdapter().getItemCount());
        assertEquals(1, categories.getAdapter().getItemViewType(4));
        RecyclerView languages = pages.firstFragment.rootView.findViewById(R.id.recyclerLang);
        assertEquals(6, languages.getAdapter().getItemCount());

        // Category 0 opens its videos under that category's title, and back restores 'Video
        // Status'. Language 1, English, then does the same for its language.
        click(categories, 0);
        app.waitFor(1.5);
        assertEquals("Love", title());
        assertEquals("[Bike ride, Funny cat, Morning smile]", titles(shown("FragmentCategoryListTag")));
        app.back();
        assertEquals("Video Status", title());

        click(languages, 1);
        app.waitFor(1.5);
        assertEquals("English", title());
        assertEquals("[Birthday wishes, Cool attitude, Happy day, Rain walk]", titles(shown("FragmentLangListTag")));
    }

    @Test
    public void homeAndPopularListsRefreshWithHeaderAndPageUntilTheServerHasNoMore() throws Exception {
        // The home page has already loaded during setup, before any tab change.
        VideoListFragment home = pages.secondFragment;
        assertEquals("[Bike ride, Broken heart, City lights, Cricket win, Diwali night, Happy day, Holi colours,"
                + " Mother love, Study hard, Village life]", titles(home));
        // All ten are shown: the ad row at position 6 is the inserted placeholder.
        assertEquals(11, home.adapter.getItemCount());
        assertEquals(52, home.videos.get(6).getCategoryId());
        ((TabLayout) app.view("tabs")).getTabAt(2).select();
        app.waitFor(1.5);
        assertEquals("[Best friends, Birthday wishes, Broken heart, Cool attitude, Cricket win, Funny cat, Happy day,"
                + " Holi colours, Road trip, Temple bells]", titles(pages.thirdFragment));

        // The listener is a private field of SwipeRefreshLayout, read by reflection and called as
        // a swipe would call it.
        SwipeRefreshLayout swipe = home.rootView.findViewById(R.id.swipeToLoadAgain);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        app.waitFor(1.5);
        // After the refresh, a header entry (54) comes first: the header, ten videos and the ad
        // row make 12.
        assertEquals(54, home.videos.get(0).getCategoryId());
        assertEquals(12, home.videos.size());
        // Behind the header the placeholder moved to 7: it is the ad row, and the video at 6 shows.
        assertEquals(50, home.adapter.getItemViewType(6));
        assertEquals(1, home.adapter.getItemViewType(7));

        RecyclerView list = home.rootView.findViewById(R.id.recyclerVideos);
        // After the first scroll to the end, the last entry has category id 51 rather than a
        // video's 50.
        scrollToEnd(list, home);
        assertEquals(51, home.videos.get(home.videos.size() - 1).getCategoryId());
        // Scrolls again, up to five times, while the list still reports more, waiting 1.5 s before
        // each scroll.
        for (int i = 0; i < 5 && home.hasMore; i++) {
            app.waitFor(1.5);
            scrollToEnd(list, home);
        }
        app.waitFor(1.5);
        assertFalse(home.hasMore);
        // Paging stops at page 3 with 27 entries. A further scroll starts no load, and the last
        // entry is a video again.
        assertEquals(27, home.videos.size());
        assertEquals(3, home.pageNumber);
        scrollToEnd(list, home);
        assertFalse(home.loading);
        assertEquals(50, home.videos.get(home.videos.size() - 1).getCategoryId());
    }

    private void scrollToEnd(RecyclerView list, VideoListFragment fragment) {
        // Jumps to the last item, then after 0.2 s smooth-scrolls one pixel, so the list gets a
        // scroll event while it sits at the end.
        list.scrollToPosition(fragment.videos.size() - 1);
        app.waitFor(0.2);
        list.smoothScrollBy(0, 1);
    }

    @Test
    public void deletingASavedFileAsksThenRemovesItAndReloads() throws Exception {
        // The saved list reads files from VidMing/Portrait; 'Sunset_$_7.mp4' is shown with the
        // title 'Sunset', the part before '_$_'.
        File dir = new File(Environment.getExternalStorageDirectory(), "VidMing/Portrait");
        dir.mkdirs();
        File sunset = new File(dir, "Sunset_$_7.mp4");
        sunset.createNewFile();
        // The section 8 list is put on screen under its tag, and the one-second wait lets it read
        // the folder.
        VideoListFragment saved = VideoListFragment.factory.newInstance(8, 0);
        ((MainActivity) app.activity()).showFragment(false, true, saved, "FragmentLikedListTag");
        app.waitFor(1);
        assertEquals("[Sunset]", titles(saved));
        RecyclerView list = saved.rootView.findViewById(R.id.recyclerVideos);
        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgRemove);
        // Saved rows show a remove icon.
        assertEquals(View.VISIBLE, remove.getVisibility());

        // The negative button keeps the file. The positive button deletes it and reloads, and the
        // now-empty list shows 'No status found!'.
        remove.performClick();
        ((AlertDialog) app.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(sunset.exists());
        remove.performClick();
        ((AlertDialog) app.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitFor(1);
        assertFalse(sunset.exists());
        assertEquals(0, saved.videos.size());
        assertEquals("No status found!", ((TextView) saved.rootView.findViewById(R.id.txtError)).getText().toString());
    }
}
