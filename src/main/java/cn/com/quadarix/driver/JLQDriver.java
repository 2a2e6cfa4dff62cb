/*
 * Turns a bitmap into a byte stream of ESC printer commands for a dot-matrix printer, built in one
 * pre-sized array. analysisBitmap first reduces the image to black/white pixels and per-row blank
 * flags. InnerRemixBmpInLQ then picks a band height and graphics mode from the print DPI, writes a
 * reset and page-length header and a vertical offset feed, and walks the rows. Runs of blank rows
 * become paper feeds, and each band of 8, 24 or 48 rows goes to a band writer that skips blank
 * columns and emits bit-image data for the inked runs. All these steps share mBWPixels, mwidth,
 * mheight, ESCM, mPickPointPerCol and the inherited write cursor mDwPos, so analysis must finish
 * before rendering starts.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JLQDriver extends AbsDriver {
	/**
	 * Shared by every instance; the constructor takes index 1 (A4) as the default page, so the
	 * insertion order matters.
	 */
	public static List<PageConfig> sPageConfigs=new ArrayList<PageConfig>();	
	/**
	 * Holds a single entry, 180x180, which the constructor takes as the default DPI.
	 */
	public static List<Point> sPrintDPI=new ArrayList<Point>();
	
	/**
	 * Row-major black/white pixels indexed row * mwidth + x, where a value of 0 marks a dot to
	 * print.
	 */
	private int[] mBWPixels=null;
	/**
	 * One flag per bitmap row, read through isBlankLine so whole blank rows turn into feeds
	 * instead of graphics.
	 */
	private boolean[] mBlankRow=null;
	
	private int mwidth=0;
	private int mheight=0;
	
	/**
	 * Number of rows packed per band (8, 24 or 48), chosen by setEscMByDPI together with ESCM.
	 */
	private int mPickPointPerCol=24;
	/**
	 * Mode byte sent after ESC *; its initial 0x27 (39) is the same value setEscMByDPI picks for
	 * 180x180.
	 */
	private byte ESCM=(byte)0x27;
	
	 static{
		 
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
	
	 public JLQDriver(){
		 // Defaults to 180x180 and A4, which makes setEscMByDPI choose 24-row bands with mode 39.
		 mPrintDPI=sPrintDPI.get(0);
		 mPageConfig=sPageConfigs.get(1);
	 }
	 public byte[] RemixBmpInLQ(long xPos, long yPos, Bitmap bitmapSrc) {
			Log.d("StartDebug", "进入RemixBmpInLQ");
			
			analysisBitmap(bitmapSrc);

			// All commands are written into this fixed array, sized for two bytes per source pixel
			// plus the worst case of headers, feeds and per-band commands.
			long movY = Math.abs(yPos) * 180 / 254;
			// Example: a 100x16 bitmap with yPos 0 gives 3200 + 4 * 1116 + 0 + 16 + 16 = 7696
			// bytes.
			int buffSize = bitmapSrc.getWidth() * bitmapSrc.getHeight() *2
					+ (bitmapSrc.getHeight() / 8 + 2) * (bitmapSrc.getWidth() * 11 + 16)
					+ (int) (movY / 255) * 4 + bitmapSrc.getHeight() + 16;
			byte dataPrint[] = new byte[buffSize];

			// The caller receives the whole array, not a copy trimmed to mDwPos, so bytes after
			// the final form feed remain zero.
			if (InnerRemixBmpInLQ(xPos, yPos, dataPrint)) {
				Log.d("StartDebug", "退出RemixBmpInLQ");
				return dataPrint;
			} else {
				Log.d("StartDebug", "退出RemixBmpInLQ");
				return null;
			}
		}
	 @Override
	public byte[] RemixBmpIn(long xPos,
			long yPos, Bitmap bitmapSrc, Point printDPI, PageConfig pageSie) {
		// The superclass call runs before the local render, so anything it records is in place
		// when RemixBmpInLQ reads mPrintDPI and mPageConfig.
		super.RemixBmpIn(xPos, yPos, bitmapSrc, printDPI, pageSie);
		return  RemixBmpInLQ(xPos, yPos, bitmapSrc);
	}
	 @Override
	 public byte[] RemixBmpIn(long xPos, long yPos, Bitmap bitmapSrc, Point printDPI,
				PageConfig pageSize, int Scale) {
		 super.RemixBmpIn(xPos, yPos, bitmapSrc, printDPI, pageSize);
		 return  RemixBmpInLQ(xPos, yPos, bitmapSrc);
	}
	 
	/**
	 * Must run before InnerRemixBmpInLQ, because the band readers index mBWPixels with the mwidth
	 * and mheight set here.
	 */
	protected void analysisBitmap(Bitmap bitmap) {
			
			convertToBlackWhite(bitmap);
			mwidth=bitmap.getWidth();
			mheight=bitmap.getHeight();
		
	}	
	
	
	 @Override
	 public List<PageConfig> getAllPageSize(){
	   return sPageConfigs;	
	 }	
	 @Override
	 public  List<Point> getAllPrintDPI(){
		 return sPrintDPI;
	 }	
  
	// 将彩色图转成黑白值
		public void convertToBlackWhite(Bitmap bitmap) {
			
			Log.d("StartDebug", "进入convertToBlackWhite");

			int bmpw = bitmap.getWidth();
			int bmph = bitmap.getHeight();

			mBWPixels = DriverUtil.ConvertToBW(bitmap);
       
			mBlankRow=DriverUtil.getBlankInfo( mBWPixels, bmpw, bmph);
			

			Log.d("StartDebug", "退出convertToBlackWhite");
		} 
		
	/**
	 * Rows at or past the bitmap height count as blank, so the blank-row scan can run off the end
	 * without indexing mBlankRow.
	 */
	protected boolean isBlankLine(long yPos) {
			if (yPos < mheight) {
				return mBlankRow[(int)yPos];
			}
			return true;
		}

	/**
	 * Returns one byte per column in which the top row of the band is bit 7; rows past mheight
	 * leave their bits clear, and null means yPos is already past the image.
	 */
	protected byte[][] get8Rows(long yPos) {
			byte bs[][] = null;
			if (yPos >=  mheight) {
				// end of process, invalid position;
				return bs;
			}
			bs = new byte[mwidth][];
			for (long x = 0; x < mwidth; x++) {
				while (bs[(int)x] == null) {
					bs[(int)x] = new byte[1]; // 1 byte for 8 pins
				}
			}

			long stop = yPos + 8;
			if (stop > mheight) {
				stop = mheight;
			}

			int bit = 0;
			for (long row = yPos; row < stop; row++, bit++) {
				// Example: the third row of the band (bit 2) gives flag 0x80 >> 2 = 0x20.
				byte bitFlag = (byte) (0x80 >> (bit & 0x07));
				for (long x = 0; x < mwidth; x++) {
					int pos = (int) (row * (long) mwidth + x);
					if (mBWPixels[pos] == 0) {
						bs[(int)x][0] |= bitFlag;
					}
				}
			}

			return bs;
		}

	/**
	 * Packs 24 rows into 3 bytes per column, with bit >> 3 choosing the byte and bit & 7 the bit
	 * from the top; for example, band row 10 sets byte 1 with flag 0x20.
	 */
	protected byte[][] get24Rows(long yPos) {
			byte bs[][] = null;
			if (yPos >=  mheight) {
				// end of process, invalid position;
				return bs;
			}
			bs = new byte[mwidth][];
			for (long x = 0; x < mwidth; x++) {
				while (bs[(int)x] == null) {
					bs[(int)x] = new byte[3]; // 3 byte for 24 pins
				}
			}

			long stop = yPos + 24;
			if (stop > mheight) {
				stop = mheight;
			}

			int bit = 0;
			for (long row = yPos; row < stop; row++, bit++) {
				byte bitFlag = (byte) (0x80 >> (bit & 0x07));
				for (long x = 0; x < mwidth; x++) {
					int pos = (int) (row * (long) mwidth + x);
					if (mBWPixels[pos] == 0) {
						bs[(int)x][bit >> 3] |= bitFlag;
					}
				}
			}

			return bs;
		}

	/**
	 * Same packing as get24Rows but over 48 rows, giving 6 bytes per column.
	 */
	protected byte[][] get48Rows(long yPos) {
			byte bs[][] = null;
			if (yPos >=  mheight) {
				// end of process, invalid position;
				return bs;
			}
			bs = new byte[mwidth][];
			for (long x = 0; x < mwidth; x++) {
				while (bs[(int)x] == null) {
					bs[(int)x] = new byte[6]; // 6 byte for 48 pins
				}
			}

			long stop = yPos + 48;
			if (stop > mheight) {
				stop = mheight;
			}

			int bit = 0;
			for (long row = yPos; row < stop; row++, bit++) {
				byte bitFlag = (byte) (0x80 >> (bit & 0x07));
				for (long x = 0; x < mwidth; x++) {
					int pos = (int) (row * (long) mwidth + x);
					if (mBWPixels[pos] == 0) {
						bs[(int)x][bit >> 3] |= bitFlag;
					}
				}
			}

			return bs;
		}
	
		protected int getMwidth() {
			return mwidth;
		}
	
		protected int getMheight() {
			return mheight;
		}
	

	protected boolean InnerRemixBmpInLQ(long mLeftMargin, long _tCurrentPosY,
			byte[] pDataBuff) {
			Log.d("StartDebug", "进入InnerRemixBmpInLQ");

			// Resets the shared write cursor, so output always starts at index 0 of pDataBuff.
			mDwPos = 0;
			long i = 0;
			
		    // Must come before any band is read, since it sets the band height used by the loop
		    // and the mode byte the band writers emit.
		    setEscMByDPI();
		

			// ESC(@,initial
			pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 1] = (byte) 0x40; //
			// ESC(2,line space 1/6
			pDataBuff[(int) mDwPos + 2] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 3] = (byte) 0x32;
			// ESC(C,set paper high 
			pDataBuff[(int) mDwPos + 4] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 5] = (byte) 0x43;
          
			// Page length in 1/6-inch lines, taking the page height as millimetres: 297 gives 297
			// / 25.4 * 6 = 70.15, written as 70.
			pDataBuff[(int) mDwPos + 6] = (byte)(mPageConfig.getPageSize().y/25.4*6.0);

			mDwPos += 7;
			
	
			// Converts the offset to 1/180-inch feed units: 1000 gives 708, sent as two feeds of
			// 255 and one of 198, each preceded by a carriage return.
			long movYPos=Math.abs(_tCurrentPosY)*180/254;
			if(_tCurrentPosY>0){
			
			   int nUnit = (int) movYPos / 255;
			
			   for (i = 0; i < nUnit; i++) {
				pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
				pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
				pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
				pDataBuff[(int) mDwPos + 3] = (byte) 0xFF;
				mDwPos += 4;
			   }
			   long nPoint = movYPos % 255;
				
			   // Skips an empty remainder so no zero-length feed is sent.
			   if (nPoint > 0 || nPoint < 0) {
				pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
				pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
				pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
				pDataBuff[(int) mDwPos + 3] = (byte) nPoint;
				mDwPos += 4;
			    }
		}else{
			// A zero offset lands here with movYPos 0 and emits nothing; a negative one uses ESC j
			// (0x6A), the reverse feed, with the same 255-unit chunking.
			int nUnit = (int) movYPos / 255;
			
			   for (i = 0; i < nUnit; i++) {
				pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
				pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
				pDataBuff[(int) mDwPos + 2] = (byte) 0x6A;
				pDataBuff[(int) mDwPos + 3] = (byte) 0xFF;
				mDwPos += 4;
			   }
			   long nPoint = movYPos % 255;	
			   if (nPoint > 0 || nPoint < 0) {
				pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
				pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
				pDataBuff[(int) mDwPos + 2] = (byte) 0x6A;
				pDataBuff[(int) mDwPos + 3] = (byte) nPoint;
				mDwPos += 4;
			    }
		}

			long tCurrentPos = 0;
			long tEndPos = mheight;
			// Converts the margin to 1/60-inch units for ESC $: 254 gives 60, sent as low byte 60
			// and high byte 0.
			long tLeftMarginInPixel = mLeftMargin * 60 / 254;
			float tEnterStep;

			// Feed units (1/180 inch) per image row: 60-dpi vertical rows are 3 units, 180-dpi
			// rows 1 and 360-dpi rows half a unit.
			switch (mPickPointPerCol) {
			case 8:
				tEnterStep = 3;
				break;
			case 24:
				tEnterStep = 1;
				break;
			case 48:
				tEnterStep = 0.5f;
				break;
			default:
				tEnterStep = 1;
				break;
			}

			float interval=1;
			// Equals 180 divided by the horizontal DPI, turning a count of blank columns into
			// 1/180-inch units for ESC \; for example, 120 dpi gives 1.5, so 10 blank columns
			// become a 15-unit skip.
			switch(mPrintDPI.x){
			case 360: interval=0.5f;break;
			case 240: interval=0.75f;break;
			case 120: interval=1.5f;break;
			case 90: interval=2f;break;
			case 80: interval=2.25f;break;
			
			case 60:interval=3f;break;
			default: interval=1f;
			}
			
			// Each pass feeds past a run of blank rows, then prints one band starting at the first
			// non-blank row.
			while ((tCurrentPos < tEndPos)) {

				int tBlankRows = 0;
				/*
				 * 检查空行
				 */
				while (isBlankLine(tCurrentPos) && (tCurrentPos < tEndPos)) {
					tCurrentPos++;
					tBlankRows++;
				}

				/*
				 * 有空行，在此输出一个空行命令
				 */
				
				int nUnit = 0;
				// Example: 600 blank rows in 48-row mode give 300 units, sent as one feed of 255
				// and one of 45.
				nUnit = (int) ((tBlankRows) * tEnterStep);

				int limit = nUnit / 255;

				for (int x = 0; x < limit; x++) {
					pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
					pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
					pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
					pDataBuff[(int) mDwPos + 3] = (byte) 0xFF;
					mDwPos += 4;
				}
				int nPoint = nUnit % 255;

				if (nPoint > 0 || nPoint < 0) {
					pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
					pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
					pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
					pDataBuff[(int) mDwPos + 3] = (byte) nPoint;
					mDwPos += 4;
				}

				// Trailing blank rows have been fed already, so no band is built past the last
				// image row.
				if (tCurrentPos >= tEndPos) {
					break;
				}

				/*
				 * 不是空行，输出图象数据,先处理左边界
				 * 
				 */
				if (tLeftMarginInPixel > 0) {

					// Repeated for each band because each band writer ends with a carriage return,
					// which brings the head back to the left edge.
					pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
					pDataBuff[(int) mDwPos + 1] = (byte) 0x24;
					pDataBuff[(int) mDwPos + 2] = (byte) (tLeftMarginInPixel % 256);
					pDataBuff[(int) mDwPos + 3] = (byte) (tLeftMarginInPixel / 256);

					mDwPos += 4;
				} /* end of left margin */

				// Rows inside a band are printed even if some of them are blank; only runs of
				// blank rows found before a band are turned into feeds.
				switch (mPickPointPerCol) {
				case 8:
				
					byte tmpbs8[][] = get8Rows(tCurrentPos); // 创建8行的数据缓冲区及索引
					if (tmpbs8 == null) {
						return false;
					}
					// The full band height is added even when fewer rows remain, which pushes
					// tCurrentPos past tEndPos and ends the loop.
					tCurrentPos += 8;

					eightPointPerCol(tmpbs8, pDataBuff, interval);

					break; /* end of innerarmpb 8 pins */

				case 24:

					byte tmpbs24[][] = get24Rows(tCurrentPos); // 创建24行的数据缓冲区及索引
					if (tmpbs24 == null) {
						return false;
					}
					tCurrentPos += 24;

					twentyfourPointPerCol(tmpbs24, pDataBuff, interval);

					break; /* end of innerarmpb 24 pins */

				case 48:

					byte tmpbs48[][] = get48Rows(tCurrentPos); // 创建48行的数据缓冲区及索引
					if (tmpbs48 == null) {
						return false;
					}
					tCurrentPos += 48;

					fortyeightPointPerCol(tmpbs48, pDataBuff, interval);

					break;
				default:

				}

			}

			// Form feed ejects the page after the last band.
			pDataBuff[(int) mDwPos + 0] = (byte) 0x0C;
			mDwPos += 1;

			Log.d("StartDebug", "退出InnerRemixBmpInLQ");
			return true;

		}    
   
  
  /**
   * Maps the horizontal and vertical DPI pair to an ESC * mode and band height: vertical 60 gives
   * 8 rows, 180 gives 24 and 360 gives 48. A pair not listed keeps the previous values.
   */
  protected void setEscMByDPI(){
	  if(mPrintDPI.x==60&&mPrintDPI.y==60){
		  ESCM=0;
		  mPickPointPerCol=8;
	  }else if(mPrintDPI.x==120&&mPrintDPI.y==60){
		  ESCM=1;
		  mPickPointPerCol=8;
	  }else if(mPrintDPI.x==240&&mPrintDPI.y==60){
		  ESCM=3;
		  mPickPointPerCol=8;
	  }else if(mPrintDPI.x==80&&mPrintDPI.y==60){
		  ESCM=4;
		  mPickPointPerCol=8;
	  }else if(mPrintDPI.x==90&&mPrintDPI.y==60){
		  ESCM=6;
		  mPickPointPerCol=8;
	  }else if(mPrintDPI.x==60&&mPrintDPI.y==180){
		  ESCM=(byte)32;
		  mPickPointPerCol=24;
	  }else if(mPrintDPI.x==120&&mPrintDPI.y==180){
		  ESCM=(byte)33;
		  mPickPointPerCol=24;
	  }else if(mPrintDPI.x==90&&mPrintDPI.y==180){
		  ESCM=(byte)38;
		  mPickPointPerCol=24;
	  }else if(mPrintDPI.x==180&&mPrintDPI.y==180){
		  ESCM=(byte)39;
		  mPickPointPerCol=24;
	  }else if(mPrintDPI.x==360&&mPrintDPI.y==180){
		  ESCM=(byte)40;
		  mPickPointPerCol=24;
	  }else if(mPrintDPI.x==180&&mPrintDPI.y==360){
		  ESCM=(byte)71;
		  mPickPointPerCol=48;
	  }else if(mPrintDPI.x==360&&mPrintDPI.y==360){
		  ESCM=(byte)72;
		  mPickPointPerCol=48;
	  }
  }
  
  /**
   * For each column run in an 8-row band, it sends an ESC \ relative skip over the blank columns,
   * then ESC * with one data byte per inked column, and finishes with a carriage return and a
   * feed.
   */
  private void  eightPointPerCol(byte[][] tmpBs,byte[] pDataBuff,float interval){
	 
      long tStepInPixel = 0;
		
		long xPos=0;
		long tRightMarginInPixel=0;
		
		long tWidth=mwidth;
		
		while(xPos<mwidth){
		long tBlankCount = 0;
		
		while ((xPos < mwidth) && (tmpBs[(int) xPos][0]== 0)) { // 向右找连续的空
			
			xPos++;
			tBlankCount++;

		}
		// The skip is truncated to whole units, so with an interval of 2.25, 3 blank columns give
		// 6 units.
		tStepInPixel = (int)(tBlankCount*interval);
		
		if (tStepInPixel > 0) {

			pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 1] = (byte) 0x5C;
			pDataBuff[(int) mDwPos + 2] = (byte) ((tStepInPixel) % 256);
			pDataBuff[(int) mDwPos + 3] = (byte) ((tStepInPixel) / 256);
			mDwPos += 4;
   
			
		}
		
		// Stops once the blank run reaches the right edge, so nothing is printed after the last
		// inked column.
		if((xPos + tRightMarginInPixel) >= tWidth){
			break;
			
		}
		
		long ntotalpixel=0;

		while ((xPos < mwidth) && (tmpBs[(int) xPos][0]!= 0)) {

			xPos++;
			ntotalpixel++;
		}
		// 下面输出图形命令及数据
		
		pDataBuff[(int) mDwPos + 0] = (byte) 0x1b;
		pDataBuff[(int) mDwPos + 1] = (byte) 0x2A;
		pDataBuff[(int) mDwPos + 2] = ESCM;
		// The count sent in nL and nH is columns, not bytes; 300 columns go as 44 and 1.
		pDataBuff[(int) mDwPos + 3] = (byte) ((ntotalpixel) % 256);
		pDataBuff[(int) mDwPos + 4] = (byte) ((ntotalpixel) / 256);
		mDwPos += 5;
		
		for (long h = 0; h < ntotalpixel; h++) {

			// xPos is now one past the run, so subtracting ntotalpixel gives the run's first
			// column.
			pDataBuff[(int) mDwPos + 0] = tmpBs[(int) (xPos - ntotalpixel+h)][0];

			mDwPos++;
          
		}
		
		} /* end of prove blank pixel of right margin */
		
		
		pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
		pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
		pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
		// Each mode advances the paper by 24/180 inch, matching its band: 8 rows at 3 units, 24 at
		// 1 or 48 at 0.5.
		pDataBuff[(int) mDwPos + 3] = (byte) 24; // 覆盖前24
		mDwPos += 4;
  }
  /**
   * Same run-scanning as eightPointPerCol, but a column counts as blank only when all three of its
   * bytes are zero.
   */
  private void  twentyfourPointPerCol(byte[][] tmpBs,byte[] pDataBuff,float interval){
	  long tStepInPixel = 0;
		long xPos=0;
		long tRightMarginInPixel=0;
		long tWidth=mwidth;
		while(xPos<mwidth){
		long tBlankCount = 0;
		while (xPos < mwidth) { // 向右找连续的空

			
			// ORing the three bytes tests all 24 dots of the column at once.
			int nAlldot = tmpBs[(int) xPos][0] | tmpBs[(int) xPos][1]
					| tmpBs[(int) xPos][2];
			
			if (nAlldot == 0) {
				
				xPos++;
				tBlankCount++;
			} else {
				break;
			}
		}
		tStepInPixel =(int)(tBlankCount*interval);

		
		if (tStepInPixel > 0) {

			pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 1] = (byte) 0x5C;
			pDataBuff[(int) mDwPos + 2] = (byte) ((tStepInPixel) % 256);
			pDataBuff[(int) mDwPos + 3] = (byte) ((tStepInPixel) / 256);
			mDwPos += 4;
			
		}
		
		
		if((xPos + tRightMarginInPixel) >= tWidth){
			break;		
		}
		
		long ntotalpixel=0;

		while (xPos < mwidth) {

			int nAlldot =tmpBs[(int) xPos][0]|tmpBs[(int) xPos][1]
				      | tmpBs[(int) xPos][2];
			
			if (nAlldot != 0) {
				
				xPos++;
				ntotalpixel++;
			} else {
				break;
			}
		}
         
		// 下面输出图形命令及数据
		pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
        pDataBuff[(int) mDwPos + 1] = (byte) 0x2A;
        pDataBuff[(int) mDwPos + 2] = ESCM;
		pDataBuff[(int) mDwPos + 3] = (byte) ((ntotalpixel) % 256);
		pDataBuff[(int) mDwPos + 4] = (byte) ((ntotalpixel) / 256);
		mDwPos += 5;
	
		
		// Each column contributes its 3 bytes in top-to-bottom order, so the data is three times
		// the column count given in the header.
		for (long h = 0; h < ntotalpixel; h++) {

			pDataBuff[(int) mDwPos + 0] = tmpBs[(int) (xPos-ntotalpixel+h)][0];
			pDataBuff[(int) mDwPos + 1] = tmpBs[(int) (xPos-ntotalpixel+h)][1];		
			pDataBuff[(int) mDwPos + 2] = tmpBs[(int) (xPos-ntotalpixel+h)][2];
			mDwPos++;mDwPos++;mDwPos++;
			
		}
        
  
		}/* end of prove blank pixel of right margin */
		
		pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
		pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
		pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
		pDataBuff[(int) mDwPos + 3] = (byte) 24; // 覆盖前24
		mDwPos += 4;

  } 
  /**
   * Same run-scanning as the 24-row writer, but over 6 bytes per column for 48-row bands at 360
   * dpi vertical.
   */
  private void  fortyeightPointPerCol(byte[][] tmpBs,byte[] pDataBuff,float interval){
	  long tStepInPixel = 0;
		long xPos=0;
		long tRightMarginInPixel=0;
		long tWidth=mwidth;
		while(xPos<mwidth){
		long tBlankCount = 0;
		while (xPos < mwidth) { 
			int nAlldot = tmpBs[(int) xPos][0] | tmpBs[(int) xPos][1]
					| tmpBs[(int) xPos][2] | tmpBs[(int) xPos][3]
					| tmpBs[(int) xPos][4] | tmpBs[(int) xPos][5]
					;
			if (nAlldot == 0) {
				/*
				 * 向右找非空的有效行点
				 */
				xPos++;
				tBlankCount++;
			} else {
				break;
			}
		}
		tStepInPixel =(int)(tBlankCount*interval);

		if (tStepInPixel > 0) {
			pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
			pDataBuff[(int) mDwPos + 1] = (byte) 0x5C;
			pDataBuff[(int) mDwPos + 2] = (byte) ((tStepInPixel) % 256);
			pDataBuff[(int) mDwPos + 3] = (byte) ((tStepInPixel) / 256);
			mDwPos += 4;
		}
			if((xPos + tRightMarginInPixel) >= tWidth){
				break;		
			}
			
			long ntotalpixel=0;
      
			while (xPos < mwidth) {

				int nAlldot =tmpBs[(int) xPos][0]|tmpBs[(int) xPos][1]
					      | tmpBs[(int) xPos][2] | tmpBs[(int) xPos][3]
					      | tmpBs[(int) xPos][4] | tmpBs[(int) xPos][5]
					      ;
				if (nAlldot != 0) {
					
					xPos++;
					ntotalpixel++;
				} else {
					break;
				}
			}
	         
			pDataBuff[(int) mDwPos + 0] = (byte) 0x1B;
	        pDataBuff[(int) mDwPos + 1] = (byte) 0x2A;
	        pDataBuff[(int) mDwPos + 2] = ESCM;
			pDataBuff[(int) mDwPos + 3] = (byte) ((ntotalpixel) % 256);
			pDataBuff[(int) mDwPos + 4] = (byte) ((ntotalpixel) / 256);
			mDwPos += 5;

			for (long h = 0; h < ntotalpixel; h++) {

				pDataBuff[(int) mDwPos + 0] = tmpBs[(int) (xPos-ntotalpixel+h)][0];
				pDataBuff[(int) mDwPos + 1] = tmpBs[(int) (xPos-ntotalpixel+h)][1];
				pDataBuff[(int) mDwPos + 2] = tmpBs[(int) (xPos-ntotalpixel+h)][2];
				pDataBuff[(int) mDwPos + 3] = tmpBs[(int) (xPos-ntotalpixel+h)][3];
				pDataBuff[(int) mDwPos + 4] = tmpBs[(int) (xPos-ntotalpixel+h)][4];
				pDataBuff[(int) mDwPos + 5] = tmpBs[(int) (xPos-ntotalpixel+h)][5];
		     
				// Advances the cursor by the 6 bytes just written for this column.
				mDwPos++;mDwPos++;mDwPos++;mDwPos++;mDwPos++;mDwPos++;
			}

		} 
		pDataBuff[(int) mDwPos + 0] = (byte) 0x0D;
		pDataBuff[(int) mDwPos + 1] = (byte) 0x1B;
		pDataBuff[(int) mDwPos + 2] = (byte) 0x4A;
		pDataBuff[(int) mDwPos + 3] = (byte) 24; // 覆盖前24
		mDwPos += 4;
		}
	  
}
