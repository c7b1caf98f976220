/*
 * Dialog button handler for the update dialog. A non-forced update only closes the dialog, while a
 * forced update ends the activity's whole task.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.content.DialogInterface;
import android.os.Build;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final UpdateInfo model;

    public FinishClickListener(MainActivity activity, UpdateInfo model) {
        super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(!this.model.isForce()) {
            dialog.dismiss();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity.finishAndRemoveTask();
        } else {
            this.activity.finishAffinity();
        }

    }
}
