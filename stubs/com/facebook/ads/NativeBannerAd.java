// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here. Only the members the app calls: every load answers "no fill" through the listener's
// onError, so the app's own fallbacks run, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad whose parts the app lays out itself.
 */
public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd(AdLoadConfig config) {
        AdLoadConfig.answerNoFill(this, config);
    }
}
