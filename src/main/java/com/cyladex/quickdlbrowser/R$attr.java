/*
 * Holds the two attribute ids that R$styleable.QBCircleRingProgressStyle also lists.
 */
package com.cyladex.quickdlbrowser;

public final class R$attr {
    public static int progressBgColor = 2130903981;
    public static int progressColor = 2130903982;

    private R$attr() {
    }
}
