/*
 * Turns an Android bitmap into a printer command stream, starting at a 300x300 print resolution.
 * RemixBmpInLQ is reached directly or through either RemixBmpIn overload. It first fills the
 * black/white pixels, blank-row flags and size through analysisBitmap, then InnerRemixBmpInLQ
 * writes into a preallocated buffer while advancing the inherited mDwPos. Runs of blank rows
 * become ESC J paper feeds, and each other 24-row band is packed by get24Rows and sent by
 * twentyfourPointPerCol as a GS v 0 raster block. The stream ends with a form feed.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JEPOSADriver extends AbsDriver {

    /**
     * Index 0 of each static list is the default, so a new driver uses 300x300 and
     * PageConfig.EWidePage.
     */
    public JEPOSADriver() {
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


    public byte[] RemixBmpInLQ(long lLeftmargin, long lLineSpace,
            Bitmap err_bitmap) {
        Log.d("StartDebug", "进入RemixBmpInLQ");
        // Must come first, because the band walk reads the pixel array, blank flags and dimensions
        // set here.
        analysisBitmap(err_bitmap);

        // Commands are written from index 0 with no resizing, so the whole stream must fit in two
        // bytes per pixel, with the height rounded up to whole 24-row bands. Only the first mDwPos
        // bytes are commands; the rest stays zero. Null means a band could not be read.
        byte[] tempData = new byte[err_bitmap.getWidth()
                * ((err_bitmap.getHeight() + 23) / 24 * 24) * 2];
        if (!InnerRemixBmpInLQ(lLeftmargin, lLineSpace, tempData)) {
            tempData = null;
        }

        Log.d("StartDebug", "退出RemixBmpInLQ");

        return tempData;
    }

    @Override
    public byte[] RemixBmpIn(long lLeftMargin, long lLineSpace, Bitmap err_bitmap, Point dpi, PageConfig pc) {
        // The base call runs first; margin and spacing are then scaled by a fixed 300/254,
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
     * Stores the black/white values in the layout get24Rows reads, index width*y+x, plus one blank
     * flag per row; it leaves mwidth and mheight for analysisBitmap to set.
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
     * Rows at or past the height count as blank, so the blank-run loop ends on its row < height
     * test instead of indexing past mBlankRow.
     */
    protected boolean isBlankLine(long row) {
        if (row < mheight)
            return mBlankRow[(int) row];

        return true;
    }

    /**
     * Packs up to 24 rows into 3 bytes per column: row offset i goes to byte i>>3 at bit
     * 0x80>>(i&7), so offset 10 sets 0x20 in byte 1. Pixels equal to 0 set bits, rows past the
     * height stay clear, and null comes back only when row is at or past the height.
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

    protected boolean InnerRemixBmpInLQ(long lLeftmargin, long lLineSpace,
            byte[] tempData) {
        Log.d("StartDebug", "进入InnerRemixBmpInLQ");
        // Starting at 0 means each call overwrites tempData from its first byte.
        mDwPos = 0;
        /*先拼调整缩进和换行/黑标的空白行数的两段命令吧*/
        setEscMByDPI();


        int nTemp = 0;

        // ESC @ initialises the printer before any feed or image data.
        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 64;
        mDwPos += 2;

        // Example: lLineSpace 600 gives 600*300/254 = 708 dots, sent as two 255-dot feeds and one
        // of 198. A zero or negative lLineSpace adds no feed.
        long nLineSpaceTemp = (long) (Math.abs(lLineSpace) * 300 / 254);
        if (lLineSpace > 0) {
            // ESC J feeds at most 255 dots per command. The feed goes out as full 255-dot steps,
            // then one step of what remains.
            if ((nTemp = (int) nLineSpaceTemp / 255) > 0) {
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

        long lLeftmarginTemp = (long) (lLeftmargin * 300 / 254);
        // Kept for twentyfourPointPerCol, which positions each band again with its first inked
        // column added.
        mLeftMarginDots = lLeftmarginTemp;

        for (row = 0; row < height;) {
            // parse one page info: copy blank line
            nTemp = 0;

            // Each blank row adds one dot of feed, so a run of 300 becomes a 255-dot feed then a
            // 45-dot feed.
            while (isBlankLine(row) && row < height) {
                nTemp++;
                row++;
            }

            if (nTemp > 0) {
                float tf = 1.0F;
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

            // A trailing blank run ends the image with no margin command or band.
            if (row >= height) {
                break;
            }

            long wnTmp = lLeftmarginTemp;
            if (wnTmp > 0) {
                // ESC $ takes the absolute position as low then high byte; 300 dots give 44 and 1.
                tempData[(int) mDwPos + 0] = 27;
                tempData[(int) mDwPos + 1] = 36;
                tempData[(int) mDwPos + 2] = (byte) (wnTmp % 256);
                tempData[(int) mDwPos + 3] = (byte) (wnTmp / 256);
                mDwPos += 4;
            }

            // mPickPointPerCol is only ever 24 in this class, so every band takes this case; row
            // jumps a full 24 even when fewer rows remain, which ends the loop.
            switch (mPickPointPerCol) {
            case 24:
                byte[][] shot = get24Rows(row);
                if (shot == null) {
                    return false;
                }

                row += 24;
                float f = 1.0F;
                twentyfourPointPerCol(shot, tempData, f);
                break;
            } /* end of switch */
        }

        /*这里执行一个退纸命令*/
        tempData[(int) mDwPos + 0] = 12;
        mDwPos += 1;


        Log.d("StartDebug", "退出InnerRemixBmpInLQ");
        return true;
    }

    /**
     * Any other resolution, including the default 300x300, leaves mPickPointPerCol at its initial
     * 24.
     */
    protected void setEscMByDPI() {
        /*标准分辨率使用24点阵*/
        if ((mPrintDPI.x == 203) && (mPrintDPI.y == 203)) {
            mPickPointPerCol = 24;

        }

    }

    /**
     * Skips leading columns with no set bit and moves to margin plus that column count with ESC $.
     * It then sends the rest as a GS v 0 raster of xL bytes per row and 24 rows, packed most
     * significant bit first with the last byte padded. For example, 90 remaining columns give xL =
     * 12 with 2 bits used in the last byte.
     */
    private void twentyfourPointPerCol(byte[][] xy, byte[] tempData,
            float weightTimes) {
        long col = 0;
        for (col = 0; col < mwidth; col++) {
            if ((xy[(int) col][0] | xy[(int) col][1] | xy[(int) col][2]) != 0) {
                break;
            }
        }

        long tCol = col;
        long moveObj = mLeftMarginDots + (int) (tCol * weightTimes);
        if (moveObj > 0) {
            tempData[(int) mDwPos + 0] = 27;
            tempData[(int) mDwPos + 1] = 36;
            tempData[(int) mDwPos + 2] = (byte) (moveObj % 256);
            tempData[(int) mDwPos + 3] = (byte) (moveObj / 256);
            mDwPos += 4;
        }

        long xL = (int) (mwidth - tCol + 7) / 8;

        tempData[(int) mDwPos + 0] = 29;
        tempData[(int) mDwPos + 1] = 118;
        tempData[(int) mDwPos + 2] = 48;
        tempData[(int) mDwPos + 3] = 0;
        tempData[(int) mDwPos + 4] = (byte) (xL % 256);
        tempData[(int) mDwPos + 5] = (byte) (xL / 256);
        tempData[(int) mDwPos + 6] = 24;
        tempData[(int) mDwPos + 7] = 0;
        mDwPos += 8;

        int i = 0;
        for (i = 0; i < 24; i++) {
            byte div = (byte) (0x80 >> ((i) & 0x07));
            long color = 0;
            byte buChar = 0;
            for (col = tCol; col < mwidth; col++) {
                buChar |= ((xy[(int) col][(i) >> 3] & div) != 0) ? (0x80 >> color) : 0;
                color++;
                if (color == 8) {
                    color = 0;
                    tempData[(int) mDwPos++] = buChar;
                    buChar = 0;
                }
            }

            if (color > 0) {
                tempData[(int) mDwPos++] = buChar;
            }
        }

        // The band feed is (24/dpi.y)*203 dots: 24 at 203 dpi, (int)16.24 = 16 at 300 dpi.
        int dwMin = 203;
        int dwCoo = (int) ((24.0F / mPrintDPI.y) * dwMin);

        tempData[(int) mDwPos + 0] = 27;
        tempData[(int) mDwPos + 1] = 74;
        tempData[(int) mDwPos + 2] = (byte) dwCoo;
        mDwPos += 3;
    }
    
    /**
     * These lists are returned as-is by the getters and shared by every instance, so any change
     * made through them is seen everywhere.
     */
    public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();
    public static List<Point> sPrintDPI = new ArrayList<Point>();

    static {
        sPageConfigs.add(PageConfig.EWidePage);
        sPageConfigs.add(PageConfig.ENarrowPage);
        sPrintDPI.add(new Point(300, 300));
    }


    /*图像数据的各种信息*/
    private int[] mBWPixels = null;
    /**
     * One flag per bitmap row from DriverUtil.getBlankInfo, read through isBlankLine.
     */
    private boolean[] mBlankRow = null;
    private int mwidth = 0, mheight = 0, mPickPointPerCol = 24;
    /**
     * Left margin in dots at 300/254 scale, set by each InnerRemixBmpInLQ call.
     */
    private long mLeftMarginDots = 0;
}
