/*
 * Fills a container with an SDK native ad rendered at the HEIGHT_300 template when the shared
 * config has a native id. If the SDK reports an error, it shows a clickable fallback layout
 * instead. The constructor starts loading at once, and the listener swaps either the rendered ad
 * or the fallback into the container.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

public class NativeAdLoader
{
    /**
     * Assigned only when a native id exists; onAdLoaded renders this same instance.
     */
    NativeAd nativeAd;

    public NativeAdLoader(Activity activity, LinearLayout container)
    {
        loadNativeAd(activity, container);
    }

    /**
     * Inflated with the container as parent but attachToRoot false. The view gets the container's
     * layout params and is added only after the old views are removed, leaving one child.
     */
    public static void showFallbackNative(Context context, ViewGroup container)
    {
        View fallbackView = LayoutInflater.from(context).inflate(R.layout.sdk_large_native_ads, container, false);

        ImageView nativeImage = fallbackView.findViewById(R.id.native_imge);

        nativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabIntent = builder.build();
                Intent intent = customTabIntent.intent;
                // Limits the custom tab to one browser package. launchUrl then opens the
                // configured promo URL with the primary colour on the toolbar.
                intent.setPackage("com.android.chrome");
                customTabIntent.launchUrl(context, Uri.parse(Splash.adConfig.getPromoUrl()));

            }
        });
        container.removeAllViews();
        container.addView(fallbackView);

    }

    public void loadNativeAd(Activity activity, LinearLayout container)
    {
        // Without a native id, no ad object is made and loadAd is skipped. The container keeps
        // whatever it held, since this loader, unlike the banner loaders, does not clear it first.
        if (Splash.adConfig.getNativeId() != null)
        {
            nativeAd = new NativeAd(activity, Splash.adConfig.getNativeId());
        }
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                showFallbackNative(activity, container);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                View adView = NativeAdView.render(activity, nativeAd,
                        NativeAdView.Type.HEIGHT_300);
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
        if (Splash.adConfig.getNativeId() != null)
        {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }
}
