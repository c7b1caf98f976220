package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.h_2;

/**
 * Stateless factory, so one shared instance serves every registration of d.
 */
final class b implements h_2 {
  private static final b a = new b();

  private b() {}

  public static h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e container) {
    return new d(container.a(Context.class), container.b(e.class));
  }
}
