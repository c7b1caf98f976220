/*
 * A global-layout listener on the host's tabs layout that removes itself on its first call.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DashboardFragment host;

    public TabsLayoutListener(DashboardFragment dashboardFragment) {
        this.host = dashboardFragment;
    }

    @Override
    public void onGlobalLayout() {
        TabLayout tabLayout = DashboardFragment.getRootView(this.host).findViewById(R.id.tabs);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "v.tabs");
        // Removing itself keeps it from firing again on later layouts. Nothing else is done in the
        // callback.
        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
