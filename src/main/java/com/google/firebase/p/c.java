package com.google.firebase.p;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c implements i_2 {
  private final String registeredVersions;
  private final d registrar;

  c(Set<f> libraryVersions, d registrar) {
    // The string from the registered versions is built once here. The registrar's entries are re-read
    // on every call.
    this.registeredVersions = toUserAgent(libraryVersions);
    this.registrar = registrar;
  }

  public static com.google.firebase.components.Component<i_2> b() {
    com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(i_2.class);
    builder.add(Dependency.setOf(f.class));
    builder.factory(UserAgentFactory.getInstance());
    return builder.build();
  }

  private static String toUserAgent(Set<f> versions) {
    StringBuilder builder = new StringBuilder();

    Iterator<f> iterator = versions.iterator();
    while (iterator.hasNext()) {
      f version = iterator.next();
      // Each entry becomes "b/c", with single spaces between entries and none trailing, e.g. "x/1
      // y/2".
      builder.append(version.b()).append('/').append(version.c());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String a() {
    // Returning early when the registrar is empty avoids a trailing space.
    if (registrar.b().isEmpty()) {
      return registeredVersions;
    }

    return registeredVersions + ' ' + toUserAgent(registrar.b());
  }
}
