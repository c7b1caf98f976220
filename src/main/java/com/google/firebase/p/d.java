package com.google.firebase.p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registrar of library versions that are not registered as components.
 */
public class d {
  private static final d a = new d();

  private final Set<f> b = new HashSet<>();

  d() {}

  public static d a() {
    return a;
  }

  /**
   * Registers one library version; c reads it on its next call.
   */
  public void c(String name, String version) {
    synchronized (b) {
      b.add(f.a(name, version));
    }
  }

  public Set<f> b() {
    synchronized (b) {
      return Collections.unmodifiableSet(new HashSet<>(b));
    }
  }
}
