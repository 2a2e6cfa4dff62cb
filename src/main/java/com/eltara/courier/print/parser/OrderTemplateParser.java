/*
 * Turns the element strings of an order label template into printable content, using the
 * `OrderData` that the `AbsTemplateParser` base holds. Text, barcode and QR-code content all go
 * through `OrderContentParser.parse`. Text content first picks a per-company variant and restores
 * line breaks. Image elements are resolved to a company logo, a bundled resource, a filled black
 * block or an image loaded from a URL. Each element method returns null when the element should
 * not be printed.
 */
package com.eltara.courier.print.parser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.R;
import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.params.OrderData;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.util.QRCodeFactory;
import com.eltara.util.BMapUtil;

import java.net.URLDecoder;

/**
 * 面单模版解析
 */
class OrderTemplateParser extends AbsTemplateParser {

    public OrderTemplateParser(IPrintParams params, IPrintData printData) {
        super(params, printData);
    }

    @Override
    protected String parseContent(String originContent) {
        if (originContent == null) {
            return null;
        }
        OrderData messageInfo = (OrderData) getPrintData();
        // "@" separates alternative variants. The first variant that starts with the order's
        // `comCode` is used with that code stripped. If none matches, or the order has no
        // `comCode`, the last variant is used.
        String[] spaceSeg = originContent.split("@");
        int spaceSegCount = spaceSeg.length;
        if (spaceSegCount > 1) {
            boolean hasConformRule = false;
            for (String seg : spaceSeg) {
                String comCode = messageInfo.getComCode();
                if (TextUtils.isEmpty(comCode)) {
                    //comCode没得，该规则无用
                    break;
                }
                if (seg.startsWith(comCode)) {
                    originContent = seg.substring(comCode.length());
                    hasConformRule = true;
                    break;
                }
            }
            if (!hasConformRule) {
                originContent = spaceSeg[spaceSegCount - 1];
            }
        }
        // The "■■■■" marker stands for a line break and is expanded to "\r\n" before parsing.
        if (originContent.contains("■■■■")) {
            originContent = originContent.replaceAll("■■■■", "\r\n");
        }
        return OrderContentParser.parse(messageInfo, originContent);
    }

    @Override
    public Barcode parseBarcode(String barcodeStr) {
        OrderData messageInfo = (OrderData) getPrintData();
        // The element string is "x,y,width,height,content". Only the fifth field is used as
        // content, so the content cannot itself contain commas.
        String[] segs = barcodeStr.split(",");
        int x = toInt(segs[0]);// xNew
        int y = toInt(segs[1]);// yNew
        int width = toInt(segs[2]);// xNewWid
        int height = toInt(segs[3]);// yNewWid
        // Geometry rejected by `isInvalid` drops the barcode before its content is expanded.
        if (isInvalid(x, y, width, height)) {
            return null;
        }

        String contentBody = segs[4];// 条形码内容

        // 解析条形码内容
        contentBody = OrderContentParser.parse(messageInfo, contentBody);
        // A barcode whose expanded content is judged empty by `isEmptyStrict` is not printed.
        if (StringExtKt.isEmptyStrict(contentBody)) {
            return null;
        }
        return new Barcode(x, y, width, height, contentBody);
    }

    @Override
    public Image parseImage(String imgStr) throws Exception {
        OrderData messageInfo = (OrderData) getPrintData();
        String[] segs = imgStr.split(",");
        int x = toInt(segs[0]);
        int y = toInt(segs[1]);
        int width = toInt(segs[2]);// newPicW
        int height = toInt(segs[3]);// newPicH
        String contentBody = segs[4];// 内容

        Bitmap bmp = null;

        if (isInvalid(x, y)) {
            return null;
        }

        // The content is "<prefix>.<name>", so it needs a dot. Only prefix "3" with one of the
        // names below yields an image; anything else leaves `bmp` null and returns null.
        String[] data = contentBody.split("\\.");
        String str = data[1];

        if (data[0].equals("3") && str.equals("logo"))// 公司logo
        {
            if (messageInfo.isPrintLogo()) {
                bmp = messageInfo.comLogo;
            } else {
                return null;
            }
        } else if (data[0].equals("3") && str.equals("iconYSSend")) {
            Resources r = BaseApplication.get().getResources();
            Bitmap source = BitmapFactory.decodeResource(r, R.raw.icon_ys_send);
            // Bundled icons are decoded and then resized and converted by `BMapUtil.convertToBMW`
            // to the element's size before printing.
            bmp = BMapUtil.convertToBMW(source, width, height, 200);
        } else if (data[0].equals("3") && str.equals("iconYSReceive")) {
            Resources r = BaseApplication.get().getResources();
            Bitmap source = BitmapFactory.decodeResource(r, R.raw.icon_ys_rec);
            bmp = BMapUtil.convertToBMW(source, width, height, 200);
        } else if (data[0].equals("3") && str.equals("contentUnSet")) {
            // "contentUnSet" is drawn as a solid black block of the element's size.
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.BLACK);
        } else if (data[0].equals("3") && str.contains("http")) {
            // 带URI直接解析的图
            str = URLDecoder.decode(str, "UTF-8");
            str = str.replaceAll("\\{p\\}", ".");

            int[] offset = new int[]{0, 0};
            if (str.contains("img_dshk"))// 代收货款
            {
                // This image is printed only when the order has a "collection" value. `loadImage`
                // fills `offset`, which shifts the position.
                if (StringExtKt.isNotEmptyStrict(messageInfo.order.optString("collection"))) {
                    bmp = loadImage(str, width, height, offset);
                    y += offset[1];
                    x += offset[0];

                    //图标靠右，超出页宽时留白
                    int LabelTPrint_Wid = getPageWidth() * 8;
                    if (x + bmp.getWidth() > LabelTPrint_Wid)
                        x = LabelTPrint_Wid - bmp.getWidth() - 2;
                } else {
                    return null;
                }
            } else {
                bmp = loadImage(str, width, height, offset);
                y += offset[1];
                x += offset[0];
            }
        } else if (data[0].equals("3") && str.contains("快递公司logo")) {
            int[] offset = new int[]{0, 0};
            // On a big printer the company logo is always loaded. On other printers it is loaded
            // only when the order allows a logo.
            if (BTPrinterManager.isBigPrinter()) {
                bmp = loadImage("http://cdn.parcel-labels.example/images/all/print/" + messageInfo.getComCode() + "_logo.png", width, height, offset);
                y += offset[1];
                x += offset[0];
            } else {
                // 判断是否插入logo
                if (messageInfo.isPrintLogo()) {
                    bmp = loadImage("http://cdn.parcel-labels.example/images/all/print/" + messageInfo.getComCode() + "_logo.png", width, height, offset);
                    y += offset[1];
                    x += offset[0];
                } else {
                    return null;
                }
            }
        }

        if (bmp == null) {
            return null;
        }
        return new Image(x, y, width, height, bmp);
    }

    @Override
    public QRCode parseQRCode(String qrcodeStr) {
        OrderData messageInfo = (OrderData) getPrintData();
        String[] segs = qrcodeStr.split(",");
        int x = toInt(segs[0]);// xNew
        int y = toInt(segs[1]);// yNew
        int width = toInt(segs[2]);// xNewWid
        int height = toInt(segs[3]);// yNewWid
        String contentBody = segs[4];// 二维码内容
        // The QR code is drawn at the element width from the expanded content. No geometry check
        // is made, and a null bitmap drops the element.
        Bitmap bitmap = QRCodeFactory.makeQRCode(width, OrderContentParser.parse(messageInfo, contentBody));
        if (bitmap == null) {
            return null;
        }
        return new QRCode(x, y, width, height, bitmap);
    }
}
