/*
 * Connects to a Bluetooth label printer through the vendor PrinterInstance, pairing it first when
 * needed, and forwards label drawing calls to it. connect2BlueToothdevice and closeConnection
 * block by polling flags that the Handler sets from the printer's status messages. The
 * BroadcastReceiver carries the pairing path on to openConnection once the device is bonded. A
 * caller sets up a page with pageSetup, adds graphics, text, lines and codes, then calls print.
 * The drawing methods use myPrinter directly, so they need a prior connect and cannot follow
 * closeConnection, which nulls it.
 */
package com.eltara.martin.print.yundaprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.eltara.util.ToggleLog;
import com.printer.sdk.PrinterConstants.LableFontSize;
import com.printer.sdk.PrinterConstants.LablePaperType;
import com.printer.sdk.PrinterConstants.PAlign;
import com.printer.sdk.PrinterConstants.PBarcodeType;
import com.printer.sdk.PrinterConstants.PRotate;
import com.printer.sdk.PrinterInstance;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YunDaPrintHelper {

    /**
     * Created on each connect with mHandler, so the printer's status messages drive the connect
     * and close waits.
     */
    private PrinterInstance myPrinter;
    private BluetoothDevice mDevice;
    //是否连接成功
    private boolean isConnected;

    private String devicesName;
    // 是否连接完成
    private boolean connectFinish;
    //关闭连接是否完成
    private boolean closeConnectionFinish;

    private ConnectBack connectBack;

    /**
     * 连接蓝牙设备，阻塞直到连接结束
     */
    public void connect2BlueToothdevice(Context context, String ame) {
        // Returns once mHandler sees message 101, 102 or 104, or pairing fails, polling every
        // 300 ms. mHandler is bound to the looper of the thread that created this object, so this
        // must run on another thread or the flag is never set.
        connectFinish = false;
        mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ame);
        devicesName = mDevice.getName();
        // mHandler is passed here so the printer's connect and close results reach it.
        myPrinter = PrinterInstance.getPrinterInstance(mDevice, mHandler);
        // Only unpaired devices take the pairing path, which registers boundDeviceReceiver;
        // unRegister removes it afterwards.
        if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            PairOrConnect(true, context);
        } else { // Already paired
            PairOrConnect(false, context);
        }
        while (!connectFinish) {
            SystemClock.sleep(300);
        }
    }

    private void PairOrConnect(boolean pair, Context context) {
        if (pair) {
            // The receiver is registered before bonding starts so the bond-state broadcasts for
            // this request are not missed.
            IntentFilter intent = new IntentFilter();
            intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(boundDeviceReceiver, intent);

            boolean ret = false;
            try {
                // createBond is invoked by reflection. Any failure is logged and ends the
                // caller's wait.
                Method createBondMethod = BluetoothDevice.class
                        .getMethod("createBond");
                //Connecting...
                ret = (Boolean) createBondMethod.invoke(mDevice);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InvocationTargetException e) {

                e.printStackTrace();
            } catch (NoSuchMethodException e) {

                e.printStackTrace();
            }
            // A false result, including any exception above, means bonding did not start and no
            // broadcast will end the wait, so the wait is ended here.
            if (!ret) {
                connectFinish = true;
            }
        } else {
            // Already bonded: openConnection runs on the calling thread and its result is kept as
            // isConnected.
            if (myPrinter != null) {
                isConnected = myPrinter.openConnection();
            }
        }
    }

    private class connectThread extends Thread {
        @Override
        public void run() {
            if (myPrinter != null) {
                isConnected = myPrinter.openConnection();
            }
        }
    }

    /**
     * Blocks until mHandler receives message 103, under the same thread rule as
     * connect2BlueToothdevice. myPrinter is nulled at once, so getPrinter returns null from here
     * on.
     */
    public void closeConnection() {
        closeConnectionFinish = false;
        myPrinter.closeConnection();
        myPrinter = null;
        while (!closeConnectionFinish) {
            SystemClock.sleep(300);
        }
    }

    public void unRegister(Context context) {
        try {
            // Only the pairing path registers the receiver, so the exception from unregistering
            // one that was never registered is caught and logged.
            context.unregisterReceiver(boundDeviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver boundDeviceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts for any other device are ignored, and a BOND_BONDING state changes
                // neither flag, so the wait goes on until bonding succeeds or fails.
                if (!mDevice.equals(device)) {
                    return;
                }
                // 已配对还是未配对
                int state = device.getBondState();
                // Only the bonded state opens a connection; a return to BOND_NONE ends the
                // connect wait.
                if (state == BluetoothDevice.BOND_BONDED) {
                    // 已配对后开启连接
                    if (myPrinter != null) {
                        isConnected = myPrinter.openConnection();
                    }
                } else if (state == BluetoothDevice.BOND_NONE) {
                    connectFinish = true;
                }
            }
        }
    };
    // 设备是否连接
    public boolean isConnect() {
        // Holds the last openConnection result and is cleared when message 103 arrives; messages
        // 101 and 102 leave it unchanged.
        return isConnected;
    }
    // 获取打印机
    public PrinterInstance getPrinter() {
        return myPrinter;
    }


    /**
     * 建立 80mm 标签页
     */
    public void pageSetup(int height) {
        // The page width is fixed at 576 and only the height comes from the caller.
        myPrinter.pageSetup(LablePaperType.Size_80mm, 576, height);
    }

    public void drawGraphic(int startX, int startY, Bitmap bitmap) {

        // The image is shifted by 12 on x and 32 on y, so a request for (0, 0) lands at (12, 32).
        // The other draw methods apply no such offset.
        myPrinter.drawGraphic(startX + 12, startY + 32, bitmap.getWidth(),
                bitmap.getHeight(), bitmap);
    }

    public void drawGraphic() {


    }

    public void print() {

        // Prints the page built since pageSetup, unrotated.
        myPrinter.print(PRotate.Rotate_0, 1);

    }

    public void drawText(int type, String text, int startX, int startY,
                         int textSize, boolean isbold) {
        // type only picks the font bucket through getHaoShunFontSize. textSize is passed on
        // separately, and bold becomes 1 or 0.
        myPrinter.drawText(startX, startY, text, getHaoShunFontSize(type),
                PRotate.Rotate_0, textSize, isbold ? 1 : 0, 0);
    }

    public void drawText(int type, String text, int startX, int startY,
                         int textSize, int width, int height) {
        // The box runs from the start point to start plus size: start (10, 20) with width 100 and
        // height 30 gives corners (10, 20) and (110, 50).
        myPrinter.drawText(startX, startY, startX + width, startY + height,
                PAlign.NONE, PAlign.NONE, text, getHaoShunFontSize(type),
                textSize, 0, 0, 0, PRotate.Rotate_0);
    }

    public void drawLine(int startX, int startY, int lenth, int height, int weight) {

        // The arguments are reordered for the printer call, with weight first.
        myPrinter.drawLine(weight, startX, startY, lenth, height, true);
    }

    public void drawBarCode(int startX, int startY, String code, int weight, int height) {
        // weight is passed on less one, so 3 becomes 2.
        myPrinter.drawBarCode(startX, startY, code, PBarcodeType.CODE128,
                weight - 1, height, PRotate.Rotate_0);
    }

    public void drawQrCode(int startX, int startY, String code, int weight) {
        myPrinter.drawQrCode(startX, startY, code, PRotate.Rotate_0, weight, 1);
    }

    public interface ConnectBack {
        void connectBack();
    }

    /**
     * 根据字号选择字体大小
     */

    private LableFontSize getHaoShunFontSize(int type) {
        // Rounds up to the next supported size: 20 gives Size_24 and 50 gives Size_64. 16 or less,
        // including zero and negatives, gives Size_16, and anything above 96 also falls back to
        // Size_16.
        if (type <= 16) {
            return LableFontSize.Size_16;
        } else if (type <= 24) {
            return LableFontSize.Size_24;
        } else if (type <= 32) {
            return LableFontSize.Size_32;
        } else if (type <= 48) {
            return LableFontSize.Size_48;
        } else if (type <= 64) {
            return LableFontSize.Size_64;
        } else if (type <= 72) {
            return LableFontSize.Size_72;
        } else if (type <= 96) {
            return LableFontSize.Size_96;
        } else {
            return LableFontSize.Size_16;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToggleLog.d("printerHandler", "msg.what=" + msg.what);
            // 101, 102 and 104 each end the connect wait without touching isConnected. 103 clears
            // isConnected and ends the close wait. Other codes are only logged.
            switch (msg.what) {
                case 101:
                    Log.d("printerHandler", "connectSuccess");
                    connectFinish = true;
                    break;
                case 102:
                    Log.d("printerHandler", "connectFaield");
                    connectFinish = true;
                    break;
                case 103:
                    Log.d("printerHandler", "connectClosed");
                    isConnected = false;
                    closeConnectionFinish = true;
                    break;
                // 104 ends the connect wait.
                case 104:
                    Log.d("printerHandler", "connectNoDevice");
                    connectFinish = true;

                    break;
                default:
                    break;
            }
        }
    };


}
