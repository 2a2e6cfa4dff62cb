/*
 * Positions and prints one line of GB18030 text on a Printer. calculateLQOffset first builds
 * vertical and horizontal positioning commands from ycoord and xcoord, and PrintString writes
 * them. Only if that write succeeds does it write the text with its line ending. The coordinates
 * are scaled by 180/254 and 60/254 with integer division.
 */
package cn.com.quadarix.commonprint.printchars;

import cn.com.quadarix.printer.Printer;

import java.io.UnsupportedEncodingException;

public class LQPrinterString implements PrinterString{
	private LQPrinterString() {
	}
	
	private static LQPrinterString mLQPrinterString;
	
	public static LQPrinterString getInstance() {
		if(null == mLQPrinterString) {
			synchronized(LQPrinterString.class) {
				if(null == mLQPrinterString)
					mLQPrinterString = new LQPrinterString();
			}
		}
		return mLQPrinterString;
	}
	
	public int PrintString(Printer printer, String str, int xcoord, int ycoord, boolean hasFormFeed) {
		int ret = -1;
		long n;
		int row;
		int len;
		byte[] pCmd = new byte[1024];

		n = ycoord;
		// Only the magnitude of ycoord is used here; its sign picks the command byte later.
		// Example: ycoord 600 gives 180*600/254 = 425, so one full step of 255 and a remainder of
		// 170.
		row = 180 * (int) Math.abs(n) / 254;

		// This emits row / 255 full steps of 255, then one step carrying row modulo 255. The
		// 1024-byte buffer holds at most 256 four-byte commands.
		len = calculateLQOffset(xcoord, ycoord, pCmd, row, row / 255, 0);
		ret = printer.writeDevice(pCmd, len);
		// A negative write result returns at once, so the text is never sent.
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

	 private static int calculateLQOffset(int xcoord, int ycoord, byte[] pBuf,
			long row, int loop, int ofs) {
		int j;
		// A positive ycoord selects command byte 74 and a zero or negative one selects 106; both
		// branches emit the same four-byte layout.
		if (ycoord > 0) {
			for (j = 0; j < loop; j++) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 74;
				pBuf[ofs + 3] = (byte) 0xff;
				ofs += 4;
			}
			row = row % 255;
			if ((row > 0) || (row < 0)) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 74;
				pBuf[ofs + 3] = (byte) row;
				ofs += 4;
			}
		} else {
			for (j = 0; j < loop; j++) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 106;
				pBuf[ofs + 3] = (byte) 0xff;
				ofs += 4;
			}
			row = row % 255;
			if ((row > 0) || (row < 0)) {
				pBuf[ofs + 0] = 13;
				pBuf[ofs + 1] = 27;
				pBuf[ofs + 2] = 106;
				pBuf[ofs + 3] = (byte) row;
				ofs += 4;
			}
		}

		// The horizontal position is sent low byte first: xcoord 508 gives n = 120, sent as bytes
		// 120 and 0. An n of zero or less emits nothing.
		long n = 60 * xcoord / 254;
		if (n > 0) {
			pBuf[ofs + 0] = 27;
			pBuf[ofs + 1] = 36;
			pBuf[ofs + 2] = (byte) (n % 256);
			pBuf[ofs + 3] = (byte) (n / 256);
			ofs += 4;
		}
		return ofs;
	}

}
