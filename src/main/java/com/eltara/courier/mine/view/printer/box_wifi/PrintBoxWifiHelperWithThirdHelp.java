/*
 * Drives a Bluetooth LE cloud box through a one-request-at-a-time protocol to list Wi-Fi networks,
 * join one, read box information and set the print speed. Each public request is refused while
 * another is in flight, stores its callback and command byte, then writes at once to a
 * still-connected device or scans, connects and enables notifications first. Outgoing frames are
 * 0xFF, the command byte, a two-byte big-endian total length, any payload and an additive checksum
 * byte. Replies arrive through the notify callback, possibly over several packets, are
 * reassembled, URL-decoded and routed by command, while a Handler timeout reports failure if no
 * full reply arrives. connectWifi never scans, so an earlier request must have left
 * connectedDevice connected.
 */
package com.eltara.courier.mine.view.printer.box_wifi;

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
import com.eltara.util.EncodeHelper;
import com.eltara.util.ToggleLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Process-wide singleton whose fields are shared by the public requests and every BLE callback, so
 * only one request can be tracked at a time.
 */
public class PrintBoxWifiHelperWithThirdHelp implements PrintBoxWifiHelper {
    private final String TAG = PrintBoxWifiHelperWithThirdHelp.class.getSimpleName();

    //获取wifi列表
    private GetWifiListCallBack getWifiListCallBack;
    //连接wifi
    private ConnectWifiCallBack connectWifiCallBack;
    //获取云盒信息
    private GetBoxInfoCallBack getBoxInfoCallBack;
    //设置打印速度
    private SetPrintSpeedCallBack setPrintSpeedCallBack;
    //当前状态
    private int status = STATUS_PLAYING_SNAKE;
    //指令
    private byte command;
    /**
     * Sent as the second byte of each outgoing frame and expected as the second byte of a reply
     * header; the reply parser also uses it to pick which stored callback to notify.
     */
    private static final byte COMMAND_WIFI_LIST = 4;
    private static final byte COMMAND_CONNECT_WIFI = 3;
    private static final byte COMMAND_GET_BOX_INFO = 10;
    private static final byte COMMAND_SET_SPEED = 5;
    //当前状态-没有进行任何事
    private static final int STATUS_PLAYING_SNAKE = 0;
    //当前状态-正在做事
    private static final int STATUS_DOING_SOMETHING = 1;

    /**
     * Created lazily by getInstance; every caller shares this one object and its state.
     */
    private static PrintBoxWifiHelperWithThirdHelp instance;

    /**
     * Maps a siid to the first device found for it; entries are never replaced or removed, so
     * isAlreadyConnect always checks that first device.
     */
    private HashMap<String , BleDevice> pair;
    private String printBoxSiid;
    /**
     * Set when a scan result matched, so onScanFinished can tell a scan that found nothing from
     * one stopped after a match.
     */
    private boolean findBox;
    /**
     * Becomes true once receiveDataIndex reaches receiveDataLength, whether in the header packet
     * or a later one.
     */
    private boolean dataAllReceive;
    /**
     * True after a valid header packet has arrived; later packets are then copied whole as payload
     * with no header parsing.
     */
    private boolean isWantedData;
    /**
     * Kept so sendSetSpeedCommandToBox can still build the frame after an asynchronous scan,
     * connect and notify sequence.
     */
    private int speed;

    /**
     * Double-checked locking, so only the first caller pays for the synchronized block.
     */
    public static PrintBoxWifiHelperWithThirdHelp getInstance() {
        if (instance == null) {
            synchronized (PrintBoxWifiHelperWithThirdHelp.class) {
                if (instance == null) {
                    instance = new PrintBoxWifiHelperWithThirdHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Configures the shared BleManager once: one reconnect attempt after 5000 ms, writes split
     * into 20-byte pieces, a 10 s connect timeout and a 5 s operation timeout.
     */
    private PrintBoxWifiHelperWithThirdHelp() {
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    @Override
    public void getWifiList(String printBoxSiid, int time, GetWifiListCallBack getWifiListCallBack) {
        // The refusal goes straight to the new callback; the stored callback and command of the
        // running request are left untouched.
        if (status == STATUS_DOING_SOMETHING) {
            getWifiListCallBack.getWifiListFail("蓝牙正在连接");
            return;
        }
        // These fields must be set before scanning because the scan, connect and notify callbacks
        // read them later, on their own schedule.
        this.printBoxSiid = printBoxSiid;
        this.getWifiListCallBack = getWifiListCallBack;
        command = COMMAND_WIFI_LIST;
        status = STATUS_DOING_SOMETHING;
        // A still-connected remembered device for this siid lets the request skip scanning,
        // connecting and notify setup.
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG,"已经连接了，直接发数据");
            sendGetWifiCommandToBox();
        } else {
            // time becomes the scan timeout in the scan rule; when it expires without a match,
            // onScanFinished reports failure.
            startScan(time);
        }
    }

    /**
     * 开始搜素云盒设备
     */
    private void startScan(final int time) {
        ToggleLog.d(TAG,"断开所有连接设备");
        // Any earlier connection is dropped before searching, so writes only go to the device this
        // scan connects.
        BleManager.getInstance().disconnectAllDevice();
        ToggleLog.d(TAG,"开始搜索设备");
        // Restricts the scan to devices that advertise the same service UUID used later for notify
        // and write.
        UUID[] serviceUuids = new UUID[1];
        serviceUuids[0] = UUID.fromString(serviceId);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)
                .setAutoConnect(false)
                .setScanTimeOut(time)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        // Reset before each scan so a match from a previous scan cannot hide a failed one.
        findBox = false;
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                ToggleLog.d(TAG,"" + name);
                // The first matching device is remembered, the scan is stopped and the device
                // connected; findBox is set so onScanFinished, if it runs, reports no failure.
                if (isConnectingPrintBox(name)) {
                    saveInPair(bleDevice);
                    BleManager.getInstance().cancelScan();
                    findBox = true;
                    connectDevice(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // No match before the timeout: status is freed and the failure goes to the
                // callback of the pending command; connect-wifi has no branch here because it
                // never scans.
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
     * 判断是否已存在连接，已存在就不用重复连接
     */
    private boolean isAlreadyConnect() {
        // No map or no entry for the current siid counts as not connected.
        if (pair == null) return false;
        BleDevice bleDevice = pair.get(printBoxSiid);
        if (bleDevice == null) return false;
        String name = bleDevice.getName();
        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        ToggleLog.d(TAG,name+""+connected);
        return connected;
    }

    /**
     * Keeps the first device seen for a siid; a later match for the same siid is connected but not
     * stored.
     */
    private void saveInPair(BleDevice bleDevice) {
        if (pair == null) {
            pair = new HashMap<>();
        }
        if (pair.get(printBoxSiid) == null) {
            pair.put(printBoxSiid,bleDevice);
        }
    }

    /**
     * 连接云盒设备
     */
    private void connectDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToggleLog.d(TAG,"" + exception);
                // The failure goes to the pending command's callback, then all devices are dropped
                // and status is freed so a new request can start.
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
                // Stored for later notify and write calls; notifications are turned on before any
                // command is sent, so the reply can be received.
                connectedDevice = bleDevice;
                openNotify();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

            }
        });

    }

    /**
     * 打开通知
     */
    private void openNotify() {
        // Subscribes to the readId characteristic of serviceId, which carries every reply frame.
        BleManager.getInstance().notify(
                connectedDevice,
                serviceId,
                readId,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        // With notifications on, the frame for the command that started this
                        // connection is sent.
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
                        ToggleLog.d(TAG,"");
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
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            // The -1 starting values only matter when no reply is in progress,
                            // where packets shorter than 5 bytes are dropped before they are read.
                            byte array0 = -1;
                            byte array1 = -1;
                            if (isWantedData) {

                            } else if (data.length < 5) {
                                return;
                            } else {
                                array0 = data[0];
                                ToggleLog.d(TAG,"firstByteValue=" + array0);
                                array1 = data[1];
                                ToggleLog.d(TAG,"secondByteValue=" + array1);
                            }

                            // A header needs start byte 0xFF, which reads as -1 as a signed byte,
                            // and one of the known command bytes; command is then taken from the
                            // reply itself.
                            if (!isWantedData && array0 == -1 && (array1 == COMMAND_CONNECT_WIFI || array1 == COMMAND_WIFI_LIST
                                    || array1 == COMMAND_GET_BOX_INFO || array1 == COMMAND_SET_SPEED)) {
                                isWantedData = true;
                                command = array1;
                                // Byte 2 is the high byte and byte 3 the low byte of the total
                                // frame length; for 0x01 and 0x2C the length is 256 + 44 = 300,
                                // leaving a 295-byte payload.
                                int low = data[2] & 0xFF;
                                int length = low << 8;
                                int high = data[3] & 0xFF;
                                length += high;
                                ToggleLog.d(TAG,"length=" + length);
                                //得到的数据去掉头的四位字节和尾的一位校验和，本身的长度减5就是返回数据的长度
                                receiveDataLength = length - 5;
                                receiveDatas = new byte[receiveDataLength];
                                // A length of exactly 5 means no payload, so the reply is complete
                                // at once.
                                if (receiveDataLength != 0) {
                                    for (int i = 4; i < data.length; i++) {
                                        receiveDatas[receiveDataIndex] = data[i];
                                        ToggleLog.d(TAG,receiveDataIndex + "");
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
                                // Continuation packets are copied from their first byte until the
                                // payload is full; any bytes after that, such as the checksum, are
                                // ignored.
                                for (int i = 0; i < data.length; i++) {
                                    receiveDatas[receiveDataIndex] = data[i];
                                    ToggleLog.d(TAG,receiveDataIndex + "");
                                    receiveDataIndex++;
                                    if (receiveDataIndex >= receiveDataLength) {
                                        dataAllReceive = true;
                                        break;
                                    }
                                }
                            }
                            // On completion the timeout is cancelled and status freed; the bytes
                            // are read in the platform default charset, then URL-decoded as UTF-8.
                            if (dataAllReceive) {
                                handler.removeCallbacks(timeOutTask);
                                status = STATUS_PLAYING_SNAKE;
                                String receiveData = new String(receiveDatas);
                                try {
                                    receiveData = URLDecoder.decode(receiveData, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                ToggleLog.d(TAG,"获取到数据为=" + receiveData);
                                if (command == COMMAND_WIFI_LIST) {
                                    getWifiListCallBack.getWifiListSuc(receiveData);
                                } else if (command == COMMAND_CONNECT_WIFI) {
                                    // The literal reply Yes means success; any other text is
                                    // passed on as the failure reason.
                                    if (receiveData.equals("Yes")) {
                                        connectWifiCallBack.connectWifiSuc();
                                    } else {
                                        connectWifiCallBack.connectWifiFail(receiveData.equals("") ? "" : receiveData);
                                    }
                                } else if (command == COMMAND_GET_BOX_INFO) {
                                    BoxInfoFromBT ret = new BoxInfoFromBT();
                                    // The box-info payload is a list of tag:value items split on
                                    // |; items with no colon are skipped, and only the first two
                                    // colon parts count, so for b:2:3 the value is 2.
                                    String[] arr = receiveData.split("\\|");
                                    for (int x = 0; x < arr.length; x++) {
                                        String[] arr1 = arr[x].split(":");
                                        if (arr1.length >= 2) {
                                            String tag = arr1[0].trim();
                                            String val = arr1[1].trim();
                                            //按字段名的哈希值及内容区分云盒信息
                                            switch (tag.hashCode()) {
                                                case 2775:
                                                    if (tag.equals("")) {
                                                        ret.wifiName = val;
                                                    }
                                                    break;
                                                case 68:
                                                    if (tag.equals("")) {
                                                        ret.printerName = val;
                                                    }
                                                    break;
                                                case 118:
                                                    if (tag.equals("")) {
                                                        ret.systemVersion = val;
                                                    }
                                                    break;
                                                case 109:
                                                    if (tag.equals("")) {
                                                        ret.printSpeed = val;
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    getBoxInfoCallBack.getBoxInfoSuc(ret);
                                } else if (command == COMMAND_SET_SPEED) {
                                    if (receiveData.equals("Yes")) {
                                        setPrintSpeedCallBack.setPrintSpeedCallBackSuc();
                                    } else {
                                        setPrintSpeedCallBack.setPrintSpeedCallBackFail(receiveData);
                                    }
                                } else {
                                    handler.post(timeOutTask);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or in a callback drops all devices and
                            // reports failure to the wifi-list, connect-wifi or box-info callback
                            // for the current command, if one is set.
                            e.printStackTrace();
                            BleManager.getInstance().disconnectAllDevice();
                            if (command == COMMAND_WIFI_LIST) {
                                if (getWifiListCallBack != null) {
                                    getWifiListCallBack.getWifiListFail("");
                                }
                            } else if (command == COMMAND_CONNECT_WIFI) {
                                if (connectWifiCallBack != null) {
                                    connectWifiCallBack.connectWifiFail("");
                                }
                            } else {
                                if (command == COMMAND_GET_BOX_INFO) {
                                    if (getBoxInfoCallBack != null) {
                                        getBoxInfoCallBack.getBoxInfoFail("");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 发送获取wifi指令给云盒
     */
    private void sendGetWifiCommandToBox() {
        // Builds a 5-byte frame with no payload; the length fields give the whole frame size, and
        // the checksum is the byte sum -1 + 4 + 0 + 5 = 8.
        byte start = (byte) 0xFF;
        ToggleLog.d(TAG,"start=" + start);
        ToggleLog.d(TAG,"command=" + COMMAND_WIFI_LIST);
        byte length1 = (byte) 0;
        ToggleLog.d(TAG,"length1=" + length1);
        byte length2 = (byte) 5;
        ToggleLog.d(TAG,"length2=" + length2);
        byte check = (byte) (start + COMMAND_WIFI_LIST + length1 + length2);
        ToggleLog.d(TAG,"check=" + check);

        // Reassembly state is cleared before writing, so the reply cannot be appended to leftovers
        // from an earlier one.
        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                new byte[]{start, COMMAND_WIFI_LIST, length1, length2, check},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG,"获取wifi指令写入成功");
                        // The 10 s reply timer starts only after a write succeeds; removing it
                        // first leaves just one pending timer if success is reported more than
                        // once.
                        handler.removeCallbacks(timeOutTask);
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        ToggleLog.d(TAG,"" + exception);
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                        getWifiListCallBack.getWifiListFail("");
                    }
                });
        ToggleLog.d(TAG,"");
    }

    /**
     * 开始执行任务时都要清除掉上次残留的数据
     */
    private void initGetParams() {
        receiveDataIndex = 0;
        receiveDataLength = 0;
        receiveDatas = null;
        dataAllReceive = false;
        isWantedData = false;
    }


    /**
     * 判断设备的蓝牙名称是否符合连接条件
     */
    private boolean isConnectingPrintBox(String blueToothName) {
        // A device matches when its name and printBoxSiid share their last four characters, for
        // example siid ending A1B2 and name XYZA1B2; printBoxSiid needs at least four characters
        // or substring throws.
        if (blueToothName == null) {
            return false;
        }
        if (!blueToothName.contains("")) {
            return false;
        }
        if (blueToothName.length() < 4) {
            return false;
        }
        if (printBoxSiid.substring(printBoxSiid.length() - 4).equals(blueToothName.substring(blueToothName.length() - 4))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connectWifi(String wifiName, String wifiPassword, ConnectWifiCallBack connectWifiCallBack) {
        // Unlike the other requests, neither scanning nor a connection check happens here; the
        // write goes to whichever device connectedDevice refers to.
        if (status == STATUS_DOING_SOMETHING) {
            connectWifiCallBack.connectWifiFail("蓝牙正在连接");
            return;
        }
        this.connectWifiCallBack = connectWifiCallBack;
        command = COMMAND_CONNECT_WIFI;
        status = STATUS_DOING_SOMETHING;
        sendConnectWifiCommandToBox(wifiName, wifiPassword);
    }

    /**
     * 发送连接wifi指令给云盒
     */
    private void sendConnectWifiCommandToBox(String wifiName, String wifiPassword) {
        byte start = (byte) 0xFF;
        // The payload is name##password after EncodeHelper.encode, turned into bytes with the
        // platform default charset.
        byte[] content = EncodeHelper.encode(wifiName + "##" + wifiPassword).getBytes();
        // Total length is payload plus 5 header and checksum bytes, split into high and low bytes:
        // 20 bytes give 0 and 25, and 300 bytes give 305, which is 0x01 and 0x31.
        byte length1 = (byte) ((content.length + 5) >> 8);
        byte length2 = (byte) (content.length + 5);
        byte check = (byte) (start + COMMAND_CONNECT_WIFI + length1 + length2);
        // The checksum adds every payload byte to the header sum, wrapping on byte overflow.
        for (int x = 0; x < content.length; x++) {
            check += content[x];
        }

        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                getConnectWifiBytes(start, COMMAND_CONNECT_WIFI, length1, length2, content.length + 5, content, check),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG,"连接wifi指令写入成功");
                        handler.removeCallbacks(timeOutTask);
                        // Joining a network is given 20 s for a reply, twice the other commands.
                        handler.postDelayed(timeOutTask, 20 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                    }
                });
        ToggleLog.d(TAG,"");
    }

    /**
     * Lays out a frame of length1Int bytes: the four header bytes, the content at indexes 4 to
     * length1Int - 2, and the checksum last; content must hold exactly length1Int - 5 bytes.
     */
    private byte[] getConnectWifiBytes(byte start, byte commandByte, byte length1, byte length2, int length1Int, byte[] content, byte check) {
        byte[] bytes = new byte[length1Int];
        bytes[0] = start;
        bytes[1] = commandByte;
        bytes[2] = length1;
        bytes[3] = length2;
        for (int x = 4; x < length1Int - 1; x++) {
            bytes[x] = content[x - 4];
        }
        bytes[length1Int - 1] = check;
        return bytes;
    }

    @Override
    public void getBoxInfo(String printBoxSiid, GetBoxInfoCallBack getBoxInfoCallBack) {
        // Same flow as getWifiList, except the scan timeout is fixed at 10000.
        if (status == STATUS_DOING_SOMETHING) {
            getBoxInfoCallBack.getBoxInfoFail("蓝牙正在连接");
            return;
        }
        this.getBoxInfoCallBack = getBoxInfoCallBack;
        this.printBoxSiid = printBoxSiid;
        command = COMMAND_GET_BOX_INFO;
        status = STATUS_DOING_SOMETHING;
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG,"已经连接了，直接发数据");
            sendGetBoxInfoCommandToBox();
        } else {
            startScan(10000);
        }
    }

    /**
     * 发送获取云盒信息的指令给云盒
     */
    private void sendGetBoxInfoCommandToBox() {
        byte start = (byte) 0xFF;
        ToggleLog.d(TAG,"start=" + start);
        ToggleLog.d(TAG,"command=" + COMMAND_GET_BOX_INFO);
        byte length1 = (byte) 0;
        ToggleLog.d(TAG,"length1=" + length1);
        byte length2 = (byte) 5;
        ToggleLog.d(TAG,"length2=" + length2);
        byte check = (byte) (start + COMMAND_GET_BOX_INFO + length1 + length2);
        ToggleLog.d(TAG,"check=" + check);

        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                new byte[]{start, COMMAND_GET_BOX_INFO, length1, length2, check},
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG,"获取盒子信息指令写入成功");
                        handler.removeCallbacks(timeOutTask);
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                        PrintBoxWifiHelperWithThirdHelp.this.getBoxInfoCallBack.getBoxInfoFail("");
                    }
                });
        ToggleLog.d(TAG,"");
    }

    /**
     * The body is empty, so the callback is never called.
     */
    @Override
    public void getPrintBoxInfo(GetPrintBoxInfoCallBack getPrintBoxInfoCallBack) {
    }

    @Override
    public void setPrintSpeed(int speed, SetPrintSpeedCallBack setPrintSpeedCallBack) {
        // Same gate as the other requests; the speed is stored before the possible scan, so the
        // frame can still be built once a device is connected.
        if (status == STATUS_DOING_SOMETHING) {
            setPrintSpeedCallBack.setPrintSpeedCallBackFail("蓝牙正在连接");
            return;
        }
        this.setPrintSpeedCallBack = setPrintSpeedCallBack;
        this.speed = speed;
        command = COMMAND_SET_SPEED;
        status = STATUS_DOING_SOMETHING;
        if (isAlreadyConnect()) {
            ToggleLog.d(TAG,"已经连接了，直接发数据");
            sendSetSpeedCommandToBox();
        } else {
            startScan(10000);
        }
    }

    /**
     * 发送设置打印速度的指令给云盒
     */
    private void sendSetSpeedCommandToBox() {
        // The speed is cast to one payload byte in a 6-byte frame; for speed 3 the checksum is -1
        // + 5 + 0 + 6 + 3 = 13.
        byte[] bytes = new byte[1];
        bytes[0] = (byte) speed;
        byte start = (byte) 0xFF;
        byte length1 = (byte) 0;
        byte length2 = (byte) 6;
        byte check = (byte) (start + COMMAND_SET_SPEED + length1 + length2 + bytes[0]);

        initGetParams();
        BleManager.getInstance().write(
                connectedDevice,
                serviceId,
                writeId,
                getConnectWifiBytes(start, COMMAND_SET_SPEED, length1, length2, 6, bytes, check),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToggleLog.d(TAG,"");
                        handler.removeCallbacks(timeOutTask);
                        handler.postDelayed(timeOutTask, 10 * 1000);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        status = STATUS_PLAYING_SNAKE;
                        BleManager.getInstance().disconnectAllDevice();
                    }
                });
        ToggleLog.d(TAG,"");
    }

    /**
     * Reassembly state written by onCharacteristicChanged and cleared by initGetParams before each
     * command.
     */
    private int receiveDataIndex = 0;
    private int receiveDataLength;
    private byte[] receiveDatas;
    /**
     * Set in onConnectSuccess and used by every notify and write call, including connectWifi,
     * which does not connect on its own.
     */
    private BleDevice connectedDevice;

    /**
     * One GATT service with a write characteristic for commands and a notify characteristic for
     * replies.
     */
    private final String serviceId = "0000ffb0-0000-1000-8000-00805F9B34FB";
    private final String writeId = "0000ffb1-0000-1000-8000-00805F9B34FB";
    private final String readId = "0000ffb2-0000-1000-8000-00805F9B34FB";

    /**
     * Created with the instance, so it posts to the Looper of the thread that first calls
     * getInstance; timeouts run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Runs when no full reply arrives in time: it frees status and reports failure for the current
     * command, but does not disconnect or clear the reassembly buffer.
     */
    private final Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            status = STATUS_PLAYING_SNAKE;
            switch (command) {
                case COMMAND_WIFI_LIST:
                    getWifiListCallBack.getWifiListFail("");
                    break;
                case COMMAND_CONNECT_WIFI:
                    connectWifiCallBack.connectWifiFail("");
                    break;
                case COMMAND_GET_BOX_INFO:
                    getBoxInfoCallBack.getBoxInfoFail("");
                    break;
                case COMMAND_SET_SPEED:
                    setPrintSpeedCallBack.setPrintSpeedCallBackFail("");
                    break;
            }
        }
    };
}
