/*
 * Full-screen dialog that shows a randomly chosen promo image from AdRegistry.items and opens the
 * configured promo URL when the image is tapped. The constructor picks the index into the static
 * adIndex and builds both animation sets. onCreate inflates and wires the views, and onStart plays
 * the show animation when autoDismiss is set. dismiss() plays the hide animation in that case, and
 * the hide listener performs the real Dialog dismiss once it ends. Back press and image tap start
 * InterstitialAdLoader.pendingIntent and clear it, while the close button is handed to the
 * CloseListener.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.util.Random;

public class FullScreenAdDialog extends Dialog {

    public static int adIndex;
    NativeAdLayout nativeAdLayout;
    ImageView closeButton;
    private CloseListener closeListener;
    /**
     * When true, the dialog animates in on start and out on dismiss; when false, dismiss closes at
     * once.
     */
    private boolean autoDismiss;
    /**
     * The window's content frame, looked up after setContentView. Both animations run on it, so it
     * is null until onCreate.
     */
    private View contentView;
    public Context context;
    private Random random;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;


    public FullScreenAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.random = new Random();
        // Picks an index from 0 to size-1, so with 5 items it is 0 to 4. Items must be non-empty,
        // since nextInt needs a positive bound.
        adIndex = random.nextInt(AdRegistry.items.size());

        initAnimations();
    }

    private void initAnimations() {
        showAnimation = createShowAnimation(getContext());
        hideAnimation = createHideAnimation(getContext());
    }

    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            // If starting the animation throws, for example because contentView is still null
            // before onCreate, the dialog closes without animating.
            try {
                contentView.startAnimation(hideAnimation);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public FullScreenAdDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public FullScreenAdDialog setDismissListener(DismissListener listener) {
        return this;
    }

    public FullScreenAdDialog setCloseListener(CloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    @Override
    public void onBackPressed() {
        dismissDialog();

        // After the plain close, the queued screen opens once. The shared intent is then cleared
        // so no other path starts it again.
        if (InterstitialAdLoader.pendingIntent != null) {
            getContext().startActivity(InterstitialAdLoader.pendingIntent);
            InterstitialAdLoader.pendingIntent = null;
        }
    }


    /**
     * Calls Dialog.dismiss directly, bypassing the overridden dismiss so the hide animation does
     * not start again.
     */
    private void dismissDialog() {
        super.dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // setupViews must run first, because it assigns the closeButton that setupClickListeners
        // attaches to.
        setupViews();
        setupClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every show, so the entry animation replays each time the dialog appears.
        startShowAnimation(autoDismiss);
    }

    private void setupViews() {
        View view = View.inflate(getContext(), R.layout.interstitial_d01, null);
        setContentView(view);

        setupAnimationListener();

        // The animations target the window's content frame rather than the inflated view, so all
        // dialog content fades and scales together.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        closeButton = view.findViewById(R.id.ImgClose);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        FrameLayout nativeAdsInterstitalLayout = view.findViewById(R.id.NativeAdsInterstitalLayout);

        // Load the ad
        loadNativeAd(context, nativeAdLayout, nativeAdsInterstitalLayout);
    }

    private void setupAnimationListener() {
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted rather than called inline, so the dialog closes after the animation
                // callback has returned.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }
        });
    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });


        setupAnimationListener();
    }

    private void startShowAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Hides the SDK container and puts an inflated layout into the other container, with its image
     * showing AdRegistry.items[adIndex]. Any exception is printed, and the dialog then stays
     * without the image. Examples are a context that is not an Activity (from the cast) or an
     * index out of range.
     */
    public void loadNativeAd(Context context, NativeAdLayout nativeAdLayout, ViewGroup nativeAdsInterstitalLayout) {
        try {
            nativeAdLayout.setVisibility(View.GONE);
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            View nativeadContainer = layoutInflater.inflate(R.layout.sdk_full_screen_ads, null);
            ImageView imageView = nativeadContainer.findViewById(R.id.native_ad_media);

            Glide.with(context)
                    .load(AdRegistry.items.get(adIndex).getImageUrl())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    CustomTabsIntent customTabIntent = builder.build();
                    Intent intent = customTabIntent.intent;
                    intent.setPackage("com.android.chrome");
                    // The pending screen opens first, so it is there when the user comes back from
                    // the promo page.
                    if (InterstitialAdLoader.pendingIntent != null) {
                        getContext().startActivity(InterstitialAdLoader.pendingIntent);
                        InterstitialAdLoader.pendingIntent = null;
                    }
                    customTabIntent.launchUrl(context, Uri.parse(Splash.adConfig.getPromoUrl()));
                    // Closes through Dialog.dismiss, so no hide animation runs when the promo is
                    // opened.
                    FullScreenAdDialog.super.dismiss();
                }
            });
            nativeAdsInterstitalLayout.setVisibility(View.VISIBLE);
            // Cleared before adding, so the container holds a single copy of the layout.
            nativeAdsInterstitalLayout.removeAllViews();
            nativeAdsInterstitalLayout.addView(nativeadContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss call, including the close listener's, takes the animated path when
        // autoDismiss is true.
        dismissWithAnimation(autoDismiss);
    }

    public interface DismissListener {
    }

    /**
     * Invoked by the close button. The dialog does not close itself there, so the listener must
     * call dismiss.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Timed as a fade over 0-90 ms and a scale from 0.8 to 1.05 over 0-135 ms. A second scale,
     * from 1.05 to 0.95, runs over 135-240 ms, and a third, from 0.95 to 1.0, over 240-300 ms.
     * Each scales about the view centre.
     */
    public AnimationSet createShowAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(90);

        ScaleAnimation scaleUp = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(135);

        ScaleAnimation scaleBounce = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleBounce.setDuration(105);
        scaleBounce.setStartOffset(135);

        ScaleAnimation scaleSettle = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleSettle.setDuration(60);
        scaleSettle.setStartOffset(240);

        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleBounce);
        animationSet.addAnimation(scaleSettle);

        return animationSet;
    }

    /**
     * A 150 ms exit that fades to transparent while shrinking to 60% about the centre. Its end
     * triggers the real dismiss through setupAnimationListener.
     */
    public AnimationSet createHideAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(150);

        ScaleAnimation scaleOut = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleOut.setDuration(150);

        animationSet.addAnimation(fadeOut);
        animationSet.addAnimation(scaleOut);

        return animationSet;
    }

}
