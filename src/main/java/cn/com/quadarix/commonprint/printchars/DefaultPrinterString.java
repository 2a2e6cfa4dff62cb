/*
 * Encodes a string as GB18030 bytes, appends a line ending and sends it to a Printer in one write,
 * through a lazily created singleton. Unlike the LQ and OKI variants it sends no positioning
 * commands, and xcoord and ycoord are never read.
 */
package cn.com.quadarix.commonprint.printchars;

import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.startprint.priv.StartPrintUtil;

import java.io.UnsupportedEncodingException;

public class DefaultPrinterString implements PrinterString{
	private DefaultPrinterString() {
	}
	
	private static DefaultPrinterString mDefaultPrinterString;
	
	public static DefaultPrinterString getInstance() {
		if(null == mDefaultPrinterString) {
			synchronized(DefaultPrinterString.class) {
				if(null == mDefaultPrinterString)
					mDefaultPrinterString = new DefaultPrinterString();
			}
		}
		return mDefaultPrinterString; 
	}
	
	public int PrintString(Printer printer, String str, int xcoord, int ycoord, boolean hasFormFeed) {
		int ret = -1;
		byte[] strBuf = new byte[1024];
		byte[] sendBuf;
		try {
			strBuf = str.getBytes("gb18030");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendBuf = new byte[strBuf.length + 1];
		System.arraycopy(strBuf, 0, sendBuf, 0, strBuf.length);
		// The default trailer is a single line feed; with hasFormFeed the buffer is rebuilt below
		// with carriage return, line feed and form feed, so a two-byte string is sent as five
		// bytes instead of three.
		sendBuf[strBuf.length] = 0x0A;
		if (hasFormFeed){
			sendBuf = new byte[strBuf.length + 3];
			System.arraycopy(strBuf, 0, sendBuf, 0, strBuf.length);
			sendBuf[strBuf.length] = 0x0D;
			sendBuf[strBuf.length + 1] = 0x0A;
			sendBuf[strBuf.length + 2] = 0x0C;
		}
			
		// The same bytes go to StartPrintUtil.createFileWithByte before the device write; the
		// method returns whatever writeDevice returns.
		StartPrintUtil.createFileWithByte(sendBuf);
		ret = printer.writeDevice(sendBuf, sendBuf.length);		

		return ret;
	}


}
