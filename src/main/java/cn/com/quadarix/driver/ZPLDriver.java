/*
 * Builds printer output for a Bitmap by passing its pixel data, margins, the selected DPI and the
 * page height to native routines in NativeDriver. Static lists declare the supported page configs
 * and DPIs, and the constructor picks its defaults from them. RemixBmpInZPL copies the bitmap's
 * raw pixels into a byte array, allocates a result buffer and stores the native call's return
 * value in mDwPos. The four InnerRemixBmp overloads take either raw pixel bytes with a row stride
 * or the Bitmap itself, with or without unitPointix, and return the native result unchanged.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ZPLDriver extends AbsNativeDriver {

    // 机器设置的打印支持纸张大小
    public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();
    // 机器设置的打印支持的DPI
    public static List<Point> sPrintDPI = new ArrayList<Point>();

    static {
        // Every instance shares these static lists, and getAllPageSize and getAllPrintDPI hand out
        // the same list objects.
        sPageConfigs.add(PageConfig.ZPLPaper);
        sPrintDPI.add(new Point(203, 203));
        sPrintDPI.add(new Point(300, 300));
        sPrintDPI.add(new Point(200, 200));
    }

    public ZPLDriver() {
        // Takes the last DPI in the list, (200, 200), so the order of the adds above decides the
        // default.
        mPrintDPI = sPrintDPI.get(sPrintDPI.size() - 1);
        mPageConfig = sPageConfigs.get(0);
    }

    /**
     * 解析传入的Bitmap
     *
     * @param nLeftMargin 左边距
     * @param nTopMargin  上边距
     * @param bmp         要打印的位图
     * @return 返回重组的byte数据
     */
    public byte[] RemixBmpInZPL(long nLeftMargin, long nTopMargin, Bitmap bmp) {
        byte[] result = null;
        Log.d("StartDebug", "进入RemixBmpInZPL");
        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();
        int bitmapRowBytes = bmp.getRowBytes();
        // copyPixelsToBuffer writes the pixels in the bitmap's own format. This buffer is
        // heap-allocated, so array() returns the same bytes it was filled with.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getByteCount());
        bmp.copyPixelsToBuffer(byteBuffer);
        byte[] bitmapdata = byteBuffer.array();
        // The result holds two bytes per pixel; a 576 x 100 bitmap gets 115200 bytes.
        result = new byte[bmp.getWidth() * bmp.getHeight() * 2];
        // The native return value is kept in mDwPos, while the returned array keeps its full
        // allocated length.
        mDwPos = NativeDriver.RemixBmpDataInZPL(bitmapdata, bitmapRowBytes, bitmapWidth,
                bitmapHeight, nLeftMargin, nTopMargin, result, mPrintDPI.x,
                mPrintDPI.y, mPageConfig.getPageSize().y);
        Log.d("StartDebug", "退出RemixBmpInZPL");
        return result;
    }

    @Override
    public int InnerRemixBmp(byte[] bitmapdata, int bitmapRowBytes,
                                int bitmapWidth, int bitmapHeight, long nLeftMargin,
                                long nTopMargin, byte[] result, int nXPixsPerInch,
                                int nYPixsPerInch, int nPaperHeight) {
        return NativeDriver.RemixBmpDataInZPL(bitmapdata, bitmapRowBytes,
                bitmapWidth, bitmapHeight, nLeftMargin, nTopMargin, result,
                nXPixsPerInch, nYPixsPerInch, nPaperHeight);
    }

    /**
     * This overload sends the Bitmap object itself rather than extracted bytes, plus the
     * unitPointix value.
     */
    @Override
    public int InnerRemixBmp(Bitmap bitmap, long nLeftMargin,
                                long nTopMargin, byte[] result, int nXPixsPerInch,
                                int nYPixsPerInch, int nPaperHeight, int unitPointix) {
        return NativeDriver.RemixBmpInZPL(bitmap, nLeftMargin, nTopMargin,
                result, nXPixsPerInch, nYPixsPerInch, nPaperHeight,
                unitPointix);
    }

    @Override
    public int InnerRemixBmp(byte[] bitmapdata, int bitmapRowBytes,
                                int bitmapWidth, int bitmapHeight, long nLeftMargin,
                                long nTopMargin, byte[] result, int nXPixsPerInch,
                                int nYPixsPerInch, int nPaperHeight, int unitPointix) {
        return NativeDriver.RemixBmpDataInZPL(bitmapdata, bitmapRowBytes,
                bitmapWidth, bitmapHeight, nLeftMargin, nTopMargin, result,
                nXPixsPerInch, nYPixsPerInch, nPaperHeight, unitPointix);
    }

    @Override
    public int InnerRemixBmp(Bitmap bitmap, long nLeftMargin,
                                long nTopMargin, byte[] result, int nXPixsPerInch,
                                int nYPixsPerInch, int nPaperHeight) {
        return NativeDriver.RemixBmpInZPL(bitmap, nLeftMargin, nTopMargin,
                result, nXPixsPerInch, nYPixsPerInch, nPaperHeight);
    }

    @Override
    public List<PageConfig> getAllPageSize() {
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
     * Replacing the config changes the paper height that later RemixBmpInZPL calls pass to native
     * code.
     */
    public void setPageConfig(PageConfig config) {
        mPageConfig = config;
    }

}
