package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialog button that opens this app's settings page. The result comes back under request code
 * 102, which BaseActitivy.onActivityResult answers by running the permission check again.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final BaseActitivy activity;

    public SettingsClickListener(BaseActitivy activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivityForResult(intent, 102);
    }
}
