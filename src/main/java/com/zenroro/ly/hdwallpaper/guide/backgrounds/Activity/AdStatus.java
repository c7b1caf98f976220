/*
 * Process-wide status string, starting at "0", that Splash overwrites from the server.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

public class AdStatus {
    public static String status = "0";
}
