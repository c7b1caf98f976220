/*
 * Receives the fetched update info and decides whether MainActivity shows its update dialog.
 * Errors are dropped, so no dialog appears.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ItemCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;

public final class ModelCallback implements ItemCallback<UpdateInfo> {
    public final MainActivity activity;

    public ModelCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateInfo model) {
        // A non-empty link that is not the text "null" shows the dialog, whatever the version
        // code.
        if(model.getLink() != null) {
            if(model.getLink().length() > 0 && !kotlin.text.StringsKt.equals(model.getLink(), "null", false)) {
                this.activity.showUpdateDialog(model);
                return;
            }
        }

        // Otherwise the dialog appears only if the server's version code is higher than the
        // built-in 11. A server value of 12 shows it; 11 or lower does not.
        int currentVersionCode = 11;
        if(currentVersionCode < model.getVersionCode()) {
            this.activity.showUpdateDialog(model);
        }

    }

    @Override
    public void onError(String message) {
        // Errors are ignored.
    }
}
