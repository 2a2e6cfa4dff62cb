/*
 * Builds the barcode and QR code elements of a stamp label from comma-separated template entries,
 * filling content from the StampData held by the base parser. The first four comma fields become
 * position and size through the base class's toInt. The fifth field is expanded by the static
 * parseContent. That expander maps "3." segments to stamp fields and copies "4." or "14." segments
 * as literal text. Its "5." and "6." segments erase text or mark where erasing starts. The
 * one-argument override routes the base class's own content parsing into the same expander.
 */
package com.eltara.courier.print.parser;

import android.graphics.Bitmap;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.params.StampData;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.util.QRCodeFactory;
import com.eltara.util.StringUtils;

class StampTemplateParser extends AbsTemplateParser {

    public StampTemplateParser(IPrintParams printParams, IPrintData printData) {
        super(printParams, printData);
    }

    @Override
    protected String parseContent(String content) {
        return parseContent((StampData)getPrintData(), content);
    }

    @Override
    public Barcode parseBarcode(String data) {
        // A ClassCastException is thrown here when the print data is not StampData.
        StampData stampData = (StampData) getPrintData();

        // The entry must have at least five comma parts or indexing throws. Text after a fifth
        // comma is ignored.
        String[] values = data.split(",");
        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);
        // Coordinates the base class rejects produce no barcode.
        if (isInvalid(x, y, width, height)) return null;
        String content = parseContent(stampData, values[4]);
        if(StringExtKt.isEmptyStrict(content)) return null;
        return new Barcode(x, y, width, height,content);
    }

    @Override
    public QRCode parseQRCode(String data) {
        StampData stampData = (StampData) getPrintData();

        String[] values = data.split(",");
        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);

        // Unlike the barcode path, the resolved text goes to the factory without an emptiness
        // check.
        String url = parseContent(stampData, values[4]);

        // The extra true argument selects a factory variant; only the width sets the bitmap size,
        // and the height goes to the element alone.
        Bitmap bitmap = QRCodeFactory.makeQRCode(width, url, true);
        if(bitmap == null) return null;
        return new QRCode(x,y,width,height,bitmap);
    }

    /**
     * Each "|" segment is split on dots into a type and its value. The builder and startIndex
     * carry over from segment to segment. Example: "4.ID |3.stampCode" gives "ID " followed by the
     * stamp id.
     */
    private static String parseContent(StampData stampData, String content) {
        String result = "";
        String[] values = content.split("\\|");
        StringBuilder contentBuilder = new StringBuilder();
        int startIndex = 0;
        for (String str : values) {
            String type_data[] = str.split("\\.");
            // A segment with no dot cannot name both a type and a value, so it is skipped.
            if (type_data.length < 2) continue;
            //格式：类型(3=数据.4=纯字符.5=条件判断.6=长宽字体调整).数据
            switch (type_data[0]) {
                case "3":
                    switch (type_data[1]) {
                        case "stampPhone":
                            result = stampData.stampPhone;
                            break;
                        case "stampLast4Code":
                            result = stampData.stampLast4Code;
                            break;
                        case "stampQRCode":
                            result = stampData.stampQRCode;
                            break;
                        case "stampQRCodeTitle":
                            result = stampData.stampQRCodeTitle;
                            break;
                        case "stampBarCodeTitle":
                            result = stampData.stampBarcodeTitle;
                            break;
                        // The template key stampCode reads the stampId field, and
                        // stampBarCodeTitle reads stampBarcodeTitle, so keys and field names
                        // differ.
                        case "stampCode":
                            result = stampData.stampId;
                            break;
                        default:
                            result = "";
                            break;
                    }
                    // Missing fields and unrecognised keys both end up as empty text.
                    if (StringUtils.noValue(result)) {
                        result = "";
                    }
                    contentBuilder.append(result);
                    break;
                case "4":
                case "14":
                    // Dots inside a literal were consumed by the split and are put back here:
                    // "4.1.5kg" appends "1.5kg".
                    contentBuilder.append(type_data[1]);
                    if (type_data.length > 2)
                        for (int k = 2; k < type_data.length; k++) {
                            contentBuilder.append(".");
                            contentBuilder.append(type_data[k]);
                        }
                    break;
                case "5":
                    //清除掉前面最大的关联索引之后的字符
                    if (StringUtils.noValue(parseContent(stampData, type_data[1]))) {
                        contentBuilder.replace(startIndex,
                                contentBuilder.length(), "");
                    }
                    startIndex = contentBuilder.length();
                    break;
                case "6":
                    switch (type_data[1]) {
                        case "wider":
                            // The whole text built so far is rewritten by the base class's
                            // beWider, not just the last segment.
                            contentBuilder = new StringBuilder(beWider(contentBuilder.toString(), 1));
                            break;
                        case "setDependIndex":
                            // Sets the point back to which a following "5" segment erases.
                            startIndex = contentBuilder.length();
                            break;
                    }
                    break;
            }
        }
        return contentBuilder.toString();
    }
}
