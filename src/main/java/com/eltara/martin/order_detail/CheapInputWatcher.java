/*
 * Rewrites typed text into a negative amount without leading zeros and passes it to the callback,
 * if one is set.
 */
package com.eltara.martin.order_detail;

import android.text.Editable;
import android.text.TextWatcher;

public class CheapInputWatcher implements TextWatcher {

    private CallBack callBack;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String ss = s.toString();
        String value = "";
        // A minus restarts the value as "-", zeros are skipped, and the first other character
        // appends the rest of the text: "-005" gives "-5" and "007" gives "7".
        for (int i = 0; i < ss.length(); i++) {
            char c = ss.charAt(i);
            if (c == '-') {
                value = "-";
            } else if (c != '0') {
                value += ss.substring(i);
                break;
            }
        }
        double v = 0;
        try {
            v = Double.parseDouble(ss);
        } catch (Exception e) {
           e.printStackTrace();
        }
        // Positive input gets a minus prefix, so "007" ends as "-7", while "-7" stays "-7".
        // Unparsable text such as "-" leaves v at 0 and gets no prefix.
        if (v > 0) {
            value = "-" + value;
        }
        if (callBack != null) {
            callBack.textIsCorrected(value);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * 回调
         * @param correctedText 修改好的内容
         */
        void textIsCorrected(String correctedText);
    }
}
