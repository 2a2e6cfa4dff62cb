/*
 * Transparent page with no title that takes text and returns it to the caller. Publishing input
 * sets RESULT_OK with the text under the content extra and finishes. Tapping the keyboard-listen
 * layout, or that layout reporting state -2, finishes without setting a result. onResume goes
 * through an AndroidAopJoinPoint whose Invoke object calls back into
 * onResume$$a13841dbc3eba7a32e924f4c53ff7578$$AndroidAOP.
 */
package com.eltara.courier;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.KeyboardListenRelativeLayout;

/**
 * 透明输入框的页面
 *
 */
public class TransparentInputPage extends TitleFragmentActivity {
    @FVBId(R.id.page_transparent_input_move_part)
    private FrameLayout mMovePart;
    @Click
    @FVBId(R.id.page_transparent_input_keyboard_listen_layout)
    private KeyboardListenRelativeLayout mKeyBoardListenLayout;
    @FVBId(R.id.page_transparent_input_input)
    private EditText mInput;
    @Click
    @FVBId(R.id.page_transparent_input_publish)
    private TextView mPublish;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            // Tapping the outer listen layout closes the page with no result set.
            case R.id.page_transparent_input_keyboard_listen_layout:
                finish();
                break;
            case R.id.page_transparent_input_publish:
                String content = mInput.getText().toString();
                // Input that StringUtils.noValue rejects keeps the page open and shows a toast.
                if (StringUtils.noValue(content)) {
                    showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
                    break;
                }
                // The caller reads the text from the content extra of the returned Intent.
                Intent data = new Intent();
                data.putExtra("content", content);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        hideTitle();
        setBackGroundTrans();
        setStatusBarTint(getResources().getColor(R.color.defense_status));
        mInput.requestFocus();
        // State -2 closes the page, -3 is only logged, and any other state is ignored.
        mKeyBoardListenLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state, int currentHeight) {
                if (state == -2) {
                    finish();
                } else if (state == -3) {
                    ToggleLog.d("onKeyboardStateChanged","KEYBOARD_STATE_SHOW");
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_transparent_input;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * 生命周期经由AOP切面（MatchActLifecycle）转发到实际的onResume
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Built once per instance under double-checked locking on the volatile field, with the
            // MatchActLifecycle cut class and no arguments.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_TransparentInputPage$Invoke45c301ae10d1ce93a084f9613c74cc38",
                                TransparentInputPage.class, "onResume",
                                "onResume$$a13841dbc3eba7a32e924f4c53ff7578$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TransparentInputPage$Invoke45c301ae10d1ce93a084f9613c74cc38(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$a13841dbc3eba7a32e924f4c53ff7578$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, through an unchecked cast. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
