// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here. Only the members the app calls: every load answers "no fill" through the listener's
// onError, so the app's own fallbacks run, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Renders a loaded native banner in a fixed template.
 */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    /**
     * Only reached for a loaded ad, which the stand-in never has: an empty frame.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new FrameLayout(context);
    }
}
