/*
 * Reads a TextView's trimmed text and reports whether it is non-empty, so a caller can check a
 * field and use its value in one step.
 */
package com.eltara.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewContentChecker {

    /**
     * 检查内容是否为空
     * @return 结果对象
     */
    public static Result checkIfNoValue(TextView tv){
        Result result = new Result();
        // The trimmed text is stored, so a field holding only spaces reads as empty and isOk is
        // false.
        result.content = tv.getText().toString().trim();
        result.isOk = !TextUtils.isEmpty(result.content);
        return result;
    }

    public static class Result {
        public String content;          // 内容
        public boolean isOk;            // 是否合格
    }
}
