/*
 * Shows a screen whose content depends on the 'where' extra. For 'status', it reveals a category
 * icon and places a StatusVideoFragment, built from the 'catid' extra, into the flHomeq container.
 * Otherwise it shows only the layout and the native banner. ActivityVideoStatusCategory starts it
 * with both extras, and the icon leads back to that category list through InterstitialAdLoader.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;
import app.status.core.base.common.feature.content.fragment.StatusVideoFragment;

public class ActivityFunnyTiktikHot extends AppCompatActivity implements View.OnClickListener {

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_funny_tiktik_hot);
        final LinearLayout adView = findViewById(R.id.ad_view);
        NativeBannerAdLoader loader = new NativeBannerAdLoader(ActivityFunnyTiktikHot.this, adView);
        ImageView ivcat = findViewById(R.id.ivCat);
        // The 'where' value is read once here and captured by the icon listener, so both checks
        // compare the same string, ignoring case.
        final String where = getIntent().getStringExtra("where");

        // The fragment receives catid through its arguments Bundle, and replace swaps out whatever
        // flHomeq already holds.
        if (where.equalsIgnoreCase("status")) {
            ivcat.setVisibility(View.VISIBLE);
            String id = getIntent().getStringExtra("catid");
            Bundle args = new Bundle();
            args.putString("catid", id);
            StatusVideoFragment fragment = new StatusVideoFragment();
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flHomeq, fragment);
            transaction.commit();
        }
        ivcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (where.equalsIgnoreCase("status")) {
                    Intent intent = new Intent(ActivityFunnyTiktikHot.this, ActivityVideoStatusCategory.class);
                    // The intent is only handed to InterstitialAdLoader; this listener makes no
                    // startActivity call itself.
                    InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(ActivityFunnyTiktikHot.this, intent);

                }
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass back handling rather than through this class's
                // onBackPressed override.
                ActivityFunnyTiktikHot.super.onBackPressed();
            }
        });

    }
}
