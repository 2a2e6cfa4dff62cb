/*
 * Shows a scrolling list of ten generated courier entries, each with a round company logo and an
 * express number, followed by one trailing tips row. The activity's create hook first wires a
 * vertical RecyclerView to the adapter, then builds the entry list and tells the adapter to
 * refresh. The adapter reads the activity's entry list directly, so that list is the state both
 * share. Every position before the end becomes a normal row bound from an entry, and the extra
 * last position becomes the tips row, which gets no binding.
 */
package com.eltara.courier.order_detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.util.FakeDataFactory;

import java.util.ArrayList;
import java.util.List;

public class FakeExpressNumberPage extends TitleFragmentActivity {
    @FVBId(R.id.page_fake_express_number_recycler_view)
    private RecyclerView mRecyclerView;

    private FakeExpressNumberAdapter mAdapter;

    /**
     * Stays null until fakeData runs, and the adapter treats null as an empty list with no tips
     * row.
     */
    private List<FakeExpressNumberInfo> datas;

    private class FakeExpressNumberInfo {
        private String logoUrl;
        private String expressNumber;
    }


    @Override
    protected void childCreateThing() {
        // Must come before fakeData, because fakeData calls notifyDataSetChanged on mAdapter,
        // which is only assigned here.
        initRecyclerView();
        fakeData();
    }

    private void fakeData() {
        datas = new ArrayList<>();

        FakeDataFactory fakeDataFactory = new FakeDataFactory();

        // Builds exactly ten entries; the value 20 is passed through to the number generator as it
        // stands.
        for (int i = 0; i < 10; i++) {
            FakeExpressNumberInfo info = new FakeExpressNumberInfo();
            info.expressNumber = fakeDataFactory.getFakeExpressNumber(20);
            // The logo is looked up from a separately generated company code, so it has no link to
            // the number generated on the line above.
            info.logoUrl = DBHelper.getCompanyLogoUrlByNumber(this,fakeDataFactory.getFakeComcode());
            datas.add(info);
        }

        // The adapter was attached while datas was still null and reported zero items, so this
        // refresh is what makes the rows appear.
        mAdapter.notifyDataSetChanged();

    }

    private void initRecyclerView() {
        mAdapter = new FakeExpressNumberAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_fake_express_number;
    }

    @Override
    protected String getTitleText() {
        return "历史异常单号";
    }

    @Override
    protected void onClickNotBack(View v) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    class FakeExpressNumberAdapter extends RecyclerView.Adapter<FakeExpressNumberViewHolder> {

        /**
         * These two values are the only ones getItemViewType returns, and onCreateViewHolder
         * switches on them.
         */
        private final int TYPE_NORMAL = 0;
        private final int TYPE_TIPS = 1;

        private FakeExpressNumberAdapter() {
        }

        @Override
        public FakeExpressNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(FakeExpressNumberPage.this);

            View view;

            switch (viewType) {
                case TYPE_NORMAL:
                    view = layoutInflater.inflate(R.layout.item_fake_express_number_normal, parent, false);
                    return new FakeExpressNumberNormalViewHolder(view);
                case TYPE_TIPS:
                    view = layoutInflater.inflate(R.layout.item_fake_express_number_tips, parent, false);
                    return new FakeExpressNumberTipsViewHolder(view);
                default:
                    // No position is given any other view type, so this branch only guards the
                    // switch by returning a bare, empty row.
                    return new FakeExpressNumberViewHolder(new View(FakeExpressNumberPage.this));
            }
        }

        @Override
        public void onBindViewHolder(FakeExpressNumberViewHolder holder, int position) {

            // Tips rows fail this check and are left as inflated, so their content comes from
            // their layout alone.
            if (holder instanceof FakeExpressNumberNormalViewHolder) {
                FakeExpressNumberInfo data = datas.get(position);
                FakeExpressNumberNormalViewHolder normalHolder = (FakeExpressNumberNormalViewHolder) holder;

                // Loads the logo URL into the image with a circular crop applied.
                Glide.with(FakeExpressNumberPage.this).load(data.logoUrl).transform(new GlideCircleTransform()).into(normalHolder.mLogo);
                normalHolder.mExpressNumber.setText(data.expressNumber);
                // A new listener replaces the old one each time a recycled row is bound, and a
                // click only shows a fixed toast message.
                normalHolder.mCheckReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("还没有");
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With no data the count is zero, so this branch only keeps the method total.
            if (datas == null) {
                return TYPE_NORMAL;
            } else {
                // the extra last item is the tips row
                return position < datas.size() ? TYPE_NORMAL : TYPE_TIPS;
            }
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the tips row, so ten entries give 11 items: positions 0 to 9 are
            // normal rows and position 10 is the tips row.
            return datas == null ? 0 : datas.size() + 1;
        }
    }

    /**
     * Common base type, so the adapter can be typed once and still return either the normal or the
     * tips holder.
     */
    private class FakeExpressNumberViewHolder extends RecyclerView.ViewHolder {

        public FakeExpressNumberViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FakeExpressNumberNormalViewHolder extends FakeExpressNumberViewHolder {

        private final ImageView mLogo;
        private final TextView mExpressNumber;
        private final TextView mCheckReason;

        public FakeExpressNumberNormalViewHolder(View itemView) {
            super(itemView);

            // Looks the child views up once here, so binding a recycled row only sets values and
            // never searches again.
            mLogo = itemView.findViewById(R.id.item_fake_express_number_logo);
            mExpressNumber = itemView.findViewById(R.id.item_fake_express_number_express_number);
            mCheckReason = itemView.findViewById(R.id.item_fake_express_number_check_reason);
        }
    }

    private class FakeExpressNumberTipsViewHolder extends FakeExpressNumberViewHolder {
        public FakeExpressNumberTipsViewHolder(View itemView) {
            super(itemView);

        }
    }

}
