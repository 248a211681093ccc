/*
 * Holds colour resource ids. Each int is a lookup key that Resources or ContextCompat.getColor
 * turns into an ARGB colour; it is not the colour itself. The fields are public static but not
 * final, so they are not compile-time constants. They cannot be switch case labels, and an
 * assignment anywhere would change what every later reader gets.
 */
package com.cyladex.quickdlbrowser;

public final class R$color {
    /**
     * A name that spells hex digits, like this one or c_2e2e2e, fixes nothing about the shade,
     * which comes from the resource the id points at. Passing the field straight to a setter such
     * as setTextColor would paint with the id's own bits instead.
     */
    public static int C979797 = 2131034112;
    public static int all_main_bg = 2131034140;
    public static int black = 2131034170;
    public static int c9c9c9 = 2131034183;
    public static int c_2e2e2e = 2131034184;
    public static int c_3fbdff = 2131034185;
    public static int c_a3a3a3 = 2131034186;
    public static int c_bfc2c9 = 2131034187;
    public static int c_cccccc = 2131034188;
    public static int c_ebebeb = 2131034189;
    public static int c_f4f4f4 = 2131034190;
    public static int c_f6f7fb = 2131034191;
    public static int c_fb943a = 2131034192;
    public static int c_grey = 2131034193;
    public static int c_orange = 2131034194;
    public static int c_status = 2131034195;
    public static int c_txt_black = 2131034196;
    public static int color_apps = 2131034203;
    public static int color_blue = 2131034204;
    public static int color_check = 2131034205;
    public static int color_cpu = 2131034206;
    public static int color_dfdfdf = 2131034207;
    public static int color_docs = 2131034208;
    public static int color_duplicate = 2131034209;
    public static int color_grey = 2131034210;
    public static int color_images = 2131034211;
    public static int color_music = 2131034212;
    public static int color_ok = 2131034213;
    public static int color_orange = 2131034214;
    public static int color_other = 2131034215;
    public static int color_reduant = 2131034216;
    public static int color_start_check = 2131034217;
    public static int color_videos = 2131034218;
    public static int color_yellow = 2131034219;
    public static int color_yellow_battery = 2131034220;
    public static int color_yellow_l = 2131034221;
    public static int common_bg = 2131034222;
    public static int main_yellow = 2131034617;
    /**
     * progressBgColor and progressColor here are colour ids. They differ from the attribute ids of
     * the same names in R$attr (2131034873 against 2130903981), so one cannot stand in for the
     * other.
     */
    public static int progressBgColor = 2131034873;
    public static int progressColor = 2131034874;
    public static int purple_200 = 2131034875;
    public static int purple_500 = 2131034876;
    public static int purple_700 = 2131034877;
    public static int teal_200 = 2131034890;
    public static int teal_700 = 2131034891;
    public static int transcolor = 2131034894;
    public static int white = 2131034912;

    /**
     * The private constructor blocks instances, since only the static ids are meant to be read.
     */
    private R$color() {
    }
}
