/*
 * A bottom dialog with a close button and a call button. Both buttons dismiss it, and the call
 * button then notifies the CallBack set through callBack(). onHiddenChanged, onResume and
 * setUserVisibleHint each build an AndroidAopJoinPoint once per instance, cache it in a volatile
 * field and execute it with the boxed arguments. Each point holds an Invoke class that calls the
 * matching final $$AndroidAOP method, which makes the super call. Any Throwable from a point is
 * rethrown unchanged through sneakyThrow.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;

public class WillCallPhoneView extends BaseBottomContentDialogFragment {
    public interface CallBack {
        void callClick();
    }

    /**
     * Null means the call button only dismisses the dialog.
     */
    private CallBack callBack;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_will_call_phone;
    }

    /**
     * Its id is one of the two that onClickImpl switches on, and a click with any other id does
     * nothing.
     */
    @FVBId(R.id.view_will_call_phone_close)
    @Click
    private ImageView mClose;

    @FVBId(R.id.view_will_call_phone_call)
    @Click
    private TextView mCall;

    /**
     * One cached join point per overridden method. The fields are volatile so that a thread which
     * sees a non-null value in the unlocked check also sees the point's fully configured state.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField;

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected void onClickImpl(View v) {
        switch (v.getId()) {
            case R.id.view_will_call_phone_close:
                dismiss();
                break;
            case R.id.view_will_call_phone_call:
                // dismiss() is called before the callback, so callClick runs after the dismissal
                // has been requested.
                dismiss();
                if (callBack != null)
                    callBack.callClick();
                break;
        }
    }

    /**
     * Returns this so the setter can be chained after construction. Passing null clears the
     * callback.
     */
    public WillCallPhoneView callBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Routes the lifecycle call through an AndroidAOP join point matched by
     * com.eltara.aop.MatchFragmentLifecycle. The aspect reaches the super call through the
     * $$AndroidAOP method below.
     */
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // The first check skips locking once the point exists. The second check, inside the
            // lock on this, keeps two racing threads from both building a point.
            if (onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_widget_WillCallPhoneView$Invokeac4f2046c3bc84c953bccdf89d4acef6",
                                WillCallPhoneView.class, "onHiddenChanged",
                                "onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // The argument classes and parameter names describe the single boolean
                        // parameter. They must line up with the one-element array passed to
                        // joinPointExecute and with args[0] in the Invoke class.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WillCallPhoneView$Invokeac4f2046c3bc84c953bccdf89d4acef6(), false);
                        // The point is published only after every setter has run, so no thread
                        // reads a half-configured point through the field.
                        onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; writing throw lets the compiler see that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOP(boolean hidden) {
        // The Invoke class calls this method, and this is where the parent's onHiddenChanged runs.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_widget_WillCallPhoneView$Invoke979ca932232ec996a72adc489829a9a5",
                                WillCallPhoneView.class, "onResume",
                                "onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume has no parameters, so these arrays are empty and
                        // joinPointExecute below gets null arguments.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WillCallPhoneView$Invoke979ca932232ec996a72adc489829a9a5(), false);
                        onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_widget_WillCallPhoneView$Invoke98908823e0dd8b689d09f4fc1c1978e6",
                                WillCallPhoneView.class, "setUserVisibleHint",
                                "setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        // The Invoke class for this point unboxes args[0] and calls the final
                        // setUserVisibleHint method below.
                        point.setInvokeMethod(new WillCallPhoneView$Invoke98908823e0dd8b689d09f4fc1c1978e6(), false);
                        setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
