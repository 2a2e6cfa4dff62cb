/*
 * Parameters for pickup-code labels in two modes: a single fixed code, or a batch built from
 * start, middle and an incrementing four-digit sequence. getPrintData(i) builds the label data for
 * copy i.
 */
package com.eltara.courier.print.params;

import android.text.TextUtils;

import com.eltara.courier.base.ext.NumberExtKt;

import java.util.Locale;

/**
 * 取件码标签打印参数对象。支持
 * 1、单个取件码标签的打印；
 * 2、按起始序号递增，批量打印取件码。
 */
public class PickupCodeParams implements IPrintParams {

    public String pickupCode; // 完整取件码
    public String expressNumber;

    /**
     * 是否为批量方式生成取件码模式
     */
    private boolean isBatchInSeqMode = false;
    public String seqCode; // 序号
    public String start;
    public String middle;
    public int printCount = 1;

    public PickupCodeParams(String pickupCode, String expressNumber) {
        this.pickupCode = pickupCode;
        this.expressNumber = expressNumber;
    }

    /**
     * Batch constructor; seqCode and expressNumber are not set here and are left for the caller to
     * assign.
     */
    public PickupCodeParams(String start, String middle, int printCount) {
        this.start = start;
        this.middle = middle;
        this.printCount = printCount;
        isBatchInSeqMode = true;
    }

    @Override
    public int getPrintCount() {
        return printCount;
    }

    public boolean isBatchInSeqMode() {
        return isBatchInSeqMode;
    }

    public PickupCodeData getPrintData(int i) {
        if (isBatchInSeqMode) {
            // The sequence is seqCode as a number, with 0 as the fallback, plus i, zero-padded to
            // four digits: seqCode "7" and i 2 give "0009".
            String seq = String.format(Locale.getDefault(), "%04d", (NumberExtKt.toInt(seqCode, 0) + i));
            String pickupCode = makePickupCode(start, middle, seq);
            return new PickupCodeData(pickupCode, expressNumber);
        } else {
            return new PickupCodeData(pickupCode, expressNumber);
        }
    }

    private String makePickupCode(String start, String middle, String seq) {
        String hyphen = "-";
        // Empty parts are dropped together with their hyphen: "A", "3" and "0009" give "A-3-0009";
        // with no middle the result is "A-0009".
        start = TextUtils.isEmpty(start)? "" : start.trim() + hyphen;
        middle = TextUtils.isEmpty(middle)? "" : middle.trim() + hyphen;
        seq = seq.trim();
        return start + middle + seq;
    }

    @Override
    public int getPrintOrientation() {
        return ORIENTATION_FRONT;
    }
}
