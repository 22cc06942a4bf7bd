/*
 * Style resource IDs with package byte 0x7F and type byte 0x07, from entry 0 (AppBaseTheme,
 * 2131165184) to entry 30 (account_more_list_text, 2131165214). AppBaseTheme is 0 and AppTheme is
 * 1, then Switch, TextStyle and the two Theme_AppStartLoad entries take 2 to 5, with
 * CustomLeftArrow at 6. Fields are declared in name order, so value order has to be read from the
 * numbers.
 */
package com.cn.bravetro.zhuan8;

public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int CustomLeftArrow = 2131165190;
    public static final int Switch = 2131165186;
    public static final int TextStyle = 2131165187;
    public static final int Theme_AppStartLoad = 2131165188;
    public static final int Theme_AppStartLoadTranslucent = 2131165189;
    public static final int account_more_list_text = 2131165214;
    public static final int activity_title_text = 2131165211;
    public static final int back_view = 2131165206;
    public static final int channel_type_style = 2131165213;
    public static final int common_button = 2131165204;
    public static final int image_item_line = 2131165193;
    public static final int left_drawer_item_text = 2131165192;
    public static final int main_tab_but_linear = 2131165212;
    public static final int relative_itme_layout = 2131165191;
    public static final int setting_alt_text = 2131165201;
    public static final int setting_arrow = 2131165200;
    public static final int setting_checkbox = 2131165196;
    public static final int setting_copyright = 2131165199;
    public static final int setting_hint_new = 2131165202;
    public static final int setting_item_center = 2131165197;
    public static final int setting_item_end = 2131165198;
    /**
     * setting_item_head 10, setting_item_text 11, setting_checkbox 12, setting_item_center 13 and
     * setting_item_end 14 form one unbroken run.
     */
    public static final int setting_item_head = 2131165194;
    public static final int setting_item_text = 2131165195;
    public static final int text_on_button = 2131165203;
    public static final int title_bar_button = 2131165205;
    public static final int title_bar_style = 2131165207;
    public static final int title_text_style = 2131165208;
    public static final int top_update_count = 2131165210;
    public static final int top_update_count_base = 2131165209;
}
