/*
 * Drives a printer through the SNBC barcode SDK over Bluetooth, using BPLC instructions and
 * GB18030 text. connect opens the link and creates the BarPrinter and its label editor, which
 * pageSetup and every draw method then use to add page content. print sends gap sensing and the
 * form command raw over the link, then asks the SDK to print. Until connect succeeds, printer and
 * mLabelConfig stay null, and the other calls only end in a stack trace printed by their catch
 * blocks.
 */
package com.eltara.martin.print.snbc;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import com.eltara.martin.print.proxy.AutoNextLineTextProxy;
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

import java.io.IOException;

public class SNBCProxy extends AutoNextLineTextProxy {

    private BarPrinter printer;
    private BluetoothConnect bluetoothConnect;
    private ILabelEdit mLabelConfig;
    /**
     * Set only after the whole connect sequence succeeds, and cleared only when disconnect
     * succeeds.
     */
    private boolean isConnect = false;
    @Override
    public void connect(String address) {
        try {
            BluetoothAdapter mBluetooth = BluetoothAdapter.getDefaultAdapter();
            bluetoothConnect = new BluetoothConnect(mBluetooth, address);
            // GB18030 is also the encoding print uses for its raw commands.
            bluetoothConnect.DecodeType("GB18030");
            bluetoothConnect.connect();

            BarPrinter.BarPrinterBuilder barPrinterBuilder = new BarPrinter.BarPrinterBuilder();
            //指定设备连接
            barPrinterBuilder.buildDeviceConnenct(bluetoothConnect);
            //选择语言
            barPrinterBuilder.buildInstruction(InstructionType.valueOf("BPLC"));

            // printer and mLabelConfig come from this builder, so each successful connect replaces
            // them.
            printer = barPrinterBuilder.getBarPrinter();
            //创建编辑对象
            mLabelConfig = printer.labelEdit();
            isConnect = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void disConnect() {
        if(bluetoothConnect != null){
            try {
                bluetoothConnect.disconnect();
                // The flag stays true if disconnect throws.
                isConnect = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public void pageSetup(int width, int height, boolean fan) {
        try {
            //设置打印方向
            printer.labelConfig().setPrintDirection(fan? PrinterDirection.Rotation180 : PrinterDirection.Normal);
            //设置打印起始点列
            mLabelConfig.setColumn(1, 0);
            //设置标签大小，单位是点
            mLabelConfig.setLabelSize(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawImage(int left, int top, Bitmap bitmap) {
        try {
            mLabelConfig.printImage(left, top, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(int startX, int startY, int stopX, int stopY, int width) {
        try {
            mLabelConfig.printLine(startX, startY, stopX, stopY, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawText(int left, int top, String text, int textSize, boolean bold, boolean fan) {
        // 按字号选择字型和放大倍数，其他字号用 "55" 字型、倍数 0
        String typeface = "55";
        int xOrientation = 0;
        int yOrientation = 0;

        // Only the exact sizes 16, 24, 32, 48 and 64 are mapped, so a size of 40, for example,
        // prints with the fallback.
        if (textSize == 16) {
            typeface = "55";
            xOrientation = 0;
            yOrientation = 0;
        } else if (textSize == 24) {
            typeface = "8";
            xOrientation = 0;
            yOrientation = 0;
        } else if (textSize == 32) {
            typeface = "55";
            xOrientation = 3;
            yOrientation = 3;
        } else if (textSize == 48) {
            typeface = "8";
            xOrientation = 3;
            yOrientation = 3;
        } else if (textSize == 64) {
            typeface = "55";
            xOrientation = 6;
            yOrientation = 6;
        }
        try {
            // fan is passed as the last argument, as 1 when true and 0 otherwise.
            mLabelConfig.printText(left, top, typeface, text, Rotation.Rotation0, xOrientation, yOrientation, fan ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawBarCode(int left, int top, int width, int height, String code) {
        try {
            // Code128 is drawn with no human-readable text, and the bar height passed is one less
            // than height. code.getBytes uses the platform default charset.
            mLabelConfig.printBarcode1D(left, top, BarCodeType.Code128, Rotation.Rotation0, code.getBytes(),
                    width, HRIPosition.None, height - 1, 000000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawQrCode(int left, int top, int width, String code) {
        try {
            // Error level Q, the fixed value 4 and enhanced mode are the same for every code.
            mLabelConfig.printBarcodeQR(left, top, Rotation.Rotation0, code,
                    QRLevel.QR_LEVEL_Q.getLevel(), 4, QRMode.QR_MODE_ENHANCED.getMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print() {
        try {
            //设置间隙感应
            bluetoothConnect.write("GAP-SENSE\r\nFORM\r\n".getBytes("GB18030"));
            // 设置打印份数和打印质量
            printer.labelControl().print(1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
