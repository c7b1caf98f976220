package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Stateless factory, so one shared instance serves every registration of d.
 */
final class b implements ComponentFactory {
  private static final b a = new b();

  private b() {}

  public static ComponentFactory b() {
    return a;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new d(container.get(Context.class), container.setOf(e.class));
  }
}
