/*
 * Gives one shared wrapper over a private preferences file. init must run before getBooleanPref,
 * which otherwise returns null instead of the default.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "VID_KING_PREF" preferences file.
 */
public final class PrefsManager {

    /**
     * Only the key name is kept here; getAutoPlayKey returns it so callers can read it through
     * getBooleanPref.
     */
    public String autoPlayKey = "pref_auto_play";
    public SharedPreferences prefs;

    public static volatile PrefsManager instance;

    public PrefsManager() {

    }

    public static final class PrefsManagerFactory {
        public final PrefsManager getInstance() {
            if (instance == null) {
                synchronized (PrefsManager.class) {
                    if (instance == null) instance = new PrefsManager();
                }
            }
            return instance;
        }
    }

    public static final PrefsManagerFactory factory = new PrefsManagerFactory();

    public final String getAutoPlayKey() {
        return autoPlayKey;
    }

    public final void init(Context context) {
        prefs = context.getSharedPreferences("VID_KING_PREF", Context.MODE_PRIVATE);
    }

    public final Boolean getBooleanPref(String key, boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        // The return type is a boxed Boolean, so a caller that unboxes this null from an
        // uninitialised manager gets a NullPointerException.
        return null;
    }

}
