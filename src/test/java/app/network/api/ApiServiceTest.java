/*
 * Executes calls synchronously through the ApiService that ApiClient.buildRetrofit creates, and
 * checks the returned JSON, read as nested Maps and Lists, for type and tag filtering, sort order
 * and the language lookup.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import retrofit2.Response;

public class ApiServiceTest {

    private final ApiService service = ApiClient.buildRetrofit().create(ApiService.class);

    @Test
    public void fetchWallpapersFiltersByTypeAndTagsAndSortsByFilter() throws Exception {
        Response<Object> response = service.fetchWallpapers("wallpapers", "live", "1", "space", "popular").execute();

        Map<?, ?> body = (Map<?, ?>) response.body();
        List<?> wallpapers = (List<?>) body.get("wallpapers");
        assertTrue(!wallpapers.isEmpty());
        // Starting at Double.MAX_VALUE lets the first item pass; after that, each downloads count
        // must be no larger than the one before it, so the list must be sorted in descending
        // order.
        double lastDownloads = Double.MAX_VALUE;
        for (Object item : wallpapers) {
            Map<?, ?> wallpaper = (Map<?, ?>) item;
            assertEquals("live", wallpaper.get("type"));
            assertTrue(((List<?>) wallpaper.get("tags")).contains("space"));
            // The cast assumes that the converter turns JSON numbers into Double.
            double downloads = (Double) wallpaper.get("downloads");
            assertTrue(downloads <= lastDownloads);
            lastDownloads = downloads;
        }
    }

    @Test
    public void fetchLanguageDataPostsOklolAndLanguageIdFields() throws Exception {
        Response<Object> response = service.fetchLanguageData("languages", "es", "3").execute();

        Map<?, ?> body = (Map<?, ?>) response.body();
        assertEquals("es", body.get("locale"));
        List<?> languages = (List<?>) body.get("languages");
        // Exactly one language must come back for id "3", with the locale of the requested code.
        assertEquals(1, languages.size());
        assertEquals("3", ((Map<?, ?>) languages.get(0)).get("id"));
        assertEquals("Español", ((Map<?, ?>) languages.get(0)).get("name"));
    }
}
