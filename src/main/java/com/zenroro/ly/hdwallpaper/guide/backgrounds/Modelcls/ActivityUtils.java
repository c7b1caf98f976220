/*
 * Keeps the reward screens' counters and coin balance as strings in the "RewardPref" preferences,
 * and adds small UI helpers: toolbar text, a tap bounce, a blink, one-shot sounds, a connectivity
 * check and plain alert dialogs. Every read and write reopens the preferences through
 * AppController's context, so AppController must already be created. Each getter returns a default
 * when its key has never been written.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

/**
 * Helpers shared by the reward screens. The counters and the coin balance are strings in one
 * preferences file.
 */
public class ActivityUtils {

    /**
     * Spins granted after watching a video ad.
     */
    public static String spinValue = "10";
    /**
     * Scratches granted after watching a video ad.
     */
    public static String scratchValue = "10";

    /**
     * getSharedPreferences returns the same cached instance for a name, so calling it on each
     * access does not reload the file.
     */
    private static SharedPreferences prefs() {
        return AppController.getAppContext().getSharedPreferences("RewardPref", Context.MODE_PRIVATE);
    }

    public static void saveValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        saveValue(key, value);
    }

    /**
     * Until the first save, a new user starts with 10 spins, the same 10 that spinValue holds at
     * start.
     */
    public static String getSpinLeft() {
        return prefs().getString("spin", "10");
    }

    public static String getScratchLeft() {
        return prefs().getString("scratch", "10");
    }

    /**
     * Spins left until the free scratch card.
     */
    public static String getScratchBySpin() {
        return prefs().getString("scratchBySpin", "5");
    }

    public static String getSpinCount() {
        return prefs().getString("spinCount", "0");
    }

    public static String getScratchCount() {
        return prefs().getString("scratchCount", "0");
    }

    public static String getVideoCount() {
        return prefs().getString("videoCount", "0");
    }

    public static String getSlotCount() {
        return prefs().getString("slotCount", "0");
    }

    /**
     * Points and coins are one balance.
     */
    public static String getCoins() {
        return prefs().getString("coins", "0");
    }

    public static String getPointTotal() {
        return getCoins();
    }

    public static void setCoins(int coins) {
        saveValue("coins", String.valueOf(coins));
    }

    public static void addCoins(int coins) {
        // Reads, parses, adds and stores: with "25" stored, addCoins(5) saves "30". A stored value
        // that is not a whole number makes parseInt throw NumberFormatException.
        setCoins(Integer.parseInt(getCoins()) + coins);
    }

    public static void addPoints(int points) {
        addCoins(points);
    }

    /**
     * Writes the screen title and the coin balance into the toolbar of the activity's layout.
     */
    public static void setToolbarTitle(Activity activity, String title) {
        TextView titleView = activity.findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView pointView = activity.findViewById(R.id.tv_point_toolbar);
        if (pointView != null) {
            // The balance is read fresh from preferences, so calling this again after the coins
            // change updates the toolbar.
            pointView.setText(getCoins());
        }
    }

    /**
     * A short press-and-release bounce on the tapped view.
     */
    public static void playClickAnimation(View view) {
        // Shrinks the view to 90% around its centre in 100 ms; the single reversed repeat then
        // grows it back, so one bounce takes 200 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }

    public static void startBlink(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.blink));
    }

    public static void playSound(int rawId) {
        // create returns null when the sound cannot be prepared, and then nothing plays. Otherwise
        // the player releases itself on completion, so the caller keeps no reference to clean up.
        MediaPlayer player = MediaPlayer.create(AppController.getAppContext(), rawId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void showNoConnectionDialog(Activity activity) {
        showAlert(activity, "No Internet Connection", "Please check your internet connection and try again.");
    }

    public static void showAlert(Activity activity, String title, String message) {
        // A null click listener on OK just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
