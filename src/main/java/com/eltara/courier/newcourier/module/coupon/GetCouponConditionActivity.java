/*
 * Lets the user choose who may claim a coupon and how many each person may claim, then returns
 * those choices to the caller. Starting values come from a SettingMode intent extra and are shown
 * as text in two TextViews. The two bottom pickers only rewrite that text. When the user leaves by
 * the back row or the back key, the displayed text is parsed back into usertype "ALL" or "NEW" and
 * an integer getlimit. The label strings are therefore the only state shared between the pickers
 * and the result.
 */
package com.eltara.courier.newcourier.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.mode.SettingMode;
import com.eltara.scanner.base.BaseActivity;

import java.util.ArrayList;

public class GetCouponConditionActivity extends BaseActivity {
    @BindView(R.id.tv_receiptors)
    TextView tv_receiptors;
    @BindView(R.id.tv_num_limit)
    TextView tv_num_limit;
    @BindView(R.id.rl_receiptors)
    RelativeLayout rl_receiptors;
    /**
     * This field is read once from the starting intent, and only initData uses it. Later picker
     * choices change the TextViews, not this object.
     */
    private SettingMode settingMode;
    @BindView(R.id.tv_coupon_crowd_hint)
    TextView tv_coupon_crowd_hint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponterm);
        ButterKnife.bind(this);
        // This is null when the activity is started without the extra; initData then leaves the
        // layout's default texts in place.
        settingMode = (SettingMode) getIntent().getSerializableExtra("settingMode");
        initData();
    }

    private void initData() {
        // An empty usertype also leaves the crowd label unchanged. Any non-empty value other than
        // "NEW" is shown as unrestricted and hides the hint.
        if (settingMode != null && !TextUtils.isEmpty(settingMode.getUsertype())) {
            if ("NEW".equals(settingMode.getUsertype())) {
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
        }
        // A limit of 0, the int default, leaves the layout text unchanged. Values below 100 show
        // as a count, so 3 becomes "3张". Values of 100 or more show as unlimited, including the
        // 99999 this screen returns.
        if (settingMode != null && settingMode.getGetlimit() != 0) {
            if (settingMode.getGetlimit() < 100) {
                tv_num_limit.setText(settingMode.getGetlimit() + "张");
            } else {
                tv_num_limit.setText("不限制");
            }
        }
    }


    @OnClick({R.id.rl_receiptors, R.id.rl_num_limit, R.id.rl_back})
    public void onClick(View view) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.rl_receiptors:
                // The picker always opens on row 0, "不限制", whatever label is currently shown.
                selectcouponCrowd(0);
                break;
            case R.id.rl_num_limit:
                // Index 1 opens the count picker on "1张", not on the current value.
                selectGetNumber(1);
                break;
            case R.id.rl_back:
                Intent mIntent = new Intent();
                mIntent.putExtra("isSetting", true);
                // Any crowd text other than "不限制" maps to "NEW", including the layout's default
                // text if initData never set it.
                if (tv_receiptors.getText().toString().equals("不限制")) {
                    mIntent.putExtra("usertype", "ALL");
                } else {
                    mIntent.putExtra("usertype", "NEW");
                }
                int counts;
                if (tv_num_limit.getText().toString().equals("不限制")) {
                    // 99999 stands for unlimited; when it is passed back in, initData shows the
                    // unlimited label again because 99999 is at least 100.
                    counts = 99999;
                    mIntent.putExtra("getlimit", counts);
                } else {
                    // Here the text must be a number followed by one unit character, as written by
                    // initData or the count picker. Dropping that last character turns "7张" into
                    // 7.
                    String count = tv_num_limit.getText().toString().substring(0, tv_num_limit.getText().toString().length() - 1);
                    counts = Integer.parseInt(count);
                    mIntent.putExtra("getlimit", counts);
                }
                // RESULT_OK is set on this exit and on the back key, so the caller gets values
                // even when nothing was changed.
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    //选择领取人群
    private void selectcouponCrowd(int selectedIndex) {
        ArrayList<String> firstData = new ArrayList<>();
        firstData.add("不限制");
        firstData.add("新人专享");
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into firstData, so 0 and 1 match the two labels added
                // above. The hint handling repeats the branches in initData.
                switch (options1) {
                    case 0:
                        tv_receiptors.setText("不限制");
                        tv_coupon_crowd_hint.setVisibility(View.GONE);
                        tv_coupon_crowd_hint.setEnabled(false);
                        tv_coupon_crowd_hint.setClickable(false);
                        break;
                    case 1:
                        tv_receiptors.setText("新人专享");
                        tv_coupon_crowd_hint.setVisibility(View.VISIBLE);
                        tv_coupon_crowd_hint.setEnabled(true);
                        tv_coupon_crowd_hint.setClickable(true);

                        break;
                    default:
                        break;
                }

            }
        })
                .setContentTextSize(18)
                .setDividerColor(getResources().getColor(R.color.grey_dedede))
                .setSelectOptions(selectedIndex)
                .setCancelColor(getResources().getColor(R.color.grey_333333))
                .setSubmitColor(getResources().getColor(R.color.grey_333333))
                .setTextColorCenter(getResources().getColor(R.color.grey_333333))
                .isRestoreItem(true)
                .isCenterLabel(true).build();
        // A single list gives a one-column picker, so options2 and options3 are not used by the
        // listeners.
        pvOptions.setPicker(firstData);
        //底部显示，左右无边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvOptions.getDialogContainerLayout().setLayoutParams(params);
        pvOptions.show();
    }

    private void selectGetNumber(int selectedIndex) {
        ArrayList<String> firstData = new ArrayList<>();
        firstData.add("不限制");
        // Row 0 is unlimited and row i holds "i张", so the selected index equals the count. This
        // lets the listener rebuild the text from options1 alone, for example index 4 gives "4张".
        for (int i = 1; i <= 10; i++) {
            firstData.add(i + "张");
        }

        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 == 0) {
                    tv_num_limit.setText("不限制");
                } else {
                    tv_num_limit.setText(options1 + "张");
                }
            }
        })
                .setContentTextSize(18)
                .setDividerColor(getResources().getColor(R.color.grey_dedede))
                .setSelectOptions(selectedIndex)
                .setCancelColor(getResources().getColor(R.color.grey_333333))
                .setSubmitColor(getResources().getColor(R.color.grey_333333))
                .setTextColorCenter(getResources().getColor(R.color.grey_333333))
                .isRestoreItem(true)
                .isCenterLabel(true).build();
        pvOptions.setPicker(firstData);
        //底部显示，左右无边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvOptions.getDialogContainerLayout().setLayoutParams(params);
        pvOptions.show();
    }

    @Override
    public void onBackPressedSupport() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isSetting", true);
        if (tv_receiptors.getText().toString().equals("不限制")) {
            mIntent.putExtra("usertype", "ALL");
        } else {
            mIntent.putExtra("usertype", "NEW");
        }
        int counts;
        if (tv_num_limit.getText().toString().equals("不限制")) {
            counts = 99999;
            mIntent.putExtra("getlimit", counts);
        } else {
            String count = tv_num_limit.getText().toString().substring(0, tv_num_limit.getText().toString().length() - 1);
            counts = Integer.parseInt(count);
            mIntent.putExtra("getlimit", counts);
        }
        setResult(RESULT_OK, mIntent);
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
