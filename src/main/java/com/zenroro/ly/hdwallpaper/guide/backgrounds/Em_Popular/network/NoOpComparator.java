/*
 * Comparator that reports every pair as equal; the shared INSTANCE serves any element type.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network;

import java.util.Comparator;

public final class NoOpComparator<T> implements Comparator<T> {

    public static final NoOpComparator INSTANCE = new NoOpComparator();

    @Override
    public int compare(T o1, T o2) {
        return 0;
    }
}
