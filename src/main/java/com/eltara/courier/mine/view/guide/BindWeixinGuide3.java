/*
 * Final screen of the weixin binding guide: it shows a fixed title and closes itself when either
 * the back button or the ensure button is pressed. Like BindWeixinGuide2, it sends onResume and
 * click handling through lazily built join points whose invoker classes call the $$AndroidAOP
 * bodies.
 */
package com.eltara.courier.mine.view.guide;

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

public class BindWeixinGuide3 extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.bind_weixin_guide3_ensure)
    private TextView mGetCash;

    private volatile AndroidAopJoinPoint onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide3);

        // The view fields are not assigned anywhere else in this class, so mTitle can only be used
        // after LW.go.
        LW.go(this);
        mTitle.setText("提现");
    }

    // 生命周期回调经 AOP 切面分发
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking builds the onResume join point once per activity, with the
            // MatchActLifecycle match name and the invoker that runs the real body.
            if (onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide3$Invoke164b3f2535ff5cdd5f0a3f07d5732f0e",
                                BindWeixinGuide3.class, "onResume",
                                "onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide3$Invoke164b3f2535ff5cdd5f0a3f07d5732f0e(), false);
                        onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOPField = point;
                    }
                }
            }
            // onResume has no arguments, so null is passed; any Throwable is passed on unchanged
            // by rethrow$.
            onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOP() {
        // The real lifecycle body, reached through the invoker; it only delegates to super.
        super.onResume();
    }

    // 点击事件经 AOP 切面分发
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Same lazy, locked construction for clicks, using the MatchOnClick match name and a
            // single View argument named v.
            if (onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide3$Invoke1467bf666829976084a1e941dfad95fd",
                                BindWeixinGuide3.class, "onClick",
                                "onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide3$Invoke1467bf666829976084a1e941dfad95fd(), false);
                        onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view is passed as the only argument, which the invoker casts back to
            // View.
            onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOP(View v) {
        // Both the back button and the ensure button end the screen the same way; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                BindWeixinGuide3.this.finish();
                break;
            case R.id.bind_weixin_guide3_ensure:
                BindWeixinGuide3.this.finish();
                break;
        }
    }

    /**
     * Same unchecked rethrow as in BindWeixinGuide2: it never returns, and its RuntimeException
     * type only allows callers to write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
