package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {

  public interface a<T> {
    String a(T t);
  }

  /**
   * Registers a fixed name/version pair as a ready-made f.
   */
  public static com.google.firebase.components.d<?> a(String libraryName, String version) {
    return com.google.firebase.components.d.g(f.a(libraryName, version), f.class);
  }

  /**
   * The value is computed later from Context, so the component declares Context as a dependency.
   */
  public static com.google.firebase.components.d<?> b(String libraryName, a<Context> valueExtractor) {
    com.google.firebase.components.d.b builder = com.google.firebase.components.d.h(f.class);
    builder.b(q.i(Context.class));
    builder.f(g_2.b(libraryName, valueExtractor));
    return builder.d();
  }
}
