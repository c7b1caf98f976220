/*
 * Robolectric tests of heartbeat reporting. They check what a() returns on f and d over repeated
 * calls, and when HeartBeatStorage reports an SDK or the global heartbeat as due.
 */
package com.google.firebase.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
  /**
   * One day in milliseconds: 86,400,000.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final Context context = ApplicationProvider.getApplicationContext();

  @Test
  public void runtimeGivesCombinedThenNoneWithinTheDay() {
    ComponentRuntime runtime =
        new ComponentRuntime(
            Runnable::run, Collections.emptyList(), Component.of(context, Context.class), d.b());
    f heartBeatInfo = runtime.get(f.class);

    assertEquals(f.a.COMBINED, heartBeatInfo.a("fire-app"));
    // The same tag asked twice gives COMBINED first, then NONE.
    assertEquals(f.a.NONE, heartBeatInfo.a("fire-app"));
  }

  @Test
  public void eachKindFollowsWhatIsDue() {
    d heartBeatInfo = new d(context, Collections.emptySet());

    assertEquals(f.a.COMBINED, heartBeatInfo.a("first"));
    assertEquals(f.a.SDK, heartBeatInfo.a("second"));
    assertEquals(f.a.NONE, heartBeatInfo.a("second"));
  }

  @Test
  public void globalWhenOnlyTheGlobalHeartBeatIsDue() {
    // Recording an SDK send for "sent" first leaves only the global beat due, so GLOBAL is
    // expected.
    HeartBeatStorage.of(context).shouldSendSdkHeartBeat("sent", System.currentTimeMillis());

    assertEquals(f.a.GLOBAL, new d(context, Collections.emptySet()).a("sent"));
  }

  @Test
  public void storeIsDueOnceADay() {
    HeartBeatStorage store = HeartBeatStorage.of(context);
    long now = 1_000_000_000L;

    assertTrue(store.shouldSendSdkHeartBeat("tag", now));
    // With now = 1,000,000,000, asking again at now + 86,399,999 ms is too early, while exactly
    // now + 86,400,000 is due again, so the one-day boundary is inclusive.
    assertFalse(store.shouldSendSdkHeartBeat("tag", now + DAY - 1));
    assertTrue(store.shouldSendSdkHeartBeat("tag", now + DAY));
    assertTrue(store.shouldSendGlobalHeartBeat(now));
    // The global beat, granted at now, is refused a minute later.
    assertFalse(store.shouldSendGlobalHeartBeat(now + 60_000));
  }
}
