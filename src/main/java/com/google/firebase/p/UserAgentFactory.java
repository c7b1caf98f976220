package com.google.firebase.p;

final class b implements com.google.firebase.components.ComponentFactory {
  private static final b a = new b();

  private b() {}

  public static com.google.firebase.components.ComponentFactory b() {
    return a;
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
    // Collects every registered f; c joins them into one string.
    return new c(container.setOf(f.class), d.a());
  }
}
