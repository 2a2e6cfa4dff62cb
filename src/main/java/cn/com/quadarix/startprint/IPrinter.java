/*
 * Gives applications one entry point for USB, Bluetooth and Wi-Fi printers. getPrinter picks a
 * core Printer by type number, and most methods forward straight to it, so the device list and
 * listeners are held there, not here. Text, bitmap and PDF printing go through StartPrintUtil with
 * that core printer. The USB permission helpers act only when the core printer is a UsbPrinter and
 * the chosen entry holds a UsbDevice.
 */
package cn.com.quadarix.startprint;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import cn.com.quadarix.parse.Parse;
import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.bt.BluetoothPrinter;
import cn.com.quadarix.printer.usb.UsbPrinter;
import cn.com.quadarix.printer.usb.UsbPrinterUtil;
import cn.com.quadarix.printer.wifi.WifiPrinter;
import cn.com.quadarix.startprint.priv.StartPrintUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

public class IPrinter {

    private static final int WHICH_OPEN = 1;


    private static final int WHICH_DIS_CONNECT = 0x01 << 1;
    //Stand for usb printer,the value is 1
    public static final int PRINTER_TYPE_USB = 0x01;
    //Stand for bluetooth printer,the value is 2
    public static final int PRINTER_TYPE_BLUETOOTH = 0x01 << 1;
    //Stand for wifi printer,the value is 3
    public static final int PRINTER_TYPE_WIFI = (0x01 << 1) | 0x01;

    /**
     * Set in the constructor together with the core printer and fixed for the object's lifetime.
     */
    private final PrinterType mPrinterType;
    //Global context
    private final Context mContext;
    //Printer chose by user
    private final Printer mCorePrinter;

    /**
     * Type 1, 2 and 3 select USB, Bluetooth and Wi-Fi; any other value, such as 0 or 4, throws
     * IllegalStateException. The core printer comes from the matching getInstance call, so two
     * IPrinter objects of one type may wrap the same printer.
     */
    private IPrinter(Context context, int printerType) {
        mContext = context.getApplicationContext();
        switch (printerType) {
            case PRINTER_TYPE_USB:
                mPrinterType = PrinterType.printToUsb;
                mCorePrinter = UsbPrinter.getInstance(mContext);
                break;
            case PRINTER_TYPE_BLUETOOTH:
                mPrinterType = PrinterType.printToBlueTooth;
                mCorePrinter = BluetoothPrinter.getInstance(mContext);
                break;
            case PRINTER_TYPE_WIFI:
                mPrinterType = PrinterType.printToWifi;
                mCorePrinter = WifiPrinter.getInstance(mContext);
                break;

            default:
                throw new IllegalStateException("printer type must be usb/bluetooth/wifi");
        }
    }


    /**
     * 按打印机类型创建IPrinter实例
     *
     * @param printerType PRINTER_TYPE_USB/PRINTER_TYPE_BLUETOOTH/PRINTER_TYPE_WIFI
     */

    public static IPrinter getPrinter(Context context, int printerType) {
        // Each call builds a new wrapper.
        return new IPrinter(context, printerType);
    }


    //初始化设备
    public boolean initDevice() {
        return mCorePrinter.initDevice();
    }

    //Discovery printer
    public boolean findDevice() {
        return mCorePrinter.findDevice();
    }

    //关闭设备搜索
    public boolean stopFindDevice() {
        return mCorePrinter.stopfindDevice();
    }

    //将设备添加到设备列表中
    public void addDeviceInfo(DeviceInfo DevInfo) {
        mCorePrinter.addDevice(DevInfo);
    }

    //获取设备列表
    public List<DeviceInfo> getDeviceInfos() {
        // A read-only view of the core printer's list, not a copy: later discovery results show
        // through it, and callers cannot add or remove entries except through addDeviceInfo.
        return Collections.unmodifiableList(mCorePrinter.getDevices());
    }

    //获取指定设备信息
    public DeviceInfo getDeviceInfo(int index) {
        return mCorePrinter.getDevice(index);
    }

    //open device
    public void openDevice(DeviceInfo deviceInfo) {
        mCorePrinter.openDevice(deviceInfo);
    }

    public int writeToDevice(byte[] content, int bytes) {
        return mCorePrinter.writeDevice(content, bytes);
    }

    public byte[] readFromDevice() {
        return mCorePrinter.readDevice();
    }

    public boolean closeDevice() {
        return mCorePrinter.closeDevice();
    }

    //获取打印机状态
    public byte getStatus() {
        return mCorePrinter.getStatus();
    }

    @Deprecated
    public void setPrinterDiscoveryListener(PrinterDiscoveryListener listener) {
        // The listener is ignored; only a debug line is logged.
        Log.d("IPrinter", "setPrinterDiscoveryListener is deprecated now,consider use setPrinterListener");
    }

    /**
     * @param content   待打印内容
     * @param charset   known:utf-8/gbk
     * @param alignType 对齐方式，0：居左，1：居中，2：居右
     * @param linesPerSpace 行间距,取值0~255
     */
    public int printString(String content, String charset, int alignType, int linesPerSpace) throws UnsupportedEncodingException {
        int ret = 0;
        // An unsupported charset throws to the caller here, unlike the overload below.
        ret = StartPrintUtil.PrintString(mCorePrinter, content, charset, alignType, linesPerSpace);
        return ret;
    }

    /**
     * @param content   待打印内容
     * @param charset   known:utf-8/gbk
     * @param alignType 对齐方式，0：居左，1：居中，2：居右
     * @param linesPerSpace 行间距,取值0~255
     * @return 编码不支持时返回0
     */
    public int printString(String content, String charset, int alignType, int linesPerSpace,boolean isMarkSpChar) {
        int ret = 0;
        Log.d("yym", "printString: ");
        try {
            // UnsupportedEncodingException is caught and logged, which leaves ret at 0, so 0 also
            // signals an unknown charset; any other value comes from StartPrintUtil.
            ret = StartPrintUtil.PrintString(mCorePrinter, content, charset, alignType, linesPerSpace,isMarkSpChar);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("yym", "ret = " + ret);
        return ret;
    }

    public int printBitmap(Bitmap bmp, int bmpWidth, int bmpHeight) throws Exception {
        // Parse wraps the bitmap; the result of printParse and any exception go straight back to
        // the caller.
        Parse parse = new Parse(mContext, bmp);
        return StartPrintUtil.printParse(mContext, mCorePrinter, parse, bmpWidth, bmpHeight);
    }

    /**
     * @param uri       Pdf的Uri
     * @param startPage 要打印的PDF的开始页码
     * @param endPage   要打印的Pdf的结束页码
     */
    public void printPDF(String uri, int startPage, int endPage) {
        Parse pdfParse;
        try {
            pdfParse = new Parse(mContext, uri);
            // Pages are counted before printing. Any exception from opening, counting or printing
            // is only printed as a stack trace, and the caller gets no return value that reports
            // it.
            pdfParse.countPages();
            StartPrintUtil.printParse(mContext, mCorePrinter, pdfParse, startPage, endPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param uri           Pdf的Uri
     * @param startPage,    要打印的PDF的开始页码
     * @param endPage,      要打印的Pdf的结束页码
     * @param linesPerSpace 行间距
     */
    public void printPDF(String uri, int startPage, int endPage, int linesPerSpace) {
        Parse pdfParse;
        try {
            pdfParse = new Parse(mContext, uri);
            // Same flow as the overload above, with the line spacing passed on to StartPrintUtil.
            pdfParse.countPages();
            StartPrintUtil.printParse(mContext, mCorePrinter, pdfParse, startPage, endPage, linesPerSpace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printParse(Parse parse, int x, int y) {
        // x and y are passed through unchanged, and nothing is caught here.
        StartPrintUtil.printParse(mContext, mCorePrinter, parse, x, y);
    }

    //-----------------------------only usb printer need method----------------

    public boolean hasUSBPermission(DeviceInfo deviceInfo) {
        // Returns false for non-USB printers and for entries whose device object is not a
        // UsbDevice, such as a Wi-Fi entry.
        if (!(mCorePrinter instanceof UsbPrinter)) return false;
        if (!(deviceInfo.getDeviceObject() instanceof UsbDevice)) return false;

        return UsbPrinterUtil.getInstance(mContext).hasPermission((UsbDevice) deviceInfo.getDeviceObject());
    }

    public void requestUSBPermission(DeviceInfo deviceInfo, PendingIntent pi) {
        // Does nothing in the same two cases where hasUSBPermission returns false.
        if (!(mCorePrinter instanceof UsbPrinter)) return;
        if (!(deviceInfo.getDeviceObject() instanceof UsbDevice)) return;

        UsbPrinterUtil.getInstance(mContext).requestPermission((UsbDevice) deviceInfo.getDeviceObject(), pi);
    }

    public void setPrinterStatusListener(PrinterStatusListener listener) {
        mCorePrinter.setPrinterStatusListener(listener);
    }

    public void setPrinterListener(PrinterListener listener) {
        mCorePrinter.setPrinterListener(listener);
    }

    /**
     * Exposes the core printer for the Printer methods this class does not wrap.
     */
    public Printer getCorePrinter() {
        return mCorePrinter;
    }
}
