/*
 * Reacts to scroll-state changes on the video list. It first tells the fragment whether the first
 * visible row is near the top, then passes the last visible row to the fragment so it can decide
 * whether to request the next page.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final VideoListFragment fragment;

    /**
     * Called when recycler view is scrolled so that user can fetch more videos.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView recyclerVideos = VideoListFragment.getRootView(this.fragment).findViewById(R.id.recyclerVideos);
        RecyclerView.LayoutManager layoutManager = recyclerVideos.getLayoutManager();
        LinearLayoutManager manager;
        // GridLayoutManager is tested first because it is also a LinearLayoutManager; the grid
        // uses a threshold of 20, the plain list 12.
        if (layoutManager instanceof GridLayoutManager) {
            manager = (LinearLayoutManager)layoutManager;
            if (manager.findFirstVisibleItemPosition() <= 20) {
                // -1 means no row is visible, as with an empty list, so neither callback runs.
                if (manager.findFirstVisibleItemPosition() != -1) {

                    fragment.onScrollWithinLimit();
                }
            } else {
                fragment.onScrollBeyondLimit();
            }
        } else {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                // Other layout managers are ignored, and so is the load-more check.
                return;
            }
            manager = (LinearLayoutManager)layoutManager;
            if (manager.findFirstVisibleItemPosition() <= 12) {
                if (manager.findFirstVisibleItemPosition() != -1) {

                    fragment.onScrollWithinLimit();
                }
            } else {
                fragment.onScrollBeyondLimit();
            }
        }

        // With 30 items and last visible index 26, loadMoreIfNeeded sees 30 - 26 = 4 and may
        // fetch.
        fragment.loadMoreIfNeeded(manager.findLastVisibleItemPosition());
    }

    public PaginationScrollListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
