package com.eltara.martin.print.newway;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Process-wide single Bluetooth link to one printer. Its fields are unsynchronized and shared by
 * every caller.
 */
public class BTPrinterManager {
    private BluetoothSocket mBtSocket;
    private OutputStream mOutStream;
    private InputStream mInStream;

    /**
     * Standard Serial Port Profile UUID, used when the caller passes none.
     */
    private static final String UUID_DEFAULT = "00001101-0000-1000-8000-00805F9B34FB";

    private String mCurrentAddress;
    private String mCurrentUUID;

    private boolean isOpen = false;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static BTPrinterManager INSTANCE = new BTPrinterManager();
    }

    private BTPrinterManager() {
    }

    public static BTPrinterManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 连接蓝牙设备：
     * 先关闭并清空当前蓝牙连接
     * 执行连接操作
     *
     * @param address 设备MAC地址
     * @param uuid    设备UUID 默认00001101-0000-1000-8000-00805F9B34FB
     *                                                         传null时默认
     * @return 连接结果
     */
    public boolean connect(String address, String uuid, long timeout) {
        if (TextUtils.isEmpty(uuid))
            uuid = UUID_DEFAULT;

        if (TextUtils.isEmpty(address))
            return false;

        // An open link is always dropped before a new one is made; disconnect() does nothing when none is open.
        disconnect();

        mCurrentAddress = address;
        mCurrentUUID = uuid;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery slows down a connection attempt, so it is stopped first.
        adapter.cancelDiscovery();

        // Clamped to 1000..6000 ms, so 500 becomes 1000 and 10000 becomes 6000. Each wait below
        // uses the full timeout from its own start, so the whole call can take about twice this.
        timeout = Math.max(1000, Math.min(6000, timeout));
        long start = SystemClock.elapsedRealtime();
        // Polls every 200 ms until the adapter is on. An interrupt is logged and polling
        // continues.
        while (BluetoothAdapter.STATE_ON != adapter.getState()) {
            if (SystemClock.elapsedRealtime() - start > timeout)
                return false;

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        BluetoothDevice device = adapter.getRemoteDevice(address);

        try {
            mBtSocket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(mCurrentUUID));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        start = SystemClock.elapsedRealtime();
        while (true) {
            try {
                // First tries the insecure socket for the UUID. A failure falls through to the
                // channel-1 fallback instead of ending the loop.
                mBtSocket.connect();
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The fallback opens RFCOMM channel 1 directly through reflection. The timeout is
                // checked only after this also fails.
                Method m = device.getClass().getMethod("createRfcommSocket", int.class);
                mBtSocket = (BluetoothSocket) m.invoke(device, 1);
                mBtSocket.connect();
                break;
            } catch (Exception e) {
                e.printStackTrace();

                if (SystemClock.elapsedRealtime() - start > timeout) {
                    try {
                        mBtSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    return false;
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // A stream that cannot be obtained stays null. The link is still reported open, and write
        // then returns false.
        try {
            mOutStream = mBtSocket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mInStream = mBtSocket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        isOpen = true;
        return true;
    }

    /**
     * 关闭蓝牙连接
     *
     * @return 关闭结果
     */
    public boolean close() {
        // Without a socket there is nothing to close, and false is returned.
        if (null == mBtSocket) {
            isOpen = false;
            return false;
        }

        if (isOpen) {
            try {
                if (mOutStream != null) {
                    mOutStream.close();
                    mOutStream = null;
                }

                if (mInStream != null) {
                    mInStream.close();
                    mOutStream = null;
                }

                mBtSocket.close();
            } catch (Exception e) {
                // On a close error the socket reference is kept and false is returned.
                isOpen = false;
                return false;
            }
        }

        isOpen = false;
        mBtSocket = null;
        return true;
    }

    public boolean isConnect() {
        return isOpen;
    }

    /**
     * 下发打印指令
     *
     * @param cmd 打印指令
     * @return 结果
     */
    public boolean sendCmd(byte[] cmd) {
        if (!isOpen) return false;

        // Sent in 10-byte chunks with a 1 ms pause before each one. For 25 bytes that is offsets
        // 0-9, then 10-19, then the last 5 from offset 20. An empty array ends in one zero-length
        // write.
        int num = cmd.length;
        boolean s = false;
        while (true) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (num <= 10) {
                s = write(cmd, cmd.length - num, num);
                break;
            }

            //每10个byte写入一次
            s = write(cmd, cmd.length - num, 10);
            // Stops at the first failed chunk. Chunks already written stay sent.
            if (!s)
                break;

            num -= 10;
        }
        return s;
    }

    /**
     * 蓝牙写入
     *
     * @param cmd    写入指令
     * @param offset 偏移量
     * @param len    写入长度
     * @return 写入结果
     */
    private boolean write(byte[] cmd, int offset, int len) {
        //判断
        if (!isOpen)
            return false;
        if (null == mBtSocket)
            return false;
        if (null == mOutStream)
            return false;

        //下发打印指令
        try {
            mOutStream.write(cmd, offset, len);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 断开蓝牙连接打印机
     */
    public void disconnect() {
        // Waits 100 ms before closing, and only when a link is open.
        if (isOpen) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            close();
        }
    }
}
