/*
 * Converts an Android bitmap into printer commands built from ESC * column bit images, starting at
 * 203x203. RemixBmpInLQ is reached directly or through either RemixBmpIn overload. It first fills
 * the black/white pixels, blank-row flags and size through analysisBitmap, then InnerRemixBmpInLQ
 * writes into a preallocated buffer while advancing mDwPos, which getDwPos reports as the command
 * length. setEscMByDPI chooses from mPrintDPI the ESC * mode and whether bands are 8 or 24 rows.
 * get8Rows or get24Rows then packs a band by columns, and eightPointPerCol or
 * twentyfourPointPerCol sends it. Blank row runs become ESC J feeds, and the stream ends with ESC
 * 2 and a zero byte.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JEPOSM8Driver extends AbsDriver {

    /**
     * Index 0 of each static list is the default: 203x203 and PageConfig.EWidePage.
     */
    public JEPOSM8Driver() {
        super();
        mPrintDPI = sPrintDPI.get(0);
        mPageConfig = sPageConfigs.get(0);
    }

    @Override
    public List<PageConfig> getAllPageSize() {
        return sPageConfigs;
    }

    @Override
    public List<Point> getAllPrintDPI() {
        return sPrintDPI;
    }

    public byte[] RemixBmpInLQ(long lLeftMargin, long lLineSpace,
            Bitmap err_bitmap) {
        Log.d("StartDebug", "进入RemixBmpInLQ");
        // Must come first, because band packing reads the fields filled here.
        analysisBitmap(err_bitmap);

        // Commands are written from index 0 with no resizing, so the whole stream must fit here,
        // with the height rounded up to whole 24-row bands. getDwPos tells how many bytes are
        // commands.
        byte[] tempData = new byte[err_bitmap.getWidth()
                * ((err_bitmap.getHeight() + 23) / 24 * 24) * 2];

        if (!InnerRemixBmpInLQ(lLeftMargin, lLineSpace, tempData)) {
            tempData = null;
        }

        Log.d("StartDebug", "退出RemixBmpInLQ");
        return tempData;
    }

    @Override
    public byte[] RemixBmpIn(long lLeftMargin, long lLineSpace,
            Bitmap err_bitmap, Point dpi, PageConfig pc) {
        // The base call runs first; margin and spacing are then scaled by a fixed 203/254,
        // whatever dpi is passed.
        super.RemixBmpIn(lLeftMargin, lLineSpace, err_bitmap, dpi, pc);
        return this.RemixBmpInLQ(lLeftMargin, lLineSpace, err_bitmap);
    }

    @Override
    public byte[] RemixBmpIn(long lLeftMargin, long lLineSpace,
            Bitmap bitmap, Point dpi, PageConfig pc, int ifWeighting) {
        // Gives the same stream as the five-argument overload for any ifWeighting value.
        super.RemixBmpIn(lLeftMargin, lLineSpace, bitmap, dpi, pc);
        return this.RemixBmpInLQ(lLeftMargin, lLineSpace, bitmap);
    }

    protected void analysisBitmap(Bitmap m_ErrBitmap) {

        convertToBlackWhite(m_ErrBitmap);

        mwidth = m_ErrBitmap.getWidth();
        mheight = m_ErrBitmap.getHeight();
    }

    /**
     * Stores the black/white values in the layout the band packers read, index width*y+x, plus one
     * blank flag per row; mwidth and mheight are set afterwards by analysisBitmap.
     */
    public void convertToBlackWhite(Bitmap m_ErrBitmap) {
        Log.d("StartDebug", "进入convertToBlackWhite");
        int width = m_ErrBitmap.getWidth();
        int height = m_ErrBitmap.getHeight();

        mBWPixels = DriverUtil.ConvertToBW(m_ErrBitmap);
        mBlankRow = DriverUtil.getBlankInfo(mBWPixels, width, height);
        Log.d("StartDebug", "退出convertToBlackWhite");
    }

    /**
     * Rows at or past the height count as blank, so the blank-run loop stops on its row < height
     * test instead of indexing past mBlankRow.
     */
    protected boolean isBlankLine(long row) {

        if (row < mheight)
            return mBlankRow[(int) row];
        return true;
    }

    /**
     * Packs up to 8 rows into one byte per column, with the top row in bit 0x80. Pixels equal to 0
     * set bits, rows past the height stay clear, and null comes back only when row is at or past
     * the height.
     */
    protected byte[][] get8Rows(long row) {
        byte[][] lines = null;

        if (row < mheight) {
            lines = new byte[mwidth][];

            long col = 0, x = 0, y = 0;
            for (col = 0; col < mwidth; col++) {
                while (lines[(int) col] == null) {
                    lines[(int) col] = new byte[1];
                }
            }

            long endrow = row + 8;
            if (endrow > mheight)
                endrow = mheight;

            int i = 0;
            for (y = row; y < endrow; y++, i++) {
                byte div = (byte) (0x80 >> ((i) & 0x07));

                for (x = 0; x < mwidth; x++) {
                    if (mBWPixels[(int) (mwidth * y + x)] == 0) {
                        lines[(int) x][0] |= div;
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Same packing over 24 rows into 3 bytes per column: offset i goes to byte i>>3 at bit
     * 0x80>>(i&7), so offset 10 sets 0x20 in byte 1. twentyfourPointPerCol sends these bytes
     * unchanged.
     */
    protected byte[][] get24Rows(long row) {
        byte[][] lines = null;

        if (row < mheight) {
            lines = new byte[mwidth][];

            long col = 0, x = 0, y = 0;
            for (col = 0; col < mwidth; col++) {
                while (lines[(int) col] == null) {
                    lines[(int) col] = new byte[3];
                }
            }

            long endrow = row + 24;
            if (endrow > mheight)
                endrow = mheight;

            int i = 0;
            for (y = row; y < endrow; y++, i++) {
                byte div = (byte) (0x80 >> ((i) & 0x07));

                for (x = 0; x < mwidth; x++) {
                    if (mBWPixels[(int) (mwidth * y + x)] == 0) {
                        lines[(int) x][(i) >> 3] |= div;
                    }
                }
            }
        }
        return lines;
    }

    protected int getMwidth() {
        return mwidth;
    }

    protected int getMheight() {
        return mheight;
    }

    /**
     * Every write indexes tempData directly with no growth, so the caller's buffer must hold the
     * whole stream.
     */
    protected boolean InnerRemixBmpInLQ(long lLeftMargin, long lLineSpace,
            byte[] tempData) {
        Log.d("StartDebug", "进入InnerRemixBmpInLQ");
        /* 传入数据缓冲的当前位置，即下次写入的位置 */
        mDwPos = 0;

        // Must run before any band, as it sets mESCM and the band height from mPrintDPI; an
        // unlisted resolution keeps the previous values.
        setEscMByDPI();

        long nTemp = 0;

        // 初始化打印机，重置命令
        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 64;
        mDwPos += 2;

        /**
         * 起始空行数
         */
        long nLineSpaceTemp = (long) (Math.abs(lLineSpace) * 203.0F / 254.0F);
        // Because the absolute value is scaled, a negative lLineSpace feeds as much as its
        // positive. Example: 500 gives (long)(500*203/254f) = 399 dots, sent as one 255-dot feed
        // then 144.
        if (nLineSpaceTemp > 0) {
            // ESC J feeds at most 255 dots per command, so full 255-dot steps go first, then what
            // remains.
            if ((nTemp = nLineSpaceTemp / 255) > 0) {
                for (int i = 0; i < nTemp; i++) {
                    tempData[(int) mDwPos + 0] = 27;
                    tempData[(int) mDwPos + 1] = 74;
                    tempData[(int) mDwPos + 2] = (byte) 255;
                    mDwPos += 3;

                }
            }

            if ((nLineSpaceTemp % 255) > 0) {
                tempData[(int) mDwPos + 0] = 27;
                tempData[(int) mDwPos + 1] = 74;
                tempData[(int) mDwPos + 2] = (byte) (nLineSpaceTemp % 255);
                mDwPos += 3;
            }
        }

        long row = 0;
        long height = mheight;
        // Integer arithmetic truncates: 100 gives 20300/254 = 79 dots, sent before every band with
        // ESC $ as low then high byte.
        long lLeftMarginTemp = (long) (lLeftMargin * 203 / 254);

        for (row = 0; row < height;) {
            // parse one page info: copy blank line
            nTemp = 0;

            // Each blank row adds one dot of feed, split into 255-dot ESC J steps plus a remainder
            // as for the line space.
            while (isBlankLine(row) && row < height) {
                nTemp++;
                row++;
            }

            if (nTemp > 0) {
                float tf = 1.0f;
                int tempint = (int) (nTemp * tf);
                if ((nTemp = tempint / 255) > 0) {
                    for (int i = 0; i < nTemp; i++) {
                        tempData[(int) mDwPos + 0] = 27;
                        tempData[(int) mDwPos + 1] = 74;
                        tempData[(int) mDwPos + 2] = (byte) 255;
                        mDwPos += 3;
                    }
                }

                if ((tempint % 255) > 0) {
                    tempData[(int) mDwPos + 0] = 27;
                    tempData[(int) mDwPos + 1] = 74;
                    tempData[(int) mDwPos + 2] = (byte) (tempint % 255);
                    mDwPos += 3;
                }
            }

            // A trailing blank run ends the loop with no positioning or band.
            if (row >= height) {
                break;
            }

            long wnTmp = lLeftMarginTemp;
            if (wnTmp > 0) {
                tempData[(int) mDwPos + 0] = 27;
                tempData[(int) mDwPos + 1] = 36;
                tempData[(int) mDwPos + 2] = (byte) (wnTmp % 256);
                tempData[(int) mDwPos + 3] = (byte) (wnTmp / 256);
                mDwPos += 4;
            }
    
            // row advances by the full band height even when fewer rows remain, so the last band
            // ends the loop.
            if (mPickPointPerCol == 24) {
                byte[][] shot = get24Rows(row);

                if (shot == null) {
                    return false;
                }

                row += 24;

                float f = 1.0f;

                twentyfourPointPerCol(shot, tempData, f);
            } else if (mPickPointPerCol == 8) {
                byte[][] shot = get8Rows(row);

                if (shot == null) {
                    return false;
                }

                row += 8;

                float f = 1.0f;

                eightPointPerCol(shot, tempData, f);
            }
        }

        // ESC 2 selects the default line spacing after each band set it to 0 with ESC 3; a zero
        // byte follows.
        tempData[(int) mDwPos + 0] = 27;
        mDwPos += 1;
        tempData[(int) mDwPos + 0] = 50;
        mDwPos += 1;
        tempData[(int) mDwPos + 0] = 0;
        mDwPos += 1;

        Log.d("StartDebug", "退出InnerRemixBmpInLQ");
        return true;
    }

    /**
     * Count of command bytes from the last conversion; buffer bytes from this index on stay zero.
     */
    @Override
    public long getDwPos() {
        return mDwPos;
    }

    /**
     * Maps the four listed resolutions to an ESC * mode byte and a band height. 101x68 gives mode
     * 0 with 8 rows and 203x68 gives mode 1 with 8. Both 203x101 and 203x203 give mode 33 with 24,
     * so the default uses 24-row bands.
     */
    protected void setEscMByDPI() {

        if ((mPrintDPI.x == 101) && (mPrintDPI.y == 68)) {
            mESCM = 0;
            mPickPointPerCol = 8;
        } else if ((mPrintDPI.x == 203) && (mPrintDPI.y == 68)) {
            mESCM = 1;
            mPickPointPerCol = 8;
        } else if ((mPrintDPI.x == 203) && (mPrintDPI.y == 101)) {
            mESCM = 33;
            mPickPointPerCol = 24;
        } else if ((mPrintDPI.x == 203) && (mPrintDPI.y == 203)) {
            mESCM = 33;
            mPickPointPerCol = 24;
        }
    }

    /**
     * Sends one 24-row band: ESC 3 0 sets line spacing to 0, then ESC * with mode mESCM and the
     * column count as low and high bytes. For example, 640 columns give 128 and 2. The three bytes
     * of every column follow in order, blank columns included, and a carriage return ends the
     * band.
     */
    private void twentyfourPointPerCol(byte[][] xy, byte[] tempData,
            float weightTimes) {
        long beginCol = 0, endCol = mwidth;

        long xL = endCol - beginCol;

        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 51;
        tempData[(int) mDwPos + 2] = 0;
        mDwPos += 3;

        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 42;
        tempData[(int) mDwPos + 2] = (byte) mESCM;
        tempData[(int) mDwPos + 3] = (byte) (xL % 256);
        tempData[(int) mDwPos + 4] = (byte) (xL / 256);
        mDwPos += 5;

        long col = beginCol;
        for (col = beginCol; col < endCol; col++) {
            byte[] data = xy[(int) (col - beginCol)];
            tempData[(int) mDwPos + 0] = (byte) data[0];
            tempData[(int) mDwPos + 1] = (byte) data[1];
            tempData[(int) mDwPos + 2] = (byte) data[2];
            mDwPos += 3;
        }

        tempData[(int) mDwPos + 0] = 13;
        mDwPos += 1;
    }

    /**
     * Same sequence for an 8-row band, with one byte per column to match the single-byte entries
     * from get8Rows.
     */
    private void eightPointPerCol(byte[][] xy, byte[] tempData,
            float weightTimes) {
        long beginCol = 0, endCol = mwidth;

        long xL = endCol - beginCol;

        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 51;
        tempData[(int) mDwPos + 2] = 0;
        mDwPos += 3;

        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 42;
        tempData[(int) mDwPos + 2] = (byte) mESCM;
        tempData[(int) mDwPos + 3] = (byte) (xL % 256);
        tempData[(int) mDwPos + 4] = (byte) (xL / 256);
        mDwPos += 5;

        long col = beginCol;
        for (col = beginCol; col < endCol; col++) {
            byte[] data = xy[(int) (col - beginCol)];
            tempData[(int) mDwPos + 0] = (byte) data[0];
            mDwPos += 1;
        }

        tempData[(int) mDwPos + 0] = 13;
        mDwPos += 1;
    }

    /**
     * These lists are returned as-is by the getters and shared by every instance, so a change made
     * through them reaches every driver.
     */
    public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();
    public static List<Point> sPrintDPI = new ArrayList<Point>();
    static {
        sPageConfigs.add(PageConfig.EWidePage);
        sPageConfigs.add(PageConfig.ENarrowPage);

        sPrintDPI.add(new Point(203, 203));
    }

    /**
     * Replaced on each analysisBitmap call and read at index mwidth*y+x by both band packers.
     */
    private int[] mBWPixels = null;
    private boolean[] mBlankRow = null;

    /**
     * mESCM and mPickPointPerCol start at 0 and 24 and change only in setEscMByDPI.
     */
    private int mwidth = 0, mheight = 0, mESCM = 0, mPickPointPerCol = 24;

}
