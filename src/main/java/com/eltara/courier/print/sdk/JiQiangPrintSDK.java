/*
 * Drives a JQPrinter, set up as a JLP351, by turning each page element into a JPL call. pageSetup
 * enters GPL mode and starts a 576-wide page, rotated 90 degrees when the page is reversed. The
 * draw methods then add text, lines, Code 128 barcodes and images to that page, and print() prints
 * it, feeds to the next label and leaves GPL mode. Sizes beyond the native fonts pair a smaller
 * font with an enlargement factor, and bitmaps are converted to one-bit rows before sending.
 */
package com.eltara.courier.print.sdk;

import android.graphics.Bitmap;

import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.JQPrinter;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.Printer_define;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.JPL;

public class JiQiangPrintSDK extends AbsPrinterSDK {
    /**
     * There is one printer object per SDK instance. jpl is taken from it at construction and is
     * the same object that pageSetup reaches as printer.jpl.
     */
    private final JQPrinter printer = new JQPrinter(Printer_define.PRINTER_MODEL.JLP351);
    private final JPL jpl = printer.jpl;

    public JiQiangPrintSDK(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String name, String address) {
        printer.open(address);
    }

    @Override
    public void disConnect() {
        printer.close();
    }

    @Override
    public boolean isConnected() {
        return printer.isOpen;
    }

    /**
     * 纸张页面设置
     */
    @Override
    public void pageSetup(Page page) {
        // intoGPL here is paired with exitGPL in print(), so each page must be set up and then
        // printed in that order.
        printer.jpl.intoGPL(1000);
        jpl.page.start(0, 0, 576, page.height, page.reverse
                ? com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Page.PAGE_ROTATE.x90
                : com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Page.PAGE_ROTATE.x0);  //设置页面起点及宽高，reverse 时旋转90度
    }

    @Override
    public void drawText(Text text) {
        final int width = text.getWidth();
        final int height = text.getHeight();

        final int x = text.getX();
        final int y = text.getY();
        final String content = text.getContent();
        final int fontsize = text.getFontSize();
        final boolean bold = text.getBold();
        final boolean reverse = text.getReverse();
        //宽高都大于0才采用 set area打印
        if (width > 0 && height > 0) {
            // When both sizes are positive, the text goes to the area path, which draws into a box
            // set by setArea; if either is zero or negative, the text is placed at x,y instead.
            drawText(x, y, width, height, content, fontsize, bold, reverse);
        } else {
            drawText(x, y, content, fontsize, bold, reverse);
        }

    }

    @Override
    public void drawLine(Line line) {
        jpl.graphic.line(line.startX, line.startY, line.endX, line.endY, line.lineWidth);
    }

    /**
     * 打印图片
     **/
    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x, image.y, image.width, image.height, image.bitmap);
    }

    /**
     * width and height are ignored, so the image is sent at the bitmap's own size after conversion
     * with a gray threshold of 128.
     */
    private void drawImage(int x, int y, int width, int height, Bitmap image) {
        jpl.image.drawOut(x, y, image.getWidth(), image.getHeight(),
                covertImageHorizontal(image, 128), false,
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Image.IMAGE_ROTATE.x0, 0, 0);

    }

    private void drawText(int x, int y, String text, int fontsize, boolean bold, boolean reverse) {
        com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE enlarge_rotate =
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x1;
        // Sizes 64, 72 and 96 are built from a base font plus enlargement; for example, 72 becomes
        // size 24 at x3. Size 48 and all other sizes pass through unchanged at x1, and the same
        // factor applies to width and height.
        switch (fontsize) {
            case 48:
                break;
            case 64:
                enlarge_rotate = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x2;
                fontsize = 32;
                break;
            case 72:
                enlarge_rotate = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x3;
                fontsize = 24;
                break;
            case 96:
                enlarge_rotate = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x2;
                fontsize = 48;
                break;
        }

        jpl.text.drawOut(x, y, text, fontsize, bold, reverse, false, false, enlarge_rotate, enlarge_rotate, JPL.ROTATE.x0);
    }

    private void drawText(int x, int y, int width, int height, String text, int fontsize, boolean bold, boolean reverse) {
        Printer_define.FONT_ID fontASC = Printer_define.FONT_ID.ASCII_8x16;
        Printer_define.FONT_ID fontGBK = Printer_define.FONT_ID.GBK_16x16;
        com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE enlarge =
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x1;
        // Each size picks an ASCII and a GBK font of matching height, and 64, 72 and 96 reuse the
        // 32, 24 and 48 fonts at x2, x3 and x2. An unlisted size such as 20 keeps the 8x16 and
        // 16x16 fonts at x1.
        switch (fontsize) {
            case 16:
                fontASC = Printer_define.FONT_ID.ASCII_8x16;
                fontGBK = Printer_define.FONT_ID.GBK_16x16;
                break;
            case 24:
                fontASC = Printer_define.FONT_ID.ASCII_12x24;
                fontGBK = Printer_define.FONT_ID.GBK_24x24;
                break;
            case 32:
                fontASC = Printer_define.FONT_ID.ASCII_16x32;
                fontGBK = Printer_define.FONT_ID.GBK_32x32;
                break;
            case 48:
                fontASC = Printer_define.FONT_ID.ASCII_24x48;
                fontGBK = Printer_define.FONT_ID.GB2312_48x48;
                break;
            case 64:
                fontASC = Printer_define.FONT_ID.ASCII_16x32;
                fontGBK = Printer_define.FONT_ID.GBK_32x32;
                enlarge = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x2;
                break;
            case 72:
                fontASC = Printer_define.FONT_ID.ASCII_12x24;
                fontGBK = Printer_define.FONT_ID.GBK_24x24;
                enlarge = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x3;
                break;
            case 96:
                fontASC = Printer_define.FONT_ID.ASCII_24x48;
                fontGBK = Printer_define.FONT_ID.GB2312_48x48;
                enlarge = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text.TEXT_ENLARGE.x2;
                break;
            default:
                break;
        }

        // Every area setting is applied before each drawOut, so nothing carries over from an
        // earlier text area. The text is always left aligned with zero spacing.
        jpl.textarea.setArea(x, y, width, height);
        jpl.textarea.setSpace(0, 0);
        jpl.textarea.setFontBold(bold);
        jpl.textarea.setFontReverse(reverse);
        jpl.textarea.setFontEnlarge(enlarge, enlarge);
        jpl.textarea.setFont(fontASC, fontGBK);
        jpl.textarea.drawOut(Printer_define.ALIGN.LEFT, text);
    }

    @Override
    public void drawBarCode(Barcode barcode) {
        // fitCenter supplies the centered x, y and module width, and a null result means the
        // barcode is skipped.
        final int[] result = BarcodeUtil.fitCenter(barcode.x, barcode.y, barcode.width, barcode.height, barcode.content);
        if (result == null) {
            return;
        }
        int barx = result[0];
        int bary = result[1];
        //条码单元宽度
        int barW = result[2];
        // The module width is kept at least 1, so 0 becomes 1.
        int unitWidth = Math.max(1, barW);
        drawBarCode(barx, bary, barcode.width, barcode.height, unitWidth, barcode.content);
    }

    private void drawBarCode(int x, int y, int width, int height, int unitWidth, String text) {
        com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT barUnit =
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x1;
        // Units 1 to 7 map to BAR_UNIT x1 to x7; a larger value matches no case and stays x1, so 9
        // prints at x1.
        switch (unitWidth) {
            case 1:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x1;
                break;
            case 2:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x2;
                break;
            case 3:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x3;
                break;
            case 4:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x4;
                break;
            case 5:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x5;
                break;
            case 6:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x6;
                break;
            case 7:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x7;
                break;
        }

        jpl.barcode.code128(x, y, height, barUnit,
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_ROTATE.ANGLE_0, text);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        // QR codes from the page are drawn as prepared bitmaps through the image path, not by the
        // command-based overload below.
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    /**
     * 用打印机指令绘制二维码
     */
    public void drawQRCode(int x, int y, int unitWidth, String text) {
        // Encodes the text at ECC level M with the same unit mapping as barcodes, where values
        // outside 1 to 7 fall back to x1.
        com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT barUnit =
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x1;
        switch (unitWidth) {
            case 1:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x1;
                break;
            case 2:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x2;
                break;
            case 3:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x3;
                break;
            case 4:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x4;
                break;
            case 5:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x5;
                break;
            case 6:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x6;
                break;
            case 7:
                barUnit = com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.BAR_UNIT.x7;
                break;
        }

        jpl.barcode.QRCode(x, y, 1,
                com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode.QRCODE_ECC.LEVEL_M, barUnit,
                JPL.ROTATE.x0, text);
    }

    @Override
    public boolean print() {
        // Always returns true, since no result of these calls is checked.
        jpl.page.print();
        jpl.feedNextLabelBegin();
        jpl.exitGPL(1000);
        return true;
    }


    /**
     * Packs the bitmap at one bit per pixel, in rows of ceil(width / 8) bytes, with each byte's
     * leftmost pixel in bit 0. For width 20, (20 - 1) / 8 + 1 gives 3 bytes per row, and pixels 20
     * to 23 of the last byte stay 0. A set bit marks a pixel darker than gray_threshold.
     */
    public byte[] covertImageHorizontal(Bitmap bitmap, int gray_threshold) {
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();

        int nMultiplier = 8;
        // 每行占用的字节数
        int rowBytes = (nWidth - 1) / nMultiplier + 1;
        byte[] result = new byte[rowBytes * nHeight];

        int wLen = 0;
        for (int h = 0; h < nHeight; h++) {
            for (int w = 0; w < rowBytes; w++) {
                for (int ww = 0; ww < nMultiplier; ww++) {
                    int p = nMultiplier * w + ww;
                    // Positions past the right edge are skipped, but the byte index still
                    // advances, so every row is exactly rowBytes long.
                    if (p >= nWidth) {
                        continue;
                    }
                    int color = bitmap.getPixel(p, h);
                    boolean isblack = PixelIsBlack(color, gray_threshold);
                    if (isblack) {
                        result[wLen] |= (byte) (1 << (ww));
                    }
                }

                wLen++;
            }
        }
        return result;
    }

    /**
     * Uses the 0.299, 0.587 and 0.114 weights and ignores alpha, then truncates the gray value
     * before a strict comparison. Pure red gives 76.245, and 76 < 128 counts as black, while gray
     * 128 does not.
     */
    private boolean PixelIsBlack(int color, int gray_threshold) {
        int red = (color & 0x00FF0000) >> 16;
        int green = (color & 0x0000FF00) >> 8;
        int blue = (color & 0x000000FF);
        double gray_level = 0.299 * red + 0.587 * green + 0.114 * blue;

        return (int) gray_level < gray_threshold;
    }

}
