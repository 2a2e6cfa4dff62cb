/*
 * Turns label drawing calls into JPL commands on a JQPrinter. pageSetup enters GPL mode and starts
 * a page 576 wide. The draw methods add lines, text, wrapped text areas, Code128 barcodes and
 * images to that page. print prints the page, feeds to the next label and leaves GPL mode. Sizes
 * 64, 72 and 96 are built from a smaller base font with an enlargement factor. Images are packed
 * into one-bit rows by a grey-threshold test before they are sent.
 */
package com.eltara.yundaprint.jq;

import android.graphics.Bitmap;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.JQPrinter;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.Printer_define;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Barcode;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Image;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.JPL;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Page;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.Text;

public class JQProxy {
    private JQPrinter printer;
    private JPL jpl;
    public JQProxy(JQPrinter printer){
        this.printer=printer;
        this.jpl=printer.jpl;
    }

    public void pageSetup(int labelLength, boolean isVertical) {
        printer.jpl.intoGPL(1000);
        // isVertical rotates the page by 90 degrees; the width is fixed at 576 and labelLength
        // gives the height.
        jpl.page.start(0,0,576,labelLength , isVertical?Page.PAGE_ROTATE.x90: Page.PAGE_ROTATE.x0);
    }

    public void drawImage(int x, int y, Bitmap bitmap) {
        // Pixels whose grey is below 128 print black, and the bytes follow covertImageHorizontal's
        // row layout.
        jpl.image.drawOut(x, y, bitmap.getWidth(), bitmap.getHeight(),covertImageHorizontal(bitmap,128), false, Image.IMAGE_ROTATE.x0, 0, 0);
    }
    public void drawLine(int x0,int y0,int x1,int y1,int width ){
        jpl.graphic.line(x0,y0,x1,y1,width);
    }

    /**
     * Only 64, 72 and 96 are remapped to a base font times an enlargement: 72 becomes 24 at x3,
     * and 64 becomes 32 at x2. Any other size, including 50, passes through unenlarged.
     */
    public void drawText(int x, int y, String text, int fontSize, boolean bold, boolean isReverse) {
        Text.TEXT_ENLARGE byteZoomIn=Text.TEXT_ENLARGE.x1;
        if(fontSize>48){
            if(fontSize==64){
                fontSize=32;
                byteZoomIn = Text.TEXT_ENLARGE.x2;
            }else if(fontSize==72){
                fontSize=24;
                byteZoomIn = Text.TEXT_ENLARGE.x3;
            }else if(fontSize==96){
                fontSize=48;
                byteZoomIn = Text.TEXT_ENLARGE.x2;
            }
        }
    jpl.text.drawOut(x,y,text, fontSize,bold,isReverse,false,false, byteZoomIn, byteZoomIn, JPL.ROTATE.x0);

    }

    /**
     * Unlike the other drawText, a size not in the switch falls back to the 8x16 ASCII and 16x16
     * GBK pair rather than passing through. The text is left-aligned inside the area with zero
     * spacing.
     */
    public void drawText(int x, int y, int width, int height, String str, int fontSize, boolean bold, boolean isReverse) {
        Text.TEXT_ENLARGE byteZoomIn=Text.TEXT_ENLARGE.x1;
        Printer_define.FONT_ID ASCIIFont;
        Printer_define.FONT_ID HZKFont;
        // Each size pairs an ASCII font with a GBK or GB2312 font of the same height.
        switch (fontSize){
            case 16:
                ASCIIFont = Printer_define.FONT_ID.ASCII_8x16;
                HZKFont = Printer_define.FONT_ID.GBK_16x16;
                break;
            case 24:
                ASCIIFont = Printer_define.FONT_ID.ASCII_12x24;
                HZKFont = Printer_define.FONT_ID.GBK_24x24;
                break;
            case 32:
                ASCIIFont = Printer_define.FONT_ID.ASCII_16x32;
                HZKFont = Printer_define.FONT_ID.GBK_32x32;
                break;
            case 48:
                ASCIIFont = Printer_define.FONT_ID.ASCII_24x48;
                HZKFont = Printer_define.FONT_ID.GB2312_48x48;
                break;
            case 64:
                ASCIIFont = Printer_define.FONT_ID.ASCII_16x32;
                HZKFont = Printer_define.FONT_ID.GBK_32x32;
                byteZoomIn = Text.TEXT_ENLARGE.x2;
                break;
            case 72:
                ASCIIFont = Printer_define.FONT_ID.ASCII_12x24;
                HZKFont = Printer_define.FONT_ID.GBK_24x24;
                byteZoomIn = Text.TEXT_ENLARGE.x3;
                break;
            case 96:
                ASCIIFont = Printer_define.FONT_ID.ASCII_24x48;
                HZKFont = Printer_define.FONT_ID.GB2312_48x48;
                byteZoomIn = Text.TEXT_ENLARGE.x2;
                break;
            default:
                ASCIIFont = Printer_define.FONT_ID.ASCII_8x16;
                HZKFont = Printer_define.FONT_ID.GBK_16x16;
        }
        jpl.textarea.setArea(x,y,width,height);
        jpl.textarea.setSpace(0,0);
        jpl.textarea.setFontBold(bold);
        jpl.textarea.setFontReverse(isReverse);
        jpl.textarea.setFontEnlarge(byteZoomIn,byteZoomIn);
        jpl.textarea.setFont(ASCIIFont, HZKFont);
        jpl.textarea.drawOut(Printer_define.ALIGN.LEFT,str );
    }

    /**
     * A lineWidth from 1 to 7 selects the bar unit, and any other value keeps x1.
     */
    public void drawBarCode(int x, int y, int height, int lineWidth, String code) {
        Barcode.BAR_UNIT barUnit = Barcode.BAR_UNIT.x1;
        switch (lineWidth){
            case 1:
                barUnit = Barcode.BAR_UNIT.x1;
                break;
            case 2:
                barUnit = Barcode.BAR_UNIT.x2;
                break;
            case 3:
                barUnit = Barcode.BAR_UNIT.x3;
                break;
            case 4:
                barUnit = Barcode.BAR_UNIT.x4;
                break;
            case 5:
                barUnit = Barcode.BAR_UNIT.x5;
                break;
            case 6:
                barUnit = Barcode.BAR_UNIT.x6;
                break;
            case 7:
                barUnit = Barcode.BAR_UNIT.x7;
                break;
        }
        jpl.barcode.code128(x,y,height,barUnit,Barcode.BAR_ROTATE.ANGLE_0,code);
    }

    /**
     * Must follow pageSetup, because it ends the page that pageSetup started and leaves the GPL
     * mode it entered.
     */
    public void print() {
        jpl.page.print();
        jpl.feedNextLabelBegin();
        jpl.exitGPL(1000);
    }

    /**
     * Packs each row into BytesPerLine bytes, with pixel x*8+k stored in bit k (least significant
     * first), and bits past the image width stay zero. For example, width 20 gives 19/8+1 = 3
     * bytes per row, and pixel 10 lands in that row's byte 1, bit 2.
     */
    public byte[] covertImageHorizontal( Bitmap bm, int gray_threshold) {
        int x;
        int y;
        int height;
        int width;
        int BytesPerLine;// 每行占用的byte数
        int k;
        int p;
        int q;
        int index;
        width = bm.getWidth();
        height = bm.getHeight();
        BytesPerLine = (width - 1) / 8 + 1;

        byte[] data = new byte[BytesPerLine * height];// 标记打印点和空白点的
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
        index = 0;
        for (y = 0; y < height; ++y) {
            for (x = 0; x < BytesPerLine; ++x) {
                for (k = 0; k < 8; ++k) {
                    p = x * 8 + k;
                    q = y;
                    if (p < width) {
                        if (PixelIsBlack(bm.getPixel(p, q), gray_threshold)) { // 当前坐标像素为黑点
                            data[index] |= (1 << k); // set
                        }
                    }
                }
                // index advances once per byte, so the rows are laid end to end with no padding
                // between them.
                index++;
            }
        }
        return data;
    }

    /**
     * The alpha byte is masked off, so a transparent black pixel still counts as black. Pure red
     * gives 255*0.299, truncated to 76, which is below 128 and prints black, while white stays far
     * above the threshold.
     */
    private boolean PixelIsBlack(int color, int gray_threshold) {

        int red = (0x00ff0000 & color) >> 16;
        int green = (0x0000ff00 & color) >> 8;
        int blue = (0x000000ff & color);
        int grey = (int) ((float) red * 0.299 + (float) green * 0.587 + (float) blue * 0.114);
        if (grey < gray_threshold) {
            return true;
        } else {
            return false;
        }

    }
}
