/*
 * Adapts the OLI printer to the native converter. The InnerRemixBmp overloads pass their arguments
 * straight to the NativeDriver OLI calls. RemixBmpInLQ copies a Bitmap's raw pixels into a byte
 * array and converts it at a fixed 180 x 180 resolution. Ten paper sizes and one resolution are
 * listed in shared static lists that the getters return as they are.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * OLI打印机驱动类
 * 通过Native库将Bitmap转换成打印机的数据流
 */
public class OLIDriver extends AbsNativeDriver {

	//可用的纸张尺寸和分辨率列表
	public static List<PageConfig> sPageConfigs = new ArrayList<>();
	/**
	 * Single entry; the constructor takes index 0 here and index 1, A4, from sPageConfigs, so the
	 * insertion order above matters.
	 */
	public static List<Point> sPrintDPI = new ArrayList<>();

	static
	{
		sPageConfigs.add(PageConfig.A3);
		sPageConfigs.add(PageConfig.A4);
		sPageConfigs.add(PageConfig.A5);
		sPageConfigs.add(PageConfig.Executive);
		sPageConfigs.add(PageConfig.Folio);
		sPageConfigs.add(PageConfig.Legal);
		sPageConfigs.add(PageConfig.Letter);
		sPageConfigs.add(PageConfig.Statement);
		sPageConfigs.add(PageConfig.Tabloid);
		sPageConfigs.add(PageConfig.Express9x5);
		sPrintDPI.add(new Point(180, 180));
	}

	public OLIDriver()
	{

		//默认情况下，分辨率为180 * 180
		mPrintDPI = sPrintDPI.get(0);

		//pageconfig缺省情况下为A4
		mPageConfig = sPageConfigs.get(1);
	}

	@Override
	public int InnerRemixBmp(byte[] BmpData, int BmpRowBytes,
							 int BmpWidth, int BmpHeight,
							 long puXPos, long puYPos,
							 byte[] dwPrnt,
							 int iXDpi, int iYDpi, int pageHeight) {

		return NativeDriver.RemixBmpDataInOLI(BmpData, BmpRowBytes,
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

		return NativeDriver.RemixBmpInOLI(bmp,
				puXPos,puYPos,
				dwPrnt,p,
				dpiX,
				dpiY,
				pageHeight);

	}

	@Override
	public int InnerRemixBmp(byte[] BmpData, int BmpRowBytes, int BmpWidth,
					  int BmpHeight, long puXPos, long puYPos, byte[] dwPrnt, int iXDpi, int iYDpi,
					  int pageHeight, int option) {
		return NativeDriver.RemixBmpDataInOLI(BmpData, BmpRowBytes,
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

		return NativeDriver.RemixBmpInOLI(bmp,
				puXPos,puYPos,
				dwPrnt,
				iXDpi,
				iYDpi,
				pageHeight);

	}

	public byte[] RemixBmpInLQ(long lXPos, long lYPos, Bitmap bmp) {

		Log.d("StartDebug", " 进入RemixBmpInLQ");

		//构架打印机的数据缓冲区

		int iMaxRowBytes =   bmp.getWidth();

		int iImageHeight = bmp.getHeight();

		// The row stride can exceed width times bytes per pixel, so both it and the width are
		// passed to the native call.
		int bmpRowBytes = bmp.getRowBytes();

		ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getByteCount());

		// array() returns the whole backing array filled by copyPixelsToBuffer, whatever the
		// buffer's position is afterwards.
		bmp.copyPixelsToBuffer(byteBuffer);

		byte[] dataArray = byteBuffer.array();
		
		// Two bytes per pixel, returned at full length; the native result is kept in mDwPos.
		byte[] data = new byte[iMaxRowBytes * iImageHeight * 2];

		//调用JNI函数处理

		mDwPos = NativeDriver.RemixBmpDataInOLI(dataArray,
				bmpRowBytes,
				iMaxRowBytes,
				iImageHeight,
				lXPos,
				lYPos,
				data,
				180,
				180,
				0);

		Log.d("StartDebug", " 退出RemixBmpInLQ");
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

}
