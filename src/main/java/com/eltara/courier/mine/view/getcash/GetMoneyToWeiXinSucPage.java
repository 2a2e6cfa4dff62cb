/*
 * Shows the success page for a withdrawal to WeiXin, with the title set to 提现 and two buttons that
 * both close the page. As on the other pages here, onClick and onResume each build an
 * AndroidAopJoinPoint on first call, cache it in a volatile field and execute it. The join point
 * then reaches the final body method through its InvokeMethod adapter.
 */
package com.eltara.courier.mine.view.getcash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

/**
 * 提现到微信 成功页面
 */
public class GetMoneyToWeiXinSucPage extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * The two click targets are this text and the title back button; both end in finish().
     */
    @Click
    @FVBId(R.id.get_money_suc_back_to_get_cash)
    private TextView mBackToGetCash;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_suc_page);
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("提现");
    }

    @AopKeep
    public final void onClick$$abc9582bc6a559a1fed689874d478ab5$$AndroidAOP(View v) {
        // Both ids end in finish(), so the title back arrow and the back-to-withdraw button behave
        // the same; other ids are ignored.
        switch (v.getId()) {
            case R.id.activity_title_back:
                //返回
                finish();
                break;
            case R.id.get_money_suc_back_to_get_cash:
                //返回至申请提现
                finish();
                break;
        }
    }

    // Routes the click through the AOP join point, which then calls the method above.
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on this: later calls skip the lock, and the inner test keeps
            // two threads from building separate join points.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetMoneyToWeiXinSucPage$Invokedad620b985d8c7d95dcb0277cb41181a",
                                GetMoneyToWeiXinSucPage.class, "onClick",
                                "onClick$$abc9582bc6a559a1fed689874d478ab5$$AndroidAOP", false, this);
                        // MatchOnClick is the cut for clicks; the onResume join point below uses
                        // MatchActLifecycle.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMoneyToWeiXinSucPage$Invokedad620b985d8c7d95dcb0277cb41181a(),
                                false);
                        // The field is stored only after all setters run, so the unsynchronized
                        // read above never sees a partly configured point.
                        onClickJoinPoint = point;
                    }
                }
            }
            // v travels as p[0] to the adapter, which casts it back to View.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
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
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetMoneyToWeiXinSucPage$Invoke64c3f546a5d32e4c12a90d7d63345b58",
                                GetMoneyToWeiXinSucPage.class, "onResume",
                                "onResume$$01ff8f00c659e0264760255d6ac5869b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMoneyToWeiXinSucPage$Invoke64c3f546a5d32e4c12a90d7d63345b58(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // No arguments, so null is passed for the argument array.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$01ff8f00c659e0264760255d6ac5869b$$AndroidAOP() {
        // This is the only place the base onResume runs; Android throws if an activity's onResume
        // never reaches super.
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the RuntimeException return
        // type only lets callers use throw.
        throw (T) thrown;
    }
}
