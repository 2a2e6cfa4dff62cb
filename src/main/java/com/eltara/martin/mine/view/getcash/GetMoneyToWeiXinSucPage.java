/*
 * Shows a withdrawal success screen with a fixed title. Both the toolbar back button and the
 * return button only finish the activity, returning to whichever screen opened it.
 */
package com.eltara.martin.mine.view.getcash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

/************************
 *功能描述  提现到微信成功页面
**************************/

public class GetMoneyToWeiXinSucPage extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.get_money_suc_back_to_get_cash)
    private TextView mBackToGetCash;
    @Click
    @FVBId(R.id.iv_back)
    private ImageButton mBack;
    @FVBId(R.id.tv_title)
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_suc_page);
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("提现");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same finish call.
            case R.id.iv_back:
            case R.id.get_money_suc_back_to_get_cash:
                finish();
                break;
        }
    }
}
