/*
 * Bottom dialog that shows the courier's bound phone number and lets the user dismiss it or change
 * the number. The caller calls setPhone and setCallBack before showing it, and childCreateThing
 * then puts the stored number on screen. The edit button opens InputMobilePhoneDialog, and the
 * entered number goes through changePhone to CourierHelperApi.bindPhone. On success the shown
 * number and the field are updated and the SetPhoneHelper.CallBack hears inputPhoneBindSuc.
 * onHiddenChanged, onResume and setUserVisibleHint each go through a lazily built
 * AndroidAopJoinPoint, whose InvokeMethod adapter finally calls a $$AndroidAOP method that runs
 * the superclass behaviour.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;
import com.eltara.widget.InputMobilePhoneDialog;

import org.json.JSONObject;

/**
 * describe : 告诉快递员手机号已经绑定
 */
public class TellPhoneAlreadyBindView extends BaseBottomContentDialogFragment {

    /**
     * Number shown in mBindPhone; it is set before the dialog is shown and set again after a
     * successful change.
     */
    private String phone;
    /**
     * Receives inputPhoneBindSuc when changePhone succeeds; ShowFragmentTask sets it before show.
     */
    private SetPhoneHelper.CallBack callBack;

    @Click
    @FVBId(R.id.view_tell_phone_already_bind_know)
    private TextView mKnow;
    @Click
    @FVBId(R.id.view_tell_phone_already_bind_edit)
    private ImageView mEdit;
    @Click
    @FVBId(R.id.view_tell_phone_already_bind_close)
    private ImageView mClose;
    @FVBId(R.id.view_tell_phone_already_bind_phone)
    private TextView mBindPhone;

    // 生命周期方法经由切面 MatchFragmentLifecycle 执行，连接点懒加载
    private volatile AndroidAopJoinPoint onHiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    private volatile AndroidAopJoinPoint setUserVisibleHintJoinPoint;

    public TellPhoneAlreadyBindView() {
    }

    @Override
    protected void onClickImpl(View v) {
        // Know and close both just dismiss. Edit opens a phone input dialog and keeps this one
        // open, so the new number can replace the shown one.
        switch (v.getId()) {
            case R.id.view_tell_phone_already_bind_know:
            case R.id.view_tell_phone_already_bind_close:
                dismiss();
                break;
            case R.id.view_tell_phone_already_bind_edit:
                //修改手机号
                InputMobilePhoneDialog inputMobilePhoneDialog = new InputMobilePhoneDialog(getContext());
                // The input dialog hands the entered string to changePhone; this class does no
                // format check of its own.
                inputMobilePhoneDialog.setCallBack(this::changePhone);
                inputMobilePhoneDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_tell_phone_alread_bind;
    }

    /**
     * The parameter phone shadows the field, so on success setPhone copies it into the field and a
     * later childCreateThing shows the new number. On failure the displayed number stays as it was
     * and only a toast with the server's reason appears.
     */
    private void changePhone(final String phone) {
        progressShow("正在修改...");
        CourierHelperApi.bindPhone(phone, new  MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast("修改成功");
                mBindPhone.setText(phone);
                setPhone(phone);
                callBack.inputPhoneBindSuc();
            }

            @Override
            public void notSuc(String reason) {
                progressHide();
                showToast("修改失败，"+reason);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // Shows whatever setPhone stored before the content was created, so setPhone has to be
        // called before show.
        mBindPhone.setText(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCallBack(SetPhoneHelper.CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Double-checked locking: the outer null check avoids locking on every later call, and the
        // inner one stops two threads from both building the point.
        try {
            if (onHiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (onHiddenChangedJoinPoint == null) {
                        // The point names the $$AndroidAOP method as the real body and gets the
                        // Invokeca123b4f4616808734e8062317f1ff7d adapter that calls it; the arg
                        // class, parameter name and void return describe the signature.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_TellPhoneAlreadyBindView$Invokeca123b4f4616808734e8062317f1ff7d",
                                TellPhoneAlreadyBindView.class, "onHiddenChanged",
                                "onHiddenChanged$$d6f6d79a157f3585ffdae7631d9f5f93$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TellPhoneAlreadyBindView$Invokeca123b4f4616808734e8062317f1ff7d(),
                                false);
                        onHiddenChangedJoinPoint = point;
                    }
                }
            }
            // hidden is boxed because joinPointExecute takes an Object array; the adapter unboxes
            // args[0] again before the super call.
            onHiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw only satisfies flow analysis, and the
            // caught Throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$d6f6d79a157f3585ffdae7631d9f5f93$$AndroidAOP(boolean hidden) {
        // Runs the superclass onHiddenChanged; it is final, so no subclass can change what the
        // join point ends up executing.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            // Same lazy construction as onHiddenChanged, but with empty arg and parameter arrays
            // because onResume takes none.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_TellPhoneAlreadyBindView$Invokec705f4346a8f5fc373eb92c75eb66210",
                                TellPhoneAlreadyBindView.class, "onResume",
                                "onResume$$b5cf7e7c4e21aab62d8fb877058050ff$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TellPhoneAlreadyBindView$Invokec705f4346a8f5fc373eb92c75eb66210(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Null args are fine here, since the onResume adapter never reads them.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$b5cf7e7c4e21aab62d8fb877058050ff$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Same pattern again, with isVisibleToUser as the single boxed boolean argument.
            if (setUserVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (setUserVisibleHintJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_TellPhoneAlreadyBindView$Invokee488ce0c509bb2b37dc1f42b389a3a30",
                                TellPhoneAlreadyBindView.class, "setUserVisibleHint",
                                "setUserVisibleHint$$d6f6d79a157f3585ffdae7631d9f5f93$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TellPhoneAlreadyBindView$Invokee488ce0c509bb2b37dc1f42b389a3a30(),
                                false);
                        setUserVisibleHintJoinPoint = point;
                    }
                }
            }
            setUserVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$d6f6d79a157f3585ffdae7631d9f5f93$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 原样抛出任意异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, and because T appears only in the
        // throws clause, Java infers it as RuntimeException at call sites, so callers need no
        // throws declaration.
        throw (T) thrown;
    }
}
