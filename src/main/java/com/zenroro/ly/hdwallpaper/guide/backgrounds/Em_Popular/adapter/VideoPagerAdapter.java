/*
 * Supplies a ViewPager with three fixed pages: a CategoryFragment and two VideoListFragments, all
 * built once in the constructor with types requestCode2, requestCode2 and requestCode3, and
 * requestCode0 for both list pages. The page positions are mutable static fields, also read
 * through the shared PageIndex object. getItem and refreshPage compare a position with them, and
 * any position other than the first two maps to the third page.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2.CategoryFragment;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2.VideoListFragment;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

public final class VideoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Gives other code the page positions without needing an adapter instance.
     */
    public static final PageIndex positions = new PageIndex();
    /**
     * Static and mutable, so every adapter shares them, and getItem and refreshPage read them at
     * call time.
     */
    public static int firstPageIndex = 0;
    public static int secondPageIndex = 1;
    public static int thirdPageIndex = 2;
    public final CategoryFragment firstFragment;
    public final VideoListFragment secondFragment;
    public final VideoListFragment thirdFragment;


    public static final class PageIndex {

        public final int getFirstPosition() {
            return VideoPagerAdapter.firstPageIndex;
        }

        public final int getSecondPosition() {
            return VideoPagerAdapter.secondPageIndex;
        }

        public final int getThirdPosition() {
            return VideoPagerAdapter.thirdPageIndex;
        }
    }

    public VideoPagerAdapter(FragmentManager manager) {
        // Only the visible page is moved to RESUMED; off-screen pages stay at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.firstFragment = CategoryFragment.factory.create(AppConfig.factory.getInstance().getRequestCode2());
        this.secondFragment = VideoListFragment.factory.newInstance(AppConfig.factory.getInstance().getRequestCode2(), AppConfig.factory.getInstance().getRequestCode0());
        this.thirdFragment = VideoListFragment.factory.newInstance(AppConfig.factory.getInstance().getRequestCode3(), AppConfig.factory.getInstance().getRequestCode0());
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title, so an attached tab strip shows no text.
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        if (position == firstPageIndex) {
            return this.firstFragment;
        }
        if (position == secondPageIndex) {
            return this.secondFragment;
        }
        return this.thirdFragment;
    }

    /**
     * The first position calls loadAllData on the category page; the second, or any other
     * position, calls loadVideosIfEmpty on the matching list page.
     */
    public final void refreshPage(int position) {
        if (position == firstPageIndex) {
            this.firstFragment.loadAllData();
        } else if (position == secondPageIndex) {
            this.secondFragment.loadVideosIfEmpty();
        } else {
            this.thirdFragment.loadVideosIfEmpty();
        }
    }
}
