/*
 * Drives a Bluetooth label printer through the com.snbc SDK, turning the app's page elements into
 * BPLC label-edit commands. connect must run first: it opens the link, builds the BarPrinter and
 * caches the label-edit handle that every draw call uses. pageSetup then sets direction and label
 * size, the draw methods add elements, and print writes a raw form header to the link before the
 * SDK's print command. Errors in pageSetup, text and line drawing are caught and logged, while
 * image, barcode and print errors go to the caller.
 */
package com.eltara.courier.print.sdk;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.snbc.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.QRLevel;
import com.snbc.sdk.barcode.enumeration.QRMode;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

import java.util.Arrays;
import java.util.List;

public class SNBCPrintSDK extends AbsPrinterSDK {
    private BluetoothConnect bluetoothConnect;
    /**
     * Set true only after every step of connect succeeds. disConnect clears it only when a
     * connection object exists.
     */
    private boolean isConnect = false;
    private BarPrinter printer;
    /**
     * Null until connect runs, so a draw call made earlier throws a NullPointerException, which
     * drawText and drawLine log and the other draw methods pass on.
     */
    private ILabelEdit mLabelConfig;

    public SNBCPrintSDK(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String name, String address) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothConnect = new BluetoothConnect(adapter, address);
        // Uses the same GB18030 charset name that print uses to encode its form header.
        bluetoothConnect.DecodeType("GB18030");
        bluetoothConnect.connect();

        BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
        builder.buildDeviceConnenct(bluetoothConnect);
        // The instruction set is picked by enum constant name, and valueOf throws
        // IllegalArgumentException if no constant has that name.
        builder.buildInstruction(InstructionType.valueOf("BPLC"));
        printer = builder.getBarPrinter();
        mLabelConfig = printer.labelEdit();

        isConnect = true;
    }

    @Override
    public void disConnect() throws Exception {
        if (bluetoothConnect != null) {
            bluetoothConnect.disconnect();
            isConnect = false;
        }
    }

    @Override
    public boolean isConnected() {
        return isConnect;
    }

    @Override
    public void pageSetup(Page page) {
        // A failure here is only logged, so drawing continues with whatever label settings the
        // printer already holds.
        try {
            printer.labelConfig().setPrintDirection(page.reverse ? PrinterDirection.Rotation180 : PrinterDirection.Normal);
            mLabelConfig.setColumn(1, 0);
            mLabelConfig.setLabelSize(page.width, page.height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawText(Text text) {
        try {
            // sFontSizes holds exactly the five sizes that the private drawText maps to a font and
            // scale.
            List<Text> texts = text.splitText(sFontSizes);
            for (Text txt : texts) {
                drawText(txt.getX(), txt.getY(), txt.getContent(),
                        txt.getFontSize(), txt.getBold(), txt.getReverse());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the requested size to a font and scale: 16 gives "55" at 0, 24 gives "8" at 0, 32 gives
     * "55" at 3, 48 gives "8" at 3 and 64 gives "55" at 6. Any other size, such as 20, falls back
     * to "55" at 0.
     */
    private void drawText(int x, int y, String content, int fontsize, boolean bold, boolean reverse) throws Exception {
        String fonttype = "55";
        int size;
        switch (fontsize) {
            case 16:
                fonttype = "55";
                size = 0;
                break;
            case 24:
                fonttype = "8";
                size = 0;
                break;
            case 32:
                fonttype = "55";
                size = 3;
                break;
            case 48:
                fonttype = "8";
                size = 3;
                break;
            case 64:
                fonttype = "55";
                size = 6;
                break;
            default:
                size = 0;
                break;
        }

        // The same scale value fills both size arguments, and reverse is sent as 1 or 0.
        mLabelConfig.printText(x, y, fonttype, content,
                Rotation.Rotation0,
                size, size,
                reverse ? 1 : 0);
    }

    @Override
    public void drawLine(Line line) {
        try {
            mLabelConfig.printLine(line.startX, line.startY, line.endX, line.endY, line.lineWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x, image.y, image.width, image.height, image.bitmap);
    }

    private void drawImage(int x, int y, int width, int height, Bitmap bitmap) throws Exception {
        mLabelConfig.printImage(x, y, bitmap);
    }

    @Override
    public void drawBarCode(Barcode barcode) throws Exception {
        String code = barcode.content;
        int bar_height = barcode.height;
        int bar_width = barcode.width;
        // fitCenter fits the code into the element's box, and its first three entries are read as
        // x, y and bar width.
        int[] bcarr = BarcodeUtil.fitCenter(barcode.x, barcode.y, bar_width, bar_height, code);
        int drawX = bcarr[0];
        int drawY = bcarr[1];
        int currbarWidth = bcarr[2];

        // Code128 with no human-readable line; the bar width is one less than fitCenter's but
        // never below 1, so 3 becomes 2 and 1 stays 1.
        mLabelConfig.printBarcode1D(
                drawX, drawY,
                BarCodeType.Code128, Rotation.Rotation0, code.getBytes(), bar_height,
                HRIPosition.None, Math.max(1, currbarWidth - 1), 0);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        // QR elements are printed as their pre-rendered bitmap through drawImage, not by the
        // printer's own QR command.
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    /**
     * Builds the QR code on the printer at error-correction level Q in enhanced mode, with a fixed
     * 4 as the value after the level.
     */
    public void drawQRCode(int x, int y, int lineWidth, String content) throws Exception {
        mLabelConfig.printBarcodeQR(x, y,
                Rotation.Rotation0, content,
                QRLevel.QR_LEVEL_Q.getLevel(), 4,
                QRMode.QR_MODE_ENHANCED.getMode());
    }

    @Override
    public boolean print() throws Exception {
        // Raw command text written straight to the Bluetooth link ahead of the SDK's print call.
        // Any failure is thrown, so the method only ever returns true.
        String form = "GAP-SENSE\r\nFORM\r\n";
        bluetoothConnect.write(form.getBytes("GB18030"));
        printer.labelControl().print(1, 1);
        return true;
    }

    private final static List<Integer> sFontSizes = Arrays.asList(
            16, 24, 32, 48, 64
    );
}
