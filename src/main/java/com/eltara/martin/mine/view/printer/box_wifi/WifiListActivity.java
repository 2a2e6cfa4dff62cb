/*
 * Shows the Wi-Fi networks a print box can see and lets the user join one. The page starts from a
 * name list and a siid passed in the launching intent, can reload the list through the singleton
 * PrintBoxWifiHelperWithThirdHelp, and builds one tappable row per name. Tapping a row, or the
 * manual-name entry, opens WifiConnectDialog, whose result goes to connectWifi. On success the
 * page returns RESULT_OK and closes.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.ble.DataMapper;
import com.eltara.courier.R;
import com.eltara.courier.print.ui.cloud.WifiConnectDialog;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;

/**
 * wifi 列表 页面
 *
 */
public class WifiListActivity extends TitleFragmentActivity {

    /**
     * Intent extra keys: KEY_SIID carries the string later sent to getWifiList, and KEY_DATA
     * carries the initial list of network names.
     */
    public static final String KEY_SIID = "siid";
    public static final String KEY_DATA = "data";

    private String siid;

    @FVBId(R.id.page_wifi_show_container)
    private LinearLayout mContainer;

    @Click
    @FVBId(R.id.page_wifi_show_part_refresh)
    private LinearLayout mPartRefresh;

    @Click
    @FVBId(R.id.page_wifi_show_input_wifi_name)
    private TextView mInputWifiName;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_wifi_show_part_refresh:
                refreshClick();
                break;
            case R.id.page_wifi_show_input_wifi_name:
                // Opens the dialog with a null name instead of a listed network.
                showInputPasswordDialog(null);
                break;
        }
    }

    private void refreshClick() {
        progressShow("正在获取wifi...");
        // The siid from the launching intent is sent as sn, and the result replaces the rows
        // shown.
        PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10000, new PrintBoxWifiHelper.GetWifiListCallBack() {
            @Override
            public void getWifiListSuc(String strJson) {
                progressHide();
                // DataMapper turns the JSON string into a list of names, which is then redrawn
                // through setDataInPage.
                ArrayList<String> wifiList = DataMapper.Companion.extractWifiNames(strJson);
                setDataInPage(wifiList);
            }

            @Override
            public void getWifiListFail(String msg) {
                progressHide();
                showToast("wifi获取失败，" + msg);
            }
        });

    }

    @Override
    protected void childCreateThing() {
        initWifiData();
    }

    private void initWifiData() {
        siid = getIntent().getStringExtra(KEY_SIID);
        ArrayList<String> wifiList = getIntent().getStringArrayListExtra(KEY_DATA);
        setDataInPage(wifiList);
    }

    private void setDataInPage(ArrayList<String> wifiList) {
        // A null list leaves the current rows as they are, while an empty list clears every row.
        // removeAllViews keeps a refresh from appending to the old rows.
        if (wifiList == null) return;
        mContainer.removeAllViews();

        int position = 0;
        for (String wifiName : wifiList) {
            TextView textView = new TextView(this);
            textView.setText(wifiName);
            textView.setTextSize(18);
            int padding = ToolUtil.dp2px(19);
            int paddingY = ToolUtil.dp2px(10);
            textView.setPadding(padding, paddingY, padding, paddingY);
            textView.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener keeps its own row's name, so tapping the third row passes the
                    // third name.
                    showInputPasswordDialog(wifiName);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a 1dp top margin, so three names give gaps above rows two
            // and three only.
            if (position != 0) {
                params.topMargin = ToolUtil.dp2px(1);
            }

            mContainer.addView(textView, params);

            position++;
        }

    }

    private void showInputPasswordDialog(String wifiName) {
        WifiConnectDialog dialog = new WifiConnectDialog(this, wifiName, this::connectWifi);
        dialog.show();
    }

    private void connectWifi(String wifiName, String pwd) {
        progressShow("正在连接...");
        PrintBoxWifiHelperWithThirdHelp.getInstance().connectWifi(wifiName, pwd, new PrintBoxWifiHelper.ConnectWifiCallBack() {
            @Override
            public void connectWifiSuc() {
                progressHide();
                showToast("连接成功");
                // The result is set before finish so the launching screen sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void connectWifiFail(String msg) {
                progressHide();
                // On failure the page stays open, so the user can pick a network again.
                showToast("连接失败，" + msg);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_wifi_show;
    }

    @Override
    protected String getTitleText() {
        return "云盒配置";
    }

}
