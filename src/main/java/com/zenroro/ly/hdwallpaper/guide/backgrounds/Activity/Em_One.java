/*
 * Runs the app's home screen: in fullscreen it shows the profile saved in the "MyPref"
 * preferences, the coin balance from ActivityUtils, a native banner ad and a grid of icons, each
 * of which hands an intent for another screen to InterstitialAdLoader. onCreate loads the bundled
 * paid_user.json into payedUsers before onResume first runs. onResume then starts a Timer that
 * every ten seconds puts a random entry from that list into the broadcast line through
 * runOnUiThread. The timer is replaced on each resume and cancelled in onDestroy. Back opens an
 * exit dialog whose confirm button unlocks only after a countdown.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.MainActivity;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Activity_l.Screen_Selact;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity.ActivityFunnyTiktikHot;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppConstants;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.PayedUser;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;
import app.ads.NativeAdLoader;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field is bound in onCreate, so the click listeners and onResume rely on onCreate
 * having run first.
 */
public class Em_One extends AppCompatActivity {

    ImageView telegramIcon;
    RelativeLayout coinLayout1, coinLayout2, coinLayout3, coinLayout4;
    ImageView trendingIcon, videoIcon, popularIcon, walletIcon, inviteIcon, spinnerIcon, scratchIcon, rateIcon, leftArrow, rightArrow;
    TextView nameText;
    TextView numberText;
    TextView toolbarPoints;
    CircleImageView photoView;
    Animation blinkAnimation;
    SharedPreferences preferences;
    /**
     * Starts as AppConstants.defaultImage; onCreate overwrites it with the decoded stored picture
     * unless decoding throws, and replaces a null result with the ic_user drawable.
     */
    Bitmap userImage = AppConstants.defaultImage;
    TextView broadcastText;
    /**
     * Created in onResume and cancelled in onResume and onDestroy; while it is non-null, a
     * broadcast ticker may be running.
     */
    Timer broadcastTimer;
    /**
     * Shared by several click handlers, each of which overwrites it with its own destination
     * before handing it to InterstitialAdLoader; other handlers use a local intent instead.
     */
    Intent launchIntent;
    /**
     * Filled once from the asset in onCreate; after that it is only read, and that happens on the
     * timer thread.
     */
    public ArrayList<PayedUser> payedUsers = new ArrayList<PayedUser>();
    TimerTask broadcastTask;

    /**
     * TimerTask.run executes on the Timer's own background thread, so the text change is posted to
     * the UI thread, the only thread allowed to touch views.
     */
    private void showBroadcastText(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                broadcastText.setText(text);
            }
        });
    }

    /**
     * Builds a cancelable dialog with a native ad: bt_no or a tap outside only closes it, while
     * bt_yes, once the countdown has ended, finishes the whole task.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog_theme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);
        LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
        new NativeAdLoader(this, linearLayout);
        final TextView yesTextView = dialog.findViewById(R.id.bt_yes);
        yesTextView.setEnabled(false);
        // The exit button becomes usable only after a short countdown
        new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, e.g. 3999 ms left shows 3 and 2500
                // ms shows 2, until onFinish replaces the number with "Ok".
                yesTextView.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                yesTextView.setText("Ok");
                yesTextView.setEnabled(true);
            }

        }.start();
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity exists only from API 16 on, so on older devices the tap only
                // closes the dialog and the app stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each entry of the payed_user array must carry name, mobile_number, amount, user_image and
     * transaction_id as strings; a JSONException ends the loop, but the users added before it stay
     * in the list.
     */
    private void loadPayedUsers() {
        try {
            JSONObject obj = new JSONObject(readPaidUserJson());
            JSONArray usersJson = obj.getJSONArray("payed_user");

            for (int i = 0; i < usersJson.length(); i++) {
                PayedUser user = new PayedUser();
                JSONObject userJson = usersJson.getJSONObject(i);

                user.setName(userJson.getString("name"));
                user.setMobileNumber(userJson.getString("mobile_number"));
                user.setAmount(userJson.getString("amount"));
                user.setUserImage(userJson.getString("user_image"));
                user.setTransactionId(userJson.getString("transaction_id"));

                payedUsers.add(user);

                // Reorders the whole list after each add, so the final order is random rather than
                // the order of the asset.
                Collections.shuffle(payedUsers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when write storage access is held, or below API 23, where it is granted at
     * install. Otherwise it asks for access with request code 1 and returns false at once, before
     * the user answers.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED){
                Log.v("OneAct","Permission is granted");
                return true;
            }else{
                Log.v("OneAct","Permission is revoked");
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                return false;
            }
        }else{
            Log.v("OneAct","Permission is granted");
            return true;
        }
    }

    /**
     * Reads the whole paid_user.json asset as UTF-8, sizing the buffer by available(); on
     * IOException it logs the error and returns null.
     */
    public String readPaidUserJson() {
        try {
            InputStream is = getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so Back only opens the exit dialog and the dialog decides
        // whether the app closes.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__one);
        broadcastText = findViewById(R.id.broadcast_txt);
        telegramIcon = findViewById(R.id.telegram);
        telegramIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the grid icons, this handler plays no click animation before handing over
                // its intent.
                launchIntent = new Intent(Em_One.this, Em_Telegram.class);
                new InterstitialAdLoader(Em_One.this, launchIntent);
            }
        });
        blinkAnimation = AnimationUtils.loadAnimation(Em_One.this, R.anim.blink);
        telegramIcon.startAnimation(blinkAnimation);
        this.coinLayout1 = findViewById(R.id.qurecacoin1);
        this.coinLayout2 = findViewById(R.id.qurecacoin2);
        this.coinLayout3 = findViewById(R.id.qurecacoin3);
        this.coinLayout4 = findViewById(R.id.qurecacoin4);
        LinearLayout linearLayout = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(this, linearLayout);
        // Fills payedUsers here, before onResume schedules the ticker that reads the list.
        loadPayedUsers();
        checkStoragePermission();
        // The same "MyPref" file supplies the picture (image_new), the name and the phone
        // (mbl_new); a missing key falls back to an empty string.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        try {
            String encodedImage = preferences.getString("image_new", "");

            // The picture is stored Base64-encoded; input that is not valid Base64 throws
            // IllegalArgumentException, which the catch logs, leaving userImage at its default.
            byte[] encodeByte = Base64.decode(encodedImage, Base64.DEFAULT);
            userImage = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameText = findViewById(R.id.tv_name);
        numberText = findViewById(R.id.tv_num);
        toolbarPoints = findViewById(R.id.tv_point_toolbar);
        // getCoins yields the balance as a String (Em_Payuser parses it with Integer.parseInt), so
        // setText shows it as text rather than treating it as a resource id.
        toolbarPoints.setText(ActivityUtils.getCoins());
        photoView = findViewById(R.id.img_photo);

        // Covers a stored picture that decodes to no bitmap.
        if (userImage == null){
            userImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user);
        }
        // Glide loads the Bitmap object directly into the round CircleImageView.
        Glide.with(this).load(userImage).into(photoView);

        nameText.setText(preferences.getString("name", ""));
        String phone = preferences.getString("mbl_new", "");
        numberText.setText(phone);


        this.trendingIcon = findViewById(R.id.iv_trending);
        this.videoIcon = findViewById(R.id.iv_video);
        this.popularIcon = findViewById(R.id.iv_popular);
        this.walletIcon = findViewById(R.id.iv_wallet);
        this.inviteIcon = findViewById(R.id.iv_invite);
        this.spinnerIcon = findViewById(R.id.iv_spinner);
        this.scratchIcon = findViewById(R.id.iv_scrach);
        this.rateIcon = findViewById(R.id.iv_rate);
        this.leftArrow = findViewById(R.id.ll_LeftArrow);
        this.rightArrow = findViewById(R.id.ll_RightArrow);

        // All four coin tiles get this same handler. With AdStatus.status "1", the URL from
        // Splash.adConfig opens in a custom tab with the primary toolbar colour. With "0", a
        // non-cancelable dialog with a native ad opens, which only btnNo closes. Any other value
        // leaves the tap without effect.
        coinLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdStatus.status.equals("1")) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(Em_One.this, R.color.colorPrimary)).build();
                    // setPackage limits the custom tab intent to that one named browser package.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_One.this, Uri.parse(Splash.adConfig.getUrl()));
                } else if (AdStatus.status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_One.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_One.this, linearLayout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same branches as the coinLayout3 handler.
        coinLayout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdStatus.status.equals("1")) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(Em_One.this, R.color.colorPrimary)).build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_One.this, Uri.parse(Splash.adConfig.getUrl()));
                } else if (AdStatus.status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_One.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_One.this, linearLayout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same branches as the coinLayout3 handler.
        coinLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdStatus.status.equals("1")) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(Em_One.this, R.color.colorPrimary)).build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_One.this, Uri.parse(Splash.adConfig.getUrl()));
                } else if (AdStatus.status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_One.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_One.this, linearLayout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same branches as the coinLayout3 handler.
        coinLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdStatus.status.equals("1")) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(Em_One.this, R.color.colorPrimary)).build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Em_One.this, Uri.parse(Splash.adConfig.getUrl()));
                } else if (AdStatus.status.equals("0")) {
                    final Dialog dialog = new Dialog(Em_One.this, R.style.creativeDialogTheme);
                    dialog.setContentView(R.layout.dialogqurwcagamezop);
                    dialog.setCancelable(false);
                    LinearLayout linearLayout = dialog.findViewById(R.id.ad_view);
                    new NativeAdLoader(Em_One.this, linearLayout);
                    dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // The icons below follow one pattern: play the click animation on the icon, build an
        // intent for the destination, then pass it with this activity to InterstitialAdLoader.
        trendingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(trendingIcon);
                launchIntent = new Intent(Em_One.this, Screen_Selact.class);
                new InterstitialAdLoader(Em_One.this, launchIntent);
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(leftArrow);
                launchIntent = new Intent(Em_One.this, Em_Main.class);
                new InterstitialAdLoader(Em_One.this, launchIntent);
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(rightArrow);
                // Opens the same screen as walletIcon.
                launchIntent = new Intent(Em_One.this, Em_Wallet.class);
                new InterstitialAdLoader(Em_One.this, launchIntent);
            }
        });
        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(rateIcon);
                try {
                    // The market: scheme is tried first, with this app's own package id, so
                    // whichever page opens is this app's own listing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed, open the store page in a browser
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(videoIcon);
                Intent intent = new Intent(Em_One.this, ActivityFunnyTiktikHot.class);
                // This is the only launch here that adds extras: the string pairs catid=love and
                // where=status.
                intent.putExtra("catid", "love");
                intent.putExtra("where", "status");
                new InterstitialAdLoader(Em_One.this, intent);
            }
        });
        popularIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(popularIcon);
                launchIntent = new Intent(Em_One.this, MainActivity.class);
                new InterstitialAdLoader(Em_One.this, launchIntent);
            }
        });
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(walletIcon);
                Intent intent = new Intent(Em_One.this, Em_Wallet.class);
                new InterstitialAdLoader(Em_One.this, intent);
            }
        });
        inviteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(inviteIcon);
                Intent intent = new Intent(Em_One.this, Em_Invite.class);
                new InterstitialAdLoader(Em_One.this, intent);
            }
        });
        spinnerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(spinnerIcon);
                Intent intent = new Intent(Em_One.this, Em_LuckySpinner.class);
                new InterstitialAdLoader(Em_One.this, intent);
            }
        });
        scratchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(scratchIcon);
                Intent intent = new Intent(Em_One.this, Em_ScratchCard.class);
                new InterstitialAdLoader(Em_One.this, intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so its thread no longer posts text once the activity is gone; the null
        // check covers a destroy that no resume preceded.
        if (broadcastTimer != null) {
            broadcastTimer.cancel();
            broadcastTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requestCode is not checked, so every answered request is handled alike; a denial or
        // an empty result, as after a cancelled request, returns silently.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Reached only on a grant, so the logged code is PackageManager.PERMISSION_GRANTED, which
        // is 0.
        Log.v("OneAct", "Permission: " + permissions[0] + "was " + grantResults[0]);
    }

    @Override
    protected void onResume() {
        try {
            // The ticker of an earlier resume is stopped, so only one runs.
            if (broadcastTimer != null) {
                broadcastTimer.cancel();
            }
            // A fresh Timer is needed on each resume, because a cancelled Timer accepts no further
            // tasks.
            broadcastTimer = new Timer();
            // Periodically shows a random paid user's win in the broadcast line
            broadcastTask = new TimerTask() {
                public void run() {
                    // Picks an index from 0 to size-1, e.g. 0 to 4 for five users, and uses that
                    // same index for the name and the amount so both come from one entry.
                    int randValue = new Random().nextInt(payedUsers.size());
                    if (broadcastText != null && payedUsers != null) {
                        String text = payedUsers.get(randValue).getName() + " won " + payedUsers.get(randValue).getAmount() + " today";
                        showBroadcastText(text);
                    }
                }
            };
            // The first message appears 5 s after resume, then one every 10 s for as long as this
            // timer lives.
            broadcastTimer.schedule(broadcastTask, 5000, 10000);
        } catch (IllegalStateException e) {
        }
        // The balance is read again on each resume, so a change made on another screen shows on
        // return.
        toolbarPoints.setText(ActivityUtils.getCoins());
        super.onResume();
    }
}
