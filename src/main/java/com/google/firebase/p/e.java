package com.google.firebase.p;

public final class e {
  /**
   * Returns null instead of throwing when the Kotlin runtime is missing from the classpath.
   */
  public static String a() {
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ignored) {
      // Kotlin runtime is not on the classpath
      return null;
    }
  }
}
