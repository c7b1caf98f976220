/*
 * Fills a container with an SDK native banner at the HEIGHT_120 template when the shared config
 * has a native banner id. If the SDK reports an error, it shows a small clickable fallback layout
 * instead. The constructor starts loading, and the listener's result decides which view ends up in
 * the container. Tapping the fallback opens the configured promo URL in a custom tab.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public class NativeBannerAdLoader
{
    /**
     * Set only when an id exists; onAdLoaded reads it when rendering.
     */
    NativeBannerAd nativeBannerAd;

    public NativeBannerAdLoader(Activity activity, LinearLayout container)
    {
        loadNativeBanner(activity, container);
    }

    /**
     * Inflated with attachToRoot false so it takes the container's layout params. It is added
     * after the existing views are removed, leaving exactly one child.
     */
    public static void showFallbackNativeBanner(Context context, ViewGroup container)
    {
        Log.e("Native_Banner", "sdk..");

        View fallbackView = LayoutInflater.from(context).inflate(R.layout.sdk_small_native_ads, container, false);

        ImageView nativeImage = fallbackView.findViewById(R.id.banner_native);

        nativeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabIntent = builder.build();
                Intent intent = customTabIntent.intent;
                intent.setPackage("com.android.chrome");
                customTabIntent.launchUrl(context, Uri.parse(Splash.adConfig.getPromoUrl()));
            }
        });
        container.removeAllViews();
        container.addView(fallbackView);
    }

    public void loadNativeBanner(Activity activity, LinearLayout container)
    {
        // Cleared before the request. With no native banner id, no request or callback follows, so
        // the container is left empty.
        container.removeAllViews();
        if (Splash.adConfig.getNativeBannerId() != null)
        {
            nativeBannerAd = new NativeBannerAd(activity, Splash.adConfig.getNativeBannerId());
        }
        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override

            public void onError(Ad ad, AdError adError)
            {
                showFallbackNativeBanner(activity, container);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Renders the loaded ad with the SDK's template first, then swaps it in, so the
                // old children are removed only once the new view exists.
                View adView = NativeBannerAdView.render(activity, nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_120);
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        if (Splash.adConfig.getNativeBannerId() != null)
        {
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }
}
