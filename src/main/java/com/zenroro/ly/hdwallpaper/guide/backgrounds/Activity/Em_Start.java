/*
 * Runs the start screen. The start button checks camera and write-storage permissions; if either
 * is missing it asks for write storage, read storage and camera together, and it calls
 * openMainScreen only when both are granted. openMainScreen routes by the "active" flag in the
 * MyPref preferences to Em_One or Em_Login, and for active users it copies the stored mobile
 * number under mbl_new. The two quiz images follow one rule keyed on AdStatus.status: "1" opens
 * the URL from Splash.adConfig in a Chrome custom tab, "0" shows a dialog with a native ad, and
 * any other value does nothing.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.NativeAdLoader;

public class Em_Start extends AppCompatActivity {
    ImageView startButton;
    ImageView playQuiz,techQuiz;
    public Activity activity;
    /**
     * The MyPref file, which Em_Wallet also reads. It is assigned in onCreate before any click can
     * use it.
     */
    SharedPreferences pref;

    /**
     * Each check passes the permission name as a literal string and compares the result with
     * PERMISSION_GRANTED.
     */
    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private void askForPermissions() {
        // Below API 21 (LOLLIPOP) it returns without asking for anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // All three permissions are requested even if only one is missing. A missing read-storage
        // grant alone also triggers this, although the start button does not check it.
        if (!hasWriteStoragePermission() || !hasCameraPermission() || !hasReadStoragePermission()) {
            // Request code 2001 tags this request in the permission result delivered to the
            // activity.
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    2001
            );
        }
    }

    private void openMainScreen() {
        ActivityUtils.playClickAnimation(startButton);
        // The flag defaults to false, so a device that never stored it goes to Em_Login.
        if (pref.getBoolean("active", false)) {
            startActivity(new Intent(activity, Em_One.class));
            SharedPreferences.Editor editor = pref.edit();
            // image_new and name are written back with their own values, while mbl_new takes
            // key_mobile. Em_Wallet later reads mbl_new and image_new. apply writes in the
            // background.
            editor.putString("image_new", pref.getString("image_new", ""));
            editor.putString("name", pref.getString("name", ""));
            editor.putString("mbl_new", pref.getString("key_mobile", ""));
            editor.apply();
        } else {
            startActivity(new Intent(activity, Em_Login.class));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__start);
        activity = this;
        startButton = findViewById(R.id.start_iv);
        playQuiz = findViewById(R.id.playquiz);
        techQuiz = findViewById(R.id.techquiz);
        LinearLayout adLayout = findViewById(R.id.ad_view1);
        new NativeAdLoader(this,adLayout);
        pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only write storage and camera are checked. When one is missing, the tap only
                // triggers the request, and the user has to tap again after granting.
                if (hasWriteStoragePermission() && hasCameraPermission()) {
                    openMainScreen();
                } else {
                    askForPermissions();
                }
            }
        });
        playQuiz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String status = AdStatus.status;
                // "1" opens the configured page in Chrome, "0" shows a dialog instead
                if (status.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Em_Start.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // setPackage ties the tab to the Chrome package instead of letting the system
                    // pick a browser.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_Start.this, Uri.parse(Splash.adConfig.getUrl()));
                    return;
                }
                if (status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_Start.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    // Not cancellable, so only btnNo closes the dialog.
                    dialog.setCancelable(false);
                    LinearLayout adLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_Start.this, adLayout);
                    TextView tvNo = dialog.findViewById(R.id.btnNo);

                    tvNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
        // Same branches as playQuiz, line for line: "1" opens the custom tab, "0" shows the
        // dialog, and anything else is ignored.
        techQuiz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String status = AdStatus.status;
                if (status.equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Em_Start.this, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_Start.this, Uri.parse(Splash.adConfig.getUrl()));
                    return;
                }
                if (status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_Start.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout adLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_Start.this, adLayout);
                    TextView tvNo = dialog.findViewById(R.id.btnNo);
                    tvNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
    }
}
