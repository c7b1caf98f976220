/*
 * Click listener that clears the chosen video by delegating to the fragment's resetViews.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;

public final class ClearVideoClickListener implements View.OnClickListener {
    public final UploadFragment fragment;

    @Override
    public final void onClick(View it) {
        this.fragment.resetViews();
    }

    public ClearVideoClickListener(UploadFragment fragment) {
        this.fragment = fragment;
    }
}
