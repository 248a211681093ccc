/*
 * Holds style and theme ids applied through calls such as setTheme.
 */
package com.cyladex.quickdlbrowser;

public final class R$style {
    public static int MaterialDialog = 2131886393;
    /**
     * ThemeSplash's id is above Theme_Easyfilelocal's, so the values here do not follow field
     * order.
     */
    public static int ThemeSplash = 2131886816;
    public static int Theme_Easyfilelocal = 2131886628;
    public static int dialogWindowAnim = 2131887217;
    public static int progressbar_drawable_purple = 2131887224;

    private R$style() {
    }
}
