/*
 * Produces sticker label elements from template entries, using the StickerData held by the base
 * parser. Barcodes follow the same "x,y,width,height,content" form as the other parsers, with
 * content expanded by the static parseContent from the sticker's phone, title and name getters.
 * The QR code slot instead prints the sticker's own image, binarised to the box size. The
 * one-argument parseContent override lets the base class expand text through the same segment
 * rules.
 */
package com.eltara.courier.print.parser;

import android.graphics.Bitmap;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.util.BitmapUtil;
import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.params.StickerData;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.util.StringUtils;

class StickerTemplateParser extends AbsTemplateParser {

    public StickerTemplateParser(IPrintParams printParams, IPrintData printData) {
        super(printParams, printData);
    }

    @Override
    protected String parseContent(String content) {
        // Non-StickerData print data throws ClassCastException at this cast.
        StickerData stickerData  = (StickerData) getPrintData();
        return parseContent(stickerData, content);
    }

    @Override
    public Barcode parseBarcode(String data) {
        StickerData stickerData = (StickerData) getPrintData();

        // At least five comma parts are required; content after a fifth comma is not read.
        String[] values = data.split(",");
        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);
        if (isInvalid(x, y, width, height)) return null;
        String content = parseContent(stickerData, values[4]);
        // A content template that resolves to empty gives no barcode element.
        if(StringExtKt.isEmptyStrict(content)) return null;
        return new Barcode(x, y, width, height,content);
    }

    @Override
    public QRCode parseQRCode(String data) throws Exception {
        StickerData stickerData = (StickerData) getPrintData();
        String[] values = data.split(",");

        int x = toInt(values[0]);
        int y = toInt(values[1]);
        int width  = toInt(values[2]);
        int height = toInt(values[3]);
        String content = values[4];

        // The bitmap comes from stickerData.image, not from the template text.
        // BitmapUtil.convertToBinary receives the fixed value 200 together with the width and
        // height of the box.
        Bitmap bitmap = BitmapUtil.convertToBinary(stickerData.image, 200, width, height);
        return new QRCode(x, y, width, height,bitmap);
    }

    /**
     * Expands a "|"-separated template into text. Example: "4.Tel:|3.stickerPhone" yields "Tel:"
     * plus the value of getStickerPhone().
     */
    private static String parseContent(StickerData stickerData, String content) {
        String result = "";
        String[] values = content.split("\\|");
        StringBuilder contentBuilder = new StringBuilder();
        int startIndex = 0;
        for (String str : values) {
            String type_data[] = str.split("\\.");
            // Empty or dotless segments are passed over.
            if (type_data.length < 2) continue;
            //格式：类型(3=数据.4=纯字符.5=条件判断.6=长宽字体调整).数据
            switch (type_data[0]) {
                case "3":
                    switch (type_data[1]) {
                        case "stickerPhone":
                            result = stickerData.getStickerPhone();
                            break;
                        case "stickerTitle":
                            result = stickerData.getStickerTitle();
                            break;
                        case "stickerName":
                            result = stickerData.getStickerName();
                            break;
                        default:
                            result = "";
                            break;
                    }
                    // A getter result without a value contributes nothing, as do unknown keys.
                    if (StringUtils.noValue(result)) {
                        result = "";
                    }
                    contentBuilder.append(result);
                    break;
                case "4":
                case "14":
                    // Rejoins the value's dot-split parts so literals such as "4.a.b" print "a.b".
                    contentBuilder.append(type_data[1]);
                    if (type_data.length > 2)
                        for (int k = 2; k < type_data.length; k++) {
                            contentBuilder.append(".");
                            contentBuilder.append(type_data[k]);
                        }
                    break;
                case "5":
                    //清除掉前面最大的关联索引之后的字符
                    if (StringUtils.noValue(parseContent(stickerData,type_data[1]))) {
                        contentBuilder.replace(startIndex,
                                contentBuilder.length(), "");
                    }
                    startIndex = contentBuilder.length();
                    break;
                case "6":
                    switch (type_data[1]) {
                        case "wider":
                            // Replaces the builder with the beWider form of all text so far.
                            contentBuilder = new StringBuilder(beWider(contentBuilder.toString(),1));
                            break;
                        case "setDependIndex":
                            // Moves the start of the erasable span to the current end of the text.
                            startIndex = contentBuilder.length();
                            break;
                    }
                    break;
            }
        }
        return contentBuilder.toString();
    }


}
