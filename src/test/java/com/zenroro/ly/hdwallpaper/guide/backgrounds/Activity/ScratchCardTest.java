/*
 * Robolectric tests cover Em_ScratchCard, scratching a card with synthetic touch rows. Once enough
 * of the cover is cleared, the shown points go to the coin balance, the scratches-left count
 * drops, a scratch is counted and a 30-second wait starts. When no scratches are left the card
 * area is empty, and a watch-video button refills it. The counts live in ActivityUtils values, so
 * they carry over when the screen is restarted.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.idle;
import static com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.SpinnerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.AppDriver;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.ActivityUtils;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.myinnos.androidscratchcard.ScratchCard;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    @Before
    public void keys() {
        Splash.adConfig = new AdConfig(RuntimeEnvironment.getApplication());
        // This static flag is reset so that each test begins as if no video ad has been shown.
        AppController.videoAdShown = false;
    }

    /** Drags a finger once across the card at height y. */
    private static void scratchRow(View card, float y) {
        // One timestamp serves as both down time and event time for all three events. The swipe
        // starts at x 0 and ends at the card's right edge.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 0 : card.getWidth(), y, 0);
            card.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void scratchingPastThirtyPercentAddsTheShownPointsAndCounts() {
        AppDriver app = new AppDriver().start(Em_ScratchCard.class);
        // The label reads like "7 Pt", and the number is kept to compare with the reward.
        int points = Integer.parseInt(text(app, "tvPoint").replace(" Pt", ""));
        assertTrue(points >= 1 && points <= 20);
        assertEquals("Scratch Left : 10", text(app, "tvScratchLeft"));
        ViewGroup card = (ViewGroup) app.view("mainreal");
        // The last child is drawn on top, so it is the scratchable cover.
        View cover = card.getChildAt(card.getChildCount() - 1);
        // The row spacing unit is 16 dp in pixels, for example 32 px at density 2.
        float brush = 16 * cover.getResources().getDisplayMetrics().density;

        // Two rows, at 1 and 3 units, are not yet enough for a reward, so no dialog appears and
        // coins stay at 0.
        scratchRow(cover, brush);
        scratchRow(cover, 3 * brush);
        assertNull(app.dialog());
        assertEquals("0", ActivityUtils.getCoins());

        // The third row, at 5 units, crosses the threshold the test name gives as thirty percent.
        // The reward, the counters and the hidden cover all follow at once.
        scratchRow(cover, 5 * brush);
        assertEquals("You got " + points + " points!", text(app, "tvDescription"));
        assertEquals(String.valueOf(points), ActivityUtils.getCoins());
        assertEquals("Scratch Left : 9", text(app, "tvScratchLeft"));
        assertEquals("1", ActivityUtils.getScratchCount());
        assertEquals(View.GONE, cover.getVisibility());
        idle(1);
        // One second into the 30-second wait, the pattern accepts any value from 20 to 29.
        assertTrue(text(app, "tvTimeLeft").matches("Time Left : 2[0-9]"));
        // After 30 more seconds the countdown has reached 00.
        idle(30);
        assertEquals("Time Left : 00", text(app, "tvTimeLeft"));
    }

    /** The scratchable cards that show on the card area. */
    private static int cards(AppDriver app) {
        ViewGroup card = (ViewGroup) app.view("mainreal");
        int shown = 0;
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof ScratchCard && card.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void noScratchLeftAsksForVideoThatRefills() {
        // One scratch is left, so the same three rows as in the first test use it up.
        ActivityUtils.saveValue("scratch", "1");
        AppDriver app = new AppDriver().start(Em_ScratchCard.class);
        ViewGroup card = (ViewGroup) app.view("mainreal");
        View cover = card.getChildAt(card.getChildCount() - 1);
        float brush = 16 * cover.getResources().getDisplayMetrics().density;
        for (int row = 1; row <= 5; row += 2) scratchRow(cover, row * brush);
        assertEquals("Scratch Left : 0", text(app, "tvScratchLeft"));
        assertEquals(0, cards(app));
        assertEquals("Please watch video ad to get more scratch.", text(app, "tvMessage"));

        // Restarting the screen shows that the empty state carries over into a new activity.
        app.start(Em_ScratchCard.class);
        assertEquals(0, cards(app));
        assertEquals("Please watch video ad to get more scratch.", text(app, "tvMessage"));
        // The watch button refills scratches to ActivityUtils.scratchValue, shows one card and
        // hides the message.
        app.tap("btnWatch");
        assertEquals(1, cards(app));
        assertEquals("Scratch Left : " + ActivityUtils.scratchValue, text(app, "tvScratchLeft"));
        assertEquals(View.GONE, app.view("llMessage").getVisibility());
    }
}
