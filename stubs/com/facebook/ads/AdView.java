// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here. Only the members the app calls: every load answers "no fill" through the listener's
// onError, so the app's own fallbacks run, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view.
 */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(AdLoadConfig config) {
        AdLoadConfig.answerNoFill(this, config);
    }
}
