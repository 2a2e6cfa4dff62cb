/*
 * Adapts the MP printer to the native converter. Each InnerRemixBmp overload passes its arguments
 * unchanged to the matching NativeDriver MP call. RemixBmpInLQ unpacks a Bitmap into raw pixel
 * bytes and hands them, with the current DPI and page height, to the native routine. The static
 * lists hold the choices offered, and mPrintDPI and mPageConfig decide which ones are used.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * MP打印机驱动类
 * 通过Native库将Bitmap数据加工成这种打印机需要的
 * 二进制数据流
 */
public class MPDriver extends AbsNativeDriver{

	//可用的纸张尺寸和分辨率列表
	public static List<PageConfig> sPageConfigs = new ArrayList<>();

	/**
	 * Two resolutions; the constructor's default equals the first but is a separate Point, so
	 * changing it leaves the list alone.
	 */
	public static List<Point> sPrintDPI = new ArrayList<>();

	static {
		sPageConfigs.add(PageConfig.MWidePage);
		sPrintDPI.add(new Point(84, 72));
		sPrintDPI.add(new Point(168, 144));
	}

	public MPDriver(){
		mPrintDPI = new Point(84, 72);
		mPageConfig = sPageConfigs.get(0);
	}


	@Override
	public int InnerRemixBmp(byte[] BmpData, int BmpRowBytes,
							 int BmpWidth, int BmpHeight,
							 long puXPos, long puYPos,
							 byte[] dwPrnt,
							 int iXDpi, int iYDpi, int pageHeight) {

		return NativeDriver.RemixBmpDataInMP(BmpData, BmpRowBytes,
				BmpWidth, BmpHeight,
				puXPos, puYPos,
				dwPrnt,
				iXDpi, iYDpi, pageHeight);
	}

	@Override
	public int InnerRemixBmp(Bitmap bmp,
							 long puXPos, long puYPos,
							 byte[] dwPrnt,int p,
							 int dpiX,
							 int dpiY,
							 int pageHeight) {

		return NativeDriver.RemixBmpInMP(bmp,
				puXPos,puYPos,
				dwPrnt,p,
				dpiX,
				dpiY,
				pageHeight);

	}

	@Override
	public int InnerRemixBmp(byte[] BmpData, int BmpRowBytes, int BmpWidth,
					  int BmpHeight, long puXPos, long puYPos, byte[] dwPrnt,
					  int iXDpi, int iYDpi, int pageHeight, int option) {

		return NativeDriver.RemixBmpDataInMP(BmpData, BmpRowBytes,
				BmpWidth, BmpHeight,
				puXPos, puYPos,
				dwPrnt,
				iXDpi, iYDpi, pageHeight,option);
	}

	@Override
	public  int InnerRemixBmp(Bitmap bmp,//输入参数，原始图片
							  long puXPos,long puYPos,
							  byte[] dwPrnt, //输出参数，数据缓冲区
							  int iXDpi,//x轴分辨率
							  int iYDpi, //y轴分辨率
							  int pageHeight)//页的高度
	{

		return NativeDriver.RemixBmpInMP(bmp,
				puXPos, puYPos,
				dwPrnt,
				iXDpi,
				iYDpi,
				pageHeight);

	}

	public byte[] RemixBmpInLQ(long lXPos, long lYPos, Bitmap bmp) {
		Log.d("StartDebug", "进入RemixBmpInLQ");
		//构架打印机的数据缓冲区
		int iMaxRowBytes =   bmp.getWidth();

		int iImageHeight = bmp.getHeight();

		int bmpRowBytes = bmp.getRowBytes();

		// getByteCount matches the pixel data that copyPixelsToBuffer writes; array() returns the
		// whole backing array, whatever the buffer's position is afterwards.
		ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getByteCount());

		bmp.copyPixelsToBuffer(byteBuffer);

		byte[] dataArray = byteBuffer.array();



		// Two bytes per pixel, returned at full length; mDwPos keeps the native result.
		byte[] data = new byte[iMaxRowBytes * iImageHeight * 2];

		//调用JNI函数处理
		mDwPos = NativeDriver.RemixBmpDataInMP(dataArray,
				bmpRowBytes,
				iMaxRowBytes,
				iImageHeight,
				lXPos,
				lYPos,
				data,
				mPrintDPI.x,
				mPrintDPI.y,
				mPageConfig.getPageSize().y);

		Log.d("StartDebug", "退出RemixBmpInLQ");
		return data;
	}

	@Override
	public List<PageConfig> getAllPageSize() {
		// The shared static list itself, so a caller's change reaches every instance.
		return sPageConfigs;
	}


	@Override
	public List<Point> getAllPrintDPI() {
		return sPrintDPI;
	}

	public PageConfig getPageConfig() {
		return mPageConfig;
	}

	/**
	 * Not checked against sPageConfigs; the value is read on the next RemixBmpInLQ call.
	 */
	public void setPageConfig(PageConfig pageConfig) {
		mPageConfig = pageConfig;
	}

}
