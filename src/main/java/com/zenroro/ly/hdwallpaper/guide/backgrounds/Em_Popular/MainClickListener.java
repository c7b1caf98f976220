/*
 * Click handler that only forwards the click to MainActivity.showUploadView. It holds the activity
 * for as long as the view keeps the listener.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showUploadView();
    }
}
