/*
 * Drives a serial-port printer through native calls on a file descriptor, as one process-wide
 * instance. initDevice must run first because it creates the native call object.
 * openDevice(DeviceInfo) then opens /dev/ plus the static port name at the static baud rate and
 * reports the outcome to the PrinterListener, which must already be set. mFD holds the descriptor,
 * and a negative value means closed; writeDevice, readDevice and closeDevice check it before
 * touching the port. Discovery and the device list are not supported, so those methods return
 * false or null.
 */
package cn.com.quadarix.printer.serial;

import android.content.Context;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import com.start.startlib.JniNativeCallC;

import java.util.ArrayList;
import java.util.List;

public class SerialPrinter extends Printer {

	private static SerialPrinter mSelf=null;
	private  Context mContext=null;
	
	/**
	 * Descriptor from SerialPortOpen; -1 means no port is open, and closeDevice resets it to -1.
	 */
	private  int  mFD=-1;
	
	private JniNativeCallC mNativeCallC=null;//这个对象是直接进行串口操作的。
	
	protected PrinterListener          mPrinterListener=null;
	
	// 开启设备串口号
	private static int  gSerialBaudrate=9600;//波特率
	/**
	 * 30 * 1000 = 30000, passed to every SerialPortRead call in readDevice.
	 */
	private static int gTimeOut = 30*1000;
	/**
	 * Appended to "/dev/", so the defaults open /dev/ttyS3 at 9600. Being static, a change through
	 * setgSerialId applies from the next open.
	 */
	private static String gSerialId="ttyS3";//串口
	
	private SerialPrinter(Context context)
	{
		if(context.getApplicationContext()==null)
			mContext=context;
		else
			mContext=context.getApplicationContext();
	}
	public static SerialPrinter getInstance(Context context) 
	{
		 if (mSelf == null) 
		{
		    mSelf = new SerialPrinter(context);
		}
		return mSelf;
	}
	
	@Override
	public boolean initDevice() {
		mNativeCallC=new  JniNativeCallC();
		return true;
	}

	@Override
	public void setPrinterListener(PrinterListener pPrinterListener) 
	{
		mPrinterListener=pPrinterListener;
	}
	
	@Override
	public void setPrinterStatusListener(PrinterStatusListener printerStatusListener) {
		
	}

	@Override
	public boolean findDevice() {
		
		return false;
	}

	@Override
	public boolean stopfindDevice() {
		return false;
	}

	void openDevice()
	{
		String deviceFileId="/dev/";
		deviceFileId+=gSerialId;
		mFD=mNativeCallC.SerialPortOpen(deviceFileId,gSerialBaudrate);
	}
	/**
	 * Opens the given port and rate in place of the static defaults and replaces mFD with the new
	 * descriptor.
	 */
	void openDevice(String pSerialId,int pSerialBaudrate)
	{
		String deviceFileId="/dev/";
		deviceFileId+=pSerialId;
		mFD=mNativeCallC.SerialPortOpen(deviceFileId,pSerialBaudrate);
	}
	@Override
	public void openDevice(DeviceInfo deviceInfo) 
	{
		try
		{
			// If initDevice was not called or no PrinterListener is set, the NullPointerException
			// lands in the catch and no open result is reported.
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
		if (mFD>=0)
		{
			// Flag is the number of bytes to send; the native write's return value comes straight
			// back, and -1 means no port is open.
			return mNativeCallC.SerialPortWrite(mFD, buffer, Flag);
		}
		return slen;
	}

	@Override
	public byte[] readDevice() {
		if (mFD>=0) 
		{
			 final int  nDataBuff=1024;
			 byte[] recvBuff = new byte[nDataBuff];
			 int recvLen = 0;
			 List<Byte> arry = new ArrayList<Byte>();
			while (true) 
			{

				// Keeps reading up to 1024 bytes at a time, each read given gTimeOut ms, until a
				// read returns less than a full buffer. With no data the result is an empty array, not null.
				recvLen=mNativeCallC.SerialPortRead(mFD, recvBuff,nDataBuff,gTimeOut);
				if (recvLen > 0) 
				{
					for ( int i = 0; i < recvLen; i++)
						 arry.add(recvBuff[i]);
				} 
				else 
					break;
				// For 2500 pending bytes the reads return 1024, 1024 and 452, and the short third
				// read ends the loop with 2500 bytes collected; exactly 1024 bytes costs one more
				// read.
				if (recvLen < nDataBuff)
					break;
				 
			 }
			 // Copies the boxed bytes into a plain array of the collected length.
			 byte[] resultDat=new byte[arry.size()];
			 for (int i = 0; i < arry.size(); i++)
				 resultDat[i]=arry.get(i);
			return resultDat;
		}
		return null;
	}

	@Override
	public boolean closeDevice() 
	{
		if (mFD>=0) 
		{
			mNativeCallC.SerialPortClose( mFD);
			mFD=-1;
		}
		// Returns false whether or not a port was open.
		return false;
	}

	@Override
	public boolean dinitDevice() {
		return false;
	}
	
	
	public static String getgSerialId() {
		return gSerialId;
	}
	public static void setgSerialId(String gSerialId) {
		SerialPrinter.gSerialId = gSerialId;
	}
	public static int getgSerialBaudrate() {
		return gSerialBaudrate;
	}
	public static void setgSerialBaudrate(int gSerialBaudrate) {
		SerialPrinter.gSerialBaudrate = gSerialBaudrate;
	}
	@Override
	public byte getStatus() {
		return 0;
	}
}
