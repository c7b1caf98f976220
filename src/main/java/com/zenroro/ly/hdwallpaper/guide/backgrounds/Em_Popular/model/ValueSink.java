package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

/**
 * Every setter discards its argument, so nothing passed in is stored or readable later.
 */
public final class ValueSink {
    public final void setValue1(String str) {
    }

    public final void setValue10(String str) {
    }

    public final void setValue11(String str) {
    }

    public final void setValue2(String str) {
    }

    public final void setValue3(String str) {
    }

    public final void setValue4(String str) {
    }

    public final void setValue5(String str) {
    }

    public final void setValue6(String str) {
    }

    public final void setValue7(String str) {
    }

    public final void setValue8(String str) {
    }

    public final void setValue9(String str) {
    }
}
