/*
 * Finds printers on the local network by UDP broadcast and opens a socket connection to a chosen
 * one. findDevice sends a scan command, and each batch of replies arrives in the broadcast's
 * onReceived. There the replies are decoded and deduplicated into modules, written to the
 * "module_list" preferences, read back, and turned into DeviceInfo entries that replace the device
 * list and are reported to the printer listener one by one. openDevice then tries a list of ports
 * on a background thread and hands the first connected socket, wrapped in a WifiDev, to the
 * WifiDevListener. A single shared instance holds the device list, the listeners and the chosen
 * port.
 */
package cn.com.quadarix.printer.wifi;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import java.net.DatagramPacket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

class WifiPrinterUtil {

	private static WifiPrinterUtil gWifiPrinter = null;
	private Context mContext;
	private UdpBroadcast mUdpBroadcast;
	private List<DeviceInfo> mWifiDevice = new ArrayList<DeviceInfo>();
	private WifiDev mWifiDev;

	private WifiDevListener mWifiDevListener;
	private PrinterListener mPrinterListener;

	/**
	 * Fallback ports, tried in this order after mIpPort.
	 */
	private int[] mIpPorts = {8889, 8899, 9100};
	/**
	 * Port tried first; the three-argument openDevice sets it, and it stays in effect for later
	 * calls.
	 */
	private int mIpPort = 9100;

	private Thread mOpenDeviceThread;

	private PrinterStatusListener mPrinterStatusListener;

	private WifiPrinterUtil(Context context) {
		// Prefers the application context so the long-lived instance does not keep the caller's
		// context; falls back to the given context when there is none.
		if (context.getApplicationContext() == null) {
			mContext = context;
		} else {
			mContext = context.getApplicationContext();
		}

		mUdpBroadcast = new UdpBroadcast() {

			@Override
			public void onReceived(List<DatagramPacket> packets) {
				List<Module> modules = decodePackets(packets);
				// Modules are saved and then reloaded, so the list is built from the stored copy,
				// which keeps the ids assigned in decodePackets.
				saveDevices(modules);
				List<Module> devices = loadDevices();

				//SharedPreference存储，去掉临时对象ID
				mWifiDevice.clear();

				// The list was cleared just above and is refilled in reply order, with the IP as
				// display name; each addDevice call also fires findPrinter.
				DeviceInfo devInfo;
				for (Module module : devices) {
					devInfo = new DeviceInfo();
					devInfo.setDeviceName(module.getIp());
					devInfo.setDeviceObject(module);
					addDevice(devInfo);
				}
			}
		};
	}

	/**
	 * Creates the instance on the first call only; the context passed on later calls is ignored.
	 */
	public static WifiPrinterUtil getInstance(Context context) {
		if (gWifiPrinter == null) {
			gWifiPrinter = new WifiPrinterUtil(context);
		}
		return gWifiPrinter;
	}

	public void setPrinterListener(PrinterListener printerListener) {
		mPrinterListener = printerListener;
	}
	public void setPrinterStatusListener(PrinterStatusListener printerStatusListener){
		mPrinterStatusListener=printerStatusListener;
	}

	//获得保存在SharedPreferences中的多个Wifi打印机
	private List<Module> loadDevices() {
		List<Module> devices = new ArrayList<Module>();

		Module module;

		SharedPreferences sp = mContext.getSharedPreferences("module_list", Context.MODE_PRIVATE);
		// The count bounds the read, so entries beyond it that are left from an earlier, larger
		// save are never read; missing keys give id -1 and null strings.
		int len = sp.getInt("module_count", 0);
		for (int i = 0; i < len; ++i) {
			module = new Module();
			module.setId(sp.getInt("id_" + i, -1));
			module.setIp(sp.getString("ip_" + i, null));
			module.setMac(sp.getString("mac_" + i, null));
			module.setModuleID(sp.getString("moduleid_" + i, null));

			devices.add(module);
		}

		return devices;
	}

	//1。以广播方式搜索打印设备
	public boolean findDevice() {
		mUdpBroadcast.open();
		// The same scan command is what decodePackets filters out, in case this device hears its
		// own broadcast.
		mUdpBroadcast.send(Utils.getCMDScanModules(mContext));
		return true;
	}

	//2。发现设备以后关闭广播接收器
	public boolean stopfindDevice() {
		mUdpBroadcast.close();
		return true;
	}

	//3.发现一台设备调用一次addDevice()将设备信息添加到mWifiDevice中
	public List<DeviceInfo> getDevices() {
		// Returns the live list, which onReceived clears and refills.
		return mWifiDevice;
	}

	public void addDevice(DeviceInfo DevInfo) {
		mWifiDevice.add(DevInfo);
		if (mPrinterListener != null) {
			mPrinterListener.findPrinter(PrinterType.printToWifi, 0, DevInfo);
		}
	}

	public DeviceInfo getDevice(int index) {
		// An out-of-range index yields null rather than an exception.
		if (index < 0 || index >= mWifiDevice.size()) return null;
		return mWifiDevice.get(index);
	}

	//4.调用openDevice()方法连接指定的打印设备
	public void openDevice(final DeviceInfo deviceInfo, int ipPort, final WifiDevListener wifiDevListener) {
		mIpPort = ipPort;
		openDevice(deviceInfo, wifiDevListener);
	}

	public void openDevice(final DeviceInfo deviceInfo, final WifiDevListener wifiDevListener) {
		mWifiDevListener = wifiDevListener;

		// While a connect attempt is still running, this call returns without starting another,
		// although the listener set above already replaces the one the running attempt will call.
		if (mOpenDeviceThread != null) {
			if (mOpenDeviceThread.getState() != Thread.State.TERMINATED) {
				return;
			} else {
				mOpenDeviceThread = null;
			}
		}

		if (null != mWifiDev) {
			mWifiDev.closeDevice();
			mWifiDev = null;
		}

		mOpenDeviceThread = new Thread(new Runnable() {

			@Override
			public void run() {
				List<Integer> x = new ArrayList<Integer>();

				// mIpPort goes first, then the fixed ports; with mIpPort 9100 the order is 9100,
				// 8889, 8899, 9100, so 9100 is tried twice.
				x.add(mIpPort);
				for (int p : mIpPorts) {
					x.add(p);
				}
				InnerOpenDevice(deviceInfo, x);
			}
		});
		// A daemon thread does not keep the process alive.
		mOpenDeviceThread.setDaemon(true);
		mOpenDeviceThread.start();
	}

	private void InnerOpenDevice(DeviceInfo deviceInfo, List<Integer> ports) {
		try {
			Module module = (Module) deviceInfo.getDeviceObject();

			String ip = module.getIp();
			// The loop returns once the first port connects, so each call only uses ports.get(0);
			// moving on to further ports is done by the recursion in the catch.
			for (int p : ports) {
				Socket so = new Socket(ip, p);
				WifiDev wifiDev = new WifiDev();

				wifiDev.setIpPort(p);
				wifiDev.setPrinterStatusListener(mPrinterStatusListener);
				wifiDev.setDevModule(module);
				wifiDev.setDevSocket(so);

				if (mPrinterListener != null) mPrinterListener.openPrinter(PrinterType.printToWifi, 0);
				if (mWifiDevListener != null) mWifiDevListener.openDevice(wifiDev);

				return;
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Any exception in the try, including a failed cast or one thrown by a listener, drops
			// the head port and retries with the rest; only when the last port fails is
			// openPrinter reported with -1. For 9100, 8889, 8899, 9100, a printer listening on
			// 8899 is reached on the third call.
			if (ports.size() > 1) {
				ports.remove(0);
				InnerOpenDevice(deviceInfo, ports);
			} else {
				if (mPrinterListener != null) mPrinterListener.openPrinter(PrinterType.printToWifi, -1);
			}
		}
	}

	private void saveDevices(List<Module> devices) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences("module_list", Context.MODE_PRIVATE).edit();

		int i = 0;
		// An empty list wipes the whole preference file, count included, so loadDevices then
		// returns nothing.
		if (devices.size() > 0) {
			for (Module module : devices) {
				editor.putInt("id_" + i, module.getId());
				editor.putString("ip_" + i, module.getIp());
				editor.putString("mac_" + i, module.getMac());
				editor.putString("moduleid_" + i, module.getModuleID());

				++i;
			}
			editor.putInt("module_count", devices.size());
			editor.commit();
		} else {
			editor.clear().commit();
		}
	}

	private List<Module> decodePackets(List<DatagramPacket> packets) {
		List<String> pkts = new ArrayList<String>();

		List<Module> modules = new ArrayList<Module>();
		int i = 1;
		for (DatagramPacket pkt : packets) {
			// Decodes with the platform default charset, using only the received length of the
			// buffer.
			String content = new String(pkt.getData(), 0, pkt.getLength());

			//过滤掉搜索时发送的广播消息（若存在）
			if (content.equals(Utils.getCMDScanModules(mContext))) continue;

			// Replies with identical text are decoded only once.
			boolean existed = false;
			for (String pp : pkts) {
				if (pp.equals(content)) {
					existed = true;
					break;
				}
			}

			if (!existed) {
				pkts.add(content);

				Module module = Utils.decodeBroadcast2Module(content);
				if (module != null) {
					// Ids count from 1 over decoded modules only: for the replies scan command, A,
					// A, B, the ids are A=1 and B=2.
					module.setId(i++);
					modules.add(module);
				}
			}
		}

		return modules;
	}

}
