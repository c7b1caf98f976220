/*
 * Shows a full-screen page built from the activity_em__telegram layout, with the telegram string
 * resource as the toolbar title.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

/**
 * The screen that the telegram icon on the home screen opens, through an interstitial.
 */
public class Em_Telegram extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen flag on this window, which hides the status bar, before the layout
        // is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__telegram);
        ActivityUtils.setToolbarTitle(this, getResources().getString(R.string.telegram));
    }
}
