/*
 * Shows a withdrawal-failure screen whose tips text puts the logged-in user's name in red, and
 * offers two ways out: opening BindWeixinGuide or MobileAuthActivity. Both onClick and onResume
 * are split in two. The public override builds an AndroidAopJoinPoint on first call, caches it in
 * a volatile field and executes it. The join point then reaches the final body method through the
 * matching InvokeMethod adapter. Each button starts its target screen and then finishes this one.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.MobileAuthActivity;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.guide.BindWeixinGuide;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.SpannableUtil;

public class GetMoneyFailPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.tv_bind_tips)
    private TextView tvBindTips;
    @Click
    @FVBId(R.id.tv_rebind_wechat)
    private TextView tvRebindWechat;
    @Click
    @FVBId(R.id.tv_reauth)
    private TextView mReAuth;
    /**
     * Join points are built on first use and cached here; volatile lets the double-checked lock
     * below hand a fully configured instance to other threads.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * Kept apart from onClickJoinPoint because onResume uses a different cut matcher and adapter.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_fail_page);
        LW.go(GetMoneyFailPage.this);
        initTitleBar("提现失败");
        String name = LoginData.getInstance().getLoginData().getName();
        // The tips are built as one spannable. The name from LoginData is the only span, colored
        // red through SpannableUtil.color, and each bullet line ends with a newline.
        tvBindTips.setText(new SpannableStringBuilder()
                .append("您提现的微信账号与快递100账号的实名信息不一致\n")
                .append("· 请确保您绑定提现的微信为 ")
                .append(SpannableUtil.color(Color.RED,
                        LoginData.getInstance().getLoginData().getName()))
                .append("本人且已实名的微信账号\n")
                .append("· 如您当前绑定的非本人身份证信息，可更换绑定身份证\n")
        );

    }

    /**
     * Holds the real click handling. It is reached from onClick through the join point and its
     * Invokea89ac8d2d33be3f956ff5295d9b13ef7 adapter rather than being called directly.
     */
    @AopKeep
    public final void onClick$$bb6ab35bc1eb493a481206801deeaaf6$$AndroidAOP(View v) {
        Intent intent;
        // Only the two @Click fields' ids are handled; any other view id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.tv_rebind_wechat:
                intent = new Intent(this, BindWeixinGuide.class);
                startActivity(intent);
                // Calling finish() after startActivity removes this failure page from the back
                // stack, so backing out of the next screen does not return here.
                finish();
                break;
            case R.id.tv_reauth:
                intent = new Intent(this, MobileAuthActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    // Routes the click through the AOP join point, which then calls the method above.
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking: the unsynchronized null test keeps later clicks lock-free,
            // and the second test inside the lock stops two threads from each building a join
            // point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        // The join point gets the class, the public method name and the body
                        // method name, and is bound to this instance; the first argument is the
                        // adapter's class name with package dots turned into underscores.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetMoneyFailPage$Invokea89ac8d2d33be3f956ff5295d9b13ef7",
                                GetMoneyFailPage.class, "onClick",
                                "onClick$$bb6ab35bc1eb493a481206801deeaaf6$$AndroidAOP", false, this);
                        // MatchOnClick is the cut matched for this click; onResume uses
                        // MatchActLifecycle instead.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMoneyFailPage$Invokea89ac8d2d33be3f956ff5295d9b13ef7(), false);
                        // The field is assigned only after every setter has run on the local
                        // point, so no thread can read a half-configured join point.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The View is wrapped in a one-element array; the adapter reads it back as p[0].
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves onClick as is, with no wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetMoneyFailPage$Invokef5f230be7eafca1650524698687ffc6f",
                                GetMoneyFailPage.class, "onResume",
                                "onResume$$ef7850fe5d36388001d94adce3614785$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMoneyFailPage$Invokef5f230be7eafca1650524698687ffc6f(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // onResume takes no arguments, so null is passed for the argument array.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$ef7850fe5d36388001d94adce3614785$$AndroidAOP() {
        // This is the only place the base onResume runs; Android throws if an activity's onResume
        // never reaches super.
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged with no
        // checked-exception declaration. The RuntimeException return type only lets callers write
        // throw rethrow$(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
