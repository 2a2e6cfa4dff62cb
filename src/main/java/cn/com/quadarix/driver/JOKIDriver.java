/*
 * Turns an Android Bitmap into a byte stream of dot-matrix printer commands that prints it in
 * 24-dot bands. RemixBmpIn calls RemixBmpInLQ. That method first runs analysisBitmap, which fills
 * the shared pixel array, the per-row blank flags and the width and height. It then allocates the
 * output buffer and runs InnerRemixBmpInLQ. That method writes init bytes and the top feed, then
 * loops over rows. For each band it feeds past blank rows, sets the left margin, packs 24 rows
 * with get24Rows and emits them through twentyfourPointPerCol. Every writer advances the inherited
 * mDwPos, so calls must stay in this order.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JOKIDriver extends AbsDriver {

	/**
	 * Static and shared by every instance. getAllPageSize returns this same list object, so a
	 * caller's change affects all drivers. Index 1 (A4) is the constructor's default.
	 */
	public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();
	public static List<Point> sPrintDPI = new ArrayList<Point>();

	static {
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

		// This is the only resolution offered and the constructor's default. setEscMByDPI maps it
		// to 24 dots per column.
		sPrintDPI.add(new Point(180,180));
	}

	// EWS 编码与 DPI 对应, mPrintDpi(X,Y) 对应, 对应关系见下表:
	// EWS(JWriter Lib) (mPrintDpiX,mPrintDpiY) bytes/col
	// 0 (60 ,60) 1
	// 1 (120,60) 1
	// 3 (240,60) 1
	// 4 (80 ,60) 1
	// 6 (90 ,60) 1
	// 32 (60 ,180) 3
	// 33 (120 ,180) 3
	// 38 (90,180) 3
	// 39 (180,180) 3
	// 40 (360,180) 3
	// 71 (180,360) 6
	// 72 (360,360) 6
	
	private byte ESCM = 0x27;				//由DPI决定
	/**
	 * Dots per printed column: 8, 24 or 48, meaning 1, 3 or 6 bytes per column. Only the value 24
	 * produces band output in InnerRemixBmpInLQ.
	 */
	private int mPickPointPerCol = 24;		//由DPI决定
	
	/**
	 * Row-major pixels indexed as x + width*y, where 0 means black.
	 */
	private int mBWPixels[] = null;
	/**
	 * Per-row flags from DriverUtil.getBlankInfo, read through isBlankLine.
	 */
	private boolean mBlankRow[] = null;
	
	private int mwidth = 0;
	private int mheight = 0;

	/**
	 * Must run before InnerRemixBmpInLQ, which reads the pixels, flags, width and height set here.
	 */
	protected void analysisBitmap(Bitmap bmp) {
		convertToBlackWhite(bmp);
		mwidth = bmp.getWidth();
		mheight = bmp.getHeight();
	}
	
	// 初始化默认DPI和纸张
	public JOKIDriver(){

		mPrintDPI = sPrintDPI.get(0);

		mPageConfig = sPageConfigs.get(1);
	}
	
	/**
	 * A DPI pair missing from the table leaves ESCM and mPickPointPerCol at their previous values,
	 * which start as 0x27 and 24.
	 */
	protected void setEscMByDPI(){
		if (mPrintDPI.x == 60 && mPrintDPI.y == 60){
			ESCM = 0x00;
			mPickPointPerCol = 8;
		}
		else if (mPrintDPI.x == 120 && mPrintDPI.y == 60){
			ESCM = 0x01;
			mPickPointPerCol = 8;
		}
		else if (mPrintDPI.x == 240 && mPrintDPI.y == 60){
			ESCM = 0x03;
			mPickPointPerCol = 8;
		}
		else if (mPrintDPI.x == 80 && mPrintDPI.y == 60){
			ESCM = 0x04;
			mPickPointPerCol = 8;
		}
		else if (mPrintDPI.x == 90 && mPrintDPI.y == 60){
			ESCM = 0x06;
			mPickPointPerCol = 8;
		}
		else if (mPrintDPI.x == 60 && mPrintDPI.y == 180){
			ESCM = 0x20;
			mPickPointPerCol = 24;
		}
		else if (mPrintDPI.x == 120 && mPrintDPI.y == 180){
			ESCM = 0x21;
			mPickPointPerCol = 24;
		}
		else if (mPrintDPI.x == 90 && mPrintDPI.y == 180){
			ESCM = 0x26;
			mPickPointPerCol = 24;
		}
		else if (mPrintDPI.x == 180 && mPrintDPI.y == 180){
			ESCM = 0x27;
			mPickPointPerCol = 24;
		}
		else if (mPrintDPI.x == 360 && mPrintDPI.y == 180){
			ESCM = 0x28;
			mPickPointPerCol = 24;
		}
		else if (mPrintDPI.x == 180 && mPrintDPI.y == 360){
			ESCM = 0x47;
			mPickPointPerCol = 48;
		}
		else if (mPrintDPI.x == 360 && mPrintDPI.y == 360){
			ESCM = 0x48;
			mPickPointPerCol = 48;
		}
	}
	
	@Override	
	public List<Point> getAllPrintDPI() {
		
		return sPrintDPI;
	}

	@Override
	public List<PageConfig> getAllPageSize() {
		
		return sPageConfigs;
	}

	protected int getMwidth() {
		return mwidth;
	}

	protected int getMheight() {
		return mheight;
	}

	/**
	 * Fills mbtBuf from offset 0 and leaves mDwPos at the end of the stream. It returns false only
	 * if a band cannot be read, and true after the closing form feed.
	 */
	protected boolean InnerRemixBmpInLQ(long dwLineLen, long dwTopLen,
			byte[] mbtBuf) {
		Log.d("StartDebug", " 进入InnerRemixBmpInLQ");
		byte[][] btBytes;

		/* 初始化结构 */
		mDwPos = 0;

		/* 计算针式缓冲 */
		setEscMByDPI();
		/* 初始化打印命令 24pin */
		mbtBuf[(int) mDwPos + 0] = 0x18;// Init Printer
		mbtBuf[(int) mDwPos + 1] = 0x0d;// Init Printer
		mbtBuf[(int) mDwPos + 2] = 0x1b;// Select Graph Mode
		mbtBuf[(int) mDwPos + 3] = 0x36;// Select Graph Mode
		mDwPos = mDwPos + 4;

		/* 顶边距：按 1/120 英寸单位走纸 */
		double topFeed = Math.abs(dwTopLen) * 120.0 / 254.0;
		long topFeedUnits = (long) topFeed;
		int fullFeeds = (int) topFeedUnits / 255;
		// Only a positive top margin feeds paper; zero or negative values write nothing.
		if (dwTopLen > 0) {
			for (int i = 0; i < fullFeeds; i++) {
				mbtBuf[(int) mDwPos + 0] = 0x0D;// CR
				mbtBuf[(int) mDwPos + 1] = 0x1B;
				mbtBuf[(int) mDwPos + 2] = 0x25;
				mbtBuf[(int) mDwPos + 3] = 0x35;
				mbtBuf[(int) mDwPos + 4] = (byte) 0xff;// 以255个单位走纸
				mDwPos += 5;
			}
			long remainingUnits = topFeedUnits % 255;
			if (remainingUnits > 0 || remainingUnits < 0) {
				mbtBuf[(int) mDwPos + 0] = 0x0D;// CR
				mbtBuf[(int) mDwPos + 1] = 0x1B;
				mbtBuf[(int) mDwPos + 2] = 0x25;
				mbtBuf[(int) mDwPos + 3] = 0x35;
				mbtBuf[(int) mDwPos + 4] = (byte) remainingUnits;// 剩余单位走纸
				mDwPos += 5;
			}
		}

		/* 左边距 */
		long validOutput = mheight;
		// Converts at 60 per 254 input units, truncated. For example, 300 gives 70.
		long nLineFeedDots = (dwLineLen * 60) / 254;
		
		long nLineFeedUnits;// in unit
		
		long Line = 0;
		while (Line < validOutput) {
			
			int blankLines = 0;
			// 跳过空行处理
			while (isBlankLine(Line) && Line < validOutput) {
				Line++;
				blankLines++;
			}
			
			if (blankLines > 0) {
				// Converts skipped rows at 180 per inch into 1/120-inch units. For example, 45
				// rows gives 45/180*120 = 30 units. A single blank row gives 0.67, truncated to 0,
				// so nothing is fed.
				double dbLinFeedDots = (int) (blankLines * 1.0f);// mPIxelDPI设置为180
				int dbDotsLen2 = (int) dbLinFeedDots;
				double dbLinFeedDots2 = (dbDotsLen2 / 180d)*120;
				int dbDotsLen3 = (int) dbLinFeedDots2;

				int bit = dbDotsLen3 / 255;
				for (int i = 0; i < bit; i++) {
					mbtBuf[(int) mDwPos + 0] = 0x0D;// CR
					mbtBuf[(int) mDwPos + 1] = 0x1B;
					mbtBuf[(int) mDwPos + 2] = 0x25;
					mbtBuf[(int) mDwPos + 3] = 0x35;
					mbtBuf[(int) mDwPos + 4] = (byte) 0xff;// 以255个单位走纸 跳过空行
					mDwPos += 5;
				}
				bit = dbDotsLen3 % 255;
				if (bit != 0) {
					mbtBuf[(int) mDwPos + 0] = 0x0D;// CR
					mbtBuf[(int) mDwPos + 1] = 0x1B;
					mbtBuf[(int) mDwPos + 2] = 0x25;
					mbtBuf[(int) mDwPos + 3] = 0x35;
					mbtBuf[(int) mDwPos + 4] = (byte) (bit);// 剩余单位走纸 跳过空行
					mDwPos += 5;
				}
			}
			// Without this exit, a bitmap that ends in blank rows would get a margin command and a
			// band request past the last row.
			if (Line >= validOutput) {// 如果最后一行为空白行，跳出循环
				break;
			}
			
			// 左边距
			if (nLineFeedDots > 0) {
				nLineFeedUnits = nLineFeedDots;

				mbtBuf[(int) mDwPos + 0] = 0x1B;// Set Print Position
				mbtBuf[(int) mDwPos + 1] = 0x25;// Set Print Position
				mbtBuf[(int) mDwPos + 2] = 0x36;// Set Print Position
				// Low byte first, then high byte. For example, 300 units is written as 44 then 1.
				mbtBuf[(int) mDwPos + 3] = (byte) (nLineFeedUnits % 256);
				mbtBuf[(int) mDwPos + 4] = (byte) (nLineFeedUnits / 256);
				
				mDwPos += 5;
			}
			
			// 开始数据打印
			if (mPickPointPerCol == 24){
				// Line is below mheight at this point, so the band is non-null. Line then advances
				// a full 24 rows even when the last band is clipped.
				btBytes = get24Rows(Line);
				if (btBytes == null){
					return false;
				}else{
					Line += 24;
				}
				twentyfourPointPerCol(btBytes, mbtBuf, 1);	
			
			}
		}
		
		// 清理当前位置，进入一个新页
		// 换页
		mbtBuf[(int) mDwPos + 0] = 0x0c;
		mDwPos += 1;
		Log.d("StartDebug", " 退出InnerRemixBmpInLQ");
		return true;
	}

	
	public byte[] RemixBmpInLQ(long dwLineLen, long dwTopLen, Bitmap bmp) {
		/* 检查图像 */
		Log.d("StartDebug", " 进入RemixBmpInLQ");
		analysisBitmap(bmp);
		
		// Sized at two bytes per pixel, and the whole command stream must fit within it. The
		// returned array keeps this full length; bytes past the final form feed stay zero.
		byte[] bts = new byte[bmp.getWidth()*bmp.getHeight()*2];
		boolean ret = InnerRemixBmpInLQ(dwLineLen, dwTopLen, bts);
		// A failed render returns null rather than a partial stream.
		if (!ret) {
			bts = null;
		}
		Log.d("StartDebug", " 退出RemixBmpInLQ");
		return bts;
	}

	@Override
	public byte[] RemixBmpIn(long dwLineLen, long dwTopLen, Bitmap bmp,
			Point dpi, PageConfig pageSize) {
		super.RemixBmpIn(dwLineLen, dwTopLen, bmp, dpi, pageSize);
		return RemixBmpInLQ(dwLineLen, dwTopLen, bmp);
	}

	@Override
	public byte[] RemixBmpIn(long dwLineLen, long dwTopLen, Bitmap bmp,
			Point dpi, PageConfig pageSize, int mbmType) {
		// Builds the same output as the five-argument overload. The superclass result is discarded
		// in both.
		super.RemixBmpIn(dwLineLen, dwTopLen, bmp, dpi, pageSize);
		return RemixBmpInLQ(dwLineLen, dwTopLen, bmp);
	}

	public void convertToBlackWhite(Bitmap bmpOriginal)
	{
		Log.d("StartDebug", "进入convertToBlackWhite");
		int width = bmpOriginal.getWidth();
		int height = bmpOriginal.getHeight();
		mBWPixels = DriverUtil.ConvertToBW(bmpOriginal);
		mBlankRow = DriverUtil.getBlankInfo(mBWPixels, width, height);
		Log.d("StartDebug", "退出convertToBlackWhite");
	}

	/**
	 * Rows at or beyond the bitmap height count as blank.
	 */
	protected  boolean isBlankLine(long nPos) {
		if(nPos < mheight){
			return mBlankRow[(int) nPos];
		}
		return true;
	}

	
	
	/**
	 * Packs up to 8 rows starting at nPos into one byte per column, with the top row in bit 0x80.
	 * It returns null when nPos is past the last row.
	 */
	protected byte[][] get8Rows(long nPos) {
		byte[][] btBytes = null;
		
		if (nPos < mheight){
			btBytes = new byte[mwidth][];
			
			// 垂直排列(列优先，从左到右。每列从上到下)
			
			// 头部填充值
			for (long y=0; y<mwidth; y++){

						while((btBytes[(int) y]==null ||  btBytes[(int) y].length!=1)  ){
							btBytes[(int) y] = new byte[1];
						}	
			}
			
			long y1 = nPos + 8;
			if (y1 > mheight){
				y1 = mheight;
			}
		
			int dotCnt = 0;
			while(nPos < y1){
				// Row k of the band sets bit 0x80>>k. For example, the fourth row (k = 3) sets
				// 0x10.
				byte msk1 = (byte)(0x80>>(dotCnt & 0x07));
				for (long x=0; x<mwidth; x++){
					if (mBWPixels[(int) (x+mwidth*nPos)] == 0){	// 0 表示是黑色
						btBytes[(int) x][0] |= msk1;
					}
				}
				dotCnt++;
				nPos++;
			}
		}
		
		return btBytes;		
	}
	
	
	/**
	 * Packs up to 24 rows into 3 bytes per column, in the layout twentyfourPointPerCol sends. It
	 * returns null when nPos is at or past mheight.
	 */
	protected byte[][] get24Rows(long nPos) {
		byte[][] btBytes = null;
		
		if (nPos < mheight){
			btBytes = new byte[mwidth][];
			
			// 垂直排列(列优先，从左到右。每列从上到下)
			
			// 头部填充值
			for (long y=0; y<mwidth; y++){
				while((btBytes[(int) y]==null ||  btBytes[(int) y].length!=3)  ){
					btBytes[(int) y] = new byte[3];
				}
					
			}
			
			// Clips the band at the bitmap bottom. For example, with mheight 50 and nPos 48, only
			// 2 rows are filled and the other 22 bits stay zero.
			long y1 = nPos + 24;
			if (y1 > mheight){
				y1 = mheight;
			}
		
			int dotCnt = 0;
			while(nPos < y1){
				byte msk1 = (byte)(0x80>>(dotCnt & 0x07));
				// Row k goes to byte k>>3 with mask 0x80>>(k&7). For example, row 10 sets 0x20 in
				// byte 1.
				int dotCnt2 = dotCnt >> 3;
				for (long x=0; x<mwidth; x++){
					if (mBWPixels[(int) (x+mwidth*nPos)] == 0){	// 0 表示是黑色
						btBytes[(int) x][dotCnt2] |= msk1;
					}
				}
				dotCnt++;
				nPos++;
			}
		}
		
		return btBytes;		
	}
	
	
	/**
	 * Same packing as get24Rows, but with 48 rows in 6 bytes per column.
	 */
	protected byte[][] get48Rows(long nPos) {
		byte[][] btBytes = null;
		
		if (nPos < mheight){
			btBytes = new byte[mwidth][];
			
			// 垂直排列(列优先，从左到右。每列从上到下)
			
			// 头部填充值
			for (long y=0; y<mwidth; y++){
				while((btBytes[(int) y]==null ||  btBytes[(int) y].length!=6)  ){
					btBytes[(int) y] = new byte[6];
				}
			}
			
			long y1 = nPos + 48;
			if (y1 > mheight){
				y1 = mheight;
			}
		
			int dotCnt = 0;
			while(nPos < y1){
				byte msk1 = (byte)(0x80>>(dotCnt & 0x07));
				int dotCnt2 = dotCnt >> 3;
				for (long x=0; x<mwidth; x++){
					if (mBWPixels[(int) (x+mwidth*nPos)] == 0){	// 0 表示是黑色
						btBytes[(int) x][dotCnt2] |= msk1;
					}
				}
				dotCnt++;
				nPos++;
			}
		}
		
		return btBytes;		
	}
	/**
	 * 24针步进  3字节/列，每字节8点，每列共24个点
	 * @param abtDotMatrix 需要打印的点阵 
	 * @param mbtBuf 缓冲区
	 * @param xspace 水平间距系数
	 */
	private void twentyfourPointPerCol(byte[][] abtDotMatrix, byte[] mbtBuf, float xspace)
	{
		long x0, x1, x2;
		
		int x;
		int y;
		x0 = 0;
		x1 = mwidth;
		x  = (int) x0;
		// Alternates between runs of all-zero columns, sent as a skip, and runs of inked columns,
		// sent as data. Blank margins therefore cost 5 bytes instead of 3 per column.
		while (x < x1) {
			x2 = 0;
			// 下面是：是否是空列
			while ((x < x1) && ((abtDotMatrix[x][0] | abtDotMatrix[x][1] | abtDotMatrix[x][2]) == 0)) {
				x2++;
				x++;
			}
			// The skip is the count of empty columns times xspace, truncated. With xspace 1, as in
			// InnerRemixBmpInLQ, 300 empty columns skip 300.
			long skip = (int)(x2*xspace);
			if (skip > 0) {
				mbtBuf[(int) mDwPos + 0] = 0x1B;	// 水平跳过空列
				mbtBuf[(int) mDwPos + 1] = 0x25;
				mbtBuf[(int) mDwPos + 2] = 0x33;
				// High byte first, the reverse of the left-margin command's byte order.
				mbtBuf[(int) mDwPos + 3] = (byte) (skip / 256);
				mbtBuf[(int) mDwPos + 4] = (byte) (skip % 256);
				mDwPos = mDwPos + 5;
			}
			
			if (x >= x1)
				break;
			x0 = x;

			// 取在水平方向上非空列
			while ((x < x1) && ((abtDotMatrix[x][0] | abtDotMatrix[x][1] | abtDotMatrix[x][2]) != 0)) {
				x++;
			}
			x2 = x - x0;
			
			mbtBuf[(int) mDwPos + 0] = 0x1B;	// 压缩模式打印宽数据
			mbtBuf[(int) mDwPos + 1] = 0x25;
			mbtBuf[(int) mDwPos + 2] = 0x31;
			// The data count is also high byte first and is followed by exactly 3 bytes per
			// counted column.
			mbtBuf[(int) mDwPos + 3] = (byte) (x2 / 256);
			mbtBuf[(int) mDwPos + 4] = (byte) (x2 % 256);
			mDwPos = mDwPos + 5;
			
			for (x = (int) x0; x < x0 + x2; ++x) {
				y = 0;
				// 24针一次性送出
				mbtBuf[(int) mDwPos + 0] = (byte) (abtDotMatrix[x][y++]);
				mbtBuf[(int) mDwPos + 1] = (byte) (abtDotMatrix[x][y++]);
				mbtBuf[(int) mDwPos + 2] = (byte) (abtDotMatrix[x][y++]);
				
				mDwPos = mDwPos + 3;
				y = 0;
			}
		}
		mbtBuf[(int) mDwPos + 0] = 0x0D;// 行结束
        mbtBuf[(int) mDwPos + 1] = 0x1B;
        mbtBuf[(int) mDwPos + 2] = 0x25;
        mbtBuf[(int) mDwPos + 3] = 0x35;
        // 16 units matches one band: 24 rows at 180 per inch is 24/180*120 = 16 of the 1/120-inch
        // units used for blank-row feeds.
        mbtBuf[(int) mDwPos + 4] = 0x10;// 走纸16个单位
        mDwPos = mDwPos + 5;
	}
	
}
