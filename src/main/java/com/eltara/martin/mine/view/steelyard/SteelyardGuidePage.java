/*
 * Guide screen for the Bluetooth scale, with two actions and one persisted switch. Clicks on the
 * add and buy text views are handled by id in onClickNotBack. Add opens the Bluetooth search
 * screen and closes this page; buy opens a shop web page built from the current login data. The
 * switch reads and writes the boolean stored in shared preferences under KEY_UNPAY_HIDE_STEELYARD.
 */
package com.eltara.martin.mine.view.steelyard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

/**
 * Description: 蓝牙电子秤引导页
 */
public class SteelyardGuidePage extends TitleFragmentActivity {
    public final static String KEY_UNPAY_HIDE_STEELYARD = "KEY_UNPAY_HIDE_STEELYARD";
    @Click
    @FVBId(R.id.page_steelyard_guide_add)
    private TextView mAdd;
    @Click
    @FVBId(R.id.page_steelyard_guide_buy)
    private TextView mBuy;
    @FVBId(R.id.page_steelyard_guide_switch)
    private SwitchView mSwitch;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_steelyard_guide;
    }

    @Override
    protected String getTitleText() {
        return "蓝牙电子秤";
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_steelyard_guide_add:
                //直接添加
                Intent intent = new Intent(this, SearchBTActivityNew.class);
                // Closing this page after starting the search means Back from the search screen
                // does not return here.
                intent.putExtra("searchType", 11);
                startActivity(intent);
                finish();
                break;
            case R.id.page_steelyard_guide_buy:
                //购买电子秤
                toMarketGood();
                break;
        }
    }

    private void toMarketGood() {
        // Reads the token and courier id from LoginData, so this expects a logged-in session with
        // login data present.
        WebPageActivity.startWebPageActivity(this, "https://m.courier-shop.example/order/app/goodDetail.jsp?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&id=30");
    }

    @Override
    protected void childCreateThing() {
        // Defaults to false when the preference has never been written, so the switch starts off.
        boolean bindState = SharedPrefsUtil.getValue(SteelyardGuidePage.this, KEY_UNPAY_HIDE_STEELYARD, false);
        mSwitch.setOpened(bindState);
        mSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The new value is persisted before the switch's visual state is updated.
                SharedPrefsUtil.putValue(SteelyardGuidePage.this, KEY_UNPAY_HIDE_STEELYARD, true);
                mSwitch.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                SharedPrefsUtil.putValue(SteelyardGuidePage.this, KEY_UNPAY_HIDE_STEELYARD, false);
                mSwitch.toggleSwitch(false);
            }
        });

    }

    @Override
    public void finish() {
        // Logs under the queueCheck tag before the normal finish.
        ToggleLog.d("queueCheck", "SteelyardGuidePage finish");
        super.finish();
    }
}
