/*
 * Builds an f entry when the container creates the component. It takes the Context from the
 * container and passes it to the extractor to get a version string. It then pairs that string with
 * the fixed library name.
 */
package com.google.firebase.p;

import android.content.Context;

final class LibraryVersionFactory implements com.google.firebase.components.ComponentFactory {
  private final String name;
  private final h_2.a extractor;

  private LibraryVersionFactory(String name, h_2.a extractor) {
    this.name = name;
    this.extractor = extractor;
  }

  public static com.google.firebase.components.ComponentFactory of(String name, h_2.a extractor) {
    return new LibraryVersionFactory(name, extractor);
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
      return f.a(name, extractor.a(container.get(Context.class)));
  }
}
