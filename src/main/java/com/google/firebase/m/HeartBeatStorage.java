package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat store for a Context: keeps, in shared preferences, when each tag's heartbeat and the
 * global heartbeat were last sent. Each is due again once a day has passed.
 */
class HeartBeatStorage {
  private static final String PREFERENCES_NAME = "heartbeat";
  private static final String GLOBAL_KEY = "global";
  private static final String SDK_KEY_PREFIX = "sdk:";
  private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final SharedPreferences preferences;

  private HeartBeatStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  static HeartBeatStorage of(Context context) {
    return new HeartBeatStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
  }

  /** True when the heartbeat of this tag is due at the given time; it is then recorded as sent. */
  boolean shouldSendSdkHeartBeat(String heartBeatTag, long time) {
    return shouldSend(SDK_KEY_PREFIX + heartBeatTag, time);
  }

  /** True when the global heartbeat is due at the given time; it is then recorded as sent. */
  boolean shouldSendGlobalHeartBeat(long time) {
    return shouldSend(GLOBAL_KEY, time);
  }

  private boolean shouldSend(String key, long time) {
    synchronized (HeartBeatStorage.class) {
      if (preferences.contains(key) && time - preferences.getLong(key, 0) < ONE_DAY_MILLIS) {
        return false;
      }
      preferences.edit().putLong(key, time).apply();
      return true;
    }
  }
}
