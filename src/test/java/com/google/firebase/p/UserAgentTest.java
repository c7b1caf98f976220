/*
 * Checks how the user-agent string is built: entries given directly come first as name/version
 * pairs joined by single spaces, and versions passed to c on a d follow them.
 */
package com.google.firebase.p;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

  @Test
  public void runtimeJoinsRegisteredAndRegistrarVersions() {
    Context context = ApplicationProvider.getApplicationContext();
    d.a().c("registrar-lib", "3.0");
    ComponentRuntime runtime =
        new ComponentRuntime(
            Runnable::run,
            Collections.emptyList(),
            Component.of(context, Context.class),
            h_2.a("fixed-lib", "1.2"),
            h_2.b("app", Context::getPackageName),
            c.b());

    String userAgent = runtime.get(i_2.class).a();

    // Splitting on spaces gives one token per name/version pair: the two fixed entries come first,
    // and the registrar-added one is third.
    String[] parts = userAgent.split(" ");
    assertEquals("registrar-lib/3.0", parts[2]);
    // The first two tokens are compared as a set, so their order is not checked.
    assertEquals(
        new HashSet<>(Arrays.asList("fixed-lib/1.2", "app/" + context.getPackageName())),
        new HashSet<>(Arrays.asList(parts[0], parts[1])));
  }

  @Test
  public void withoutRegistrarVersionsHasNoTrailingSpace() {
    c publisher = new c(Collections.singleton(f.a("a", "1")), new d());

    // With one entry and an empty registrar, the result is exactly "a/1", with no trailing space.
    assertEquals("a/1", publisher.a());
  }

  @Test
  public void registrarVersionsFollowTheRegisteredOnes() {
    d registrar = new d();
    registrar.c("b", "2");
    c publisher = new c(Collections.singleton(f.a("a", "1")), registrar);

    assertEquals("a/1 b/2", publisher.a());
  }
}
