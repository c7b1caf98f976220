/*
 * Delivers scanned items, or a message with a connection-error flag when none exist.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import java.util.ArrayList;

public interface ScanCallback<T> {
     void onLoaded(ArrayList<T> itemList);
     void onEmpty(String message, boolean connectionError);
}
