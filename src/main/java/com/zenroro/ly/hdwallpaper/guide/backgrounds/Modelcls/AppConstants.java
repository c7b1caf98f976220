package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

/**
 * Extra keys and values handed between the reward screens.
 */
public class AppConstants {
    public static final String EXTRA_IS_PAYTM = "is_paytm";
    public static final String EXTRA_AMOUNT = "amount";

    /**
     * The profile photo until the user picks one.
     */
    public static Bitmap defaultImage = BitmapFactory.decodeResource(AppController.getAppContext().getResources(), R.drawable.ic_user);
    public static Bitmap profileBitmap;
    public static String mobile;
}
