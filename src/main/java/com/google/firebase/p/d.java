package com.google.firebase.p;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registrar of library versions that are not registered as components.
 */
public class d {
  private static final d INSTANCE = new d();

  private final Set<f> versions = new HashSet<>();

  d() {}

  public static d a() {
    return INSTANCE;
  }

  /**
   * Registers one library version; c reads it on its next call.
   */
  public void c(String name, String version) {
    synchronized (versions) {
      versions.add(f.a(name, version));
    }
  }

  public Set<f> b() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
