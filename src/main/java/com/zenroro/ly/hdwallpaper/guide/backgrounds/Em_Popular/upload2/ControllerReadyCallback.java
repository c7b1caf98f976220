/*
 * Waits for AppController to become ready, then has the fragment insert its header row.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;

public final class ControllerReadyCallback implements AppController.ReadyListener {
    public final VideoListFragment fragment;

    @Override
    public void onReady() {
        // Passes false, so the list keeps its scroll position.
        this.fragment.insertHeaderItem(false);
    }

    public ControllerReadyCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
