/*
 * Implements a challenge-and-reply check against a printer for the SVerify base. getSrcData builds
 * the challenge from the current time and stores the reply it expects in Verify_key. sendData
 * writes the challenge, readData polls for an answer, and checkData compares that answer byte for
 * byte, so getSrcData must run before checkData.
 */
package cn.com.quadarix.printer.verify;

import android.util.Log;

import cn.com.quadarix.printer.PrinterDev;

import java.util.Date;

public class SBTVerify extends SVerify<PrinterDev> {
	private static final byte[] SEND_DATA = new byte[] {
		0x1B, 0x7C, 0x00, 0x7, 0x00, (byte) 0xFF, 0x00, 0x7F
	};
	private byte[] Verify_key ;
	private static final String TAG = SBTVerify.class.getSimpleName();
	@Override
	protected int sendData(PrinterDev dev, byte[] data) {
		
		int wLength = dev.writeDevice(data,data.length);
		Log.d(TAG, "wLength = " + wLength);
		
		return wLength;
	}

	@Override
	protected byte[] readData(PrinterDev dev) {
		byte[] ret = null;
		// Makes up to five reads, sleeping 200 ms after each null one, and returns null when all
		// five come back null.
		for(int i = 0; i < 5; i++){
			ret = dev.readDevice();
			if (ret != null)
				break;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	protected boolean checkData(byte[] data) {
		// The length must match exactly, so a longer reply with the right prefix fails.
		if (data == null || Verify_key.length != data.length)
        {
        	 return false;
        }
		int i=0;
		 for ( i = 0; i< Verify_key.length; i++)
         {
		        if (Verify_key[i] != data[i] )
		        {
		             return false;
		         }
		 }
		 return true;
	}
	@Override
	protected byte[] getSrcData() {
		// Expected reply key: hex bytes of the date in HdmyC order
		Date now = new Date();
		long hour = Long.parseLong(String.format("%tH%td%tm%ty%tC", now,now,now,now,now));
		String sNum16 = String.format("%x", hour).replace("\r\n\t", "");

		// Each pair of hex digits becomes one byte, so "1a2b" gives 0x1A, 0x2B; an odd-length
		// string drops its last digit.
		byte[] nums = new byte[sNum16.length() / 2];
		for(int i = 0; i < nums.length; i++) {
			int v = Integer.valueOf(sNum16.substring(i*2, (i+1)*2), 16);
			nums[i] = (byte) v;
		}
		Verify_key = nums;
		// Challenge sent to the printer: hex bytes of the date in CymdH order
		int keyNum = Integer.parseInt(String.format("%tC%ty%tm%td%tH",now,now,now,now,now));
		sNum16 = String.format("%x", keyNum).replace("\r\n\r", "");
	
		nums = new byte[sNum16.length() / 2];
		for(int i = 0; i < nums.length; i++) {
			int v = Integer.valueOf(sNum16.substring(i*2, (i+1)*2), 16);
			nums[i] = (byte) v;
		}
		// The challenge is the fixed SEND_DATA prefix followed by the time bytes.
		byte[] ret = new byte[SEND_DATA.length + nums.length];
		for (int i = 0; i < SEND_DATA.length; i++) {
			ret[i] = SEND_DATA[i];
		}

		for (int i = 0; i < nums.length; i++) {
			ret[SEND_DATA.length+i] = nums[i];
		}
		return ret;
	}

}
