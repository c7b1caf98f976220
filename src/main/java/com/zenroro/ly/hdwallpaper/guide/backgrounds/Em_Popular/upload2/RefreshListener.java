/*
 * Handles swipe-to-refresh by resetting paging to the first page and fetching with refresh=true,
 * so the old list is replaced only when new data arrives.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.pageNumber = 0;
        this.fragment.fetchVideos(false, true);
    }

    public RefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
