/*
 * Integer codes for the kind of print job; PrintMenu stores one, starting at DEFAULT, forwards it
 * to both controllers and compares it against PRINT_COPY.
 */
package com.eltara.courier.print.v1;

public class PrintType {
    /**
     * 打印贴纸
     */
    public static final int STICKER = 0;
    /**
     * 打印二维码
     */
    public static final int PRINT_QR_CODE = 2;
    /**
     * 打印揽件码
     */
    public static final int PICKUP_CODE = 1;
    /**
     * 印章条形码
     */
    public static final int STAMP_BARCODE = 3;
    /**
     * 印章二维码
     */
    public static final int STAMP_QR_CODE = 4;

    /**
     * 打印副本
     */
    public static final int PRINT_COPY = 5;

    /**
     * 没有指定类型
     */
    public static final int DEFAULT = -1;
}
