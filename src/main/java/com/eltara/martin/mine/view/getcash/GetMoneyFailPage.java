/*
 * Explains a failed withdrawal caused by identity details that do not match, and offers two ways
 * out: authenticating again or binding a different payout account. The tip highlights the
 * logged-in user's name from LoginData in red inside fixed instructions. Each choice opens its
 * screen and finishes this one, so going back from there skips this page.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.MobileAuthActivity;
import com.eltara.martin.mine.view.BindWeixinGuide;

public class GetMoneyFailPage extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.tv_reauth)
    private TextView mReAuth;
    @Click
    @FVBId(R.id.tv_rebind_wechat)
    private TextView tvRebindWechat;
    @FVBId(R.id.tv_bind_tips)
    private TextView tvBindTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_fail_page);
        LW.go(this);
        initTitleBar("提现失败");
        String wxName = LoginData.getInstance().getLoginData().getName();
        tvBindTips.setText(
                new SpannableStringBuilder()
                        .append("您提现的微信账号与快递100账号的实名信息不一致\n")
                        .append("· 请确保您绑定提现的微信为 ")
                        .append(SpannableUtil.color(Color.RED, LoginData.getInstance().getLoginData().getName()))
                        .append("本人且已实名的微信账号\n")
                        .append("· 如您当前绑定的非本人身份证信息，可更换绑定身份证\n")
        );
    }

    @Override
    public void onClick(View v) {
        // Both choices finish this page after starting the next screen.
        switch (v.getId()) {
            case R.id.tv_reauth: {
                startActivity(new Intent(this, MobileAuthActivity.class));
                finish();
                break;
            }
            case R.id.tv_rebind_wechat: {
                startActivity(new Intent(this, BindWeixinGuide.class));
                finish();
                break;
            }
        }
    }
}
