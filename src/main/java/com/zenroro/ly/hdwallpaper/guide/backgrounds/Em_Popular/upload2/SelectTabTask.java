package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;

/**
 * Refreshes the page at the home tab position each time it runs.
 */
public final class SelectTabTask implements Runnable {
    public final VideoPagerAdapter presenter;

    public SelectTabTask(VideoPagerAdapter videoPagerAdapter) {
        this.presenter = videoPagerAdapter;
    }

    @Override
    public final void run() {
        this.presenter.refreshPage(VideoPagerAdapter.positions.getSecondPosition());
    }
}
