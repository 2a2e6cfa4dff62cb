/*
 * Scans for nearby Bluetooth printers or steelyards, chosen by the searchType extra, and lets the
 * user pick one from a list. onCreate reads the mode, registers a receiver for discovery
 * broadcasts and starts a search; each ACTION_FOUND broadcast reaches findBlueToothAction, which
 * appends addresses not yet seen to printersList behind mAdapter. A search starts only after
 * permissions, location and the adapter pass their checks, and a delayed task cancels discovery
 * five seconds later. Picking a printer opens SetPrinterParamsPage, while picking a steelyard, or
 * tapping the remembered one, connects through BlueToothSteelyardManager and opens the steelyard
 * settings. onClick and onResume pass through AOP join points before their real bodies run.
 */
package com.eltara.courier.print;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.ui.bluetooth.BlueToothScanner;
import com.eltara.courier.print.util.BlueToothUtil;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.util.ApiUtil;
import com.eltara.util.BlueToothChecker;
import com.eltara.widget.rv.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SearchBTActivityNew extends BaseAppCompatActivity implements View.OnClickListener{

    /**
     * Intent extra key read by initSource. Its value selects steelyard (11) or printer (12) mode;
     * any other value gets the printer title but lists nothing, because findBlueToothAction and
     * the item click only handle these two constants.
     */
    public static final String SEARCH_TYPE = "searchType";
    public static final int SEARCH_TYPE_STEELYARD = 11;
    public static final int SEARCH_TYPE_PRINTER = 12;
    /**
     * Printer mode is the default when the extra is absent.
     */
    private int searchType = SEARCH_TYPE_PRINTER;
    @FVBId(R.id.activity_title_text) private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back) private ImageButton mBack;
    @FVBId(R.id.search_bt_count) private TextView mCount;
    @Click
    @FVBId(R.id.search_bt_iv_searching) private ImageView mIvSearching;
    @Click
    @FVBId(R.id.search_bt_status) private TextView mStatus;
    @Click
    @FVBId(R.id.search_bt_printers_buy) private TextView mBuyPrinter;
    @FVBId(R.id.search_bt_printers_list) private RecyclerView mRecyclerView;
    @FVBId(R.id.search_bt_ll_last_connect) private LinearLayout mLlLastConnect;
    @FVBId(R.id.search_bt_last_connect_name) private TextView mLastConnectName;
    @FVBId(R.id.search_bt_last_connect_address) private TextView mLastConnectAddress;

    private BTPrinterAdapter mAdapter;
    /**
     * Backing list handed to mAdapter. It holds one entry per distinct address found since the
     * last clear, and its size drives the count label.
     */
    private List<BTPrinterInfo> printersList;
    /**
     * Registered in initBroadcast and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;

    // Join points that route calls through the AOP aspects, created on first use
    private volatile AndroidAopJoinPoint lastConnectClickJoinPoint;
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Request code passed to openGPS; onActivityResult retries the search when this code comes
     * back, whatever the resultCode.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1000;
    private final Handler handler = new Handler();
    /**
     * Posted by searchBTPrinter and removed in onDestroy. It is kept in a field so that
     * removeCallbacks is given the same Runnable instance that was posted.
     */
    private final Runnable cancelSearchTask = this::cancelDiscovery;

    /**
     * Does nothing when BLUETOOTH_SCAN is not granted or there is no adapter. Otherwise it cancels
     * only while discovery is running and logs the cancel result and the state afterwards.
     */
    private void cancelDiscovery(){
        if(!PermissionTools.Companion.checkPermission(this, new String[]{BLUETOOTH_SCAN})) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = BlueToothChecker.getBluetoothAdapter();
        if(bluetoothAdapter != null && bluetoothAdapter.isDiscovering()){
            Timber.e("cancelDiscovery:%s", bluetoothAdapter.cancelDiscovery());
            Timber.e("after cancel,discovering:%s", bluetoothAdapter.isDiscovering());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bt_actvity_new);
        LW.go(this);
        // Order matters here. searchType must be set before initTitle reads it, and the receiver
        // and printersList must exist before searchBTPrinter starts the discovery whose results
        // fill the list.
        initSource();
        initTitle();
        initBroadcast();
        initRecyclerView();
        searchBTPrinter();
    }

    /**
     * In steelyard mode this swaps the labels and, if a steelyard was connected earlier from a
     * scan, shows its stored name and address as a tappable row. The fallback text is used for a
     * missing key.
     */
    private void initSource() {
        searchType = getIntent().getIntExtra(SEARCH_TYPE, SEARCH_TYPE_PRINTER);
        if(searchType == SEARCH_TYPE_STEELYARD){
            mCount.setText("找到0台蓝牙秤");
            mBuyPrinter.setText("暂时没有蓝牙秤，购买一个 >>");
            boolean steelyardEverConnect = SharedPrefsUtil.getValue(this, "STEELYARD_EVER_CONNECT", false);
            if(steelyardEverConnect){
                mLlLastConnect.setVisibility(View.VISIBLE);
                String connectedName = SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_NAME", "未知");
                String connectedAddress = SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_ADDRESS", "未知");
                mLastConnectName.setText(connectedName);
                mLastConnectAddress.setText(connectedAddress);
                // The tap goes through a join point with the MatchOnClick cut. connectedAddress is
                // captured here and sent as args[0], which the invoke class turns back into a
                // String.
                mLlLastConnect.setOnClickListener(v -> {
                    try {
                        // Double-checked creation: the volatile field publishes the point, and the
                        // lock builds only one instance.
                        if (lastConnectClickJoinPoint == null) {
                            synchronized (this) {
                                if (lastConnectClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_SearchBTActivityNew$Invoke5981aadbe7119a006a0e222c03480695",
                                            SearchBTActivityNew.class, "lambda$initSource$0",
                                            "lambda$initSource$0$$1843b538703b069ee6e46b52813b9da7$$AndroidAOP", true,
                                            this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{String.class, View.class});
                                    point.setParamNames(new String[]{"lastConnectAddress", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new SearchBTActivityNew$Invoke5981aadbe7119a006a0e222c03480695(), false);
                                    // The point is stored only after every setter has run, so the
                                    // unlocked null check never returns a half-configured point.
                                    lastConnectClickJoinPoint = point;
                                }
                            }
                        }
                        // The argument order must match setArgClasses and setParamNames: address
                        // first, then the view.
                        lastConnectClickJoinPoint.joinPointExecute(new Object[]{connectedAddress, v}, null);
                    } catch (Throwable t) {
                        // rethrow never returns normally; the outer throw only marks this path as
                        // ending.
                        throw rethrow(t);
                    }
                });
            }
        }
    }

    @AopKeep
    public final void _lambda$initSource$0$$1843b538703b069ee6e46b52813b9da7$$AndroidAOP(String lastConnectAddress, View v){
        steelyardConnect(null, lastConnectAddress, false);
    }

    /**
     * Stops any scan before connecting. A disabled adapter gives only a toast. On success the
     * activity opens the steelyard settings and finishes; on failure it stays open so the user can
     * pick another device.
     */
    private void steelyardConnect(String deviceName, String deviceAddress, boolean isScanToConnect) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
        if(adapter.isEnabled()){
            showProgress("正在连接...");
            BlueToothSteelyardManager.getInstance().init().connect(deviceAddress, new BlueToothSteelyardManager.ConnectCallBack() {
                @Override
                public void connectSuc() {
                    hideProgress();
                    showToast("连接成功");
                    if(isScanToConnect) {
                        // Saved only for devices picked from a scan. These three keys are what
                        // initSource reads to show the last-connected row.
                        SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_EVER_CONNECT", true);
                        SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_NAME", deviceName);
                        SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_ADDRESS", deviceAddress);
                    }
                    startActivity(SteelyardSettingActivity.Companion.getSteelyardSettingIntent(SearchBTActivityNew.this));
                    finish();
                }
                @Override
                public void connectFail() {
                    hideProgress();
                    showToast("连接失败");
                }
            });
        }else{
            ToastExtKt.toast("请先打开系统蓝牙");
        }
    }

    private void initTitle(){
        // Any mode other than steelyard gets the printer title.
        if(searchType == SEARCH_TYPE_STEELYARD){
            mTitle.setText("蓝牙秤连接");
        }else {
            mTitle.setText("打印机配置");
        }
    }

    private void initRecyclerView() {
        printersList = new ArrayList<>();
        mAdapter = new BTPrinterAdapter(printersList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new OffsetDecoration(1));
        // A tapped item is routed by mode: printers go to the parameter page and steelyards are
        // connected directly.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BTPrinterInfo printerInfo = (BTPrinterInfo) adapter.getItem(position);
                // Skip the tap when the adapter has no item at that position.
                if (printerInfo == null) return;
                if(searchType == SEARCH_TYPE_PRINTER){
                    toPrinterParamsPage(printerInfo);
                }else if(searchType == SEARCH_TYPE_STEELYARD){
                    steelyardConnect(printerInfo.getName(), printerInfo.getAddress(), true);
                }
            }
        });
    }

    /**
     * Clearing first empties the list that hadNotFound checks, so devices seen in the last scan
     * are listed again.
     */
    private void reSearch() {
        printersList.clear();
        mAdapter.notifyDataSetChanged();
        searchBTPrinter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            searchBTPrinter();
        }
    }

    /**
     * All steps run inside the permission callback. Location off shows a prompt and stops; no
     * adapter finishes the page; a disabled adapter is asked to enable, and the page finishes if
     * that request fails. Only then does discovery start, with a cancel scheduled and the spinner
     * running.
     */
    private void searchBTPrinter() {
        PermissionTools.Companion.request(this, getPermissions(), () -> {
            // Discovery is not started while location is off; the prompt's confirm button opens
            // the GPS settings with REQUEST_CODE_OPEN_GPS.
            if (!BlueToothUtil.Companion.isLocationEnable()) {
                //检测是否开启定位
                UIExtKt.showAlert(this, "请打开位置信息(GPS)开关,搜索附近设备", "取消", null, "确定", dialog -> {
                    BlueToothUtil.Companion.openGPS(this, REQUEST_CODE_OPEN_GPS);
                    return null;
                });
                return null;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if(adapter == null){
                finish();
                return null;
            }
            if(!adapter.isEnabled()) {
                if(adapter.enable()) {
                    // enable() can return true before the adapter reports enabled. In that case
                    // the search stops with a hint and the status offers a re-search.
                    if(!adapter.isEnabled()){
                        showToast("请先打开蓝牙");
                        endSearchingAnim();
                        return null;
                    }
                } else {
                    finish();
                    return null;
                }
            }
            boolean discovering = adapter.isDiscovering();
            Timber.e("discovering:%s", discovering);
            // Any running scan is cancelled first so that startDiscovery begins a fresh one.
            if(discovering){
                cancelDiscovery();
            }
            Timber.e("startDiscovery:%s", adapter.startDiscovery());
            // 5 * 1000 = 5000 ms. Each search posts another cancel. When discovery ends, the
            // receiver's ACTION_DISCOVERY_FINISHED branch resets the status.
            handler.postDelayed(cancelSearchTask, 5 * 1000);
            // ACTION_DISCOVERY_STARTED also calls this; a second call just replaces the running
            // rotation.
            startSearchingAnim();
            return null;
        });

    }

    private String[] getPermissions(){
        // From API 31 (S) the runtime scan and connect permissions are added. Location is
        // requested on every level.
        if(ApiUtil.isSupportApi(Build.VERSION_CODES.S)){
            return new String[]{BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        }else {
            return new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        }
    }

    private void initBroadcast() {
        // Maps the three discovery actions onto list updates and the spinner. It runs for as long
        // as the activity is registered, between onCreate and onDestroy.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(BluetoothDevice.ACTION_FOUND.equals(action)){
                    // The extra may be null; findBlueToothAction drops a null device.
                    BluetoothDevice blueDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Timber.e("BluetoothDevice.ACTION_FOUND:%s", blueDevice);
                    findBlueToothAction(blueDevice);
                }else if(BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)){
                    Timber.e("BluetoothDevice.ACTION_DISCOVERY_STARTED");
                    startSearchingAnim();
                }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                    Timber.e("BluetoothDevice.ACTION_DISCOVERY_FINISHED");
                    endSearchingAnim();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * The status text set here is the exact string onClick compares before allowing a re-search,
     * so the two must change together.
     */
    private void endSearchingAnim() {
        mStatus.setText("重新搜索");
        mIvSearching.clearAnimation();
    }

    private void startSearchingAnim() {
        mStatus.setText("正在搜索...");
        // Pivots at the view centre (0.5 of its own width and height) and makes one full turn
        // every 800 ms, looping at constant speed until clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mIvSearching.startAnimation(rotateAnimation);
    }

    /**
     * Printer mode skips devices that are only low-energy and keeps one if
     * BlueToothScanner.isPrinter accepts it and its address is new. Steelyard mode keeps any new
     * address. The count label shows the list size, so a third distinct device shows 3.
     */
    private void findBlueToothAction(BluetoothDevice blueDevice) {
        if(blueDevice == null) return;
        String address = blueDevice.getAddress();
        String name = blueDevice.getName();
        if(searchType == SEARCH_TYPE_PRINTER) {
            // Low-energy-only devices are not listed as printers
            if (blueDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) return;
            if (BlueToothScanner.isPrinter(blueDevice) && hadNotFound(address)) {
                printersList.add(new BTPrinterInfo(name, address));
                mAdapter.notifyDataSetChanged();
                mCount.setText(String.format(Locale.getDefault(),"找到%d台移动打印机", printersList.size()));
            }
        }else if(searchType == SEARCH_TYPE_STEELYARD){
            if(hadNotFound(address)){
                BTPrinterInfo printerInfo = new BTPrinterInfo(name, address);
                printersList.add(printerInfo);
                mAdapter.notifyDataSetChanged();
                mCount.setText(String.format(Locale.getDefault(),"找到%d台设备", printersList.size()));
            }
        }
    }

    /**
     * Linear scan by address: returns false as soon as an entry matches, and true for an empty
     * list or no match.
     */
    private boolean hadNotFound(String address){
        for (BTPrinterInfo printerInfo : printersList) {
            if (printerInfo.getAddress().equals(address)) return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initBroadcast.
        unregisterReceiver(broadcastReceiver);
        // The connect callback made in steelyardConnect refers to this activity; it is cleared
        // only when the manager exists and Bluetooth is not disabled.
        if(BlueToothSteelyardManager.hasInstance() && !BlueToothChecker.isBlueDisable()){
            BlueToothSteelyardManager.getInstance().clearConnectCallBack();
        }
        // The pending five-second cancel is removed, then discovery is cancelled right away so the
        // scan does not outlive the page.
        handler.removeCallbacks(cancelSearchTask);
        cancelDiscovery();
    }


    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_SearchBTActivityNew$Invoke80cbcfbd5a70a246da7cf07644894ca4",
                                SearchBTActivityNew.class, "onClick",
                                "onClick$$f51c170f3751b5276a6f4c09904312d2$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SearchBTActivityNew$Invoke80cbcfbd5a70a246da7cf07644894ca4(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    @AopKeep
    public final void onClick$$f51c170f3751b5276a6f4c09904312d2$$AndroidAOP(View v) {
        // The search icon and the status label both re-search, but only while the status shows the
        // idle text set by endSearchingAnim, so taps during a search do nothing.
        switch (v.getId()){
            case R.id.activity_title_back:
                onBackPressed();
                break;
            case R.id.search_bt_iv_searching:
            case R.id.search_bt_status:
                if(mStatus.getText().toString().equals("重新搜索"))
                    reSearch();
                break;
            case R.id.search_bt_printers_buy:
                toBuyPrinterPage();
                break;
            default:break;
        }
    }

    private void toBuyPrinterPage(){
        // The current login token and courier id are appended as query parameters.
        WebPageActivity.startWebPageActivity(this, "https://m.shop.example/order/app/goodDetail.jsp?token="+ LoginData.getInstance().getLoginData().getToken()+"&courierid="+ LoginData.getInstance().getLoginData().getCourierId()+"&id=10");
    }

    /**
     * Stops discovery, then hands the address and name to SetPrinterParamsPage under the extras
     * "address" and "searchName" and finishes this page. A disabled adapter gives only a toast.
     */
    private void toPrinterParamsPage(BTPrinterInfo printerInfo){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery();
        if(adapter.isEnabled()){
            Intent intent = new Intent(this, SetPrinterParamsPage.class);
            intent.putExtra("address", printerInfo.getAddress());
            intent.putExtra("searchName", printerInfo.getName());
            startActivity(intent);
            finish();
        }else{
            ToastExtKt.toast("请先打开系统蓝牙");
        }
    }

    @AopKeep
    @Override
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_SearchBTActivityNew$Invoke4cc064b432f203e05d4b34a9fab71f5c",
                                SearchBTActivityNew.class, "onResume",
                                "onResume$$ea6f05360fa069f04a3d2b19d01bdf0b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SearchBTActivityNew$Invoke4cc064b432f203e05d4b34a9fab71f5c(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @AopKeep
    public final void onResume$$ea6f05360fa069f04a3d2b19d01bdf0b$$AndroidAOP() {
        super.onResume();
    }

    // Rethrows any throwable unchecked, so join point errors pass through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
