package com.zenroro.ly.hdwallpaper.guide.backgrounds.FirebaseMessages;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Declares no members, so every behaviour comes from FirebaseInstanceIdService.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {}
