/*
 * Wraps the shared UsbPrinterUtil behind the Printer interface as a single per-process instance.
 * Discovery, the device list and the listeners pass straight through to the util, while opening
 * installs a callback that stores the UsbDev the util produces. Status, write and read go through
 * that stored UsbDev, so they only work once an open has completed; while no device is held, each
 * falls back to a fixed failure value.
 */
package cn.com.quadarix.printer.usb;

import android.content.Context;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;

import java.util.List;

public  class UsbPrinter extends Printer {

	private static UsbPrinter mSelf;
	private Context mContext;
	private UsbDev mUsbDev;

	protected UsbPrinter(Context context) {
		mContext = context.getApplicationContext();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

    /**
     * Lazily creates the instance, so the context passed on later calls is ignored.
     */
    public static UsbPrinter getInstance(Context context) {
        if (mSelf == null) {
            mSelf = new UsbPrinter(context);
        }
        return mSelf;
    }

	@Override
	public  boolean findDevice() {
		UsbPrinterUtil.getInstance(mContext).findDevice();
		return true;
	}

	@Override
	public void addDevice(DeviceInfo info) {
		UsbPrinterUtil.getInstance(mContext).addDevice(info);
	}

    @Override
    public List<DeviceInfo> getDevices() {
        return UsbPrinterUtil.getInstance(mContext).getDevices();
    }

    @Override
    public DeviceInfo getDevice(int index) {
        return UsbPrinterUtil.getInstance(mContext).getDevice(index);
    }

	@Override
	public void setPrinterListener(PrinterListener p) {
        UsbPrinterUtil.getInstance(mContext).setPrinterListener(p);
	}

	@Override
	public void setPrinterStatusListener(PrinterStatusListener p) {
		UsbPrinterUtil.getInstance(mContext).setPrinterStatusListener(p);
	}

	@Override
	public boolean initDevice() {
		return true;
	}

	@Override
	public boolean dinitDevice() {

		return true;
	}

	/**
	 * The open may finish later, once the user grants USB permission, so mUsbDev can still be null
	 * right after this returns. Each call replaces the util's only UsbDev listener.
	 */
	@Override
	public void openDevice(DeviceInfo info) {
		// Keep the opened device once the USB layer reports it
		UsbPrinterUtil.getInstance(mContext).setUsbDevListener(new UsbDevListener() {
			
			@Override
			public void openDevice(UsbDev dev) {
				mUsbDev=dev;
				
			}
		});
		UsbPrinterUtil.getInstance(mContext).openDevice(info);

	}

	@Override
	public boolean stopfindDevice() {
		return true;
	}

	/**
	 * Only drops the reference, which makes IsConnect false; nothing is called on the UsbDev.
	 */
	@Override
	public boolean closeDevice() {
		mUsbDev=null;
		return true;
	}

	@Override
	public boolean IsConnect(){
		if(mUsbDev!=null){
			return mUsbDev.IsConnect();
		}
		return false;
	}

	public String getUsbPrintName() {
		if(mUsbDev!=null){
			return mUsbDev.getUsbPrinterName();
		}
		return "";
	}

	/**
	 * The -1 fallback comes back as the byte 0xFF.
	 */
	@Override
	public byte getStatus() {
		if(mUsbDev!=null){
			return mUsbDev.getStatus();
		}
		return -1;
	}

	@Override
	public int writeDevice(byte[] data, int len) {
		if(mUsbDev!=null){
			return mUsbDev.writeDevice(data, len);
		}
		return -1;
	}

	@Override
	public byte[] readDevice() {
		if(mUsbDev!=null){
			return mUsbDev.readDevice();
		}
		return new byte[0];
	}

}
