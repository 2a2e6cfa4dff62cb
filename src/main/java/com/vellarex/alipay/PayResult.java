/*
 * Copies the three known entries of a payment result map into fields that the getters and toString
 * read. Any other key in the map is skipped.
 */
package com.vellarex.alipay;

import java.util.Map;

/**
 * The answer of the Alipay app payment (PayTask.payV2) read from its result map: resultStatus
 * ("9000" paid, "8000" processing, "6001" cancelled, ...), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, and so does a map without the key, so each getter
     * may return null. For example, {resultStatus=9000} gives status 9000 with result and memo
     * both null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if ("resultStatus".equals(key)) {
                resultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                result = entry.getValue();
            } else if ("memo".equals(key)) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null, so a null map gives
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
