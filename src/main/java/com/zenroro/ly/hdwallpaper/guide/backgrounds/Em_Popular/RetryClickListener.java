/*
 * Dialog button handler that asks BaseActitivy to check storage permission again, passing back the
 * activity's stored callback.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final BaseActitivy activity;

    public RetryClickListener(BaseActitivy activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.checkStoragePermission(activity.callback);
    }
}
