/*
 * Dialog button handler for the update dialog. It opens the server's link when one is set.
 * Otherwise it opens a store page, first through the market: scheme and, if no app handles that,
 * through the web address.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.UpdateInfo;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final UpdateInfo model;

    public RateClickListener(MainActivity activity, UpdateInfo model) {
        super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // Same test as ModelCallback: the link must be non-empty and not the text "null".
        if(this.model.getLink() != null) {
            if(this.model.getLink().length() > 0 && !kotlin.text.StringsKt.equals(this.model.getLink(), "null", false)) {
                intent = new Intent("android.intent.action.VIEW");
                // Uri.parse accepts any text, so the link is opened just as the server sent it.
                intent.setData(Uri.parse(this.model.getLink()));
                this.activity.startActivity(intent);
                return;
            }
        }

        try {
            // The store page id is the fixed string appended below.
            StringBuilder builder = (new StringBuilder()).append("market://details?id=");
            builder = builder.append("com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular");
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(builder.toString())));
        } catch (ActivityNotFoundException e) {
            StringBuilder builder = (new StringBuilder()).append("https://play.google.com/store/apps/details?id=");
            builder = builder.append("com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular");
            intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
            this.activity.startActivity(intent);
        }

    }
}
