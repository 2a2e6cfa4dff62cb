/*
 * Shows three labelled figures from one of two groups, chosen by the index argument. Group 0 holds
 * today's collections, today's receipts and the wallet; group 1 holds customers, fans and shop
 * orders. Labels are set once at creation from the fragment arguments. After that the fragment
 * only reacts to EventBus events: Information fills all three figures, GetMoneyData fills the
 * wallet slot, and a sticky ShowLastMonthGetMoneyData relabels slot three in group 0. Tapping a
 * figure posts that slot's label back onto the bus as a ClickDataDesc.
 */
package com.eltara.martin.mine_new.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.BaseFragment;
import com.eltara.courier.R;
import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine_new.bean.ClickDataDesc;
import com.eltara.martin.mine_new.bean.GetMoneyData;
import com.eltara.martin.mine_new.bean.ShowLastMonthGetMoneyData;
import com.eltara.util.ToggleLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的页面的数据，根据index显示两组数据：收件信息或客户、粉丝、商城订单信息
 */
public class MineDataFragment extends BaseFragment {
    public static final String DES_TODAY_GET_COUNT = "今日收件";
    public static final String DES_TODAY_GET_MONEY = "今日收款";
    public static final String DES_MY_MONEY = "我的钱包";
    public static final String DES_LAST_MONTH_GET_MONEY = "上月收款";
    public static final String DES_CUSTOMER_COUNT = "客户数";
    public static final String DES_FANS_COUNT = "粉丝数";
    public static final String DES_SHOPPING_COUNT = "商城订单数";
    public static final String KEY_INDEX = "index";
    /**
     * Stays -1 when the fragment has no arguments, and then every getDesAt lookup falls back to
     * the placeholder label.
     */
    private int index = -1;
    /**
     * Rows are picked by index and columns by slot position 0 to 2. getInformationByDes switches
     * on these same strings, so changing a label's text changes which Information field that slot
     * shows.
     */
    private final String[][] DES_ARRAY = new String[][]{{DES_TODAY_GET_COUNT, DES_TODAY_GET_MONEY, DES_MY_MONEY},
            {DES_CUSTOMER_COUNT, DES_FANS_COUNT, DES_SHOPPING_COUNT}
    };
    @Click
    @FVBId(R.id.fragment_mine_data_first_data)
    private TextView mFirstData;
    @FVBId(R.id.fragment_mine_data_first_des)
    private TextView mFirstDes;
    @Click
    @FVBId(R.id.fragment_mine_data_second_data)
    private TextView mSecondData;
    @FVBId(R.id.fragment_mine_data_second_des)
    private TextView mSecondDes;
    @Click
    @FVBId(R.id.fragment_mine_data_third_data)
    private TextView mThirdData;
    @FVBId(R.id.fragment_mine_data_third_des)
    private TextView mThirdDes;

    @Override
    protected int getPageResourceId() {
        return R.layout.fragment_mine_data;
    }

    @Override
    protected void childCreateThing() {
        // Order matters here. initDes reads index, so initIndex runs first. Registering delivers a
        // pending sticky last-month event at once, so the labels must already be set, or initDes
        // would overwrite the relabelled third slot.
        initIndex();
        initDes();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_mine_data_first_data:
                // Posts the group's table label for the slot, so a relabelled third slot in group
                // 0 still reports the wallet label.
                dataClick(getDesAt(0));
                break;
            case R.id.fragment_mine_data_second_data:
                dataClick(getDesAt(1));
                break;
            case R.id.fragment_mine_data_third_data:
                dataClick(getDesAt(2));
                break;
            default:
                break;
        }
    }

    /**
     * 点击数据时，传递对应的描述
     */
    private void dataClick(String des) {
        ClickDataDesc clickDataDesc = new ClickDataDesc();
        clickDataDesc.des = des;
        EventBus.getDefault()
                .post(clickDataDesc);
    }

    /**
     * 设置三个数据的描述
     */
    private void initDes() {
        mFirstDes.setText(getDesAt(0));
        mSecondDes.setText(getDesAt(1));
        mThirdDes.setText(getDesAt(2));
    }

    private String getDesAt(int position) {
        String s = "";
        try {
            // An index outside 0..1, such as the default -1, throws
            // ArrayIndexOutOfBoundsException, which is caught below and turned into the
            // placeholder.
            s = DES_ARRAY[index][position];
        } catch (Exception e) {
            e.printStackTrace();
            s = "某个数据";
        }
        return s;
    }

    private void initIndex() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without an index selects
            // group 0.
            this.index = bundle.getInt(KEY_INDEX);
        }
    }

    @Subscribe
    public void setInfo(Information information) {
        mFirstData.setText(getInformationByDes(information, 0));
        mSecondData.setText(getInformationByDes(information, 1));
        String thirdData = getInformationByDes(information, 2);
        //空数据不覆盖第三项已显示的值
        if (!"".equals(thirdData)) {
            mThirdData.setText(thirdData);
        }
    }

    @Subscribe
    public void setMyMoney(GetMoneyData getMoneyData) {
        // Runs only in the group whose third slot is the wallet, which is index 0, and only while
        // that slot has not been relabelled as last month's receipts.
        if (getDesAt(2).equals(DES_MY_MONEY)
                && !DES_LAST_MONTH_GET_MONEY.equals(mThirdDes.getText().toString())) {
            String money = getMoneyData.myMoney;
            mThirdData.setText(money);
            // Long balances get a smaller font. For example, "1234.5" has six characters and is
            // drawn at 24, while "99.5" is drawn at 32.
            if (money.length() >= 6) {
                mThirdData.setTextSize(24);
            } else {
                mThirdData.setTextSize(32);
            }
        }
    }

    @Subscribe(sticky = true)
    public void showLastMonthGetMoney(ShowLastMonthGetMoneyData event) {
        // Only group 0 consumes the event. A group 1 instance leaves the sticky event in place, so
        // it still reaches the group 0 instance whichever one registers first.
        if (index == 0) {
            ToggleLog.d("showLastMonthGetMoney", "设置描述为上月收款");
            EventBus.getDefault()
                    .removeStickyEvent(event);
            // Only the label changes. getDesAt(2) still returns DES_MY_MONEY, but setMyMoney checks
            // this label and no longer writes the wallet balance here.
            mThirdDes.setText(DES_LAST_MONTH_GET_MONEY);
        }
    }

    private String getInformationByDes(Information information, int index) {
        String key = getDesAt(index);
        // A label not covered by the switch, such as the placeholder, shows "0".
        String data = "0";
        switch (key) {
            case DES_TODAY_GET_COUNT:
                data = information.todayGetCount;
                break;
            case DES_TODAY_GET_MONEY:
                data = information.todayGetMoney;
                break;
            case DES_MY_MONEY:
                data = information.lastMonthGetMoney;
                break;
            case DES_CUSTOMER_COUNT:
                data = information.customerCount;
                break;
            case DES_FANS_COUNT:
                data = information.fansCount;
                break;
            case DES_SHOPPING_COUNT:
                data = information.shoppingCount;
                break;
            default:
                break;
        }
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in childCreateThing, so the bus stops calling the
        // subscriber methods on this fragment's views once it is destroyed.
        EventBus.getDefault()
                .unregister(this);
    }
}
