// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here. Only the members the app calls: every load answers "no fill" through the listener's
// onError, so the app's own fallbacks run, and no ad is ever shown.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What one load call is given: its listener. Built through each ad's buildLoadAdConfig().
 */
public class AdLoadConfig {
    final AdListener listener;

    AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the load as the network does when it has no ad: onError, on the main thread,
     * after the load call has returned.
     */
    static void answerNoFill(final Ad ad, AdLoadConfig config) {
        final AdListener listener = config.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
