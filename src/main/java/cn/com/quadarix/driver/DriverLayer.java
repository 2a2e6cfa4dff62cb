package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.List;

/**
 * Loads the driver for a print simulation by class name and converts a bitmap with it.
 * mValidLength keeps the useful length from the last successful conversion.
 */
public class DriverLayer {

    private long mValidLength = 0;

    /**
     * @param nWidth
     * @param nHeight
     * @param bmp
     * @param dpi
     * @param simulate
     * @return
     */
    public byte[] RemixBmp(long nWidth, long nHeight, Bitmap bmp, Point dpi, PrintSimulate simulate) {
	byte[] retbyte = null;

	// The driver class is found by name. A simulate whose toString is EPOSCPCLCG loads
	// cn.com.quadarix.driver.EPOSCPCLCGDriver, which needs a public no-argument constructor. Any
	// failure, including an empty page list, is printed and null is returned.
	String simulateTypeClass = "cn.com.quadarix." + "driver." + simulate.toString() + "Driver";
	try {
	    DriverProtocol driverInstance = (DriverProtocol) Class.forName(simulateTypeClass).newInstance();
	    List<PageConfig> configList = driverInstance.getAllPageSize();
	    // The driver's first page size serves as the default. The delegated call loads a second
	    // driver instance to do the conversion.
	    retbyte = RemixBmp(nWidth, nHeight, bmp, dpi, configList.get(0), simulate);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return retbyte;
    }

    /**
     * @param nWidth
     *            Bmp object width
     * @param nHeight
     *            Bmp object image height
     * @param bmp
     *            Bmp object
     * @param dpi
     *            printer DPI
     * @param simulate
     *            printer simulate type
     * @param pageConfig
     *            print config
     * @return
     */
    public byte[] RemixBmp(long nWidth, long nHeight, Bitmap bmp, Point dpi, PageConfig pageConfig, PrintSimulate simulate) {
	byte[] retByte = null;

	String simulateTypeClass = "cn.com.quadarix." + "driver." + simulate.toString() + "Driver";
	try {
	    DriverProtocol driverInstance = (DriverProtocol) Class.forName(simulateTypeClass).newInstance();
	    retByte = driverInstance.RemixBmpIn(nWidth, nHeight, bmp, dpi, pageConfig);
	    // Updated only after a successful conversion; on failure the previous length stays.
	    mValidLength = driverInstance.getDwPos();
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return retByte;
    }

    /**
     * @param nWidth
     *            Bmp object width
     * @param nHeight
     *            Bmp object image height
     * @param bmp
     *            Bmp object
     * @param dpi
     *            printer DPI
     * @param simulate
     *            printer simulate type
     * @param pageConfig
     *            print config
     * @param option
     *            option passed on to the driver
     * @return
     */
    public byte[] RemixBmp(long nWidth, long nHeight, Bitmap bmp, Point dpi,
	    PageConfig pageConfig, PrintSimulate simulate, int option) {
	byte[] retByte = null;

	String simulateTypeClass = "cn.com.quadarix." + "driver." + simulate.toString() + "Driver";
	try {
	    DriverProtocol driverInstance = (DriverProtocol) Class.forName(simulateTypeClass).newInstance();
	    retByte = driverInstance.RemixBmpIn(nWidth, nHeight, bmp, dpi, pageConfig, option);
	    mValidLength = driverInstance.getDwPos();
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return retByte;
    }

    /**
     * @param bmp
     * @param dpi
     * @param simulate
     * @return
     */
    public byte[] RemixBmp(Bitmap bmp, Point dpi, PrintSimulate simulate) {
	byte[] retByte = null;

	String simulateTypeClass = "cn.com.quadarix." + "driver." + simulate.toString() + "Driver";
	try {
	    DriverProtocol driverInstance = (DriverProtocol) Class.forName(simulateTypeClass).newInstance();
	    List<PageConfig> configList = driverInstance.getAllPageSize();
	    // Width and height are passed as 0.
	    retByte = RemixBmp(0, 0, bmp, dpi, configList.get(0), simulate);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return retByte;
    }

    /**
     * @param bmp
     * @param dpi
     * @param simulate
     * @return
     */
    public byte[] RemixBmp(Bitmap bmp, Point dpi, PrintSimulate simulate, int SliceNum) {
	byte[] retByte = null;

	String simulateTypeClass = "cn.com.quadarix." + "driver." + simulate.toString() + "Driver";
	try {
	    DriverProtocol driverInstance = (DriverProtocol) Class.forName(simulateTypeClass).newInstance();
	    List<PageConfig> configList = driverInstance.getAllPageSize();
	    retByte = RemixBmp(0, 0, bmp, dpi, configList.get(0), simulate,SliceNum);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return retByte;
    }

    /**
     * @return valid data length
     */
    public long getValidDataLength() {
	return mValidLength;
    }

}
