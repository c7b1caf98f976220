package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the "MyPref" preferences file, where the login and profile screens keep the
 * user's details.
 */
public class PrefHelper {
    private final SharedPreferences prefs;

    public PrefHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
