package com.eltara.courier.print.params;

/**
 * Built by StampParams.getPrintData, one per StampInfo passed in.
 */
public class StampData implements IPrintData {

    public String stampPhone; // 电话
    public String stampLast4Code; // 编号后 4 位数
    public String stampBarcodeTitle; // 揽件人姓名
    public String stampQRCodeTitle; // 揽件人姓名
    public String stampQRCode; // 二维码内容
    public String stampId; // 盖戳编号

}
