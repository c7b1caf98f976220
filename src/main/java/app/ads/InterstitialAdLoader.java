/*
 * Shows a loading dialog, requests an SDK interstitial and, once that ad is closed, starts the
 * Intent queued to open next. The activity and intent live in static fields, so the static
 * showInterstitial and the FullScreenAdDialog callbacks can reach them. Each path that starts the
 * intent sets it to null afterwards, so it starts once. If the SDK reports an error, the in-app
 * FullScreenAdDialog is shown in place of the SDK ad.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public class InterstitialAdLoader {
       private InterstitialAd interstitialAd;
      ProgressDialog progressDialog;
    /**
     * Static and overwritten by each new loader, so showInterstitial and the callbacks use the
     * most recently constructed one.
     */
    static Activity activity;
      static Intent pendingIntent;


    public InterstitialAdLoader(Activity activity, Intent intent) {
        this.activity = activity;
        this.pendingIntent = intent;
        // Not cancelable, so the user waits until a loaded ad, an error or the no-id branch
        // dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        loadInterstitial(activity);
    }


    public static void showInterstitial() {
        final FullScreenAdDialog dialog = new FullScreenAdDialog(activity, R.style.interstitial_full_screen_theme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAutoDismiss(true);
        dialog.setDismissListener(new FullScreenAdDialog.DismissListener() {
        });
        dialog.setCloseListener(new FullScreenAdDialog.CloseListener() {
            @Override
            public void onClose() {
                // dismiss() animates out because autoDismiss is true, and the queued screen starts
                // right away rather than after the animation.
                dialog.dismiss();


                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }
        });
        dialog.show();
    }

    public void loadInterstitial(Activity activity) {
        // With no interstitial id, the queued screen opens at once and no request is made, so the
        // listener below never runs.
        if (Splash.adConfig.getInterstitialId() != null) {
            interstitialAd = new InterstitialAd(activity, Splash.adConfig.getInterstitialId());
        } else {
            if (pendingIntent != null) {
                activity.startActivity(pendingIntent);
                pendingIntent = null;
            }
            progressDialog.dismiss();
        }
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FullScreenClass", "Interstitial ad displayed.");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FullScreenClass", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FullScreenClass", "Interstitial ad impression logged!");
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FullScreenClass", "Interstitial ad failed to load: " + adError.getErrorMessage());
                progressDialog.dismiss();
                showInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FullScreenClass", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // Shown as soon as it loads; the queued screen then opens from
                // onInterstitialDismissed.
                interstitialAd.show();

            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FullScreenClass", "Interstitial ad dismissed.");
                if (pendingIntent != null) {
                    activity.startActivity(pendingIntent);
                    pendingIntent = null;
                }
            }

        };
        if (Splash.adConfig.getInterstitialId() != null) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }
}
