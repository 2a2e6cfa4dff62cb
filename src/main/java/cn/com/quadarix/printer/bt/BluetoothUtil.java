/*
 * Finds and connects Bluetooth printers through one shared instance. Discovery lists bonded
 * devices first, then adds unbonded ones reported by the registered receiver. Each newly listed
 * device is reported through PrinterListener.findPrinter with code 0, and the end of discovery
 * with -1. openDevice starts pairing an unbonded device through reflective calls, or passes a
 * bonded one through bondedHandler to connectDevice; a later BOND_BONDED broadcast also leads to
 * connectDevice, which opens an RFCOMM socket on a pooled thread and reports through openPrinter
 * and BluetoothDevListener.openDevice. Callers get the instance with getInstace, set the
 * listeners, call findDevice, then open an entry from getDevices or getDevice.
 */
package cn.com.quadarix.printer.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.DeviceType;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.ThreadPoolUtil;
import cn.com.quadarix.printer.Utils;
import cn.com.quadarix.printer.verify.SVerify;
import cn.com.quadarix.printer.verify.SVerifyFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class BluetoothUtil {

	private Context mContext;
	private static BluetoothUtil gSelf;
	private static String TAG = "BluetoothUtil";

	protected BluetoothReceiver mReceiver = null;
	/**
	 * Shared by discovery, the receiver and getDevices, and cleared on every findDevice.
	 */
	protected List<DeviceInfo> mDeviceList = new ArrayList<DeviceInfo>();
	protected Thread mOpenDeviceThread;
	protected BluetoothDevListener mBluetoothDevListener;
	protected PrinterListener mPrinterListener;
	protected SVerify mSVerify;

	/**
	 * Built with the no-argument constructor, this handler runs on the Looper of the thread that
	 * created the instance, so connectDevice is called from there.
	 */
	private Handler bondedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BluetoothDevice pairDevice = (BluetoothDevice) msg.obj;
			connectDevice(pairDevice);
		}
	};

	public static final int gBluetoothPrintID = 0x600;

	protected static String gCONTENT_UUID = "";
	public static UUID gUUID = UUID.fromString(BluetoothUtil.gCONTENT_UUID);

	protected final static boolean verifyFlag = false;

	/**
	 * The application context is kept when one exists, so the long-lived instance holds no
	 * Activity. The receiver listens for found, bond-state, and discovery start and end events for
	 * as long as the instance lives.
	 */
	private BluetoothUtil(Context context) {
		if (context.getApplicationContext() == null) {
			mContext = context;
		} else {
			mContext = context.getApplicationContext();
		}

		mReceiver = new BluetoothReceiver();

		IntentFilter filter = new IntentFilter(
				BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		mContext.registerReceiver(mReceiver, filter);
		
		mSVerify = SVerifyFactory.producerVerify(context,DeviceType.Bluetooth);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * The first call creates the instance. Later calls return that instance and ignore their
	 * context argument.
	 */
	public static BluetoothUtil getInstace(Context context) {
		if (gSelf == null) {
			gSelf = new BluetoothUtil(context);
		}
		return gSelf;
	}

	/**
	 * Returns true if the adapter is already on. Otherwise it returns enable()'s result, which
	 * says whether switching on began, not that it finished.
	 */
	public boolean openBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		if (!adapter.isEnabled()) {
			return adapter.enable();
		}
		return true;
	}

	public void setPrinterListener(PrinterListener listener) {
		mPrinterListener = listener;
	}

	public void setBluetoothDevListener(BluetoothDevListener listener) {
		mBluetoothDevListener = listener;
	}

	/**
	 * Rebuilds the device list. The list is cleared, then each bonded device goes through
	 * addDevice, named by its address when its name is null. Any running scan is cancelled before
	 * a new one starts. The result is startDiscovery's, and found devices arrive later through the
	 * receiver.
	 */
	protected boolean innerFindDevice() {
		Log.d("StartWirelessPrint", "innerFindDevice");
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairDevices = bluetoothAdapter.getBondedDevices();

		mDeviceList.clear();
		Log.d("StartWirelessPrint", "find device size is " + mDeviceList.size());
		if (pairDevices.size() > 0) {
			for(BluetoothDevice device : pairDevices)
			{
				DeviceInfo info = new DeviceInfo();
				if(device.getName() != null)
				{
					info.setDeviceName(device.getName());
				}
				else
				{
					info.setDeviceName(device.getAddress());
				}
				info.setDeviceObject(device);


				addDevice(info);
			}
		}

		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		Log.d(TAG, "bluetoothAdapter.startDiscovery");
		return bluetoothAdapter.startDiscovery();
	}

	public boolean findDevice() {
		return innerFindDevice();
	}

	/**
	 * Returns true when no scan is running, and otherwise the result of cancelDiscovery.
	 */
	public boolean stopfindDevice() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter.isDiscovering()) {
			return bluetoothAdapter.cancelDiscovery();
		}

		return true;
	}

	/**
	 * Duplicates are dropped using DeviceInfo's equals. When Utils.isDebugModel reports false,
	 * only devices whose major class is 0x600, the same value as gBluetoothPrintID, are kept. Each
	 * kept device is appended and reported at once with code 0.
	 */
	public void addDevice(DeviceInfo info) {
		if (!mDeviceList.contains(info)) {
			boolean isDegbug = Utils.isDebugModel(mContext);
			if(!isDegbug)
			{
				Log.d("StartDebug", "this is Release Mode");
				BluetoothDevice device = (BluetoothDevice) (info.getDeviceObject());
				BluetoothClass classes = device.getBluetoothClass();
				int deviceclass = classes.getMajorDeviceClass();
				if(deviceclass != 0x600)
				{
					return;
				}
			}
			mDeviceList.add(info);
			if (mPrinterListener != null) {
				mPrinterListener.findPrinter(PrinterType.printToBlueTooth, 0,
						info);
			}
		}
	}

	/**
	 * Stops discovery, then works on a new daemon thread so the caller is not blocked. An unbonded
	 * device gets its PIN set and pairing started, and the connection follows from the BOND_BONDED
	 * broadcast. A bonded device goes to bondedHandler. A device that is still bonding gets no
	 * action. Exceptions while pairing are reported as openPrinter -1.
	 */
	public void openDevice(final DeviceInfo deviceinfo, final String bluetoothPin) {

		if (mOpenDeviceThread != null) {
			if (mOpenDeviceThread.isAlive()) {
				Toast.makeText(mContext, "蓝牙正在连接，请稍后", Toast.LENGTH_SHORT)
						.show();
			} else {
				mOpenDeviceThread = null;
			}
			mOpenDeviceThread = null;
		}
		stopfindDevice();
		mOpenDeviceThread = new Thread(new Runnable() {
			@Override
			public void run() {
				BluetoothDevice device = (BluetoothDevice) deviceinfo
						.getDeviceObject();
				int status = device.getBondState();
				if (status == BluetoothDevice.BOND_NONE) {
					try {
						// autoBond catches its own errors and always returns true, so a failed PIN
						// step does not stop pairing.
						autoBond(device.getClass(), device, bluetoothPin);
						// If the reflective createBond returns false, createBond is invoked once
						// more, looked up on BluetoothDevice.class.
						if (createBond(device.getClass(), device) == false) {
							// 利用新的方式创建配对
							Method m = BluetoothDevice.class
									.getMethod("createBond");
							m.invoke(device);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.d("StartDebug", "配对设备出错");
						if (mPrinterListener != null) {
							mPrinterListener.openPrinter(PrinterType.printToBlueTooth,-1);
						}
					}

				} else if (status == BluetoothDevice.BOND_BONDED) {
					// The device is sent through the handler, so connectDevice runs on the
					// handler's Looper thread rather than on this one.
					Message msg = new Message();
					msg.obj = device;
					bondedHandler.sendMessage(msg);
				}
			}
		});
		mOpenDeviceThread.setDaemon(true);
		mOpenDeviceThread.start();
	}

	/**
	 * socket.connect() blocks, so the work runs on the shared pool and the socket uses the UUID in
	 * gUUID. On success, BluetoothDevListener gets the new BluetoothDev before PrinterListener
	 * gets 0. On any exception, PrinterListener gets -1 and BluetoothDevListener gets null.
	 */
	private void connectDevice(final BluetoothDevice device) {
		ThreadPoolUtil.getInstance().pushRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					BluetoothDev dev = new BluetoothDev(
							mContext);
					BluetoothSocket socket = device
							.createRfcommSocketToServiceRecord(gUUID);
					socket.connect();
					dev.mBluetoothDevice = device;
					dev.mDevSocket = socket;
					if (mBluetoothDevListener != null) {
						mBluetoothDevListener.openDevice(dev);
					}
					if (mPrinterListener != null) {
						mPrinterListener.openPrinter(PrinterType.printToBlueTooth,0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("StartDebug", "连接设备出错");
					if (mPrinterListener != null) {
						mPrinterListener.openPrinter(PrinterType.printToBlueTooth,-1);
					}

					if (mBluetoothDevListener != null) {
						mBluetoothDevListener.openDevice(null);
					}

				}
			}
		});
	}

	/**
	 * Returns the live list, not a copy: findDevice clears it and discovery keeps adding to it.
	 */
	public List<DeviceInfo> getDevices() {
		return mDeviceList;
	}

	/**
	 * A position outside the list gives null instead of throwing.
	 */
	public DeviceInfo getDevice(int position) {
		if (position >= 0 && position < mDeviceList.size()) {
			return mDeviceList.get(position);
		}

		return null;
	}

	public boolean closeBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter.isEnabled()) {
			return adapter.disable();
		}
		return true;
	}

	/**
	 * Looks up and calls setPin by reflection with the PIN's bytes in the platform default
	 * charset. Every exception, including one from a null PIN, is caught and printed, and true is
	 * returned in all cases.
	 */
	static public boolean autoBond(Class btClass, BluetoothDevice device,
			String strPin) throws Exception {

		try {
			Method autoBondMethod = btClass.getMethod("setPin", new Class[] { byte[].class });
			Boolean result = (Boolean) autoBondMethod.invoke(device, new Object[] { strPin.getBytes() });
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	// 与设备配对
	static public boolean createBond(Class btClass, BluetoothDevice btDevice)
			throws Exception {
		// Lookup and invocation failures propagate to the caller, and openDevice catches them.
		Method createBondMethod = btClass.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	static public boolean removeBond(Class btClass, BluetoothDevice btDevice)
			throws Exception {
		Method removeBondMethod = btClass.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	// 取消用户输入
	static public boolean cancelPairingUserInput(Class btClass,
			BluetoothDevice device) throws Exception {
		Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	static public boolean cancelBondProcess(Class btClass,
			BluetoothDevice device) throws Exception {
		Method createBondMethod = btClass.getMethod("cancelBondProcess");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	/**
	 * Logs the names of every public method, with its index, and of every public field of the
	 * given class. Any exception is printed and ignored.
	 */
	public static void printAllInform(Class clsShow) {
		try {
			// 取得所有方法
			Method[] hideMethod = clsShow.getMethods();
			int i = 0;
			for (; i < hideMethod.length; i++) {
				Log.e("method name", hideMethod[i].getName() + ";and the i is:"
						+ i);
			}
			// 取得所有常量
			Field[] allFields = clsShow.getFields();
			for (i = 0; i < allFields.length; i++) {
				Log.e("Field name", allFields[i].getName());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class BluetoothReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v(TAG, "onReceive");
			String action = intent.getAction();	
		
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {				
				
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = (BluetoothDevice) intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				// Bonded devices are skipped here because innerFindDevice already listed them from
				// the bonded set.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {

					DeviceInfo info = new DeviceInfo();
					if (device.getName() == null) {
						info.setDeviceName(device.getAddress());
					} else {
						info.setDeviceName(device.getName());
					}
					info.setDeviceObject(device);

					addDevice(info);
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				BluetoothDevice device = (BluetoothDevice) intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				// BOND_NONE reports failure with -1. BOND_BONDED starts the connection that
				// completes openDevice's pairing path.
				switch (device.getBondState()) {
				case BluetoothDevice.BOND_NONE:
					Log.d(TAG, "蓝牙设备取消配对");
					if (mPrinterListener != null) {
						mPrinterListener.openPrinter(PrinterType.printToBlueTooth,-1);
					}
					break;
				case BluetoothDevice.BOND_BONDING:
					Log.d(TAG, "蓝牙设备正在配对");
					break;
				case BluetoothDevice.BOND_BONDED:
					Log.d(TAG, "蓝牙设备完成配对");
					connectDevice(device);
					break;
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				Log.v(TAG, "start discovery");
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				Log.d(TAG, "disconvery end");
				// The end of discovery is reported with code -1 and a null device.
				if (mPrinterListener != null) {
					mPrinterListener.findPrinter(PrinterType.printToBlueTooth,-1,
							null);
				}
			}
		}
	}
}
