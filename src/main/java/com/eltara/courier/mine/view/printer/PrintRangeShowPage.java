/*
 * Lets a user view and, as a manager, change which customer groups are in the print range:
 * personal customers and protocol customers. The starting AutoPrintDetail arrives in the launching
 * intent, sets the two selection icons, and setCount derives the protocol summary from it. Tapping
 * the protocol row opens ProtocolPrintRangeSetPage with the customer list. The list it returns
 * replaces the stored one, and setCount runs again. The right title button sends both selection
 * states through CourierHelperApi.saveRange and closes the page on success.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.pojo.login.LoginData;

import java.util.ArrayList;

public class PrintRangeShowPage extends TitleFragmentActivity {
    /**
     * Request code that onActivityResult matches to recognise the result of the protocol customer
     * page.
     */
    private static final int REQUESTCODE_SET_RANGE = 11;
    /**
     * Intent key used both to send the customer list out and to read the edited list back.
     */
    public static final String CUSTOMERS_INFO = "customers_info";
    private AutoPrintDetail printRangeInfo;
    /**
     * Number of protocol customers with auto print, refreshed only by setCount; zero blocks
     * turning protocol printing on.
     */
    private int count;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Click
    @FVBId(R.id.page_print_range_show_item_personal)
    private LinearLayout mItemPersonal;
    @FVBId(R.id.page_print_range_show_pic_personal)
    private ImageView mPicPersonal;
    @Click
    @FVBId(R.id.page_print_range_show_item_protocol)
    private LinearLayout mItemProtocol;
    @Click
    @FVBId(R.id.page_print_range_show_pic_protocol)
    private ImageView mPicProtocol;
    @Click
    @FVBId(R.id.page_print_range_show_text_protocol)
    private TextView mTextProtocol;
    @FVBId(R.id.page_print_range_show_count)
    private TextView mCount;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.activity_title_text_right:
                // Saving with both groups unselected is refused with a toast, so at least one icon
                // must be selected.
                if (noChoose()) {
                    showToast("范围不能为空");
                    return;
                }
                saveRange();
                break;
            case R.id.page_print_range_show_item_personal:
                // Non-managers can look but not toggle; childCreateThing also shows the right
                // button only to managers.
                if(!LoginData.isManager())
                    return;
                mPicPersonal.setSelected(!mPicPersonal.isSelected());
                break;
            case R.id.page_print_range_show_item_protocol:
                // Stays null when the intent extra failed its cast in childCreateThing, so the row
                // then does nothing.
                if (printRangeInfo == null) {
                    return;
                }
                if (printRangeInfo.customers.size() == 0) {
                    showToast("当前没有协议客户");
                } else {
                    // The list travels as a Serializable extra under CUSTOMERS_INFO and comes back
                    // under the same key.
                    Intent intent = new Intent(this, ProtocolPrintRangeSetPage.class);
                    intent.putExtra(CUSTOMERS_INFO, printRangeInfo.customers);
                    startActivityForResult(intent, REQUESTCODE_SET_RANGE);
                }
                break;
            case R.id.page_print_range_show_pic_protocol:
            case R.id.page_print_range_show_text_protocol:
                if(!LoginData.isManager())
                    return;
                // A count of zero means no protocol customer is chosen, so the protocol icon
                // cannot be toggled until some are picked on the customer page.
                if (count == 0) {
                    showToast("请至少选择一家协议客户");
                    return;
                }
                mPicProtocol.setSelected(!mPicProtocol.isSelected());
                break;
            default:
                break;
        }
    }

    private void saveRange() {
        progressShow("正在修改打印范围");
        // Sends the current selected state of both icons; either callback hides the progress shown
        // just before.
        CourierHelperApi.saveRange(mPicPersonal.isSelected(), mPicProtocol.isSelected(), new CourierHelperApi.SaveRangeCallBack() {
            @Override
            public void saveRangeSuc() {
                progressHide();
                showToast("打印范围修改成功");
                // Raised before finish() so code that later reads this static flag can tell the
                // range was changed.
                CloudBoxDetailActivity.needRefreshPrintRange = true;
                finish();
            }

            @Override
            public void saveRangeFail(String msg) {
                progressHide();
                showToast("打印范围修改失败，" + msg);
            }
        });
    }

    private boolean noChoose() {
        return !mPicPersonal.isSelected() && !mPicProtocol.isSelected();
    }

    @Override
    protected void childCreateThing() {
        if(LoginData.isManager()) {
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("完成");
        }
        try {
            // A failed cast throws before the assignment, leaving printRangeInfo null and skipping
            // the icon setup below.
            printRangeInfo = (AutoPrintDetail) getIntent().getSerializableExtra("print_range_info");
            mPicPersonal.setSelected(printRangeInfo.isPersonalCustomerActive());
            mPicProtocol.setSelected(printRangeInfo.isProtocolCustomerActive());
            // Passing false keeps the protocol icon as the detail reported it and only updates the
            // count text and colour.
            setCount(false);
        } catch (ClassCastException e) {
            showToast("数据异常");
        }
    }

    private void setCount(boolean needSetProtocolStatus) {
        // Example with 5 customers: a count of 0 shows the unselected text in grey, 5 shows all
        // selected, and 3 shows the selected-3 text. The icon follows only when
        // needSetProtocolStatus is true, turning off for 0 and on otherwise.
        count = printRangeInfo.getProtocolAutoCount();
        if (count == 0) {
            if (needSetProtocolStatus) {
                mPicProtocol.setSelected(false);
            }
            mCount.setText("未选择");
            mTextProtocol.setTextColor(Color.parseColor("#666666"));
        } else if (count == printRangeInfo.customers.size()) {
            if (needSetProtocolStatus) {
                mPicProtocol.setSelected(true);
            }
            mTextProtocol.setTextColor(getResources().getColor(R.color.grey_333333));
            mCount.setText("已全选");
        } else {
            if (needSetProtocolStatus) {
                mPicProtocol.setSelected(true);
            }
            mTextProtocol.setTextColor(getResources().getColor(R.color.grey_333333));
            mCount.setText("已选" + count + "家");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the protocol page replaces the list; a cancel leaves the old list
        // and count.
        if (requestCode == REQUESTCODE_SET_RANGE && resultCode == RESULT_OK) {
            try {
                printRangeInfo.customers = (ArrayList) data.getSerializableExtra(CUSTOMERS_INFO);
                // Passing true makes the protocol icon follow the new count, so clearing every
                // customer also unselects protocol printing.
                setCount(true);
            } catch (ClassCastException e) {
                showToast("数据异常");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_range_show;
    }

    @Override
    protected String getTitleText() {
        return "打印范围";
    }

    // Routes onResume through the AOP join point of the lifecycle aspect.
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // Double-checked creation on the volatile field builds the join point once per page
            // instance and reuses it on every later resume.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrintRangeShowPage$Invoke48cc2aa1e313244bfe1a2ae642c8432e",
                                PrintRangeShowPage.class, "onResume",
                                "onResume$$371ead4fce80b9bd3f9977376932f3e2$$AndroidAOP", false, this);
                        // Names the match class whose aspect applies to this call; onResume takes
                        // no arguments, so the argument and parameter arrays are empty.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The Invoke class calls the renamed method below, which is where
                        // super.onResume finally runs.
                        point.setInvokeMethod(new PrintRangeShowPage$Invoke48cc2aa1e313244bfe1a2ae642c8432e(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // The throw keyword lets the compiler see that the method ends here, while rethrow
            // itself throws the original throwable unchanged.
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$371ead4fce80b9bd3f9977376932f3e2$$AndroidAOP() {
        // Holds the real onResume body; the Invoke class calls it by this exact name, so renaming
        // it breaks that call.
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked exceptions pass out without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
