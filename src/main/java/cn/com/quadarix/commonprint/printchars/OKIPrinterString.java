/*
 * Follows the same flow as the LQ variant but with five-byte commands. calculateOKIOffset builds
 * vertical steps and a horizontal position, and PrintString writes them. It then writes the
 * GB18030 text with its line ending, unless the first write returned a negative value.
 */
package cn.com.quadarix.commonprint.printchars;

import cn.com.quadarix.printer.Printer;

import java.io.UnsupportedEncodingException;

public class OKIPrinterString implements PrinterString{
	private OKIPrinterString() {
	}
	
	private static OKIPrinterString mOKIPrinterString;
	
	public static OKIPrinterString getInstance() {
		if(null == mOKIPrinterString) {
			synchronized(OKIPrinterString.class) {
				if(null == mOKIPrinterString)
					mOKIPrinterString = new OKIPrinterString();
			}
		}
		return mOKIPrinterString;
	}
	
	public int PrintString(Printer printer, String str, int xcoord, int ycoord, boolean hasFormFeed) {
		int ret = -1;
		long n;
		int row;
		int len;
		byte[] pCmd = new byte[1024];

		n = ycoord;
		row = 180 * (int) Math.abs(n) / 254;

		len = calculateOKIOffset(xcoord, ycoord, pCmd, row, row / 255, 0);
		ret = printer.writeDevice(pCmd, len);
		if (ret < 0)
			return ret;

		byte[] sendBuf;
		byte[] strBuf = new byte[0];
		try {
			strBuf = str.getBytes("gb18030");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendBuf = new byte[strBuf.length + 1];
		System.arraycopy(strBuf, 0, sendBuf, 0, strBuf.length);
		sendBuf[strBuf.length] = 0x0A;
		if (hasFormFeed){
			sendBuf = new byte[strBuf.length + 3];
			System.arraycopy(strBuf, 0, sendBuf, 0, strBuf.length);
			sendBuf[strBuf.length] = 0x0D;
			sendBuf[strBuf.length + 1] = 0x0A;
			sendBuf[strBuf.length + 2] = 0x0C;
		}
		ret = printer.writeDevice(sendBuf, sendBuf.length);

		return ret;
	}
	
	private static int calculateOKIOffset(int xcoord, int ycoord, byte[] pBuf,
			long row, int loop, int ofs) {
		int i;
		// Vertical steps are emitted only for a positive ycoord; a zero or negative ycoord
		// produces no vertical command at all.
		if (ycoord > 0) {
			for (i = 0; i < loop; i++) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 37;
				pBuf[ofs + 3] = 53;
				pBuf[ofs + 4] = (byte) 0xff;
				ofs += 5;
			}
			// Subtracting loop*255 leaves the same remainder as row % 255; for example, row 425
			// with loop 1 leaves 170.
			row = row - (long) loop * 255;
			if ((row > 0) || (row < 0)) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 37;
				pBuf[ofs + 3] = 53;
				pBuf[ofs + 4] = (byte) row;
				ofs += 5;
			}
		}

		// Scaled by 180/254 and sent high byte first, the reverse of the LQ order: xcoord 508
		// gives n = 360, sent as bytes 1 and 104.
		long n = 180 * xcoord / 254;

		if (n > 0) {
			pBuf[ofs + 0] = 27;
			pBuf[ofs + 1] = 37;
			pBuf[ofs + 2] = 51;
			pBuf[ofs + 3] = (byte) (n / 256);
			pBuf[ofs + 4] = (byte) (n % 256);
			ofs += 5;
		}
		return ofs;
	}


}
