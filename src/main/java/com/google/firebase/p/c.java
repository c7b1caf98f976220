package com.google.firebase.p;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c implements i_2 {
  private final String a;
  private final d b_3;

  c(Set<f> heartBeatInfos, d heartBeatInfoStorage) {
    // The string from the registered infos is built once here. Storage entries are re-read on
    // every call.
    this.a = d(heartBeatInfos);
    this.b_3 = heartBeatInfoStorage;
  }

  public static com.google.firebase.components.Component<i_2> b() {
    com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(i_2.class);
    builder.add(Dependency.setOf(f.class));
    builder.factory(b.b());
    return builder.build();
  }

  private static String d(Set<f> infos) {
    StringBuilder builder = new StringBuilder();

    Iterator<f> iterator = infos.iterator();
    while (iterator.hasNext()) {
      f info = iterator.next();
      // Each entry becomes "b/c", with single spaces between entries and none trailing, e.g. "x/1
      // y/2".
      builder.append(info.b()).append('/').append(info.c());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String a() {
    // Returning early when storage is empty avoids a trailing space.
    if (b_3.b().isEmpty()) {
      return a;
    }

    return a + ' ' + d(b_3.b());
  }
}
