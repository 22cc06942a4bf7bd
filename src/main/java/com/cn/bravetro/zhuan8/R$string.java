/*
 * String resource IDs, all with package byte 0x7F and type byte 0x06, from entry 0 (app_name,
 * 2131099648) to entry 0x91 (switch_off, 2131099793). Subtracting 2131099648 from a value gives
 * its entry, so feedback, 2131099724, is entry 76. As static final int constants they are copied
 * into the classes that read them at compile time, so a renumbered value reaches only callers that
 * are recompiled. Related strings tend to sit in neighbouring entries even where their names are
 * far apart.
 */
package com.cn.bravetro.zhuan8;

public final class R$string {
    public static final int about = 2131099726;
    /**
     * Entry indices in this class are not alphabetical. about_bririzo is 0x7F060052 while about is
     * 0x7F06004E, so position in the file says nothing about the value.
     */
    public static final int about_bririzo = 2131099778;
    /**
     * The action_ strings run from action_test_mode at 42 to action_day_mode at 50, with sound_btn
     * at 48 inside that run; paired modes sit next to each other, append hide 46 and show 47,
     * night 49 and day 50.
     */
    public static final int action_append_hide_mode = 2131099694;
    public static final int action_append_show_mode = 2131099695;
    public static final int action_day_mode = 2131099698;
    public static final int action_night_mode = 2131099697;
    public static final int action_read_mode = 2131099691;
    public static final int action_sound_auto_mode = 2131099693;
    public static final int action_sound_play_mode = 2131099692;
    public static final int action_test_mode = 2131099690;
    /**
     * add_favorite_success is 31, delete_favorite_success is 32 and add_favorite_help is 33,
     * directly after exit_tips at 30.
     */
    public static final int add_favorite_help = 2131099681;
    public static final int add_favorite_success = 2131099679;
    public static final int app_copyright = 2131099650;
    public static final int app_name = 2131099648;
    public static final int auto_button = 2131099672;
    public static final int auto_end_tips = 2131099791;
    public static final int back_button = 2131099669;
    public static final int below_layout_xml = 2131099776;
    public static final int category_account = 2131099711;
    public static final int category_home = 2131099708;
    public static final int category_label = 2131099709;
    public static final int category_more = 2131099712;
    public static final int category_search = 2131099710;
    public static final int clear_search_history = 2131099717;
    /**
     * confirm_title is 93, confirm_yes is 94 and confirm_no is 95, so the value order is title,
     * yes, no even though no is declared first; test_confirm_title (123) and test_confirm_content
     * (124) form a separate pair.
     */
    public static final int confirm_no = 2131099743;
    public static final int confirm_test_result = 2131099758;
    public static final int confirm_title = 2131099741;
    public static final int confirm_yes = 2131099742;
    public static final int content_description = 2131099780;
    public static final int delete_favorite_success = 2131099680;
    public static final int download_reader = 2131099727;
    public static final int edit_title = 2131099783;
    public static final int edit_user_sign_title = 2131099786;
    public static final int exit_tips = 2131099678;
    public static final int extract_reader = 2131099728;
    public static final int fans_list_title = 2131099788;
    public static final int favorite = 2131099720;
    public static final int favorite_button = 2131099670;
    /**
     * The feedback form strings take 54 to 59: email 54, content 55, success 56, submit 57,
     * email_error 58, content_error 59; feedback itself is 76, and left_drawer_item_feedback is
     * 36.
     */
    public static final int feedback = 2131099724;
    public static final int feedback_content = 2131099703;
    public static final int feedback_content_error = 2131099707;
    public static final int feedback_email = 2131099702;
    public static final int feedback_email_error = 2131099706;
    public static final int feedback_submit = 2131099705;
    public static final int feedback_success = 2131099704;
    public static final int focus_list_title = 2131099789;
    public static final int grid_wall = 2131099671;
    public static final int hello = 2131099775;
    public static final int hello_world = 2131099779;
    public static final int help = 2131099725;
    public static final int hot_search = 2131099715;
    public static final int init_content = 2131099737;
    public static final int init_media = 2131099738;
    public static final int init_question = 2131099755;
    public static final int init_question_content = 2131099756;
    public static final int init_title = 2131099736;
    public static final int item_image = 2131099668;
    /**
     * iv_bottom_line here is entry 17 (2131099665); the view ID with the same name in R$id has a
     * different type byte, so the two numbers never match.
     */
    public static final int iv_bottom_line = 2131099665;
    public static final int jump_button = 2131099675;
    public static final int jump_submit = 2131099676;
    public static final int leave_look = 2131099718;
    public static final int left_button = 2131099674;
    /**
     * Most left_drawer_item_ strings fill 34 to 41, with setting first and about last, but
     * left_drawer_item_test is 92, next to update at 91.
     */
    public static final int left_drawer_item_about = 2131099689;
    public static final int left_drawer_item_appstore = 2131099687;
    public static final int left_drawer_item_clear = 2131099688;
    public static final int left_drawer_item_feedback = 2131099684;
    public static final int left_drawer_item_setting = 2131099682;
    public static final int left_drawer_item_taobao = 2131099685;
    public static final int left_drawer_item_test = 2131099740;
    public static final int left_drawer_item_update = 2131099683;
    public static final int left_drawer_item_weixin = 2131099686;
    public static final int my_account = 2131099722;
    public static final int my_focus = 2131099721;
    public static final int net_connect_fail = 2131099773;
    public static final int not_enough_storage = 2131099777;
    public static final int open_lock_button = 2131099673;
    public static final int paopao_detail_title = 2131099784;
    public static final int play_history = 2131099719;
    public static final int request = 2131099781;
    public static final int right_button = 2131099677;
    public static final int search_button_text = 2131099652;
    public static final int search_history = 2131099716;
    public static final int search_hit = 2131099713;
    public static final int search_input = 2131099651;
    public static final int search_text = 2131099714;
    public static final int setting = 2131099723;
    public static final int setting_copyright = 2131099649;
    public static final int setting_font_size = 2131099699;
    public static final int setting_update = 2131099700;
    public static final int setting_use_help = 2131099701;
    /**
     * The soft_update_ strings run from soft_update_no at 81 to soft_update_cancel at 87, followed
     * by init_title 88, init_content 89 and init_media 90.
     */
    public static final int soft_update_cancel = 2131099735;
    public static final int soft_update_info = 2131099731;
    public static final int soft_update_later = 2131099733;
    public static final int soft_update_no = 2131099729;
    public static final int soft_update_title = 2131099730;
    public static final int soft_update_updatebtn = 2131099732;
    public static final int soft_updating = 2131099734;
    public static final int sound_btn = 2131099696;
    public static final int start = 2131099667;
    public static final int submit_test = 2131099757;
    /**
     * switch_on (144) and switch_off (145) are the two highest entries, right after auto_end_tips
     * at 143.
     */
    public static final int switch_off = 2131099793;
    public static final int switch_on = 2131099792;
    /**
     * The tab_ strings take 5 to 16, from tab_community to tab_share, except tab_weather, which is
     * 134 (2131099782).
     */
    public static final int tab_appstore = 2131099662;
    public static final int tab_community = 2131099653;
    public static final int tab_favorite = 2131099655;
    public static final int tab_feedback = 2131099663;
    public static final int tab_label1 = 2131099657;
    public static final int tab_label2 = 2131099658;
    public static final int tab_read = 2131099654;
    public static final int tab_search = 2131099659;
    public static final int tab_setting = 2131099660;
    public static final int tab_share = 2131099664;
    public static final int tab_test = 2131099661;
    public static final int tab_title = 2131099656;
    public static final int tab_weather = 2131099782;
    public static final int taobao = 2131099666;
    /**
     * test_choice_a to test_choice_d are 116 to 119; the same four names in R$id are 226 to 229
     * under type byte 0x0A.
     */
    public static final int test_choice_a = 2131099764;
    public static final int test_choice_b = 2131099765;
    public static final int test_choice_c = 2131099766;
    public static final int test_choice_d = 2131099767;
    public static final int test_confirm_content = 2131099772;
    public static final int test_confirm_title = 2131099771;
    public static final int test_delete = 2131099753;
    public static final int test_delete_confirm = 2131099754;
    public static final int test_ear = 2131099748;
    public static final int test_ear_confirm = 2131099761;
    public static final int test_ear_hide = 2131099760;
    public static final int test_ear_show = 2131099759;
    public static final int test_ear_start = 2131099762;
    public static final int test_ear_stop = 2131099763;
    public static final int test_get_points = 2131099751;
    /**
     * test_new (96) starts the block from 96 to 124, which holds the test strings along with
     * init_question (107), submit_test (109) and confirm_test_result (110); test_ear_show, hide,
     * confirm, start and stop follow at 111 to 115 in that order.
     */
    public static final int test_new = 2131099744;
    public static final int test_new_sound = 2131099746;
    public static final int test_new_sound_match = 2131099747;
    public static final int test_new_true = 2131099745;
    public static final int test_play_sound = 2131099752;
    public static final int test_point_zero = 2131099774;
    /**
     * The result strings are numbered sad 120, ok 121, happy 122, the reverse of their declaration
     * order.
     */
    public static final int test_result_happy = 2131099770;
    public static final int test_result_ok = 2131099769;
    public static final int test_result_sad = 2131099768;
    public static final int test_wrong_questions = 2131099749;
    public static final int test_wrong_questions_help = 2131099750;
    public static final int update = 2131099739;
    public static final int user_detail_title = 2131099785;
    public static final int user_paopao_list_title = 2131099790;
    public static final int user_sign = 2131099787;
}
