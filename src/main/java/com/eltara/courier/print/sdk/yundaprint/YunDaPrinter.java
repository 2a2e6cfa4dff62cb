/*
 * Drives a Bluetooth label printer through com.printer.sdk's PrinterInstance, mapping page
 * elements onto its drawing calls. connect blocks its thread, polling every 300 ms until
 * connectFinish is set by MyHandler's status codes, by the bond-state receiver or by a failed
 * pairing start, and it pairs first when the device has no bond. connectFinish, isConnected and
 * closeConnectionFinish are shared between those callbacks and the waiting thread. disConnect
 * closes and drops the PrinterInstance, so connect must run again before any drawing. Images and
 * QR codes are drawn as bitmaps shifted by a fixed offset.
 */
package com.eltara.courier.print.sdk.yundaprint;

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

import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.AbsPrinterSDK;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.printer.sdk.PrinterConstants;
import com.printer.sdk.PrinterInstance;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

public class YunDaPrinter extends AbsPrinterSDK {

    /**
     * Looked up from the address in connect, and the bond receiver compares every broadcast
     * against it.
     */
    private BluetoothDevice device;

    private String devicesName;

    /**
     * Reset at the start of connect and set by handler codes 101, 102 and 104, by a BOND_NONE
     * broadcast, or by a createBond call that returns false or fails.
     */
    private boolean connectFinish;
    /**
     * Holds the result of openConnection, and is cleared by code 103 and by disConnect.
     */
    private boolean isConnected;
    /**
     * Set only by code 103, and it releases the wait in closeConnection.
     */
    private boolean closeConnectionFinish;

    private PrinterInstance printer;
    private ConnectBack connectBack;

    public YunDaPrinter(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String name, String address) {
        this.connectFinish = false;
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        this.devicesName = this.device.getName();
        // The handler is passed in so the SDK's status codes reach MyHandler and can end the
        // waits.
        this.printer = PrinterInstance.getPrinterInstance(this.device, this.handler);
        // An unbonded device is paired first, and the connection opens once the bond completes. A
        // bonded device is opened right away.
        PairOrConnect(this.device.getBondState() == BluetoothDevice.BOND_NONE, context);
        // Polls every 300 ms and returns once handler has seen code 101, 102 or 104, or pairing
        // fails (BOND_NONE). Whether the connect succeeded is read from isConnected.
        while (!this.connectFinish) {
            SystemClock.sleep(300L);
        }
    }

    @Override
    public void disConnect() {
        // Waits for code 103 before returning when a link was open. printer is null afterwards, so
        // connect must run again before any drawing.
        closeConnection();
        this.isConnected = false;
    }

    @Override
    public boolean isConnected() {
        return this.isConnected;
    }

    @Override
    public void pageSetup(Page page) throws Exception {
        // Paper type and a width of 576 are fixed, and only the page height comes from the
        // element.
        printer.pageSetup(PrinterConstants.LablePaperType.Size_80mm, 576, page.height);
    }

    @Override
    public void drawText(Text text) throws Exception {
        int width = text.getWidth();
        int height = text.getHeight();
        int drawStartX = text.getX();
        int drawStartY = text.getY();
        String content = text.getContent();
        int fontSize = text.getFontSize();
        int fontBold = text.getBold() ? 1 : 0;
        boolean fontReverse = text.getReverse();
        // Boxed text is used only when both sizes are positive. Width 200 with height 0 falls back
        // to point text, and only point text carries the reverse flag.
        if (width > 0 && height > 0) {
            //自适应宽高
            drawText(fontSize, content, drawStartX, drawStartY, fontBold, width, height);
        } else {
            //正常打印
            drawText(fontSize, content, drawStartX, drawStartY, fontBold, fontReverse);
        }
    }

    private void drawText(int fontsize, String content, int xStart, int yStart, int bold, boolean reverse) {
        printer.drawText(xStart, yStart, content, getHaoShunFontSize(fontsize), PrinterConstants.PRotate.Rotate_0, bold, reverse ? 1 : 0, 0);
    }

    private void drawText(int fontsize, String content, int xStart, int yStart, int bold, int width, int height) {
        // The box's far corner is start plus size, so x 10 with width 200 gives xEnd 210.
        int xEnd = xStart + width;
        int yEnd = yStart + height;

        printer.drawText(xStart, yStart, xEnd, yEnd, PrinterConstants.PAlign.NONE, PrinterConstants.PAlign.NONE, content, getHaoShunFontSize(fontsize), bold, 0, 0, 0, PrinterConstants.PRotate.Rotate_0);
    }

    @Override
    public void drawLine(Line line) throws Exception {
        drawLine(line.startX, line.startY, line.endX, line.endY, line.lineWidth);
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawGraphic(image.x, image.y, image.bitmap);
    }

    private void drawGraphic(int x, int y, Bitmap bmp) {
        // Every bitmap is shifted 12 right and 32 down from the element's position and drawn at
        // its own pixel size.
        printer.drawGraphic(x + 12, y + 32, bmp.getWidth(), bmp.getHeight(), bmp);
    }

    private void drawLine(int xStart, int yStart, int xEnd, int yEnd, int lineWidth) {
        printer.drawLine(lineWidth, xStart, yStart, xEnd, yEnd, true);
    }

    @Override
    public void drawBarCode(Barcode barcode) throws Exception {
        //fitcenter居中
        int[] bcarr = BarcodeUtil.fitCenter(barcode.x, barcode.y, barcode.width, barcode.height, barcode.content);
        int drawX = bcarr[0];
        int drawY = bcarr[1];
        // fitCenter's bar width, raised to at least 1.
        int currbarWidth = Math.max(1, bcarr[2]);

        drawBarCode(drawX, drawY, barcode.width, barcode.height, currbarWidth, barcode.content);
    }

    private void drawBarCode(int xStart, int yStart, int width, int height, int lineWidth, String code) {
        printer.drawBarCode(
                xStart, yStart, code,
                PrinterConstants.PBarcodeType.CODE128, lineWidth - 1, height,
                PrinterConstants.PRotate.Rotate_0);
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        // QR elements go out as their pre-rendered bitmap, with the same shift as images.
        drawGraphic(qrCode.x, qrCode.y, qrCode.bitmap);
    }

    @Override
    public boolean print(byte[] data) {
        return super.print(data);
    }

    @Override
    public boolean print() {
        // Always returns true, because the SDK call's outcome is not checked.
        printer.print(PrinterConstants.PRotate.Rotate_0, 1);
        return true;
    }

    public void drawQrCode(int x, int y, String content, int lineWidth) {
        // Builds the QR code on the printer with no rotation, the given line width and a fixed 1
        // as the last argument.
        printer.drawQrCode(x, y, content, PrinterConstants.PRotate.Rotate_0, lineWidth, 1);
    }

    public interface ConnectBack {
        void connectBack();
    }

    /**
     * When isPair is true, pairing is started by calling createBond through reflection. A false
     * result or an error ends the connect wait. The receiver stays registered until unRegister is
     * called.
     */
    private void PairOrConnect(boolean isPair, Context context) {
        if (isPair) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // Registered before createBond so that a state change arriving right after the call is
            // still seen.
            context.registerReceiver(this.boundDeviceReceiver, filter);
            boolean ret = false;
            try {
                // createBond is reached through reflection, and any exception caught below leaves
                // ret false.
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                ret = ((Boolean) createBondMethod.invoke(this.device)).booleanValue();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (!ret) {
                this.connectFinish = true;
            }
        } else if (this.printer != null) {
            // The device is already bonded, so the connection opens at once, and the wait still
            // ends only through a handler code.
            this.isConnected = this.printer.openConnection();
        }
    }

    private void closeConnection() {
        this.closeConnectionFinish = false;
        if (this.printer == null) return;
        // The state is read before closing because code 103 clears isConnected. The wait happens
        // only when a link was open.
        boolean wasConnected = this.isConnected;
        this.printer.closeConnection();
        // Later draw calls throw a NullPointerException until connect builds a new instance.
        this.printer = null;
        while (wasConnected && !this.closeConnectionFinish) {
            SystemClock.sleep(300L);
        }
    }

    private final BroadcastReceiver boundDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                BluetoothDevice mDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Broadcasts about other devices are ignored.
                if (!YunDaPrinter.this.device.equals(mDevice)) return;
                int bondState = mDevice.getBondState();
                // Only a completed bond opens the connection. A failed or rejected pairing ends
                // the connect wait unconnected.
                if ((bondState == BluetoothDevice.BOND_BONDED) &&
                        (YunDaPrinter.this.printer != null)) {
                    YunDaPrinter.this.isConnected = YunDaPrinter.this.printer.openConnection();
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    YunDaPrinter.this.connectFinish = true;
                }
            }
        }
    };

    /**
     * Needs the same context the receiver was registered with. An error, such as no receiver
     * registered because no pairing ran, is only logged.
     */
    public void unRegister(Context context) {
        try {
            context.unregisterReceiver(this.boundDeviceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before connect and after disConnect.
     */
    public PrinterInstance getPrinter() {
        return this.printer;
    }

    /**
     * Rounds the pixel size up to the next SDK size, so 40 gives Size_48. Anything above 96 falls
     * back to Size_16.
     */
    private PrinterConstants.LableFontSize getHaoShunFontSize(int fontsize) {
        if (fontsize <= 16) {
            return PrinterConstants.LableFontSize.Size_16;
        }
        if (fontsize <= 24) {
            return PrinterConstants.LableFontSize.Size_24;
        }
        if (fontsize <= 32) {
            return PrinterConstants.LableFontSize.Size_32;
        } else if (fontsize <= 48) {
            return PrinterConstants.LableFontSize.Size_48;
        } else if (fontsize <= 64) {
            return PrinterConstants.LableFontSize.Size_64;
        } else if (fontsize <= 72) {
            return PrinterConstants.LableFontSize.Size_72;
        } else if (fontsize <= 96) {
            return PrinterConstants.LableFontSize.Size_96;
        } else {
            return PrinterConstants.LableFontSize.Size_16;
        }
    }

    /**
     * Holds the printer only weakly, so messages that arrive after the object is collected are
     * dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<YunDaPrinter> ref;

        public MyHandler(YunDaPrinter activity) {
            this.ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timber.d("msg.what=%s", msg.what);
            YunDaPrinter salf = this.ref.get();
            if (salf == null) return;

            // connection state codes sent by the printer SDK
            switch (msg.what) {
                case 101:
                    Timber.d("connectSuccess");
                    salf.connectFinish = true;
                    break;
                // Success and failure both only end the connect wait, and isConnected keeps the
                // value openConnection returned.
                case 102:
                    Timber.d("connectFaield");
                    salf.connectFinish = true;
                    break;
                // Marks the link closed and releases closeConnection's wait.
                case 103:
                    Timber.d("connectClosed");
                    salf.isConnected = false;
                    salf.closeConnectionFinish = true;
                    break;
                case 104:
                    // Ends the connect wait unconnected.
                    Timber.d("connectNoDevice");
                    salf.connectFinish = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds this object, so SDK messages are
     * handled on that thread.
     */
    private final Handler handler = new MyHandler(this);
}
