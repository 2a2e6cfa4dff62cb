package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for drivers; the default RemixBmpIn only records its settings.
 */
public abstract class AbsDriver implements DriverProtocol {

    /** 打印机DPI **/
    protected Point mPrintDPI = null;

    /** 打印模拟参数 **/
    protected PageConfig mPageConfig = null;

    /** 返回数组有用长度 **/
    protected long mDwPos = 0;

    ///////////////////////////////////////////////////////	
    // DriverProtocol
    ///////////////////////////////////////////////////////
    /**
     * remix bmp data (default method)
     */
    public byte[] RemixBmpIn(long nWidth, long nHeight, Bitmap bmp, Point dpi, PageConfig pageConfig) {
	// Default behaviour: keeps dpi and pageConfig, returns an empty array and leaves mDwPos
	// unchanged.
	mPrintDPI = dpi;
	mPageConfig = pageConfig;
	return new byte[0];
    }

    // Add the PageConfig entries whose names are not yet in the page size list
    public void addPageSize(List<PageConfig> pageSize) {
	// A page is added only when no existing entry has exactly the same name (case-sensitive).
	// Entries in pageSize are not compared with each other, so a new name repeated there is added
	// each time.
	List<PageConfig> CompareConfig = new ArrayList<PageConfig>();
	List<PageConfig> configList = getAllPageSize();
	for (PageConfig eachRealPage : pageSize) {
	    boolean isEquals = false;
	    String paperName = eachRealPage.getName();
	    for (PageConfig eachOldPage : configList) {
		if (eachOldPage.getName().equals(paperName)) {
		    isEquals = true;
		    break;
		}
	    }
	    if (!isEquals) {
		CompareConfig.add(eachRealPage);
	    }
	}
	configList.addAll(CompareConfig);
    }

    /**
     * @return Valid data length
     */
    public long getDwPos() {
	return mDwPos;
    }

    /**
     * byte[] to int
     * 
     * @param b
     * @return
     */
    public int byteArrayToInt(byte[] b) {
	return b[3] & 0xFF
		| (b[2] & 0xFF) << 8
		| (b[1] & 0xFF) << 16
		| (b[0] & 0xFF) << 24;
    }

    /**
     * int to byte[]
     * @param a
     * @return
     */
    public byte[] intToByteArray(int a) {
	// Big-endian, so 0x01020304 becomes {1, 2, 3, 4}.
	return new byte[] {
		(byte) ((a >> 24) & 0xFF),
		(byte) ((a >> 16) & 0xFF),
		(byte) ((a >> 8) & 0xFF),
		(byte) (a & 0xFF)
	};
    }

}
