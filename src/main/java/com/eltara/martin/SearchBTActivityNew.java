/*
 * Scans for nearby Bluetooth devices for one of two purposes chosen by the launching intent:
 * printers or scales. onCreate reads the mode, loads previously used printer addresses, registers
 * a receiver for discovery events, sets up the list and starts a scan once location permission is
 * granted; a delayed task cancels discovery after five seconds. Each found device must pass a
 * mode-specific filter and an address duplicate check before it enters printersList, which the
 * adapter renders. Tapping a row opens the printer parameter page in printer mode. In scale mode
 * it connects to the scale, and on success saves it as the last connection and opens scale
 * settings.
 */
package com.eltara.martin;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.print.SetPrinterParamsPage;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchBTActivityNew extends BaseFragmentActivity implements View.OnClickListener {

    public static final String SEARCH_TYPE = "searchType";
    public static final int SEARCH_TYPE_STEELYARD = 11;   //搜索电子秤
    public static final int SEARCH_TYPE_PRINTER = 12;    //搜索打印机

    /**
     * Falls back to printer mode when the intent carries no searchType extra.
     */
    private int searchType = SEARCH_TYPE_PRINTER;

    @FVBId(R.id.search_bt_printers_list)
    private RecyclerView mRecyclerView;
    @FVBId(R.id.search_bt_ll_last_connect)
    private LinearLayout mLlLastConnect;
    @FVBId(R.id.search_bt_last_connect_name)
    private TextView mLastConnectName;
    @FVBId(R.id.search_bt_last_connect_address)
    private TextView mLastConnectAddress;
    @Click
    @FVBId(R.id.IBtn_head_three)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.search_bt_status)
    private TextView mStatus;
    @Click
    @FVBId(R.id.search_bt_iv_searching)
    private ImageView mIvSearching;
    @Click
    @FVBId(R.id.search_bt_printers_buy)
    private TextView mBuyPrinter;
    @FVBId(R.id.search_bt_count)
    private TextView mCount;
    @FVBId(R.id.TV_head_title)
    private TextView mTitle;

    /**
     * Holds the found devices. The receiver appends to it, the adapter reads it, and reSearch
     * clears it.
     */
    private List<BTPrinterInfo> printersList = new ArrayList<>();

    /**
     * Addresses of printers used before; only printer mode uses it, to show the "ever used" badge.
     */
    private List<String> everConnectList;

    private BTPrinterAdapter mAdapter;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Posts and removes cancelSearchTask, which is the five-second scan timeout and is also posted
     * again on destroy.
     */
    private Handler handler = new Handler();

    private Runnable cancelSearchTask = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bt_actvity_new);
        LW.go(this);
        initSource();
        initTitle();
        initEverConnectList();
        initBroadcast();
        initRecyclerView();
        searchBTPrinter();
    }

    private void initSource() {
        searchType = getIntent().getIntExtra(SEARCH_TYPE, SEARCH_TYPE_PRINTER);
        if (searchType == SEARCH_TYPE_STEELYARD) {
            mCount.setText("找到0台蓝牙秤");
            mBuyPrinter.setText("暂时没有蓝牙秤，购买一个 >>");
            // The last-connected row appears only in scale mode and only after an earlier
            // successful connect saved the flag. Tapping it reconnects without saving again and
            // passes a null name.
            if (SharedPrefsUtil.getValue(this, "STEELYARD_EVER_CONNECT", false)) {
                mLlLastConnect.setVisibility(View.VISIBLE);
                String name = SharedPrefsUtil.getValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_NAME", "未知");
                String address = SharedPrefsUtil.getValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_ADDRESS", "未知");
                mLastConnectName.setText(name);
                mLastConnectAddress.setText(address);
                mLlLastConnect.setOnClickListener(v -> steelyardConnect(null, address, false));
            }
        }
    }

    private void steelyardConnect(String name, String address, boolean needSave) {
        // Stops any running scan first, so discovery does not compete with the connection attempt.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

        progressShow("正在连接...");
        BlueToothSteelyardManager.getInstance().connect(address, new BlueToothSteelyardManager.ConnectCallBack() {
            @Override
            public void connectSuc() {
                progressHide();
                showToast("连接成功");

                // needSave is true only for a tap on a list row. The stored flag, name and address
                // are what initSource reads on the next launch.
                if (needSave) {
                    SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_EVER_CONNECT", true);
                    SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_NAME", name);
                    SharedPrefsUtil.putValue(SearchBTActivityNew.this, "STEELYARD_CONNECTED_ADDRESS", address);
                }

                startActivity(SteelyardSettingActivity.Companion.getSteelyardSettingIntent(SearchBTActivityNew.this));
                // The search screen closes once scale settings open, so it is not left under them
                // on the back stack.
                finish();
            }

            @Override
            public void connectFail() {
                progressHide();
                showToast("连接失败");
            }
        });
    }

    private void initTitle() {
        if (searchType == SEARCH_TYPE_STEELYARD) {
            mTitle.setText("蓝牙秤连接");
        } else {
            mTitle.setText("打印机配置");
        }
    }

    private void initEverConnectList() {
        everConnectList = new ArrayList<>();
        String str = SharedPrefsUtil.getValue(this, "blueToothAddressEverConnect", "");
        // Example: a stored "a,b" gives the two entries "a" and "b"; an empty value leaves the
        // list empty.
        if (!TextUtils.isEmpty(str)) {
            String[] strings = str.split(",");
            everConnectList.addAll(Arrays.asList(strings));
        }
    }

    private void initRecyclerView() {
        mAdapter = new BTPrinterAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration());
    }

    private void reSearch() {
        // Clearing and notifying before scanning removes the old rows and lets hadNotFound accept
        // the same devices again.
        printersList.clear();
        mAdapter.notifyDataSetChanged();
        searchBTPrinter();
    }

    private boolean isLocationEnable() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkProvider = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS provider or the network provider being enabled is enough; discovery is
        // started only when at least one is on.
        return isGpsProvider || isNetWorkProvider;
    }

    /**
     * Inside the permission callback: location off shows a toast and stops. No adapter closes the
     * screen, and so does a refused enable(). Because enable() can return before Bluetooth is
     * actually on, a still-disabled adapter resets the status to the re-search label and asks the
     * user. Every branch returns null because the callback has to return a value.
     */
    private void searchBTPrinter() {
        //扫描之前请先申请位置权限
        PermissionTools.Companion.request(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                () -> {
                    if (!isLocationEnable()) {
                        ToastExtKt.toastCenter("请打开位置信息(GPS)开关");
                        return null;
                    }
                    mStatus.setText("正在搜索...");
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
                        finish();
                        return null;
                    }
                    if (!bluetoothAdapter.isEnabled()) {
                        if (!bluetoothAdapter.enable()) {
                            finish();
                            return null;
                        } else {
                            if (!bluetoothAdapter.isEnabled()) {
                                mStatus.setText("重新搜索");
                                showToast("请先打开蓝牙");
                                return null;
                            }
                        }
                    }
                    // Cancelling before starting restarts any scan already in progress, so it
                    // begins fresh.
                    bluetoothAdapter.cancelDiscovery();
                    bluetoothAdapter.startDiscovery();

                    //5秒后取消搜索
                    handler.postDelayed(cancelSearchTask, 5000);
                    return null;
                });
    }

    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // The device extra may be null; findBlueToothAction ignores a null device.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    findBlueToothAction(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    // The status text set here doubles as state: onClick allows a new scan only
                    // while it reads the re-search label, which is set when discovery finishes.
                    mStatus.setText("正在搜索...");
                    startSearchingAnim();
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    mStatus.setText("重新搜索");
                    endSearchingAnim();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void endSearchingAnim() {
        mIvSearching.clearAnimation();
    }

    private void startSearchingAnim() {
        // One full turn around the view's centre every 800 ms at constant speed, repeated until
        // endSearchingAnim clears it.
        RotateAnimation anim = new RotateAnimation(0f, 360f
                , RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(800);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        mIvSearching.startAnimation(anim);
    }

    private void findBlueToothAction(BluetoothDevice device) {
        if (device == null) return;

        String address = device.getAddress();
        String name = device.getName();

        // Printer mode keeps only devices that look like printers. Scale mode keeps any device.
        // Both skip addresses already listed, and the count shows the list size, for example 3
        // after the third distinct device.
        if (searchType == SEARCH_TYPE_PRINTER) {
            if (isPrinter(device) && hadNotFound(address)) {
                printersList.add(new BTPrinterInfo(name, address));
                mAdapter.notifyDataSetChanged();
                mCount.setText(String.format(Locale.getDefault(), "找到%d台移动打印机", printersList.size()));
            }
        } else if (searchType == SEARCH_TYPE_STEELYARD) {
            if (hadNotFound(address)) {
                BTPrinterInfo steelyand = new BTPrinterInfo(name, address);
                printersList.add(steelyand);
                mAdapter.notifyDataSetChanged();
                mCount.setText(String.format(Locale.getDefault(), "找到%d台设备", printersList.size()));
            }
        }
    }

    private boolean isPrinter(BluetoothDevice device) {
        // A device counts as a printer when its major class is imaging or its name has the special
        // prefix.
        return isImagingDevice(device) || isSpecialPrinter(device);
    }

    //检查是否是打印机或者成像设备
    private boolean isImagingDevice(BluetoothDevice device) {
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass == null) return false;
        return bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING;
    }

    private boolean isSpecialPrinter(BluetoothDevice device) {
        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Upper-casing makes the prefix check case-insensitive, so a lower-case name with the same
        // letters also matches.
        name = name.toUpperCase();
        return name.startsWith("LPK");
    }

    //未找到过该打印机
    private boolean hadNotFound(String address) {
        // A linear scan by address, repeated for every found-device broadcast; a match means the
        // device is already listed.
        for (BTPrinterInfo info : printersList) {
            if (info.getAddress().equals(address)) return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the scale callback cleared first. Any pending timeout
        // is then removed and cancelSearchTask posted right away, so discovery is cancelled
        // without waiting out the five seconds.
        unregisterReceiver(broadcastReceiver);
        BlueToothSteelyardManager.getInstance().clearConnectCallBack();
        handler.removeCallbacks(cancelSearchTask);
        handler.post(cancelSearchTask);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IBtn_head_three:
                onBackPressed();
                break;
            case R.id.search_bt_printers_buy:
                toBuyPrinterPage();
                break;
            case R.id.search_bt_status:
            case R.id.search_bt_iv_searching:
                // Taps during a scan do nothing, because the status text reads the searching label
                // until discovery finishes.
                if (mStatus.getText().toString().equals("重新搜索")) {
                    reSearch();
                }
                break;
        }
    }

    private void toBuyPrinterPage() {
        // The purchase page gets the logged-in user's token and courier id as query parameters,
        // along with a fixed id parameter.
        String url = "https://m.courier-shop.example/order/app/goodDetail.jsp?"
                + "token=" + LoginData.getInstance().getLoginData().getToken()
                + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId()
                + "&id=" + 10;
        WebPageActivity.startWebPageActivity(this, url);
    }

    private void toPrinterParamsPage(BTPrinterInfo info) {
        // Discovery is stopped before leaving, and the chosen device's address and scanned name
        // are passed on to the parameter page.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        Intent intent = new Intent(this, SetPrinterParamsPage.class);
        intent.putExtra("address", info.getAddress());
        intent.putExtra("searchName", info.getName());
        startActivity(intent);
        finish();
    }

    private static class BTPrinterInfo {
        private String name;
        private String address;

        BTPrinterInfo(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }
    }

    private static class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 1 dp gap below each row as a divider.
            outRect.set(0, 0, 0, ToolUtil.dp2px(1));
        }
    }

    private static class BTPrinterViewHolder extends RecyclerView.ViewHolder {
        private TextView mEverUse;
        private TextView mAddress;
        private TextView mSearchName;

        private BTPrinterViewHolder(View itemView) {
            super(itemView);
            mEverUse = (TextView) itemView.findViewById(R.id.item_bt_printer_ever_use);
            mAddress = (TextView) itemView.findViewById(R.id.item_bt_printer_address);
            mSearchName = (TextView) itemView.findViewById(R.id.item_bt_printer_search_name);
        }
    }

    private class BTPrinterAdapter extends RecyclerView.Adapter<BTPrinterViewHolder> {
        @Override
        public BTPrinterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchBTActivityNew.this).inflate(R.layout.item_bt_printer, parent, false);
            return new BTPrinterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BTPrinterViewHolder holder, int position) {
            final BTPrinterInfo printerInfo = printersList.get(position);
            holder.mAddress.setText(printerInfo.getAddress());
            // When StringUtils.noValue reports the scanned name as missing, the "unknown"
            // placeholder is shown instead.
            holder.mSearchName.setText(StringUtils.noValue(printerInfo.getName()) ? "未知" : printerInfo.getName());

            if (searchType == SEARCH_TYPE_PRINTER) {
                // The "ever used" badge shows only in printer mode, for addresses in
                // everConnectList. It is set to GONE in every other case, because recycled views
                // keep their previous visibility.
                if (everConnectList.contains(printerInfo.getAddress())) {
                    holder.mEverUse.setVisibility(View.VISIBLE);
                } else {
                    holder.mEverUse.setVisibility(View.GONE);
                }
            } else {
                holder.mEverUse.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this position's info, so a recycled
            // view acts on the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType == SEARCH_TYPE_PRINTER) {
                        toPrinterParamsPage(printerInfo);
                    } else if (searchType == SEARCH_TYPE_STEELYARD) {
                        steelyardConnect(printerInfo.getName(), printerInfo.getAddress(), true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return printersList.size();
        }
    }
}
