/*
 * Presents one shared entry point that picks a transport (Bluetooth, WiFi, USB or serial) into
 * mPrinter, sets the printer emulation and page size, and sends text, bitmap or PDF content to it.
 * START_findPrinter or START_printerConnect must run first: they choose the transport and register
 * this object as its listener. The findPrinter and openPrinter callbacks then report back, through
 * findDevCallBack and the shared flag field. START_initPrinter stores the emulation on the
 * PrinterTarget singleton, which START_printString reads later to choose a string renderer.
 * Bitmaps and PDFs are wrapped in a Parse and handed to StartPrintUtil.
 */
package cn.com.quadarix.commonprint.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import cn.com.quadarix.commonprint.FindDevCallBack;
import cn.com.quadarix.commonprint.StartCommonPrintApi;
import cn.com.quadarix.commonprint.printchars.DefaultPrinterString;
import cn.com.quadarix.commonprint.printchars.LQPrinterString;
import cn.com.quadarix.commonprint.printchars.OKIPrinterString;
import cn.com.quadarix.corelib.Printer.PrinterTarget;
import cn.com.quadarix.driver.PageConfig;
import cn.com.quadarix.driver.PrintSimulate;
import cn.com.quadarix.parse.Parse;
import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.bt.BluetoothPrinter;
import cn.com.quadarix.printer.serial.StartSerialPrinter;
import cn.com.quadarix.printer.usb.UsbPrinter;
import cn.com.quadarix.printer.wifi.WifiPrinter;
import cn.com.quadarix.startprint.priv.StartPrintUtil;

public class StartCommonPrintApiImpl implements StartCommonPrintApi,PrinterListener{
	private Context mContext = null;
	private Printer mPrinter;
	/**
	 * Lazily created single instance, shared by all callers of getInstance.
	 */
	private static StartCommonPrintApiImpl mStartCommonPrintApiImpl;
	/**
	 * Set only by START_findPrinter and used by the findPrinter callback, so it stays null if only
	 * START_printerConnect has been called.
	 */
	private FindDevCallBack findDevCallBack;
	
	
	/**
	 * 获取实例对象
	 */
	public static StartCommonPrintApiImpl getInstance(Context context) {
		// Double-checked creation keeps the application context rather than the caller's context,
		// so the instance does not hold on to an activity.
		if (mStartCommonPrintApiImpl == null) {
			synchronized (StartCommonPrintApiImpl.class) {
				if (mStartCommonPrintApiImpl == null) {
					mStartCommonPrintApiImpl = new StartCommonPrintApiImpl(
							context.getApplicationContext());
				}
			}
		}
		return mStartCommonPrintApiImpl;
	}

	private StartCommonPrintApiImpl(Context context) {
		mContext = context;
	}
	
	
	/**
	 * 停止查询设备
	 */
	@Override
	public void START_stopFindPrinter() {
		// mPrinter is null until START_findPrinter or START_printerConnect has chosen a transport,
		// so one of those must be called first.
		mPrinter.stopfindDevice();
	}
	
	/**
	 * 判断是否已连接，若返回true则已连接否则未连接
	 */
	@Override
	public boolean START_isConnectting() { 
		// Only tests that a transport is chosen: mPrinter is set by find or connect before any
		// link succeeds, and only a successful close in START_printerDisconnect clears it.
		return mPrinter !=null;
	}

	@Override
	public void START_findPrinter(int deviceType, FindDevCallBack respCode) {  
		// Same numbering as START_printerConnect, except that serial (3) is not searchable. The
		// default case only logs, so mPrinter keeps whatever transport was chosen before.
		switch (deviceType) {
		case 0:
			mPrinter  = BluetoothPrinter.getInstance(mContext);
			break;
		case 1:
			mPrinter = WifiPrinter.getInstance(mContext);
			break;
		case 2:
			mPrinter = UsbPrinter.getInstance(mContext);
			break;
		default:
			try {
				throw new Exception("未知设备类型!");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		} 
		// Stored before findDevice starts, so the findPrinter callback has somewhere to deliver
		// results.
		this.findDevCallBack = respCode;
		mPrinter.setPrinterListener(StartCommonPrintApiImpl.this);
		mPrinter.initDevice();
		mPrinter.findDevice();     //开启搜索查询设备  
	}
	
	/**
	 * Connection state shared with openPrinter: -1 while waiting, 0 once the device opened, -2
	 * when opening failed.
	 */
	private int flag = -1;          //打印机连接返回标记码
	@Override
	public String[] START_printerConnect(Object deviceInfo,int deviceType) {      //对传值进行打开判断连接
		String[] resArr = new String[2];
		// Reset before each attempt so that a success left over from an earlier connect cannot end
		// this wait at once.
		flag = -1;
		switch (deviceType) {
		case 0:                                             //全局变量初始化 全文 mPrinter
			mPrinter  = BluetoothPrinter.getInstance(mContext);
			break;
		case 1:
			mPrinter = WifiPrinter.getInstance(mContext);
			break;
		case 2:
			mPrinter = UsbPrinter.getInstance(mContext);
			break;
		case 3:
			mPrinter = StartSerialPrinter.getInstance(mContext);
			break;
		// Unsupported types return ["-1", message] without touching mPrinter.
		default:
			flag = -1;
			resArr[0] = 	String.valueOf(flag);	
			resArr[1] =    "暂时不支持该类型连接，请联系厂商";

			return resArr;
		} 
		 
		// The listener is registered before openDevice so that openPrinter can update flag for the
		// wait loop below.
		mPrinter.setPrinterListener(StartCommonPrintApiImpl.this);
		mPrinter.initDevice();        //初始化
		
		DeviceInfo mDeviceInfo = new DeviceInfo(); //连接操作
		mDeviceInfo.setDeviceObject(deviceInfo);	//将返回的deviceInfo传入参数与到参数对象
		mPrinter.openDevice(mDeviceInfo);
		
		// Polls flag every 500 ms for at most 10 sleeps, about 5 seconds. For example, a callback
		// arriving after 1.2 s is seen at the check after the third sleep. An interrupted sleep is
		// logged and the loop simply continues.
		int count = 0;
		while(true) {		
			if (flag == 0) {           // 连接成功
				resArr[0] = 	String.valueOf(0);	
				resArr[1] =    "连接成功！";
				return resArr;
			}
			else {
				count++;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) { 
					e.printStackTrace(); 
				}
				if(count >= 10){           //等待10次后退出
				    break;	
				}
				// The failure flag is only checked after a sleep, so a failed open still costs at
				// least 500 ms.
				if(flag == -2){ //当打开端设备错误时退出循环					 			    	
					break;	
				}					 
			} 						 
		}
		// Returns "-2" when the open callback reported failure and "-1" when no callback arrived
		// in time.
		resArr[0] = 	String.valueOf(flag);	
		resArr[1] =    "连接失败！";
		return resArr;
	}
	
	/**
	 * 打印机初始化
	 * @param name  打印机型号驱动
	 * @param selPageSize  自定义纸张尺寸，为null时使用A4
	 */
	@Override
	public void START_initPrinter(String name, Point selPageSize) {
		// Switching on a String throws NullPointerException for a null name. Any unrecognised name
		// falls back to LQ emulation.
		switch (name) {
		case "LQ":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.LQ);    //打印模拟	
			break;
		case "MP":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.MP);    //打印模拟	
			break;
		case "OKI":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.OKI);    //打印模拟	
			break;
		case "OLI":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.OLI);    //打印模拟	
			break;
		case "ZPL":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.ZPL);    //打印模拟	
			break;
		case "ZPLC":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.ZPLC);    //打印模拟	
			break;
		case "EPOSA":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSA);    //打印模拟	
			break;
		case "EPOSGS8L":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSGS8L);    //打印模拟	
			break;
		case "EPOSM8":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSM8);    //打印模拟	
			break;
		case "EPOSTP":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSTP);    //打印模拟	
			break;
		default:
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.LQ);    //打印模拟		
			break;
		}
		if(selPageSize!=null){
			// The same Point is passed as both size arguments of the custom PageConfig.
			PrinterTarget.getInstance().setSelPageSize(new PageConfig("自定义纸型", selPageSize, selPageSize)); //页面大小
		}else{
			PrinterTarget.getInstance().setSelPageSize(PageConfig.A4); //页面大小
		}
	}

	
	@Override
	public void START_initPrinter(String name, PageConfig pageConfig) {
		// Same name-to-emulation mapping as the Point overload, but the caller's PageConfig is
		// used as given.
		switch (name) {
		case "LQ":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.LQ);    //打印模拟	
			break;
		case "MP":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.MP);    //打印模拟	
			break;
		case "OKI":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.OKI);    //打印模拟	
			break;
		case "OLI":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.OLI);    //打印模拟	
			break;
		case "ZPL":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.ZPL);    //打印模拟	
			break;
		case "ZPLC":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.ZPLC);    //打印模拟	
			break;
		case "EPOSA":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSA);    //打印模拟	
			break;
		case "EPOSGS8L":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSGS8L);    //打印模拟	
			break;
		case "EPOSM8":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSM8);    //打印模拟	
			break;
		case "EPOSTP":
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.EPOSTP);    //打印模拟	
			break;
		default:
			PrinterTarget.getInstance().setPrintSimulate(PrintSimulate.LQ);    //打印模拟		
			break;
		}
		if(pageConfig!=null){
			PrinterTarget.getInstance().setSelPageSize(pageConfig); //页面大小
		}else{
			PrinterTarget.getInstance().setSelPageSize(PageConfig.A4); //页面大小
		}
	}
	
	/**
	 * 打印机断开连接
	 */
	@Override
	public String[] START_printerDisconnect() { 
		// Always returns an empty array. mPrinter is cleared only when closeDevice returns true,
		// so after a failed close START_isConnectting still reports true.
		String[] resArr = new String[0];
		 if(mPrinter != null){
			 if(mPrinter.closeDevice()){
				 mPrinter = null;
			 }
		 }
		return resArr;
	}

	/**
	 * 文本打印
	 * @param data 打印数据,
	 * @param x    横坐标  (单位：像数)
	 * @param y    纵坐标  (单位：像数)
	 */
	@Override
	public String[] START_printString(String data, int x, int y) {
		String[] resArr = new String[2];
		// The emulation chosen in START_initPrinter picks the renderer: LQ and OKI have their own,
		// and all others use the default. A positive result maps to ["0", success text], anything
		// else to ["-1", failure text].
		PrintSimulate pm = PrinterTarget.getInstance().getPrintSimulate(); 
		try {
			switch (pm){
				case LQ: 
					int LQres = LQPrinterString.getInstance().PrintString(mPrinter, data, x, y, false); 
					if(LQres>0){
						resArr[0]  = 	String.valueOf(0);	
					}else{
						resArr[0]  = 	String.valueOf(-1);	
					}
					if(LQres > 0){
						resArr[1] = "打印成功!";
					}else{
						resArr[1] = "打印失败!";
					}
					break;
				case OKI: 
					int OKIres = OKIPrinterString.getInstance().PrintString(mPrinter, data, x, y, false);  
					if(OKIres>0){
						resArr[0]  = 	String.valueOf(0);	
					}else{
						resArr[0]  = 	String.valueOf(-1);	
					}
					if(OKIres > 0){
						resArr[1] = "打印成功!";
					}else{
						resArr[1] = "打印失败!";
					}
					break;
				default: 
					int res = DefaultPrinterString.getInstance().PrintString(mPrinter, data, x, y, false);  
					if(res>0){
						resArr[0]  = 	String.valueOf(0);	
					}else{
						resArr[0]  = 	String.valueOf(-1);	
					}
					if(res > 0){
						resArr[1] = "打印成功!";
					}else{
						resArr[1] = "打印失败!";
					}
					break;
			}
		} catch (Exception e) {
			// Any exception becomes ["-1", message]; the message can be null.
			e.printStackTrace();
			resArr[0]  = 	String.valueOf(-1);				
			resArr[1]  = 	e.getMessage();						
		}
		return resArr;
	}

	/**
	 * 图片转换成Bitmap后调用  此打印适合打印转化后图片并不得大于A4且须纵向
	 * @param data Bitmap数据
	 * @param startX 横坐标  (单位：像数)  
	 * @param startY 纵坐标  (单位：像数)
	 */
	@Override
	public String[] START_printBitmap(Bitmap data, int startX, int startY) {
		String[] resArr = new String[2];
		try {
			// The bitmap is drawn at startX/startY; a positive count from printParse counts as
			// success.
			Parse mParse = new Parse(mContext,data);
			int res = StartPrintUtil.printParse(mContext,mPrinter, mParse,startX,startY);
			if(res>0){
				resArr[0]  = 	String.valueOf(0);	
				resArr[1]  =    "打印成功！";
			}else{
				resArr[0]  = 	String.valueOf(-1);	
				resArr[1]  =    "打印失败！";
			} 
		} catch (Exception e) {
			e.printStackTrace();
			resArr[0]  = 	String.valueOf(-1);	
			resArr[1]  = 	e.getMessage();						
		}
		return resArr;
	}

	/**
	 * 如果此打印为PDF文档   则调用此方法
	 * @param path PDF的绝对路径
	 */
	@Override
	public String[] START_printPDF(String path) {	
		String[] resArr = new String[2];
		// PDF pages are always placed at the origin.
		int startX = 0;  
		int startY = 0; 
		try {
			Parse mParse = new Parse(mContext,path);
			int res = StartPrintUtil.printParse(mContext,mPrinter,mParse,startX,startY);
			if(res>0){
				resArr[0]  = 	String.valueOf(0);	
				resArr[1]  =    "打印成功！";
			}else{
				resArr[0]  = 	String.valueOf(-1);	
				resArr[1]  =    "打印失败！";
			} 
		} catch (Exception e) {
			e.printStackTrace();
			resArr[0]  = 	String.valueOf(-1);	
			resArr[1]  = 	e.getMessage();	
		}
		return resArr;
	}

	/**
	 * 切纸操作（切纸）
	 */
	@Override
	public void START_paperOut() {
		// Delegates directly and reports no result to the caller.
		StartPrintUtil.paperOut(mPrinter);
	}

	@Override
	public void findPrinter(PrinterType type, int code, DeviceInfo deviceInfo) {
		switch (type) {
		case printToBlueTooth:
			findDevCallBack.findDev(0, code, deviceInfo);
			break;
		case printToWifi:
			findDevCallBack.findDev(1, code, deviceInfo);
			break;
		case printToUsb:
			findDevCallBack.findDev(2, code, deviceInfo);
			break;
		}
		
	}

	@Override
	public void openPrinter(PrinterType type, int code) {   //打开设备结果回调，code<0为失败
		if(code<0){
			flag=-2;
	    }else {
	    	flag = 0;	    	
	    }
		
	}


}
