/*
 * Runs a prize-wheel screen. A tap on the spin button works only when the static time-left label
 * reads zero and stored spins remain. It rotates the wheel image to a random angle, and when the
 * animation ends the landing angle is mapped to a prize slot worth 1 to 12 points. The payout adds
 * the points and stores the decremented spin and scratch-by-spin counters and the incremented spin
 * count through ActivityUtils. It then refreshes the labels, shows a scratch-card dialog or a
 * plain congratulation dialog, and starts the app's spin timer. Ad loaders fill the screen's ad
 * slots and run on button and dialog taps.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.NativeBannerAdLoader;

import java.util.Random;

public class Em_LuckySpinner extends AppCompatActivity {

    /**
     * Static, so every instance of the screen draws from one generator.
     */
    public static final Random random = new Random();
    /**
     * Slot i's label is parsed as its point value, so the order here fixes which angle band pays
     * what; the last entry, "01", is the band that wraps past 360.
     */
    private static final String[] prizeSlots = new String[]{"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"
    };

    public ImageView wheelImage;
    public ImageView spinButton;
    public LinearLayout inviteLayout;
    /**
     * Static, so it can be reached without a reference to this activity instance.
     */
    public static LinearLayout videoAdLayout;
    public TextView spinLeftText;
    /**
     * Static like videoAdLayout; the spin button compares its exact text to decide whether a spin
     * may start.
     */
    public static TextView timeLeftText;
    /**
     * Target angle of the last spin, 7000 to 7359 after any spin; only its remainder mod 360 is
     * used, as the next start angle and to find the landing slot.
     */
    public int currentAngle = 0;
    public int startAngle = 0;
    /**
     * True from the moment the spin animation starts until its payout has run.
     */
    public boolean spinning;
    public Activity activity;
    public Intent intent;

    // Each prize slot covers 30 degrees, starting at 15 degrees; returns null below the first slot.
    private String prizeForAngle(int angleInDegrees) {
        String prizeText = null;
        for (int slot = 0; slot < prizeSlots.length; slot++) {
            // For slot 3, the start is 7 * 15 = 105 and the end is 9 * 15 = 135, so angles 105 to
            // 134 give "05". The caller passes 1 to 360, so 360 lands in the last band (345 to
            // 374) and 1 to 14 match nothing.
            float slotStart = (slot * 2 + 1) * 15;
            float slotEnd = (slot * 2 + 3) * 15;
            if (angleInDegrees >= slotStart && angleInDegrees < slotEnd) {
                try {
                    prizeText = prizeSlots[slot];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return prizeText;
    }

    public void showScratchCardReward(String points) {
        try {
            ActivityUtils.playSound(R.raw.dialog);
            // The content root is given only as the layout parent so the dialog view's layout
            // params resolve; false keeps it unattached, since the dialog owns it.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_common, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.PopupDialog);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // Not cancelable, so the OK button is the only way out, and it always leads on to the
            // scratch card screen.
            dialog.setCancelable(false);
            dialog.show();
            TextView title = dialogView.findViewById(R.id.tvTitle);
            TextView message = dialogView.findViewById(R.id.tvDescription);
            TextView okButton = dialogView.findViewById(R.id.btnOk);
            title.setText("Congratulations");
            message.setText("You got " + points + " points! and got 1 free scratch card.");
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.playClickAnimation(okButton);
                    dialog.dismiss();
                    // Reuses the intent field rather than a local, so the field holds the last
                    // screen started from here.
                    intent = new Intent(activity, Em_ScratchCard.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(Activity activity, String title, String message) {
        try {
            ActivityUtils.playSound(R.raw.dialog);
            final Dialog dialog = new Dialog(this, R.style.custom_dialog_theme);
            dialog.setContentView(R.layout.layout_dialog_common);
            dialog.setCancelable(true);
            // The dialog layout carries its own ad_view slot, which is filled with a native ad
            // before the dialog is shown.
            LinearLayout layout = dialog.findViewById(R.id.ad_view);
            new NativeAdLoader(this, layout);
            dialog.show();
            TextView dialogTitle = dialog.findViewById(R.id.tvTitle);
            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            TextView okButton = dialog.findViewById(R.id.btnOk);
            dialogTitle.setText(title);
            tvDescription.setText(message);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.playClickAnimation(okButton);
                    // A null intent is passed, so this interstitial leads to no next screen; the
                    // dialog closes right after.
                    new InterstitialAdLoader(Em_LuckySpinner.this, null);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide-right animations mirror the slide-left ones used when screens are opened from
        // here.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__lucky_spinner);
        activity = this;

        ActivityUtils.setToolbarTitle(this, AppController.getInstance().getResources().getString(R.string.luckySpinner));

        LinearLayout linearLayout = findViewById(R.id.ad_view);
        new NativeBannerAdLoader(this, linearLayout);

        LinearLayout bannerLayout = findViewById(R.id.ad_view1);
        new BannerAdLoader(this, bannerLayout);

        wheelImage = findViewById(R.id.imgWheel);
        videoAdLayout = findViewById(R.id.llVideoAd);
        spinButton = findViewById(R.id.imgSpin);
        spinLeftText = findViewById(R.id.tvSpinLeft);
        timeLeftText = findViewById(R.id.tvTimeLeft);
        inviteLayout = findViewById(R.id.llInviteFriend);
        TextView videoAd = findViewById(R.id.tvVideoAd);
        ActivityUtils.startBlink(spinButton);
        spinLeftText.setText("Spin Left : " + ActivityUtils.getSpinLeft());
        // The label starts at exactly the text the spin check requires, so a freshly opened screen
        // allows a spin.
        timeLeftText.setText("Time Left : 00");

        videoAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InterstitialAdLoader(Em_LuckySpinner.this, null);
            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.playClickAnimation(inviteLayout);
                Intent intent = new Intent(activity, Em_Invite.class);
                // The Em_Invite intent is handed to the interstitial loader rather than started
                // here.
                new InterstitialAdLoader(Em_LuckySpinner.this, intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        spinLeftText.getBackground().setColorFilter(AppController.getInstance().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        spinLeftText.setTextColor(getResources().getColor(R.color.white));

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the wheel still turns is ignored, so one spin is paid out once.
                if (spinning) {
                    return;
                }
                // The pattern has no regex metacharacters, so this is an exact text match. Any
                // other label text falls through to the wait alert at the end.
                if (timeLeftText.getText().toString().matches("Time Left : 00")) {
                    // Spin counts are stored as strings; only the exact text "0" opens the
                    // out-of-spins dialog.
                    if (ActivityUtils.getSpinLeft().equals("0")) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_out_of_spin, activity.findViewById(android.R.id.content), false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                        Button watchButton = dialogView.findViewById(R.id.btnWatch);
                        Button laterButton = dialogView.findViewById(R.id.btnLetter);
                        watchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This stores ActivityUtils.spinValue as the spin count. The label is
                                // then re-read from storage so it shows the stored value.
                                ActivityUtils.saveValue("spin", ActivityUtils.spinValue);
                                String spinLeftCount = ActivityUtils.getSpinLeft();
                                spinLeftText.setText("Spin Left : " + spinLeftCount);
                                spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                                spinLeftText.setTextColor(getResources().getColor(R.color.white));
                                dialog.dismiss();
                            }
                        });
                        laterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // The wheel starts where the last spin left it, reduced mod 360, so it does
                    // not jump back to zero. setFillAfter below keeps it resting there between
                    // spins.
                    startAngle = currentAngle % 360;
                    // The target is always 7000 to 7359, so each spin turns forward at least 6641
                    // degrees. For example, nextInt returning 100 gives 7100, about 19.7 turns
                    // from a start of 0.
                    currentAngle = random.nextInt(360) + 7000;
                    // Pivots the wheel on its own centre.
                    RotateAnimation animation = new RotateAnimation(startAngle, currentAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // 7 seconds with a decelerating curve, so the wheel slows to a stop on the
                    // target angle.
                    animation.setDuration(7000);
                    animation.setFillAfter(true);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            spinning = true;
                            ActivityUtils.playSound(R.raw.spin_wheel);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Angles outside every slot give no prize text and fall back to 1 point.
                            int pointsEarned = 1;
                            try {
                                // For 7100, 7100 % 360 = 260 and 360 - 260 = 100, which falls in
                                // slot 2 (75 to 104), so "04" gives 4 points. The argument is
                                // always 1 to 360.
                                String result = prizeForAngle(360 - (currentAngle % 360));
                                pointsEarned = Integer.parseInt(result);
                            } catch (NumberFormatException e) {

                            }
                            int newSpinLeft = Integer.parseInt(ActivityUtils.getSpinLeft()) - 1;
                            int newScratchBySpin = Integer.parseInt(ActivityUtils.getScratchBySpin()) - 1;
                            int newSpinCount = Integer.parseInt(ActivityUtils.getSpinCount()) + 1;
                            ActivityUtils.addPoints(pointsEarned);
                            // Values are saved before they are read back, so the label and the
                            // zero checks below see the post-spin counts.
                            ActivityUtils.saveValue("spin", String.valueOf(newSpinLeft));
                            ActivityUtils.saveValue("scratchBySpin", String.valueOf(newScratchBySpin));
                            ActivityUtils.saveValue("spinCount", String.valueOf(newSpinCount));
                            ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.luckySpinner));
                            String shownSpinLeft = ActivityUtils.getSpinLeft();
                            spinLeftText.setText("Spin Left : " + shownSpinLeft);
                            // When the last spin is used, the label is tinted with color g1
                            // instead of red.
                            if (ActivityUtils.getSpinLeft().equals("0")) {
                                spinLeftText.getBackground().setColorFilter(getResources().getColor(R.color.g1), PorterDuff.Mode.SRC_ATOP);
                                spinLeftText.setTextColor(getResources().getColor(R.color.white));
                            }
                            // When the scratch-by-spin counter reaches "0", the scratch-card
                            // reward replaces the plain points dialog.
                            if (ActivityUtils.getScratchBySpin().equals("0")) {
                                showScratchCardReward(String.valueOf(pointsEarned));
                            } else {
                                showMessageDialog(activity, "Congratulations", "You got " + pointsEarned + " points!");
                            }
                            // Starts the app-wide spin timer after every paid-out spin.
                            AppController.getSpinTimer().start();
                            // Cleared last, so taps made while the payout runs are still ignored.
                            spinning = false;
                        }
                    });
                    wheelImage.startAnimation(animation);
                    return;
                }
                // Reached only when the time label does not read exactly "Time Left : 00".
                ActivityUtils.showAlert(activity, "Wait", "Please wait until 30 seconds to finish.");
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The toolbar title is set again after each resume.
        ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.luckySpinner));
    }

    @Override
    protected void onResume() {
        ActivityUtils.setToolbarTitle(activity, AppController.getInstance().getResources().getString(R.string.luckySpinner));
        super.onResume();
    }
}
