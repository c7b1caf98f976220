package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;

/**
 * The adapter's deleteCallback: once a saved file has been deleted, the list is loaded again.
 */
public final class DeleteReloadCallback implements ProgressCallback {
    public final VideoListFragment fragment;

    public DeleteReloadCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int position) {
    }

    @Override
    public void onComplete() {
        this.fragment.reloadVideos();
    }
}
