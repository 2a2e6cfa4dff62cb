/*
 * Fits the Bluetooth link to the shared Printer interface as one process-wide instance. Adapter
 * control, discovery, the device list and pairing are delegated to the BluetoothUtil singleton.
 * Byte I/O goes through the BluetoothDev that BluetoothUtil hands back after openDevice. Until
 * that callback arrives mBluetoothDev is null, so writeDevice, readDevice, getStatus and IsConnect
 * return -1, null, -1 and false. The status listener is read when the callback runs, so setting it
 * before then is enough for the new BluetoothDev to receive it.
 */
package cn.com.quadarix.printer.bt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.DeviceType;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.verify.SVerify;
import cn.com.quadarix.printer.verify.SVerifyFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class BluetoothPrinter extends Printer {
    protected static BluetoothPrinter mSelf = null;
    protected Context mContext = null;

    protected SVerify mSVerify = null;

    protected PrinterListener mPrinterListener = null;

    private final static boolean   verifyFlag = false;

    /**
     * PIN handed to BluetoothUtil.openDevice on every open; being public static, a change affects
     * all later opens.
     */
    public static String gStartBluetoothDevicePin = "1234";

    protected BluetoothDev mBluetoothDev = null;

    protected OutputStream outputStream = null;

    protected File mTestFile;

    private BluetoothPrinter(Context context) {
        // Keeps the application context when there is one and falls back to the given context
        // otherwise, so the singleton does not keep a short-lived context alive.
        if (context.getApplicationContext() == null) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        mSVerify = SVerifyFactory.producerVerify(context, DeviceType.Bluetooth);
    }


    /**
     * Creates the instance lazily; later calls ignore their context argument and return the first
     * instance.
     */
    public static BluetoothPrinter getInstance(Context context) {
        if (mSelf == null) {
            mSelf = new BluetoothPrinter(context);
        }
        return mSelf;
    }


    @Override
    protected void finalize() throws Throwable {

        super.finalize();
    }

    @Override
    public boolean initDevice() {
       boolean bStart =  BluetoothUtil.getInstace(mContext).openBluetooth();

        return bStart;
    }

    @Override
    public void setPrinterListener(PrinterListener PrinterListener) {
        mPrinterListener = PrinterListener;

        // The listener is kept here and also registered with BluetoothUtil.
        BluetoothUtil.getInstace(mContext).setPrinterListener(PrinterListener);
    }

    @Override
	public void setPrinterStatusListener(PrinterStatusListener PrinterStatusListener) {
        mPrinterStatusListener = PrinterStatusListener;
    }

	protected PrinterStatusListener mPrinterStatusListener=null;

    @Override
    public boolean findDevice() {
    	Log.d("StartWirelessPrint", "findDevice");

        return BluetoothUtil.getInstace(mContext).findDevice();
    }

    @Override
    public boolean stopfindDevice() {
        return BluetoothUtil.getInstace(mContext).stopfindDevice();
    }

    @Override
    public void openDevice(DeviceInfo deviceInfo) {

        // The callback is registered before the open starts. It stores only a non-null
        // BluetoothDev, so an open that yields null leaves mBluetoothDev null.
        BluetoothUtil.getInstace(mContext).setBluetoothDevListener(new BluetoothDevListener() {
            @Override
            public void openDevice(BluetoothDev bluetoothDev) {
                if (bluetoothDev != null) {
                    mBluetoothDev = bluetoothDev;

                    mBluetoothDev.setPrinterStatusListener(mPrinterStatusListener);

                }
            }
        });

        // Any previous link is closed and dropped first, so until the callback arrives all I/O
        // calls see no device.
        if (mBluetoothDev != null) {
            mBluetoothDev.closeDevice();
            mBluetoothDev = null;
        }
        BluetoothUtil.getInstace(mContext).openDevice(deviceInfo, gStartBluetoothDevicePin);
    }

    @Override
    public boolean IsConnect() {
        if (mBluetoothDev == null) {
        	return false;
        }
        return mBluetoothDev.IsConnect();
    }

    @Override
    public List<DeviceInfo> getDevices() {
        return BluetoothUtil.getInstace(mContext).getDevices();
    }

    @Override
    public void addDevice(DeviceInfo deviceInfo) {
        BluetoothUtil.getInstace(mContext).addDevice(deviceInfo);
    }

    @Override
    public DeviceInfo getDevice(int i) {
        return BluetoothUtil.getInstace(mContext).getDevice(i);
    }

    public void CloseBlueToothSocket() throws IOException {
        // Unlike closeDevice, this also forgets the BluetoothDev, so IsConnect returns false
        // without asking it.
        if (mBluetoothDev != null) {
            mBluetoothDev.closeDevice();
            mBluetoothDev = null;
        }
    }


    @Override
    public int writeDevice(byte[] buffer, int Flag) {
        if (mBluetoothDev == null) {
            return -1;
        }
        return mBluetoothDev.writeDevice(buffer, Flag);
    }


    /**
     * 读取数据
     */
    @Override
    public byte[] readDevice() {
        if (mBluetoothDev == null) {
            return null;
        }
        return mBluetoothDev.readDevice();
    }


    @Override
    public boolean closeDevice() {
        // Closes the socket but keeps mBluetoothDev; its IsConnect then reports false because
        // closeDevice cleared its device.
        if (mBluetoothDev != null) {
            return mBluetoothDev.closeDevice();
        }
        return true;
    }
    @Override
    public boolean dinitDevice() {
    	return BluetoothUtil.getInstace(mContext).closeBluetooth();
    }

    /**
     * 与设备配对
     */
    public static boolean autoBond(Class btClass, BluetoothDevice device,
                                   String strPin) throws Exception {
        // These static members only pass through to BluetoothUtil, and any exception it throws
        // reaches the caller.
        return BluetoothUtil.autoBond(btClass, device, strPin);
    }

    public static boolean createBond(Class btClass, BluetoothDevice device)
            throws Exception {
        return BluetoothUtil.createBond(btClass, device);
    }

    /**
     * 与设备解除配对
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        return BluetoothUtil.removeBond(btClass, btDevice);
    }

    /**
     * 取消用户输入
     */
    public static boolean cancelPairingUserInput(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        return BluetoothUtil.cancelPairingUserInput(btClass, device);
    }

    /**
     * 取消配对过程
     */
    public static boolean cancelBondProcess(Class btClass,
                                            BluetoothDevice device) throws Exception {
        return BluetoothUtil.cancelBondProcess(btClass, device);
    }

    public static void printAllInform(Class clsShow) {
        BluetoothUtil.printAllInform(clsShow);
    }
    
    @Override
	public byte getStatus() {
    	// Gives -1 when no device is open, the same value BluetoothDev.getStatus always returns.
    	if (mBluetoothDev == null) {
            return -1;
        }
        return mBluetoothDev.getStatus();
	}
}
