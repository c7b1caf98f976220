/*
 * Single shared entry point that fetches wallpaper lists from one of several sources and reports
 * them through a ScanCallback. loadWallpapers picks the source by comparing listType against
 * request codes from AppConfig. It may serve a held-back list, query the remote service sorted by
 * downloads or creation date, query by category, use a local loader, or read favorites from the
 * database. Remote requests are enqueued asynchronously; their callbacks pass the JSON text back
 * to parseWallpaperList, which maps each object through parseWallpaper and calls onLoaded or
 * onEmpty. The instance comes from Holder.getInstance.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.LocalWallpaperLoader;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ScanCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.database.FavoriteDbHelper;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

public final class WallpaperRepository {

    /**
     * Access point for the lazily created singleton; callers use holder.getInstance() rather than
     * the constructor.
     */
    public static final Holder holder = new Holder();
    /**
     * volatile so the double-checked locking in Holder never exposes a partly constructed
     * repository to another thread.
     */
    public static volatile WallpaperRepository instance;

    /**
     * Held-back photos handed out once by the RequestCode2 branch of loadWallpapers; the list is
     * public and not synchronized.
     */
    public ArrayList<Photo> pendingWallpapers = new ArrayList<>();

    public static final class Holder {
        public final WallpaperRepository getInstance() {
            if (instance == null) {
                synchronized (WallpaperRepository.class) {
                    // Second check inside the lock stops two threads that both saw null from
                    // creating two repositories.
                    if (instance == null) instance = new WallpaperRepository();
                }
            }
            return instance;
        }
    }

    /**
     * Asks the section's service for one page sorted by sortBy (for example "downloads" or
     * "created"); the result arrives later on DebugResponseCallback, which routes it to
     * parseWallpaperList and then to callback.
     */
    private final void requestWallpapers(int section, String sortBy, int page, int categoryId, ScanCallback<Photo> callback) {
        ApiClient.VideoService videoService = ApiClient.factory.getInstance().getVideoService(section);
        ApiClient apiClient = ApiClient.factory.getInstance();
        Log.d("Response", "Response" + apiClient);
        videoService.listAll(page, sortBy, categoryId, apiClient.getToken()).enqueue(new DebugResponseCallback(this, callback));
    }

    /**
     * Same as requestWallpapers but uses the listByFilter endpoint with a filter name and
     * ResponseCallback; the ApiClient singleton is fetched twice, once for the service and once
     * for the token.
     */
    private final void requestByCategory(int categoryId, int section, int page, String filter, ScanCallback<Photo> callback) {
        ApiClient apiClient = ApiClient.factory.getInstance();
        if (apiClient == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ApiClient.VideoService videoService = apiClient.getVideoService(section);
        ApiClient tokenClient = ApiClient.factory.getInstance();
        if (tokenClient != null) {
            videoService.listByFilter(filter, page, categoryId, 0, tokenClient.getToken()).enqueue(new ResponseCallback(this, callback));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final Photo parseWallpaper(JSONObject json) {
        AppConfig config = AppConfig.factory.getInstance();
        if (config == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The Photo is constructed with AppConfig's RequestCode50 before any field is read from
        // the JSON.
        Photo photo = new Photo(config.getRequestCode50());
        try {
            photo.setItemId(json.optInt("id"));
            // Missing keys do not fail here: optInt gives 0 and optString gives an empty string,
            // so a sparse object still yields a Photo.
            photo.setFullUrl(json.optString("title"));
            if (json.has("review") && !json.isNull("review")) {
                // visible is set only when "review" is present and not JSON null; otherwise the
                // Photo keeps whatever its constructor set.
                photo.setVisible(json.optBoolean("review"));
            }
            photo.setSortOrder(json.optInt("downloads"));
            String thumbUrl = json.optString("thumbnail");
            Intrinsics.checkExpressionValueIsNotNull(thumbUrl, "thumbUrl");
            // Remove the cached-thumbnail path segment from the thumbnail URL
            if (kotlin.text.StringsKt.contains(thumbUrl, "/uploads/cache/image_thumb_api", false)) {
                // Every occurrence of the segment is removed, case-sensitively; for example
                // "/a/uploads/cache/image_thumb_api/b.jpg" becomes "/a/b.jpg".
                thumbUrl = kotlin.text.StringsKt.replace(thumbUrl, "/uploads/cache/image_thumb_api", "", false);
            }
            photo.setThumbnailUrl(thumbUrl);
            photo.setDownloadUrl(json.optString("video"));
            return photo;
        } catch (Exception e) {
            e.printStackTrace();
            // A null result tells parseWallpaperList to skip this entry instead of failing the
            // whole list.
            return null;
        }
    }

    /**
     * Dispatches on listType, testing RequestCode2 first, then codes 3, 4, 5, 8 and 9 in that
     * order, so the earliest matching code wins if two are equal. A listType matching none of them
     * returns without ever calling apiDelegate.
     */
    public final void loadWallpapers(Context context, int listType, int section, int page, int categoryId, ScanCallback<Photo> apiDelegate) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(apiDelegate, "apiDelegate");
        AppConfig config = AppConfig.factory.getInstance();
        if (listType != config.getRequestCode2()) {
            if (listType == config.getRequestCode3()) {
                // Most-downloaded list: sort key "downloads" with category 0.
                requestWallpapers(section, "downloads", page, 0, apiDelegate);
            } else if (listType == config.getRequestCode4()) {
                // Category list: the "category" filter with the given categoryId through the
                // filter endpoint.
                requestByCategory(categoryId, section, page, "category", apiDelegate);
            } else if (listType == config.getRequestCode5()) {
                Log.d("videolist", "pass");
                // Newest list limited to categoryId, unlike the RequestCode2 path, which passes
                // category 0.
                requestWallpapers(section, "created", page, categoryId, apiDelegate);
            } else {
                AppConfig localConfig = AppConfig.factory.getInstance();
                if (localConfig == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (listType == localConfig.getRequestCode8()) {
                    LocalWallpaperLoader loader = LocalWallpaperLoader.factory.getInstance();
                    if (loader != null) {
                        // The local loader reports to apiDelegate itself.
                        loader.loadWallpapers(section, apiDelegate);
                        return;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    AppConfig cacheConfig = AppConfig.factory.getInstance();
                    if (cacheConfig != null) {
                        if (listType == cacheConfig.getRequestCode9()) {
                            loadFromCache(context, section, apiDelegate);
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        } else if (this.pendingWallpapers.size() > 0) {
            // Hands out a copy before clearing, so the delegate keeps its list while the next
            // RequestCode2 call goes to the network.
            apiDelegate.onLoaded(new ArrayList<>(this.pendingWallpapers));
            this.pendingWallpapers.clear();
        } else {
            requestWallpapers(section, "created", page, 0, apiDelegate);
        }
    }

    private final void loadFromCache(Context context, int section, ScanCallback<Photo> callback) {
        // Favorites stored for this section only; null and empty are both treated as no data.
        ArrayList<Photo> favorites = new FavoriteDbHelper(context).getFavorites(section);
        if (favorites == null || favorites.size() <= 0) {
            AppConfig config = AppConfig.factory.getInstance();
            if (config != null) {
                // Empty favorites report the no-data message with the flag false, unlike the
                // network callbacks' true.
                callback.onEmpty(config.getNoDataMessage(), false);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            callback.onLoaded(favorites);
        }
    }

    /**
     * Expects a top-level JSON array of objects. Entries that are not objects, or whose
     * parseWallpaper returns null, are skipped. Example: [{..}, 5, {..}] gives two photos and
     * onLoaded. If no photo survives, or the array is empty, the result is onEmpty(no-data,
     * false).
     */
    public final void parseWallpaperList(String json, ScanCallback<Photo> callback) {
        int index = 0;
        try {
            Log.d("Responser", "jvgnvgg " + json);
            JSONArray array = new JSONArray(json);
            AppConfig config;
            if (array.length() > 0) {
                ArrayList<Photo> photos = new ArrayList<>();
                int length = array.length();
                if (length > 0) {
                    do {
                        int next = index + 1;
                        JSONObject item = array.optJSONObject(index);
                        if (item != null) {
                            Photo photo = parseWallpaper(item);
                            if (photo != null) {
                                photos.add(photo);
                            }
                        }
                        index = next;
                    } while (index < length);
                }
                if (photos.size() > 0) {
                    callback.onLoaded(photos);
                    return;
                }
                config = AppConfig.factory.getInstance();
                if (config == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                config = AppConfig.factory.getInstance();
                if (config == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            callback.onEmpty(config.getNoDataMessage(), false);
        } catch (Throwable t) {
            // JSON errors, which are checked, leave this method unchecked through sneakyThrow; the
            // response callbacks catch them as Exception and report retry.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
