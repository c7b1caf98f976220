/*
 * Keeps one shared in-memory list of categories and fills it from the network on first demand.
 * loadCategories answers from the list when it has entries, and otherwise enqueues a request whose
 * CategoryCallback passes the response text back to parseCategories. That method builds Category
 * objects from a JSON array, inserts a marker entry before every fourth item, replaces the cached
 * list and reports the result, or the no-data message when nothing usable was found. The instance
 * is reached through provider.getInstance().
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import java.util.ArrayList;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Category;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryRepository {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance without
     * taking the lock once it is set.
     */
    public static volatile CategoryRepository instance = null;
    public static final CategoryRepositoryProvider provider = new CategoryRepositoryProvider();
    /**
     * getCategories and a cached loadCategories hand out this same list object, so a caller that
     * changes it changes the cache.
     */
    public final ArrayList<Category> categories = new ArrayList<>();

    public static final class CategoryRepositoryProvider {

        public final CategoryRepository getInstance() {
            if (CategoryRepository.instance == null) {
                synchronized (CategoryRepository.class) {
                    if (CategoryRepository.instance == null) CategoryRepository.instance = new CategoryRepository();
                }
            }
            return CategoryRepository.instance;
        }
    }

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    /**
     * Any non-empty cache is returned for any orientation, which only selects the service for the
     * first fetch.
     */
    public final void loadCategories(int orientation, ListCallback<Category> apiDelegate) {
        if (this.categories.size() > 0) {
            // Passes the cached list itself, while a fresh fetch passes the separate parsed list.
            apiDelegate.onSuccess(this.categories);
        } else {
            ApiClient.factory.getInstance().getCategoryService(orientation).listCategories(ApiClient.factory.getInstance().getToken()).enqueue(new CategoryCallback(this, apiDelegate));
        }
    }

    public final void parseCategories(String json, ListCallback<Category> apiDelegate) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                ArrayList<Category> parsed = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject gives null for an element that is not an object, and such
                    // elements are skipped.
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        try {
                            Category category = new Category();
                            // Missing keys read as 0 or an empty string, so an incomplete object
                            // still yields a Category.
                            category.setCategoryId(item.optInt("id"));
                            String imageUrl = item.optString("image");
                            String prefix = "uploads/cache/category_thumb_api/";
                            // image is rewritten only when it contains this prefix; otherwise
                            // it is stored as received.
                            if (StringsKt.contains(imageUrl, prefix, false)) {
                                String replacement = "";
                                imageUrl = StringsKt.replace(imageUrl, prefix, replacement, false);
                            }
                            category.setImageUrl(imageUrl);
                            category.setTitle(item.optString("title"));
                            parsed.add(category);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (parsed.size() > 0) {
                    this.categories.clear();
                    ArrayList<Integer> positions = new ArrayList<>();
                    int size = parsed.size();
                    int counter = 0;
                    // Records indices 4, 8, 12 and so on below size. For 10 parsed items,
                    // positions is [4, 8]; inserting at 8 and then at 4 gives items 0-3, a marker,
                    // items 4-7, a marker, items 8-9. Four items give no marker.
                    for (int i = 0; i < size; i++) {
                        counter++;
                        if (counter == 5) {
                            positions.add(i);
                            counter = 1;
                        }
                    }
                    // Insert extra items from the back so earlier positions stay valid
                    for (int i = positions.size() - 1; i >= 0; i--) {
                        // Markers carry the getRequestCode52 position and no id, image or title,
                        // while parsed entries keep the getRequestCode50 default.
                        parsed.add(positions.get(i), new Category(AppConfig.factory.getInstance().getRequestCode52()));
                    }
                    this.categories.clear();
                    this.categories.addAll(parsed);
                    apiDelegate.onSuccess(parsed);
                } else {
                    // Reached when every element was skipped.
                    apiDelegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
                }
            } else {
                apiDelegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
            }
        } catch (Throwable thrown) {
            // A JSONException from text that is not a JSON array, or anything the delegate throws,
            // propagates unwrapped; no onError is called here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
