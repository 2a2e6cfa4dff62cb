/*
 * Lets the user pick who pays for a personal shipment, then posts the choice as an EventPayMode on
 * the default EventBus and pops back. getInstance stores payment and com in the argument Bundle,
 * onCreate copies them into fields, and initViewAndData uses mCom to decide whether the second
 * radio button is shown and payment to decide which one starts checked. The confirm click,
 * onHiddenChanged, onResume and setUserVisibleHint each run through an AndroidAopJoinPoint. That
 * join point is built once per instance and cached in a volatile field. It reaches the matching
 * @AopKeep body method through one of the Invoke classes, and that body does the real work.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseLazyFragment;
import com.eltara.courier.R;
import com.eltara.courier.event.EventPayMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 本人寄件时的支付方式。
 */
public class PayByPersonalFragment extends BaseLazyFragment {

    /**
     * Payment side read from arguments; "SHIPPER" when the key is missing or its value is null,
     * and left null if the fragment has no arguments at all. Only "CONSIGNEE" changes the initial
     * selection.
     */
    String payment;

    /**
     * Courier code; only "shunfeng" and "jd" make the second payment option visible.
     */
    private String mCom;

    /**
     * Cached join points, one per intercepted method; each stays null until its first call, and
     * volatile lets the double-checked locking below publish a fully configured point.
     */
    private volatile AndroidAopJoinPoint lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField;

    /**
     * Values travel in the argument Bundle rather than fields, so the framework can restore them
     * when it re-creates the fragment.
     */
    public static PayByPersonalFragment getInstance(String payment, String com) {
        PayByPersonalFragment fragment = new PayByPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payment", payment);
        bundle.putString("com", com);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so initViewAndData hides the second button and
        // checks rbtn_jifu.
        if (getArguments() != null) {
            payment = getArguments().getString("payment", "SHIPPER");
            mCom = getArguments().getString("com");
        }
    }

    @Override
    protected void initViewAndData(View rootView) {
        RadioButton rbtn_jifu = (RadioButton) rootView.findViewById(R.id.rbtn_pay_jifu);
        RadioButton rbtn_daofu = (RadioButton) rootView.findViewById(R.id.rbtn_pay_daofu);
        rbtn_jifu.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        rbtn_daofu.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // Example: mCom "jd" with payment "CONSIGNEE" shows rbtn_daofu and checks it. "shunfeng"
        // with payment "SHIPPER" checks rbtn_jifu. Any other mCom hides rbtn_daofu whatever
        // payment says.
        if ("shunfeng".equals(mCom) || "jd".equals(mCom)) {
            rbtn_daofu.setVisibility(View.VISIBLE);
            // 本人支付默认选中寄付
            if ("CONSIGNEE".equals(payment)) {
                rbtn_daofu.setChecked(true);
            } else {
                rbtn_jifu.setChecked(true);
            }
        } else {
            // With rbtn_daofu gone, rbtn_jifu is the only visible choice, so the confirm click
            // reports "SHIPPER" unless something else unchecks it.
            rbtn_daofu.setVisibility(View.GONE);
            rbtn_jifu.setChecked(true);
        }

        TextView btn_confirm = (TextView) rootView.findViewById(R.id.tv_common_confirm);
        btn_confirm.setText(R.string.btn_confirm);
        // 点击经由 AOP 切面分发到确认逻辑
        btn_confirm.setOnClickListener(v -> {
            // The lambda captures rbtn_jifu, so the handler reads its checked state at click time
            // rather than at setup.
            try {
                // Double-checked locking: the unlocked read skips the monitor once the point
                // exists, and the recheck under the lock stops two racing callers from both
                // building one. The field is assigned only after every setter has run.
                if (lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByPersonalFragment$Invoke48472d813ac02b0ffb31d2d79a297fb8",
                                    PayByPersonalFragment.class, "lambda$initViewAndData$0",
                                    "lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            // Argument classes and parameter names must stay in the same order as
                            // the array passed to joinPointExecute: RadioButton first, then View,
                            // matching the casts in Invoke48472d813ac02b0ffb31d2d79a297fb8.
                            point.setArgClasses(new Class[]{RadioButton.class, View.class});
                            point.setParamNames(new String[]{"rbtn_pay_jifu", "v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PayByPersonalFragment$Invoke48472d813ac02b0ffb31d2d79a297fb8(),
                                    false);
                            lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOPField = point;
                        }
                    }
                }
                // The click body is reached only through this join point, via the invoke object
                // registered above, never by a direct call.
                lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOPField.joinPointExecute(new Object[]{rbtn_jifu,
                        v}, null);
            } catch (Throwable undeclared$) {
                // Throwables escape unchanged through rethrow$, so a checked exception from the
                // body is not wrapped in another exception type.
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * Builds the event from the radio state at click time: sentunit is always "PERSONAL", and
     * payment is "SHIPPER" when rbtn_jifu is checked, otherwise "CONSIGNEE". For example, with jd
     * and rbtn_daofu checked, the event carries "CONSIGNEE". The event is posted before popuBack
     * is called.
     */
    @AopKeep
    public final void _lambda$initViewAndData$0$$8d29e4d77b6ed4b17eb312a37cf27a1f$$AndroidAOP(RadioButton rbtn_jifu,
            View v) {
        EventPayMode payMode = new EventPayMode();
        payMode.sentunit = "PERSONAL";
        if (rbtn_jifu.isChecked()) {
            payMode.payment = "SHIPPER";
        } else {
            payMode.payment = "CONSIGNEE";
        }
        EventBus.getDefault().post(payMode);
        popuBack();
    }

    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Nothing to load; all input arrives through the arguments read in onCreate.
     */
    @Override
    public void fetchData() {

    }

    /**
     * This layout must contain rbtn_pay_jifu, rbtn_pay_daofu and tv_common_confirm, or
     * findViewById returns null and initViewAndData throws NullPointerException.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frament_pay_by_personal;
    }

    // 生命周期回调经由 AOP 切面分发
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Same lazy join point pattern, matched by MatchFragmentLifecycle; hidden is boxed with
        // Conversions.booleanObject because the join point takes an Object array.
        try {
            if (onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByPersonalFragment$Invokecf8e2eb4623ca0aeee5c5db4dcf712ee",
                                PayByPersonalFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByPersonalFragment$Invokecf8e2eb4623ca0aeee5c5db4dcf712ee(), false);
                        onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Holds the superclass call. Within this class it runs only when the join point invokes it
     * through Invokecf8e2eb4623ca0aeee5c5db4dcf712ee, so the base handling depends on that path.
     */
    @AopKeep
    public final void onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * No parameters, so the argument class and name arrays are empty and joinPointExecute receives
     * a null argument array.
     */
    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByPersonalFragment$Invoke8c04fa92582bfd269c16efa3f959aacc",
                                PayByPersonalFragment.class, "onResume",
                                "onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByPersonalFragment$Invoke8c04fa92582bfd269c16efa3f959aacc(), false);
                        onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs super.onResume when called through Invoke8c04fa92582bfd269c16efa3f959aacc.
     */
    @AopKeep
    public final void onResume$$f231bb7b6737a1d6f1b0fefe0408bfd6$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Boxes isVisibleToUser for the join point; Invoke62648c4aaa53e1ce199982e5826b1c62 unboxes it
     * before calling the body below.
     */
    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayByPersonalFragment$Invoke62648c4aaa53e1ce199982e5826b1c62",
                                PayByPersonalFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayByPersonalFragment$Invoke62648c4aaa53e1ce199982e5826b1c62(), false);
                        setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Forwards the hint to the superclass when reached through the join point.
     */
    @AopKeep
    public final void setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast compiles and
        // throws any Throwable as is. The RuntimeException return type only lets callers write
        // throw rethrow$(...) so the catch branch is seen to end.
        throw (T) thrown;
    }
}
