/*
 * Shows the fixed page_month_pay_online_suc layout under the title 收款; its only action is the back
 * text view, whose click finishes the activity in onClickNotBack.
 */
package com.eltara.martin.mine.view.month.v2;

import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class MonthPayOnlineSucPage extends TitleFragmentActivity {

    @FVBId(R.id.page_month_pay_online_suc_back)
    @Click
    private TextView mBack;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_month_pay_online_suc_back:
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_month_pay_online_suc;
    }

    @Override
    protected String getTitleText() {
        return "收款";
    }
}
