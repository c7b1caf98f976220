package app.status.core.base.common.feature.content.purchase;

import androidx.annotation.VisibleForTesting;

/**
 * Holds whether the user bought the subscription. No store is reached from this app, so nothing
 * in the app sets it: it answers false, and only a test sets it.
 */
public class SubscriptionManager {
    private static SubscriptionManager instance;
    private boolean subscribed = false;

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @VisibleForTesting
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
