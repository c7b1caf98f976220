/*
 * Invite screen that fills two native ad slots. When the invite button is tapped, it asks for
 * storage read and write permissions. Once they are granted, it saves a bundled promo image to the
 * media store and opens a share chooser. The share carries that image, the app name as subject and
 * a promotional text. onBackPressed and onResume keep the slide animation and the toolbar title in
 * place.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import app.ads.NativeAdLoader;
import app.ads.NativeBannerAdLoader;

public class Em_Invite extends AppCompatActivity {

    /**
     * Holds this activity so that the anonymous click listener can pass it to Permissions.check.
     */
    public Activity activity;
    /**
     * Rebuilt each time the permissions are granted.
     */
    Intent shareIntent;
    TextView inviteButton;

    public void onBackPressed() {
        super.onBackPressed();
        // Called after the back handling so the slide-out animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__invite);
        activity = this;
        // The title is also set again in onResume.
        ActivityUtils.setToolbarTitle(this, getResources().getString(R.string.inviteFriends));

        // initialing native ad
        LinearLayout adContainer = findViewById(R.id.ad_view);
        // The loader is not stored; only its constructor is called with the container.
        new NativeBannerAdLoader(this, adContainer);

        // initialing native ad
        LinearLayout adContainer1 = findViewById(R.id.ad_view1);
        new NativeAdLoader(this, adContainer1);

        inviteButton = findViewById(R.id.bt_invitefrd);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.playClickAnimation(inviteButton);

                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                Permissions.Options options = new Permissions.Options();
                options.setSettingsDialogTitle("Warning!");
                options.setRationaleDialogTitle("Info");

                // Sharing happens only in onGranted; no handling for denial is overridden here.
                Permissions.check(activity, permissions, "storage permissions are required because...", options, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Each grant inserts a new copy of the promo image. insertImage returns
                        // the new content URI as a string, or null when the insert fails.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                BitmapFactory.decodeResource(getResources(),
                                        R.drawable.promo), null, null);

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // When the media store takes no image, the text is shared alone.
                        if (path != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        }
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Em_Invite.this.getString(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDC96 Free ₹50 for you \uD83D\uDC96\n" +
                                "\uD83D\uDCAF 100% Work \uD83D\uDCAF\n" +
                                "\n" +
                                "✅Watch and Earn ₹5000\n"+
                                "✅Earn ₹1000 Every Day\n" +
                                "✅Earn ₹30000 Per Month\n"+
                                "\uD83D\uDC47 Install Earn Money + ₹50 Free \uD83D\uDC47\n"+
                                "\n"+
                                "https://play.google.com/store/apps/details?id=com.zenroro.ly.hdwallpaper.guide.backgrounds"+
                                "\n");

                        // Lets the receiving app read the image's content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser makes the user pick the target app on every share.
                        startActivity(Intent.createChooser(shareIntent, "Share with..."));
                    }
                });

            }
        });

    }

    @Override
    protected void onResume() {
        // Reapplies the title whenever the screen returns to the front, for example after the
        // share chooser closes.
        ActivityUtils.setToolbarTitle(this, getResources().getString(R.string.inviteFriends));
        super.onResume();
    }

}
