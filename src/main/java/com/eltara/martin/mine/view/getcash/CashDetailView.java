/*
 * Shows a list of money detail rows with a total, and switches between loading, error and loaded
 * states. Loading and error both hide the divider and the total, empty the adapter and put a
 * message in the adapter's empty view. setDetail shows the divider and total again, replaces the
 * rows and prints the total it is given. Each row shows its title, a signed amount, an incoming
 * marker and, when it has a tip, an icon that opens that tip.
 */
package com.eltara.martin.mine.view.getcash;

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
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.widget.EmptyView;

import java.util.Collections;
import java.util.List;

public class CashDetailView extends RelativeLayout {

    private DetailAdapter mDetailAdapter;
    private TextView mTvAmount;
    private View mDivider;
    private EmptyView mEmptyView;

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
     * Inflates the layout into this view itself, then wires the adapter to an empty view with a
     * black loading indicator. Every constructor ends here, so the fields are ready before any
     * show call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_get_and_use_detail_view, this, true);
        mDivider = findViewById(com.eltara.scanner.R.id.divider);
        mEmptyView = new EmptyView(getContext());
        mEmptyView.setLoadingColor(Color.BLACK);
        RecyclerView recyclerView = findViewById(com.eltara.scanner.R.id.recycler);
        mDetailAdapter = new DetailAdapter();
        mDetailAdapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(mDetailAdapter);
        mTvAmount = findViewById(R.id.tv_amount);
    }

    private void hideContent() {
        mDivider.setVisibility(View.GONE);
        mTvAmount.setVisibility(View.GONE);
    }

    private void showContent() {
        mDivider.setVisibility(View.VISIBLE);
        mTvAmount.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        hideContent();
        // Emptying the rows lets the adapter display the empty view, which then shows the loading
        // text.
        mDetailAdapter.replaceData(Collections.<GetAndUseDetailItemInfo.DetailItem>emptyList());
        mEmptyView.show(true, "加载中...");
    }

    public void showError(String msg) {
        hideContent();
        // Clears the rows so the empty view can show the error message.
        mDetailAdapter.replaceData(Collections.<GetAndUseDetailItemInfo.DetailItem>emptyList());
        mEmptyView.show("加载失败", "失败原因:" + msg);
    }

    /**
     * The total is printed as given with two decimals and is not recomputed from data, so callers
     * must keep the two consistent.
     */
    public void setDetail(List<GetAndUseDetailItemInfo.DetailItem> data, float total) {
        showContent();
        mDetailAdapter.replaceData(data);
        mTvAmount.setText("总计:" + NumberExtKt.formatDecimal(total, 2));
    }

    private class DetailAdapter extends BaseQuickAdapter<GetAndUseDetailItemInfo.DetailItem, BaseViewHolder> {

        DetailAdapter() {
            super(R.layout.item_get_and_use_detail_view_item);
        }

        /**
         * Runs for each bound row. A positive money value gets a leading "+", while zero gets
         * none, so 5 shows as "+" before the formatted 5 and 0 stays unsigned.
         */
        @Override
        protected void convert(BaseViewHolder helper, final GetAndUseDetailItemInfo.DetailItem item) {
            helper.setText(com.eltara.scanner.R.id.tv_title, item.title);
            StringBuilder builder = new StringBuilder();
            if (item.money > 0) {
                builder.append("+");
            }
            helper.setText(R.id.tv_money, builder.append(NumberExtKt.formatDecimal(item.money, 2)));
            helper.setVisible(R.id.tv_incoming, item.isIncoming);
            // The tip icon is visible only when the tip text is non-empty.
            helper.setVisible(R.id.iv_about, !TextUtils.isEmpty(item.tip));
            // The listener is set on every bind because rows are reused, so it must capture the
            // current item's tip.
            helper.getView(R.id.iv_about).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIExtKt.showTip(CashDetailView.this.getContext(), null, item.tip.toString(), "知道了", null, null);
                }
            });
        }

        /**
         * Sums money across the adapter's current rows in float; rows of 10 and -3.5 give 6.5.
         */
        public float getTotal() {
            float total = 0;
            for (GetAndUseDetailItemInfo.DetailItem item : getData()) {
                total += item.money;
            }
            return total;
        }
    }


}
