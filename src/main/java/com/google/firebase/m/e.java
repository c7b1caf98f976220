package com.google.firebase.m;

/**
 * A heartbeat consumer: a library registers one into the set that d is built from.
 */
public interface e {}
