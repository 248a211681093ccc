/*
 * Holds mipmap image ids, which ContextCompat.getDrawable resolves to drawables or
 * setImageResource shows on an ImageView. Values here ascend with the alphabetical order of the
 * names, not with any meaning, so no arithmetic on one id reliably reaches a related image. Code
 * should always go through the fields. Because the fields are not final, mapping a state to an
 * image cannot use switch case labels and needs if-else or a table built from the fields.
 */
package com.cyladex.quickdlbrowser;

public final class R$mipmap {
    public static int airbnb = 2131623936;
    public static int amazon = 2131623937;
    public static int apple_music = 2131623938;
    /**
     * The battery level images sort as 0, 100, 25, 50, 75, so their ids are not in level order.
     * For example, battery_0 + 1 is 2131623940, which is battery_100 and not battery_25. Choose
     * among these fields by comparing the level.
     */
    public static int battery_0 = 2131623939;
    public static int battery_100 = 2131623940;
    public static int battery_25 = 2131623941;
    public static int battery_50 = 2131623942;
    public static int battery_75 = 2131623943;
    public static int battery_logo_top = 2131623944;
    public static int best_buy = 2131623945;
    /**
     * This plain-named image, its ic_ twin and its ic_..._logo version are three separate ids
     * (2131623946, 2131623982, 2131623983), and the same pattern repeats further down (2131623962,
     * 2131624038, 2131624039). Picking the wrong one compiles and only shows a different picture.
     */
    public static int bing = 2131623946;
    public static int bloomberg = 2131623947;
    public static int booking = 2131623948;
    public static int buzzfeed = 2131623949;
    public static int chatgpt = 2131623950;
    public static int close_input = 2131623951;
    public static int close_xx = 2131623952;
    public static int cnn = 2131623953;
    public static int costco = 2131623954;
    public static int dropbox = 2131623955;
    public static int ebay = 2131623956;
    public static int espn = 2131623957;
    public static int etsy = 2131623958;
    public static int evernote = 2131623959;
    public static int expedia = 2131623960;
    public static int fox_news = 2131623961;
    public static int google = 2131623962;
    public static int healthline = 2131623963;
    /**
     * This entry and the next differ by one letter yet are separate ids (2131623964, 2131623965).
     * A one-letter slip picks the other image with no error.
     */
    public static int huhu = 2131623964;
    public static int hulu = 2131623965;
    public static int ic_add_down_task = 2131623966;
    public static int ic_arrow = 2131623967;
    public static int ic_back = 2131623968;
    public static int ic_back_black = 2131623969;
    public static int ic_bar_line_icon = 2131623970;
    public static int ic_battery_bg_top_cent = 2131623971;
    public static int ic_battery_center_zhuzi = 2131623972;
    public static int ic_battery_close_optimization = 2131623973;
    public static int ic_battery_logo = 2131623974;
    public static int ic_battery_logo_rec = 2131623975;
    public static int ic_battery_setting = 2131623976;
    public static int ic_battery_shadow = 2131623977;
    public static int ic_bbc = 2131623978;
    public static int ic_bg_battery = 2131623979;
    public static int ic_bg_cpu = 2131623980;
    public static int ic_bg_ram = 2131623981;
    public static int ic_bing = 2131623982;
    public static int ic_bing_logo = 2131623983;
    public static int ic_black__info = 2131623984;
    public static int ic_book_add = 2131623985;
    public static int ic_book_delete = 2131623986;
    public static int ic_cancel_task = 2131623987;
    public static int ic_change_right = 2131623988;
    public static int ic_check_check = 2131623989;
    public static int ic_check_circle = 2131623990;
    public static int ic_check_empty = 2131623991;
    /**
     * ic_check_check, ic_check_circle, ic_check_empty and their white variants are separate
     * images. Showing a different look means setting a different one of these fields, because no
     * state is implied by a single id.
     */
    public static int ic_check_empty_white = 2131623992;
    public static int ic_check_file_logo_junk = 2131623993;
    public static int ic_check_fill_whte = 2131623994;
    public static int ic_check_ok_white = 2131623995;
    /**
     * ic_close, ic_close_circle and ic_close_open are distinct images, and close_xx and
     * close_input further up are others again. Each field is its own id.
     */
    public static int ic_close = 2131623996;
    public static int ic_close_circle = 2131623997;
    public static int ic_close_open = 2131623998;
    public static int ic_continue = 2131623999;
    public static int ic_cpu_logo = 2131624000;
    public static int ic_cpu_rec_logo = 2131624001;
    public static int ic_def_fast_down = 2131624002;
    public static int ic_def_lightweight = 2131624003;
    public static int ic_default = 2131624004;
    public static int ic_delete_black = 2131624005;
    public static int ic_delete_browser = 2131624006;
    public static int ic_delete_circle = 2131624007;
    public static int ic_dir = 2131624008;
    public static int ic_dirc_more = 2131624009;
    /**
     * ic_down_avable and ic_down_unavable are two unrelated ids that the caller must choose
     * between.
     */
    public static int ic_down_avable = 2131624010;
    public static int ic_down_unavable = 2131624011;
    public static int ic_duiplicatie = 2131624012;
    public static int ic_duplicate_logo = 2131624013;
    public static int ic_empty_file = 2131624014;
    public static int ic_facebook = 2131624015;
    public static int ic_feed_bbbback = 2131624016;
    public static int ic_file_all = 2131624017;
    public static int ic_file_check_mider_bg = 2131624018;
    public static int ic_file_delete = 2131624019;
    public static int ic_file_open = 2131624020;
    public static int ic_file_open_brow = 2131624021;
    public static int ic_file_rename = 2131624022;
    public static int ic_file_rename_bwo = 2131624023;
    public static int ic_finish = 2131624024;
    public static int ic_finish_bg = 2131624025;
    /**
     * ic_first through ic_first4 happen to be consecutive (2131624026 to 2131624029) only because
     * their names sort that way. Indexing from ic_first ties code to name order rather than to the
     * fields.
     */
    public static int ic_first = 2131624026;
    public static int ic_first2 = 2131624027;
    public static int ic_first3 = 2131624028;
    public static int ic_first4 = 2131624029;
    public static int ic_foeward_home = 2131624030;
    /**
     * ic_forward_back and ic_forward_next each have a _none twin at the next id. Each pair is two
     * separate images, not one image with a state.
     */
    public static int ic_forward_back = 2131624031;
    public static int ic_forward_back_none = 2131624032;
    public static int ic_forward_collect = 2131624033;
    public static int ic_forward_cor_select = 2131624034;
    public static int ic_forward_next = 2131624035;
    public static int ic_forward_next_none = 2131624036;
    public static int ic_forward_share = 2131624037;
    public static int ic_google = 2131624038;
    public static int ic_google_logo = 2131624039;
    public static int ic_guide_down_2 = 2131624040;
    public static int ic_guide_down_3 = 2131624041;
    public static int ic_guide_smoothwebpage = 2131624042;
    public static int ic_history_delete = 2131624043;
    public static int ic_home_add = 2131624044;
    public static int ic_home_amazon = 2131624045;
    public static int ic_home_bing = 2131624046;
    public static int ic_home_bookmark = 2131624047;
    public static int ic_home_chatgpt = 2131624048;
    public static int ic_home_fackboog = 2131624049;
    /**
     * ic_home_file, ic_home_file_nor and ic_home_file_press are three separate images, and
     * ic_home_myphone and ic_home_myphone_nor are two more. These ids imply no pressed or normal
     * state list.
     */
    public static int ic_home_file = 2131624050;
    public static int ic_home_file_nor = 2131624051;
    public static int ic_home_file_press = 2131624052;
    public static int ic_home_logo_default = 2131624053;
    public static int ic_home_myphone = 2131624054;
    public static int ic_home_myphone_nor = 2131624055;
    public static int ic_home_normal_home = 2131624056;
    public static int ic_home_setting = 2131624057;
    public static int ic_home_twitter = 2131624058;
    public static int ic_home_videodown = 2131624059;
    public static int ic_home_youtube = 2131624060;
    public static int ic_hone_setting_press = 2131624061;
    public static int ic_http_ebay = 2131624062;
    public static int ic_http_tiktoks = 2131624063;
    public static int ic_image_apk = 2131624064;
    public static int ic_large_logo = 2131624065;
    /**
     * ic_launcher and ic_launcher_round here differ from the R$drawable ids of the same names
     * (2131165562 and 2131165564). Loading launcher art cannot mix the two classes.
     */
    public static int ic_launcher = 2131624066;
    public static int ic_launcher_round = 2131624067;
    public static int ic_log_icon = 2131624068;
    public static int ic_more = 2131624069;
    public static int ic_more_point = 2131624070;
    public static int ic_myphone_setting = 2131624071;
    public static int ic_nba = 2131624072;
    public static int ic_net_ball = 2131624073;
    public static int ic_newsegg = 2131624074;
    public static int ic_nfl = 2131624075;
    public static int ic_notifacation_pms_lg = 2131624076;
    public static int ic_notify_pms_setting = 2131624077;
    public static int ic_pause = 2131624078;
    public static int ic_phone_ram_activity = 2131624079;
    public static int ic_pinterest = 2131624080;
    public static int ic_preview_delete = 2131624081;
    public static int ic_preview_info = 2131624082;
    public static int ic_preview_share = 2131624083;
    public static int ic_privacy_ment = 2131624084;
    public static int ic_progress_video = 2131624085;
    public static int ic_ram_logo = 2131624086;
    public static int ic_rate_center = 2131624087;
    public static int ic_rate_us_logo = 2131624088;
    public static int ic_recent_delete = 2131624089;
    public static int ic_reduant_logo = 2131624090;
    public static int ic_right_arrows = 2131624091;
    public static int ic_safe_def = 2131624092;
    public static int ic_sample_2 = 2131624093;
    public static int ic_search = 2131624094;
    public static int ic_search_glass = 2131624095;
    public static int ic_search_glass_big = 2131624096;
    public static int ic_search_loading = 2131624097;
    public static int ic_share_black = 2131624098;
    public static int ic_share_filebrw = 2131624099;
    public static int ic_share_recent = 2131624100;
    public static int ic_share_recent_info = 2131624101;
    public static int ic_share_video = 2131624102;
    public static int ic_simple_3 = 2131624103;
    public static int ic_snapchat = 2131624104;
    public static int ic_spotify = 2131624105;
    public static int ic_start_empty = 2131624106;
    public static int ic_start_filled = 2131624107;
    public static int ic_storage_home = 2131624108;
    public static int ic_tiktok = 2131624109;
    public static int ic_top_rambg = 2131624110;
    public static int ic_torate = 2131624111;
    public static int ic_tumblr = 2131624112;
    public static int ic_twitter = 2131624113;
    public static int ic_useragreement = 2131624114;
    /**
     * This image and the similarly named one just after it are separate ids. R$id also has a view
     * id (2131231074) with that second name.
     */
    public static int ic_yahoo_logo = 2131624115;
    public static int ic_yahool = 2131624116;
    public static int icon_apps = 2131624117;
    public static int icon_docs = 2131624118;
    /**
     * icon_down_normal and icon_down_press, and icon_home_normal and icon_home_press, are pairs of
     * separate ids. They are distinct from ic_home_normal_home above.
     */
    public static int icon_down_normal = 2131624119;
    public static int icon_down_press = 2131624120;
    public static int icon_file_all = 2131624121;
    public static int icon_home_normal = 2131624122;
    public static int icon_home_press = 2131624123;
    public static int icon_image = 2131624124;
    public static int icon_music = 2131624125;
    public static int icon_play_v = 2131624126;
    public static int icon_video = 2131624127;
    public static int icon_zips = 2131624128;
    public static int if_cile_detail = 2131624129;
    public static int imdb = 2131624130;
    public static int instagram = 2131624131;
    public static int linkedin = 2131624132;
    public static int logo1_36 = 2131624133;
    public static int logo1_48 = 2131624134;
    public static int macy_s = 2131624135;
    public static int mayo_clinic = 2131624136;
    public static int mlb = 2131624137;
    public static int myfitnesspal = 2131624138;
    public static int nbc_news = 2131624139;
    public static int netflix = 2131624140;
    public static int pandora = 2131624141;
    public static int permission_logo = 2131624142;
    public static int reddit = 2131624143;
    public static int restore_input = 2131624144;
    public static int reuters = 2131624145;
    public static int slack = 2131624146;
    public static int soundcloud = 2131624147;
    /**
     * splash_bg, splash_logo and splash_logo2 are independent ids, and splash_logo2 is not derived
     * from splash_logo.
     */
    public static int splash_bg = 2131624148;
    public static int splash_logo = 2131624149;
    public static int splash_logo2 = 2131624150;
    public static int target = 2131624151;
    public static int the_new_york_times = 2131624152;
    public static int the_onion = 2131624153;
    public static int tripadvisor = 2131624154;
    public static int usa_today = 2131624155;
    public static int vimeo = 2131624156;
    public static int walmart = 2131624157;
    public static int washington_post = 2131624158;
    public static int webmd = 2131624159;
    public static int youtube = 2131624160;

    /**
     * The private constructor blocks instances, since the class only carries static ids.
     */
    private R$mipmap() {
    }
}
