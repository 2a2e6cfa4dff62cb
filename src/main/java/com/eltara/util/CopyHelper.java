/*
 * Places a plain-text clip on the system clipboard, doing nothing when the clipboard service is
 * unavailable.
 */
package com.eltara.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyHelper {

    /**
     * 复制文本到剪切板
     */
    public static void copy(Context context, String getSmsContent) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null)
            clipboard.setPrimaryClip(ClipData.newPlainText(null, getSmsContent));
    }
}
