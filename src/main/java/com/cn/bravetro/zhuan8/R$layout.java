/*
 * Layout resource IDs with package byte 0x7F and type byte 0x03, from entry 0 (about, 2130903040)
 * to entry 28 (0x1C, 2130903068). Unlike the view IDs, these values rise by one in declaration
 * order, so name order and entry order match here. The same name can appear in several type
 * classes with unrelated values: feedback is 0x7F030003 here, 0x7F0A0033 as a view ID and
 * 0x7F06004C as a string.
 */
package com.cn.bravetro.zhuan8;

public final class R$layout {
    public static final int about = 2130903040;
    public static final int activity_weather = 2130903041;
    public static final int circle_view_main = 2130903042;
    public static final int feedback = 2130903043;
    public static final int fragment_caller = 2130903044;
    public static final int imagebutton = 2130903045;
    public static final int library_splash = 2130903046;
    public static final int nine_box_grid_item = 2130903047;
    public static final int nine_box_main_activity = 2130903048;
    public static final int reader_detail = 2130903049;
    public static final int reader_favorit = 2130903050;
    public static final int reader_label1 = 2130903051;
    public static final int reader_label1_item = 2130903052;
    public static final int reader_main = 2130903053;
    public static final int reader_read = 2130903054;
    public static final int reader_search = 2130903055;
    public static final int reader_setting = 2130903056;
    public static final int reader_splash = 2130903057;
    public static final int reader_test = 2130903058;
    public static final int reader_test_ear = 2130903059;
    public static final int reader_test_item = 2130903060;
    public static final int reader_test_result = 2130903061;
    public static final int reader_test_summary = 2130903062;
    public static final int reader_title = 2130903063;
    public static final int reader_title_bar = 2130903064;
    public static final int reader_title_item = 2130903065;
    public static final int reader_weixin = 2130903066;
    public static final int softupdate_progress = 2130903067;
    public static final int weixin = 2130903068;
}
