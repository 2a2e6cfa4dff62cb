/*
 * Shows a platform account: its description, and then either the net name and address when the
 * account is opened or a not-opened status line built from the comcode's short name. Each of the
 * three text views gets a click listener that builds its own AndroidAopJoinPoint on the first
 * click. After that, each click goes through the MatchOnClick cut to an _lambda handler that
 * forwards to the Dedicate callback. Every constructor calls init, so the child views exist before
 * setAccountInfo runs.
 */
package com.eltara.courier.ele;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.courier.db.sqlite.DBHelper;

public class PlatformAcctView extends LinearLayout {
    private TextView mTvAccountName;
    private TextView mTvNetName;
    private TextView mTvNetAddress;
    private TextView mTvAccountStatus;
    /**
     * All three handlers read this when clicked; while it is null, every click does nothing.
     */
    private Dedicate mDedicate;

    // Join points through which the click handlers run (MatchOnClick cut)
    private volatile AndroidAopJoinPoint lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOPField;

    public PlatformAcctView(Context context) {
        this(context, null);
    }

    public PlatformAcctView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformAcctView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the children are part of this view before the
        // findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.ele_platform_account_view, this, true);
        setOrientation(VERTICAL);
        mTvAccountName = findViewById(R.id.tv_account_name);
        mTvNetName = findViewById(R.id.tv_net_name);
        mTvNetAddress = findViewById(R.id.tv_net_address);
        mTvAccountStatus = findViewById(R.id.tv_account_status);
    }

    /**
     * Safe to call again with new info: each call resets visibility and replaces the listeners.
     */
    public void setAccountInfo(ExpressBrandInfo info) {
        mTvAccountName.setText(info.getAccountDesc());
        // Exactly one display is visible: the net name and address when the account is opened, and
        // the status line otherwise.
        if (info.isPlatAcctOpened()) {
            mTvNetName.setVisibility(VISIBLE);
            mTvNetAddress.setVisibility(VISIBLE);
            mTvAccountStatus.setVisibility(GONE);
            mTvNetName.setText(info.getTbNet());
            mTvNetAddress.setText(info.getNetAddress());
        } else {
            mTvNetName.setVisibility(GONE);
            mTvNetAddress.setVisibility(GONE);
            mTvAccountStatus.setVisibility(VISIBLE);
            // The short name is looked up through DBHelper by info.comcode and placed inside the
            // fixed not-opened text.
            String txt = "未开通" + DBHelper.getShortNameByComcode(getContext(), info.comcode) + "电子面单";
            mTvAccountStatus.setText(txt);
        }

        // Listeners go on all three views in both branches; a view set to GONE receives no clicks,
        // so only the visible views fire.
        mTvNetName.setOnClickListener(v -> {
            try {
                // Double-checked creation on this: the outer check avoids locking after the first
                // click, and the inner check stops two racing clicks from each building a point.
                if (lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ele_PlatformAcctView$Invoke8d11e8c28d6252080ff55186fd1d6a5d",
                                    PlatformAcctView.class, "lambda$setAccountInfo$0",
                                    "lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOP", true, this);
                            // The cut name and the View argument description let the MatchOnClick
                            // advice run around the handler, which the invoke class then calls.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PlatformAcctView$Invoke8d11e8c28d6252080ff55186fd1d6a5d(), false);
                            lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOPField = point;
                        }
                    }
                }
                // Runs the advice and, through it, the handler, with the clicked view as the only
                // argument.
                lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                // rethrow$ passes any Throwable on unchanged, including checked ones that the
                // lambda cannot declare.
                throw rethrow$(undeclared$);
            }
        });

        // Same pattern as the net-name listener, with its own field and invoke class, ending in
        // onNetAddressClick.
        mTvNetAddress.setOnClickListener(v -> {
            try {
                if (lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ele_PlatformAcctView$Invoke3f6d713022b1f6627423a256cb2dd342",
                                    PlatformAcctView.class, "lambda$setAccountInfo$1",
                                    "lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PlatformAcctView$Invoke3f6d713022b1f6627423a256cb2dd342(), false);
                            lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        // Same pattern again, ending in onAccountStatusClick; this view is visible only in the
        // not-opened branch.
        mTvAccountStatus.setOnClickListener(v -> {
            try {
                if (lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ele_PlatformAcctView$Invoke0f7f4cabdc07aa3d4b58520a69d90407",
                                    PlatformAcctView.class, "lambda$setAccountInfo$2",
                                    "lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PlatformAcctView$Invoke0f7f4cabdc07aa3d4b58520a69d90407(), false);
                            lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    @AopKeep
    public final void _lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOP(View v) {
        // Each of the three handlers forwards its click only when a Dedicate is set.
        if (mDedicate != null) {
            mDedicate.onNetNameClick();
        }
    }

    @AopKeep
    public final void _lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOP(View v) {
        if (mDedicate != null) {
            mDedicate.onNetAddressClick();
        }
    }

    @AopKeep
    public final void _lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOP(View v) {
        if (mDedicate != null) {
            mDedicate.onAccountStatusClick();
        }
    }

    /**
     * Handlers read mDedicate when clicked, so this can be called before or after setAccountInfo.
     */
    public void setDedicate(Dedicate dedicate) {
        mDedicate = dedicate;
    }

    /**
     * The unchecked, erased cast throws the original Throwable unchanged. The RuntimeException
     * return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the three clicks, one method for each text view.
     */
    public interface Dedicate {
        void onNetNameClick();

        void onNetAddressClick();

        void onAccountStatusClick();
    }
}
