/*
 * Drives the zpSDK Bluetooth printer, handing each page element almost directly to one
 * zpBluetoothPrinter built from the application context when this object is created. connect
 * stores the SDK's boolean result as the connection state instead of throwing. pageSetup always
 * sets a width of 576 with the page's height. The draw methods then add elements, and print
 * submits the page.
 */
package com.eltara.courier.print.sdk;

import android.graphics.Bitmap;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

import java.util.Arrays;
import java.util.List;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class ZhiKePrintSDK extends AbsPrinterSDK {

    private final zpBluetoothPrinter printer = new zpBluetoothPrinter(BaseApplication.get());

    private boolean isConnect = false;

    public ZhiKePrintSDK(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String name, String address) {
        // A failed connect just leaves the flag false, so callers have to check isConnected.
        isConnect = printer.connect(address);
    }

    @Override
    public void disConnect() {
        printer.disconnect();
        isConnect = false;
    }

    @Override
    public boolean isConnected() {
        return isConnect;
    }


    @Override
    public void pageSetup(Page page) {
        // The width is always 576 whatever page.width holds, and reverse is sent as 2, otherwise
        // 0.
        printer.pageSetup(576, page.height, page.reverse ? 2 : 0, 1);
    }

    @Override
    public void drawText(Text text) {
        List<Text> texts = text.splitText(sFontSizes);
        for (Text txt : texts) {
            // Each split piece gets the SDK size code from getZKFontSize, and bold is sent as 1 or
            // 0.
            printer.drawText(txt.getX(), txt.getY(), txt.getContent(), getZKFontSize(txt.getFontSize()), 0, txt.getBold() ? 1 : 0, txt.getReverse(), false);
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
        // The printed size comes from the bitmap itself.
        printer.drawGraphic(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
    }

    @Override
    public void drawBarCode(Barcode barcode) {
        //fitcenter居中
        int[] bcarr = BarcodeUtil.fitCenter(barcode.x, barcode.y, barcode.width, barcode.height, barcode.content);
        int drawX = bcarr[0];
        int drawY = bcarr[1];
        // fitCenter's bar width is raised to 1 if it is smaller and otherwise used as it is.
        int currbarWidth = Math.max(1, bcarr[2]);

        printer.drawBarCode(drawX, drawY, barcode.content, 1, 0, currbarWidth, barcode.height);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    @Override
    public boolean print() {
        printer.print();
        return true;
    }

    /**
     * Turns a pixel size into SDK codes 1 to 7 by rounding up: 20 gives 2 and 50 gives 5. Any size
     * of 16 or below, including 0, gives 1, and so does any size above 96.
     */
    private int getZKFontSize(int fontSize) {
        if (fontSize <= 16)
            return 1;
        if (fontSize <= 24)
            return 2;
        if (fontSize <= 32)
            return 3;
        if (fontSize <= 48)
            return 4;
        if (fontSize <= 64)
            return 5;
        if (fontSize <= 72)
            return 6;
        if (fontSize <= 96)
            return 7;
        return 1;
    }

    private final static List<Integer> sFontSizes = Arrays.asList(
            16, 24, 32, 48, 64,
            72, 96
    );
}
