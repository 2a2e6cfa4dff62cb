/*
 * Drives a Bluetooth printer over an RFCOMM socket using raw command bytes. connect opens the
 * socket and its streams and sets isOpen, print(byte[]) streams prebuilt commands in small chunks,
 * checkPrinterStatus may query status bytes, and disConnect closes everything. isOpen is the
 * shared gate: write, read, flushReadBuffer and the status query do nothing or fail while it is
 * false. The element drawing methods are empty and print() returns false, so only print(byte[])
 * sends data; calls block the caller with sleeps and polling.
 */
package com.eltara.courier.print.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import timber.log.Timber;

public class GeneralBTPrintSDK extends AbsPrinterSDK {

    /**
     * Fixed service UUID used to create the first RFCOMM socket.
     */
    private static final String UUID_STRING = "00001101-0000-1000-8000-00805F9B34FB";
    private boolean isOpen;
    private BluetoothSocket btSocket;
    private OutputStream outStream;
    private InputStream inStream;

    public GeneralBTPrintSDK(String brand, String model) {
        super(brand, model);
    }

    @Override
    public void connect(String mac_or_ip, String name_or_path) {
        // The device address is taken from name_or_path; mac_or_ip is not used, and a null
        // name_or_path returns at once without touching isOpen.
        if (name_or_path == null) return;
        isOpen = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
        long start = SystemClock.elapsedRealtime();
        // Polls every 200 ms until the adapter reports state 12 (BluetoothAdapter.STATE_ON),
        // giving up silently after about 3 s with isOpen false.
        while (12 != adapter.getState()) {
            if (SystemClock.elapsedRealtime() - start > 3000) return;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        BluetoothDevice device = adapter.getRemoteDevice(name_or_path);
        UUID uuid = UUID.fromString(UUID_STRING);
        try {
            btSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
        } catch (Exception E1) {
            isOpen = false;
            return;
        }
        start = SystemClock.elapsedRealtime();
        // Each pass tries the current socket, then closes it and tries a channel-1 socket from
        // createRfcommSocket reached by reflection; passes repeat every 200 ms until one connects
        // or 3 s have passed since this loop began.
        while (true) {
            try {
                btSocket.connect();
                break;
            } catch (Exception E1) {
                //连接失败后，通过反射创建并连接
                E1.printStackTrace();
                try {
                    btSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    btSocket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", int.class).invoke(device, 1);
                    btSocket.connect();
                    break;
                } catch (Exception E2) {
                    E2.printStackTrace();
                    if (SystemClock.elapsedRealtime() - start > 3000) {
                        try {
                            btSocket.close();
                        } catch (Exception E3) {
                            E3.printStackTrace();
                        }
                        isOpen = false;
                        return;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Stream failures are only logged and isOpen still becomes true; write and flushReadBuffer
        // check for a null stream.
        try {
            outStream = btSocket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inStream = btSocket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        isOpen = true;
    }

    @Override
    public void checkPrinterStatus() throws PrinterStatusError {
        super.checkPrinterStatus();
        // Only SDK type 5 gets the status query; for other types the check only logs through the
        // base class.
        int type = PrintSDKFactory.findSDKType(brand, model);
        if (type == 5) {
            //启锐
            checkPrinterStatusByQR();
        }
    }

    /**
     * 启锐打印机状态检测，发送DLE EOT 05（10 04 05）查询状态
     */
    private void checkPrinterStatusByQR() throws PrinterStatusError {
        if (!isOpen) return;
        byte[] cmd = new byte[]{0x10, 0x04, 0x05};
        // Stale input is drained first so the two bytes read next are the reply to this query, not
        // leftover data.
        flushReadBuffer();
        if (write(cmd, 0, 3)) {
            // A failed write, or no full reply within 2000 ms, ends the check without an error.
            byte[] response = new byte[2];
            //读取2字节状态
            if (!read(response, 0, 2, 2000)) return;
            //开盖
            if ((response[0] & 0x10) != 0) {
                // Cover-open is tested before no-paper, so a first byte of 0x11 reports
                // CoverOpened.
                throw new PrinterStatusError(PrinterStatus.CoverOpened);
            }
            //缺纸
            if ((response[0] & 1) != 0) {
                throw new PrinterStatusError(PrinterStatus.NoPaper);
            }
        }
    }

    private void flushReadBuffer() {
        byte[] chars = new byte[64];
        if (!isOpen) return;
        if (inStream == null) return;
        // Reads away whatever is available in pieces of at most 64 bytes, pausing 10 ms between
        // checks, until available() reports 0 or an IOException occurs.
        do {
            try {
                int length = inStream.available();
                if (length == 0) return;
                if (length > 0) {
                    if (length > 64) length = 64;
                    inStream.read(chars, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (true);

    }

    @Override
    public boolean isConnected() {
        return isOpen;
    }

    private void close() {
        // isOpen is cleared and the socket reference dropped on every path, even when closing
        // throws.
        if (null == btSocket) {
            isOpen = false;
            return;
        }
        if (isOpen) {
            try {
                if (outStream != null) {
                    outStream.close();
                    outStream = null;
                }
                if (inStream != null) {
                    inStream.close();
                    outStream = null;
                }
                btSocket.close();

            } catch (Exception e) {
                isOpen = false;
            }
            isOpen = false;
        }
        isOpen = false;
        btSocket = null;
    }

    @Override
    public void disConnect() {
        if (isOpen) {
            try {
                // Waits 100 ms before closing; when not open nothing happens.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            close();
        }
    }

    @Override
    public boolean print(byte[] cmdBytes) {
        byte[] chars = cmdBytes;
        // The log runs before the isOpen check, so a null cmdBytes throws here even when
        // disconnected.
        Timber.e("打印指令,指令长度：%d", chars.length);
        if (!isOpen) return false;

        int i = chars.length;
        // Sends 10 bytes per write after a 1 ms pause; e.g. 25 bytes go as 10 at offset 0, 10 at
        // offset 10 and 5 at offset 20. The first failed write returns false, and an empty array
        // makes one zero-length write.
        do {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (i <= 10) {
                return write(chars, chars.length - i, i);
            }
            if (!write(chars, chars.length - i, 10)) {
                return false;
            }
            i -= 10;
        } while (true);
    }

    private boolean write(byte[] bytes, int offset, int length) {
        if (!isOpen) return false;
        if (null == btSocket) return false;
        if (null == outStream) return false;
        try {
            outStream.write(bytes, offset, length);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private boolean read(byte[] bytes, int offset, int length, int timeout_read) {
        if (!isOpen) return false;

        // The timeout is clamped to 200–5000 ms; e.g. the status query's 2000 stays as is.
        if (timeout_read < 200) timeout_read = 200;
        long start;
        int timeout = timeout_read;
        try {
            if (timeout > 5000) {
                timeout = 5000;
            }
            start = SystemClock.elapsedRealtime();
            // Reads only what is available, advancing offset until length reaches 0 and polling
            // every 20 ms; any exception, including one from a null stream, gives false.
            do {
                if (inStream.available() > 0) {
                    int readLength = inStream.read(bytes, offset, length);
                    offset += readLength;
                    length -= readLength;
                }
                if (length == 0) return true;
                if (SystemClock.elapsedRealtime() - start > timeout) return false;
                Thread.sleep(20);
            } while (true);
        } catch (Exception e) {

        }

        return false;
    }


    @Override
    public void pageSetup(Page pageWidth) {

    }

    @Override
    public void drawText(Text text) {

    }

    @Override
    public void drawLine(Line line) {

    }

    @Override
    public void drawBarCode(Barcode barcode) {

    }

    @Override
    public void drawImage(Image image) throws Exception {

    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {

    }

    @Override
    public boolean print() {
        return false;
    }
}
