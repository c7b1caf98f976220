package com.google.firebase.p;

import android.content.Context;

final class g_2 implements com.google.firebase.components.ComponentFactory {
  private final String a;
  private final h_2.a b;

  private g_2(String name, h_2.a extractor) {
    this.a = name;
    this.b = extractor;
  }

  public static com.google.firebase.components.ComponentFactory b(String name, h_2.a extractor) {
    return new g_2(name, extractor);
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
      // The fixed name is paired with a value the extractor reads from Context when the component
      // is created.
      return f.a(a, b.a(container.get(Context.class)));
  }
}
