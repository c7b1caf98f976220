/*
 * Keeps one shared list of languages and fills it from the network when first asked. loadLanguages
 * returns the list if it has entries, and otherwise enqueues a request whose LanguageCallback
 * hands the text to parseLanguages. That method keeps each JSON object whose language is not "All
 * languages", replaces the cache and reports the kept entries, or the no-data message when none
 * remain.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.repository;

import java.util.ArrayList;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LanguageRepository {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile LanguageRepository instance = null;
    public static final LanguageRepositoryProvider provider = new LanguageRepositoryProvider();
    public final ArrayList<Language> languages = new ArrayList<>();

    public static final class LanguageRepositoryProvider {

        public final LanguageRepository getInstance() {
            if (LanguageRepository.instance == null) {
                synchronized (LanguageRepository.class) {
                    if (LanguageRepository.instance == null) LanguageRepository.instance = new LanguageRepository();
                }
            }
            return LanguageRepository.instance;
        }
    }

    public final void parseLanguages(String json, ListCallback<Language> apiDelegate) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                ArrayList<Language> parsed = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        try {
                            // Exact, case-sensitive match; an object without a language key reads
                            // as an empty string and is kept.
                            if (!item.optString("language").equals("All languages")) {
                                Language language = new Language();
                                language.setLanguageId(item.optInt("id"));
                                language.setLanguage(item.optString("language"));
                                parsed.add(language);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An array holding only the "All languages" entry, or only non-objects, ends here
                // with the no-data message.
                if (parsed.size() > 0) {
                    this.languages.clear();
                    this.languages.addAll(parsed);
                    apiDelegate.onSuccess(parsed);
                } else {
                    apiDelegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
                }
            } else {
                apiDelegate.onError(AppConfig.factory.getInstance().getNoDataMessage());
            }
        } catch (Throwable thrown) {
            // A JSONException from text that is not a JSON array, or anything the delegate throws,
            // propagates unwrapped without onError.
            throw rethrow(thrown);
        }
    }

    /**
     * Any non-empty cache is returned for any orientation, which only selects the service for the
     * first fetch.
     */
    public final void loadLanguages(int orientation, ListCallback<Language> apiDelegate) {
        if (this.languages.size() > 0) {
            // Hands out the live cached list, while a fresh fetch passes the separate parsed list.
            apiDelegate.onSuccess(this.languages);
        } else {
            ApiClient.factory.getInstance().getLanguageService(orientation).listLanguages(ApiClient.factory.getInstance().getToken()).enqueue(new LanguageCallback(this, apiDelegate));
        }
    }

    public final ArrayList<Language> getLanguages() {
        return this.languages;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
