/*
 * Two raw resource IDs with type byte 0x05, at entries 0 and 1.
 */
package com.cn.bravetro.zhuan8;

public final class R$raw {
    public static final int data_android = 2131034112;
    public static final int media = 2131034113;
}
