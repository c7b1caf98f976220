/*
 * Runs a full-screen tabbed screen. onCreate inflates the layout, starts BackgroundService,
 * attaches a native banner ad and connects a TabPagerAdapter to a CustomViewPager and a TabLayout.
 * Each tab takes its icon from the adapter. Selecting the first or second tab starts that tab's
 * icon animation, and selecting the last tab sends the local broadcast
 * "brodcast_refrash_saved_list". refreshRange and setTitleText let other code update the adapter
 * and the title, but only after onCreate has created them.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.BaseActitivy;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.CustomViewPager;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.FadePageTransformer;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.service_ls.BackgroundService;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.NativeBannerAdLoader;
import app.video.trending.core.common.module.content.adapter.TabPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Screen_Selact extends BaseActitivy {


    private TabPagerAdapter adapter;
    private TextView titleView;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private View searchDisableView;
    private Toolbar toolbar;

    /**
     * Only an Animatable icon, such as an animated vector drawable, is started; any other drawable
     * stays still.
     */
    private void animateTabIcon(TabLayout.Tab tab) {
        Drawable icon = tab.getIcon();
        if (icon instanceof Animatable) {
            ((Animatable) icon).start();
        }
    }

    /**
     * Must run after setContentView so the views exist. It hides the search overlay and installs
     * the toolbar as the action bar with an empty title.
     */
    private void initViews() {
        searchDisableView = findViewById(R.id.viewSearchDisable);
        searchDisableView.setVisibility(View.GONE);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.bringToFront();
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.view_pager);
        this.titleView = findViewById(R.id.txtTitle);
    }

    /**
     * Below Lollipop nothing animates. Only positions 0 and 1 start an animation, so selecting any
     * other tab returns with no change.
     */
    private void updateTabIcon(TabLayout.Tab tab, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (tab.getPosition() == 0) {
            animateTabIcon(this.tabLayout.getTabAt(0));
        } else if (tab.getPosition() == 1) {
            animateTabIcon(this.tabLayout.getTabAt(1));
        }
    }

    /**
     * Forwards straight to the adapter, which is assigned in onCreate, so this needs onCreate to
     * have run first.
     */
    public void refreshRange(int from, int to) {
        this.adapter.updateItems(from, to);
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window flag is set before the content view is inflated, so the layout is built for
        // the full-screen window.
        setContentView(R.layout.activity_screen__selact);
        startService(new Intent(this, BackgroundService.class));
        initViews();
        new NativeBannerAdLoader(this, findViewById(R.id.ad_view));
        this.viewPager.setPagingEnabled(false);
        // Passing true reverses the pages' drawing order while the FadePageTransformer runs.
        this.viewPager.setPageTransformer(true, new FadePageTransformer());
        this.adapter = new TabPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Icons are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter and would replace any icons set earlier.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            this.tabLayout.getTabAt(i).setIcon(this.adapter.getPageIcon(i));
        }
        // Read once here and handed to updateTabIcon on every selection.
        final int accentColor = ContextCompat.getColor(this, R.color.colorAccent);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Screen_Selact.this.updateTabIcon(tab, accentColor);
                // Selecting the last tab asks the saved list to reload
                if (tab.getPosition() == Screen_Selact.this.tabLayout.getTabCount() - 1) {
                    // With a single tab, position 0 is also the last tab, so selecting it sends
                    // the broadcast too.
                    LocalBroadcastManager.getInstance(Screen_Selact.this).sendBroadcast(new Intent("brodcast_refrash_saved_list"));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
