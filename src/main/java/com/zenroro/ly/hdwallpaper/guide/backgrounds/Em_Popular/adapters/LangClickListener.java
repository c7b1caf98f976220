/*
 * Passes a language row's position straight to the adapter's ProgressCallback on tap, without the
 * delay the category rows use; nothing happens if no callback is set.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.view.View;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;

public final class LangClickListener implements View.OnClickListener {
    public final LangAdapter adapter;
    public final int position;

    public LangClickListener(LangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProgressCallback callback = this.adapter.listener;
        if (callback != null) {
            callback.onProgress(this.position);
        }
    }
}
