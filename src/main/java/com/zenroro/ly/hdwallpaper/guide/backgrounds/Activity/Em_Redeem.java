/*
 * Shows a withdrawal screen with two groups of six fixed amount options (paytm and paypal) and
 * sends the chosen group and amount to Em_Payuser. onCreate binds every view and sends all clicks
 * to the single onClick switch. Tapping an option sets the shared fields isPaytm and
 * selectedAmount and restyles that group. Tapping a group header only swaps which payment panel is
 * visible. The redeem button reads the two fields and either builds the payment intent or shows a
 * toast when no amount has been picked.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;

/**
 * The activity is its own click listener, so the one onClick method must handle every id
 * registered in onCreate. A new clickable view needs both a setOnClickListener call and a case in
 * the switch; without the case it falls into default and is ignored.
 */
public class Em_Redeem extends AppCompatActivity implements View.OnClickListener {
    /**
     * paytmLayout and paypalLayout are the tappable group headers. paytmPaymentLayout and
     * paypalPaymentLayout are the panels that onClick shows and hides, and only one is VISIBLE
     * after either header is tapped.
     */
    LinearLayout
            paytmLayout,
            paypalLayout,
            paytmPaymentLayout,
            paypalPaymentLayout;

    /**
     * The six options per group hold the amount choices. The numbers they send are hard-coded in
     * onClick, not read from these views, so changing a label in the layout does not change the
     * amount sent.
     */
    TextView paytmOption1,
            paytmOption2,
            paytmOption3,
            paytmOption4,
            paytmOption5,
            paytmOption6,
            paypalOption1,
            paypalOption2,
            paypalOption3,
            paypalOption4,
            paypalOption5,
            paypalOption6,
            paytmTitle,
            paypalTitle;
    ImageView redeemButton;
    /**
     * Set only by the amount cases in onClick: true for paytm_1..6 and false for paypal_1..6.
     * Tapping a group header does not change it, so the value sent is whichever group's option was
     * tapped last, not the panel currently shown.
     */
    Boolean isPaytm = true;
    /**
     * Zero until an option is tapped, because it is an int field with no initializer. The redeem
     * case treats 0 as "nothing selected". Every amount case assigns a non-zero value, so after
     * any option tap redeem always proceeds.
     */
    int selectedAmount;

    /**
     * Packs the group flag and amount into the intent under the AppConstants keys that Em_Payuser
     * reads. For example, startPayment(false, 14000) puts EXTRA_IS_PAYTM=false and
     * EXTRA_AMOUNT=14000.
     */
    private void startPayment(Boolean paytm, int amount) {
        Intent paymentIntent = new Intent(Em_Redeem.this, Em_Payuser.class);
        paymentIntent.putExtra(AppConstants.EXTRA_IS_PAYTM, paytm);
        paymentIntent.putExtra(AppConstants.EXTRA_AMOUNT, amount);
        // Nothing here calls startActivity. The intent is handed to InterstitialAdLoader, so
        // whether and when Em_Payuser opens is up to that loader.
        new InterstitialAdLoader(Em_Redeem.this, paymentIntent);
    }

    /**
     * Only delegates to the default back handling. It adds no behaviour and can be removed without
     * changing what back does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is applied to the window before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__redeem);
        // ad_view is the container given to NativeBannerAdLoader. The layout must keep a
        // LinearLayout with this id.
        LinearLayout adView = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(Em_Redeem.this, adView);
        // The toolbar title is also set again in onResume, so it is reapplied each time the screen
        // returns to the foreground.
        ActivityUtils.setToolbarTitle(this, getResources().getString(R.string.withdraw));

        // Every lookup below is used without a null check. Renaming or removing any of these ids
        // in activity_em__redeem fails at the first setOnClickListener call.
        paytmOption1 = findViewById(R.id.paytm_1);
        paytmOption2 = findViewById(R.id.paytm_2);
        paytmOption3 = findViewById(R.id.paytm_3);
        paytmOption4 = findViewById(R.id.paytm_4);
        paytmOption5 = findViewById(R.id.paytm_5);
        paytmOption6 = findViewById(R.id.paytm_6);
        paypalOption1 = findViewById(R.id.paypal_1);
        paypalOption2 = findViewById(R.id.paypal_2);
        paypalOption3 = findViewById(R.id.paypal_3);
        paypalOption4 = findViewById(R.id.paypal_4);
        paypalOption5 = findViewById(R.id.paypal_5);
        paypalOption6 = findViewById(R.id.paypal_6);
        paytmTitle = findViewById(R.id.paytm_tv);
        paypalTitle = findViewById(R.id.paypal_tv);
        redeemButton = findViewById(R.id.tv_redeem);
        paytmLayout = findViewById(R.id.paytm_lay);
        paypalLayout = findViewById(R.id.paypal_lay);
        paytmPaymentLayout = findViewById(R.id.paytm_payment_btn);
        paypalPaymentLayout = findViewById(R.id.paypal_payment_btn);


        // Only the two headers, the redeem button and the twelve options are registered. The
        // payment panels and titles get no listener, so taps on them never reach onClick.
        paytmLayout.setOnClickListener(this);
        paypalLayout.setOnClickListener(this);
        redeemButton.setOnClickListener(this);

        // Each of these ids has a case in onClick that sets isPaytm to true and a paytm amount.
        paytmOption1.setOnClickListener(this);
        paytmOption2.setOnClickListener(this);
        paytmOption3.setOnClickListener(this);
        paytmOption4.setOnClickListener(this);
        paytmOption5.setOnClickListener(this);
        paytmOption6.setOnClickListener(this);

        // Each of these ids has a case that sets isPaytm to false and a paypal amount.
        paypalOption1.setOnClickListener(this);
        paypalOption2.setOnClickListener(this);
        paypalOption3.setOnClickListener(this);
        paypalOption4.setOnClickListener(this);
        paypalOption5.setOnClickListener(this);
        paypalOption6.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view id. Every case returns right after its work, so at most one
     * branch runs per click and no case falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shows the paytm panel and hides the paypal one, then swaps header backgrounds and
            // title colours. It leaves isPaytm and selectedAmount untouched, so a paypal amount
            // chosen earlier stays selected.
            case R.id.paytm_lay:
                paypalPaymentLayout.setVisibility(View.GONE);
                paytmPaymentLayout.setVisibility(View.VISIBLE);

                paytmLayout.setBackground(getResources().getDrawable(R.drawable.paytm_selected));
                paypalLayout.setBackground(getResources().getDrawable(R.drawable.redeem_back));
                paypalTitle.setTextColor(getResources().getColor(R.color.g2));
                paytmTitle.setTextColor(getResources().getColor(R.color.white));

                // The return stops the switch here.
                return;

            // Mirrors the paytm_lay case with the two groups swapped. It also leaves the selection
            // fields as they are.
            case R.id.paypal_lay:
                paypalPaymentLayout.setVisibility(View.VISIBLE);
                paytmPaymentLayout.setVisibility(View.GONE);

                paypalLayout.setBackground(getResources().getDrawable(R.drawable.paytm_selected));
                paytmLayout.setBackground(getResources().getDrawable(R.drawable.redeem_back));
                paytmTitle.setTextColor(getResources().getColor(R.color.g2));
                paypalTitle.setTextColor(getResources().getColor(R.color.white));
                return;

            // Tapping redeem is the only path to startPayment. Example: tap paytm_3 (isPaytm=true,
            // selectedAmount=18000), then the paypal header, then redeem; startPayment(true,
            // 18000) runs, because the header tap did not change either field.
            case R.id.tv_redeem:
                // Zero is the only value rejected. Before any option tap the field is still 0, so
                // the toast shows and no intent is built.
                if (selectedAmount != 0) {
                    startPayment(isPaytm, selectedAmount);
                } else {
                    // The toast text is a literal string, not a string resource.
                    Toast.makeText(this, "Please Select Valid Amount", Toast.LENGTH_SHORT).show();
                }


                return;

            // Each option case follows the same pattern. The tapped option gets paytm_selectednew
            // with white text, and the other five in the same group get redeem_backnew with black
            // text. Options in the other group keep whatever style they had, so a highlighted
            // option can show in each group while only the last tap counts.
            case R.id.paytm_1:
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption1.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption2.setTextColor(getResources().getColor(R.color.black));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));


                // Each option case sets both fields together, so the group flag and amount always
                // come from the same tap.
                isPaytm = true;
                // Paytm amounts step by 6000 across the six options: 6000, 12000, 18000, 24000,
                // 30000, 36000.
                selectedAmount = 6000;

                return;
            // Same reset pattern as paytm_1, with paytmOption2 highlighted.
            case R.id.paytm_2:
                paytmOption2.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption2.setTextColor(getResources().getColor(R.color.white));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption1.setTextColor(getResources().getColor(R.color.black));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));


                isPaytm = true;
                // Second paytm step: 6000 + 6000 = 12000.
                selectedAmount = 12000;

                return;

            case R.id.paytm_3:
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption3.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption2.setTextColor(getResources().getColor(R.color.black));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = true;
                // Third paytm step: 12000 + 6000 = 18000.
                selectedAmount = 18000;

                return;

            case R.id.paytm_4:
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption4.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption2.setTextColor(getResources().getColor(R.color.black));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = true;
                // Fourth paytm step: 18000 + 6000 = 24000.
                selectedAmount = 24000;


                return;

            case R.id.paytm_5:
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption5.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption2.setTextColor(getResources().getColor(R.color.black));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = true;
                // Fifth paytm step: 24000 + 6000 = 30000.
                selectedAmount = 30000;

                return;

            case R.id.paytm_6:
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paytmOption6.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paytmOption2.setTextColor(getResources().getColor(R.color.black));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));

                isPaytm = true;
                // Sixth and largest paytm amount: 30000 + 6000 = 36000.
                selectedAmount = 36000;

                return;

            // The paypal cases reuse the same selected and unselected drawables as the paytm
            // cases. The only differences are that they restyle the paypalOption views and set
            // isPaytm to false.
            case R.id.paypal_1:
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption1.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption2.setTextColor(getResources().getColor(R.color.black));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));

                // Clearing the flag here is what makes redeem send EXTRA_IS_PAYTM=false.
                isPaytm = false;
                // The paypal amounts are not a fixed step: 6000, 10000, 14000, 18000 (three steps
                // of 4000), then 24000 and 30000 (steps of 6000). paypal_1 and paytm_1 both send
                // 6000 and differ only in the flag.
                selectedAmount = 6000;

                return;

            case R.id.paypal_2:
                paypalOption2.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption2.setTextColor(getResources().getColor(R.color.white));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption1.setTextColor(getResources().getColor(R.color.black));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = false;
                // Second paypal amount: 6000 + 4000 = 10000.
                selectedAmount = 10000;

                return;

            case R.id.paypal_3:
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption3.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption2.setTextColor(getResources().getColor(R.color.black));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = false;
                selectedAmount = 14000;

                return;

            case R.id.paypal_4:
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption4.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption2.setTextColor(getResources().getColor(R.color.black));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = false;
                selectedAmount = 18000;

                return;

            case R.id.paypal_5:
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption5.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption2.setTextColor(getResources().getColor(R.color.black));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));

                isPaytm = false;
                selectedAmount = 24000;


                return;

            case R.id.paypal_6:
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.paytm_selectednew));
                paypalOption6.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.redeem_backnew));

                paypalOption2.setTextColor(getResources().getColor(R.color.black));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));

                isPaytm = false;
                // Largest paypal amount, 30000, which is below the largest paytm amount of 36000.
                selectedAmount = 30000;

                return;


            // Any other id does nothing. This only happens if a listener is registered without a
            // matching case.
            default:
                return;
        }
    }

    /**
     * Runs on every return to the foreground. It reapplies the withdraw title that onCreate also
     * set.
     */
    @Override
    public void onResume() {
        // The title is set before super.onResume, unlike onCreate, where it comes after
        // setContentView.
        ActivityUtils.setToolbarTitle(this, getResources().getString(R.string.withdraw));
        super.onResume();
    }

}
