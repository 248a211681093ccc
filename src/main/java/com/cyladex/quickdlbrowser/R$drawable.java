/*
 * Holds drawable resource ids, each turned into a Drawable by calls such as
 * ContextCompat.getDrawable.
 */
package com.cyladex.quickdlbrowser;

public final class R$drawable {
    public static int drable_bg_start = 2131165542;
    public static int ef_shape_blue_5 = 2131165543;
    public static int ef_shape_grey = 2131165544;
    public static int ef_shape_grey_22 = 2131165545;
    public static int ef_shape_yellow_22_b = 2131165546;
    public static int ef_shape_yellow_5 = 2131165547;
    public static int ef_shape_yellow_select = 2131165548;
    /**
     * ic_launcher here (2131165562) is a different id from R$mipmap.ic_launcher (2131624066),
     * because each belongs to its own resource kind.
     */
    public static int ic_launcher = 2131165562;
    public static int ic_launcher_background = 2131165563;
    public static int ic_launcher_round = 2131165564;
    /**
     * This is a drawable id, separate from the style id R$style.progressbar_drawable_purple
     * (2131887224).
     */
    public static int progress_drawable_dna_purple = 2131165801;
    public static int shape_bg_btn_cancel = 2131165802;
    public static int shape_btn_cancel = 2131165803;
    public static int shape_edite_rename_bg = 2131165804;
    public static int shape_white_dialog_bg10 = 2131165805;
    public static int shape_white_rect_20 = 2131165806;

    private R$drawable() {
    }
}
