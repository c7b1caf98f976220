/*
 * Inflates the dashboard layout and links a view pager of video pages to a tab strip. onCreateView
 * stores the inflated root before setupViewPager runs, because every view lookup goes through that
 * field. Setup builds the adapter, tab icons and listeners only while the pager has no adapter.
 * Without an attached activity it starts MainActivity instead and returns the layout with an empty
 * pager. The second position from VideoPagerAdapter.positions is the starting page and gets the
 * selected home icon.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapter.VideoPagerAdapter;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;

import java.util.HashMap;

public final class DashboardFragment extends Fragment {
    public HashMap viewCache;
    public View rootView;

    // Gives the listeners in this package access to the inflated root view.
    public static final View getRootView(DashboardFragment fragment) {
        return fragment.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.layout.fragment_dashboard, container, false);
        // Must be set before setupViewPager, which finds every view through rootView.
        this.rootView = root;
        setupViewPager();
        return this.rootView;
    }

    private final void setupViewPager() {
        // No attached activity means no pager setup; the main screen is launched and the method
        // returns.
        if (getActivity() == null) {
            launchMainActivity();
            return;
        }
        View view = this.rootView;
        ViewPager videosPager = view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager);
        // A pager that already has an adapter is skipped, so a repeated call builds no second
        // adapter and adds no duplicate listeners.
        if (videosPager.getAdapter() == null) {
            VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager());

            view = this.rootView;
            videosPager = view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager);
            // Keeps up to three pages on each side of the current one in memory instead of
            // destroying them on swipe.
            videosPager.setOffscreenPageLimit(3);

            view  = this.rootView;
            videosPager  = view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager);
            videosPager.setAdapter(adapter);
            view = this.rootView;

            ((TabLayout) view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).setupWithViewPager(this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager));
            // setupWithViewPager rebuilds the tabs from the adapter, so icons can only be set
            // after it.
            setupTabIcons();

            // Overwrites the plain home icon that setupTabIcons just gave the starting tab with
            // its selected variant.
            TabLayout.Tab tab = ((TabLayout) this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getSecondPosition());
            if (tab != null) {
                tab.setIcon(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.drawable.ic_home__tab_selected);
            }

            view = this.rootView;
            videosPager = view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager);
            // Opens on the same second position whose tab was marked selected above.
            videosPager.setCurrentItem(VideoPagerAdapter.positions.getSecondPosition());

            view = this.rootView;
            ((TabLayout) view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).addOnTabSelectedListener(new TabSelectedListener(this, adapter));
            view = this.rootView;
            TabLayout tabs = view.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs);

            TabsLayoutListener tabsLayoutListener = new TabsLayoutListener(this);
            tabs.getViewTreeObserver().addOnGlobalLayoutListener(tabsLayoutListener);
            // post puts SelectTabTask on the pager's message queue, so it runs after this setup
            // has returned, not during it.
            this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.videosPager).post(new SelectTabTask(adapter));
        }
    }

    private final void launchMainActivity() {
        // The application instance from AppController serves as context, since no activity is
        // attached here.
        Intent mainActivityIntent = new Intent(AppController.getInstance(), MainActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application application = AppController.getInstance();
        if (application != null) {
            application.startActivity(mainActivityIntent);
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Gives the tabs at the three adapter positions their unselected icons; a position with no tab
     * is skipped.
     */
    private final void setupTabIcons() {
        TabLayout.Tab tab = ((TabLayout) this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getFirstPosition());
        if (tab != null) {
            tab.setIcon(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.drawable.ic_category_tab);
        }

        tab = ((TabLayout) this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getSecondPosition());
        if (tab != null) {
            tab.setIcon(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.drawable.ic_home_tab);
        }

        tab = ((TabLayout) this.rootView.findViewById(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.id.tabs)).getTabAt(VideoPagerAdapter.positions.getThirdPosition());

        if (tab != null) {
            tab.setIcon(com.zenroro.ly.hdwallpaper.guide.backgrounds.R.drawable.ic_popular_tab);
        }


    }
    /**
     * Runs from onDestroyView; a cache that was never created is left null.
     */
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
