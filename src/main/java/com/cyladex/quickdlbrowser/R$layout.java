/*
 * Holds layout resource ids that setContentView or LayoutInflater.inflate use to build view trees.
 */
package com.cyladex.quickdlbrowser;

public final class R$layout {
    public static int activity_image_view = 2131427356;
    public static int activity_splashs = 2131427357;
    public static int dialog_pms = 2131427535;
    public static int dialog_search_eng = 2131427536;
    public static int layout_dialog_battery = 2131427539;
    public static int layout_dialog_lottie = 2131427540;
    public static int layout_dialog_rename = 2131427541;
    public static int layout_dialog_tips = 2131427542;
    public static int layout_download_show_big = 2131427543;
    public static int layout_download_show_small = 2131427544;
    public static int layout_nativ_view_ad = 2131427545;
    public static int layout_native_ad = 2131427546;
    public static int layout_preview = 2131427547;
    public static int layout_preview_black = 2131427548;
    public static int layout_push_notify_big = 2131427549;
    public static int layout_push_notify_small = 2131427550;
    /**
     * The search status-bar pair is not named symmetrically (layout_search_status_bar_small
     * against layout_status_bar_search_big). Swapping the size suffix of one name does not give
     * the other.
     */
    public static int layout_search_status_bar_small = 2131427551;
    public static int layout_status_bar_search_big = 2131427552;
    public static int layout_webview = 2131427553;
    public static int main_activity = 2131427560;
    /**
     * recycler_item and recycler_view are separate layouts, and R$id.recycler_view is a view id,
     * not this layout.
     */
    public static int recycler_item = 2131427681;
    public static int recycler_view = 2131427682;
    public static int widget_layout = 2131427688;

    private R$layout() {
    }
}
