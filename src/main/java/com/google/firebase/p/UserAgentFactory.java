/*
 * Creates c from the container's set of all registered f components and the process-wide registrar
 * returned by d.a(), through one shared stateless instance.
 */
package com.google.firebase.p;

final class UserAgentFactory implements com.google.firebase.components.ComponentFactory {
  private static final UserAgentFactory INSTANCE = new UserAgentFactory();

  private UserAgentFactory() {}

  public static com.google.firebase.components.ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(com.google.firebase.components.ComponentContainer container) {
    // Collects every registered f; c joins them into one string.
    return new c(container.setOf(f.class), d.a());
  }
}
