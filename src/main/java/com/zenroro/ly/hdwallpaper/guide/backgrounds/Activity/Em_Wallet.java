/*
 * Shows the wallet screen. The profile picture, name and mobile number come from the MyPref
 * preferences, and the point total plus the video, slot, scratch and spin counts come from
 * ActivityUtils. The edit button leaves the decoded bitmap and the mobile number in static
 * AppConstants fields, then hands an Em_Main intent to the interstitial loader; withdraw hands it
 * an Em_Redeem intent. onResume refreshes only the point total.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;

public class Em_Wallet extends AppCompatActivity {
    public Activity activity;

    CircleImageView profileImage;
    SharedPreferences prefs;
    TextView nameText, mobileText, pointTotalText;
    TextView videoText, slotText, scratchText, spinText;
    TextView editText, withdrawText;

    /**
     * Holds the decoded picture or the ic_user fallback, so it is non-null once onCreate passes
     * the check below. It is copied to AppConstants on edit.
     */
    Bitmap profileBitmap;
    Intent intent;

    @Override
    public void onBackPressed() {
        // Plain back navigation with no custom transition, unlike the scratch screen.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__wallet);
        activity = this;
        ActivityUtils.setToolbarTitle(this, AppController.getAppContext().getResources().getString(R.string.wallet));
        LinearLayout adLayout = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(this,adLayout);
        // The same "MyPref" file that Em_Start fills with image_new, name and mbl_new.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        profileImage = findViewById(R.id.profile);
        nameText = findViewById(R.id.tvname);
        mobileText = findViewById(R.id.tvmobb);
        // the profile picture is stored as a Base64 string
        try {
            String encodedImage = prefs.getString("image_new", "");
            // Malformed Base64 throws IllegalArgumentException and is
            // caught here. Bytes that are not an image make decodeByteArray return null. Both
            // cases end at the default icon below.
            byte[] data = Base64.decode(encodedImage, Base64.DEFAULT);
            profileBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null here covers a missing picture, bad Base64 and bytes that do not decode to an
        // image alike.
        if (profileBitmap == null) {
            profileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user);
        }
        // Glide draws the bitmap into the circular image view.
        Glide.with(this).load(profileBitmap).into(profileImage);
        nameText.setText(this.prefs.getString("name", ""));
        mobileText.setText(this.prefs.getString("mbl_new", ""));
        // Read once into a local so that the edit listener can capture it.
        String mobile = this.prefs.getString("mbl_new", "");
        pointTotalText = findViewById(R.id.point_total);
        videoText = findViewById(R.id.video_tv);
        slotText = findViewById(R.id.slot_tv);
        scratchText = findViewById(R.id.scratch_tv);
        spinText = findViewById(R.id.spin_tv);
        editText = findViewById(R.id.bt_edit);
        withdrawText = findViewById(R.id.bt_Withdraw);
        // These counts are set only here. When the user returns from another screen, onResume
        // refreshes just the point total.
        pointTotalText.setText(ActivityUtils.getPointTotal());
        videoText.setText(ActivityUtils.getVideoCount());
        slotText.setText(ActivityUtils.getSlotCount());
        scratchText.setText(ActivityUtils.getScratchCount());
        spinText.setText(ActivityUtils.getSpinCount());
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(Em_Wallet.this, Em_Main.class);
                // The static fields are written before the interstitial loader receives the
                // intent.
                AppConstants.profileBitmap = profileBitmap;
                AppConstants.mobile = mobile;
                new InterstitialAdLoader(Em_Wallet.this, intent);
            }
        });
        withdrawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(Em_Wallet.this, Em_Redeem.class);
                new InterstitialAdLoader(Em_Wallet.this, intent);
            }
        });
    }
    @Override
    protected void onResume() {
        // Refreshes the total only once the view has been bound, so points spent or earned on
        // other screens show here on return.
        if (pointTotalText!=null) {
            pointTotalText.setText(ActivityUtils.getPointTotal());
        }
        ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.wallet));
        super.onResume();
    }
}
