/*
 * Lists the Wi-Fi networks a cloud box reports and connects the box to the one the user picks. The
 * box id and an initial list of names come from the launching Intent. The refresh row asks
 * PrintBoxWifiHelperWithThirdHelp for a fresh list and rebuilds the rows, while tapping a row or
 * the manual-entry row opens WifiConnectDialog. A successful connect sets RESULT_OK and closes the
 * page, so the caller learns of it through its activity result. onResume and each row's click run
 * through AndroidAOP join points.
 */
package com.eltara.courier.mine.view.printer.box_wifi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.ble.DataMapper;
import com.eltara.courier.R;
import com.eltara.courier.print.ui.cloud.WifiConnectDialog;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;

public class WifiListActivity extends TitleFragmentActivity {
    /**
     * Intent extra keys: KEY_SIID carries the box id string, and KEY_DATA carries an ArrayList of
     * Wi-Fi names shown before any refresh.
     */
    public static final String KEY_SIID = "siid";
    public static final String KEY_DATA = "data";
    /**
     * Read once in initWifiData and passed to every refresh; the connect call takes no box id.
     */
    private String siid;
    @FVBId(R.id.page_wifi_show_container)
    private LinearLayout mContainer;
    @Click
    @FVBId(R.id.page_wifi_show_part_refresh)
    private LinearLayout mPartRefresh;
    @Click
    @FVBId(R.id.page_wifi_show_input_wifi_name)
    private TextView mInputWifiName;
    /**
     * Lazily built join point for onResume, reused on later calls; it is volatile so that the
     * double-checked creation in onResume publishes it fully.
     */
    private volatile AndroidAopJoinPoint onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOPField;

    @Override
    protected void onClickNotBack(View v) {
        // Only the manual-entry and refresh rows are handled; any other clicked id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.page_wifi_show_input_wifi_name:
                //手动输入wifi名
                showInputPasswordDialog(null);
                break;
            case R.id.page_wifi_show_part_refresh:
                //刷新
                progressShow("正在获取wifi...");
                // Both callbacks hide the progress indicator shown just above; a success parses
                // the raw reply into names and replaces every row.
                PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10 * 1000, new PrintBoxWifiHelper.GetWifiListCallBack() {
                    @Override
                    public void getWifiListSuc(String wifiDatas) {
                        progressHide();
                        ArrayList<String> wifiNames = DataMapper.Companion.extractWifiNames(wifiDatas);
                        setDataInPage(wifiNames);
                    }

                    @Override
                    public void getWifiListFail(String error) {
                        progressHide();
                        // On failure the current rows stay as they were.
                        showToast("wifi获取失败，" + error);
                    }
                });
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_wifi_show;
    }

    @Override
    protected String getTitleText() {
        return "云盒配置";
    }

    @Override
    protected void childCreateThing() {
        // Fills siid and the initial rows from the Intent.
        initWifiData();
    }

    private void initWifiData() {
        siid = getIntent().getStringExtra(KEY_SIID);

        ArrayList<String> data = getIntent().getStringArrayListExtra(KEY_DATA);
        setDataInPage(data);
    }

    /**
     * Rebuilds the list. A null list returns early and keeps the existing rows, while an empty
     * list clears them. Each name becomes a full-width white 18sp TextView with 19dp horizontal
     * and 10dp vertical padding. Every row after the first gets a 1dp top margin, so 3 names give
     * margins of 0, 1dp and 1dp, and the container shows thin gaps between rows.
     */
    private void setDataInPage(ArrayList<String> data) {
        if (data == null) {
            return;
        }
        mContainer.removeAllViews();
        int i = 0;
        for (String wifiName : data) {
            TextView textView = new TextView(this);
            textView.setText(wifiName);
            textView.setTextSize(18);
            int hp = ToolUtil.dp2px(19);
            int vp = ToolUtil.dp2px(10);
            textView.setPadding(hp, vp, hp, vp);
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            textView.setOnClickListener(new View.OnClickListener() {
                // Each row's listener owns its own join point, built on that row's first click.
                private volatile AndroidAopJoinPoint onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOPField;

                @AopKeep
                public final void onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOP(View v) {
                    // Captures this row's wifiName so the dialog opens for that network.
                    showInputPasswordDialog(wifiName);
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    // The click is routed through a join point matched by
                    // com.eltara.aop.MatchOnClick. It is built once per listener under a lock,
                    // and it then calls the row's click body.
                    try {
                        if (onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOPField == null) {
                                    // getClass() here is the anonymous listener class, so this
                                    // join point targets the listener rather than the activity.
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_box_wifi_WifiListActivity$2$Invoke21e6ae19f893f6979f52e39b8a812363",
                                            getClass(), "onClick",
                                            "onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new WifiListActivity$2$Invoke21e6ae19f893f6979f52e39b8a812363(),
                                            false);
                                    onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOPField = point;
                                }
                            }
                        }
                        onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                // Casting to a type parameter is unchecked, so any Throwable, checked ones
                // included, leaves onClick unchanged and undeclared.
                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                int topMargin = ToolUtil.dp2px(1);
                rl.topMargin = topMargin;
            }
            mContainer.addView(textView, rl);
            i++;
        }
    }

    private void showInputPasswordDialog(final String wifiName) {
        // The lambda forwards the dialog's network and password values to connectWifi.
        WifiConnectDialog wifiConnectDialog = new WifiConnectDialog(this, wifiName, (wifi, password) -> {
            connectWifi(wifi, password);
        });
        wifiConnectDialog.show();
    }

    private void connectWifi(String wifiName, String password) {
        progressShow("正在连接...");
        // On success the result is set before finish, so the launching activity receives
        // RESULT_OK; on failure the page stays open for another try.
        PrintBoxWifiHelperWithThirdHelp.getInstance().connectWifi(wifiName, password, new PrintBoxWifiHelper.ConnectWifiCallBack() {
            @Override
            public void connectWifiSuc() {
                progressHide();
                showToast("连接成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void connectWifiFail(String error) {
                progressHide();
                showToast("连接失败，" + error);
            }
        });
    }

    @Override
    @AopKeep
    protected void onResume() {
        // super.onResume runs inside a join point matched by com.eltara.aop.MatchActLifecycle.
        // The volatile field and double check build that join point only once.
        try {
            if (onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_box_wifi_WifiListActivity$Invoked5da37d77a3e639d9817308424d9b52a",
                                WifiListActivity.class, "onResume",
                                "onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WifiListActivity$Invoked5da37d77a3e639d9817308424d9b52a(), false);
                        onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOPField = point;
                    }
                }
            }
            // The arguments are null because onResume takes none.
            onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOP() {
        // Original onResume body, called back by
        // WifiListActivity$Invoked5da37d77a3e639d9817308424d9b52a through the join point.
        super.onResume();
    }

    /**
     * The same unchecked-cast rethrow as the listener's, letting checked throwables pass out of
     * onResume unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
