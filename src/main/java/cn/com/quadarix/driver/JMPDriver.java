/*
 * Turns an Android bitmap into a byte stream for a dot-matrix printer. analysisBitmap reduces the
 * bitmap to black/white pixels with one blank flag per row. InnerRemixBmpInLQ then writes printer
 * init and a starting vertical feed, and walks the image in bands of 8 or 16 rows. Runs of blank
 * rows become paper feeds; other bands become bit-image commands. A form feed ends the stream.
 * analysisBitmap must run first, because every later step reads mBWPixels, mBlankRow, mwidth and
 * mheight. Each write advances the shared mDwPos cursor in the buffer that RemixBmpInLQ allocates.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JMPDriver extends AbsDriver {
	/**
	 * Holds only the wide page, so the constructor's default is the sole page choice.
	 */
	public static List<PageConfig> sPageConfigs;
	/**
	 * The two entries, 84x72 and 168x144, are the exact pairs setEscMByDPI recognises. They select
	 * 8-row and 16-row bands.
	 */
	public static List<Point> sPrintDPI;

	/**
	 * One value per pixel, row-major. Row-gathering code treats 0 as a black dot.
	 */
	private int[] mBWPixels = null;
	private boolean[] mBlankRow = null;
	private int mwidth=0;  
  	private int mheight=0; 
  	/**
  	 * Band height in rows. It starts at 8 and setEscMByDPI changes it only for the two DPI pairs
  	 * listed in sPrintDPI.
  	 */
  	private int mPickPointPerCol = 8; 
	private byte ESCM = 0x27;
	static
	{
		sPageConfigs = new ArrayList<PageConfig>();
		sPageConfigs.add( PageConfig.MWidePage );
		sPrintDPI = new ArrayList<Point>();
		sPrintDPI.add(new Point(84,72));
		sPrintDPI.add(new Point(84*2,72*2));
	}
	public JMPDriver()
	{
		mPrintDPI = new Point(84,72);
		
		mPageConfig = sPageConfigs.get(0);
	}
	//-----------------------------------------------------------
	//---------以下实现virtualmode---------------------------
	//-----------------------------------------------------------
	public byte[] RemixBmpInLQ(long PrintType, long BmpType, Bitmap Bmp)
	{
		// Allocates width*height*2 bytes and fills it through InnerRemixBmpInLQ. The result is
		// null when that call returns false.
		Log.d("StartDebug","进入RemixBmpInLQ");
		byte[] buffer = null;
		analysisBitmap(Bmp);
		//根据位图数据计算缓冲区的大小
		buffer = new byte[Bmp.getWidth()*Bmp.getHeight()*2];
		//重新合成发送到打印缓冲区的数据
		if(!InnerRemixBmpInLQ( PrintType, BmpType, buffer))
		{
			buffer = null;
		}
		Log.d("StartDebug","退出RemixBmpInLQ");
		return buffer;
	}

	//左边距参数未使用
	@Override
	public byte[] RemixBmpIn(long PrintType, long BmpType, Bitmap Bmp, Point printDPI,  PageConfig pageConfig,int leftMarin) {
		// The left-margin argument is dropped; both overloads take the same path after the
		// base-class call.
		super.RemixBmpIn(PrintType, BmpType, Bmp, printDPI, pageConfig);
		return RemixBmpInLQ(PrintType, BmpType, Bmp);
	}

	@Override
	public byte[] RemixBmpIn(long PrintType, long BmpType, Bitmap Bmp, Point printDPI,  PageConfig pageConfig) {
		super.RemixBmpIn(PrintType, BmpType, Bmp, printDPI, pageConfig);
		return RemixBmpInLQ(PrintType, BmpType, Bmp);
	}
	//将图象数据转为BW并分析空白行
	protected void analysisBitmap(Bitmap Bmp) {
		// Must run before mwidth and mheight are read by the band and emit methods, since those
		// index mBWPixels with the stored width.
		convertToBlackWhite(Bmp);
		mwidth =Bmp.getWidth(); 
		mheight=Bmp.getHeight();
	}
	@Override
	public List<PageConfig> getAllPageSize(){
		return sPageConfigs;
	}
	@Override
	public List<Point> getAllPrintDPI(){
		return sPrintDPI;
	}
	public void convertToBlackWhite(Bitmap Bmp)
	{
		Log.d("StartDebug","进入convertToBlackWhite");
		int width= Bmp.getWidth();
		int height = Bmp.getHeight();
	
		mBWPixels = DriverUtil.ConvertToBW( Bmp );
		//分析空白行
	    mBlankRow = DriverUtil.getBlankInfo( mBWPixels, width , height);
	    Log.d("StartDebug","退出convertToBlackWhite");
	}
	//判断某行是否是空白行
	protected boolean isBlankLine(long nRow)
	{
		// Rows at or past the image height count as blank. This keeps the blank-skipping loop in
		// InnerRemixBmpInLQ from indexing past mBlankRow.
		if( nRow < (long)mheight )
		    return mBlankRow[(int)nRow];
		
		return true;
	}
	//获得8行数据
	protected byte[][] get8Rows(long heightIndex)
	{
		// Packs up to 8 rows into one byte per column, with the top row in bit 0x80. A band cut
		// short by the image bottom leaves the low bits zero.
		int width= this.mwidth;
		byte[][] row_info = null;
		
		//不能超出图片的范围
		if(heightIndex >= mheight)
			return row_info;
		
		row_info = new byte[width][];
		//初始化
		for(long i=0; i<width;i++)
			while(row_info[(int)i]==null)
				row_info[(int)i] = new byte[1];
				
		byte point_mask = (byte)0x80;
		//控制行数
		long row_counter = heightIndex+8;
		// Clamps the band at the image bottom; for example, heightIndex 100 with height 104 reads
		// only rows 100 to 103.
		row_counter = row_counter >mheight? mheight:row_counter;

		byte row_dot = 0;
		while(heightIndex < row_counter)
		{
			point_mask = (byte) (0x80 >> (row_dot&0x07));
			//遍历一行
			for(long i=0; i < width;i++)
			{
				if(mBWPixels[ (int) (width*heightIndex+i) ]==0)
				{
					row_info[(int)i][0] |= point_mask;
				}
			}
			heightIndex++;
			row_dot++;
		}
		return row_info;
	}
	//获得16行数据
	protected byte[][] get16Rows(long heightIndex)
	{
		// Same packing as get8Rows, with two bytes per column. row_dot>>3 picks the byte and
		// row_dot&7 the bit. For example, band row 10 sets mask 0x20 in byte 1.
		int width= this.mwidth;
		byte[][] row_info = null;
		
		//不能超出图片的范围
		if(heightIndex >= mheight)
			return row_info;
		
		row_info = new byte[width][];
		//初始化
		for(long i=0; i<width;i++)
			while(row_info[(int)i]==null)
				row_info[(int)i] = new byte[2];
				
		byte point_mask = (byte)0x80;
		//控制行数
		long row_counter = heightIndex+16;
		row_counter = row_counter >mheight? mheight:row_counter;

		byte row_dot = 0;
		while(heightIndex < row_counter)
		{
			point_mask = (byte) (0x80 >> (row_dot&0x07));
			//遍历一行
			for(long i=0; i < width;i++)
			{
				//如果改点是黑点
				if(mBWPixels[ (int) (width*heightIndex+i) ]==0)
				{
					row_info[(int)i][row_dot>>3] |= point_mask;
				}
			}
			heightIndex++;
			row_dot++;
		}
		return row_info;
	}
	//获得48行数据
	protected byte[][] get48Rows(long heightIndex)
	{
		
		// Same packing with six bytes per column. byte row_dot only reaches 47, so it cannot
		// overflow here.
		int width= this.mwidth;
		byte[][] row_info = null;
		
		//不能超出图片的范围
		if(heightIndex >= mheight)
			return row_info;
		
		row_info = new byte[width][];
		//初始化
		for(long i=0; i<width;i++)
			while(row_info[(int)i]==null)
				row_info[(int)i] = new byte[6];
				
		byte point_mask = (byte)0x80;
		//控制行数
		long row_counter = heightIndex+48;
		row_counter = row_counter >mheight? mheight:row_counter;

		byte row_dot = 0;
		while(heightIndex < row_counter)
		{
			point_mask = (byte) (0x80 >> (row_dot&0x07));
			//遍历一行
			for(long i=0; i < width;i++)
			{
				//如果改点是黑点
				if(mBWPixels[ (int) (width*heightIndex+i) ]==0)
				{
					row_info[(int)i][row_dot>>3] |= point_mask;
				}
			}
			heightIndex++;
			row_dot++;
		}
		return row_info;
	}

	protected int getMwidth()
	{
		return mwidth;
	}
	protected int getMheight()
	{
		return mheight;
	}
	//打印实现
	protected boolean InnerRemixBmpInLQ(long PrintType, long BmpType, byte[] buffer)
	{
		Log.d("StartDebug","进入InnerRemixBmpInLQ");
		// Resets the write cursor so every call fills the buffer from the start.
		mDwPos = 0; 
		// Must run before the band loop, since it fixes mPickPointPerCol from mPrintDPI.
		setEscMByDPI();

		//初始化打印机
		buffer[(int)mDwPos + 0] = 0x1B;
		buffer[(int)mDwPos + 1] = 0x40;
		mDwPos += 2;

		//按纵向偏移走纸：正数进纸，否则退纸
		final long CARRY_PER_MM = 254;
		final long VFACTOR_MAGIC = 144;
		final long HFACTOR_Magic = 168;
		// Example: BmpType 500 gives 500*144/254 = 283 dots. That is one ESC J 255 and then ESC J
		// 28, because each feed command carries at most 255. BmpType 0 takes the else branch with
		// zero dots and emits nothing.
		long feed_dots = Math.abs(BmpType)*VFACTOR_MAGIC/(CARRY_PER_MM);//换算成点数
		int loop_control = (int)feed_dots/255;
		if(BmpType > 0)
		{
			for( int i=0; i<loop_control; i++ )
			{
				buffer[(int)mDwPos + 0] = 0x0D;
				buffer[(int)mDwPos + 1] = 0x1B;
				buffer[(int)mDwPos + 2] = 0x4A;
				buffer[(int)mDwPos + 3] = (byte) 0xFF;
				mDwPos += 4;
			}
			feed_dots%=255;
			if( feed_dots>0||feed_dots<0)
			{
				buffer[(int)mDwPos + 0] = 0x0D;
				buffer[(int)mDwPos + 1] = 0x1B;
				buffer[(int)mDwPos + 2] = 0x4A;
				buffer[(int)mDwPos + 3] = (byte) feed_dots;
				mDwPos += 4;
			}
		}else{
			for( int i=0; i<loop_control; i++ )
			{
				buffer[(int)mDwPos + 0] = 0x0D;
				buffer[(int)mDwPos + 1] = 0x1B;
				buffer[(int)mDwPos + 2] = 0x6A;
				buffer[(int)mDwPos + 3] = (byte) 0xFF;
				mDwPos += 4;
			}
			feed_dots%=255;
			if( feed_dots>0||feed_dots<0)
			{
				buffer[(int)mDwPos + 0] = 0x0D;
				buffer[(int)mDwPos + 1] = 0x1B;
				buffer[(int)mDwPos + 2] = 0x6A;
				buffer[(int)mDwPos + 3] = (byte) feed_dots;
				mDwPos += 4;
			}
		}		
		long row_count = mheight;
		
		//设置图像数据左边距
		
		long left_dots = HFACTOR_Magic*PrintType/(CARRY_PER_MM);//换算成点数
		
		//按行循环
		byte[][] pic_data = null;
		//空白行参数
		long heightIndex = 0;
		int blankLine = 0;
		int i = 0;
	
		float skipRowBlankLineFactor=1f;
		if(mPrintDPI.y == 72)
		{
			// At 72 vertical DPI, each image row is fed as 2 feed units. A blank run of 200 rows
			// therefore becomes 400: ESC J 255 followed by ESC J 145.
			skipRowBlankLineFactor = 2f;
		}
		int barFactor = mPrintDPI.x;
		
		while(heightIndex<row_count)
		{
			blankLine = 0;
			//如果起始行是空白行则准备连续空白行为空白行
			while(isBlankLine(heightIndex)&&heightIndex<row_count)
			{
				blankLine++;
				heightIndex++;
			}
			
			//根据是否是空白行而跳行
			if(blankLine>0)
			{
				i = (int) (blankLine*skipRowBlankLineFactor);
				//得到跳行数
				loop_control = ( i/255);
				for( int j=0; j<loop_control; j++ )
				{
					buffer[(int)mDwPos + 0] = 0x0D;
					buffer[(int)mDwPos + 1] = 0x1B;
					buffer[(int)mDwPos + 2] = 0x4A;
					buffer[(int)mDwPos + 3] = (byte) 0xFF;
					mDwPos += 4;
				}
				i%=255;
				if( i>0||i<0)
				{
					buffer[(int)mDwPos + 0] = 0x0D;
					buffer[(int)mDwPos + 1] = 0x1B;
					buffer[(int)mDwPos + 2] = 0x4A;
					buffer[(int)mDwPos + 3] = (byte) i;
					mDwPos += 4;
				}
			}
			// Stops when trailing rows were all blank, so no margin or image command follows the
			// last printed band.
			if(heightIndex>=row_count)
				break;
			//根据横向上移
			if(left_dots>0)
			{
				buffer[(int)mDwPos + 0] = 0x1B;
				buffer[(int)mDwPos + 1] = 0x24;
				buffer[(int)mDwPos + 2] = (byte) (left_dots % 0x100);
				buffer[(int)mDwPos + 3] = (byte) (left_dots / 0x100);
				mDwPos += 4;
			}
			
			//如果起始行非空白行则开始处理
			//取得8或16行数据
			if(this.mPickPointPerCol==8)
			{
				pic_data = this.get8Rows(heightIndex);
				if(pic_data == null)
					return false;
				// Advances by the full band height even if the band was clipped at the bottom; the
				// loop test then ends the walk.
				heightIndex+=8;
				eightPointPerCol(pic_data, buffer,skipRowBlankLineFactor);
			}else if(this.mPickPointPerCol==16){
				pic_data = this.get16Rows(heightIndex);
				if(pic_data == null)
					return false;
				heightIndex+=16;
				sixteenPointPerCol(pic_data, buffer,skipRowBlankLineFactor);
			}
			
		}	
		

		//换页
		buffer[(int)mDwPos + 0] = 0x0C;
		mDwPos += 1;
		
		Log.d("StartDebug","退出InnerRemixBmpInLQ");
		return true;
	}
	protected void setEscMByDPI()
	{
		// Any other DPI pair leaves the band height as it was.
		if(mPrintDPI.x == 84&& mPrintDPI.y == 72)
		{
			this.mPickPointPerCol = 8;
		}else if(mPrintDPI.x == 84*2&& mPrintDPI.y == 72*2)
		{
			this.mPickPointPerCol = 16;
		}
	}
	private void eightPointPerCol(byte[][] pic_data,byte[] buffer,float skipRowBlankLineFactor)
	{
		long i;
		

		long pic_width = mwidth;
		//一页的单元数  作为循环控制
		long loop_control = pic_width;

		//初始化图像数据发送
		buffer[(int)mDwPos + 0] = 0x1B;
		buffer[(int)mDwPos + 1] = 0x2A;
		buffer[(int)mDwPos + 2] = 0x00;
		// Column count goes little-endian into the two bytes after mode 0; each pixel column then
		// sends one byte.
		buffer[(int)mDwPos + 3] = (byte) (loop_control % 0x100);
		buffer[(int)mDwPos + 4] = (byte) (loop_control / 0x100);
		mDwPos += 5;	

		{
			//传送数据
			for(i=0; i<loop_control;i++)
			{
				buffer[(int)mDwPos+0] = pic_data[(int)(pic_width-loop_control+i)][0];
				mDwPos += 1;
			}
			//添加换行
			buffer[(int)mDwPos + 0] = 0x0D;
			buffer[(int)mDwPos + 1] = 0x1B;
			buffer[(int)mDwPos + 2] = 0x4A;
			// The cast applies before the multiply: factor 2 feeds 16 units and factor 1 feeds 8,
			// matching the band's 8 rows.
			buffer[(int)mDwPos + 3] = (byte) ((int)skipRowBlankLineFactor*8);
			mDwPos += 4;
		}
	}
	private void sixteenPointPerCol(byte[][] pic_data,byte[] buffer,float skipRowBlankLineFactor)
	{
		
		long i;
		long pic_width = mwidth;
		//一页的单元数  作为循环控制
		long loop_control = pic_width;

		//初始化图像数据发送
		buffer[(int)mDwPos + 0] = 0x1B;
		buffer[(int)mDwPos + 1] = 0x2A;
		buffer[(int)mDwPos + 2] = 0x03;
		// Each column sends two bytes, so the count field is width*2, and the data loop below
		// writes two bytes per column.
		buffer[(int)mDwPos + 3] = (byte) (loop_control*2 % 0x100);
		buffer[(int)mDwPos + 4] = (byte) (loop_control*2 / 0x100);
		mDwPos += 5;	

		{
			//传送数据
			for(i=0; i<loop_control;i++)
			{
				buffer[(int)mDwPos+0] = pic_data[(int)(pic_width-loop_control+i)][0];
				buffer[(int)mDwPos+1] = pic_data[(int)(pic_width-loop_control+i)][1];
				mDwPos += 2;
			}
			Log.d("StartIPrint","MPDriver skipRowBlankLineFactor="+skipRowBlankLineFactor);
			//添加换行
			buffer[(int)mDwPos + 0] = 0x0D;
			buffer[(int)mDwPos + 1] = 0x1B;
			buffer[(int)mDwPos + 2] = 0x4A;
			// Factor 2 feeds 32 units and factor 1 feeds 16, one band of 16 rows.
			buffer[(int)mDwPos + 3] = (byte) ((int)skipRowBlankLineFactor*16);
			mDwPos += 4;
				
		}
	}
	/**
	 * Splits a 6-byte-per-column band into alternating runs of empty and inked columns. Empty runs
	 * are skipped with ESC \ and inked runs are sent with ESC * using ESCM. Example: columns
	 * empty, empty, ink, ink, empty at factor 2 give ESC \ 4 0, ESC * with count 2 and 12 data
	 * bytes, then ESC \ 2 0.
	 */
	private void fortyeightPointPerCol(byte[][] pic_data,byte[] buffer,float skipRowBlankLineFactor)
	{
		long i,k;
		byte all0;
		
		long pic_width = mwidth;
		//一页的单元数  作为循环控制
		long loop_control = pic_width;
		//缓存已经找到的黑点数目
		int black_cols = 0;
		//空白点的计数初始化
		int blank_cols = 0;
		//循环访问
		int column = 0;
		i=0;
		while(i<loop_control)
		{
			//计数空格
			blank_cols = 0;
			while(i<loop_control)
			{
				column = (int) i;
				// A column is empty only when all six bytes OR to zero.
				all0 = (byte) (pic_data[column][0]|pic_data[column][1]|pic_data[column][2]
						|pic_data[column][3]|pic_data[column][4]|pic_data[column][5]);
				if(all0==0)
				{
					i++;
					blank_cols++;
				}else
					break;
			}
			
			//发送空白点数
			if(blank_cols>0)
			{
				// Compound assignment scales by the float factor and truncates back to int.
				blank_cols *= skipRowBlankLineFactor;
			}
			if(blank_cols>0)
			{
				buffer[(int)mDwPos + 0] = 0x1B;
				buffer[(int)mDwPos + 1] = 0x5C;
				buffer[(int)mDwPos + 2] = (byte) (blank_cols % 0x100);
				buffer[(int)mDwPos + 3] = (byte) (blank_cols / 0x100);
				mDwPos += 4;
			}
			// Trailing empty columns need no image command.
			if(i>=loop_control)
				break;
			
			//计数黑点数	
			black_cols = 0;
			while(i<loop_control)
			{
				column = (int)i;
				all0 = (byte) (pic_data[column][0]|pic_data[column][1]|pic_data[column][2]
						|pic_data[column][3]|pic_data[column][4]|pic_data[column][5]);
				if(all0 !=0)
				{
					i++;
					black_cols++;
				}else
					break;
			}

			buffer[(int)mDwPos + 0] = 0x1B;
			buffer[(int)mDwPos + 1] = 0x2A;
			buffer[(int)mDwPos + 2] = ESCM;
			buffer[(int)mDwPos + 3] = (byte) (black_cols % 0x100);
			buffer[(int)mDwPos + 4] = (byte) (black_cols / 0x100);
			mDwPos += 5;

			{
				//传送数据
				column = (int) i;
				for(k=0; k<black_cols;k++)
				{
					// i has already moved past the inked run, so column-black_cols is the run's
					// first column.
					buffer[(int)mDwPos +0] = pic_data[column-black_cols+(int)k][0];
					buffer[(int)mDwPos +1] = pic_data[column-black_cols+(int)k][1];
					buffer[(int)mDwPos +2] = pic_data[column-black_cols+(int)k][2];
					buffer[(int)mDwPos +3] = pic_data[column-black_cols+(int)k][3];
					buffer[(int)mDwPos +4] = pic_data[column-black_cols+(int)k][4];
					buffer[(int)mDwPos +5] = pic_data[column-black_cols+(int)k][5];
					mDwPos += 6;
				}
			}
		}
		//添加换行
		buffer[(int)mDwPos + 0] = 0x0D;
		buffer[(int)mDwPos + 1] = 0x1B;
		buffer[(int)mDwPos + 2] = 0x4A;
		// Ends the band with a fixed 24-unit feed regardless of the factor.
		buffer[(int)mDwPos + 3] = (byte) 24;
		mDwPos += 4;	
	}
}
