/*
 * Discovers attached USB devices through Android's UsbManager and opens one for printing, as one
 * instance per process. findDevice rebuilds the device list and reports each entry to the
 * PrinterListener, and a receiver registered at construction reruns it on every attach or detach.
 * Opening a DeviceInfo proceeds at once when permission is held; otherwise it asks for permission,
 * and the receiver resumes the open when the grant broadcast arrives. The private open claims the
 * first usable interface, reports 0 or -1 to the PrinterListener, and on success passes the UsbDev
 * to the UsbDevListener that UsbPrinter sets.
 */
package cn.com.quadarix.printer.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterStatusListener;
import cn.com.quadarix.printer.PrinterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UsbPrinterUtil {
    private static final String TAG = "UsbPrinterUtil";
    private static UsbPrinterUtil mSelf;
    private Context mContext;
    private UsbManager mUsbManager;
    /**
     * Used both as the PendingIntent action and in the receiver's filter, so the grant broadcast
     * reaches mUsbReceiver only while the two match.
     */
    private static final String ACTION_USB_PERMISSION = "cn.com.quadarix.printer.USB_PERMISSION";
    private PendingIntent mPi;
    /**
     * Handed out as is by getDevices, so callers see every later clear and refill.
     */
    private List<DeviceInfo> mlistUsbDev = new ArrayList<DeviceInfo>();
    private PrinterListener mPrinterListener;
    private PrinterStatusListener mPrinterStatusListener;
    private UsbDevListener mUsbDevListener;

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Permission results arrive here after requestPermission: on a grant the private open
            // runs with the device carried in the broadcast, and on a refusal only a log line is
            // written.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent
                            .getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    { // user chose YES in the permission popup
                        Log.d("DEV", "得到访问权限\r\n");
                        openDevice(usbDevice);
                    } else
                    // user chose NO in the permission popup
                    {
                        Log.d("DEV", "申请权限被拒绝，无法发送树\r\n");
                    }
                }
            }

            // 检测到 DEVICE USB 连接
            else if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                // Attach and detach both rebuild the whole list, so listeners hear again about
                // every device still present.
                Log.d("StartIPrint", "检测到USB接入");
                findDevice();
            }
            // 检测到 DEVICE USB 拔出
            else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                Log.d("StartIPrint", "检测到USB拔出");
                findDevice();
            }
        }

    };

    private UsbPrinterUtil(Context context) {
        if (context.getApplicationContext() == null)
            mContext = context;
        else
            mContext = context.getApplicationContext();
        mUsbManager = (UsbManager) mContext
                .getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered once, because the constructor runs only for the single instance; finalize
        // unregisters it.
        mContext.registerReceiver(mUsbReceiver, filter);

    }

    public static UsbPrinterUtil getInstance(Context context) {
        if (mSelf == null) {
            mSelf = new UsbPrinterUtil(context);
        }
        return mSelf;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mContext.unregisterReceiver(mUsbReceiver);
    }

    public boolean findDevice() {
        DeviceInfo info;
        // The list is rebuilt from scratch on each call, and every attached USB device is listed,
        // not only printers.
        mlistUsbDev.clear();
        HashMap<String, UsbDevice> devlist = mUsbManager.getDeviceList();
        UsbDevice dev;
        Log.d("Dev", "寻找到" + devlist.size() + "个设备\r\n");
        if (devlist.size() > 0) {
            Set<Map.Entry<String, UsbDevice>> deviceSet = devlist.entrySet();
            for (Map.Entry<String, UsbDevice> device : deviceSet) {
                info = new DeviceInfo();
                dev = device.getValue();
                // Devices with vendor 7107 and product 3 get a fixed display name; all others keep
                // the system device name.
                if (dev.getVendorId() == 7107 && dev.getProductId() == 3) {
                    info.setDeviceName("实达打印设备");
                } else {
                    info.setDeviceName(device.getValue().getDeviceName());
                }
                info.setDeviceObject(device.getValue());
                addDevice(info);
            }
        }
        return true;
    }

    public void addDevice(DeviceInfo info) {
        // There is no duplicate check; each call appends and notifies the PrinterListener with
        // code 0x0.
        mlistUsbDev.add(info);
        if (mPrinterListener != null)
            mPrinterListener.findPrinter(PrinterType.printToUsb, 0x0, info);
    }

    public List<DeviceInfo> getDevices() {

        return mlistUsbDev;
    }

    public DeviceInfo getDevice(int index) {
        if (index < mlistUsbDev.size() && index >= 0)
            return mlistUsbDev.get(index);
        return null;
    }

    public void setPrinterListener(PrinterListener p) {
        mPrinterListener = p;
    }

    public void setPrinterStatusListener(PrinterStatusListener p) {
        mPrinterStatusListener = p;
    }

    public void setUsbDevListener(UsbDevListener l) {
        mUsbDevListener = l;
    }

    public boolean hasPermission(UsbDevice device) {
        return mUsbManager.hasPermission(device);
    }

    public void requestPermission(UsbDevice device, PendingIntent pi) {
        mUsbManager.requestPermission(device, pi);
    }

    public void openDevice(DeviceInfo info) {
        UsbDevice usbInfo = (UsbDevice) info.getDeviceObject();

        // When permission is already held, the open happens synchronously here.
        if (hasPermission(usbInfo)) {
            openDevice(usbInfo);
            return;
        }
        // The device is opened from the receiver once permission is granted
        mPi = PendingIntent
                .getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION),
                        0);
        // The request shows the system prompt, and its answer comes back as an
        // ACTION_USB_PERMISSION broadcast to mUsbReceiver.
        requestPermission(usbInfo, mPi);
        return;
    }

    /**
     * Within each interface the last IN and the last OUT endpoint are kept, and an interface with
     * no OUT endpoint is skipped before any connection is opened.
     */
    private void openDevice(UsbDevice usbinfo) {
        UsbDev dev = new UsbDev();
        int interfaceCount = usbinfo.getInterfaceCount();
        for (int i = 0; i < interfaceCount; i++) {
            UsbInterface inter = usbinfo.getInterface(i);
            if (inter == null)
                continue;
            for (int j = 0; j < inter.getEndpointCount(); j++) {
                UsbEndpoint ep = inter.getEndpoint(j);
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    dev.mUsbInputPoint = ep;
                    continue;
                }
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    dev.mUsbOutputpoint = ep;
                    continue;
                }
            }
            if (dev.mUsbOutputpoint == null) {
                continue;
            }
            // A fresh connection is opened for each candidate interface; claimInterface with force
            // set to true lets Android detach a kernel driver that holds it.
            UsbDeviceConnection connection = mUsbManager.openDevice(usbinfo);
            if (connection != null) {
                // 判断端口是否可用
                dev.mIsConnect = connection.claimInterface(inter, true);
                if (dev.mIsConnect) {
                    dev.setUsbDevice(usbinfo);
                    dev.setUsbDeviceConnection(connection);
                    dev.setUsbInterface(inter);
                    break;
                }
            }
        }
        // No interface could be claimed or none had an OUT endpoint, so -1 is reported and the
        // UsbDevListener is not called, which leaves UsbPrinter holding its previous device.
        if (!dev.mIsConnect) {

            if (mPrinterListener != null)
                mPrinterListener.openPrinter(PrinterType.printToUsb, -1);
            return;
        }
        if (mPrinterListener != null)
            mPrinterListener.openPrinter(PrinterType.printToUsb, 0);
        // The UsbDev reaches the listener only on success, after the PrinterListener has been told
        // 0.
        if (mUsbDevListener != null)
            mUsbDevListener.openDevice(dev);

    }
}
