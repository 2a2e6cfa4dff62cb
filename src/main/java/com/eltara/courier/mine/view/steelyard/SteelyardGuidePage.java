/*
 * Shows the Bluetooth scale guide screen. It has a switch whose state persists in shared
 * preferences under KEY_UNPAY_HIDE_STEELYARD, a button that opens the device search screen and a
 * button that opens a web page. Views are bound through @FVBId, and the two @Click buttons route
 * to onClickNotBack. onResume runs through an AndroidAOP join point matched to MatchActLifecycle,
 * which reaches super.onResume by way of the invoker class and the public final wrapper method.
 */
package com.eltara.courier.mine.view.steelyard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.SearchBTActivityNew;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.util.ToggleLog;
import com.eltara.widget.customswitch.SwitchView;

/**
 * 蓝牙电子秤引导页
 */
public class SteelyardGuidePage extends TitleFragmentActivity {

    public static final String KEY_UNPAY_HIDE_STEELYARD ="KEY_UNPAY_HIDE_STEELYARD";

    @FVBId(R.id.page_steelyard_guide_switch)
    private SwitchView mSwitch;

    @FVBId(R.id.page_steelyard_guide_buy)
    @Click
    private TextView mBuy;

    @FVBId(R.id.page_steelyard_guide_add)
    @Click
    private TextView mAdd;

    private volatile AndroidAopJoinPoint onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOPField;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_steelyard_guide_add:
                    Intent intent = new Intent(this, SearchBTActivityNew.class);
                    // Search type 11 is passed as is; the guide is then finished so that backing
                    // out of the search screen does not return here.
                    intent.putExtra("searchType",11);
                    startActivity(intent);
                    finish();
                break;

            case R.id.page_steelyard_guide_buy:
                toMarketGood();
                break;
        }
    }

    private void toMarketGood() {
        // The URL carries the logged-in courier's token and id from LoginData, plus a fixed id
        // parameter.
        String url = "https://m.parcel-market.example/order/app/goodDetail.jsp?token=" +
                LoginData.getInstance().getLoginData().getToken() +
                "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() +
                "&id=" + "30";
        WebPageActivity.startWebPageActivity(this, url);

    }

    @Override
    protected void childCreateThing() {
        // Defaults to false when nothing has been saved yet.
        boolean isOpened = SharedPrefsUtil.getValue(this, KEY_UNPAY_HIDE_STEELYARD,false);
        mSwitch.setOpened(isOpened); //设置当前开关状态
        mSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                // The new state is saved first, then toggleSwitch moves the view to match.
                SharedPrefsUtil.putValue(SteelyardGuidePage.this, KEY_UNPAY_HIDE_STEELYARD,true);
                mSwitch.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                SharedPrefsUtil.putValue(SteelyardGuidePage.this, KEY_UNPAY_HIDE_STEELYARD,false);
                mSwitch.toggleSwitch(false);
            }
        });
    }

    @Override
    public void finish() {
        ToggleLog.d("queueCheck","SteelyardGuidePage finish");
        super.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_steelyard_guide;
    }

    @Override
    protected String getTitleText() {
        return "蓝牙电子秤";
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The join point is built once per page instance with double-checked locking on this;
            // the field is volatile, so other threads see only a fully built point.
            if (onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_steelyard_SteelyardGuidePage$Invokeed93bf970d7cb77a968af8de4641a908",
                                SteelyardGuidePage.class, "onResume",
                                "onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SteelyardGuidePage$Invokeed93bf970d7cb77a968af8de4641a908(), false);
                        onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOPField = point;
                    }
                }
            }
            // Executes the join point; the invoker set above is how it reaches the wrapper method
            // and so super.onResume.
            onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked ones included, leave onResume unchanged even
            // though onResume declares none.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$3bbcd1f7ea35b6229025b77b1d87a6d7$$AndroidAOP() {
        // Holds the real lifecycle work and is public so the invoker class can call it.
        super.onResume();
    }

    /**
     * The cast to the type variable T is unchecked, so the original Throwable is thrown as is,
     * without wrapping; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
