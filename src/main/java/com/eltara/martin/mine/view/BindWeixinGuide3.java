/*
 * Shows the screen BindWeixinGuide2 opens after a successful bind, titled for cash withdrawal.
 * Both the back button and the go-to-withdraw button only finish this activity and start nothing
 * new, so the user lands on whatever activity sits below it in the back stack.
 */
package com.eltara.martin.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class BindWeixinGuide3 extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.back)
    private ImageButton mBack;//返回键

    @FVBId(R.id.title)
    private TextView mTitle;//title

    @Click
    @FVBId(R.id.bind_weixin_guide3_ensure)
    private TextView mGetCash;//前往提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide3);
        LW.go(this);
        mTitle.setText("提现");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {//返回键
                finish();
                break;
            }

            case R.id.bind_weixin_guide3_ensure: {//前往提现
                finish();
                break;
            }

            default:
                break;
        }
    }
}
