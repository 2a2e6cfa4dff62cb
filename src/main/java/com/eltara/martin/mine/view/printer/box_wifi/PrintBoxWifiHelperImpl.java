/*
 * Sets up a print box's Wi‑Fi over Bluetooth LE. It runs classic discovery, picks the found device
 * whose name carries a marker and ends with the same four characters as the requested siid, and
 * opens a GATT connection to it. It then retries service discovery until one pass succeeds,
 * enables notifications on the read characteristic, and sends a framed get‑Wi‑Fi command once the
 * descriptor write succeeds. Incoming notifications are reassembled by a 0xff‑headed frame format
 * and handed to the list or connect callback. One Handler schedules the search stop, the discovery
 * retries and the timeouts, and killSelf tears the GATT link down; connectWifi relies on mGatt
 * having been set by an earlier getWifiList.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.R;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.application.MyApplication;
import com.eltara.util.ToggleLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

/**
 * Process‑wide singleton: building it registers a broadcast receiver, and all session state lives
 * in its fields, so only one box session can run at a time.
 */
public class PrintBoxWifiHelperImpl implements PrintBoxWifiHelper {

    private final String TAG="PrintBoxWifiHelperImpl";

    /**
     * Created lazily by getInstance; every caller shares this one object and its receiver.
     */
    private static PrintBoxWifiHelperImpl instance;

    /**
     * Set in checkIfIsWantedBox and cleared only by killSelf; connectWifi, the runnables and the
     * GATT callbacks use it directly, so they assume a connection already exists.
     */
    private BluetoothGatt mGatt;
    /**
     * Its last four characters are matched against device names, so it must be at least four
     * characters long or isConnectingPrintBox throws.
     */
    private String printBoxSiid;

    /**
     * Makes onConnectionStateChange run its setup only on the first STATE_CONNECTED; killSelf
     * resets it, but only when mGatt is non‑null.
     */
    private boolean isConnect;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private BluetoothSocket bs;

    /**
     * Custom 16‑bit UUIDs expanded onto the Bluetooth base UUID: the service, the characteristic
     * commands are written to, and the characteristic whose notifications carry replies.
     */
    private static final String serviceId = "0000ffb0-0000-1000-8000-00805F9B34FB";
    private static final String writeId = "0000ffb1-0000-1000-8000-00805F9B34FB";
    private static final String readId = "0000ffb2-0000-1000-8000-00805F9B34FB";
    private boolean findServices;

    private BluetoothGattCharacteristic readC,writeC;

    /**
     * Bound to the looper of the thread that first calls getInstance; every delayed task and every
     * view update in showInPage runs there.
     */
    Handler handler = new Handler();

    /**
     * True from a successful doSearchBT until stopSearchTask runs; the receiver ignores found
     * devices outside that window.
     */
    private boolean startSearch=false;

    private GetWifiListCallBack getWifiListCallBack;
    private ConnectWifiCallBack connectWifiCallBack;

    private LinearLayout wifiTestDataLl;

    /**
     * The only ConnectCallBack implementation. It turns connection events into getWifiListCallBack
     * failures, except connectSuc, which continues the setup by enabling notifications.
     */
    private ConnectCallBack connectCallBack=new ConnectCallBack() {
        @Override
        public void blueToothError(String error) {
            if (getWifiListCallBack!=null){
                getWifiListCallBack.getWifiListFail(error);
            }
        }

        @Override
        public void notSearchThisBox() {
            if (getWifiListCallBack!=null){
                getWifiListCallBack.getWifiListFail("未搜索到对应云盒");
            }
        }

        @Override
        public void connectSuc() {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                // Looks the read characteristic up again from the discovered service. A box
                // without this service or characteristic would throw here.
                readC=mGatt.getService(UUID.fromString(serviceId)).getCharacteristic(UUID.fromString(readId));
                List<BluetoothGattDescriptor> descriptorList=readC.getDescriptors();
                if (descriptorList==null||descriptorList.size()==0){
                    ToggleLog.d(TAG,"readC no des");
                    return;
                }
                // Each setValue call replaces the stored descriptor value, so the descriptor is
                // written holding the indication value; a false result from either call is
                // reported as a failure.
                for (BluetoothGattDescriptor bgd:descriptorList){
                    boolean desSet=bgd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean desIndicateSet=bgd.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    if(desSet&&desIndicateSet) {

                        // writeDescriptor only queues the write. Its result arrives in
                        // onDescriptorWrite, which sends the get‑Wi‑Fi command, so that command
                        // waits until the descriptor is on the box.
                        boolean dewriteSuc = mGatt.writeDescriptor(bgd);
                        if (dewriteSuc) {

                            ToggleLog.d(TAG, "desSetAndWriteSuccess");

                            // setCharacteristicNotification only makes the local stack deliver
                            // onCharacteristicChanged for readC; the descriptor write is what
                            // tells the box to send.
                            boolean notify = mGatt.setCharacteristicNotification(readC, true);
                            if (notify) {
                                ToggleLog.d(TAG, "notify set success");
                            } else {
                                getWifiListCallBack.getWifiListFail("获取失败，请重试");
                                ToggleLog.d(TAG, "notify set fail");
                            }

                        } else {
                            getWifiListCallBack.getWifiListFail("获取失败，请重试");
                            ToggleLog.d(TAG, "desWriteFail");
                        }
                    }else {
                        getWifiListCallBack.getWifiListFail("获取失败，请重试");
                        ToggleLog.d(TAG, "desSetFail");
                    }
                    ToggleLog.d(TAG,"desUUID="+bgd.getUuid());
                }
            }
        }

        @Override
        public void connectFail(String error) {
            if (getWifiListCallBack!=null){
                getWifiListCallBack.getWifiListFail(error);
            }
        }
    };


    /**
     * @description:构造方法私有化
     */
    private PrintBoxWifiHelperImpl() {
        // The receiver is registered once, on the application context, and stays registered for
        // the life of the singleton.
        initBroadcast();
    }

    /**
     * @description:生成单例
     * @return:PrintBoxWifiHelperImpl的实例
     */
    public static PrintBoxWifiHelperImpl getInstance() {
        // Double‑checked creation: the lock is taken only while no instance exists.
        if (instance == null) {
            synchronized (PrintBoxWifiHelperImpl.class) {
                if (instance == null) {
                    instance = new PrintBoxWifiHelperImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void getPrintBoxInfo(GetPrintBoxInfoCallBack getPrintBoxInfoCallBack) {

    }

    /**
     * Begins a full session. The 20000 ms timeout covers the whole exchange, while timeOut only
     * bounds the Bluetooth search.
     */
    @Override
    public void getWifiList(String printBoxSiid, int timeOut,GetWifiListCallBack getWifiListCallBack) {
        this.getWifiListCallBack=getWifiListCallBack;
        // More copies of timeOutTask are posted later (10 s after connecting, 5 s after each
        // successful write). Handler.removeCallbacks drops every pending copy, so whichever fires
        // first ends the session.
        handler.postDelayed(timeOutTask,20000);
        // Clearing these lets a new session report not‑found and accept a fresh service discovery
        // after an earlier run set them.
        find=false;
        discoverDo=false;
        connect(printBoxSiid, timeOut);
    }

    public void connect(String printBoxSiid,int timeOut){
        // Stored before the search starts because the receiver compares device names against it as
        // soon as devices are found.
        this.printBoxSiid =printBoxSiid;
        startSearch=doSearchBT(timeOut);
        // doSearchBT fails only when there is no default adapter; killSelf then closes any GATT
        // left from an earlier session before the error is reported.
        if (!startSearch) {
            killSelf();
            connectCallBack.blueToothError("无法获取默认蓝牙适配器");
        }else {
            ToggleLog.d(TAG, "开始蓝牙搜索");
            showInPage("开始蓝牙搜索");
        }
    }

    public void getBoxInfo(String printBoxSiid,GetBoxInfoCallBack getBoxInfoCallBack) {

    }

    /**
     * Frame: 0xff, command 3, a big‑endian total length, the encoded content, then a checksum byte
     * equal to the sum of all earlier bytes mod 256. Example: 10 content bytes give length 15,
     * length1 0, length2 15, and a header sum of -1+3+0+15 = 17 before the content bytes are
     * added.
     */
    @Override
    public void connectWifi(String wifiName, String wifiPassword, ConnectWifiCallBack connectWifiCallBack) {
        this.connectWifiCallBack=connectWifiCallBack;
        byte start=(byte)0xff;
        byte command=(byte)3;
        String connectWifiContent=wifiName+"##"+wifiPassword;
        // String.getBytes() uses the platform default charset on the output of
        // EncodeHelper.encode.
        byte[] contentByte=EncodeHelper.encode(connectWifiContent).getBytes();
        // The 5 counts the four header bytes plus the trailing checksum.
        int length=5+contentByte.length;
        // The length is split into a high byte and a low byte; any bits above 16 are dropped.
        byte length1= (byte) (length>>8);
        byte length2=(byte)length;
        byte check;
        // Byte arithmetic wraps, so the sum stays mod 256 and 0xff counts as -1.
        check=(byte)(start+command+length1+length2);
        for (int i=0;i<contentByte.length;i++){
            check= (byte) (check+contentByte[i]);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            writeC=mGatt.getService(UUID.fromString(serviceId)).getCharacteristic(UUID.fromString(writeId));
            byte[] allbytes=getConnectWifiBytes(start,command,length1,length2,length,contentByte,check);
            ToggleLog.d(TAG, "连接wifi指令长度=" + allbytes.length);
            writeC.setValue(allbytes);
            // With no response requested, completion is still reported through
            // onCharacteristicWrite, which posts the 5 s timeout. A reply with command 3 marks the
            // frame as a connect reply and goes to connectWifiCallBack.
            writeC.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mGatt.writeCharacteristic(writeC);
            ToggleLog.d(TAG, "连接wifi指令写入");
            showInPage("连接wifi指令写入");
        }
    }

    @Override
    public void setPrintSpeed(int speed ,SetPrintSpeedCallBack setPrintSpeedCallBack) {

    }

    /**
     * length must equal 5 + content.length: the loop fills indexes 4 to length‑2 with exactly
     * content.length bytes, and the checksum takes the last slot.
     */
    private byte[] getConnectWifiBytes(byte start,byte command,byte length1,byte length2,int length,byte[] content,byte check){
        byte[] connectWifiBytes=new byte[length];
        connectWifiBytes[0]=start;
        connectWifiBytes[1]=command;
        connectWifiBytes[2]=length1;
        connectWifiBytes[3]=length2;


        for (int i=4;i<connectWifiBytes.length-1;i++){
            connectWifiBytes[i]=content[i-4];
        }
        connectWifiBytes[length-1]=check;
        return connectWifiBytes;
    }

    /**
     * Optional on‑screen trace; showInPage does nothing while this is null.
     */
    public void setTestShower(LinearLayout wifiTestDataLl){
        this.wifiTestDataLl=wifiTestDataLl;
    }

    /**
     * GATT callbacks call this off the handler's thread, so only the addView is posted to the
     * handler.
     */
    private void showInPage(String data){
        if (wifiTestDataLl==null){
            return;
        }
        final TextView textView=new TextView(wifiTestDataLl.getContext());
        textView.setTextColor(wifiTestDataLl.getResources().getColor(R.color.white));
        textView.setText(data);

        handler.post(new Runnable() {
            @Override
            public void run() {
                wifiTestDataLl.addView(textView);
            }
        });
    }

    /**
     * Cancels pending timeouts, the search stop and discovery retries without closing the
     * connection; callers who want a teardown also need killSelf.
     */
    public void clearTasks(){
        handler.removeCallbacks(timeOutTask);
        handler.removeCallbacks(stopSearchTask);
        handler.removeCallbacks(discoverTask);
    }

    /**
     * Stops the discovery retries and closes the GATT link so the next connection starts fresh. It
     * does not cancel timeOutTask or stopSearchTask.
     */
    public void killSelf(){
        handler.removeCallbacks(discoverTask);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2&&mGatt!=null){
            mGatt.disconnect();
            mGatt.close();
            mGatt=null;
            isConnect=false;
        }
    }

    /**
     * Cancels first so that a scan already running restarts, then posts stopSearchTask to end the
     * search after timeOut milliseconds.
     */
    private boolean doSearchBT(int timeOut) {
        // 获取默认的蓝牙适配器
        BluetoothAdapter mBluetoothManager = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothManager == null) {
            return false;
        }

        // 先停止正在搜索
        mBluetoothManager.cancelDiscovery();
        // 开始搜索
        mBluetoothManager.startDiscovery();

        handler.postDelayed(stopSearchTask, timeOut);
        return true;
    }

    /**
     * Only ACTION_FOUND is acted on; the started and finished actions are registered but their
     * branches are empty.
     */
    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // When discovery finds a device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Found events that arrive after stopSearchTask has run, or before any search,
                    // are ignored.
                    if (startSearch){
                        checkIfIsWantedBox(device);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                }
            }
        };
        intentFilter = new IntentFilter();

        // 搜索发现设备
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // 开始搜索
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        // 搜索结束
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        MyApplication.getInstance().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * @description:检查搜索到的设备是否是我们需要连接的云盒
     */

    private void checkIfIsWantedBox(BluetoothDevice device) {
        // A nameless device becomes "null", which lacks the marker and so fails the check instead
        // of throwing.
        String name=device.getName();
        if (name==null){
            name="null";
        }
        // Example: siid "AB123456" ends with "3456", so a device matches only if its name contains
        // the marker and also ends with "3456".
        if (name.contains("云盒")&&isConnectingPrintBox(name)) {
            ToggleLog.d(TAG, "搜索到对应云盒设备" + name);
            showInPage("搜索到对应云盒设备" + name);
            // Keeps stopSearchTask from reporting that no box was found.
            find=true;
            if (connectCallBack!=null) {


                // Drops the delayed stop and runs it on the next handler turn. The scan ends and
                // startSearch goes false, so later found events are ignored.
                handler.removeCallbacks(stopSearchTask);
                handler.post(stopSearchTask);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // autoConnect is true. The callback below runs on a Bluetooth binder
                        // thread, which is why showInPage posts its view work.
                        mGatt=device.connectGatt(MyApplication.getInstance(), true, new BluetoothGattCallback() {
                            @Override
                            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                                // The first connected event continues the setup. A non‑connected
                                // state before any connection counts as a failure, and once
                                // isConnect is true, later state changes are ignored.
                                if (newState==BluetoothProfile.STATE_CONNECTED&&!isConnect){
                                    isConnect=true;
                                    ToggleLog.d(TAG, "蓝牙Gatt连接成功");
                                    showInPage("蓝牙Gatt连接成功");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        // Its boolean result decides whether the discovery retries
                                        // and a 10 s timeout start, or the link is torn down.
                                        boolean res=mGatt.connect();
                                        if (res) {
                                            ToggleLog.d(TAG, "蓝牙连接成功");
                                            showInPage("蓝牙连接成功");
                                            handler.post(discoverTask);
                                            handler.postDelayed(timeOutTask,10000);
                                        } else {
                                            killSelf();
                                            connectCallBack.connectFail("蓝牙连接失败");
                                            ToggleLog.d(TAG, "蓝牙连接失败");
                                            showInPage("蓝牙连接失败");
                                        }
                                    }
                                }else if (!isConnect){
                                    killSelf();
                                    connectCallBack.connectFail("连接失败");
                                    showInPage("连接失败");
                                }
                            }

                            @Override
                            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                                super.onDescriptorWrite(gatt, descriptor, status);
                                // Runs once for each descriptor written, so the get‑Wi‑Fi command
                                // is sent after each successful descriptor write.
                                if (status == BluetoothGatt.GATT_SUCCESS) {

                                    //获取wifi列表
                                    sendGetWifiCommandToPrintBox();

                                } else {
                                    getWifiListCallBack.getWifiListFail("获取失败，请重试");
                                }
                            }

                            /**
                             * @description:
                             *
                             * 首帧：第一字节为0xff，第二字节为指令（4为获取wifi，3为连接wifi），
                             * 第三、四字节为总长度（高字节在前），第五字节开始为数据
                             *
                             * 获取wifi时，后续帧全部为数据
                             *
                             * */

                            @Override
                            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                                super.onCharacteristicChanged(gatt, characteristic);
                                ToggleLog.d(TAG, "onCharacteristicChanged");

                                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
                                    return;
                                }

                                byte[] data=characteristic.getValue();

                                // The -1 defaults make the header test below fail whenever the
                                // header was not read, which is the case while a frame is in
                                // progress.
                                Integer first=-1;
                                Integer second=-1;
                                if (!checkIsGetWifiData&&!checkIsConnectWifiData){
                                    // While idle, packets shorter than a full header plus checksum
                                    // are dropped.
                                    if (data.length<5){
                                        return;
                                    }
                                    first=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

                                    ToggleLog.d(TAG,"firstByteValue="+first);
                                    showInPage("firstByteValue="+first);

                                    second=characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,1);

                                    ToggleLog.d(TAG,"secondByteValue="+second);
                                    showInPage("secondByteValue="+second);
                                }

                                if (!checkIsGetWifiData&&!checkIsConnectWifiData&&first==255&&(second==4||second==3)) {
                                    // Big‑endian total length. Example: bytes ff 04 00 0c give 12,
                                    // so the payload is 12-5 = 7 bytes.
                                    int length = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                                    length = length << 8;
                                    length += characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);

                                    ToggleLog.d(TAG, "length=" + length);

                                    // A length below 5 cannot hold the header and checksum, so the
                                    // frame is ignored and the state stays idle.
                                    if (length < 5) {
                                        return;
                                    }

                                    if (second==4){
                                        checkIsGetWifiData=true;
                                    }else {
                                        checkIsConnectWifiData=true;
                                    }

                                    wifiDataLength = length - 5;

                                    wifiData = new byte[wifiDataLength];
                                    wifiDataSetIndex = 0;
                                    // An empty payload completes at once and is delivered as an
                                    // empty string.
                                    if (wifiDataLength == 0) {
                                        wifiDataAllGet = true;
                                    }

                                    // The first packet's payload begins at index 4, and copying
                                    // stops at the payload limit, so a checksum in the same packet
                                    // is not copied.
                                    for (int i = 4; i < data.length && wifiDataSetIndex < wifiDataLength; i++) {
                                        wifiData[wifiDataSetIndex] = data[i];
                                        ToggleLog.d(TAG, "设置" + wifiDataSetIndex + "位置的数据");
                                        wifiDataSetIndex++;
                                        if (wifiDataSetIndex >= wifiDataLength) {
                                            wifiDataAllGet = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // Only a get‑Wi‑Fi frame appends continuation packets;
                                    // continuation packets of a connect reply are not copied.
                                    if (checkIsGetWifiData) {
                                        for (int i = 0; i < data.length && wifiDataSetIndex < wifiDataLength; i++) {
                                            wifiData[wifiDataSetIndex] = data[i];
                                            ToggleLog.d(TAG, "设置" + wifiDataSetIndex + "位置的数据");
                                            wifiDataSetIndex++;
                                            if (wifiDataSetIndex >= wifiDataLength) {
                                                wifiDataAllGet = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (wifiDataAllGet) {
                                    // The bytes become a String with the default charset and are
                                    // then URL‑decoded as UTF‑8; if decoding fails, the undecoded
                                    // text is delivered.
                                    String wifiGet = new String(wifiData);
                                    try {
                                        wifiGet = URLDecoder.decode(wifiGet, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    ToggleLog.d(TAG, "获取到数据为=" + wifiGet);
                                    showInPage("获取到数据为=" + wifiGet);
                                    // Cancels every pending timeout copy, so a completed reply is
                                    // never followed by a timeout failure.
                                    handler.removeCallbacks(timeOutTask);
                                    if (checkIsGetWifiData) {
                                        getWifiListCallBack.getWifiListSuc(wifiGet);
                                    }else if (checkIsConnectWifiData){
                                        connectWifiCallBack.connectWifiSuc();
                                    }
                                    // Returning to idle lets the next notification be parsed as a
                                    // new header; wifiData is replaced when that header arrives.
                                    checkIsGetWifiData = false;
                                    checkIsConnectWifiData = false;
                                    wifiDataAllGet = false;
                                    wifiDataSetIndex = 0;
                                }
                            }

                            @Override
                            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                                super.onCharacteristicWrite(gatt, characteristic, status);

                                // Each successful write starts a 5 s timeout that the reply must
                                // beat. A failed write closes the link and reports a list failure,
                                // even when the write was a connect command.
                                if (status==BluetoothGatt.GATT_SUCCESS) {

                                    ToggleLog.d(TAG, "数据写入成功");
                                    showInPage("数据写入成功");

                                    handler.postDelayed(timeOutTask,5000);
                                } else {
                                    ToggleLog.d(TAG, "数据写入失败");
                                    showInPage("数据写入失败");
                                    ToggleLog.d(TAG,"status="+status);
                                    showInPage("status="+status);
                                    killSelf();
                                    getWifiListCallBack.getWifiListFail("获取失败，请重试");
                                    ToggleLog.d(TAG, "其他原因写入失败");
                                }
                            }

                            @Override
                            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                                super.onServicesDiscovered(gatt, status);
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                                    // discoverDo lets only the first
                                    // successful discovery proceed, even if retries from
                                    // discoverTask produce several callbacks.
                                    if (status==BluetoothGatt.GATT_SUCCESS&&!discoverDo){
                                        discoverDo=true;
                                        handler.removeCallbacks(discoverTask);
                                        // Caches both characteristics; connectSuc then enables
                                        // notifications on the read side.
                                        BluetoothGattService bgs=mGatt.getService(UUID.fromString(serviceId));
                                        readC=bgs.getCharacteristic(UUID.fromString(readId));
                                        writeC=bgs.getCharacteristic(UUID.fromString(writeId));
                                        ToggleLog.d(TAG, "蓝牙发现服务");
                                        showInPage("蓝牙发现服务");
                                        findServices=true;
                                        connectCallBack.connectSuc();



                                    }else if (!discoverDo){
                                        killSelf();
                                        connectCallBack.connectFail("获取服务失败");
                                        ToggleLog.d(TAG,"获取服务失败");
                                        showInPage("获取服务失败");
                                    }
                                }
                            }
                        });
                    }else {
                        // Devices below API 18 have no GATT client, so the session ends here.
                        killSelf();
                        connectCallBack.connectFail("当前设备不支持连接云盒");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    killSelf();
                    connectCallBack.connectFail("创建Socket错误");
                }
            }else {
                ToggleLog.d(TAG, "异常，connectCallBack为空");
                showInPage("异常，connectCallBack为空");
            }
        }
    }

    private boolean isConnectingPrintBox(String printBoxName) {
        // Names shorter than four characters cannot be matched.
        if (printBoxName.length() < 4) {
            return false;
        }
        String printBoxSiidLast = printBoxSiid.substring(printBoxSiid.length() - 4);
        String printBoxNameLast = printBoxName.substring(printBoxName.length() - 4);

        return printBoxSiidLast.equals(printBoxNameLast);
    }

    /**
     * Fixed 5‑byte frame with no payload: 0xff, command 4, length 5, checksum. The checksum is
     * -1+4+0+5 = 8.
     */
    private void sendGetWifiCommandToPrintBox(){
        byte start=(byte)0xff;
        byte command=(byte)4;
        byte length1=(byte)0x00;
        byte length2=(byte)0x05;
        byte check=(byte)(start+command+length1+length2);
        ToggleLog.d(TAG,"start="+start);
        ToggleLog.d(TAG,"command="+command);
        ToggleLog.d(TAG,"length1="+length1);
        ToggleLog.d(TAG,"length2="+length2);
        ToggleLog.d(TAG,"check="+check);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            writeC=mGatt.getService(UUID.fromString(serviceId)).getCharacteristic(UUID.fromString(writeId));
            writeC.setValue(new byte[]{start,command,length1,length2,check});
            writeC.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mGatt.writeCharacteristic(writeC);
            ToggleLog.d(TAG, "获取wifi指令写入");
            showInPage("获取wifi指令写入");
        }
    }


    /**
     * Set when the wanted box is found and cleared by getWifiList; stopSearchTask reads it to
     * decide whether to report not‑found.
     */
    private boolean find;
    /**
     * Requests service discovery every 2 s while discoverServices returns true. It stops when
     * onServicesDiscovered or killSelf removes it, or when a request is refused.
     */
    private Runnable discoverTask=new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                ToggleLog.d(TAG,"DiscoverTask Do");
                showInPage("DiscoverTask Do");
                if (mGatt.discoverServices()){
                    handler.postDelayed(this,2000);
                }else {
                    ToggleLog.d(TAG,"DiscoverTask fail");
                    showInPage("DiscoverTask fail");
                }
            }
        }
    };

    /**
     * Guards against repeated onServicesDiscovered callbacks from the retries; getWifiList resets
     * it for each session.
     */
    private boolean discoverDo;

    private Runnable readTask=new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                ToggleLog.d(TAG, "获取数据");
                showInPage("获取数据");
                readC=mGatt.getService(UUID.fromString(serviceId)).getCharacteristic(UUID.fromString(readId));
                mGatt.readCharacteristic(readC);
                if (!wifiDataAllGet) {
                    handler.postDelayed(this, 3000);
                }
            }
        }
    };

    /**
     * Ends the session with a list failure after closing the link. Removing its own other pending
     * copies means only one timeout failure is reported.
     */
    private Runnable timeOutTask=new Runnable() {
        @Override
        public void run() {
            killSelf();
            handler.removeCallbacks(timeOutTask);
            getWifiListCallBack.getWifiListFail("获取数据超时，请重试");
        }
    };

    private Thread readThread=new Thread(){
        @Override
        public void run() {

            while (readDataThreadAlive){
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mGatt.readCharacteristic(readC);
                }
            }
        }
    };

    private boolean readDataThreadAlive;

    /**
     * True while a get‑Wi‑Fi reply frame is being collected; set by its header and cleared when
     * the payload completes.
     */
    private boolean checkIsGetWifiData;

    /**
     * True while a connect reply frame is open; its completion goes to connectWifiCallBack.
     */
    private boolean checkIsConnectWifiData;

    /**
     * Payload buffer, sized to the declared length minus 5.
     */
    private byte[] wifiData;
    /**
     * Set once wifiDataSetIndex reaches wifiDataLength; it triggers delivery and is then cleared.
     */
    private boolean wifiDataAllGet;
    private int wifiDataLength;
    /**
     * Next free slot in wifiData; it never exceeds wifiDataLength because every copy loop checks
     * it.
     */
    private int wifiDataSetIndex;

    /**
     * Ends the search window. If no box matched, it closes any link and reports not‑found; it
     * always cancels discovery.
     */
    private Runnable stopSearchTask = new Runnable() {

        @Override
        public void run() {
            startSearch=false;
            if (!find&&connectCallBack!=null){
                killSelf();
                connectCallBack.notSearchThisBox();
            }

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                    .getDefaultAdapter();
            mBluetoothAdapter.cancelDiscovery();
        }

    };

    /**
     * Internal connection events, kept apart from the public callbacks so that connectCallBack can
     * map each one onto getWifiListCallBack.
     */
    interface ConnectCallBack {
        void blueToothError(String error);

        void notSearchThisBox();

        void connectSuc();

        void connectFail(String error);
    }
}
