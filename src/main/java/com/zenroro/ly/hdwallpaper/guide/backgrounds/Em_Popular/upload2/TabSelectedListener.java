package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;

import kotlin.y.d.j_2;

/**
 * Swaps tab icons between selected and unselected drawables for the category, home and popular
 * positions, and refreshes the page for the selected tab.
 */
public final class TabSelectedListener implements TabLayout.c {
    public final DashboardFragment host;
    public final VideoPagerAdapter presenter;

    public TabSelectedListener(DashboardFragment dashboardFragment, VideoPagerAdapter videoPagerAdapter) {
        this.host = dashboardFragment;
        this.presenter = videoPagerAdapter;
    }

    @Override
    public void a(TabLayout.f tab) {
    }


    /**
     * Sets the selected drawable on the tab whose tab.e() matches, and every normally returning
     * path ends with refreshPage on the tab layout's selected position.
     */
    @Override
    public void c(TabLayout.f tab) {
        try {
            if (tab != null && tab.e() == VideoPagerAdapter.Companion.getCategoryTabPosition()) {
                // The icon is set on the tab fetched from R.id.tabs by position, not on the
                // argument.
                tab = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getCategoryTabPosition());
                if (tab != null) {
                    tab.m(R.drawable.ic_category_tab_selected);
                }
                VideoPagerAdapter videoPagerAdapter3 = this.presenter;
                TabLayout tabLayout3 = (TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs);
                j_2.b(tabLayout3, "v.tabs");
                videoPagerAdapter3.refreshPage(tabLayout3.getSelectedTabPosition());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null tab, or one at any position other than home, lands here; only the popular
        // position also changes its icon.
        if (tab == null || tab.e() != VideoPagerAdapter.Companion.getHomeTabPosition()) {
            if (tab != null && tab.e() == VideoPagerAdapter.Companion.getPopularTabPosition()) {
                TabLayout.f popularTab = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getPopularTabPosition());
                if (popularTab != null) {
                    popularTab.m(R.drawable.ic_popular_tab_selected);
                }
            }
            VideoPagerAdapter videoPagerAdapter = this.presenter;
            TabLayout tabLayout = (TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs);
            j_2.b(tabLayout, "v.tabs");
            videoPagerAdapter.refreshPage(tabLayout.getSelectedTabPosition());
            return;
        }
        TabLayout.f homeTab = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getHomeTabPosition());
        if (homeTab != null) {
            homeTab.m(R.drawable.ic_home__tab_selected);
        }
        VideoPagerAdapter videoPagerAdapter2 = this.presenter;
        TabLayout tabLayout2 = (TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs);
        j_2.b(tabLayout2, "v.tabs");
        videoPagerAdapter2.refreshPage(tabLayout2.getSelectedTabPosition());
    }

    /**
     * Restores the unselected drawable; a null tab, an unmatched position or a null lookup leaves
     * icons as they are.
     */
    @Override
    public void b(TabLayout.f tab) {
        TabLayout.f target;
        int icon;

        if (tab != null && tab.e() == VideoPagerAdapter.Companion.getCategoryTabPosition()) {
            target = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getCategoryTabPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_category_tab;
        } else if (tab != null && tab.e() == VideoPagerAdapter.Companion.getHomeTabPosition()) {
            target = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getHomeTabPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_home_tab;
        } else {
            if (tab == null || tab.e() != VideoPagerAdapter.Companion.getPopularTabPosition()) {
                return;
            }
            target = ((TabLayout) DashboardFragment.getV(this.host).findViewById(R.id.tabs)).v(VideoPagerAdapter.Companion.getPopularTabPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_popular_tab;
        }
        target.m(icon);
    }
}
