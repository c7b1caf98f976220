/*
 * Dialog button handler that kills the app's own process outright. One static instance is enough
 * because it keeps no state.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular;

import android.content.DialogInterface;
import android.os.Process;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public static final ExitClickListener instance = new ExitClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Process.killProcess(Process.myPid());
    }
}
