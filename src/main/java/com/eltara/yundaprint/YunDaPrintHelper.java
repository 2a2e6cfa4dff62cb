/*
 * Connects to a Bluetooth label printer through the PrinterInstance SDK and forwards label drawing
 * calls to it. connect2BlueToothdevice resolves the device from a MAC address and pairs it first
 * if it is unbonded, using a bond-state receiver, or else opens the connection at once. It then
 * polls connectFinish, which mHandler or the receiver sets. closeConnection polls
 * closeConnectionFinish in the same way, and only mHandler sets that flag. The drawing methods all
 * go through myPrinter, which connect2BlueToothdevice creates and closeConnection sets to null.
 * Caller font sizes are rounded onto the SDK's fixed label font sizes.
 */
package com.eltara.yundaprint;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.eltara.util.ToggleLog;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YunDaPrintHelper {

	private BluetoothDevice mDevice;
	private String devicesName;
	private PrinterInstance myPrinter;
	/**
	 * Set from each openConnection result and cleared when the handler receives 103; isConnect
	 * reports it.
	 */
	private boolean isConnected;
	/**
	 * Written by the handler thread or the bond receiver and polled by connect2BlueToothdevice;
	 * closeConnectionFinish plays the same role for closeConnection, and only code 103 sets it.
	 */
	private boolean connectFinish;
	private boolean closeConnectionFinish;
	private ConnectBack connectBack;
	public interface ConnectBack{
		void connectBack();
	}
	/**
	 * Registered only when pairing starts and reacts only to bond changes of mDevice; once bonded
	 * it opens the connection, and the handler then reports the outcome that ends the wait.
	 */
	private BroadcastReceiver boundDeviceReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				if (mDevice.equals(device)) {
					switch (device.getBondState()) {
						case BluetoothDevice.BOND_BONDED:
							if (myPrinter != null) {
								isConnected = myPrinter.openConnection();
							}
							break;
						case BluetoothDevice.BOND_NONE:
							// Pairing failed or was cancelled: the connect wait ends.
							connectFinish = true;
							break;
						default:
							break;
					}
				}
			}
		}
	};

	private class connectThread extends Thread {
		public connectThread() {
		}

		public void run() {
			if (myPrinter != null) {
				isConnected = myPrinter.openConnection();
			}
		}
	}

	/**
	 * Blocks by polling every 300 ms until mHandler sees 101, 102 or 104, or pairing fails.
	 * mHandler runs on the looper of the thread that built this helper, so call this from a
	 * different thread.
	 */
	public void connect2BlueToothdevice(Context context,String blueToothMac){
		// Reset first so that a flag left set by an earlier connect does not end this wait at
		// once.
		connectFinish = false;
		mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(blueToothMac);
		devicesName = mDevice.getName();
		// The SDK instance posts its connection results to mHandler, and that is what ends the
		// polling loop below.
		myPrinter = PrinterInstance.getPrinterInstance(mDevice, mHandler);
		if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
			PairOrConnect(true,context);
		} else {
			PairOrConnect(false,context);
		}
		// wait until the handler reports the connection result
		while(!connectFinish){
			SystemClock.sleep(300);
		}
	}

	private void PairOrConnect(boolean isPair,Context context) {
		if (isPair) {
			IntentFilter boundFilter = new IntentFilter();
			boundFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			// Registered before createBond so that no bond-state broadcast is missed; unRegister
			// removes it.
			context.registerReceiver(boundDeviceReceiver, boundFilter);
			Method createBondMethod;
			boolean ret = false;
			try {
				// createBond is reached through reflection, and any reflective failure leaves ret
				// false.
				createBondMethod = BluetoothDevice.class
						.getMethod("createBond");
				ret = (Boolean) createBondMethod
						.invoke(mDevice);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			// If bonding could not start, the wait is ended here so the polling loop does not wait
			// for a receiver result.
			if (!ret) {
				connectFinish = true;
			}
		} else {
			if (myPrinter != null) {
				isConnected = myPrinter.openConnection();
			}
		}
	}
	/**
	 * Blocks until the handler receives 103, so call it from a thread other than the one that
	 * built this helper. It needs a prior connect2BlueToothdevice because it dereferences
	 * myPrinter.
	 */
	public void closeConnection(){
		closeConnectionFinish = false;
		myPrinter.closeConnection();
		myPrinter = null;
		while(!closeConnectionFinish){
			SystemClock.sleep(300);
		}
	}
	/**
	 * Runs on the looper of the constructing thread: 101, 102 and 104 end a connect wait, 103 ends
	 * a close wait and clears isConnected, and other codes are only logged.
	 */
	private Handler mHandler = new Handler() {

		@SuppressLint("ShowToast")
		public void handleMessage(Message msg) {
			ToggleLog.d("printerHandler","msg.what="+msg.what);
			switch (msg.what) {
				case 104:
					Log.d("printerHandler", "connectNoDevice");
					connectFinish = true;
					break;
				case 101:
					Log.d("printerHandler", "connectSuccess");
					connectFinish = true;
					break;
				case 103:
					Log.d("printerHandler", "connectClosed");
					isConnected = false;
					closeConnectionFinish = true;
					break;
				case 102:
					Log.d("printerHandler", "connectFaield");
					connectFinish = true;
					break;
				default:
					break;
			}
		};
	};
	/**
	 * Exceptions are swallowed, so it can be called even when no pairing has registered the
	 * receiver.
	 */
	public void unRegister(Context context){
		try {
			context.unregisterReceiver(boundDeviceReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean isConnect(){
		return isConnected;
	}
	public PrinterInstance getPrinter(){
		return myPrinter;
	}
	public void pageSetup(int labelLength){
		myPrinter.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 576, labelLength);
	}
	public void drawGraphic(int x, int y, Bitmap bitmap) {
		// Every image is shifted 12 across and 32 down from the caller's coordinates.
		myPrinter.drawGraphic(x+12, y+32, bitmap.getWidth(), bitmap.getHeight(), bitmap);
	}
	public void drawGraphic() {
	}
	public void print(){
		myPrinter.print(PrinterConstants.PRotate.Rotate_0,1);
	}
	public void drawText(int fontSize,String content,int x,int y,int isBold,boolean isReverse){
		myPrinter.drawText(x, y, content, getHaoShunFontSize(fontSize), PrinterConstants.PRotate.Rotate_0, isBold, isReverse?1:0, 0);
	}

	@SuppressWarnings("deprecation")
	public void drawText(int fontSize, String content, int x, int y, int isBold, int width, int height) {
		myPrinter.drawText(x,y,x+width,y+height, PrinterConstants.PAlign.NONE,PrinterConstants.PAlign.NONE,content,getHaoShunFontSize(fontSize),isBold,0,0,0, PrinterConstants.PRotate.Rotate_0);
	}
	public void drawLine(int startX, int startY, int stopX, int stopY,int lineWidth) {
		myPrinter.drawLine(lineWidth, startX, startY,stopX,stopY,true);
	}
	public void drawBarCode(int x, int y, String barcode,int widthInt,int heightInt) {
		// The SDK receives widthInt minus one, so 3 becomes 2.
		myPrinter.drawBarCode(x,y,barcode, PrinterConstants.PBarcodeType.CODE128,widthInt-1,heightInt, PrinterConstants.PRotate.Rotate_0);
	}
	/**
	 * Rounds up to the next SDK size, so 20 gives Size_24 and 50 gives Size_64; sizes of 16 or
	 * less and sizes above 96 both give Size_16.
	 */
	private PrinterConstants.LableFontSize getHaoShunFontSize(int fontSize){
		if(fontSize<=16){
			return PrinterConstants.LableFontSize.Size_16;
		}else if(fontSize<=24){
			return PrinterConstants.LableFontSize.Size_24;
		}else if(fontSize<=32){
			return PrinterConstants.LableFontSize.Size_32;
		}else if(fontSize<=48){
			return PrinterConstants.LableFontSize.Size_48;
		}else if(fontSize<=64){
			return PrinterConstants.LableFontSize.Size_64;
		}else if(fontSize<=72){
			return PrinterConstants.LableFontSize.Size_72;
		}else if(fontSize<=96){
			return PrinterConstants.LableFontSize.Size_96;
		}
		return PrinterConstants.LableFontSize.Size_16;
	}
}
