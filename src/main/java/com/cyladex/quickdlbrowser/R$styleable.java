/*
 * Holds the attribute array and indices for reading QBCircleRingProgressStyle values from a
 * TypedArray.
 */
package com.cyladex.quickdlbrowser;

public final class R$styleable {
    public static int[] QBCircleRingProgressStyle = {2130903981, 2130903982};
    /**
     * The indices match array positions: QBCircleRingProgressStyle[1] is 2130903982, which is
     * R$attr.progressColor.
     */
    public static int QBCircleRingProgressStyle_progressBgColor = 0;
    public static int QBCircleRingProgressStyle_progressColor = 1;

    private R$styleable() {
    }
}
