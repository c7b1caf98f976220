package com.zenroro.ly.hdwallpaper.guide.backgrounds.FirebaseMessages;

import com.google.firebase.iid.n_2;

/**
 * Declares no members, so every behaviour comes from n_2.
 */
public class MyFirebaseInstanceIDService extends n_2 {}
