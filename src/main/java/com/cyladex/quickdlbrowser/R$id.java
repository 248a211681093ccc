/*
 * Holds view ids that findViewById matches against the ids declared in inflated layouts. The call
 * returns null when the hierarchy has no view with that id. Because the fields are not final they
 * cannot be switch case labels, so click handling keyed on them has to compare with if-else.
 */
package com.cyladex.quickdlbrowser;

public final class R$id {
    public static int advertiser_text_view = 2131230798;
    public static int bgBind = 2131230846;
    public static int bgGoogle = 2131230847;
    public static int bgYahoo = 2131230848;
    public static int body_text_view = 2131230901;
    /**
     * btnCancel, btnOK, cancelButton and okButton are four separate ids. Looking up one pair in a
     * layout that declares the other pair returns null.
     */
    public static int btnCancel = 2131230912;
    public static int btnOK = 2131230913;
    public static int cancelButton = 2131230924;
    public static int circleRingProgressStorage = 2131230938;
    public static int compose_view = 2131230952;
    public static int container = 2131230959;
    public static int containerNative = 2131230960;
    public static int cta_button = 2131230970;
    public static int editRename = 2131231015;
    public static int fragment_container = 2131231045;
    /**
     * These three ic_ ids share names with R$mipmap images but are view ids (2131231073 here
     * against 2131624038 for the same-named image). They find views, not pictures.
     */
    public static int ic_bing = 2131231072;
    public static int ic_google = 2131231073;
    public static int ic_yahool = 2131231074;
    public static int icon_image_view = 2131231078;
    public static int image = 2131231085;
    public static int imageVideoLogo = 2131231086;
    public static int img = 2131231089;
    public static int ivBattery = 2131231314;
    public static int ivClose = 2131231315;
    public static int ivLogo = 2131231316;
    public static int ivSearch = 2131231317;
    public static int ivStorage = 2131231318;
    public static int llBattery = 2131231344;
    public static int llSearch = 2131231345;
    public static int llStorage = 2131231346;
    public static int llTitle = 2131231347;
    public static int llcontaner = 2131231349;
    public static int lottieView = 2131231350;
    public static int media_view_container = 2131231567;
    public static int msgTextView = 2131231581;
    public static int okButton = 2131231635;
    public static int options_view = 2131231642;
    public static int photo_view = 2131231657;
    public static int progressBarLoad = 2131231665;
    /**
     * recycler_view here (2131231671) differs from R$layout.recycler_view (2131427682): this one
     * finds a view, while that one inflates a layout.
     */
    public static int recycler_view = 2131231671;
    public static int star_rating_view = 2131231758;
    public static int text_view = 2131231798;
    /**
     * titleTextView and title_text_view are distinct ids despite the similar names.
     */
    public static int titleTextView = 2131231809;
    public static int title_text_view = 2131231811;
    public static int tvBatteryUse = 2131231824;
    public static int tvBatteryUsePercent = 2131231825;
    public static int tvSecTitle = 2131231826;
    public static int tvState = 2131231827;
    public static int tvStorageUse = 2131231828;
    public static int tvStorageUsePercent = 2131231829;
    public static int tvTitle = 2131231830;
    public static int tvTitleStart = 2131231831;
    public static int tvcheck = 2131231834;
    public static int webview = 2131231852;
    public static int widget_textview = 2131231855;

    private R$id() {
    }
}
