/*
 * Reports a single result: the item on success, or an error message.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

public interface ItemCallback<T> {
     void onSuccess(T item);
     void onError(String errorMessage);
}
