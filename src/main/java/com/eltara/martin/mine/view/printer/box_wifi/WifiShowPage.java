/*
 * Screen that lists the wifi networks reported for a print box and lets the user pick one, or type
 * a name, to connect it. The list arrives as a string in the launching intent and can be reloaded
 * through the wifi helper using the box id from the same intent. Tapping a row opens
 * InputWifiPasswordDialog, whose callbacks drive the progress indicator. A successful connection
 * sets RESULT_OK and closes the screen.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class WifiShowPage extends TitleFragmentActivity {

    /**
     * Intent extra keys: KEY_SIID carries the box id used for refreshes, and KEY_DATA carries the
     * initial list string.
     */
    public static final String KEY_SIID = "siid";
    public static final String KEY_DATA = "data";

    @FVBId(R.id.page_wifi_show_container)
    private LinearLayout mContainer;
    @FVBId(R.id.page_wifi_show_part_refresh)
    @Click
    private LinearLayout mPartRefresh;
    @FVBId(R.id.page_wifi_show_input_wifi_name)
    @Click
    private TextView mInputWifiName;

    private String siid;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_wifi_show_part_refresh:{
                progressShow("正在获取wifi...");
                // The progress shown above is hidden in both callbacks; on success the new list
                // replaces the current rows.
                PrintBoxWifiHelperWithThirdHelp.getInstance().getWifiList(siid, 10000, new PrintBoxWifiHelper.GetWifiListCallBack() {
                    @Override
                    public void getWifiListSuc(String data) {
                        progressHide();
                        setDataInPage(data);
                    }

                    @Override
                    public void getWifiListFail(String message) {
                        progressHide();
                        showToast("wifi获取失败，" + message);
                    }
                });
            } break;
            case R.id.page_wifi_show_input_wifi_name:{
                // Passing null opens the dialog in typed-name mode.
                showInputPasswordDialog(null);
            } break;
        }
    }

    @Override
    protected String getTitleText() {
        return "云盒配置";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_wifi_show;
    }

    @Override
    protected void childCreateThing() {
        initWifiData();
    }

    private void initWifiData() {
        String wifiDatas = getIntent().getStringExtra(KEY_DATA);
        siid = getIntent().getStringExtra(KEY_SIID);
        setDataInPage(wifiDatas);
    }

    private void setDataInPage(String wifiDatas){
        // A null string leaves the existing rows untouched; otherwise every row is rebuilt.
        if (wifiDatas != null){
            mContainer.removeAllViews();
            // Entries are separated by "|" and each one splits on ",": "A,1|B,2" gives rows A and
            // B, while an entry with no comma is skipped. Only the text before the first comma is
            // shown.
            String[] wifiDataArray = wifiDatas.split("\\|");
            int index = 0;
            for (String s : wifiDataArray) {
                String[] wifiNameAndStrenth = s.split(",");
                if (wifiNameAndStrenth.length >= 2){
                    String wifiName = wifiNameAndStrenth[0];
                    String wifiStrength = wifiNameAndStrenth[1];
                    TextView tv = new TextView(WifiShowPage.this);
                    tv.setText(wifiName);
                    tv.setTextSize(18);
                    int paddingHorizontal = ToolUtil.dp2px(19);
                    int paddingVertical = ToolUtil.dp2px(10);
                    tv.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
                    tv.setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.white));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // wifiName is captured per row, so each click opens the dialog for
                            // that row's network.
                            showInputPasswordDialog(wifiName);
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Rows after the first get a 1 dp top margin, leaving thin gaps between them.
                    if (index != 0){
                        params.topMargin = ToolUtil.dp2px(1);
                    }
                    mContainer.addView(tv,params);

                    index++;
                }

            }
        }
    }

    private void showInputPasswordDialog(String name){
        new InputWifiPasswordDialog(this, name, new InputWifiPasswordDialog.ConnectWifiCallBack() {
            @Override
            public void connectSuc() {
                progressHide();
                showToast("连接成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void connectStart() {
                // Progress stays up until connectSuc or connectFail hides it.
                progressShow("正在连接...");
            }

            @Override
            public void connectFail(String messgae) {
                progressHide();
                showToast("连接失败，" + messgae);
            }
        }).show();
    }
}
