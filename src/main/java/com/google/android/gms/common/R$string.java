/*
 * Holds one integer string-resource identifier as a compile-time constant for lookup elsewhere.
 */
package com.google.android.gms.common;

public final class R$string {

    // 定义了一个字符串常量字段。

    // 当Google Play服务出现未知问题时，显示的错误消息。ID：0x7f1201cb（十六进制表示的2131886539的值）
    public static final int common_google_play_services_unknown_issue = 2131886539; // 0x7f1201cb

    /**
     * Private constructor, so this constant holder is never instantiated.
     */
    private R$string() {

    }
}
