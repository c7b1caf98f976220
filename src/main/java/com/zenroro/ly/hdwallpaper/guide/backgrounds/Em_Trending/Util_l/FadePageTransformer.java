package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages in and out while they move: fully shown at position 0, invisible one page away.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position <= -1.0f || position >= 1.0f) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f - Math.abs(position));
        }
    }
}
