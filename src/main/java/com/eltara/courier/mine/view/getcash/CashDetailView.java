/*
 * Compound view listing detail rows with a total line beneath them. It has three states that
 * callers switch between: loading, error, and loaded detail. Loading clears the rows and hides the
 * total and divider so the adapter's empty view shows a loading message. Error keeps whatever rows
 * are present and puts a failure text in the empty view. setDetail replaces the rows and shows the
 * caller-supplied total. Each row's tip icon gets a click listener routed through an AndroidAOP
 * join point, which calls the listener's renamed body reflectively to show the tip dialog.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.widget.EmptyView;

import java.util.Collections;
import java.util.List;

public class CashDetailView extends RelativeLayout {

    private DetailAdapter mDetailAdapter;
    private EmptyView mEmptyView;

    private TextView mTvAmount;
    private View mDivider;

    public CashDetailView(Context context) {
        super(context);
        init();
    }

    public CashDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CashDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. The inflate attaches to this, so the layout's children become
     * this view's children and the findViewById calls below can find them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_get_and_use_detail_view, this, true);
        mDivider = findViewById(R.id.divider);
        mEmptyView = new EmptyView(getContext());
        mEmptyView.setLoadingColor(Color.BLACK);
        RecyclerView mRecyclerView = findViewById(R.id.recycler);
        mDetailAdapter = new DetailAdapter();
        // The empty view must be registered before data arrives; BaseQuickAdapter shows it
        // whenever the data list is empty.
        mDetailAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(mDetailAdapter);
        mTvAmount = findViewById(R.id.tv_amount);
    }

    /**
     * Hides only the divider and total; the RecyclerView stays visible so its empty view can show.
     */
    private void hideContent() {
        mDivider.setVisibility(GONE);
        mTvAmount.setVisibility(GONE);
    }

    private void showContent() {
        mDivider.setVisibility(VISIBLE);
        mTvAmount.setVisibility(VISIBLE);
    }

    public void showLoading() {
        hideContent();
        // Clearing the data is what makes the empty view, and so the loading text, visible.
        mDetailAdapter.replaceData(Collections.emptyList());
        mEmptyView.show(true, "加载中...");
    }

    public void showError(String msg) {
        // The adapter's data is left as is, and the message is appended to a fixed failure prefix.
        hideContent();
        mEmptyView.show("加载失败", "失败原因:" + msg);
    }

    /**
     * The total is taken from the caller rather than from getTotal, so it need not equal the sum
     * of infoList.
     */
    public void setDetail(List<GetAndUseDetailItemInfo.DetailItem> infoList, float total) {
        showContent();
        mDetailAdapter.replaceData(infoList);
        mTvAmount.setText("总计:" + NumberExtKt.formatDecimal(total, 2));
    }


    /**
     * Inner (non-static) so each row's listener can reach CashDetailView.this for a Context.
     */
    class DetailAdapter extends BaseQuickAdapter<GetAndUseDetailItemInfo.DetailItem, BaseViewHolder> {

        DetailAdapter() {
            super(R.layout.item_get_and_use_detail_view_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GetAndUseDetailItemInfo.DetailItem item) {
            helper.setText(R.id.tv_title, item.title);
            StringBuilder sb = new StringBuilder();
            // A plus sign is added only for strictly positive amounts: 3 gives "+" then the
            // formatted 3, -3 relies on the formatted value's own minus, and 0 gets no sign.
            if (item.money > 0) sb.append("+");
            helper.setText(R.id.tv_money, sb.append(NumberExtKt.formatDecimal(item.money, 2)));
            helper.setVisible(R.id.tv_incoming, item.isIncoming);
            // The tip icon is shown only when tip is non-empty, but a listener is attached either
            // way.
            helper.setVisible(R.id.iv_tip, !TextUtils.isEmpty(item.tip));
            // A new listener is set on every bind, replacing the previous one on a recycled row,
            // so a click always shows the currently bound item's tip.
            helper.getView(R.id.iv_tip).setOnClickListener(new OnClickListener() {
                // Each listener instance caches its own join point.
                private volatile AndroidAopJoinPoint onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOPField;

                @AopKeep
                public final void onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOP(View v) {
                    // The tip is shown in a dialog with a fixed confirm label; the null arguments
                    // leave the dialog's title and callbacks unset.
                    UIExtKt.showTip(CashDetailView.this.getContext(), null, item.tip.toString(), "知道了", null, null);
                }

                // Click routed through the AOP join point (MatchOnClick)
                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        // Same double-checked locking as the activity's onResume, here locking on
                        // the listener instance.
                        if (onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOPField == null) {
                                    // getClass() is used because the anonymous listener's class
                                    // cannot be named in source.
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_CashDetailView$DetailAdapter$1$Invoke5d5055ff446654d5bef9d2078f52e5c6",
                                            getClass(), "onClick",
                                            "onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    // These describe the single View parameter that is passed on
                                    // to the body.
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new CashDetailView$DetailAdapter$1$Invoke5d5055ff446654d5bef9d2078f52e5c6(),
                                            false);
                                    onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOPField = point;
                                }
                            }
                        }
                        // The clicked view goes in as the only element, which the Invoke class
                        // reads as args[0].
                        onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                // Same erased-cast rethrow as in the activity, so checked throwables pass through
                // unwrapped.
                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }

        /**
         * Sums money over the adapter's current data as a float: items of 1.5 and -0.5 give 1.0,
         * and an empty list gives 0.
         */
        public float getTotal() {
            float total = 0f;
            for (GetAndUseDetailItemInfo.DetailItem specialDetailItem : getData()) {
                total += specialDetailItem.money;
            }
            return total;
        }
    }


}
