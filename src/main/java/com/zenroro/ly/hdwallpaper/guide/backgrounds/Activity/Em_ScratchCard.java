/*
 * Runs the scratch-card reward screen. onCreate binds the views and ad slots and draws a random
 * reward of 1 to 20 into the points field. While the stored scratch count is not "0", it also puts
 * a ScratchCard surface over the mainreal layout. Scratching past the threshold spends one
 * scratch, adds the reward through ActivityUtils, raises the lifetime count and calls
 * updateScratchState, which either stacks a fresh surface or, at zero, shows the watch-video
 * prompt. The watch button refills the count from ActivityUtils.scratchValue and goes back through
 * updateScratchState. The points field links generatePoints to the listener, and every count is
 * kept as a string behind the ActivityUtils getters and saveValue.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.NativeBannerAdLoader;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

public class Em_ScratchCard extends AppCompatActivity {

    /**
     * Static, so each onCreate overwrites these with the views of the newest instance of this
     * screen.
     */
    public static Button watchButton;
    public static LinearLayout messageLayout;
    public static LinearLayout videoAdLayout;
    Activity activity;
    /**
     * Reward of the card now showing, from 1 to 20. Only generatePoints writes it; the scratch
     * listener and the congratulation text read it.
     */
    int points;
    TextView pointText, scratchLeftText;
    public static RelativeLayout mainLayout;
    Intent intent;
    LinearLayout inviteLayout;
    public static TextView messageText, timeLeftText;

    /**
     * Each call adds a new ScratchCard on top of the mainreal layout. Its listener hides that
     * surface once the reward is granted.
     */
    private void setupScratchView() {
        mainLayout = findViewById(R.id.mainreal);
        final ScratchCard scratchView = new ScratchCard(this);
        mainLayout.addView(scratchView);
        scratchView.setVisibility(View.VISIBLE);
        scratchView.setScratchDrawable(ContextCompat.getDrawable(this, R.drawable.ic_scratch_drawable));
        scratchView.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard view, float visiblePercent) {
                // reward is granted once more than 30% of the card has been scratched off
                if (visiblePercent > 0.3) {
                    // The spent card is hidden but stays a child of mainLayout, and later cards
                    // are added beside it as further children.
                    scratchView.setVisibility(View.GONE);
                    String scratchLeft = ActivityUtils.getScratchLeft();
                    // Counts are stored as decimal strings, so a stored "3" becomes 2 here. A
                    // value that is not a whole number makes parseInt throw NumberFormatException
                    // inside this callback.
                    int newScratchLeft = Integer.parseInt(scratchLeft) - 1;

                    String scratchCount = ActivityUtils.getScratchCount();
                    // Lifetime total of scratched cards, which the wallet screen shows; a stored
                    // "5" becomes 6.
                    int newScratchCount = Integer.parseInt(scratchCount) + 1;

                    // points still holds the reward drawn for this card, because the replacement
                    // draw below waits 2 s.
                    ActivityUtils.addPoints(points);
                    // Both values are saved before updateScratchState runs, because it re-reads
                    // the scratch count to choose between a new card and the video prompt.
                    ActivityUtils.saveValue("scratch", String.valueOf(newScratchLeft));
                    ActivityUtils.saveValue("scratchCount", String.valueOf(newScratchCount));
                    String shownScratchLeft = ActivityUtils.getScratchLeft();
                    scratchLeftText.setText("Scratch Left : " + shownScratchLeft);
                    ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.scratchCard));
                    updateScratchState();
                    showInfoDialog(activity, "Congratulations", "You got " + points + " points!");
                    // After 2000 ms a new reward is drawn into points and shown as the value of
                    // the next card.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String newPoints = generatePoints();
                            pointText.setText(newPoints + " Pt");
                        }
                    }, 2000);

                    // Starts the timer held by AppController after each granted scratch.
                    AppController.getScratchTimer().start();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, the reverse of the left slide used when Em_Invite is opened.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_em__scratch_card);
        activity = this;
        LinearLayout adLayout = findViewById(R.id.ad_view);
        // The two loaders fill the native-banner and banner placeholders of this layout.
        new NativeBannerAdLoader(this,adLayout);
        LinearLayout bannerLayout = findViewById(R.id.ad_view1);
        new BannerAdLoader(this,bannerLayout);
        ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.scratchCard));
        pointText = findViewById(R.id.tvPoint);
        watchButton = findViewById(R.id.btnWatch);
        messageLayout = findViewById(R.id.llMessage);
        messageText = findViewById(R.id.tvMessage);
        scratchLeftText = findViewById(R.id.tvScratchLeft);
        timeLeftText = findViewById(R.id.tvTimeLeft);
        videoAdLayout = findViewById(R.id.llVideoAd);
        inviteLayout = findViewById(R.id.llInviteFriend);
        TextView videoAdText = findViewById(R.id.tvVideoAd);
        // The card is added before the first reward is drawn, and only while scratches are left.
        // points is set on the next line, which runs before any touch can reach the surface.
        if (!ActivityUtils.getScratchLeft().equals("0")) {
            setupScratchView();
        }
        pointText.setText(generatePoints()+" Pt");
        scratchLeftText.setText("Scratch Left : "+ ActivityUtils.getScratchLeft());
        timeLeftText.setText("Time Left : 00");
        // With no scratches left, the prompt appears only while AppController.videoAdShown is
        // false. Otherwise only the red label is shown.
        if (ActivityUtils.getScratchLeft().equals("0")) {
            scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            scratchLeftText.setTextColor(getResources().getColor(R.color.white));
            if (!AppController.videoAdShown) {
                messageText.setText("Please watch video ad to get more scratch.");
                watchButton.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            scratchLeftText.setTextColor(getResources().getColor(R.color.white));
        }
        videoAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video row only animates and loads an interstitial; unlike watchButton it
                // leaves the scratch count unchanged.
                ActivityUtils.playClickAnimation(videoAdLayout);
                new InterstitialAdLoader(Em_ScratchCard.this, null);
            }
        });
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InterstitialAdLoader(Em_ScratchCard.this, null);
                // The stored count is refilled with ActivityUtils.scratchValue in the same click
                // that requests the interstitial. updateScratchState then adds a new card unless
                // that value is "0".
                ActivityUtils.saveValue("scratch", ActivityUtils.scratchValue);
                String shownScratchLeft = ActivityUtils.getScratchLeft();
                scratchLeftText.setText("Scratch Left : " + shownScratchLeft);
                updateScratchState();
                // Once the count is refilled, the prompt and button are hidden until the count
                // reaches zero again.
                watchButton.setVisibility(View.GONE);
                messageLayout.setVisibility(View.GONE);

            }
        });
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.playClickAnimation(inviteLayout);
                intent = new Intent(activity, Em_Invite.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Recolours the label and adds another scratch surface to mainLayout, or, with no scratches
     * left, asks for the video instead.
     */
    public void updateScratchState() {
        String scratchLeft = ActivityUtils.getScratchLeft();
        // onCreate tints the label red, but this switches it to the g1 colour after every scratch
        // or refill.
        scratchLeftText.getBackground().setColorFilter(getResources().getColor(R.color.g1), PorterDuff.Mode.SRC_ATOP);
        scratchLeftText.setTextColor(getResources().getColor(R.color.white));
        if (scratchLeft.equals("0")) {
            messageText.setText("Please watch video ad to get more scratch.");
            watchButton.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            return;
        }
        setupScratchView();
    }

    /**
     * Shows a dialog that cannot be cancelled and holds a native ad. Only OK closes it, and OK
     * also requests an interstitial. Any exception along the way is printed and swallowed, so the
     * points already saved by the listener are kept.
     */
    public void showInfoDialog(final Activity activity, String title, String message) {
        try {
            ActivityUtils.playSound(R.raw.dialog);
            // Passing the content view as parent with attachToRoot false lets the root's layout
            // params resolve without attaching it; the builder then owns the view.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_common, activity.findViewById(android.R.id.content), false);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            LinearLayout adLayout = view.findViewById(R.id.ad_view);
            new NativeAdLoader(this,adLayout);

            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDesc = view.findViewById(R.id.tvDescription);
            TextView btnOk = view.findViewById(R.id.btnOk);

            tvTitle.setText(title);
            tvDesc.setText(message);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.playClickAnimation(btnOk);
                    new InterstitialAdLoader(Em_ScratchCard.this, null);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nextInt(20) yields 0 to 19, so the reward runs from 1 (for 0) to 20 (for 19). Storing it in
     * points makes the amount the listener credits match the text shown.
     */
    public String generatePoints() {
        Random random = new Random();
        int newPoints = random.nextInt(20) + 1;
        points = newPoints;
        return String.valueOf(newPoints);
    }

    @Override
    protected void onResume() {
        // Restores the toolbar title on each return, for example after Em_Invite.
        ActivityUtils.setToolbarTitle(activity, getResources().getString(R.string.scratchCard));
        super.onResume();
    }
}
