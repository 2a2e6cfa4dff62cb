/*
 * Filters the loaded market orders by a search string and opens the right screen when a result is
 * tapped. query rebuilds the inherited searchData list from sourceData on every call, then
 * refreshes the list adapter that getAdapter supplies. initEvents adds a divider and a click
 * listener: confirmed orders go to the detail fragment, and unconfirmed ones go to
 * PlaceOrderSuccessActivity.
 */
package com.eltara.courier.market;

import androidx.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.base.BaseSearchFragment;
import com.eltara.courier.R;

import java.util.List;

/**
 * 揽件列表搜索页面
 */

public class MarketOrderSearchFragment extends BaseSearchFragment<MarketOrder> {

    @Override
    protected void query(String s) {
        searchData.clear();
        for (MarketOrder order : sourceData) {
            // If any getter returns null, contains throws; the exception is printed, that order is
            // skipped, and the loop goes on with the next one.
            try {
                // This is a case-sensitive substring match across five fields, checked left to
                // right. An empty query matches any order whose sent city is non-null.
                if (order.getSentCity().contains(s)
                        || order.getRecCity().contains(s)
                        || order.getAddresser().contains(s)
                        || order.getReceiver().contains(s)
                        || order.getTabIdName().contains(s)) {
                    searchData.add(order);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rv_search.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {
        rv_search.addItemDecoration(new RecycleViewDivider(
                mParent, 1, R.drawable.recyclerview_divider_6dp));

        rv_search.addOnItemTouchListener((new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketOrder order = (MarketOrder) adapter.getItem(position);
                if (order.isOrderConfirmed()) {
                    hideAndShow(R.id.fragment_container, MarketOrderSearchFragment.this, MarketOrderDetailFragment.getInstance(order.getMarketSign(), order.getExpid()), true);
                } else {
                    PlaceOrderSuccessActivity.startPlaceOrderSuccessActivity(mParent, order.getMarketSign(), order.getExpid(),order.getTabId());
                }

            }
        }));
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<MarketOrder, BaseViewHolder> getAdapter(List<MarketOrder> data) {
        return new MarketOrderAdapter(data);
    }
}
