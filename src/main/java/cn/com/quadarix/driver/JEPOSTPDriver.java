/*
 * Turns an Android Bitmap into a byte stream of printer commands for a 203 dpi printer. RemixBmpIn
 * calls RemixBmpInLQ, which calls analysisBitmap to fill the shared pixel, blank-row and size
 * fields. InnerRemixBmpInLQ then reads those fields and writes into one buffer. It emits a reset,
 * a vertical feed for the offset, and then, band by band, blank-row feeds, an optional horizontal
 * move and a GS v 0 raster block of 24 rows. mDwPos, inherited from AbsDriver, is the write
 * cursor; afterwards it holds the count of bytes written.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JEPOSTPDriver extends AbsDriver {
  
  /**
   * Shared by every instance. getAllPageSize and getAllPrintDPI return these list objects
   * themselves, so a change made by a caller is seen everywhere.
   */
  public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();
  
  public static List<Point> sPrintDPI = new ArrayList<Point>();
  
  private int[] mBWPixels = null;
  
  private boolean[] mBlankRow = null;
  
  private int mwidth = 0;
  
  private int mheight = 0;
  
  /**
   * Selects the band height. InnerRemixBmpInLQ only emits raster data when this is 24.
   */
  private int mPickPointPerCol = 24;// 默认点行模式
  
  static {
    sPageConfigs.add(PageConfig.EWidePage);
    sPageConfigs.add(PageConfig.ENarrowPage);
    sPrintDPI.add(new Point(203, 203));
  }
  
  public JEPOSTPDriver() {
    // Index 0 is the 203x203 entry and the wide page, which become the defaults.
    mPrintDPI = sPrintDPI.get(0);
    mPageConfig = sPageConfigs.get(0);
  }

  /**
   * analysisBitmap must run first: InnerRemixBmpInLQ reads the pixel, blank-row and size fields it
   * fills. The returned array is larger than the bytes written, so callers use getDwPos for the
   * count of bytes written; on failure it returns null.
   */
  public byte[] RemixBmpInLQ(long offsetX, long offsetY, Bitmap bitmap) {
    Log.d("StartDebug", "进入RemixBmpInLQ");
    analysisBitmap(bitmap);
    // Sizes the buffer with a term for the pixel count times two, three bytes per ESC J feed, one
    // bandBytes per band, and one byte for the trailing 0x00. bandBytes allows for a feed, an ESC
    // $ move, the 8-byte GS v 0 header and 24 rows of packed column bytes.
    long feedDots = Math.abs(offsetY) * 203 / 254;
    int bandBytes = 3 + 4 + 8 + 24 * ((bitmap.getWidth() + 7) / 8);
    byte[] ret = new byte[(int) (bitmap.getWidth() * bitmap.getHeight() * 2
        + (feedDots / 255 + 1) * 3 + ((bitmap.getHeight() + 23) / 24 + 1) * bandBytes + 1)];
    boolean val = InnerRemixBmpInLQ(offsetX, offsetY, ret);
    if (!val) {
      ret = null;
    }
    Log.d("StartDebug", "退出RemixBmpInLQ");
    return ret;
  }

  @Override
  public byte[] RemixBmpIn(long offsetX, long offsetY, Bitmap bitmap, Point dpi,
      PageConfig pageType) {
    super.RemixBmpIn(offsetX, offsetY, bitmap, dpi, pageType);
    return RemixBmpInLQ(offsetX, offsetY, bitmap);
  }

  @Override
  public byte[] RemixBmpIn(long offsetX, long offsetY, Bitmap bitmap, Point dpi,
      PageConfig pageType, int ptr1) {
    // ptr1 is not read, so this overload gives the same output as the five-argument one.
    super.RemixBmpIn(offsetX, offsetY, bitmap, dpi, pageType);
    return RemixBmpInLQ(offsetX, offsetY, bitmap);
  }
  
  protected void analysisBitmap(Bitmap bitmap) {
    convertToBlackWhite(bitmap);
    mwidth = bitmap.getWidth();
    mheight = bitmap.getHeight();
  }

  @Override
  public List<PageConfig> getAllPageSize() {
    return sPageConfigs;
  }

  @Override
  public List<Point> getAllPrintDPI() {
    return sPrintDPI;
  }
  
  /*
   * 转化为黑白图
   */
  public void convertToBlackWhite(Bitmap bitmap) {
    Log.d("StartDebug", "进入convertToBlackWhite");
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // 获取黑白点阵
    int[] pixs = DriverUtil.ConvertToBW(bitmap);
    mBWPixels = pixs;
    // 获取空白行信息
    boolean[] blankRow = DriverUtil.getBlankInfo(pixs, width, height);
    mBlankRow = blankRow;
    Log.d("StartDebug", "退出convertToBlackWhite");
  }
  
  protected boolean isBlankLine(long ylineno) {
    // Rows at or past mheight count as blank, so the blank-run loop stops at the image bottom
    // without reading past mBlankRow.
    return ylineno < mheight ? mBlankRow[(int)ylineno] : true;
  }
  
  /**
   * Packs up to 8 rows into one byte per column, with the first row in bit 7. For example, row
   * ylineno+3 sets 0x80>>3 = 0x10. Rows beyond mheight stay 0. Returns null when ylineno is at or
   * past the bottom.
   */
  protected byte[][] get8Rows(long ylineno) {
    byte[][] ret = null;
    if (ylineno < mheight) {
      byte bityno = 0x00;
      byte value = 0x00;
      ret = new byte[mwidth][];
      for (long i=0; i<mwidth; i++) {
        while (ret[(int)i] == null) {
          ret[(int)i] = new byte[1];
        }
      }
      long endRow = ylineno + 8;
      if (endRow > mheight) {
        endRow = mheight;
      }
      for (long y=ylineno; y<endRow; y++, bityno++) {
        value = (byte)(0x80 >> (bityno&0x07));
        for (long x=0; x<mwidth; x++) {
          if (mBWPixels[(int)(y*mwidth+x)] == 0) {
             ret[(int)x][0] = (byte)(ret[(int)x][0] | value);
          }
        }
      }
    }
    return ret;
  }
  
  /**
   * Same layout as get8Rows, but with 3 bytes per column. Row offset 10 goes to byte 10>>3 = 1,
   * bit 0x80>>(10&7) = 0x20.
   */
  protected byte[][] get24Rows(long ylineno) {
    byte[][] ret = null;
    if (ylineno < mheight) {
      byte bityno = 0x00;
      byte value = 0x00;
      int bytepos = 0;
      ret = new byte[mwidth][];
      for (long i=0; i<mwidth; i++) {
        while (ret[(int)i] == null) {
          ret[(int)i] = new byte[3];
        }
      }
      long endRow = ylineno + 24;
      if (endRow > mheight) {
        endRow = mheight;
      }
      for (long y=ylineno; y<endRow; y++, bityno++) {
        value = (byte)(0x80 >> (bityno&0x07));
        bytepos = bityno >> 3;
        for (long x=0; x<mwidth; x++) {
          if (mBWPixels[(int)(y*mwidth+x)] == 0) {
            ret[(int)x][bytepos] = (byte)(ret[(int)x][bytepos] | value);
          }
        }
      }
    }
    return ret;
  }
  
  /**
   * Same layout with 6 bytes per column, so bityno up to 47 maps to bytes 0 to 5.
   */
  protected byte[][] get48Rows(long ylineno) {
    byte[][] ret = null;
    if (ylineno < mheight) {
      byte bityno = 0x00;
      byte value = 0x00;
      int bytepos = 0;
      ret = new byte[mwidth][];
      for (long i=0; i<mwidth; i++) {
        while (ret[(int)i] == null) {
          ret[(int)i] = new byte[6];
        }
      }
      long endRow = ylineno + 48;
      if (endRow > mheight) {
        endRow = mheight;
      }
      for (long y=ylineno; y<endRow; y++, bityno++) {
        value = (byte)(0x80 >> (bityno&0x07));
        bytepos = bityno >> 3;
        for (long x=0; x<mwidth; x++) {
          if (mBWPixels[(int)(y*mwidth+x)] == 0) {
            ret[(int)x][bytepos] = (byte)(ret[(int)x][bytepos] | value);
          }
        }
      }
    }
    return ret;
  }
  
  protected int getMwidth() {
    return mwidth;
  }

  protected int getMheight() {
    return mheight;
  }
  
  protected boolean InnerRemixBmpInLQ(long xlineno, long ylineno, byte[] data) {
    Log.d("StartDebug", "进入InnerRemixBmpInLQ");
    mDwPos = 0;
    setEscMByDPI();
    // 初始化打印机 ESC @
    data[(int)mDwPos+0] = 0x1b;
    data[(int)mDwPos+1] = 0x40;
    mDwPos += 2;
    
    // 203 dpi 下由 0.1mm 换算为点数
    long pitch = Math.abs(ylineno) * 203 / 254;
    // Each ESC J moves at most 255 dots. For example, ylineno 400 gives 81200/254 = 319 dots,
    // written as ESC J 0xFF followed by ESC J 64.
    int part255left = (int) pitch / 255;
    // Only a positive offset feeds paper. A negative one still enlarges the buffer through
    // Math.abs in RemixBmpInLQ, but emits no feed here.
    if (ylineno > 0) {
      // ESC + J
      for (int i=0; i<part255left; i++) {
        data[(int)mDwPos+0] = 0x1b;
        data[(int)mDwPos+1] = 0x4A;
        data[(int)mDwPos+2] = (byte) 0xFF;
        mDwPos += 3;
      }
      long pitchLeft = pitch % 255;
      if (pitchLeft > 0 || pitchLeft < 0) {
        data[(int)mDwPos+0] = 0x1b;
        data[(int)mDwPos+1] = 0x4A;
        data[(int)mDwPos+2] = (byte) pitchLeft;
        mDwPos += 3;
      }
    }
    long height = mheight;
    // Converts the horizontal offset the same way as the vertical one. For example, 100 becomes
    // 20300/254 = 79, sent as ESC $ with low byte 79 and high byte 0.
    long valxlineno = 203 * xlineno / 254;
    long ylinenoSum = 0;
    byte[][] databuffer = null;
    int blankrow = 0;// 空白点行数
    while (ylinenoSum < height) {
      // 01 判断是否是空白行，计算空白点行数
      blankrow = 0;
      // A band starts at the first non-blank row after a run, so bands are not aligned to
      // multiples of 24.
      while (isBlankLine(ylinenoSum) && ylinenoSum < height) {
        ylinenoSum++;
        blankrow++;
      }
      if (blankrow > 0) {// 如果有空白点行，直接走纸跳过
        int blankheight = (int) (blankrow * 1.000000F);
        // ESC + J
        int part255 = blankheight / 255;
        for (int i=0; i<part255; i++) {
          data[(int)mDwPos+0] = 0x1b;
          data[(int)mDwPos+1] = 0x4A;
          data[(int)mDwPos+2] = (byte) 0xFF;
          mDwPos += 3;
        }
        if ((blankheight % 255) > 0 || (blankheight % 255) < 0) {
          data[(int)mDwPos+0] = 0x1b;
          data[(int)mDwPos+1] = 0x4A;
          data[(int)mDwPos+2] = (byte) ((blankheight) % 255);
          mDwPos += 3;
        }        
      }

      // 判断是否越界
      if (ylinenoSum >= height) {
        break;
      }
      
      // ESC $ 横向位移
      if (valxlineno > 0) {
        data[(int)mDwPos+0] = 0x1b;
        data[(int)mDwPos+1] = 0x24;
        data[(int)mDwPos+2] = (byte) (valxlineno % 256);// 左右或上下位移低位
        data[(int)mDwPos+3] = (byte) (valxlineno / 256);// 左右或上下位移高位
        mDwPos += 4;
      }
      // 点行数据
      if (mPickPointPerCol == 24) {
        databuffer = get24Rows(ylinenoSum);
        if (databuffer == null) {
          return false;
        }
        // Advances a full 24 rows even for a short last band; the missing rows were left as zero
        // by get24Rows.
        ylinenoSum += 24;
        twentyfourPointPerCol(databuffer, data, 1.0F);
      }
    }
    // The trailing 0x00 is counted in mDwPos.
    data[(int)mDwPos++] = 0x00;
    Log.d("StartDebug", "退出InnerRemixBmpInLQ");
    return true;
  }
  
  @Override
  public long getDwPos() {
    return mDwPos;
  }
  
  protected void setEscMByDPI() {
    // 计算ESC *模式
    if (mPrintDPI.x == 203 && mPrintDPI.y == 203) {
      // Any other DPI leaves mPickPointPerCol at its current value.
      mPickPointPerCol = 24;
    }
  }
  
  /*
   * 24点行模式
   */
  private void twentyfourPointPerCol(byte[][] paramDE, byte[] data, float yminimum) {
    // width8Left is the row length in bytes, rounded up. A width of 10 gives 2 bytes, and the
    // second byte holds columns 8 and 9 in bits 7 and 6.
    long width = mwidth - 0;
    int width8Left = (int) (width / 8 + (width%8 != 0 ? 1 : 0));
    data[(int)mDwPos+0] = 0x1d;// GS
    data[(int)mDwPos+1] = 0x76;// v
    data[(int)mDwPos+2] = 0x30;// 0
    // GS v 0 with mode 0, then the row byte count as xL xH and the row count 24 as yL yH.
    data[(int)mDwPos+3] = 0x00;
    data[(int)mDwPos+4] = (byte) ((width8Left) % 256);// 横向数据的长度
    data[(int)mDwPos+5] = (byte) ((width8Left) / 256);// 横向数据的长度
    data[(int)mDwPos+6] = 24;// 24针
    data[(int)mDwPos+7] = 0;
    mDwPos += 8;
    int m = 0;
    int bityno = 0;
    while (bityno < 24) {
      int bytepos = bityno >> 3;
      byte curdata = 0x00;
      byte val = 0x00;
      byte base = (byte) (0x80 >> (bityno&0x07));
      long x = 0;
      while (x < mwidth) {
        // Takes this row's bit from the column's band byte. The left shift by bityno&7 moves it to
        // bit 7, and the right shift by m places it at the column's slot, most significant first.
        val = (byte) (((byte) (paramDE[(int)x][bytepos] & base) & 0xFF) << (bityno&0x07) >> m);
        curdata = (byte) (curdata | val);
        x++;
        m++;
        if (m == 8) {
          m = 0;
          data[(int)mDwPos++] = curdata;
          curdata = 0;
        }
      }

      // Flushes a partly filled last byte with its unused low bits zero. Resetting m makes every
      // row start on a fresh byte.
      if (m > 0) {
        m = 0;
        data[(int)mDwPos++] = curdata;
      }
      bityno++;
      bityno = (byte) bityno;
    }
  }
}
