/*
 * Holds one TCP socket to a network printer, on port 9100 unless set otherwise, together with the
 * Module that records its address, and moves raw bytes over that socket. IsConnect() is the
 * liveness check the other methods rely on: it pings the socket's address and then sends an urgent
 * byte, and if that check fails it drops both the socket and the module. writeDevice and
 * readDevice tell the PrinterStatusListener about a lost link only after that check also fails.
 * tryOpenExistSocket builds a new socket from the module's IP and mIpPort, and closeDevice closes
 * the current socket.
 */
package cn.com.quadarix.printer.wifi;

import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

class WifiDev {
	private Socket mDevSocket = null;
	private Module mDevModule = null;
	private PrinterStatusListener mPrinterStatusListener = null;
	/**
	 * Port that tryOpenExistSocket reconnects on; WifiPrinter.openDevice(String, int) sets it to
	 * the port of its first connection.
	 */
	private int mIpPort = 9100;
	/**
	 * Number of 250 ms polls readDevice makes before it gives up, so 16 gives a wait of about 4
	 * seconds.
	 */
	private int maxTimeout = 16;

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Closing goes through IsConnect, so the socket is closed here only if the ping check
		// still passes.
		this.closeDevice();
	}

	public void setPrinterStatusListener(PrinterStatusListener listener) {
		this.mPrinterStatusListener = listener;
	}

	public void setIpPort(int port) {
		this.mIpPort = port;
	}

	public void setDevSocket(Socket socket) {
		this.mDevSocket = socket;
	}

	public void setDevModule(Module module) {
		this.mDevModule = module;
	}

	/**
	 * Checks the socket's own remote address. A failed check clears both the socket and the
	 * module, so later calls see no device and tryOpenExistSocket has no module to reconnect from.
	 * With no socket it returns false and leaves the module unchanged.
	 */
	public boolean IsConnect() {
		if (mDevSocket != null) {
			String ip = mDevSocket.getInetAddress().getHostAddress();
			if (IsConnect(ip)) {
				return true;
			} else {
				mDevSocket = null;
				mDevModule = null;
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns false whenever no socket is set, whatever ip is passed. A socket not reporting connected
	 * counts as disconnected. Otherwise one ping with a 1 second wait must succeed, and then an urgent
	 * byte is sent; an IOException from either counts as disconnected.
	 */
	protected boolean IsConnect(String ip) {
		boolean isConnect = false;
		Process p = null;
		try {
            if(mDevSocket != null){
                if(mDevSocket != null && !mDevSocket.isConnected()){
                    return false;
                }
                p = Runtime.getRuntime().exec("ping -c 1 -i 0.2 -W 1 " + ip);
                int status = p.waitFor();
                if (status == 0) {
                    if(mDevSocket == null) {
                        isConnect = false;
                    }else {
                        // Ping only shows that the host answers; writing the urgent byte tests
                        // this socket, and an IOException from it lands in the catch below as
                        // disconnected.
                        mDevSocket.sendUrgentData(0xFF);
                        isConnect = true;
                    }
                }
            }
		} catch (IOException e) {
			isConnect = false;
		} catch (InterruptedException e) {
			isConnect = false;
		} finally {
			if (p != null) {
				// Running this in finally also covers an interrupted wait, so the ping process is
				// destroyed on every path.
				p.destroy();
			}
		}
		return isConnect;
	}

	public String getWifiPrintIP() {
		if (mDevSocket != null) {
			return mDevSocket.getInetAddress().getHostAddress();
		} else {
			// WifiPrinter.getWifiPrintIP returns the same string when it has no device.
			return "0.0.0.0";
		}
	}

	/**
	 * Returns true at once when the current socket passes IsConnect. Otherwise it opens a new
	 * socket to the module's IP on mIpPort. That reopen can only happen when no socket was set,
	 * because a failed check on an existing socket has already cleared the module.
	 */
	public boolean tryOpenExistSocket() {
		boolean isdone = true;
		if (!IsConnect()) {
			if (mDevModule != null) {
				try {
					mDevSocket = new Socket(mDevModule.getIp(), mIpPort);
				} catch (IOException e) {
					isdone = false;
					e.printStackTrace();
				}
			} else {
				isdone = false;
			}
		} else {
			isdone = true;
		}
		return isdone;
	}

	public int writeDevice(byte[] buf, int numBytes) {
		int state = 0;
		if (mDevSocket != null) {
			try {
				OutputStream outputStream = mDevSocket.getOutputStream();
				// Larger buffers go out in 4096-byte pieces. For numBytes 10000, count is 2 and
				// little is 1808, so writes start at offsets 0, 4096 and 8192. A length that is an
				// exact multiple of 4096 ends with a zero-length write.
				if (numBytes <= 4096) {
					outputStream.write(buf, 0, numBytes);
				} else {
					int count = numBytes / 4096;
					int little = numBytes % 4096;
					for (int c = 0; c < count; c++) {
						outputStream.write(buf, c * 4096, 4096);
					}
					outputStream.write(buf, count * 4096, little);
				}
				// Success returns the requested length; 0 means there was no socket and -1 means
				// an IOException.
				return numBytes;
			} catch (IOException e) {
				e.printStackTrace();
				state = -1;
				// The listener hears of a disconnect only when this follow-up check also fails,
				// and that failed check also clears the socket and module.
				if (!IsConnect()) {
					if (mPrinterStatusListener != null) {
						mPrinterStatusListener.disconnect(PrinterType.printToWifi, 0);
					}
				}
			}
		}
		return state;
	}

	public byte[] readDevice() {
		if (mDevSocket != null) {
			try {
				InputStream is = mDevSocket.getInputStream();
				int bytenum = -1;
				int count = 0;
				// The code polls available() instead of blocking in read, so the call waits at
				// most maxTimeout times 250 ms for a silent printer.
				while ((bytenum = is.available()) == 0 && count < maxTimeout) {
					count++;
					Thread.sleep(250);
				}
				if (bytenum > 0) {
					// Only the bytes buffered at that moment are read. The method returns null
					// when none arrived, when there is no socket, or after a caught exception.
					byte[] getArray = new byte[bytenum];
					is.read(getArray);
					return getArray;
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (!IsConnect()) {
					if (mPrinterStatusListener != null) {
						mPrinterStatusListener.disconnect(PrinterType.printToWifi, 0);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Result codes: 1 not connected, 0 reply equal to "33333", 2 any other reply, 3 read timeout,
	 * 4 other IOException, 5 interrupted.
	 */
	public int isStartPrinter() {
		if (IsConnect()) {
			try {
				// status query command; the printer answers "33333" when ready
				byte[] request = new byte[] { 0x1B, 0x7C, 0x00, 0x04, 0x00, 0x55, (byte) 0xAA, 0x2A, 0x04 };
				writeDevice(request, request.length);
				InputStream is = mDevSocket.getInputStream();
				byte[] center_buf = new byte[1024];
				// The 5000 ms read timeout turns a silent printer into SocketTimeoutException,
				// which gives code 3; after a reply the timeout is set back to 0, meaning no
				// timeout.
				mDevSocket.setSoTimeout(5000);
				Thread.sleep(50);
				int read_len = is.read(center_buf);
				// Math.max guards against the -1 that read returns at end of stream; that gives an
				// empty string and code 2.
				String rep_string = new String(center_buf, 0, Math.max(read_len, 0));
				mDevSocket.setSoTimeout(0);
				if (rep_string.equals("33333")) {
					return 0;
				} else {
					return 2;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return 5;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				return 3;
			} catch (IOException e) {
				e.printStackTrace();
				return 4;
			}
		} else {
			return 1;
		}
	}

	public boolean closeDevice() {
		try {
			if (IsConnect()) {
				mDevSocket.close();
				mDevSocket = null;
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
