/*
 * Handles a tap on a category row by posting a runnable that, 50 ms later, passes the row's stored
 * position to the adapter's ProgressCallback.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.os.Handler;
import android.view.View;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // short delay so the touch animation can play before the click is handled
        new Handler().postDelayed(new CategoryClickRunnable(this), 50L);
    }

    public static final class CategoryClickRunnable implements Runnable {
        public final CategoryClickListener listener;

        public CategoryClickRunnable(CategoryClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            CategoryClickListener clickListener = this.listener;
            // Reads the adapter's listener when the runnable runs, so a listener set or replaced
            // during the delay is the one called. With none set, the tap does nothing.
            ProgressCallback callback = clickListener.adapter.listener;
            if (callback != null) {
                callback.onProgress(clickListener.position);
            }
        }
    }
}
