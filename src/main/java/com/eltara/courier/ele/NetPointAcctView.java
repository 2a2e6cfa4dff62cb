/*
 * Shows one express account in one of two ways: as an application with a status block, or as a
 * list of partner-key rows. setAccountInfo rebuilds the rows and sets click listeners. Each
 * listener builds an AndroidAopJoinPoint on its first click, then sends every click through it and
 * the MatchOnClick cut to an _lambda handler. Key rows switch between masked and plain text, and
 * the redo action calls the Dedicate given to setDedicate. Every constructor calls init, so the
 * child views exist before setAccountInfo runs.
 */
package com.eltara.courier.ele;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.mine.helper.NetPointHelper;
import com.eltara.util.ToolUtil;

import java.util.List;

public class NetPointAcctView extends LinearLayout {

    private LinearLayout containerAccountInfo;

    private LinearLayout containerApplyStatus;
    private ImageView ivApplyStatus;
    private TextView tvApplyStatus;
    private TextView tvApplyAction;


    /**
     * setAccountInfo writes this label on the action view for a rejected application, and the
     * action handler compares the current text with it, so both must use this same constant.
     */
    private static final String TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY = "重新申请";
    /**
     * Static, so one flag is shared by every instance and every key row: a click on any row flips
     * it, and the next click on any row reads the flipped value.
     */
    private static boolean isEncrypt = true;
    private Dedicate mDedicate;

    // Join points through which the click handlers run (MatchOnClick cut)
    private static final JoinPointLock lambda$setAccountInfo$0$$e96de74d433fd6f1b408bffbdfac09c6$$AndroidAOPField = new JoinPointLock();
    /**
     * Per-instance point built with this as its target; volatile so a point published under the
     * lock is seen fully set up by later clicks.
     */
    private volatile AndroidAopJoinPoint lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOPField;

    public NetPointAcctView(Context context) {
        this(context, null);
    }

    public NetPointAcctView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetPointAcctView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflates with attachToRoot true, so the children are part of this view before the
        // findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.ele_netpoint_account_view, this, true);

        containerAccountInfo = findViewById(R.id.container_account_info);

        containerApplyStatus = findViewById(R.id.container_apply_status);
        ivApplyStatus = findViewById(R.id.iv_apply_status);
        tvApplyStatus = findViewById(R.id.tv_apply_status);
        tvApplyAction = findViewById(R.id.tv_apply_action);
    }

    public void setAccountInfo(ExpressBrandInfo info) {
        // Cleared first so that repeated calls replace the rows instead of stacking them.
        containerAccountInfo.removeAllViews();
        // Application branch: a single ID label plus the status block; no key rows are built.
        if (info.isApply()) {
            TextView tvAccountName = new TextView(getContext());
            tvAccountName.setText(String.format("网点面单（ ID: %s ）", info.getPartnerId()));
            containerAccountInfo.addView(tvAccountName);

            containerApplyStatus.setVisibility(VISIBLE);
            // While the application is under review, the action view is hidden, so no redo click
            // can reach the handler. Otherwise the application is shown as rejected with its
            // applyResult, and the redo label is set.
            if (info.isApplying()) {
                ivApplyStatus.setImageResource(R.drawable.apply_applying);
                tvApplyStatus.setTextColor(Color.parseColor("#ff7f02"));
                tvApplyStatus.setText("账号申请审核中");
                tvApplyAction.setVisibility(GONE);
            } else {
                ivApplyStatus.setImageResource(R.drawable.apply_fail);
                tvApplyStatus.setTextColor(Color.parseColor("#ff3600"));
                tvApplyStatus.setText(String.format("审核未通过(%s)", info.applyResult));
                tvApplyAction.setVisibility(VISIBLE);
                tvApplyAction.setText(TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY);
            }
        } else {
            containerApplyStatus.setVisibility(GONE);

            // Each row's partnerKey and chKey tags are read below.
            List<TextView> list = NetPointHelper.createTextViewByValue(getContext(), info.getNetKeys(), info.value);
            for (int i = 0; i < list.size(); i++) {
                TextView tv = list.get(i);

                String partnerKey = (String) tv.getTag(R.id.view_tag_partnerKey);
                // A row whose partner key is empty or the literal text null gets no masking, icon
                // or listener and is added as plain text.
                if (!TextUtils.isEmpty(partnerKey) && !TextUtils.equals("null", partnerKey)) {
                    String chKey =(String) tv.getTag(R.id.view_tag_chKey);
                    // Rows always start masked with the closed-eye icon, whatever isEncrypt
                    // currently holds.
                    tv.setText(String.format("%s：%s", chKey, StringExtKt.encryptAll(partnerKey)));
                    Drawable eyeClosed = ContextExtKt.drawable(R.drawable.icon_eye_closed_blue);
                    // setCompoundDrawables uses the bounds as given, so each icon gets its minimum
                    // size here; without bounds it would draw at zero size.
                    eyeClosed.setBounds(0, 0, eyeClosed.getMinimumWidth(), eyeClosed.getMinimumHeight());

                    Drawable eyeOpened = ContextExtKt.drawable(R.drawable.icon_eye_opened_blue);
                    eyeOpened.setBounds(0, 0, eyeOpened.getMinimumWidth(), eyeOpened.getMinimumHeight());

                    tv.setCompoundDrawables(null, null, eyeClosed, null);
                    tv.setCompoundDrawablePadding(5);

                    tv.setOnClickListener(view -> {
                        try {
                            JoinPointLock lock = lambda$setAccountInfo$0$$e96de74d433fd6f1b408bffbdfac09c6$$AndroidAOPField;
                            // Double-checked creation: the unlocked check skips the lock once a
                            // point exists, and the check inside the lock stops two racing clicks
                            // from both building one.
                            if (lock.getJoinPoint() == null) {
                                synchronized (lock) {
                                    if (lock.getJoinPoint() == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ele_NetPointAcctView$Invokeb2099ec67722be93d21648178a9b0c11",
                                                NetPointAcctView.class, "lambda$setAccountInfo$0",
                                                "lambda$setAccountInfo$0$$e96de74d433fd6f1b408bffbdfac09c6$$AndroidAOP",
                                                true, null);
                                        // Names the MatchOnClick cut whose advice runs around the
                                        // handler; the arg classes, names and return type describe
                                        // the handler to that advice.
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{String.class, String.class, TextView.class,
                                                Drawable.class, Drawable.class, View.class});
                                        point.setParamNames(new String[]{"chKey", "v", "tv", "eyeOpened", "eyeClosed",
                                                "view"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new NetPointAcctView$Invokeb2099ec67722be93d21648178a9b0c11(),
                                                false);
                                        lock.setJoinPoint(point);
                                    }
                                }
                            }
                            // The argument order must match setArgClasses and the indexes read by
                            // NetPointAcctView$Invokeb2099ec67722be93d21648178a9b0c11.
                            lock.getJoinPoint()
                                    .joinPointExecute(new Object[]{chKey, partnerKey, tv, eyeOpened, eyeClosed, view}, null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    });
                }

                tv.setPadding(0,10,0,10);
                containerAccountInfo.addView(tv, getParams());
            }
        }

        // Set on every call in both branches; the handler decides whether a click does anything.
        tvApplyAction.setOnClickListener(view -> {
            try {
                if (lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ele_NetPointAcctView$Invoke2b5f9c484fe917c9605fb417954ca102",
                                    NetPointAcctView.class, "lambda$setAccountInfo$1",
                                    "lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new NetPointAcctView$Invoke2b5f9c484fe917c9605fb417954ca102(), false);
                            lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOPField.joinPointExecute(new Object[]{view},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    // Toggles between the plain and the masked partner key
    @AopKeep
    public static final void _lambda$setAccountInfo$0$$e96de74d433fd6f1b408bffbdfac09c6$$AndroidAOP(String chKey, String partnerKey,
            TextView tv, Drawable eyeOpened, Drawable eyeClosed, View view) {
        // Each click flips the shared flag and shows the other form. Starting from true, the first
        // click shows chKey and partnerKey in plain text with the open eye, and the second click
        // restores the encryptAll form with the closed eye.
        if (isEncrypt) {
            isEncrypt = false;
            tv.setText(String.format("%s：%s", chKey, partnerKey));
            tv.setCompoundDrawables(null, null, eyeOpened, null);
        } else {
            isEncrypt = true;
            tv.setText(String.format("%s：%s", chKey, StringExtKt.encryptAll(partnerKey)));
            tv.setCompoundDrawables(null, null, eyeClosed, null);
        }
    }

    @AopKeep
    public final void _lambda$setAccountInfo$1$$1aca7d1879814a0677ac9169c37237b7$$AndroidAOP(View view) {
        // Acts only while the action view shows the redo label and a Dedicate is set; otherwise
        // the click is dropped.
        if (TEXT_NET_POINT_APPLY_ACTION_REDO_APPLY.equals(tvApplyAction.getText().toString()) && mDedicate != null) {
            mDedicate.onApplyClick();
        }
    }

    private LinearLayout.LayoutParams getParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams get10TopMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(10);
        return params;
    }

    /**
     * Handlers read mDedicate when clicked, so this can be called before or after setAccountInfo.
     */
    public void setDedicate(Dedicate dedicate) {
        mDedicate = dedicate;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, is thrown
     * unchanged. The RuntimeException return type lets a lambda write throw rethrow$(...) as its
     * final statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Dedicate {
        void onApplyClick();
    }
}
