/*
 * Wraps one RFCOMM socket to a remote Bluetooth device and gives a PrinterDev the raw byte I/O it
 * needs. TryBlueToothSocket opens the socket on mBluetoothDevice, which must already be set, and
 * writeDevice and readDevice use that socket's streams. On any stream failure they call IsConnect,
 * which drops a dead socket, and then report a Bluetooth disconnect to the status listener if one
 * is set. closeDevice clears both the socket and the device, so the object needs a device again
 * before it can reconnect.
 */
package cn.com.quadarix.printer.bt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import cn.com.quadarix.printer.PrinterDev;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class BluetoothDev implements PrinterDev {
    public BluetoothSocket  mDevSocket = null;      //蓝牙套接字对象
    public BluetoothDevice mBluetoothDevice = null;                     //providerung Bluetooth connection to other device

    private Context mContext = null;

    /**
     * Number of 250 ms polls readDevice makes for incoming bytes, so 16 gives about 4 seconds
     * before it returns null.
     */
    private int maxTimeout = 16;

	private PrinterStatusListener mPrinterStatusListener=null;

    public BluetoothDev(Context context) {
        mContext = context;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the socket if the object is collected while still open; closeDevice does
        // nothing harmful when the socket is already null.
        closeDevice();

        super.finalize();
    }

    public boolean closeDevice() {

        if (mDevSocket != null) {
            try {
                // IsConnect may itself close and null mDevSocket when the link is down, so close()
                // here runs only on a live socket; the finally block then clears both fields
                // whatever happened, and the result is always true.
                if (IsConnect()) {
                    mDevSocket.close();
                }


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mDevSocket = null;
                mBluetoothDevice = null;

            }
        }
        return true;
    }
    /**
     * Returns true only when a device is set and its socket reports connected. Every other case
     * goes through the catch: a missing device, a socket that is not connected (closed first) or a
     * null socket (the close call throws). All of them give false and set mDevSocket to null, so
     * the next TryBlueToothSocket builds a fresh socket.
     */
    public boolean IsConnect()
    {
    	boolean bResult=true;
    	try
		{
			if(mBluetoothDevice!=null)
			{
				if (mDevSocket!=null&&mDevSocket.isConnected())
					;
				else
				{
					mDevSocket.close();
					throw new Exception();
				}
			}
			else
			{
				throw new Exception();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			bResult=false;
			mDevSocket=null;
		}
    	return bResult;
    }
    public void setPrinterStatusListener(PrinterStatusListener pPrinterStatusListener)
    {
    	mPrinterStatusListener=pPrinterStatusListener;
    }
    // 尝试连接蓝牙设备
    public boolean TryBlueToothSocket(){
        boolean bStart=true;
        try {
    		// A live socket is reused; otherwise a new RFCOMM socket for BluetoothUtil.gUUID is
    		// created on mBluetoothDevice and connect() blocks until the link is up or throws,
    		// which gives false. A null device also ends in the catch and gives false.
    		if(IsConnect()){
    			bStart = true;
    		}
    		else{
    				mDevSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(BluetoothUtil.gUUID);
    				mDevSocket.connect();
    				bStart = true;
   			}
            
        } catch (IOException e){
            e.printStackTrace();
            bStart=false;
        } catch (Throwable e) {
            // any other failure also leaves the device unconnected
            bStart=false;
        }
        return bStart;
    }


    @Override
    public int writeDevice(byte[] data, int Flag) {
        try {

            OutputStream mOS = mDevSocket.getOutputStream();

            final int nBuff = 4096;
            // Flag is the byte count to send, written in 4096-byte pieces: for Flag 10000 that is
            // two full writes at offsets 0 and 4096, then 1808 bytes from offset 8192. A Flag
            // beyond data.length makes write throw, which returns -1.
            if (Flag <= nBuff) {
                mOS.write(data, 0, Flag);
            } else {
                int fullChunks = Flag / nBuff;
                int remainder = Flag % nBuff;
                for (int i = 0; i < fullChunks; i++) {
                    mOS.write(data, i * nBuff, nBuff);
                }
                mOS.write(data, fullChunks * nBuff, remainder);
            }
        } catch (Exception e) {
        	// The byte count becomes -1, and a disconnect is reported only if IsConnect finds the
        	// link gone.
        	Flag=-1;
            e.printStackTrace();
            if(!IsConnect())
            {
            	if(mPrinterStatusListener!=null)
            	{
            		mPrinterStatusListener.disconnect(PrinterType.printToBlueTooth, 0);
            	}
            }
        }

        return Flag;
    }

    /**
     * 读取数据
     */
    @Override
    public byte[] readDevice() {
        byte[] buffer = null;
        try {

            InputStream mInputStream = mDevSocket.getInputStream();
            int i = 0;
            int available = 0;
            // Polls available() every 250 ms until bytes appear or maxTimeout polls pass. Only the
            // bytes available at that moment are read, so a reply still arriving can be split over
            // several calls, and null means nothing arrived.
            for (; (available = mInputStream.available()) == 0 && i < maxTimeout; i++) {
                Thread.sleep(250);
            }
            if (available > 0) {
                buffer = new byte[available];
                mInputStream.read(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!IsConnect())
            {
            	if(mPrinterStatusListener!=null)
            	{
            		mPrinterStatusListener.disconnect(PrinterType.printToBlueTooth, 0);
            	}
            }
        }
        return buffer;
    }

    public byte getStatus() {
    	// No status is read over Bluetooth; this always returns -1.
    	return -1;
    }
}
