/*
 * Does the same serial printer job as SerialPrinter, but through static native calls on the
 * printer class, again as one process-wide instance. openDevice(DeviceInfo) opens /dev/ plus the
 * static port name at the static baud rate and reports success or failure to the PrinterListener,
 * which must be set first. Write, read and close pass no descriptor, so mFD only records whether
 * the open worked and gates those calls through IsConnect. Static helpers list the serial devices
 * that SerialPortFinder reports.
 */
package cn.com.quadarix.printer.serial;

import android.content.Context;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import com.debby.printer;

import java.util.ArrayList;
import java.util.List;

/**
 * StartSerialPrinter:系统的串口
 */

public class StartSerialPrinter extends Printer {

	private static StartSerialPrinter mSelf=null;
	private  Context mContext=null;
	
	/**
	 * Result of nati_printer_open; a negative value means closed.
	 */
	private  int  mFD=-1;
	
	protected PrinterListener          mPrinterListener=null;
	
	// 开启设备串口号
	private static int  gSerialBaudrate=9600;//波特率
	private static String gSerialId="ttyS3";//串口
	
	private StartSerialPrinter(Context context)
	{
		if(context.getApplicationContext()==null)
			mContext=context;
		else
			mContext=context.getApplicationContext();
	}
	public static StartSerialPrinter getInstance(Context context)
	{
		 if (mSelf == null) 
		{
		    mSelf = new StartSerialPrinter(context);
		}
		return mSelf;
	}
	public static int getgSerialBaudrate() {
		return gSerialBaudrate;
	}
	public static void setgSerialBaudrate(int gSerialBaudrate) {
		StartSerialPrinter.gSerialBaudrate = gSerialBaudrate;
	}
	public static String getgSerialId() {
		return gSerialId;
	}
	public static void setgSerialId(String gSerialId) {
		StartSerialPrinter.gSerialId = gSerialId;
	}

	@Override
	public boolean initDevice() {
		// Nothing needs preparing here, so unlike SerialPrinter no setup call is required before
		// openDevice.
		return true;
	}

	@Override
	public void setPrinterListener(PrinterListener pPrinterListener) {
		mPrinterListener=pPrinterListener;
	}

	@Override
	public void setPrinterStatusListener(PrinterStatusListener printerStatusListener) {
	}

	@Override
	public boolean findDevice() {
		return true;
	}

	@Override
	public boolean stopfindDevice() {
		return false;
	}

	void openDevice()
	{
		String deviceFileId="/dev/";
		deviceFileId+=gSerialId;
		// The defaults give /dev/ttyS3 at 9600, opened with 8, 'N' and 1 after the rate.
		mFD=printer.nati_printer_open(deviceFileId, gSerialBaudrate, 8, 'N', 1);
	}
	void openDevice(String pSerialId,int pSerialBaudrate)
	{
		String deviceFileId="/dev/";
		deviceFileId+=pSerialId;
		mFD=printer.nati_printer_open(deviceFileId, pSerialBaudrate, 8, 'N', 1);
	}
	@Override
	public void openDevice(DeviceInfo deviceInfo) 
	{
		try
		{
			// A missing PrinterListener throws inside the try and is only printed, so the open
			// result goes unreported even though mFD is already set.
			openDevice();
			if (mFD>=0) 
			{
				mPrinterListener.openPrinter(PrinterType.printToSerial, 0);
			}
			else
			{
				mPrinterListener.openPrinter(PrinterType.printToSerial, -1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<DeviceInfo> getDevices() {
		return null;
	}

	@Override
	public void addDevice(DeviceInfo deviceInfo) {
		
	}

	@Override
	public DeviceInfo getDevice(int id) {
		return null;
	}

	@Override
	public boolean IsConnect() 
	{
		return mFD>=0?true:false;
	}

	@Override
	public int writeDevice(byte[] buffer, int Flag) {
		int slen=-1;
		if (IsConnect())
		{
			// Flag is ignored: the whole buffer goes to the native write, and its return value, or
			// -1 when closed, is returned.
			slen= printer.nati_printer_write(buffer);
		}
		return slen;
	}

	@Override
	public byte[] readDevice()
	{
		if(IsConnect())
		 {
			 byte[] resultDat=null;
			 List<Byte> arry = new ArrayList<Byte>();
			while (true) 
			{
				// Each call yields one int; a positive value is stored as a single byte, so 300
				// would become 44. A value of 0 or less ends the loop, and if the first call ends
				// it the result is an empty array, not null.
				int recvLen = printer.nati_printer_read_data1();
				if (recvLen > 0) 
				{
					arry.add((byte)recvLen);
				} 
				else 
					break;

			}
			resultDat=new byte[arry.size()];
			 for (int i = 0; i < arry.size(); i++)
				 resultDat[i]=arry.get(i);
			return resultDat;
		}
		return null;
	}

	@Override
	public boolean closeDevice() 
	{
		if(IsConnect())
		 {
			// The native close takes no descriptor; resetting mFD makes later calls see the port
			// closed, and false is returned either way.
			printer.nati_printer_close();
			mFD=-1;
		 }
		return false;
	}
	@Override
	public boolean dinitDevice() {
		return false;
	}
	
	 //获取all serial device
    public static final  String[] getAllDevices() {
        // A new SerialPortFinder is built on each call, and its device names are returned.
        SerialPortFinder serialPortFinder =new SerialPortFinder();
        return serialPortFinder.getAllDevices();
    }	
    //获取 all serial device path
    public static final  String[] getAllDevicesPath() {
        // Same as getAllDevices, but returns the device paths.
        SerialPortFinder serialPortFinder =new SerialPortFinder();
        return serialPortFinder.getAllDevicesPath();
    }
	@Override
	public byte getStatus() {
		// Always 0; no status is read from the printer.
		return 0;
	}
}
