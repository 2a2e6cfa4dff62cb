/*
 * Turns an Android Bitmap into a dot-matrix command stream entirely in Java. RemixBmpIn forwards
 * to RemixBmpInLQ, which thresholds the bitmap to black and white and stores per-row blank flags
 * and the size in fields. InnerRemixBmpInLQ then walks the rows in 24-dot bands and writes
 * position, graphics and column data commands into one byte array. The row helpers read mBWPixels,
 * mBlankRow, mwidth and mheight, so analysisBitmap must run before them. mDwPos is the shared
 * write cursor that every emitting step advances, and setEscMByDPI picks the dots per column from
 * mPrintDPI at the start of each page.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有点阵印刷功能的打印机驱动类
 * 一般用于针式打印机，在Java级别将Bitmap转换成打印数据
 */
public class JOLIDriver extends AbsDriver {

	/**
	 * Shared by every instance; the constructor takes index 1 as the A4 default, so the insertion
	 * order below matters.
	 */
	public static List<PageConfig> sPageConfigs = new ArrayList<>();
	/**
	 * Only one resolution is offered, 180 x 180, which setEscMByDPI maps to 24 dots per column.
	 */
	public static List<Point> sPrintDPI = new ArrayList<>();

	//可用的纸张尺寸和分辨率列表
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

	/**
	 * Both defaults are references to the shared static objects, so changing mPrintDPI.x in place
	 * would also change the list entry.
	 */
	public JOLIDriver()
	{
		//默认情况下，分辨率为180 * 180
		mPrintDPI = sPrintDPI.get(0);

		//pageconfig缺省情况下为A4
		mPageConfig = sPageConfigs.get(1);
	}

	/**
	 * Calls the base implementation first and ignores its return value, then builds the stream
	 * with lEnlarge as the horizontal position and lHeadOff as the vertical position, both in
	 * 1/254 inch.
	 */
	@Override
	public byte[] RemixBmpIn(long lEnlarge, 
            long lHeadOff,
		    Bitmap bitmap,
		    Point pExtendSize,
		    PageConfig pageConfig)
	{
		super.RemixBmpIn(lEnlarge, lHeadOff, bitmap, pExtendSize, pageConfig);
		return RemixBmpInLQ(lEnlarge, lHeadOff, bitmap);
	}
	
	/**
	 * Same path as the overload above; pExtendSize and pageConfig reach only the base call.
	 */
	@Override
	public byte[] RemixBmpIn(long lEnlarge,
							 long lHeadOff,
							 Bitmap bitmap,
							 Point pExtendSize,
							 PageConfig pageConfig, int bmpOffsetX)
	{
		super.RemixBmpIn(lEnlarge, lHeadOff, bitmap, pExtendSize, pageConfig);
		return RemixBmpInLQ(lEnlarge, lHeadOff, bitmap);
	}

	/**
	 * 用于针式打印机中的打印操作
	 * 生成的点阵数据，放在从mDwPos开始的byte[]数组中
	 */
	public byte[] RemixBmpInLQ(long lXPos,
			long lYPos,
			Bitmap bmp)
	{
		Log.d("StartDebug", " 进入RemixBmpInLQ");
		
		// Must run first: it fills mBWPixels, mBlankRow, mwidth and mheight, which
		// InnerRemixBmpInLQ and the row helpers read.
		analysisBitmap(bmp);
		
		// Sized at two bytes per pixel and returned at full length; only the first mDwPos bytes
		// hold the command stream.
		byte[] AllByte = new byte[bmp.getWidth() * bmp.getHeight() * 2];
		
		byte[] newbmp = null;
		// A false result yields null rather than a partly filled array.
		if(InnerRemixBmpInLQ(lXPos, lYPos, AllByte))
		{
			newbmp = AllByte;
		}
		Log.d("StartDebug", " 退出RemixBmpInLQ");
		return newbmp;
	}

	/**
	 * 做黑白化处理并记录位图的宽度和高度
	 */
	protected void analysisBitmap(Bitmap bmp)
	{
		convertToBlackWhite(bmp);
		mwidth = bmp.getWidth();
		mheight = bmp.getHeight();
	}

	/**
	 * 做黑白化处理，并统计空白行
	 */
	public void convertToBlackWhite(Bitmap bmp)
	{
		Log.d("StartDebug", "进入convertToBlackWhite");
		int bmpwidth = bmp.getWidth();
		int bmpheight = bmp.getHeight();
		
		// One byte per pixel, indexed x + width * y; the row helpers treat 0 as a black dot.
		mBWPixels = DriverUtil.ConvertToBW(bmp);
		
		// isBlankLine reads these per-row flags to decide which rows InnerRemixBmpInLQ skips
		// instead of printing.
		mBlankRow = DriverUtil.getBlankInfo(mBWPixels, bmpwidth, bmpheight);
		
		Log.d("StartDebug", "退出convertToBlackWhite");
	}

	@Override
	public List<PageConfig> getAllPageSize() {
		// Returns the shared static list itself, so a caller's change is seen by every instance.
		return sPageConfigs;
	}

	@Override
	public List<Point> getAllPrintDPI() {
		return sPrintDPI;
	}


	/**
	 * 是否是全空白的行，超出位图高度的行也视为空白
	 */
	protected boolean isBlankLine(long lRowPos)
	{
		// Needed because the skip loop in InnerRemixBmpInLQ calls isBlankLine before testing y
		// against the row count; this branch keeps it from indexing past mBlankRow.
		if(lRowPos < mheight)
		{
			return mBlankRow[(int)lRowPos];
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * 返回8行的点阵数据，每列1个字节，高位在上
	 */
	protected byte[][] get8Rows(long lYPos)
	{
		byte[][] res = null;
		// Null when lYPos is at or past the last row; otherwise every column gets a zeroed byte,
		// so rows beyond the bottom stay 0.
		if(lYPos < mheight)
		{
			res = new byte[mwidth][];
			for(long i = 0; i < mwidth; i++)
			{
				while(res[(int)i] == null)
				{
					res[(int)i] = new byte[1];
				}
			}
			
			// Clamps the band to the bitmap: with mheight 20 and lYPos 16 only rows 16 to 19 are
			// read.
			long lNextY = mheight < lYPos + 8 ? 
					mheight : 
						lYPos + 8;
					
			for(long i = 0, j = lYPos; j < lNextY; i++, j++)
			{
				//定位当前行中是哪个bit
				byte bit_i = (byte)(0x80 >> (i & 0x07));
				
				for(long k = 0; k < mwidth; k++)
				{
					//黑点置1
					if(mBWPixels[(int)(k + mwidth * j)] == 0)
					{
						res[(int)k][0] |= bit_i;
					}
				}
				
			}
		}
		
		return res;
	}

    /**
     * 返回24行的点阵数据
     * @param lYPos 起始行
     * @return 24行的点阵数据，每列3个字节，低位在上
     */
	protected byte[][] get24Rows(long lYPos)
	{
		byte[][] res = null;
		// Null past the last row; each column gets three zeroed bytes, the first holding band rows
		// 0 to 7.
		if(lYPos < mheight)
		{
			res = new byte[mwidth][];
			for(long i = 0; i < mwidth; i++)
			{
				while(res[(int)i] == null)
				{
					res[(int)i] = new byte[3];
				}
			}
			
			long lNextY = mheight < lYPos + 24 ? 
					mheight : 
						lYPos + 24;
					
			for(int i = 0, j = (int)lYPos; j < lNextY; i++, j++)
			{
				//定位当前行中是哪个bit
				byte bit_i = (byte)((byte)(0x01) << (i & 0x07));
				
				for(long k = 0; k < mwidth; k++)
				{
					//黑点置1
					if(mBWPixels[(int)(k + mwidth * j)] == 0)
					{
						//三个字节
						res[(int)k][i >> 3] |= bit_i;
					}
				}
			}
		}
		
		return res;
	}

	/**
	 * 返回48行的点阵数据，每列6个字节，高位在上
	 */
	protected byte[][] get48Rows(long lYPos)
	{
		byte[][] res = null;
		if(lYPos < mheight)
		{
			res = new byte[mwidth][];
			for(long i = 0; i < mwidth; i++)
			{
				while(res[(int)i] == null)
				{
					res[(int)i] = new byte[6];
				}
			}
			
			long lNextY = mheight < lYPos + 48 ? 
					mheight : 
						lYPos + 48;
					
			for(int i = 0, j = (int)lYPos; j < lNextY; i++, j++)
			{
				//定位当前行中是哪个bit
				byte bit_i = (byte)(0x80 >> (i & 0x07));
				
				for(long k = 0; k < mwidth; k++)
				{
					//黑点置1
					if(mBWPixels[(int)(k + mwidth * j)] == 0)
					{
						//六个字节
						res[(int)k][i >> 3] |= bit_i;
					}
				}
			}
		}
		
		return res;
	}
	
	protected int getMwidth() {
		return mwidth;
	}

	protected int getMheight() {
		return mheight;
	}

	/**
	 * 生成整张位图的打印指令
	 * 纵向位置以1/240英寸为单位，横向位置以1/120英寸为单位
	 * lXPos和lYPos以1/254英寸为单位
	 */
	protected boolean InnerRemixBmpInLQ(long lXPos,
	                                    long lYPos,
										byte[] dwPrnt)
	{
		Log.d("StartDebug", " 进入InnerRemixBmpInLQ");
		mDwPos = 0;
		setEscMByDPI();
		
		//纵向位置，最少为70
		long lVertPos = 240 * lYPos / 254;
		if(lVertPos < 70)
		{
			lVertPos = 70;
		}
		
		//回车，ESC / 1 加四位数字设定纵向位置
		dwPrnt[(int)mDwPos + 0] = 0x0d;
		dwPrnt[(int)mDwPos + 1] = 0x1b;
		dwPrnt[(int)mDwPos + 2] = 0x2f;
		dwPrnt[(int)mDwPos + 3] = 0x31;
		dwPrnt[(int)mDwPos + 4] = (byte)('0' + lVertPos / 1000);
		dwPrnt[(int)mDwPos + 5] = (byte)('0' + lVertPos / 100 % 10);
		dwPrnt[(int)mDwPos + 6] = (byte)('0' + lVertPos / 10 % 10);
		dwPrnt[(int)mDwPos + 7] = (byte)('0' + lVertPos % 10);
		mDwPos += 8;
		
		long lRows = mheight;
		
		//每段打印的横向起始位置
		long lNextLineStartPos = 120 * lXPos / 254;
		
		boolean bGraphicsModeSet = false;
		
		long y = 0;
		while(y < lRows)
		{
			//跳过空白行
			int iAdvAmount = 0;
			// Blank rows are passed over by moving the paper instead of sending zero data.
			while(isBlankLine(y) && y < lRows)
			{
				y++;
				iAdvAmount++;
			}
			
			if(iAdvAmount > 0)
			{
				// Rows are 1/180 inch and the position is 1/240 inch; multiplying first keeps
				// precision within a run, so 9 rows add 12, but each run is truncated on its own,
				// so a single row adds 1.
				lVertPos += iAdvAmount * 240 / 180;
				dwPrnt[(int)mDwPos + 0] = 0x0d;
				dwPrnt[(int)mDwPos + 1] = 0x1b;
				dwPrnt[(int)mDwPos + 2] = 0x2f;
				dwPrnt[(int)mDwPos + 3] = 0x31;
				dwPrnt[(int)mDwPos + 4] = (byte)('0' + lVertPos / 1000);
				dwPrnt[(int)mDwPos + 5] = (byte)('0' + lVertPos / 100 % 10);
				dwPrnt[(int)mDwPos + 6] = (byte)('0' + lVertPos / 10 % 10);
				dwPrnt[(int)mDwPos + 7] = (byte)('0' + lVertPos % 10);
				mDwPos += 8;
			}
			
			// A blank tail needs no band; the page end codes below still follow.
			if(y >= lRows)
			{
				break;
			}
			
			//ESC | A 加三位数字设定横向位置
			if(lNextLineStartPos > 0)
			{
				dwPrnt[(int)mDwPos + 0] = 0x1b;
				dwPrnt[(int)mDwPos + 1] = 0x7c;
				dwPrnt[(int)mDwPos + 2] = 0x41;
				dwPrnt[(int)mDwPos + 3] = (byte)('0' + lNextLineStartPos / 100);
				dwPrnt[(int)mDwPos + 4] = (byte)('0' + lNextLineStartPos / 10 % 10);
				dwPrnt[(int)mDwPos + 5] = (byte)('0' + lNextLineStartPos % 10);
				mDwPos += 6;
			}
			
			//只在第一段前发送一次 ESC ! G 1
			if(!bGraphicsModeSet)
			{
				dwPrnt[(int)mDwPos + 0] = 0x1b;
				dwPrnt[(int)mDwPos + 1] = 0x21;
				dwPrnt[(int)mDwPos + 2] = 0x47;
				dwPrnt[(int)mDwPos + 3] = 0x31;
				mDwPos += 4;
				bGraphicsModeSet = true;
			}
			
			// setEscMByDPI sets 24 for every DPI whose vertical value is 180, including the
			// default 180 x 180.
			if(mPickPointPerCol == 24)
			{
				byte[][] out = get24Rows(y);
				// Advances a full band even when fewer than 24 rows remain; the loop condition
				// then ends the page.
				y += 24;
				
				//数据段开始 ESC 1 A 0 0 0
				dwPrnt[(int)mDwPos + 0] = 0x1b;
				dwPrnt[(int)mDwPos + 1] = 0x31;
				dwPrnt[(int)mDwPos + 2] = 0x41;
				dwPrnt[(int)mDwPos + 3] = 0x30;
				dwPrnt[(int)mDwPos + 4] = 0x30;
				dwPrnt[(int)mDwPos + 5] = 0x30;
				mDwPos += 6;
				
				//待输出的数据列数和连续的空白列数
				int iDataCols = 0;
				int iBlankCols = 0;
				
				for(int x = 0; x < mwidth; x++)
				{
					// A column is blank when all 24 dots of the band are white.
					boolean bBlankCol = out[x][0] == 0 && out[x][1] == 0 && out[x][2] == 0;
					
					if(!bBlankCol)
					{
						// Runs of two or more blank columns become skip codes; a single blank
						// column costs three zero bytes instead of a five-byte skip code, so it is
						// folded into the next data run.
						if(iBlankCols > 1)
						{
							//多个空白列用 ESC X 加三位数字跳过
							while(iBlankCols > 999)
							{
								dwPrnt[(int)mDwPos + 0] = 0x1b;
								dwPrnt[(int)mDwPos + 1] = 0x58;
								dwPrnt[(int)mDwPos + 2] = '9';
								dwPrnt[(int)mDwPos + 3] = '9';
								dwPrnt[(int)mDwPos + 4] = '9';
								mDwPos += 5;
								iBlankCols -= 999;
							}
							dwPrnt[(int)mDwPos + 0] = 0x1b;
							dwPrnt[(int)mDwPos + 1] = 0x58;
							dwPrnt[(int)mDwPos + 2] = (byte)('0' + iBlankCols / 100);
							dwPrnt[(int)mDwPos + 3] = (byte)('0' + iBlankCols / 10 % 10);
							dwPrnt[(int)mDwPos + 4] = (byte)('0' + iBlankCols % 10);
							mDwPos += 5;
							iBlankCols = 0;
						}
						else if(iBlankCols == 1)
						{
							//单个空白列作为数据输出
							iDataCols++;
							iBlankCols = 0;
						}
						iDataCols++;
					}
					else
					{
						// Flushes the iDataCols columns ending just before x: data, blank, data,
						// blank, blank, blank, data at x 0 to 6 give column 0, then columns 1 and
						// 2 with column 1 all zero, then ESC X 003, then column 6 at the row end.
						if(iDataCols > 0)
						{
							for(int c = 0; c < iDataCols; c++)
							{
								for(int k = 0; k < 3; k++)
								{
									int col = x - iDataCols + c;
									dwPrnt[(int)mDwPos++] = out[col][k];
									//数据中的ESC需要重复一次
									if(out[col][k] == 0x1b)
									{
										dwPrnt[(int)mDwPos++] = 0x1b;
									}
								}
							}
							iDataCols = 0;
							iBlankCols = 0;
						}
						iBlankCols++;
					}
				}
				
				//输出行尾剩余的数据列
				if(iDataCols > 0)
				{
					for(int c = 0; c < iDataCols; c++)
					{
						for(int k = 0; k < 3; k++)
						{
							dwPrnt[(int)mDwPos++] = out[mwidth - iDataCols + c][k];
							if(out[mwidth - iDataCols + c][k] == 0x1b)
							{
								dwPrnt[(int)mDwPos++] = 0x1b;
							}
						}
					}
				}
				
				//数据段结束 ESC 2
				dwPrnt[(int)mDwPos + 0] = 0x1b;
				dwPrnt[(int)mDwPos + 1] = 0x32;
				mDwPos += 2;
				
				// 24 rows at 1/180 inch are 32 units of 1/240 inch; this position also starts the
				// next band.
				lVertPos += 32;
				dwPrnt[(int)mDwPos + 0] = 0x0d;
				dwPrnt[(int)mDwPos + 1] = 0x1b;
				dwPrnt[(int)mDwPos + 2] = 0x2f;
				dwPrnt[(int)mDwPos + 3] = 0x31;
				dwPrnt[(int)mDwPos + 4] = (byte)('0' + lVertPos / 1000);
				dwPrnt[(int)mDwPos + 5] = (byte)('0' + lVertPos / 100 % 10);
				dwPrnt[(int)mDwPos + 6] = (byte)('0' + lVertPos / 10 % 10);
				dwPrnt[(int)mDwPos + 7] = (byte)('0' + lVertPos % 10);
				mDwPos += 8;
			}
		}
		
		//横向位置归零，然后换页
		dwPrnt[(int)mDwPos + 0] = 0x1b;
		dwPrnt[(int)mDwPos + 1] = 0x7c;
		dwPrnt[(int)mDwPos + 2] = 0x41;
		dwPrnt[(int)mDwPos + 3] = 0x30;
		dwPrnt[(int)mDwPos + 4] = 0x30;
		dwPrnt[(int)mDwPos + 5] = 0x30;
		mDwPos += 6;
		// 0x0c is the form feed that ends the page; every path returns true.
		dwPrnt[(int)mDwPos + 0] = 0x0c;
		mDwPos += 1;
		
		Log.d("StartDebug", " 退出InnerRemixBmpInLQ");
		return true;
	}
	
	/**
	 * Dots per column (8, 24 or 48) as set by setEscMByDPI; the starting 24 matches the 180 x 180
	 * default.
	 */
	private int     mPickPointPerCol = 24;
	/**
	 * Starts at 0x27, the same value setEscMByDPI assigns for 180 x 180.
	 */
	private byte    ESCM = (byte)0x27;
	
	/**
	 * 根据DPI设置ESC M的值和每列取点数
	 */
	protected void setEscMByDPI()
	{
		// Exact matches only: a vertical 60 gives 8 dots, 180 gives 24 and 360 gives 48. An
		// unlisted pair keeps the previous ESCM and dots per column.
		if(mPrintDPI.x == 60 && 
			mPrintDPI.y == 60)
		{
			this.ESCM = 0;
			mPickPointPerCol = 8;
		}
		else if(mPrintDPI.x == 120 && 
			mPrintDPI.y == 60)
		{
			this.ESCM = 1;
			mPickPointPerCol = 8;
		}
		else if(mPrintDPI.x == 240 && 
			mPrintDPI.y == 60)
		{
			this.ESCM = 3;
			mPickPointPerCol = 8;
		}
		else if(mPrintDPI.x == 80 &&
			mPrintDPI.y == 60)
		{
			this.ESCM = 4;
			mPickPointPerCol = 8;
		}
		else if(mPrintDPI.x == 90 && 
			mPrintDPI.y == 60)
		{
			this.ESCM = 6;
			mPickPointPerCol = 8;
		}
		else if(mPrintDPI.x == 60 && 
			mPrintDPI.y == 180)
		{
			this.ESCM = 32;
			mPickPointPerCol = 24;
		}
		else if(mPrintDPI.x == 120 && 
			mPrintDPI.y == 180)
		{
			this.ESCM = 33;
			mPickPointPerCol = 24;
		}
		else if(mPrintDPI.x == 90 && 
			mPrintDPI.y == 180)
		{
			this.ESCM = 38;
			mPickPointPerCol = 24;
		}
		else if(mPrintDPI.x == 180 && 
			mPrintDPI.y == 180)
		{
			this.ESCM = 39;
			mPickPointPerCol = 24;
		}
		else if(mPrintDPI.x == 360 && 
			mPrintDPI.y == 180)
		{
			this.ESCM = 40;
			mPickPointPerCol = 24;
		}
		else if(mPrintDPI.x == 180 && 
			mPrintDPI.y == 360)
		{
			this.ESCM = 71;
			mPickPointPerCol = 48;
		}
		else if(mPrintDPI.x == 360 && 
			mPrintDPI.y == 360)
		{
			this.ESCM = 72;
			mPickPointPerCol = 48;
		}
	}

	/**
	 * 输出24点一列的数据段，空白列按比例换算成 ESC X 跳过
	 */
	private void twentyfourPointPerCol(byte[][] out,
			byte[] tool,
			float f24fps)
	{
		// Opens the band with ESC 1 A 000 and, unlike InnerRemixBmpInLQ, scales each blank run by
		// f24fps before deciding how to jump it.
		tool[(int)mDwPos + 0] = 0x1b;
		tool[(int)mDwPos + 1] = 0x31;
		tool[(int)mDwPos + 2] = 0x41;
		tool[(int)mDwPos + 3] = 0x30;
		tool[(int)mDwPos + 4] = 0x30;
		tool[(int)mDwPos + 5] = 0x30;
		
		mDwPos += 6;
		
		long ldMax = mwidth;
		long ldCountBmpX = 0;
		
		while(ldCountBmpX < ldMax)
		{
			//统计连续的空白列
			long dwBlankCols = 0;
			while(ldCountBmpX < ldMax)
			{
				int x = (int)ldCountBmpX;
				if((out[x][0] | out[x][1] | out[x][2]) != 0)
				{
					break;
				}
				ldCountBmpX++;
				dwBlankCols++;
			}
			
			// The scaled run is truncated: 5 blank columns at 0.3 give 1, so one column is sent as
			// data; a result above 1 becomes a skip code, and 0 sends nothing.
			long dwAdv = (int)(dwBlankCols * f24fps);
			long dwDataCols;
			if(dwAdv > 1)
			{
				tool[(int)mDwPos + 0] = 0x1b;
				tool[(int)mDwPos + 1] = (byte)'X';
				tool[(int)mDwPos + 2] = (byte)(dwAdv / 100);
				tool[(int)mDwPos + 3] = (byte)(dwAdv / 10 % 10);
				tool[(int)mDwPos + 4] = (byte)(dwAdv % 10);
				mDwPos += 5;
				dwDataCols = 0;
			}
			else if(dwAdv == 1)
			{
				dwDataCols = 1;
			}
			else
			{
				dwDataCols = 0;
			}
			
			// Returns on reaching the last column without writing ESC 2; trailing blank columns
			// produce only the skip code above.
			if(ldCountBmpX >= ldMax)
			{
				return;
			}
			
			//统计连续的数据列
			while(ldCountBmpX < ldMax)
			{
				int x = (int)ldCountBmpX;
				if((out[x][0] | out[x][1] | out[x][2]) == 0)
				{
					break;
				}
				ldCountBmpX++;
				dwDataCols++;
			}
			
			for(long c = 0; c < dwDataCols; c++)
			{
				for(int k = 0; k < 3; k++)
				{
					// Indexing back from ldCountBmpX means a scaled count of 1 sends the last
					// blank column as zero data ahead of the run.
					int col = (int)(ldCountBmpX - dwDataCols + c);
					tool[(int)mDwPos++] = out[col][k];
					//数据中的ESC需要重复一次
					if(out[col][k] == 0x1b)
					{
						tool[(int)mDwPos++] = 0x1b;
					}
				}
			}
		}
	}

	/**
	 * Both arrays are filled by convertToBlackWhite and stay null until analysisBitmap runs.
	 */
	private byte[] mBWPixels = null;
	private boolean[] mBlankRow = null;
	
	//位图中宽度、高度
	private int mwidth = 0;
	private int mheight = 0;
}
