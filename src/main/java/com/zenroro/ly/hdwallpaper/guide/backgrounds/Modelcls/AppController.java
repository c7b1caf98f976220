package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_LuckySpinner;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Em_ScratchCard;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.PromoCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.PromoBanner;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ApiClient;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.PrefsManager;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The application. At start it opens the video preferences and fetches the promo banners; the
 * screens reach it through the static getters.
 */
public class AppController extends Application {

    private static AppController instance;
    /**
     * Set once the refill video ad has been shown, so the scratch screen stops asking for it.
     */
    public static boolean videoAdShown = false;
    private static CountDownTimer scratchTimer;
    private static CountDownTimer spinTimer;

    private final ArrayList<PromoBanner> promoBanners = new ArrayList<>();
    private final ArrayList<OnPromoLoadedListener> promoListeners = new ArrayList<>();

    public interface OnPromoLoadedListener {
        void onPromoLoaded();
    }

    public interface ReadyListener {
        void onReady();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsManager.factory.getInstance().init(this);
        ApiClient.factory.getInstance().getPromoBannerService().getPromoBanner().enqueue(new PromoCallback(this));
    }

    public static AppController getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public ArrayList<PromoBanner> getPromoBanners() {
        return promoBanners;
    }

    public ArrayList<OnPromoLoadedListener> getPromoListeners() {
        return promoListeners;
    }

    /**
     * The list the video header shows: the promo banners.
     */
    public ArrayList<PromoBanner> getItemList() {
        return promoBanners;
    }

    /**
     * Told once the promo banners have arrived, like the promo listeners.
     */
    public void setReadyListener(ReadyListener listener) {
        promoListeners.add(listener::onReady);
    }

    /**
     * The 30-second wait after a scratch. Each call stops a running wait, so start() begins anew.
     */
    public static CountDownTimer getScratchTimer() {
        if (scratchTimer == null) {
            scratchTimer = waitTimer(() -> Em_ScratchCard.timeLeftText);
        }
        scratchTimer.cancel();
        return scratchTimer;
    }

    /**
     * The 30-second wait after a spin; the spin button works again at "Time Left : 00".
     */
    public static CountDownTimer getSpinTimer() {
        if (spinTimer == null) {
            spinTimer = waitTimer(() -> Em_LuckySpinner.timeLeftText);
        }
        spinTimer.cancel();
        return spinTimer;
    }

    /**
     * A 30-second wait that writes "Time Left : NN" into the screen's current text view each second.
     */
    private static CountDownTimer waitTimer(Supplier<TextView> timeLeftText) {
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftText.get().setText(timeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeLeftText.get().setText(timeLeft(0));
            }
        };
    }

    private static String timeLeft(long millis) {
        return String.format(java.util.Locale.US, "Time Left : %02d", millis / 1000);
    }
}
