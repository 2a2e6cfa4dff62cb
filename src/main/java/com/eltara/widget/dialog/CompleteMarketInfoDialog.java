/*
 * Shows a market-info prompt whose text and click actions depend on the user's role. initDialog
 * first binds the annotated fields through LW.go. For a non-manager it then swaps in an
 * ask-the-manager title, shows the first cached manager's phone and relabels the button. Clicks go
 * through onClick, which routes each one via a lazily built AndroidAOP join point to the click
 * body. There a manager's button opens CompleteMarketInfoPage with mktInfo, a non-manager's button
 * sends a logout event, and the phone starts a call.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.CompleteMarketInfoPage;
import com.eltara.courier.R;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.StringUtils;

public class CompleteMarketInfoDialog extends MineDialog implements View.OnClickListener {

    @FVBId(R.id.dialog_complete_market_info_title)
    private TextView mTitle;

    @Click
    @FVBId(R.id.dialog_complete_market_info_button)
    private TextView mButton;

    @FVBId(R.id.dialog_complete_market_info_phone_part)
    private LinearLayout mPhonePart;

    @Click
    @FVBId(R.id.dialog_complete_market_info_phone)
    private TextView mPhone;

    /**
     * Set through setMktInfo and read only when a manager taps the button; it is sent as an empty
     * string if still null.
     */
    private String mktInfo;

    // Join point created lazily for the woven click handler
    private volatile AndroidAopJoinPoint onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOPField;

    public CompleteMarketInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {

        // Must run before the fields below are touched, since they are read right after.
        LW.go(this, view);

        // The role is read here once for the layout; managers keep the title and button text from
        // the layout.
        if (!LoginData.isManager()) {
            // 自己不是店长，则让他找店长去完善店铺资料
            mTitle.setText("请先让店长完善店铺资料才可以接单");
            mPhonePart.setVisibility(View.VISIBLE);

            String phone = "";

            // The first manager found in the cache wins. If there is none (or the list is not
            // loaded yet), the phone stays empty and tapping it does nothing.
            if (CourierListCache.courierList != null) for (CourierInfo info : CourierListCache.courierList) {
                if (info.isManager) {
                    phone = info.phone;
                    break;
                }
            }

            mPhone.setText(phone);

            mButton.setText("换用其他账号");
        }

    }

    public void setMktInfo(String mktInfo) {
        this.mktInfo = mktInfo;
    }

    @AopKeep
    public final void onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOP(View view) {
        switch (view.getId()) {

            case R.id.dialog_complete_market_info_button:
                // The role is read again at tap time, so the branch follows the current role
                // rather than the one seen in initDialog.
                if (LoginData.isManager()) {
                    Intent intent = new Intent(mContext, CompleteMarketInfoPage.class);
                    intent.putExtra("keyMarketInfo", mktInfo == null ? "" : mktInfo);
                    mContext.startActivity(intent);
                } else {
                    BroadcastUtil.sendLogoutEvent();
                }
                break;
            case R.id.dialog_complete_market_info_phone:
                // Reads the number back from the view rather than keeping it in a field.
                String phone = mPhone.getText().toString();

                if (StringUtils.noValue(phone)) {
                    return;
                }

                SystemIntent.Companion.startCall(mContext, phone, -1);
                break;
        }
    }

    /**
     * Entry point for both clicks: it builds the join point once, with double-checked locking on
     * the volatile field. It then lets that join point apply the MatchOnClick cut and call the
     * body above through the Invokeb50bd68547558d663364537e65760d29 adapter.
     */
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            if (onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_CompleteMarketInfoDialog$Invokeb50bd68547558d663364537e65760d29",
                                CompleteMarketInfoDialog.class, "onClick",
                                "onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CompleteMarketInfoDialog$Invokeb50bd68547558d663364537e65760d29(),
                                false);
                        onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Any throwable from the join point leaves unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complete_market_info;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased unchecked cast, so nothing is wrapped; the declared return type exists only so
        // callers can write throw.
        throw (T) thrown;
    }
}
