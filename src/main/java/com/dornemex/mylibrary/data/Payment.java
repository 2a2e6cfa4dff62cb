/*
 * Maps a payment-method code to its Chinese display label; any unlisted code falls back to the
 * SHIPPER label, while a null code throws from the string switch.
 */
package com.dornemex.mylibrary.data;

public class Payment {
    public static final String SHIPPER = "SHIPPER";
    //收件人，到件
    public static final String CONSIGNEE = "CONSIGNEE";
    //结算
    public static final String MONTHLY = "MONTHLY";

    public static String getNameCh(String method) {
        switch (method) {
        case SHIPPER:
            return "现付";
        case CONSIGNEE:
            return "到付";
        case MONTHLY:
            return "月结";
        }
        return "现付";
    }
}
