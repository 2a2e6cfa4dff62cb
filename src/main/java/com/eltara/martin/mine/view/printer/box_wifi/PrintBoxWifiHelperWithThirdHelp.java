/*
 * Drives a print box over Bluetooth LE through the FastBLE BleManager singleton to list Wi-Fi
 * networks, join one, read box info and set print speed. A public request fails at once while
 * status is STATUS_DOING_SOMETHING; otherwise it stores its callback and command, then either
 * writes straight to an already connected box or scans, connects, enables notifications and writes
 * from the notify-success callback. Each request goes out as a frame of a 0xff start byte, the
 * command byte, a two-byte big-endian total length, optional payload and a trailing check byte.
 * Replies arrive as notifications that onCharacteristicChanged reassembles until the declared
 * length is reached, then URL-decodes and hands to the callback for the command. A Handler-posted
 * timeOutTask, armed after each successful write, fails the request if no full reply arrives;
 * status, command and the receive buffer are shared by all these paths, so one request runs at a
 * time.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.util.ToggleLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PrintBoxWifiHelperWithThirdHelp implements PrintBoxWifiHelper {

    private static final String TAG = "PrintBoxWifiHelperWithThirdHelp";
    private static PrintBoxWifiHelperWithThirdHelp instance;
    /**
     * Public requests check for STATUS_DOING_SOMETHING and refuse work while it is set; the
     * completion, scan-miss, connect-failure, notify-failure, write-failure and timeout paths set
     * status back to STATUS_PLAYING_SNAKE.
     */
    private static final int STATUS_PLAYING_SNAKE = 0;
    private static final int STATUS_DOING_SOMETHING = 1;
    private int status = STATUS_PLAYING_SNAKE;
    private PrintBoxWifiHelper.GetWifiListCallBack getWifiListCallBack;
    private PrintBoxWifiHelper.ConnectWifiCallBack connectWifiCallBack;
    private PrintBoxWifiHelper.GetBoxInfoCallBack getBoxInfoCallBack;
    private PrintBoxWifiHelper.SetPrintSpeedCallBack setPrintSpeedCallBack;

    private static final String serviceId = "";
    private static final String writeId = "";
    private static final String readId = "";

    /**
     * Command bytes sent as byte 1 of an outgoing frame and expected as byte 1 of a reply header;
     * the same values choose which callback gets a result or a failure.
     */
    private static final byte COMMAND_GET_BOX_INFO = 10;
    private static final byte COMMAND_WIFI_LIST = 4;
    private static final byte COMMAND_CONNECT_WIFI = 3;
    private static final byte COMMAND_SET_SPEED = 5;
    /**
     * Command of the pending request; an accepted reply header overwrites it with its own command
     * byte, so the result is dispatched by what the box reports.
     */
    private byte command;
    private boolean findBox;
    /**
     * Set by the last successful connect; every write and the notify subscription target it, so
     * connectWifi depends on an earlier request having connected the box.
     */
    private BleDevice connectedDevice;
    private String printBoxSiid;//每台云盒唯一的ID
    /**
     * Kept because the set-speed frame may be built later, from onNotifySuccess, after the
     * asynchronous scan and connect.
     */
    private int speed;

    /**
     * Reassembly state for one reply: receiveDatas is sized from the header, receiveDataIndex is
     * the next free slot, and dataAllReceive is set once the index reaches receiveDataLength.
     * initGetParams clears all of these before each write.
     */
    private int receiveDataIndex = 0;
    private int receiveDataLength;
    private byte[] receiveDatas;
    private boolean isWantedData;//蓝牙回调值是否是我们请求的蓝牙数据
    private boolean dataAllReceive;

    /**
     * Maps a siid to the first BleDevice a scan matched for it; created lazily and read by
     * isAlreadyConnect to skip scanning while that device is still connected.
     */
    private HashMap<String, BleDevice> pair;


    /**
     * Configures the shared BleManager once: one reconnect attempt after 5000 ms, writes split
     * into 20-byte chunks, a 10000 ms connect timeout and a 5000 ms operation timeout.
     */
    private PrintBoxWifiHelperWithThirdHelp() {
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * Lazily creates the single instance, re-checking inside the class lock so concurrent first
     * calls build it once; the handler field binds to the Looper of the thread doing that
     * construction.
     */
    public static PrintBoxWifiHelperWithThirdHelp getInstance() {
        if (null == instance) {
            synchronized (PrintBoxWifiHelperWithThirdHelp.class) {
                if (null == instance) {
                    instance = new PrintBoxWifiHelperWithThirdHelp();
                }
            }
        }
        return instance;
    }

    /**
     * @param printBoxSiid 每台云盒有单独的printBoxSiid
     */
    @Override
    public void getWifiList(String printBoxSiid, int scanTimeout, PrintBoxWifiHelper.GetWifiListCallBack getWifiListCallBack) {
        // A second request while one is in flight fails through its own callback and leaves the
        // running request's fields untouched.
        if (status == STATUS_DOING_SOMETHING) {
            getWifiListCallBack.getWifiListFail("蓝牙正在连接");
            return;
        }
        // The siid must be stored before isAlreadyConnect and the scan matcher read it.
        this.printBoxSiid = printBoxSiid;
        this.getWifiListCallBack = getWifiListCallBack;
        command = COMMAND_WIFI_LIST;
        status = STATUS_DOING_SOMETHING;
        // A still-connected device saved for this siid lets the frame be written now; otherwise
        // the scan, connect and notify chain ends in onNotifySuccess sending the same command.
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG, "已经连接了，直接发数据");
            sendGetWifiCommandToBox();
        } else {
            startScan(scanTimeout);
        }
    }

    private void startScan(int scanTimeout) {
        ToggleLog.d(TAG, "断开所有连接设备");
        // Dropping every connection first makes the scan start from no connected device, including
        // a box connected earlier for another siid.
        BleManager.getInstance().disconnectAllDevice();
        ToggleLog.d(TAG, "开始搜索设备");
        // The scan is filtered to devices advertising the service, does not auto-connect, so
        // connectDevice runs only after a name match, and stops after scanTimeout milliseconds.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString(serviceId)})      // 设置扫描的service，服务内的scanCallback可以收到广播
                .setAutoConnect(false)      // 设置是否自动连接，为true时，扫到设备，立即去连接
                .setScanTimeOut(scanTimeout)            // 设置超时时间
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);

        // Reset so onScanFinished can tell whether this scan produced a match.
        findBox = false;

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice device) {
                String deviceName = device.getName();
                ToggleLog.d(TAG, deviceName + "");
                // On the first device whose name matches the siid, it is saved, scanning stops and
                // a connect starts; findBox is set so onScanFinished reports no not-found failure.
                if (isConnectingPrintBox(deviceName)) {
                    saveInPair(device);
                    BleManager.getInstance().cancelScan();
                    findBox = true;
                    connectDevice(device);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Only a scan that found nothing fails the request here; connectWifi never scans,
                // so its command has no branch.
                if (!findBox) {
                    status = STATUS_PLAYING_SNAKE;
                    if (command == COMMAND_WIFI_LIST) {
                        getWifiListCallBack.getWifiListFail("未搜索到云盒");
                    } else if (command == COMMAND_GET_BOX_INFO) {
                        getBoxInfoCallBack.getBoxInfoFail("未搜索到云盒");
                    } else if (command == COMMAND_SET_SPEED) {
                        setPrintSpeedCallBack.setPrintSpeedCallBackFail("未搜索到云盒");
                    }
                }
            }
        });
    }

    /**
     * True only when a device was saved for the current siid and BleManager still reports it
     * connected; a missing map or entry means a scan is needed.
     */
    private boolean isAlreadyConnect() {
        if (pair == null) {
            return false;
        }
        BleDevice bleDevice = pair.get(printBoxSiid);
        if (bleDevice == null) {
            return false;
        }
        String deviceName = bleDevice.getName();
        boolean isConnect = BleManager.getInstance().isConnected(bleDevice);

        ToggleLog.d(TAG, deviceName + "" + isConnect);
        return isConnect;
    }

    private void saveInPair(BleDevice bleDevice) {
        if (pair == null) {
            pair = new HashMap<>();
        }
        // The first device saved for a siid stays; a later scan hit for the same siid leaves the
        // map unchanged.
        BleDevice oldDevice = pair.get(printBoxSiid);
        if (oldDevice == null) {
            pair.put(printBoxSiid, bleDevice);
        }

    }

    /**
     * On success the device is stored and notifications are enabled, which continues the request;
     * on failure the pending callback fails, every device is disconnected and status is reset.
     */
    private void connectDevice(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToggleLog.d(TAG, "" + exception);
                if (command == COMMAND_WIFI_LIST) {
                    getWifiListCallBack.getWifiListFail("");
                } else if (command == COMMAND_GET_BOX_INFO) {
                    getBoxInfoCallBack.getBoxInfoFail("");
                } else if (command == COMMAND_SET_SPEED) {
                    setPrintSpeedCallBack.setPrintSpeedCallBackFail("");
                }
                BleManager.getInstance().disconnectAllDevice();
                status = STATUS_PLAYING_SNAKE;
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                connectedDevice = bleDevice;
                openNotify();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

            }
        });

    }

    /**
     * Created on the thread that constructs the singleton, so timeOutTask runs on that thread's
     * Looper.
     */
    private Handler handler = new Handler();
    /**
     * Fails the pending request when no complete reply arrived in time: posted 10 s (20 s for
     * joining Wi-Fi) after a successful write and removed once a full reply is assembled. It
     * resets status but does not disconnect.
     */
    private Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            status = STATUS_PLAYING_SNAKE;
            switch (command) {
                case COMMAND_GET_BOX_INFO:
                    getBoxInfoCallBack.getBoxInfoFail("");
                    break;
                case COMMAND_CONNECT_WIFI:
                    connectWifiCallBack.connectWifiFail("");
                    break;
                case COMMAND_WIFI_LIST:
                    getWifiListCallBack.getWifiListFail("");
                    break;
                case COMMAND_SET_SPEED:
                    setPrintSpeedCallBack.setPrintSpeedCallBackFail("");
                    break;
            }
        }
    };

    /**
     * Subscribes to the read characteristic before any frame is written, so the reply
     * notifications can be received; the write itself starts from onNotifySuccess.
     */
    private void openNotify() {
        BleManager.getInstance().notify(
                connectedDevice,
                serviceId,
                readId,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        // The command chosen by the public method decides which frame goes out
                        // once notifications are on; a connect-Wi-Fi request never reaches this
                        // path.
                        if (command == COMMAND_WIFI_LIST) {
                            sendGetWifiCommandToBox();
                        } else if (command == COMMAND_GET_BOX_INFO) {
                            sendGetBoxInfoCommandToBox();
                        } else if (command == COMMAND_SET_SPEED) {
                            sendSetSpeedCommandToBox();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        ToggleLog.d(TAG, "");
                        if (command == COMMAND_WIFI_LIST) {
                            getWifiListCallBack.getWifiListFail("");
                        } else if (command == COMMAND_GET_BOX_INFO) {
                            getBoxInfoCallBack.getBoxInfoFail("");
                        } else if (command == COMMAND_SET_SPEED) {
                            setPrintSpeedCallBack.setPrintSpeedCallBackFail("");
                        }
                        BleManager.getInstance().disconnectAllDevice();
                        status = STATUS_PLAYING_SNAKE;
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] datas) {
                        try {
                            // Header bytes are read only while no header has been accepted; -1 is
                            // both the default and how a 0xff start byte reads as a Java byte.
                            byte firstByteValue = -1;
                            byte secondByteValue = -1;
                            if (!isWantedData) {
                                // A first packet shorter than five bytes cannot hold a header and
                                // is dropped, and the state keeps waiting for the next one.
                                if (datas.length < 5) {
                                    return;
                                }
                                firstByteValue = datas[0];
                                ToggleLog.d(TAG, "firstByteValue=" + firstByteValue);
                                secondByteValue = datas[1];
                                ToggleLog.d(TAG, "secondByteValue=" + secondByteValue);
                            }

                            // A header is accepted only when byte 0 is 0xff and byte 1 is one of
                            // the four known commands; any other packet while waiting is ignored.
                            if (!isWantedData && firstByteValue == -1 && (secondByteValue == COMMAND_CONNECT_WIFI || secondByteValue == COMMAND_WIFI_LIST || secondByteValue == COMMAND_GET_BOX_INFO||secondByteValue==COMMAND_SET_SPEED)) {
                                isWantedData = true;
                                command = secondByteValue;
                                // Bytes 2 and 3 are the unsigned big-endian total length: 0x00
                                // 0x0C gives 12, and removing the four header bytes and the check
                                // byte leaves a 7-byte payload.
                                int lengthValue = (((datas[2] & 0xff) << 8) + (datas[3] & 0xff));
                                ToggleLog.d(TAG, "length=" + lengthValue);
                                receiveDataLength = lengthValue - 5;
                                // A declared length below 5 makes the size negative, so the
                                // allocation throws and the catch block below fails the request.
                                receiveDatas = new byte[receiveDataLength];
                                if (receiveDataLength != 0) {
                                    // Payload starts at index 4; with a 20-byte packet and a
                                    // 7-byte payload, datas[4..10] are copied and the loop stops,
                                    // so later bytes such as the check byte are never stored.
                                    for (int i = 4; i < datas.length; i++) {
                                        receiveDatas[receiveDataIndex] = datas[i];
                                        ToggleLog.d(TAG, receiveDataIndex + "");
                                        receiveDataIndex++;
                                        if (receiveDataIndex >= receiveDataLength) {
                                            dataAllReceive = true;
                                            break;
                                        }
                                    }
                                } else {
                                    dataAllReceive = true;
                                }
                            } else if (isWantedData) {
                                // Continuation packets are payload from index 0, appended at
                                // receiveDataIndex until the declared length is reached; a 40-byte
                                // payload in 20-byte packets takes 16 bytes from the first, 20
                                // from the second and 4 from the third.
                                for (int i = 0; i < datas.length; i++) {
                                    receiveDatas[receiveDataIndex] = datas[i];
                                    ToggleLog.d(TAG, receiveDataIndex + "");
                                    receiveDataIndex++;
                                    if (receiveDataIndex >= receiveDataLength) {
                                        dataAllReceive = true;
                                        break;
                                    }
                                }
                            }

                            // Once complete, the timeout is cancelled and status freed before
                            // calling back, so a callback may start the next request.
                            if (dataAllReceive) {
                                handler.removeCallbacks(timeOutTask);
                                status = STATUS_PLAYING_SNAKE;
                                // The bytes become a String in the platform default charset and
                                // are then URL-decoded as UTF-8, turning %XX escapes into
                                // characters and '+' into spaces; a malformed escape throws
                                // IllegalArgumentException, which the outer catch handles.
                                String dataValue = new String(receiveDatas);
                                try {
                                    dataValue = URLDecoder.decode(dataValue, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                ToggleLog.d(TAG, "获取到数据为=" + dataValue);
                                if (command == COMMAND_WIFI_LIST) {
                                    getWifiListCallBack.getWifiListSuc(dataValue);
                                } else if (command == COMMAND_CONNECT_WIFI) {
                                    // Joining Wi-Fi and setting speed count as success only for
                                    // the exact text Yes; any other reply text goes to the fail
                                    // callback.
                                    if (dataValue.equals("Yes")) {
                                        connectWifiCallBack.connectWifiSuc();
                                    } else {
                                        String reason=dataValue.equals("")?"":(dataValue);
                                        connectWifiCallBack.connectWifiFail(reason);
                                    }
                                } else if (command == COMMAND_GET_BOX_INFO) {
                                    BoxInfoFromBT boxInfoFromBT = new BoxInfoFromBT();
                                    // Box info is a '|'-separated list of title:value pairs;
                                    // entries without a colon are skipped and only the text before
                                    // a second colon is kept, so t:12:30 yields 12. Each trimmed
                                    // title selects a BoxInfoFromBT field, and unmatched titles
                                    // are ignored.
                                    String[] entries = dataValue.split("\\|");
                                    for (int i = 0; i < entries.length; i++) {
                                        String[] keyValue = entries[i].split(":");
                                        if (keyValue.length >= 2) {
                                            String title = keyValue[0].trim();
                                            String value = keyValue[1].trim();
                                            if (title.equals("")) {
                                                boxInfoFromBT.wifiName = value;
                                            } else if (title.equals("")) {
                                                boxInfoFromBT.printerName = value;
                                            } else if (title.equals("")) {
                                                boxInfoFromBT.systemVersion = value;
                                            } else if (title.equals("")) {
                                                boxInfoFromBT.printSpeed = value;
                                            }
                                        }
                                    }
                                    getBoxInfoCallBack.getBoxInfoSuc(boxInfoFromBT);
                                }else if(command==COMMAND_SET_SPEED){
                                    if(dataValue.equals("Yes")){
                                        setPrintSpeedCallBack.setPrintSpeedCallBackSuc();
                                    }else {
                                        setPrintSpeedCallBack.setPrintSpeedCallBackFail(dataValue);
                                    }
                                }else {
                                    handler.post(timeOutTask);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reassembling or dispatching disconnects every
                            // device and fails the callback for the current command when one is
                            // registered.
                            e.printStackTrace();
                            BleManager.getInstance().disconnectAllDevice();
                            if (command == COMMAND_WIFI_LIST) {
                                if (getWifiListCallBack != null)
                                    getWifiListCallBack.getWifiListFail("");
                            } else if (command == COMMAND_CONNECT_WIFI) {
                                if (connectWifiCallBack != null)
                                    connectWifiCallBack.connectWifiFail("");
                            } else if (command == COMMAND_GET_BOX_INFO) {
                                if (getBoxInfoCallBack != null)
                                    getBoxInfoCallBack.getBoxInfoFail("");
                            }
                        }
                    }
                });
    }

    /**
     * Builds the five-byte wifi-list request: start 0xff, command 4, total length 0x0005 and a
     * check byte, with no payload.
     */
    private void sendGetWifiCommandToBox() {
        byte start = (byte) 0xff;
        byte command = COMMAND_WIFI_LIST;
        byte lengthValue1 = (byte) 0x00;
        byte lengthValue2 = (byte) 0x05;
        byte checkValue = (byte) (start & 0xff + command + lengthValue1 + lengthValue2);
        ToggleLog.d(TAG, "start=" + start);
        ToggleLog.d(TAG, "command=" + COMMAND_WIFI_LIST);
        ToggleLog.d(TAG, "length1=" + lengthValue1);//0
        ToggleLog.d(TAG, "length2=" + lengthValue2);//5
        ToggleLog.d(TAG, "check=" + checkValue);
        // Reassembly state is cleared before the write so a reply arriving right after is parsed
        // as a fresh header.
        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                new byte[]{start, command, lengthValue1, lengthValue2, checkValue},
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG, "获取wifi指令写入成功");
                        handler.removeCallbacks(timeOutTask);
                        // Each write success re-arms the timeout; removing it first keeps a single
                        // pending timeout even when success is reported for each split chunk.
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        ToggleLog.d(TAG, "" + exception);
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                        getWifiListCallBack.getWifiListFail("");
                    }
                });
        ToggleLog.d(TAG, "");
    }

    private void initGetParams() {
        receiveDataIndex = 0;
        receiveDataLength = 0;
        receiveDatas = null;
        dataAllReceive = false;
        isWantedData = false;
    }

    /**
     * 此刻是否正在连接选择的云盒
     */
    private boolean isConnectingPrintBox(String printBoxName) {
        // Null names and names shorter than four characters are rejected, and a name matches only
        // when its last four characters equal the last four of printBoxSiid, e.g. a siid ending
        // 7F3A matches a name ending 7F3A. printBoxSiid must be non-null and at least four
        // characters long or substring throws.
        if (printBoxName == null) {
            return false;
        }
        if (!printBoxName.contains("")) {
            return false;
        }
        if (printBoxName.length() < 4) {
            return false;
        }
        if (!printBoxSiid.substring(printBoxSiid.length() - 4).equals(printBoxName.substring(printBoxName.length() - 4))) {
            return false;
        }
        return true;
    }

    @Override
    public void connectWifi(String wifiName, String password, PrintBoxWifiHelper.ConnectWifiCallBack connectWifiCallBack) {
        // connectWifi never scans or connects and writes straight to connectedDevice, so a
        // wifi-list, box-info or set-speed request must have connected the box earlier.
        if (status == STATUS_DOING_SOMETHING) {
            connectWifiCallBack.connectWifiFail("蓝牙正在连接");
            return;
        }
        this.connectWifiCallBack = connectWifiCallBack;
        command = COMMAND_CONNECT_WIFI;
        status = STATUS_DOING_SOMETHING;
        sendConnectWifiCommandToBox(wifiName, password);
    }

    private void sendConnectWifiCommandToBox(String wifiName, String password) {
        // Name and password are joined with ## and passed through EncodeHelper.encode; the result
        // is sent as the string's bytes in the platform default charset.
        String strToDeal = wifiName + "##" + password;
        String encodeStr = EncodeHelper.encode(strToDeal);
        byte[] datas = encodeStr.getBytes();
        byte start = (byte) 0xff;
        byte command = COMMAND_CONNECT_WIFI;
        // The total length counts the payload plus four header bytes and the check byte; a 10-byte
        // payload gives 15, sent as 0x00 and 0x0F, while 300 would be sent as 0x01 and 0x2C.
        int allLength = datas.length + 5;
        byte high8Bit = (byte) (allLength >> 8);
        byte low8Bit = (byte) (allLength);

        byte checkValue = (byte) (start & 0xff + command + high8Bit + low8Bit);
        // Each payload byte is added into the check byte, wrapping around within a byte.
        for (int i = 0; i < datas.length; i++) {
            checkValue += datas[i];
        }

        initGetParams();

        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                getConnectWifiBytes(start, command, high8Bit, low8Bit, allLength, datas, checkValue),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG, "连接wifi指令写入成功");
                        handler.removeCallbacks(timeOutTask);
                        // Joining a network gets a 20 s timeout, twice that of the other requests.
                        handler.postDelayed(timeOutTask, 20 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                    }
                });
        ToggleLog.d(TAG, "");
    }

    /**
     * Lays out a frame of allLength bytes: header in slots 0 to 3, datas copied from its start
     * into slots 4 to allLength-2, and checkValue in the last slot; datas.length must equal
     * allLength - 5. The set-speed frame is built here too.
     */
    private byte[] getConnectWifiBytes(byte start, byte command, byte high8Bit, byte low8Bit, int allLength, byte[] datas, byte checkValue) {
        byte[] sendBytes = new byte[allLength];
        sendBytes[0] = start;
        sendBytes[1] = command;
        sendBytes[2] = high8Bit;
        sendBytes[3] = low8Bit;
        int enumSeriesIndex = 4;
        for (int i = 4; i < sendBytes.length - 1; i++) {
            sendBytes[i] = datas[enumSeriesIndex - 4];
            enumSeriesIndex++;
        }
        sendBytes[sendBytes.length - 1] = checkValue;
        return sendBytes;
    }

    @Override
    public void getPrintBoxInfo(PrintBoxWifiHelper.GetPrintBoxInfoCallBack printBoxInfoCallBack) {

    }

    @Override
    public void getBoxInfo(String printBoxSiid, PrintBoxWifiHelper.GetBoxInfoCallBack getBoxInfoCallBack) {
        // Same busy check and flow as getWifiList, but the scan timeout is fixed at 10000 ms.
        if (status == STATUS_DOING_SOMETHING) {
            getBoxInfoCallBack.getBoxInfoFail("蓝牙正在连接");
            return;
        }
        this.getBoxInfoCallBack = getBoxInfoCallBack;
        this.printBoxSiid = printBoxSiid;
        command = COMMAND_GET_BOX_INFO;
        status = STATUS_DOING_SOMETHING;
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG, "已经连接了，直接发数据");
            sendGetBoxInfoCommandToBox();
        } else {
            startScan(10000);
        }
    }

    private void sendGetBoxInfoCommandToBox() {
        byte start = (byte) 0xff;
        byte command = COMMAND_GET_BOX_INFO;
        byte lengthValue1 = (byte) 0x00;
        byte lengthValue2 = (byte) 0x05;
        byte checkValue = (byte) (start & 0xff + command + lengthValue1 + lengthValue2);
        ToggleLog.d(TAG, "start=" + start);
        ToggleLog.d(TAG, "command=" + COMMAND_GET_BOX_INFO);
        ToggleLog.d(TAG, "length1=" + lengthValue1);//0
        ToggleLog.d(TAG, "length2=" + lengthValue2);//5
        ToggleLog.d(TAG, "check=" + checkValue);
        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                new byte[]{start, command, lengthValue1, lengthValue2, checkValue},
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG, "获取盒子信息指令写入成功");
                        handler.removeCallbacks(timeOutTask);
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                        getBoxInfoCallBack.getBoxInfoFail("");
                    }
                });
        ToggleLog.d(TAG, "");
    }

    @Override
    public void setPrintSpeed(int printSpeed, SetPrintSpeedCallBack setPrintSpeedCallBack) {
        if (status == STATUS_DOING_SOMETHING) {
            setPrintSpeedCallBack.setPrintSpeedCallBackFail("蓝牙正在连接");
            return;
        }
        this.setPrintSpeedCallBack = setPrintSpeedCallBack;
        this.speed = printSpeed;
        command = COMMAND_SET_SPEED;
        status = STATUS_DOING_SOMETHING;
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG, "已经连接了，直接发数据");
            sendSetSpeedCommandToBox();
        } else {
            startScan(10000);
        }

    }

    private void sendSetSpeedCommandToBox() {
        byte[] datas = new byte[1];
        // Speed is sent as one payload byte keeping only the low 8 bits: 3 stays 3, while 200
        // becomes -56 as a Java byte (0xC8 on the wire).
        datas[0] = (byte) speed;
        byte start = (byte) 0xff;
        byte command = COMMAND_SET_SPEED;
        // One payload byte gives a total length of 6, sent as 0x00 and 0x06.
        int allLength = datas.length + 5;
        byte lengthValue1 = (byte) (allLength >> 8);
        byte lengthValue2 = (byte) (allLength);

        byte checkValue = (byte) (start & 0xff + command + lengthValue1 + lengthValue2);
        for (int i = 0; i < datas.length; i++) {
            checkValue += datas[i];
        }

        initGetParams();

        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                getConnectWifiBytes(start, command, lengthValue1, lengthValue2, allLength, datas, checkValue),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG, "");
                        handler.removeCallbacks(timeOutTask);
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                    }
                });
        ToggleLog.d(TAG, "");
    }
}
