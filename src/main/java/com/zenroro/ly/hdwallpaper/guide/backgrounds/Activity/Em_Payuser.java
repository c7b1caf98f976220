/*
 * Confirms a payout request: it takes the requested coin amount from the launching intent
 * (AppConstants.EXTRA_AMOUNT, 0 if absent), shows the saved phone number and, on the pay button,
 * compares that amount with the balance from ActivityUtils. A non-cancelable dialog then reports
 * the outcome, and its OK button deducts the amount only when the balance covered it.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.PrefHelper;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.NativeBannerAdLoader;
import app.ads.NativeAdLoader;

public class Em_Payuser extends AppCompatActivity {
    TextView numberText;
    TextView payButton;
    PrefHelper prefHelper;
    int coins = 0;
    /**
     * Set on each pay click and read later by that dialog's OK handler.
     */
    boolean enoughCoins = false;

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__payuser);
        this.prefHelper = new PrefHelper(this);
        LinearLayout linearLayout = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(this, linearLayout);
        Intent intent = getIntent();
        this.coins = intent.getIntExtra(AppConstants.EXTRA_AMOUNT, 0);
        this.numberText = findViewById(R.id.number);
        this.payButton = findViewById(R.id.reqpayment);
        this.numberText.setText(getResources().getString(R.string.number_hint) + " " + this.prefHelper.getString("mbl_new"));
        this.payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int myCoins = Integer.parseInt(ActivityUtils.getCoins());
                // An equal balance counts as enough: a request of 500 passes with a balance of 500
                // and fails with 300; with the default amount of 0, any non-negative balance
                // passes.
                enoughCoins = coins <= myCoins;
                final Dialog dialog = new Dialog(Em_Payuser.this, R.style.custom_dialog_theme);
                dialog.setContentView(R.layout.success_payment_dialog);
                dialog.setCancelable(false);
                TextView title = dialog.findViewById(R.id.dilg_title);
                LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
                new NativeAdLoader(Em_Payuser.this, linearLayout);
                TextView message = dialog.findViewById(R.id.dialog_msg);
                TextView okButton = dialog.findViewById(R.id.tv_ok);
                // When the balance is enough, the dialog keeps the title and message from its
                // layout.
                if (!enoughCoins) {
                    title.setText("Sorry");
                    message.setText("You have not enough coins");
                }
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Deduct the requested coins only when the balance covers them
                        if (enoughCoins) {
                            // Reads the balance again when OK is tapped, e.g. 800 minus 500 stores
                            // 300; the dialog cannot be cancelled, so this handler is the only way
                            // it closes.
                            ActivityUtils.setCoins(Integer.parseInt(ActivityUtils.getCoins()) - Em_Payuser.this.coins);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
