/*
 * Forwards each print interface call to a PrintPP_CPCL instance supplied at construction. It turns
 * booleans into 1 or 0 and maps font sizes through PrinterParamsTransformer. Nothing is caught
 * here, so unchecked exceptions from the SDK reach the caller. Wrapped text goes through
 * RectTextPositionCalculator, which calls back into the single-line drawText.
 */
package com.eltara.martin.print.design;

import android.content.Context;
import android.graphics.Bitmap;

import com.qr.print.PrintPP_CPCL;

/**
 * Describe: 启锐的SDK
 */
public class QRBTPrinterBridge extends HasSDKInstanceBTPrinterBridge<PrintPP_CPCL> {

    public QRBTPrinterBridge(PrintPP_CPCL sdkInstance) {
        super(sdkInstance);
    }

    @Override
    public void connect(Context context, String mac, String name) {
        // The SDK takes the name before the MAC address, the reverse of this interface's order.
        sdkInstance.connect(name, mac);
    }

    @Override
    public void disConnect() {
        sdkInstance.disconnect();
    }

    @Override
    public boolean isConnect() {
        return sdkInstance.isConnected();
    }

    @Override
    public void pageSetup(int widthMM, int heightMM, boolean isGap) {
        // isGap is dropped here, and the gap flag reaches the SDK only at print time.
        sdkInstance.pageSetup(widthMM, heightMM);
    }

    @Override
    public void drawImage(int x, int y, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The bitmap is drawn at its own pixel size, with no scaling.
        sdkInstance.drawGraphic(x, y, width, height, bitmap);
    }

    @Override
    public void drawLine(int startX, int startY, int endX, int endY, int lineThick) {
        sdkInstance.drawLine(lineThick, startX, startY, endX, endY, true);
    }

    @Override
    public void drawText(int x, int y, String content, int fontSize, boolean isBold, boolean isReverse) {
        int font_size = getFontSize(fontSize);
        // The fifth argument is always 0 and the last is always false, so only the font size, bold
        // and reverse change from call to call.
        sdkInstance.drawText(x, y, content, font_size, 0, isBold ? 1 : 0, isReverse, false);
    }

    private int getFontSize(int fontSize) {
        return PrinterParamsTransformer.getQRSDKFontSize(fontSize);
    }

    @Override
    public void drawText(int x, int y, int rectWidth, int rectHeight, String content, int fontSize, boolean isBold, boolean isReverse) {
        RectTextPositionCalculator.calculatePosition(x, y, rectWidth, content, fontSize, isBold, isReverse, this);
    }

    @Override
    public void drawQrCode(int x, int y, int JklVersion, String content) {
    }

    @Override
    public void drawBarCode(int x, int y, int codeType, int lineThickness, String number) {
        sdkInstance.drawBarCode(x, y, number, 1, 0, lineThickness, codeType);
    }

    @Override
    public void print(boolean usePopPrint, boolean isGap) {
        sdkInstance.print(usePopPrint ? 1 : 0, isGap ? 1 : 0);
    }
}
