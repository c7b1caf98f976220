package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling a list hides the soft keyboard, so the rows under it can be seen.
 */
public class RecyclerScrollUtil {

    public static void handleScroll(RecyclerView recyclerView, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
