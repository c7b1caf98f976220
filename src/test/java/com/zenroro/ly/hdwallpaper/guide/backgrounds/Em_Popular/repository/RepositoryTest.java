/*
 * Tests how the category, language and wallpaper repositories parse server answers, insert ad
 * slots, drop unwanted entries and serve cached data. Each test first clears the singleton fields
 * and the favourites database, so nothing loaded earlier carries over. Callbacks store what they
 * get in answer. await polls for asynchronous loads, while parse calls and cached or database
 * loads are checked right after the call.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.database.FavoriteDbHelper;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Category;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the last callback got: a list, or the message of an error or empty answer. */
    private Object answer;

    @Before
    public void fresh() {
        // The repositories keep what they loaded (the second category load returns the same list),
        // so a kept instance would answer from an earlier test's data.
        CategoryRepository.instance = null;
        LanguageRepository.instance = null;
        FavoriteDbHelper.database = null;
    }

    /**
     * One generic callback serves both categories and languages, putting either the list or the
     * error message into answer.
     */
    private <T> ListCallback<T> list() {
        return new ListCallback<T>() {
            public void onError(String message) { answer = message; }
            public void onSuccess(ArrayList<T> items) { answer = items; }
        };
    }

    private final ScanCallback<Photo> scan = new ScanCallback<Photo>() {
        public void onLoaded(ArrayList<Photo> items) { answer = items; }
        // The message and the flag are joined by a space, for example 'No data found false'.
        public void onEmpty(String message, boolean connectionError) { answer = message + " " + connectionError; }
    };

    private Object await() {
        // Polls up to 50 times, 100 ms each. answer is reset so the next await waits for a new
        // result, and null comes back on a timeout.
        for (int i = 0; i < 50 && answer == null; i++) new AppDriver().waitFor(0.1);
        Object got = answer;
        answer = null;
        return got;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void categoriesGetAnAdSlotAfterEveryFourAndAreServedFromTheCache() {
        CategoryRepository repository = CategoryRepository.provider.getInstance();
        repository.loadCategories(0, list());
        List<Category> categories = (List<Category>) await();
        assertEquals(12, categories.size());
        StringBuilder kinds = new StringBuilder();
        // Builds the first letter of each title, with '*' for entries at position 52. Ten
        // categories plus a slot after each four make 12: 'LSFF', then '*', then 'FMDR', then '*',
        // then 'AB'.
        for (Category c : categories) kinds.append(c.getPosition() == 52 ? "*" : c.getTitle().charAt(0));
        assertEquals("LSFF*FMDR*AB", kinds.toString());
        assertEquals("http://port.studio.example/category/love.png", categories.get(0).getImageUrl());

        // The cached load answers within the call with the cached list object itself, so answer is
        // checked without await.
        repository.loadCategories(0, list());
        assertSame(repository.getCategories(), answer);
        // An array holding no category objects gives the error and leaves the cache of 12 as it
        // was.
        repository.parseCategories("[1, \"x\"]", list());
        assertEquals("No data found", answer);
        assertEquals(12, repository.getCategories().size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void languagesLeaveOutAllLanguages() {
        LanguageRepository.provider.getInstance().loadLanguages(0, list());
        List<Language> languages = (List<Language>) await();
        // Six languages, with Hindi first at id 1. The entry with id 0 named 'All languages' is
        // left out, so an answer holding only that entry counts as empty.
        assertEquals(6, languages.size());
        assertEquals("Hindi", languages.get(0).getLanguage());
        assertEquals(1, languages.get(0).getLanguageId());
        LanguageRepository.provider.getInstance().parseLanguages("[{\"id\": 0, \"language\": \"All languages\"}]", list());
        assertEquals("No data found", answer);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void wallpaperParsingSkipsItemsThatAreNoObjects() {
        WallpaperRepository repository = WallpaperRepository.holder.getInstance();
        // Only the first element is an object; the string and the number are skipped. The title
        // becomes the full URL, and the thumbnail path loses its uploads/cache/image_thumb_api
        // segment, leaving the host followed by t.png.
        repository.parseWallpaperList("[{\"id\": 4, \"title\": \"Rain\", \"video\": \"http://h/v.mp4\","
                + " \"thumbnail\": \"http://h/uploads/cache/image_thumb_api/t.png\"}, \"junk\", 3]", scan);
        List<Photo> photos = (List<Photo>) answer;
        assertEquals(1, photos.size());
        assertEquals("Rain", photos.get(0).getFullUrl());
        assertEquals("http://h/t.png", photos.get(0).getThumbnailUrl());
        // With no object at all, onEmpty gets the message and false for the connection flag.
        repository.parseWallpaperList("[\"junk\"]", scan);
        assertEquals("No data found false", answer);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouritesLoadFromTheDatabaseForTheSection() {
        WallpaperRepository repository = WallpaperRepository.holder.getInstance();
        // Section 9 reads favourites from the local database within the call; with an empty table
        // it reports no data.
        repository.loadWallpapers(context, 9, 0, 0, 0, scan);
        assertEquals("No data found false", answer);
        // The first load opened the database again after fresh() cleared the field. Of the three
        // rows, only the first comes back, with an image name and vidori '0'. The row with an
        // empty image name and the row with vidori '1' are left out.
        FavoriteDbHelper.database.execSQL("INSERT INTO tablefavorite (videoid, vidori, vidtitle, imagename, vidpath)"
                + " VALUES (3, '0', 'Rain', 't.png', 'v.mp4'), (4, '0', 'No image', '', 'w.mp4'), (5, '1', 'Wide', 'u.png', 'x.mp4')");
        repository.loadWallpapers(context, 9, 0, 0, 0, scan);
        List<Photo> favourites = (List<Photo>) answer;
        assertEquals(1, favourites.size());
        assertEquals("Rain", favourites.get(0).getFullUrl());
        // The stored vidpath becomes the download URL.
        assertEquals("v.mp4", favourites.get(0).getDownloadUrl());
    }
}
