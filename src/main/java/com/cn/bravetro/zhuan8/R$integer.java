/*
 * Two integer resource IDs with type byte 0x0B, at entries 0 and 1.
 */
package com.cn.bravetro.zhuan8;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131427328;
    public static final int config_slideAnimTime = 2131427329;
}
