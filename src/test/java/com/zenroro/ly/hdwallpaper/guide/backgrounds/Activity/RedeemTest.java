/*
 * Robolectric tests cover the payout flow. Em_Redeem lists amount options and passes the chosen
 * amount and a paytm flag to Em_Payuser as Intent extras. Em_Payuser deducts the amount from the
 * coin balance only when the balance covers it. Coins are set through ActivityUtils and read back
 * as strings.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(context);
    }

    @Test
    public void redeemRequestsPaymentAndDeductsIt() {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("mbl_new", "9876543210").commit();
        ActivityUtils.setCoins(7000);
        // paytm_1 is the 6000 option, so 7000 coins leave 1000 after the Success dialog.
        AppDriver app = new AppDriver().start(Em_Redeem.class).tap("paytm_1").tap("tv_redeem");
        assertTrue(app.activity() instanceof Em_Payuser);
        assertEquals("Mobile Number: 9876543210", text(app, "number"));
        app.tap("reqpayment");
        assertEquals("Success", text(app, "dilg_title"));
        app.tap("tv_ok");
        assertEquals("1000", ActivityUtils.getCoins());
    }

    @Test
    public void redeemSendsTheTappedAmountAndRefusesNone() {
        AppDriver app = new AppDriver().start(Em_Redeem.class).tap("tv_redeem");
        assertEquals("Please Select Valid Amount", ShadowToast.getTextOfLatestToast());
        assertTrue(app.activity() instanceof Em_Redeem);
        // These are the expected labels in screen order: six paytm_ options rising in steps of
        // 6000, then six paypal_ options.
        int[] ladder = {6000, 12000, 18000, 24000, 30000, 36000, 6000, 10000, 14000, 18000, 24000, 30000};
        for (int i = 0; i < ladder.length; i++) {
            // Each index maps to an id; for example, i = 7 gives "paypal_2", which is expected to
            // read 10000.
            String option = (i < 6 ? "paytm_" : "paypal_") + (i % 6 + 1);
            // paypal_lay is tapped once, before the first paypal_ option, to reach that group.
            if (i == 6) app.tap("paypal_lay");
            assertEquals(String.valueOf(ladder[i]), text(app, option));
            Intent sent = app.tap(option).tap("tv_redeem").activity().getIntent();
            assertEquals(option, ladder[i], sent.getIntExtra(AppConstants.EXTRA_AMOUNT, 0));
            // The default passed is the opposite of the expected value, so a missing extra fails
            // the check instead of passing by chance.
            assertEquals(option, i < 6, sent.getBooleanExtra(AppConstants.EXTRA_IS_PAYTM, i >= 6));
            // Going back returns to Em_Redeem for the next option.
            app.back();
        }
    }

    @Test
    public void paymentNeedsCoinsThatCoverTheAmount() {
        ActivityUtils.setCoins(5999);
        // Em_Payuser is launched directly with only the amount extra, skipping the redeem screen.
        AppDriver app = new AppDriver().launch(new Intent(context, Em_Payuser.class)
                .putExtra(AppConstants.EXTRA_AMOUNT, 6000)).tap("reqpayment");
        assertEquals("Sorry", text(app, "dilg_title"));
        assertEquals("You have not enough coins", text(app, "dialog_msg"));
        app.tap("tv_ok");
        assertEquals("5999", ActivityUtils.getCoins());

        // The balance is changed after launch and is honoured on the next tap, so coins are read
        // at request time. 6000 equals the amount and is accepted, leaving 0, while 5999 was
        // refused and left unchanged.
        ActivityUtils.setCoins(6000);
        app.tap("reqpayment");
        assertEquals("Success", text(app, "dilg_title"));
        app.tap("tv_ok");
        assertEquals("0", ActivityUtils.getCoins());
    }
}
