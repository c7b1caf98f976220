/*
 * Runnable that refreshes the pager page at the second tab position, so the refresh can be posted
 * to run later.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;

public final class SelectTabTask implements Runnable {
    public final VideoPagerAdapter pagerAdapter;

    public SelectTabTask(VideoPagerAdapter videoPagerAdapter) {
        this.pagerAdapter = videoPagerAdapter;
    }

    @Override
    public final void run() {
        this.pagerAdapter.refreshPage(VideoPagerAdapter.positions.getSecondPosition());
    }
}
