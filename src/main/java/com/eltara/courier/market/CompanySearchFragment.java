/*
 * Filters a list of market companies by a query string and, when a result is tapped, hands that
 * company on and leaves the search. getInstance stores a batch flag in the fragment arguments.
 * onCreate reads the flag and, only when it is set, fetches the shared BatchPlaceOrderViewModel,
 * which the item click then updates before the EventBus post.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.base.BaseSearchFragment;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.receive.order.BatchPlaceOrderViewModel;
import com.eltara.util.KeyBoardUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanySearchFragment extends BaseSearchFragment<MarketCompanyEntity> {

    private BatchPlaceOrderViewModel mViewModel;

    private boolean mBatchFlag = false;
    private static final String BATCH_PLACE_ORDER_FLAG = "BATCH_PLACE_ORDER_FLAG";

    public CompanySearchFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, so that the batch flag travels in the
     * arguments Bundle and is kept when the fragment is re-created.
     */
    public static CompanySearchFragment getInstance(boolean isBatchPlaceOrder) {
        Bundle args = new Bundle();
        args.putBoolean(BATCH_PLACE_ORDER_FLAG, isBatchPlaceOrder);
        CompanySearchFragment fragment = new CompanySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mBatchFlag = getArguments().getBoolean(BATCH_PLACE_ORDER_FLAG, false);
        if (mBatchFlag)
            mViewModel = ExtensionsKt.getViewModel(mParent, BatchPlaceOrderViewModel.class);
    }

    @Override
    protected void query(String queryText) {
        // Keeps entries whose com, name or firstPrice contains queryText as a substring, so an
        // empty query matches every entry whose com is non-null. A lookup that throws, such as
        // contains on a null value, is logged and that entry is skipped.
        searchData.clear();
        for (MarketCompanyEntity info : sourceData) {
            try {
                if (info.getCom().contains(queryText) || info.getName().contains(queryText) || info.getFirstPrice().contains(queryText)) {
                    searchData.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rv_search.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {
        rv_search.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtil.hideKeyBord(mParent);
                // Only batch mode with a loaded view model records the brand; the EventBus post
                // below happens in both modes.
                if (mBatchFlag && mViewModel != null) {
                    if (adapter.getItem(position) instanceof MarketCompanyEntity) {
                        mViewModel.chooseExpressBrand((MarketCompanyEntity) adapter.getItem(position));
                    }
                }
                EventBus.getDefault().post(adapter.getItem(position));
                onBackPressed("AvailableComFragment");
            }
        });
    }

    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> getAdapter(List<MarketCompanyEntity> data) {
        return new AvailableComAdapter(data);
    }
}
