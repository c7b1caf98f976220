package com.google.firebase.p;

/**
 * Publishes the user-agent string made of the registered library versions.
 */
public interface i_2 {
  String a();
}
