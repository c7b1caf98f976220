/*
 * Fills a LinearLayout with an SDK banner when the shared config supplies a banner id, or with a
 * clickable fallback image when the SDK reports an error. Loading starts in the constructor. The
 * SDK listener then either swaps the loaded AdView into the layout or calls showFallbackBanner,
 * which opens the configured promo URL in a custom tab.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public class BannerAdLoader {

    AdView adView;
     /**
      * Kept for the fallback click handler, which uses it for the toolbar colour and to launch the
      * tab.
      */
     Activity activity;


    public BannerAdLoader(Activity activity, LinearLayout  layout) {
        this.activity = activity;
        loadBanner(layout);
    }

    private void showFallbackBanner(LinearLayout layout){
        layout.setBackgroundResource(R.drawable.banner_1);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                CustomTabsIntent customTabIntent = builder.build();
                Intent intent = customTabIntent.intent;
                // Restricts the custom tab intent to one browser package before launchUrl uses it.
                intent.setPackage("com.android.chrome");
                customTabIntent.launchUrl(activity, Uri.parse(Splash.adConfig.getPromoUrl()));
            }
        });
    }

    public void loadBanner(LinearLayout layout) {
        // Cleared first. When there is no banner id, no request is made and no listener runs, so
        // the layout stays empty.
        layout.removeAllViews();
        if (Splash.adConfig.getBannerId() != null) {
            adView = new AdView(activity, Splash.adConfig.getBannerId(), AdSize.BANNER_HEIGHT_50);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                   showFallbackBanner(layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        if (Splash.adConfig.getBannerId() != null) {
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }
}
