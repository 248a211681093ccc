/*
 * Holds the one animation resource id that animation-loading calls read.
 */
package com.cyladex.quickdlbrowser;

public final class R$anim {
    public static int fade_out = 2130771998;

    private R$anim() {
    }
}
