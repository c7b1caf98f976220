/*
 * Builds d from the container's Context and the full set of registered e components; the private
 * constructor keeps getInstance's single instance the only one.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Stateless factory, so one shared instance serves every registration of d.
 */
final class HeartBeatInfoFactory implements ComponentFactory {
  private static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

  private HeartBeatInfoFactory() {}

  public static ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new d(container.get(Context.class), container.setOf(e.class));
  }
}
