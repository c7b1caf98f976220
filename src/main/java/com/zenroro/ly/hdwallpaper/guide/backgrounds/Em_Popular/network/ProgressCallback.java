/*
 * Reports integer progress steps and a final completion signal.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

public interface ProgressCallback {
    void onProgress(int i);
    void onComplete();
}
