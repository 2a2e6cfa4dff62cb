/*
 * Wi-Fi implementation of the Printer base class, kept as a process-wide singleton. Discovery,
 * device listing and DeviceInfo-based opening are passed to the WifiPrinterUtil singleton. The
 * open connection lives in mWifiDev, and the I/O and status methods forward to it. Each openDevice
 * first closes and drops any current WifiDev, then gets a new one on a ThreadPoolUtil thread or
 * through a WifiDevListener callback, so mWifiDev may still be null just after the call returns.
 * Open results reach PrinterListener.openPrinter as 0 for success and -1 for failure.
 */
package cn.com.quadarix.printer.wifi;

import android.content.Context;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.ThreadPoolUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

public class WifiPrinter extends Printer {
	/**
	 * Shared instance, created on the first getInstance call; later calls ignore their context
	 * argument.
	 */
	protected static WifiPrinter mwifiPrinter = null;
	protected Context mContext = null;
	protected PrinterListener mPrinterListener = null;
	protected WifiDev mWifiDev = null;
	protected PrinterStatusListener mPrinterStatusListener = null;

	/**
	 * Stores the application context when one is available, otherwise the context passed in.
	 */
	protected WifiPrinter(Context context) {
		if (context.getApplicationContext() == null) {
			this.mContext = context;
		} else {
			this.mContext = context.getApplicationContext();
		}
	}

	public static WifiPrinter getInstance(Context context) {
		if (mwifiPrinter == null) {
			mwifiPrinter = new WifiPrinter(context);
		}
		return mwifiPrinter;
	}

	@Override
	public void setPrinterListener(PrinterListener listener) {
		this.mPrinterListener = listener;
		WifiPrinterUtil.getInstance(mContext).setPrinterListener(listener);
	}

	@Override
	public void setPrinterStatusListener(PrinterStatusListener listener) {
		// Also kept here so openDevice(String, int) can hand it to the WifiDev it builds.
		this.mPrinterStatusListener = listener;
		WifiPrinterUtil.getInstance(mContext).setPrinterStatusListener(listener);
	}

	@Override
	public boolean initDevice() {
		// Calling getInstance only makes sure the WifiPrinterUtil singleton exists; the result is
		// always true.
		WifiPrinterUtil.getInstance(mContext);
		return true;
	}

	@Override
	public boolean findDevice() {
		WifiPrinterUtil.getInstance(mContext).findDevice();
		return true;
	}

	@Override
	public boolean stopfindDevice() {
		WifiPrinterUtil.getInstance(mContext).stopfindDevice();
		return true;
	}

	@Override
	public List<DeviceInfo> getDevices() {
		return WifiPrinterUtil.getInstance(mContext).getDevices();
	}

	@Override
	public void addDevice(DeviceInfo device) {
		WifiPrinterUtil.getInstance(mContext).addDevice(device);
	}

	@Override
	public DeviceInfo getDevice(int index) {
		return WifiPrinterUtil.getInstance(mContext).getDevice(index);
	}

	public void openDevice(final String ip, final int port) {
		// The old connection is closed on the caller's thread before the new one is opened on a
		// pool thread.
		if (mWifiDev != null) {
			mWifiDev.closeDevice();
			mWifiDev = null;
		}
		ThreadPoolUtil.getInstance().pushRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					// mWifiDev is assigned before the socket connects. While connecting, or after
					// a failed connect, it holds a WifiDev with no socket, and IsConnect reports
					// false.
					mWifiDev = new WifiDev();
					Socket socket = new Socket(ip, port);
					mWifiDev.setDevSocket(socket);
					mWifiDev.setPrinterStatusListener(mPrinterStatusListener);
					mWifiDev.setIpPort(port);
					// The module records the IP so that tryOpenExistSocket can later reconnect to
					// it on the port set just above; its other fields are left blank or zero.
					Module module = new Module();
					module.setIp(ip);
					module.setId(0);
					module.setMac("");
					module.setModuleID("");
					mWifiDev.setDevModule(module);
					if (mPrinterListener != null) {
						mPrinterListener.openPrinter(PrinterType.printToWifi, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (mPrinterListener != null) {
						mPrinterListener.openPrinter(PrinterType.printToWifi, -1);
					}
				}
			}
		});
	}

	public void openDevice(DeviceInfo device, int port) {
		if (mWifiDev != null) {
			mWifiDev.closeDevice();
			mWifiDev = null;
		}
		WifiPrinterUtil.getInstance(mContext).openDevice(device, port, new WifiDevListener() {
			@Override
			public void openDevice(WifiDev device) {
				// The connection becomes current only when WifiPrinterUtil calls back; until then
				// mWifiDev stays null.
				mWifiDev = device;
			}
		});
	}

	@Override
	public void openDevice(DeviceInfo device) {
		if (mWifiDev != null) {
			mWifiDev.closeDevice();
			mWifiDev = null;
		}
		WifiPrinterUtil.getInstance(mContext).openDevice(device, new WifiDevListener() {
			@Override
			public void openDevice(WifiDev device) {
				mWifiDev = device;
			}
		});
	}

	@Deprecated
	public boolean openExistConnect() {
		this.tryOpenExistConnect();
		return true;
	}

	public void tryOpenExistConnect() {
		if (mWifiDev != null) {
			// Reconnecting runs on its own thread because WifiDev.tryOpenExistSocket runs a ping
			// and may open a socket, and both block.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Checked again because mWifiDev can be replaced or cleared between starting
					// the thread and its run.
					if (mWifiDev != null) {
						if (mWifiDev.tryOpenExistSocket()) {
							if (mPrinterListener != null) {
								mPrinterListener.openPrinter(PrinterType.printToWifi, 0);
							}
						} else {
							if (mPrinterListener != null) {
								mPrinterListener.openPrinter(PrinterType.printToWifi, -1);
							}
						}
					}
				}
			}).start();
		} else {
			// With no WifiDev, the failure is reported at once on the caller's thread.
			if (mPrinterListener != null) {
				mPrinterListener.openPrinter(PrinterType.printToWifi, -1);
			}
		}
	}

	@Override
	public boolean dinitDevice() {
		return true;
	}

	@Override
	public int writeDevice(byte[] buf, int numBytes) {
		// Returns -1 when there is no WifiDev. A WifiDev with no socket returns 0, and a
		// successful write returns numBytes.
		int state = -1;
		if (mWifiDev != null) {
			state = mWifiDev.writeDevice(buf, numBytes);
		}
		return state;
	}

	@Override
	public byte[] readDevice() {
		byte[] buf = null;
		if (mWifiDev != null) {
			buf = mWifiDev.readDevice();
		}
		return buf;
	}

	@Override
	public byte getStatus() {
		// Returns 0xFF cast to byte in every case, so callers see -1.
		return (byte) 0xFF;
	}

	protected boolean IsConnect(String ip) {
		WifiDev dev = new WifiDev();
		return dev.IsConnect(ip);
	}

	@Override
	public boolean IsConnect() {
		boolean isConnect = false;
		if (mWifiDev != null) {
			isConnect = mWifiDev.IsConnect();
		}
		return isConnect;
	}

	public String getWifiPrintIP() {
		String ip = null;
		if (mWifiDev != null) {
			ip = mWifiDev.getWifiPrintIP();
		} else {
			ip = "0.0.0.0";
		}
		return ip;
	}

	public int isStartPrinter() {
		// Without a WifiDev the result is 5, the same code WifiDev returns for an interrupted
		// wait.
		int result = 5;
		if (mWifiDev != null) {
			result = mWifiDev.isStartPrinter();
		}
		return result;
	}

	@Override
	public boolean closeDevice() {
		// With no WifiDev there is nothing to close, so the call reports success.
		if (mWifiDev != null) {
			return mWifiDev.closeDevice();
		} else {
			return true;
		}
	}
}
