/*
 * Reports a list result: the loaded items, or an error message.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import java.util.ArrayList;

public interface ListCallback<T> {
    void onError(String errorMessage);
    void onSuccess(ArrayList<T> itemList);
}
