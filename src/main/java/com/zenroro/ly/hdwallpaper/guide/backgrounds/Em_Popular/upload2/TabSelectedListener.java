/*
 * Keeps the tab icons and the pager in step with tab selection. Each of the three known positions
 * has a selected and a normal drawable. onTabSelected sets the selected one and onTabUnselected
 * restores the normal one, looking the tab up again by position in the host's tabs layout. After a
 * selection the pager refreshes whichever tab the layout reports as selected. Both handlers read
 * the host's root view and throw if it is not created yet.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DashboardFragment host;
    public final VideoPagerAdapter pagerAdapter;

    public TabSelectedListener(DashboardFragment dashboardFragment, VideoPagerAdapter videoPagerAdapter) {
        this.host = dashboardFragment;
        this.pagerAdapter = videoPagerAdapter;
    }

    /**
     * Reselecting a tab changes no icon and refreshes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Sets the selected drawable on the tab whose tab.getPosition() matches, and every normally returning
     * path ends with refreshPage on the tab layout's selected position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the first-position branch is guarded. If it throws, the trace is printed and
        // control falls through to the checks below, with tab possibly already replaced by the
        // layout's own first tab.
        try {
            // This tab matches the first position.
            if (tab != null && tab.getPosition() == VideoPagerAdapter.positions.getFirstPosition()) {
                // The icon is set on the tab fetched from the layout at that position, not on the
                // argument itself.
                tab = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getFirstPosition());
                if (tab != null) {
                    tab.setIcon(R.drawable.ic_category_tab_selected);
                }
                VideoPagerAdapter videoPagerAdapter = this.pagerAdapter;
                TabLayout tabLayout = DashboardFragment.getRootView(this.host).findViewById(R.id.tabs);
                Intrinsics.checkExpressionValueIsNotNull(tabLayout, "v.tabs");
                videoPagerAdapter.refreshPage(tabLayout.getSelectedTabPosition());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null tab, a tab at the third position and a tab at any unknown position all end here.
        // Only the third position also gets its selected icon, but the pager is refreshed in every
        // case.
        if (tab == null || tab.getPosition() != VideoPagerAdapter.positions.getSecondPosition()) {
            if (tab != null && tab.getPosition() == VideoPagerAdapter.positions.getThirdPosition()) {
                TabLayout.Tab popularTab = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getThirdPosition());
                if (popularTab != null) {
                    popularTab.setIcon(R.drawable.ic_popular_tab_selected);
                }
            }
            VideoPagerAdapter videoPagerAdapter = this.pagerAdapter;
            TabLayout tabLayout = DashboardFragment.getRootView(this.host).findViewById(R.id.tabs);
            Intrinsics.checkExpressionValueIsNotNull(tabLayout, "v.tabs");
            videoPagerAdapter.refreshPage(tabLayout.getSelectedTabPosition());
            return;
        }
        // Reached only when the tab is at the second position.
        TabLayout.Tab homeTab = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getSecondPosition());
        if (homeTab != null) {
            homeTab.setIcon(R.drawable.ic_home__tab_selected);
        }
        VideoPagerAdapter videoPagerAdapter = this.pagerAdapter;
        TabLayout tabLayout = DashboardFragment.getRootView(this.host).findViewById(R.id.tabs);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "v.tabs");
        videoPagerAdapter.refreshPage(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabLayout.Tab target;
        int icon;

        // Each known position gets its normal drawable back. A null tab, an unknown position or a
        // missing tab at that index returns without changing any icon.
        if (tab != null && tab.getPosition() == VideoPagerAdapter.positions.getFirstPosition()) {
            target = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getFirstPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_category_tab;
        } else if (tab != null && tab.getPosition() == VideoPagerAdapter.positions.getSecondPosition()) {
            target = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getSecondPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_home_tab;
        } else {
            if (tab == null || tab.getPosition() != VideoPagerAdapter.positions.getThirdPosition()) {
                return;
            }
            target = ((TabLayout) DashboardFragment.getRootView(this.host).findViewById(R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getThirdPosition());
            if (target == null) {
                return;
            }
            icon = R.drawable.ic_popular_tab;
        }
        target.setIcon(icon);
    }
}
