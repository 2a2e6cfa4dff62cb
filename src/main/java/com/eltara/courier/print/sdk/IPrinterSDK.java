/*
 * A common contract for printer back ends. A caller connects, sets up a page, draws text, lines,
 * images, barcodes and QR codes, then prints. print(byte[]) sends prepared data, and
 * checkPrinterStatus signals problems through PrinterStatusError.
 */
package com.eltara.courier.print.sdk;

import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

public interface IPrinterSDK {
    void connect(String name, String address) throws Exception;

    void disConnect() throws Exception;

    boolean isConnected();

    boolean print() throws Exception;

    boolean print(byte[] data) throws Exception;

    void checkPrinterStatus() throws PrinterStatusError;

    /**
     * In both shown implementations, pageSetup must come before the draw calls for a page, since
     * they depend on state it creates.
     */
    void pageSetup(Page page) throws Exception;

    void drawText(Text text) throws Exception;

    void drawLine(Line line) throws Exception;

    void drawImage(Image image) throws Exception;

    void drawBarCode(Barcode barcode) throws Exception;

    void drawQRCode(QRCode qrCode) throws Exception;
}
