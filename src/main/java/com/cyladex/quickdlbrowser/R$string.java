/*
 * Holds string resource ids that getString or Resources.getText turn into text; the text itself
 * lives in the string resources. Because the fields are ints, passing one to TextView.setText
 * picks the resource-id overload, while concatenating one into a String yields the digits of the
 * id. Like the other holders, the fields are not final, so they cannot be switch case labels.
 */
package com.cyladex.quickdlbrowser;

public final class R$string {
    public static int add_success = 2131820572;
    public static int add_to_home_screen = 2131820573;
    public static int agree_with = 2131820574;
    public static int all = 2131820575;
    public static int android_unsupport_widget_function = 2131820576;
    /**
     * app_name is read like any other entry, so the shown application name is the text it points
     * to.
     */
    public static int app_name = 2131820578;
    public static int application_usage = 2131820580;
    public static int available = 2131820592;
    public static int battery = 2131820593;
    public static int battery_optimization = 2131820594;
    public static int battery_status = 2131820595;
    public static int board = 2131820645;
    public static int book_marks_home = 2131820646;
    public static int bookmark_store = 2131820647;
    public static int brand = 2131820654;
    /**
     * btn_later and later are two strings with separate ids (2131820655, 2131820800), so changing
     * the wording of one leaves the other as it was.
     */
    public static int btn_later = 2131820655;
    /**
     * cancel and ef_cancel are likewise separate, as are yes, txt_ef_ok and txt_ef_comfirm further
     * down.
     */
    public static int cancel = 2131820666;
    public static int capacity = 2131820667;
    public static int charging = 2131820671;
    public static int check = 2131820672;
    public static int check_now = 2131820673;
    public static int checkfile = 2131820674;
    public static int clean = 2131820675;
    /**
     * This entry and configuration-style entries such as gcm_defaultSenderId, google_app_id and
     * project_id hold only resource ids. The configuration text they point to is read through the
     * resources like any other string.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820679;
    public static int cores = 2131820699;
    public static int cpu = 2131820700;
    public static int cpu_governor = 2131820701;
    public static int cpu_hardware = 2131820702;
    public static int cpu_status = 2131820703;
    public static int cpubig = 2131820704;
    public static int create_bookmark = 2131820705;
    public static int current = 2131820706;
    public static int current_frequency = 2131820707;
    public static int date = 2131820708;
    public static int dead = 2131820709;
    /**
     * delete, delete_fail and delete_success are three texts, and rename and rename_success below
     * are split the same way. Reporting an outcome means choosing the matching field.
     */
    public static int delete = 2131820713;
    public static int delete_fail = 2131820714;
    public static int delete_success = 2131820715;
    public static int detail = 2131820716;
    public static int detects_safe_websites_browsing = 2131820717;
    public static int device = 2131820718;
    public static int devices_name = 2131820719;
    public static int down_video_guide = 2131820720;
    public static int downloading = 2131820721;
    /**
     * duplicate_files, large_file, large_files and redundant_files are distinct ids. large_file
     * and large_files differ only by a trailing s, so a typo selects the other text without any
     * error.
     */
    public static int duplicate_files = 2131820723;
    public static int ef_cancel = 2131820741;
    public static int enjoy_experience = 2131820742;
    public static int enter_video_url = 2131820743;
    public static int entered_the_url_incorrectly = 2131820744;
    public static int entertainment = 2131820745;
    public static int err_tips_nw_http = 2131820746;
    public static int fabrication = 2131820752;
    public static int fast_download = 2131820756;
    public static int fb_your_question = 2131820757;
    public static int feedback = 2131820759;
    public static int file_management = 2131820760;
    public static int file_name = 2131820761;
    public static int frequency = 2131820762;
    public static int frequency_no = 2131820763;
    public static int fullcharged = 2131820764;
    public static int gcm_defaultSenderId = 2131820765;
    public static int go = 2131820766;
    public static int good = 2131820767;
    public static int google_api_key = 2131820768;
    public static int google_app_id = 2131820769;
    public static int google_crash_reporting_api_key = 2131820770;
    public static int google_storage_bucket = 2131820771;
    public static int gpu_render = 2131820772;
    public static int gpu_vendor = 2131820773;
    public static int gpu_version = 2131820774;
    public static int grant_us_the_permission = 2131820775;
    public static int haotodownload = 2131820776;
    public static int hardware = 2131820777;
    public static int has_no_mail_app = 2131820778;
    public static int healthy = 2131820779;
    public static int history = 2131820781;
    public static int home_amazon = 2131820782;
    public static int home_bing = 2131820783;
    public static int home_chatgpt = 2131820784;
    public static int home_ebay = 2131820785;
    public static int home_facebook = 2131820786;
    public static int home_str = 2131820787;
    public static int home_tiktok = 2131820788;
    public static int home_youtube = 2131820789;
    public static int ic_delete_tips = 2131820790;
    public static int images = 2131820792;
    public static int increase = 2131820794;
    public static int item = 2131820796;
    public static int large_file = 2131820798;
    public static int large_files = 2131820799;
    public static int later = 2131820800;
    public static int lightweight_operation = 2131820801;
    public static int manufacturer = 2131820875;
    public static int model = 2131820941;
    public static int music = 2131821004;
    public static int myfeedback_tips = 2131821005;
    /**
     * name and file_name are separate entries, as are please_enter and please_enter_a_name.
     */
    public static int name = 2131821006;
    public static int necessary_pms_h_granted = 2131821011;
    public static int news = 2131821012;
    public static int no_apps_to_share = 2131821013;
    public static int no_found_to_open_the_file = 2131821014;
    public static int not_agree_privacy_policy = 2131821015;
    public static int notification_pms_tips = 2131821017;
    public static int notifications_pms = 2131821021;
    public static int notify_pms_tips = 2131821022;
    public static int off_battery_optimize = 2131821023;
    public static int open = 2131821032;
    public static int overheat = 2131821033;
    public static int permission_need = 2131821039;
    public static int pixel_launcher = 2131821040;
    public static int play_video = 2131821041;
    public static int please_enter = 2131821042;
    public static int please_enter_a_name = 2131821043;
    public static int pms_request_tips = 2131821044;
    public static int privacy_policy = 2131821045;
    public static int processor = 2131821046;
    public static int project_id = 2131821047;
    public static int quickly_navigate_popular_websites = 2131821048;
    /**
     * ram_manager and txt_ram_manager are separate entries, as are battery and txt_battery. A
     * label can therefore change in one place and not the other.
     */
    public static int ram_manager = 2131821049;
    public static int rate_on_google = 2131821052;
    public static int recent_file = 2131821053;
    public static int redundant_files = 2131821054;
    public static int rename = 2131821055;
    public static int rename_success = 2131821056;
    public static int safe_browsing = 2131821064;
    /**
     * search_completed and search_completed_but_no_found are separate messages, and the second is
     * not the first with a suffix added at runtime.
     */
    public static int search_completed = 2131821065;
    public static int search_completed_but_no_found = 2131821066;
    public static int set_as_default = 2131821072;
    public static int set_this_as_your_experience = 2131821073;
    public static int settings_qb = 2131821074;
    public static int share = 2131821075;
    public static int shopping = 2131821076;
    public static int size = 2131821079;
    public static int smooth_webpage = 2131821080;
    public static int social = 2131821081;
    public static int sort_by = 2131821082;
    public static int sport = 2131821083;
    public static int start = 2131821084;
    public static int struct = 2131821089;
    public static int suggestion = 2131821090;
    public static int supported_abis = 2131821091;
    public static int t_enable_stability = 2131821093;
    public static int t_grant = 2131821094;
    public static int temperature = 2131821096;
    public static int title_activity_media = 2131821098;
    public static int to_rate_us = 2131821099;
    public static int tools = 2131821100;
    public static int total = 2131821103;
    public static int touch_hold_the_homescreen = 2131821104;
    public static int travel = 2131821105;
    public static int try_it_now = 2131821106;
    /**
     * The ids jump from 2131821106 (try_it_now) to 2131821230 (turn_on). Entries are not
     * contiguous and cannot be walked by adding 1.
     */
    public static int turn_on = 2131821230;
    public static int twitter_home = 2131821231;
    public static int txt_battery = 2131821232;
    public static int txt_ef_comfirm = 2131821233;
    public static int txt_ef_go = 2131821234;
    public static int txt_ef_ok = 2131821235;
    public static int txt_file = 2131821236;
    public static int txt_myphone = 2131821237;
    public static int txt_ram_manager = 2131821238;
    public static int txt_search = 2131821239;
    public static int txt_storage = 2131821240;
    /**
     * txtt_grant_title must be used with its spelling as written, and t_grant above is a different
     * entry.
     */
    public static int txtt_grant_title = 2131821241;
    public static int uncharged = 2131821242;
    public static int unknown = 2131821243;
    public static int unspecified_failure = 2131821244;
    public static int used = 2131821245;
    public static int user_agreement = 2131821246;
    public static int video = 2131821247;
    public static int video_down = 2131821248;
    public static int video_download = 2131821249;
    public static int voltage = 2131821250;
    public static int vulkan = 2131821251;
    public static int yes = 2131821253;
    /**
     * No field here lists all the entries, so iterating them needs reflection or an explicit array
     * of the fields.
     */
    public static int you_must_select_one = 2131821254;

    /**
     * The private constructor blocks instances of this id holder.
     */
    private R$string() {
    }
}
