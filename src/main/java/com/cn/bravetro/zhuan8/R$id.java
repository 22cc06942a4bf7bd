/*
 * Integer constants used as Android view IDs in the standard 0xPPTTEEEE resource-ID layout. Every
 * value here has package byte 0x7F and type byte 0x0A, so the low 16 bits are the entry index,
 * from 0 (used_for_package_name_retrieval, 2131361792) to 0x11D (2131362077). Each field is a
 * static final int with a constant initializer, so javac copies the number into every class that
 * reads it, and a changed value reaches only callers that are recompiled. Declaration order does
 * not follow value order, and related names often share neighbouring entries.
 */
package com.cn.bravetro.zhuan8;

public final class R$id {
    /**
     * East is entry 1 (2131361793 - 2131361792), and North, South and West follow as 2, 3 and 4,
     * so the four form one contiguous block even though East is declared apart from the other
     * three.
     */
    public static final int East = 2131361793;
    /**
     * ItemImage is entry 0x4D and ItemText is 0x4E (2131361869 and 2131361870 minus the 2131361792
     * base); with capitals ordered before lowercase they appear near the top, while their entries
     * lie in the middle of the range.
     */
    public static final int ItemImage = 2131361869;
    public static final int ItemText = 2131361870;
    public static final int North = 2131361794;
    public static final int South = 2131361795;
    public static final int West = 2131361796;
    /**
     * about_about_btn (12), about_btn_text (13), about_update_btn (14) and update_btn_text (15)
     * form a low block of their own, while about_btn is 206 and update_btn is 189, so a _text or
     * _line ID cannot be found by adding an offset to its _btn namesake.
     */
    public static final int about_about_btn = 2131361804;
    public static final int about_btn = 2131361998;
    public static final int about_btn_line = 2131361999;
    public static final int about_btn_text = 2131361805;
    public static final int about_update_btn = 2131361806;
    public static final int append_mode_btn = 2131361973;
    public static final int append_mode_line = 2131361975;
    public static final int append_mode_rl = 2131361972;
    public static final int append_mode_text = 2131361974;
    public static final int appstore_btn = 2131361992;
    public static final int appstore_btn_line = 2131361994;
    public static final int appstore_btn_text = 2131361993;
    /**
     * bold is entry 5, and italic, normal, monospace, sans and serif take 6 through 10 in that
     * value order, which differs from where their names place them in this class.
     */
    public static final int bold = 2131361797;
    public static final int btn_request = 2131361816;
    public static final int circle_view_adcontainer = 2131361831;
    public static final int circle_view_adcontainer2 = 2131361838;
    public static final int clear_btn = 2131361995;
    public static final int clear_btn_line = 2131361997;
    public static final int clear_btn_text = 2131361996;
    /**
     * detail is entry 82, and its related IDs run without a gap from detail_scroll at 83 to
     * detail_grid_wall at 92; favorit then starts at 93, so the two groups sit next to each other.
     */
    public static final int detail = 2131361874;
    public static final int detail_adcontainer = 2131361876;
    public static final int detail_adcontainer2 = 2131361879;
    public static final int detail_back = 2131361880;
    public static final int detail_context = 2131361877;
    public static final int detail_favorit = 2131361882;
    public static final int detail_grid_wall = 2131361884;
    public static final int detail_open_lock = 2131361881;
    public static final int detail_scroll = 2131361875;
    public static final int detail_sound = 2131361883;
    public static final int detail_tools = 2131361878;
    public static final int favorit = 2131361885;
    public static final int favorit_adcontainer = 2131361887;
    public static final int favorit_adcontainer2 = 2131361890;
    public static final int favorit_context = 2131361888;
    public static final int favorit_favorit = 2131361896;
    public static final int favorit_grid_wall = 2131361893;
    public static final int favorit_left = 2131361891;
    public static final int favorit_open_lock = 2131361895;
    public static final int favorit_pages = 2131361892;
    public static final int favorit_right = 2131361897;
    public static final int favorit_scroll = 2131361886;
    public static final int favorit_sound = 2131361894;
    public static final int favorit_tools = 2131361889;
    /**
     * label1 is entry 106 and its group ends at label1_item_num, 116; label1_right (112) is one
     * below label1_left (113), while in the favorit group left is 99 and right is 105.
     */
    public static final int label1 = 2131361898;
    public static final int label1_adcontainer = 2131361900;
    public static final int label1_adcontainer2 = 2131361902;
    public static final int label1_item_image = 2131361906;
    public static final int label1_item_name = 2131361907;
    public static final int label1_item_num = 2131361908;
    public static final int label1_left = 2131361905;
    public static final int label1_list = 2131361899;
    public static final int label1_pages = 2131361903;
    public static final int label1_right = 2131361904;
    public static final int label1_tools = 2131361901;
    /**
     * layout (entry 27), font_mode_rl (184) and, further down, font_mode_rl2 (186) are declared
     * outside name order, so anyone searching by name should scan the whole class; where a field
     * is declared has no effect on its value.
     */
    public static final int layout = 2131361819;
    public static final int font_mode_rl = 2131361976;
    /**
     * feedback is entry 51 and its parts take 52 to 61, with each _rl ID one below its partner,
     * for example feedback_email_rl 54 and feedback_email 55, or feedback_submit_rl 60 and
     * feedback_submit 61.
     */
    public static final int feedback = 2131361843;
    public static final int feedback_btn = 2131361989;
    public static final int feedback_btn_line = 2131361991;
    public static final int feedback_btn_text = 2131361990;
    public static final int feedback_content = 2131361851;
    public static final int feedback_content_rl = 2131361850;
    public static final int feedback_content_title = 2131361849;
    public static final int feedback_content_title_rl = 2131361848;
    public static final int feedback_email = 2131361847;
    public static final int feedback_email_rl = 2131361846;
    public static final int feedback_email_title = 2131361845;
    public static final int feedback_email_title_rl = 2131361844;
    public static final int feedback_submit = 2131361853;
    public static final int feedback_submit_rl = 2131361852;
    public static final int font_mode_rl2 = 2131361978;
    public static final int fragment_caller_app_icon = 2131361856;
    public static final int fragment_caller_app_title_tv = 2131361857;
    public static final int fragment_caller_back_icon = 2131361855;
    public static final int fragment_caller_rl = 2131361854;
    public static final int imgbtn_img = 2131361859;
    public static final int imgbtn_text = 2131361860;
    public static final int italic = 2131361798;
    /**
     * iv_bottom_line is entry 0x85 here (2131361925); the string constant with the same name in
     * R$string is 2131099665, and because the type byte differs the two numbers cannot collide.
     */
    public static final int iv_bottom_line = 2131361925;
    public static final int iv_icon = 2131361811;
    public static final int iv_location_icon = 2131361809;
    public static final int iv_main_community = 2131361829;
    public static final int iv_main_setting = 2131361842;
    public static final int iv_main_share = 2131361840;
    public static final int iv_main_weather = 2131361841;
    public static final int iv_temp = 2131361810;
    public static final int library_splash_app_icon = 2131361863;
    public static final int library_splash_app_name = 2131361864;
    public static final int library_splash_app_top = 2131361862;
    public static final int library_splash_copyright = 2131361868;
    public static final int library_splash_info = 2131361867;
    public static final int library_splash_rl = 2131361861;
    public static final int library_splash_start_icon = 2131361865;
    public static final int library_splash_taobao_icon = 2131361866;
    public static final int linearLayout1 = 2131361913;
    /**
     * main_circle_layout is entry 38, one above iv_main_community (37); the main_ and iv_main_ IDs
     * interleave with the circle_view_ containers across 37 to 50, so they do not form a block by
     * prefix.
     */
    public static final int main_circle_layout = 2131361830;
    public static final int main_circle_title_rl = 2131361837;
    public static final int main_favorit = 2131361833;
    public static final int main_label1 = 2131361835;
    public static final int main_read = 2131361832;
    public static final int main_search = 2131361836;
    public static final int main_selected_textView = 2131361839;
    public static final int main_title = 2131361834;
    public static final int monospace = 2131361800;
    /**
     * Each settings row is numbered rl, btn, text, line, as in night_mode_rl 168, night_mode_btn
     * 169, night_mode_text 170 and night_mode_line 171; the test_mode, sound_mode and append_mode
     * rows repeat this pattern starting at 172, 176 and 180.
     */
    public static final int night_mode_btn = 2131361961;
    public static final int night_mode_line = 2131361963;
    public static final int night_mode_rl = 2131361960;
    public static final int night_mode_text = 2131361962;
    public static final int nine_box_adcontainer = 2131361872;
    public static final int nine_box_adcontainer2 = 2131361873;
    public static final int nine_box_gridview = 2131361871;
    public static final int normal = 2131361799;
    /**
     * read is entry 134 and its IDs continue to 154; reed_jump_submit holds that last slot
     * (2131361946), right after read_number_picker at 153, although its name places it much lower
     * in this class.
     */
    public static final int read = 2131361926;
    public static final int read_adcontainer = 2131361928;
    public static final int read_adcontainer2 = 2131361931;
    public static final int read_auto = 2131361940;
    public static final int read_context = 2131361929;
    public static final int read_favorit = 2131361942;
    public static final int read_grid_wall = 2131361939;
    public static final int read_jump = 2131361936;
    public static final int read_jump_container = 2131361944;
    public static final int read_left = 2131361932;
    public static final int read_number_picker = 2131361945;
    public static final int read_open_lock = 2131361941;
    public static final int read_page = 2131361933;
    public static final int read_page1 = 2131361934;
    public static final int read_page2 = 2131361935;
    public static final int read_right = 2131361943;
    public static final int read_scroll = 2131361927;
    public static final int read_sound = 2131361937;
    public static final int read_taobao = 2131361938;
    public static final int read_tools = 2131361930;
    public static final int reader_app_icon = 2131361911;
    public static final int reader_app_title_tv = 2131361912;
    public static final int reader_back_icon = 2131361910;
    public static final int reader_splash_app_icon = 2131362002;
    public static final int reader_splash_app_name = 2131362003;
    public static final int reader_splash_app_top = 2131362001;
    public static final int reader_splash_copyright = 2131362007;
    public static final int reader_splash_info = 2131362006;
    public static final int reader_splash_rl = 2131362000;
    public static final int reader_splash_start_icon = 2131362004;
    public static final int reader_splash_taobao_icon = 2131362005;
    public static final int reader_title_rl = 2131361909;
    public static final int reed_jump_submit = 2131361946;
    /**
     * relat is entry 247, between test_item_score (246) and test_result_status (248).
     */
    public static final int relat = 2131362039;
    public static final int right_progress = 2131362072;
    public static final int right_text = 2131362071;
    public static final int sans = 2131361801;
    public static final int search = 2131361947;
    public static final int search_adcontainer = 2131361952;
    public static final int search_adcontainer2 = 2131361954;
    public static final int search_input = 2131361949;
    public static final int search_left = 2131361957;
    public static final int search_list = 2131361951;
    public static final int search_pages = 2131361955;
    public static final int search_right = 2131361956;
    public static final int search_search = 2131361950;
    public static final int search_tools = 2131361953;
    public static final int search_zone = 2131361948;
    public static final int serif = 2131361802;
    /**
     * setting is entry 166 and setting_line is 167; the font rows interleave as font_mode_rl 184,
     * setting_font_size_text 185, font_mode_rl2 186, setting_font_size_seekbar 187 and
     * setting_font_line 188.
     */
    public static final int setting = 2131361958;
    public static final int setting_font_line = 2131361980;
    public static final int setting_font_size_seekbar = 2131361979;
    public static final int setting_font_size_text = 2131361977;
    public static final int setting_line = 2131361959;
    public static final int sound_mode_btn = 2131361969;
    public static final int sound_mode_line = 2131361971;
    public static final int sound_mode_rl = 2131361968;
    public static final int sound_mode_text = 2131361970;
    public static final int taobao_btn = 2131361983;
    public static final int taobao_btn_line = 2131361985;
    public static final int taobao_btn_text = 2131361984;
    /**
     * test is entry 216 (2131362008 - 2131361792); test_choice_a to test_choice_d are consecutive,
     * 226 to 229, in letter order.
     */
    public static final int test = 2131362008;
    public static final int test_adcontainer = 2131362017;
    public static final int test_adcontainer2 = 2131362023;
    public static final int test_choice_a = 2131362018;
    public static final int test_choice_b = 2131362019;
    public static final int test_choice_c = 2131362020;
    public static final int test_choice_d = 2131362021;
    public static final int test_choices = 2131362013;
    /**
     * test_container is 255, between test_summary_list (254) and test_summary_adcontainer (256),
     * not next to the test_ IDs its name sorts with.
     */
    public static final int test_container = 2131362047;
    public static final int test_context = 2131362014;
    public static final int test_delete = 2131362026;
    /**
     * test_ear runs from 237 to test_ear_confirm_btn at 243, then test_item_image, test_item_name
     * and test_item_score follow at 244 to 246.
     */
    public static final int test_ear = 2131362029;
    public static final int test_ear_adcontainer = 2131362031;
    public static final int test_ear_adcontainer2 = 2131362033;
    public static final int test_ear_confirm_btn = 2131362035;
    public static final int test_ear_message = 2131362030;
    public static final int test_ear_start_btn = 2131362034;
    public static final int test_ear_visible_btn = 2131362032;
    public static final int test_item_image = 2131362036;
    public static final int test_item_name = 2131362037;
    public static final int test_item_score = 2131362038;
    public static final int test_left = 2131362024;
    public static final int test_mode_btn = 2131361965;
    public static final int test_mode_line = 2131361967;
    public static final int test_mode_rl = 2131361964;
    public static final int test_mode_text = 2131361966;
    public static final int test_open_lock = 2131362027;
    public static final int test_pages = 2131362025;
    public static final int test_play_sound_btn = 2131362015;
    public static final int test_result_adcontainer = 2131362043;
    public static final int test_result_adcontainer2 = 2131362044;
    public static final int test_result_confirm_btn = 2131362042;
    public static final int test_result_message = 2131362041;
    public static final int test_result_status = 2131362040;
    public static final int test_right = 2131362028;
    public static final int test_score = 2131362011;
    public static final int test_scroll = 2131362012;
    public static final int test_status = 2131362009;
    public static final int test_submit_btn = 2131362016;
    public static final int test_summary = 2131362045;
    public static final int test_summary_adcontainer = 2131362048;
    public static final int test_summary_adcontainer2 = 2131362056;
    public static final int test_summary_ear = 2131362053;
    public static final int test_summary_get_points = 2131362060;
    public static final int test_summary_left = 2131362058;
    public static final int test_summary_list = 2131362046;
    public static final int test_summary_new = 2131362049;
    public static final int test_summary_new_sound = 2131362051;
    public static final int test_summary_new_sound_match = 2131362052;
    public static final int test_summary_new_true = 2131362050;
    public static final int test_summary_pages = 2131362059;
    public static final int test_summary_regen_question = 2131362055;
    public static final int test_summary_right = 2131362061;
    public static final int test_summary_tools = 2131362057;
    public static final int test_summary_wrong_questions = 2131362054;
    public static final int test_time_ch = 2131362010;
    public static final int test_tools = 2131362022;
    /**
     * title is entry 270; right_text (279) and right_progress (280) fall inside the title_ run,
     * between title_back (278) and title_item_image (281).
     */
    public static final int title = 2131362062;
    public static final int title_adcontainer = 2131362064;
    public static final int title_adcontainer2 = 2131362066;
    public static final int title_back = 2131362070;
    public static final int title_bar = 2131361803;
    public static final int title_item_image = 2131362073;
    public static final int title_item_name = 2131362074;
    public static final int title_left = 2131362069;
    public static final int title_list = 2131362063;
    public static final int title_pages = 2131362067;
    public static final int title_right = 2131362068;
    public static final int title_tools = 2131362065;
    public static final int top_head = 2131361915;
    public static final int top_head_container = 2131361914;
    public static final int tv_date = 2131361813;
    public static final int tv_date1 = 2131361820;
    public static final int tv_date2 = 2131361823;
    public static final int tv_date3 = 2131361826;
    public static final int tv_tab_favorit = 2131361922;
    public static final int tv_tab_label1 = 2131361920;
    public static final int tv_tab_label2 = 2131361921;
    public static final int tv_tab_read = 2131361917;
    public static final int tv_tab_search = 2131361923;
    public static final int tv_tab_setting = 2131361924;
    public static final int tv_tab_test = 2131361918;
    public static final int tv_tab_title = 2131361919;
    public static final int tv_tab_weather = 2131361916;
    public static final int tv_temp = 2131361815;
    public static final int tv_temp1 = 2131361821;
    public static final int tv_temp2 = 2131361824;
    public static final int tv_temp3 = 2131361827;
    public static final int tv_text = 2131361808;
    public static final int tv_weather = 2131361812;
    public static final int tv_weather1 = 2131361822;
    public static final int tv_weather2 = 2131361825;
    public static final int tv_weather3 = 2131361828;
    public static final int tv_week = 2131361814;
    public static final int update_btn = 2131361981;
    public static final int update_btn_line = 2131361982;
    public static final int update_btn_text = 2131361807;
    public static final int update_progress = 2131362075;
    /**
     * Entry 0 of this type: 2131361792 equals the 0x7F0A0000 base, so subtracting it from any
     * other field here gives that field's entry index.
     */
    public static final int used_for_package_name_retrieval = 2131361792;
    public static final int vPager = 2131361858;
    public static final int weather_adcontainer = 2131361817;
    public static final int weather_adcontainer2 = 2131361818;
    /**
     * At entry 0x11D, 2131362077 is the largest value in this class; update_progress (283) sits
     * just below the last two entries.
     */
    public static final int weixin_back_btn = 2131362077;
    public static final int weixin_btn = 2131361986;
    public static final int weixin_btn_line = 2131361988;
    public static final int weixin_btn_text = 2131361987;
    public static final int weixin_bririzo = 2131362076;
}
