/*
 * Robolectric tests cover the Em_LuckySpinner wheel, and the file also holds the text and idle
 * helpers that other screen tests import. stopAt seeds the wheel's static Random so that a spin
 * lands where a test wants, and idle then advances the main looper through the spin and the
 * 30-second wait. The tests check points per slot, spin counters, the wait message, the free
 * scratch card every scratchBySpin spins, and the video refill.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Random;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {

    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
    }

    /** Seeds the wheel so that the pointer reads the given angle (1 to 360) when it stops. */
    private static void stopAt(int pointer) {
        // The pointer is converted to the number the wheel must draw; for example, pointer 100
        // gives 100, and pointer 345 gives floorMod(-145, 360) = 215.
        int draw = Math.floorMod(200 - pointer, 360);
        // Seeds are tried from 0 upward until a fresh Random's first nextInt(360) equals draw.
        // setSeed then puts the shared generator into that same state, which only works if the
        // spinner's next call on it is nextInt(360).
        long seed = 0;
        while (new Random(seed).nextInt(360) != draw) seed++;
        Em_LuckySpinner.random.setSeed(seed);
    }

    /**
     * Reads the text of the TextView with the given id on the current screen.
     */
    static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Advances the simulated main-looper clock, running every task posted within that time.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void spinAddsPrizeCountsSpinAndWaitsThirtySeconds() {
        AppDriver app = new AppDriver().start(Em_LuckySpinner.class);
        assertEquals("Spin Left : 10", text(app, "tvSpinLeft"));
        stopAt(100);
        app.tap("imgSpin");
        // Eight seconds cover the spin before the result is shown.
        idle(8);
        assertEquals("You got 4 points!", text(app, "tvDescription"));
        app.tap("btnOk");
        assertEquals("4", text(app, "tv_point_toolbar"));
        assertEquals("Spin Left : 9", text(app, "tvSpinLeft"));
        assertEquals("1", ActivityUtils.getSpinCount());
        // About 8 seconds have passed since the spin, so the countdown sits in the 10s or 20s.
        assertTrue(text(app, "tvTimeLeft").matches("Time Left : [12][0-9]"));

        app.tap("imgSpin");
        // A tap during the wait is refused with a dialog and, as the later check shows, uses up no
        // spin.
        assertEquals("Please wait until 30 seconds to finish.", ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        idle(30);
        assertEquals("Time Left : 00", text(app, "tvTimeLeft"));
        assertEquals("Spin Left : 9", text(app, "tvSpinLeft"));
    }

    @Test
    public void prizeFollowsThePointerSlotAndBelowTheFirstSlotIsOnePoint() {
        // A high scratchBySpin keeps the free-card result, which the last test shows opening
        // Em_ScratchCard, out of these six spins.
        ActivityUtils.saveValue("scratchBySpin", "100");
        AppDriver app = new AppDriver().start(Em_LuckySpinner.class);
        // Slots are 30 degrees wide starting at 15: 15 to 44 give 2, 45 to 74 give 3, and so on up
        // to 315 to 344, which give 12, while 345 to 360 and 1 to 14 give 1. Pointer 100 falls in
        // 75 to 104 and gives 4, as in the first test.
        int[][] pointerAndPoints = {{14, 1}, {15, 2}, {44, 2}, {45, 3}, {344, 12}, {345, 1}};
        for (int[] spin : pointerAndPoints) {
            int before = Integer.parseInt(ActivityUtils.getCoins());
            stopAt(spin[0]);
            app.tap("imgSpin");
            // 38 seconds cover the 8-second spin plus the 30-second wait, so the next tap is not
            // refused.
            idle(38);
            assertEquals("pointer at " + spin[0], before + spin[1], Integer.parseInt(ActivityUtils.getCoins()));
        }
    }

    @Test
    public void cardEverySoManySpinsAndOutOfSpinsOffersVideo() {
        ActivityUtils.saveValue("spin", "1");
        ActivityUtils.saveValue("scratchBySpin", "1");
        // Seeding before start works because random is a static field of Em_LuckySpinner.
        stopAt(100);
        AppDriver app = new AppDriver().start(Em_LuckySpinner.class).tap("imgSpin");
        idle(8);
        assertEquals("You got 4 points! and got 1 free scratch card.", text(app, "tvDescription"));
        app.tap("btnOk");
        assertTrue(app.activity() instanceof Em_ScratchCard);

        app.back();
        // The 30 seconds are waited out so that the next tap is not refused by the timer.
        idle(30);
        assertEquals("Spin Left : 0", text(app, "tvSpinLeft"));
        // With no spins left, the tap offers btnWatch, and watching refills the count to
        // spinValue.
        app.tap("imgSpin").tap("btnWatch");
        assertEquals("Spin Left : " + ActivityUtils.spinValue, text(app, "tvSpinLeft"));
    }
}
