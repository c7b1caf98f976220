/*
 * Decides, for each request tag, which heartbeat a request should carry. It asks a lazily created
 * HeartBeatStorage whether an SDK heartbeat and a global heartbeat are due at the current time.
 * b() registers the class as an f component that needs a Context and a set of e.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {
  /**
   * Gives every thread of the pool built below a fixed name.
   */
  private static final ThreadFactory THREAD_FACTORY =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private Provider<HeartBeatStorage> storage;

  d(Context context, Set<e> set) {
    // Storage is opened on the first get(), not here. With zero core threads and an unbounded
    // queue, the pool runs at most one task at a time, and an idle thread ends after 30 seconds.
    this(
        new Lazy<>(() -> HeartBeatStorage.of(context)),
        set,
        new ThreadPoolExecutor(
            0 /* core threads */,
            1 /* max threads */,
            30 /* keepalive */,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            THREAD_FACTORY));
  }

  d(Provider<HeartBeatStorage> storage, Set<e> set, Executor executor) {
    this.storage = storage;
  }

  public static Component<f> b() {
    Component.Builder builder = Component.builder(f.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(e.class));
    builder.factory(HeartBeatInfoFactory.getInstance());
    return builder.build();
  }

  @Override
  public a a(String heartBeatTag) {
    long now = System.currentTimeMillis();
    // Both checks use the same timestamp, so they judge the same moment.
    boolean storable = storage.get().shouldSendSdkHeartBeat(heartBeatTag, now);
    boolean loggingEnabled = storage.get().shouldSendGlobalHeartBeat(now);
    // If both heartbeats are due, the result is COMBINED. If only the global one is due, it is
    // GLOBAL; if only the SDK one is due, it is SDK; if neither is due, it is NONE.
    if (storable && loggingEnabled) {
      return a.COMBINED;
    } else if (loggingEnabled) {
      return a.GLOBAL;
    } else if (storable) {
      return a.SDK;
    }
    return a.NONE;
  }
}
