/*
 * Builds and prints one label through the JQ printer's JPL command set. pageSetup enters GPL mode
 * and starts a page 576 wide. The draw methods add images, lines, text, text areas, CODE128
 * barcodes and QR codes to that page. print then prints it, feeds to the next label and leaves GPL
 * mode, so calls must follow that order. Font sizes 64, 72 and 96 come from enlarging smaller
 * fonts, and bitmaps are turned into 1-bit rows here before they are sent.
 */
package com.eltara.martin.print.yundaprint.jq;

import android.graphics.Bitmap;

import com.eltara.martin.print.yundaprint.jq.printer.JQPrinter;
import com.eltara.martin.print.yundaprint.jq.printer.Printer_define;
import com.eltara.martin.print.yundaprint.jq.printer.Printer_define.FONT_ID;
import com.eltara.martin.print.yundaprint.jq.printer.jpl.Barcode;
import com.eltara.martin.print.yundaprint.jq.printer.jpl.Image;
import com.eltara.martin.print.yundaprint.jq.printer.jpl.JPL;
import com.eltara.martin.print.yundaprint.jq.printer.jpl.Page;
import com.eltara.martin.print.yundaprint.jq.printer.jpl.Text;

/**
 * JQ 打印机代理类
 */
public class JQProxy {

    /**
     * Cached from printer.jpl at construction; pageSetup reads printer.jpl directly, while the
     * other methods use this field.
     */
    private JPL jpl;
    private JQPrinter printer;


    public JQProxy(JQPrinter myPrinter) {
        printer = myPrinter;
        jpl = printer.jpl;
    }



    // 创建页
    public void pageSetup(int full_height,boolean rotate) {
        // 进入 GPL 模式
        printer.jpl.intoGPL(1000);

        //创建标签页
        jpl.page.start(0,0, 576,full_height, rotate ?
                Page.PAGE_ROTATE.x90 : Page.PAGE_ROTATE.x0);
    }

    // 绘制图片
    public void drawImage(int startX, int startY, Bitmap bitmap) {
        // The bitmap is thresholded on luminance at 128: darker pixels set a bit and lighter ones
        // stay blank.
        jpl.image.drawOut(startX,startY,bitmap.getWidth(),bitmap.getHeight(),covertImageHorizontal(bitmap,128),false, Image.IMAGE_ROTATE.x0,0,0);
    }

    public void drawLine(int startX, int startY,int endX,int endY,int linewidth) {

        jpl.graphic.line(startX, startY, endX, endY, linewidth);
    }

    public void drawText(int startX, int startY, String text, int type, boolean enBold, boolean enReverse){
        // 64、72、96 用较小字号放大实现：64 = 32 x2，72 = 24 x3，96 = 48 x2


        Text.TEXT_ENLARGE enlarge=Text.TEXT_ENLARGE.x1;
        // The base size overwrites type before drawOut. Sizes not listed, such as 20, are sent
        // unchanged at x1.
        switch (type){
            case 16:
                break;
            case 24:
                break;
            case 32:
                break;
            case 48:
                break;
            case 64:
                enlarge=Text.TEXT_ENLARGE.x2;
                type=32;
                break;
            case 72:
                enlarge=Text.TEXT_ENLARGE.x3;
                type=24;
                break;
            case 96:
                enlarge=Text.TEXT_ENLARGE.x2;
                type=48;
                break;
        }

        jpl.text.drawOut(startX,startY,text,type,enBold,enReverse,false,false,enlarge,enlarge, JPL.ROTATE.x0);
    }



    public void drawText(int startX, int startY,int width,int rowspace, String text, int type, boolean enBold, boolean enReverse)  {

        // 16型号 8x16/gbk_16x16  32 16x32/gbk_32x32
        // 24型号 us_24x48 gb2312_48x48  12x24 = us_12x24 24 gbk_24x24

        FONT_ID enFont = null;
        FONT_ID cnFont = null;
        Text.TEXT_ENLARGE enlarge = Text.TEXT_ENLARGE.x1;

        // Unlike the other drawText, type is not passed on; it only selects an ASCII font and a
        // Chinese font. 64, 72 and 96 reuse the 32, 24 and 48 fonts enlarged, and unlisted sizes
        // fall back to the 16 pair.
        switch (type) {
            case 16:
                enFont = FONT_ID.ASCII_8x16;
                cnFont = FONT_ID.GBK_16x16;
                break;
            case 24:
                enFont = FONT_ID.ASCII_12x24;
                cnFont = FONT_ID.GBK_24x24;
                break;
            case 32:
                enFont = FONT_ID.ASCII_16x32;
                cnFont = FONT_ID.GBK_32x32;
                break;
            case 48:
                enFont = FONT_ID.ASCII_24x48;
                cnFont = FONT_ID.GB2312_48x48;
                break;
            case 64:
                enFont = FONT_ID.ASCII_16x32;
                cnFont = FONT_ID.GBK_32x32;
                enlarge  = Text.TEXT_ENLARGE.x2;
                break;
            case 72:
                enFont = FONT_ID.ASCII_12x24;
                cnFont = FONT_ID.GBK_24x24;
                enlarge = Text.TEXT_ENLARGE.x3;
                break;
            case 96:
                enFont = FONT_ID.ASCII_24x48;
                cnFont = FONT_ID.GB2312_48x48;
                enlarge = Text.TEXT_ENLARGE.x2;
                break;
            default:
                enFont = FONT_ID.ASCII_8x16;
                cnFont = FONT_ID.GBK_16x16;
                break;
        }

        // Every textarea setting is applied on each call before drawOut, which lays the text out
        // left-aligned within width.
        jpl.textarea.setArea(startX,startY,width,rowspace);
        jpl.textarea.setSpace(0,0);
        jpl.textarea.setFontBold(enBold);
        jpl.textarea.setFontReverse(enReverse);
        jpl.textarea.setFontEnlarge(enlarge, enlarge);
        jpl.textarea.setFont(enFont, cnFont);
        jpl.textarea.drawOut(Printer_define.ALIGN.LEFT,text);

    }





    // 绘制 CODE128 一维码，typeNum 为条宽倍数 1-7
    public void drawBarCode(int startX, int startY,int heighNum,int typeNum, String aText){
        // typeNum outside 1 to 7, such as 0 or 9, keeps the x1 bar unit.
        Barcode.BAR_UNIT weight = Barcode.BAR_UNIT.x1;
        switch (typeNum){
            case 1:
                weight = Barcode.BAR_UNIT.x1;
                break;
            case 2:
                weight = Barcode.BAR_UNIT.x2;
                break;
            case 3:
                weight = Barcode.BAR_UNIT.x3;
                break;
            case 4:
                weight = Barcode.BAR_UNIT.x4;
                break;
            case 5:
                weight = Barcode.BAR_UNIT.x5;
                break;
            case 6:
                weight = Barcode.BAR_UNIT.x6;
                break;
            case 7:
                weight = Barcode.BAR_UNIT.x7;
                break;
        }

        jpl.barcode.code128(startX,startY,heighNum,weight,Barcode.BAR_ROTATE.ANGLE_0, aText);
    }
    //绘制二维码，纠错等级 M
    public void drawQrCode(int startX, int startY, int typeNum, String aText){

        // Same mapping as drawBarCode: 1 to 7 pick x1 to x7, and anything else stays x1.
        Barcode.BAR_UNIT weight = Barcode.BAR_UNIT.x1;
        switch (typeNum){
            case 1:
                weight = Barcode.BAR_UNIT.x1;
                break;
            case 2:
                weight = Barcode.BAR_UNIT.x2;
                break;
            case 3:
                weight = Barcode.BAR_UNIT.x3;
                break;
            case 4:
                weight = Barcode.BAR_UNIT.x4;
                break;
            case 5:
                weight = Barcode.BAR_UNIT.x5;
                break;
            case 6:
                weight = Barcode.BAR_UNIT.x6;
                break;
            case 7:
                weight = Barcode.BAR_UNIT.x7;
                break;
        }


        jpl.barcode.QRCode(startX,startY,1, Barcode.QRCODE_ECC.LEVEL_M,weight,JPL.ROTATE.x0,aText);
    }


    /**
     * 打印
     */
    public void print() {
        // The page is printed before the feed, and GPL mode, entered in pageSetup, is left last.
        jpl.page.print();
        jpl.feedNextLabelBegin();

        jpl.exitGPL(1000);
    }


    // 将图片转为 1 位横向点阵，每字节 8 个像素，低位在左
    public byte[] covertImageHorizontal(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded up to whole bytes: width 10 gives (9 / 8) + 1 = 2 bytes per row. x
        // positions 10 to 15 are skipped, so their bits stay 0.
        int bytesPerRow = (width - 1) / 8 + 1;
        byte data[] = new byte[bytesPerRow * height];
        for (int n = 0; n < data.length; n++)
            data[n] = 0;

        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int col = 0; col < bytesPerRow; col++) {
                for (int bit = 0; bit < 8; bit++) {
                    // Byte col covers pixels 8*col to 8*col+7, with bit 0 on the left; for example
                    // x = 9 sets bit 1 of the row's second byte.
                    int x = (col << 3) + bit;
                    if (x >= width)
                        continue;
                    if (PixelIsBlack(bitmap.getPixel(x, y), threshold))
                        data[index] |= (byte) (1 << bit);
                }

                // index advances once per byte, full or partial, so row y starts at y *
                // bytesPerRow.
                index++;
            }

        }

        return data;
    }

    private boolean PixelIsBlack(int color, int threshold) {
        // Luminance uses weights 0.299, 0.587 and 0.114, truncated to int, and alpha is ignored.
        // Pure red gives 76, below 128, so it counts as black; white gives about 255 and does not.
        float red = (color & 0xff0000) >> 16;
        float green = (color & 0xff00) >> 8;
        float blue = color & 255;
        return (int) ((red * 0.29899999999999999D + green * 0.58699999999999997D
                + blue * 0.114D)) < threshold;
    }



}
