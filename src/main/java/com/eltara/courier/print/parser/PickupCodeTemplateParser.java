/*
 * Turns the comma-separated barcode and QR code entries of a pickup-code label template into
 * printable elements, filling their text from the PickupCodeData held by the base parser. The
 * first four fields of each entry become position and size through the base class's toInt. The
 * fifth field is a content template that the static parseContent expands. That method walks
 * "|"-separated "type.value" segments, appending data fields or literal text, and can erase text
 * back to a movable start index. The one-argument override gives the base class access to the same
 * expansion.
 */
package com.eltara.courier.print.parser;

import android.graphics.Bitmap;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.params.PickupCodeData;
import com.eltara.courier.print.params.PickupCodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.util.QRCodeFactory;
import com.eltara.util.StringUtils;

class PickupCodeTemplateParser extends AbsTemplateParser{
    public PickupCodeTemplateParser(IPrintParams printParams, IPrintData printData) {
        super(printParams, printData);
    }

    @Override
    protected String parseContent(String content) {
        return parseContent((PickupCodeData)getPrintData(), content);
    }

    @Override
    public Barcode parseBarcode(String data) {
        // The cast throws ClassCastException when the print data held by the base class is not
        // PickupCodeData.
        PickupCodeData pickupCodeData = (PickupCodeData)getPrintData();

        // Fewer than five comma parts throws ArrayIndexOutOfBoundsException, and only values[4] is
        // read, so a comma inside the content cuts it short. Example:
        // "10,20,300,80,3.putInCodeKuaiDiNum" gives a 300x80 barcode of the express number at
        // (10,20).
        String[] values = data.split(",");

        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);
        if (isInvalid(x, y, width, height)) return null;

        String content = parseContent(pickupCodeData, values[4]);
        // Returning null makes the caller leave this element out of the page.
        if(StringExtKt.isEmptyStrict(content)) return null;
        return new Barcode(x, y, width, height,content);
    }

    @Override
    public QRCode parseQRCode(String data) {
        PickupCodeData pickupCodeData = (PickupCodeData)getPrintData();

        String[] values = data.split(",");

        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);
        String text = values[4];
        if (text == null || text.isEmpty()) return null;

        // Only the width is passed to the QR factory; the height reaches just the QRCode element.
        text = parseContent(pickupCodeData, text);
        if(text.isEmpty()) return null;
        Bitmap bitmap = QRCodeFactory.makeQRCode(width, text);
        // A null bitmap from the factory also drops the element.
        if (bitmap == null) return null;
        return new QRCode(x, y, width, height, bitmap);
    }



    /**
     * Segments run left to right and share contentBuilder and startIndex, so their order matters.
     * Example: "4.Code:|3.putInCodePosition" yields "Code:" followed by the pickup code.
     */
    private static String parseContent(PickupCodeData pickupCodeData, String text) {
        String result = "";
        String[] values = text.split("\\|");
        StringBuilder contentBuilder = new StringBuilder();
        int startIndex = 0;
        for (String str : values) {
            String type_data[] = str.split("\\.");
            // Segments without a dot, including the empty ones that doubled bars produce, add
            // nothing.
            if (type_data.length < 2) continue;
            //格式：类型(3=数据.4=纯字符.5=条件判断.6=长宽字体调整).数据
            switch (type_data[0]) {
                case "3":
                    switch (type_data[1]) {
                        case "putInCodePosition":
                            result = pickupCodeData.pickupCode;
                            break;
                        case "putInCodeKuaiDiNum":
                            result = pickupCodeData.expressNumber;
                            break;
                        case "putInCodeQrCode":
                            // The QR payload is built from the pickup code by PickupCodeUtil, not
                            // read from a stored field.
                            result = PickupCodeUtil.Companion.getQRCodeUrlWithPickupCode(pickupCodeData.pickupCode);
                            break;
                        default:
                            result = "";
                            break;
                    }
                    // Unknown field names and fields with no value both add an empty string.
                    if (StringUtils.noValue(result)) {
                        result = "";
                    }
                    contentBuilder.append(result);
                    break;
                case "4":
                case "14":
                    // The value was split on dots, so the remaining parts are joined back with
                    // dots: "4.v1.2" appends "v1.2". Trailing dots are lost because split drops
                    // trailing empty strings.
                    contentBuilder.append(type_data[1]);
                    if (type_data.length > 2)
                        for (int k = 2; k < type_data.length; k++) {
                            contentBuilder.append(".");
                            contentBuilder.append(type_data[k]);
                        }
                    break;
                case "5":
                    //清除掉前面最大的关联索引之后的字符
                    if (StringUtils.noValue(parseContent(pickupCodeData,type_data[1]))) {
                        contentBuilder.replace(startIndex,
                                contentBuilder.length(), "");
                    }
                    startIndex = contentBuilder.length();
                    break;
                case "6":
                    switch (type_data[1]) {
                        case "wider":
                            contentBuilder = new StringBuilder(
                                    beWider(contentBuilder.toString(),1));
                            break;
                        case "setDependIndex":
                            // Marks where the span that a later "5" segment may erase begins.
                            // Example: in "4.A|6.setDependIndex|4.B|5.x" only "B" can be removed.
                            startIndex = contentBuilder.length();
                            break;
                    }
                    break;
            }
        }
        return contentBuilder.toString();
    }
}
