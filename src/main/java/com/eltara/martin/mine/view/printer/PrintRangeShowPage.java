/*
 * Shows and edits which customer groups, personal and protocol, an automatic print range covers.
 * It reads an AutoPrintDetail from the launching intent, copies its two active flags into the
 * selected state of two icons, and sums up how many protocol customers are chosen. Tapping the
 * protocol row opens ProtocolPrintRangeSetPage with the customer list. Its result replaces that
 * list and recomputes the summary. Managers also get a right-hand title action that saves both
 * flags through CourierHelperApi and asks the cloud box detail screen to refresh.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.model.AutoPrintDetail;

import java.util.ArrayList;

public class PrintRangeShowPage extends TitleFragmentActivity {

    @FVBId(R.id.page_print_range_show_pic_personal)
    private ImageView mPicPersonal;
    @Click
    @FVBId(R.id.page_print_range_show_item_protocol)
    private LinearLayout mItemProtocol;
    @FVBId(R.id.page_print_range_show_count)
    private TextView mCount;
    @Click
    @FVBId(R.id.page_print_range_show_pic_protocol)
    private ImageView mPicProtocol;
    @Click
    @FVBId(R.id.page_print_range_show_text_protocol)
    private TextView mTextProtocol;
    @Click
    @FVBId(R.id.page_print_range_show_item_personal)
    private LinearLayout mItemPersonal;

    /**
     * Range passed in by the intent; its customers list is replaced by whatever the set page
     * returns.
     */
    private AutoPrintDetail printRangeInfo;
    /**
     * Protocol auto count cached by the last setCount call; the protocol toggle refuses to act
     * while it is zero.
     */
    private int count;

    @Override
    protected void childCreateThing() {
        // Only managers are shown the right-hand title text that leads to saving.
        if (LoginData.isManager()) {
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("完成");
        }
        try {
            // If the extra has the wrong type, the cast throws before assignment, so
            // printRangeInfo stays null and the icons keep their layout state.
            printRangeInfo = (AutoPrintDetail) getIntent().getSerializableExtra("print_range_info");
            mPicPersonal.setSelected(printRangeInfo.isPersonalCustomerActive());
            mPicProtocol.setSelected(printRangeInfo.isProtocolCustomerActive());
            // false here, so on first load the protocol icon keeps the server's flag rather than
            // being derived from the count.
            setCount(false);
        } catch (ClassCastException e){
            showToast("数据异常");
        }
    }

    /**
     * Picks one of three summaries from the protocol auto count: none, all customers, or a partial
     * number. When changeProtocolSelectedState is true, as after returning from the set page, the
     * protocol icon also follows the count: off for zero, on otherwise. Example: 3 of 5 customers
     * gives "已选3家" and selects the icon.
     */
    private void setCount(boolean changeProtocolSelectedState) {
        count = printRangeInfo.getProtocolAutoCount();
        if (count == 0) {
            if (changeProtocolSelectedState) {
                mPicProtocol.setSelected(false);
            }
            mCount.setText("未选择");
            mTextProtocol.setTextColor(Color.parseColor("#666666"));
        } else if (count == printRangeInfo.customers.size()) {
            if (changeProtocolSelectedState) {
                mPicProtocol.setSelected(true);
            }
            mTextProtocol.setTextColor(getResources().getColor(R.color.grey_333333));
            mCount.setText("已全选");

        } else {
            if (changeProtocolSelectedState) {
                mPicProtocol.setSelected(true);
            }
            mTextProtocol.setTextColor(getResources().getColor(R.color.grey_333333));
            mCount.setText("已选" + count + "家");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the range request updates the list; a cancelled editor leaves the
        // previous list and count untouched.
        if (requestCode == REQUESTCODE_SET_RANGE && resultCode == RESULT_OK) {
            try {
                // The raw ArrayList cast is unchecked, so only a result that is not a list raises
                // ClassCastException here.
                printRangeInfo.customers = (ArrayList) data.getSerializableExtra(CUSTOMERS_INFO);
                setCount(true);
            } catch (ClassCastException e) {
                showToast("数据异常");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_print_range_show_item_personal:
                // Non-managers can view the personal flag but not toggle it.
                if(!LoginData.isManager()) return;
                mPicPersonal.setSelected(!mPicPersonal.isSelected());
                break;
            case R.id.page_print_range_show_item_protocol:
                // Null when the cast in childCreateThing failed, and then the row does nothing.
                if (printRangeInfo == null) {
                    return;
                }
                if (printRangeInfo.customers.size() == 0) {
                    showToast("当前没有协议客户");
                    return;
                }
                Intent intent = new Intent(this, ProtocolPrintRangeSetPage.class);
                intent.putExtra(CUSTOMERS_INFO, printRangeInfo.customers);
                // The edited list comes back in onActivityResult under REQUESTCODE_SET_RANGE.
                startActivityForResult(intent, REQUESTCODE_SET_RANGE);
                break;
            case R.id.page_print_range_show_pic_protocol:
            case R.id.page_print_range_show_text_protocol:
                if(!LoginData.isManager()) return;
                // With no protocol customer chosen, the protocol flag cannot be switched at all.
                if(count == 0) {
                    showToast("请至少选择一家协议客户");
                    return;
                }
                mPicProtocol.setSelected(!mPicProtocol.isSelected());
                break;
            case R.id.textview_right:
                // At least one of the two groups must stay selected before a save is sent.
                if (noChoose()) {
                    showToast("范围不能为空");
                    return;
                } else {
                    saveRange();
                }
                break;
        }
    }

    /**
     * Sends the current selected state of both icons as the new range and shows progress until the
     * callback arrives. On success it sets the static refresh flag on CloudBoxDetailActivity and
     * closes the page. On failure the page stays open and the server's reason is appended to the
     * toast.
     */
    private void saveRange() {
        progressShow("正在修改打印范围");
        CourierHelperApi.saveRange(mPicPersonal.isSelected(), mPicProtocol.isSelected(), new CourierHelperApi.SaveRangeCallBack() {
            @Override
            public void saveRangeSuc() {
                progressHide();
                showToast("打印范围修改成功");
                CloudBoxDetailActivity.needRefreshPrintRange = true;
                finish();
            }

            @Override
            public void saveRangeFail(String reason) {
                progressHide();
                showToast("打印范围修改失败，" + reason);
            }
        });
    }

    private boolean noChoose() {
        return !mPicPersonal.isSelected() && !mPicProtocol.isSelected();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_range_show;
    }

    @Override
    protected String getTitleText() {
        return "打印范围";
    }

    /**
     * Extra key shared with ProtocolPrintRangeSetPage, used both to send the list there and to
     * read the edited list back.
     */
    public static final String CUSTOMERS_INFO = "customers_info";
    private static final int REQUESTCODE_SET_RANGE = 11;
}
