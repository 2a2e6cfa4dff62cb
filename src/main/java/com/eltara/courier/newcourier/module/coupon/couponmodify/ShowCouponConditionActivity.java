/*
 * Shows a coupon's recipient type and per-user claim limit, read from the "modifycoupon" extra,
 * and returns them to the caller as a result Intent. initData turns the coupon values into display
 * text in two TextViews. The back button and system back then parse that same text back into the
 * result extras, so the display format and the parsing must stay in step.
 */
package com.eltara.courier.newcourier.module.coupon.couponmodify;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon;
import com.eltara.scanner.base.BaseActivity;

public class ShowCouponConditionActivity extends BaseActivity {
    @BindView(R.id.tv_num_limit)
    TextView tv_num_limit;
    @BindView(R.id.rl_receiptors)
    RelativeLayout rl_receiptors;
    @BindView(R.id.tv_receiptors)
    TextView tv_receiptors;
    @BindView(R.id.tv_coupon_crowd_hint)
    TextView tv_coupon_crowd_hint;
    /**
     * Set once in initData from the launching Intent and only read there.
     */
    private Coupon modifyCoupon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_item);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                Intent mIntent = new Intent();
                mIntent.putExtra("isSetting", true);
                // usertype carries the displayed label ("新人专享", new-user only, or "不限制", no
                // limit), not the raw Use_User_Type code.
                mIntent.putExtra("usertype", tv_receiptors.getText().toString());
                // Any text other than "不限制" has the form "<n>张" written by initData, so dropping
                // the last character leaves the number, e.g. "5张" -> "5" -> 5. When no limit is
                // shown, getlimit is left out entirely.
                if (!tv_num_limit.getText().toString().equals("不限制")) {
                    String count = tv_num_limit.getText().toString().substring(0, tv_num_limit.getText().toString().length() - 1);
                    // parseInt throws NumberFormatException unless the trimmed text is a plain
                    // integer, which holds because initData is the only code here that sets this
                    // view.
                    int counts = Integer.parseInt(count);
                    mIntent.putExtra("getlimit", counts);
                }
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        Intent mIntent = new Intent();
        mIntent.putExtra("isSetting", true);
        mIntent.putExtra("usertype", tv_receiptors.getText().toString());
        if (!tv_num_limit.getText().toString().equals("不限制")) {
            String count = tv_num_limit.getText().toString().substring(0, tv_num_limit.getText().toString().length() - 1);
            int counts = Integer.parseInt(count);
            mIntent.putExtra("getlimit", counts);
        }
        setResult(RESULT_OK, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The caller must put a Coupon under "modifycoupon". Without it modifyCoupon is null and
        // the getter call below throws NullPointerException.
        modifyCoupon = (Coupon) getIntent().getSerializableExtra("modifycoupon");
        String user_type = modifyCoupon.getUse_User_Type();
        int get_limit = modifyCoupon.getGet_limit();
        // Only the exact code "NEW" counts as new-user only. Null or any other value takes the
        // unrestricted branch, which also hides and disables the crowd hint.
        if (user_type != null && user_type.equals("NEW")) {
            tv_receiptors.setText("新人专享");
            tv_coupon_crowd_hint.setVisibility(View.VISIBLE);
            tv_coupon_crowd_hint.setEnabled(true);
            tv_coupon_crowd_hint.setClickable(true);
        } else {
            tv_receiptors.setText("不限制");
            tv_coupon_crowd_hint.setVisibility(View.GONE);
            tv_coupon_crowd_hint.setEnabled(false);
            tv_coupon_crowd_hint.setClickable(false);
        }
        // Limits below 100 are shown as a count, e.g. 3 -> "3张". 100 or more is shown as "不限制", so
        // such coupons come back with no getlimit extra.
        if (get_limit < 100) {
            tv_num_limit.setText(get_limit + "张");
        } else {
            tv_num_limit.setText("不限制");
        }
    }
}
