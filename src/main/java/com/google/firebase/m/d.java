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
   * Named threads make the heartbeat executor easy to identify in thread dumps.
   */
  private static final ThreadFactory b_3 =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  private Provider<g_2> a_4;

  d(Context context, Set<e> set) {
    // Zero core threads and a 30-second keepalive let the single worker exit when idle. The
    // unbounded queue makes tasks wait rather than be rejected.
    this(
        new Lazy<>(() -> g_2.a(context)),
        set,
        new ThreadPoolExecutor(
            0 /* core threads */,
            1 /* max threads */,
            30 /* keepalive */,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            b_3));
  }

  d(Provider<g_2> heartBeatController, Set<e> set, Executor executor) {
    this.a_4 = heartBeatController;
  }

  public static Component<f> b() {
    Component.Builder builder = Component.builder(f.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(e.class));
    builder.factory(b.b());
    return builder.build();
  }

  @Override
  public a a(String heartBeatTag) {
    // One timestamp is read so that both checks judge the same instant.
    long interval = System.currentTimeMillis();
    boolean storable = a_4.get().d(heartBeatTag, interval);
    boolean loggingEnabled = a_4.get().c(interval);
    // Both flags set gives COMBINED; otherwise either flag alone picks GLOBAL or SDK.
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
