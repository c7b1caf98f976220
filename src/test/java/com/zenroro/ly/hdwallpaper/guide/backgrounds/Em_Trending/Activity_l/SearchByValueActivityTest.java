/*
 * Exercises the category and search results screen: launch from intent extras, paging on scroll
 * with placeholder rows after every fifth item, a to-the-top button, rollback and retry of a
 * failed page, re-sorting from the filter panel, and category suggestions plus free-text search.
 * The helpers wrap one shared driver that open sets. open launches the screen and waits for data
 * or an error, and waitUntil polls a condition. types takes a snapshot of every adapter view type,
 * and scrollToEnd triggers one page request and reports how many rows it added.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.MainActivity_Por;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.video.trending.core.common.module.content.api.VideoApi;

/** Stand-in data: 60 grid videos; newest "Funny Giggle 31", most downloaded "Love Heart 29"; 15 per category. */
@RunWith(RobolectricTestRunner.class)
public class SearchByValueActivityTest {
    private AppDriver app;

    @Before
    public void reset() throws Exception {
        Splash.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        // The API client's private static singleton is cleared by reflection, so each test builds
        // a fresh client instead of reusing one from an earlier test.
        Field instance = VideoApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SearchByValueActivityTest open(int identifier, String title) {
        // The same title goes to both the search value and the shown title; the identifier picks
        // the listing (12 Trending, 13 Popular, 11 a single category here) and the video
        // identifier is fixed at 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchByValueActivity.class)
                .putExtra("extra_identifyer", identifier).putExtra("extra_search_value", title)
                .putExtra("extra_searched_image_title", title).putExtra("extra_video_indentifyer", 1);
        app = new AppDriver().launch(intent);
        // Returns once the first page lands or the error text shows, whichever comes first.
        return waitUntil(() -> list().getAdapter().getItemCount() > 0 || view("txtError").isShown());
    }

    private SearchByValueActivityTest waitUntil(BooleanSupplier done) {
        // Polls at most 60 times at 0.1 seconds, about 6 seconds, then always idles one more step
        // so layout catches up even after the condition holds.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            app.waitFor(0.1);
        }
        app.waitFor(0.1);
        return this;
    }

    private View view(String id) {
        return app.view(id);
    }

    private RecyclerView list() {
        return (RecyclerView) view("recyclerSearchedVideo");
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        // View types come from the adapter, not from laid-out children, so rows off screen are
        // included.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            types.add(list().getAdapter().getItemViewType(i));
        }
        return types;
    }

    private String title(int position) {
        // Works only for positions currently bound; a position off screen has no holder and fails
        // here.
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtVideoTitle)).getText().toString();
    }

    /** Flings to the end of the list, where the scroll state change asks for the next page; the rows it added. */
    private int scrollToEnd() {
        int before = types().size();
        // Jumps to the last row first so the short smooth scroll reaches the end; an empty list,
        // as after a failed first page, gets only the scroll.
        if (before > 0) {
            list().scrollToPosition(before - 1);
            app.waitFor(0.2);
        }
        list().smoothScrollBy(0, 50);
        // View type 5 right after the scroll marks a page request in flight; without it nothing
        // was asked for and 0 is returned, whatever else changed.
        boolean loading = types().contains(5);
        waitUntil(() -> !types().contains(5));
        return loading ? types().size() - before : 0;
    }

    private void menu(int id) {
        ((Toolbar) view("toolbar")).getMenu().performIdentifierAction(id, 0);
        // Gives the menu action 0.3 seconds to open its panel or search view.
        app.waitFor(0.3);
    }

    private EditText searchText() {
        // The search widget's first child holds the text field among other views, so the field is
        // found by type rather than by id.
        ViewGroup bar = (ViewGroup) ((ViewGroup) view("search_view")).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof EditText) return (EditText) bar.getChildAt(i);
        }
        throw new AssertionError("no search text");
    }

    private int suggestions(String query) {
        searchText().setText(query);
        // An empty query ends the wait at once, since no suggestions are expected.
        waitUntil(() -> ((RecyclerView) view("recyclerSuggestion")).getAdapter().getItemCount() > 0 || query.isEmpty());
        return ((RecyclerView) view("recyclerSuggestion")).getAdapter().getItemCount();
    }

    @Test
    public void categoryShowsFirstPageScrollsToTopAndATapPlaysTheVideo() {
        open(12, "Trending");
        assertEquals("Trending", ((TextView) view("txtTitle")).getText().toString());
        assertEquals("Funny Giggle 31", title(0));
        // Row 28 is the last row of the first page; scrolling there shows the to-the-top button,
        // and after the tap 1.5 seconds let the scroll finish and the button hide.
        list().scrollToPosition(28);
        app.waitFor(0.2);
        assertTrue(view("imgTotheTop").isShown());
        app.tap("imgTotheTop").waitFor(1.5);
        assertEquals(0, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(view("imgTotheTop").isShown());

        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        app.waitForScreen(MainActivity_Por.class, 1);
        assertTrue(app.activity() instanceof MainActivity_Por);
        // A row tap opens the portrait player with that row's video, title and thumbnail as
        // extras.
        assertEquals("http://studio.example/trending/media/g31.mp4", app.activity().getIntent().getStringExtra("pos"));
        assertEquals("Funny Giggle 31", app.activity().getIntent().getStringExtra("textname"));
        assertEquals("http://studio.example/trending/media/g31.png", app.activity().getIntent().getStringExtra("pos_thumb"));
    }

    @Test
    public void pagesGetPlaceholdersAfterEveryFifthItemAndStopAtThePageCountOfTheTotal() {
        open(12, "Trending");
        List<Integer> page = types();
        // The first page holds 24 videos plus placeholders at positions 5, 10, 15, 20 and 25,
        // giving 29 rows; position 0 is never a placeholder.
        assertEquals(29, page.size());
        for (int i = 0; i < page.size(); i++) {
            assertEquals("row " + i, i % 5 == 0 && i > 0 ? 4 : 0, (int) page.get(i));
        }
        // The second page mirrors the first: 24 more videos and 5 placeholders.
        assertEquals(29, scrollToEnd());
        // the last page: 12 of the 60 videos, placeholders at 5 and 10
        assertEquals(14, scrollToEnd());
        // With 24 + 24 + 12 = 60 videos loaded, no further page is asked for, leaving 29 + 29 + 14
        // = 72 rows.
        assertEquals(0, scrollToEnd());
        assertEquals(72, types().size());
    }

    @Test
    public void failedPageIsRolledBackAndTheSamePageIsAskedAgain() throws Exception {
        int closedPort;
        // Binding port 0 yields a free port, which is closed at once, so connections to it are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Routing plain HTTP through a proxy on that closed port makes the first page fail; the
        // properties are cleared in finally, so the retry and later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            open(12, "Trending");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals("Network Not Available, scroll down to try again", ((TextView) view("txtError")).getText().toString());
        // The failed page leaves no rows, placeholders or loading row behind.
        assertEquals(0, types().size());

        // Scrolling the empty list asks again for page one, which now succeeds with all 29 rows
        // and hides the error.
        assertEquals(29, scrollToEnd());
        assertFalse(view("txtError").isShown());
        assertEquals("Funny Giggle 31", title(0));
    }

    @Test
    public void sortFilterReloadsFromTheFirstPage() {
        open(13, "Popular");
        menu(R.id.menu_filter);
        assertTrue(view("clFillter").isShown());
        // The next page is asked for, and the sort changes before it arrives: that page is dropped.
        list().scrollToPosition(types().size() - 1);
        app.waitFor(0.2);
        list().smoothScrollBy(0, 50);
        // The loading row shows that the page request is still pending when the sort changes.
        assertTrue(types().contains(5));
        app.tap("viewMostPopular");
        waitUntil(() -> types().size() > 0);
        // The extra 1.5 seconds give a dropped page time to arrive, yet the count must stay at
        // exactly one first page of 29 rows.
        app.waitFor(1.5);
        assertEquals(29, types().size());
        assertEquals("Love Heart 29", title(0));
        // The radio buttons follow the chosen sort.
        assertTrue(((RadioButton) view("rbMostPopular")).isChecked());
        assertFalse(((RadioButton) view("rbNewToOld")).isChecked());
    }

    @Test
    public void searchSuggestsCategoriesClearsOnEmptyQueryAndASubmitSearchesTitlesAndCategories() {
        open(11, "Love");
        // A single category returns its 15 videos plus placeholders at 5, 10 and 15, so 18 rows.
        assertEquals(18, types().size());
        menu(R.id.action_search);
        assertTrue(view("recyclerSuggestion").isShown());
        // Each partial query here matches exactly one category name, and an empty query clears the
        // list.
        assertEquals(1, suggestions("lo"));
        assertEquals(0, suggestions(""));
        assertEquals(1, suggestions("sa"));
        ((RecyclerView) view("recyclerSuggestion")).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> types().size() > 0);
        // Picking a suggestion reloads the list for that category and shows its name as the title.
        assertEquals("Sad", ((TextView) view("txtTitle")).getText().toString());
        assertTrue(title(0).startsWith("Sad "));

        menu(R.id.action_search);
        searchText().setText("danc");
        // Submitting free text shows the raw query as the title and finds 15 videos whose titles
        // start with Dance, again 18 rows.
        searchText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> types().size() > 0);
        assertEquals("danc", ((TextView) view("txtTitle")).getText().toString());
        assertEquals(18, types().size());
        assertTrue(title(0).startsWith("Dance "));
    }
}
