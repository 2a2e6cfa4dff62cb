package cn.com.quadarix.commonprint;

import android.graphics.Bitmap;
import android.graphics.Point;

import cn.com.quadarix.driver.PageConfig;

/**
 * Methods returning String[] put a numeric code at index 0, where 0 means success, and a message
 * at index 1. START_printerDisconnect is the exception: the implementation returns an empty array.
 */
public interface StartCommonPrintApi {

	/**
	 * 停止查询设备
	 */
	public void START_stopFindPrinter();
	
	/**
	 * 判断是否已连接，若返回true则已连接否则未连接
	 */
	public boolean START_isConnectting();
	
	/**
	 * 查询设备
	 * @param deviceType 设备类型   0为蓝牙、1为WiFi、2为USB
	 * @param respCode findDevCallBack()返回
	 */
	public void START_findPrinter(int deviceType, FindDevCallBack respCode);

	/**
	 * 打印机连接
	 * @param deviceInfo 设备信息，蓝牙、WiFi、USB返回信息
	 * @param deviceType 设备类型   0为蓝牙、1为WiFi、2为USB、3为串口
	 * @return respCode  //code=0 连接成功, code!=0 连接失败
	 */
	public String [] START_printerConnect(Object deviceInfo,int deviceType);
	
	/**
	 * 打印机初始化
	 * @param printerName  打印机型号驱动
	 * @param selPageSize  自定义纸张尺寸，为null时使用A4
	 */
	public void START_initPrinter(String printerName,Point selPageSize);
	
	/**
	 * Same as the Point overload, but takes a ready PageConfig; null falls back to A4.
	 */
	public void START_initPrinter(String printerName,PageConfig pageConfig);
	
	/**
	 * 打印机断开连接
	 */
	public String [] START_printerDisconnect();
	
	/**
	 * 文本打印
	 * @param data 打印数据,
	 * @param x    横坐标  (单位：像数)
	 * @param y    纵坐标  (单位：像数)
	 */
	public String[] START_printString(String data, int x, int y);
	
	/**
	 * 图片转换成Bitmap后调用  此打印适合打印转化后图片并不得大于A4且须纵向
	 * @param data Bitmap数据
	 * @param startX 横坐标  (单位：像数)
	 * @param startY 纵坐标  (单位：像数)
	 */
	public String[] START_printBitmap(Bitmap data, int startX, int startY);
	
	/**
	 * 如果此打印为PDF文档   则调用此方法
	 * @param path PDF的绝对路径
	 */
	public String[] START_printPDF(String path);	
	
	/**
	 * 切纸操作（切纸）
	 */
	public void START_paperOut();




}
