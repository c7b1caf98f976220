/*
 * Runnable that ignores the fragment given to its constructor and does nothing when run.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

public final class NoOpTask implements Runnable {

    public NoOpTask(VideoListFragment videoListFragment) {
    }

    @Override
    public final void run() {
    }
}
