/*
 * Has no fields: each of its eleven setters accepts a String and returns without storing or using
 * it, so calling them changes no state.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model;

public final class ValueSink {
    public final void setValue1(String value) {
    }

    public final void setValue10(String value) {
    }

    public final void setValue11(String value) {
    }

    public final void setValue2(String value) {
    }

    public final void setValue3(String value) {
    }

    public final void setValue4(String value) {
    }

    public final void setValue5(String value) {
    }

    public final void setValue6(String value) {
    }

    public final void setValue7(String value) {
    }

    public final void setValue8(String value) {
    }

    public final void setValue9(String value) {
    }
}
