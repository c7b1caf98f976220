/*
 * Offers two ways to add an f, a library name with its version, to the set of f. a() registers a
 * fixed version string directly. b() computes the version later from the Context, through an
 * a<Context> extractor run by LibraryVersionFactory.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h_2 {

  public interface a<T> {
    String a(T t);
  }

  public static com.google.firebase.components.Component<?> a(String libraryName, String version) {
    return com.google.firebase.components.Component.intoSet(f.a(libraryName, version), f.class);
  }

  public static com.google.firebase.components.Component<?> b(String libraryName, a<Context> valueExtractor) {
    com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.intoSetBuilder(f.class);
    // The Context dependency must be declared so the factory can fetch it from the container.
    builder.add(Dependency.required(Context.class));
    builder.factory(LibraryVersionFactory.of(libraryName, valueExtractor));
    return builder.build();
  }
}
