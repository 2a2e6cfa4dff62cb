/*
 * Shows the withdrawal-failed screen and tells the logged-in user, by the name stored in the login
 * data, to bind a WeChat account that has been verified under that name. The two actions open
 * either the mobile authentication screen or the WeChat binding guide. Each action then closes
 * this page, so Back does not return to the failure message.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.MobileAuthActivity;

public class GetMoneyFailPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.tv_bind_tips)
    private TextView tvBindTips;
    @FVBId(R.id.tv_reauth)
    @Click
    private TextView mReAuth;
    @FVBId(R.id.tv_rebind_wechat)
    @Click
    private TextView tvRebindWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_fail_page);
        LW.go(this);
        initTitleBar("提现失败");
        // The login data must already be loaded here, because the user's name is read from it
        // while the page is being created.
        String text = "请确保您已绑定 " + LoginData.getInstance().getLoginData().getName() + " 本人已认证通过的微信账号";
        tvBindTips.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two actions falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_reauth:
                //去认证
                startActivity(new Intent(this, MobileAuthActivity.class));
                finish();
                break;
            case R.id.tv_rebind_wechat:
                //重新绑定
                Intent intent = new Intent(this, BindWeixinGuide.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
