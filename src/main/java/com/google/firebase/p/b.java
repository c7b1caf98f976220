package com.google.firebase.p;

final class b implements com.google.firebase.components.h_2 {
  private static final b a = new b();

  private b() {}

  public static com.google.firebase.components.h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e container) {
    // Collects every registered f; c joins them into one string.
    return new c(container.b(f.class), d.a());
  }
}
