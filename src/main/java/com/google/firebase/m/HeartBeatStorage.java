package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat store for a Context: keeps, in shared preferences, when each tag's heartbeat and the
 * global heartbeat were last sent. Each is due again once a day has passed.
 */
class g_2 {
  private static final String PREFERENCES_NAME = "heartbeat";
  private static final String GLOBAL_KEY = "global";
  private static final String SDK_KEY_PREFIX = "sdk:";
  private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final SharedPreferences a;

  private g_2(SharedPreferences preferences) {
    this.a = preferences;
  }

  static g_2 a(Context context) {
    return new g_2(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
  }

  /** True when the heartbeat of this tag is due at the given time; it is then recorded as sent. */
  boolean d(String heartBeatTag, long time) {
    return b(SDK_KEY_PREFIX + heartBeatTag, time);
  }

  /** True when the global heartbeat is due at the given time; it is then recorded as sent. */
  boolean c(long time) {
    return b(GLOBAL_KEY, time);
  }

  private boolean b(String key, long time) {
    synchronized (g_2.class) {
      if (a.contains(key) && time - a.getLong(key, 0) < ONE_DAY_MILLIS) {
        return false;
      }
      a.edit().putLong(key, time).apply();
      return true;
    }
  }
}
