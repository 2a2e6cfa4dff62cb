/*
 * Drives a printer through PrintPP_CPCL and turns each page element into a drawing call. pageSetup
 * sets the page and stores its reverse flag, which print() later uses. checkPrinterStatus lets
 * callers stop before printing when the printer reports an open cover or no paper.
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
import com.qr.print.PrintPP_CPCL;

import java.util.Arrays;
import java.util.List;

public class QiRuiPrintSDK extends AbsPrinterSDK{
    private final PrintPP_CPCL printer;
    /**
     * Set only by pageSetup, and false until it runs.
     */
    private boolean reverse;
    private static final List<Integer> sFontSizes = Arrays.asList(16, 24, 32, 48, 64, 72, 96);

    public QiRuiPrintSDK(String manufacturer, String model) {
        super(manufacturer, model);
        printer = new PrintPP_CPCL();
    }

    @Override
    public void connect(String name, String address) {
        // This one model connects through the two-argument overload with a fixed name string;
        // every other model uses the address alone.
        if ("PDD-150BT".equals(model))
            printer.connect("QR380",address);
        else
            printer.connect(address);
    }

    @Override
    public void disConnect() {
        printer.disconnect();
    }

    @Override
    public boolean isConnected() {
        return printer.isConnected();
    }

    @Override
    public void pageSetup(Page page) {
        // The width is always 576, whatever page.width holds.
        printer.pageSetup(576,page.height);
        reverse = page.reverse;
    }

    @Override
    public void drawText(Text text) {
        List<Text> textList = text.splitText(sFontSizes);
        for(Text t:textList){
            printer.drawText(t.getX(),t.getY(),t.getContent(), getQRFontSize(t.getFontSize()),0,
                    t.getBold()?1:0, t.getReverse(), false);
        }
    }

    @Override
    public void drawLine(Line line) {
        printer.drawLine(line.lineWidth, line.startX, line.startY, line.endX, line.endY, true);
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x, image.y, image.width, image.height, image.bitmap);
    }

    private void drawImage(int x, int y, int width, int height, Bitmap bitmap) {
        if (bitmap != null)
            printer.drawGraphic(x,y,bitmap.getWidth(),bitmap.getHeight(),bitmap);
    }

    @Override
    public void drawBarCode(Barcode barcode) throws Exception {
        int[] rect = BarcodeUtil.fitCenter(barcode.x,barcode.y,barcode.width,barcode.height,barcode.content);
        int xPoint = rect[0];
        int yPoint = rect[1];
        // The bar width from fitCenter is raised to at least 2 here, where the other two drivers
        // use 1.
        int widthBar = Math.max(2,rect[2]);
        printer.drawBarCode(xPoint,yPoint, barcode.content,1,0, widthBar,barcode.height);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    @Override
    public boolean print() {
        // The second print argument is 0 for one specific model string and 1 for all others;
        // print() always returns true.
        int isUseQuality = !"韵达定制".equals(model) ? 1 : 0;
        printer.print(reverse ? 1 : 0, isUseQuality);
        return true;
    }

    // 判断打印机当前状态看是否可以进行打印。
    @Override
    public void checkPrinterStatus() throws PrinterStatusError {
        // The base check runs first. Then the status string is compared, and any value other than
        // CoverOpened or NoPaper lets printing go on.
        super.checkPrinterStatus();
        String status = printer.printerStatus();
        if ("CoverOpened".equals(status))
            throw new PrinterStatusError(PrinterStatus.CoverOpened);
        else if ("NoPaper".equals(status))
            throw new PrinterStatusError(PrinterStatus.NoPaper);
    }

    /**
     * Rounds up to the next supported size: 20 gives code 2 and 96 gives 7, while anything above
     * 96 drops back to code 1.
     */
    private int getQRFontSize(int size){
        if(size<=16){
            return 1;
        }else if(size<=24){
            return 2;
        }else if(size<=32){
            return 3;
        }else if(size<=48){
            return 4;
        }else if(size<=64){
            return 5;
        }else if(size<=72){
            return 6;
        }else if(size<=96){
            return 7;
        }else{
            return 1;
        }
    }
}
