/*
 * Puts the fragment's header item at the top of its video list, tells the adapter, and can scroll
 * back to row 0. insertHeaderItem posts it to the RecyclerView, so it runs on that view's message
 * queue after the current work.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoListAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public final class HeaderInsertTask implements Runnable {
    public final VideoListFragment fragment;
    public final boolean scrollToTop;

    @Override
    public final void run() {
        // No duplicate check here; callers reach it through ensureHeaderItem, which tests contains
        // first.
        this.fragment.videos.add(0, this.fragment.headerItem);
        VideoListAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyItemInserted(0);
        }

        adapter = this.fragment.adapter;
        if (adapter != null) {
            // Rebinds every row, since each existing row's index moved up by one.
            adapter.notifyItemRangeChanged(0, this.fragment.videos.size());
        }

        if (this.scrollToTop) {
            RecyclerView recyclerView = VideoListFragment.getRootView(this.fragment).findViewById(R.id.recyclerVideos);
            recyclerView.scrollToPosition(0);
        }

    }

    public HeaderInsertTask(VideoListFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }
}
