/*
 * Shows a list of price tables followed by one trailing row for adding a table. Each table row has
 * the brand logo and short name, the service type, a sign, the minimum first-weight and
 * additional-weight prices, the table name, a usage count and an active switch. loadData fills
 * datas with ten entries from a local factory rather than a network call and then calls loadSuc,
 * after which initSucLayout wires the adapter. The adapter reports one more item than datas holds
 * and uses the position to choose between the two row types. Taps on the add row, the modify text
 * and the usage text only show toasts, and the switch changes the entry in memory.
 */
package com.eltara.martin.mine.view.month.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.adapter.BaseRecyclerViewAdapter;
import com.eltara.annotation.FVBId;
import com.eltara.base.HVDecoration;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthPriceListPage extends ReLoadActivity {

    /**
     * Entries shown by the normal rows; the add row has no entry here, which is why getItemCount
     * adds one.
     */
    private List<MonthPriceInfo> datas = new ArrayList<>();
    @FVBId(R.id.page_month_price_list_list)
    private RecyclerView mList;
    private MonthPriceAdapter mAdapter;

    @Override
    protected void loadData() {
        FakeDataFactory f = new FakeDataFactory();
        // The list is appended to, not cleared, so entries from an earlier call remain.
        for (int i = 0; i < 10; i++) {
            datas.add(f.getFakeMonthPriceInfo());
        }

        loadSuc();
    }

    @Override
    protected void initSucLayout() {
        initListSetting();
    }

    private void initListSetting() {
        mAdapter = new MonthPriceAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new HVDecoration(ToolUtil.dp2px(10), ToolUtil.dp2px(10)));
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_month_price_list;
    }

    @Override
    protected String getTitleText() {
        return "设置专属价格表";
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    /**
     * Row model for a price table; every field except state is displayed as text as given, and
     * comcode keys the short-name and logo lookups.
     */
    public static class MonthPriceInfo {
        public String sign;
        public String minFirstPrice;
        public String minAddPrice;
        public String priceName;
        public String priceUseCount;
        public String comcode;
        public String serviceType;
        public boolean state;//状态 - 是否生效
    }

    private class MonthPriceAdapter extends BaseRecyclerViewAdapter<MonthPriceViewHolder> {

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_ADD = 1;

        @Override
        public int getItemViewType(int position) {
            // Positions inside datas are normal rows, and the single position equal to
            // datas.size() is the add row. With ten entries, positions 0 to 9 are normal and
            // position 10 is the add row.
            if (position < datas.size()) {
                return TYPE_NORMAL;
            }
            return TYPE_ADD;
        }

        @Override
        public MonthPriceViewHolder getViewHolder(View v, int viewType) {
            // Each view type must map to a holder that matches the layout returned for it in
            // getLayoutResourceId, since the holder looks up its views by id in that layout.
            switch (viewType) {
                case TYPE_NORMAL:
                    return new NormalMonthPriceViewHolder(v);
                case TYPE_ADD:
                    return new AddMonthPriceViewHolder(v);
            }
            return null;
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            switch (viewType) {
                case TYPE_NORMAL:
                    return R.layout.item_month_price_list_normal;
                case TYPE_ADD:
                    return R.layout.item_month_price_list_add;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(MonthPriceViewHolder holder, int position) {
            // Dispatch is by holder class, which follows the view type chosen for the position.
            if (holder instanceof NormalMonthPriceViewHolder) {
                NormalMonthPriceViewHolder h = (NormalMonthPriceViewHolder) holder;
                normalDo(h, position);
            } else if (holder instanceof AddMonthPriceViewHolder) {
                AddMonthPriceViewHolder h = (AddMonthPriceViewHolder) holder;
                addDo(h);
            }
        }

        private void addDo(AddMonthPriceViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MonthPriceListPage.this, "添加价格表", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void normalDo(final NormalMonthPriceViewHolder holder, int position) {
            // position is below datas.size() here, because only such positions get a normal
            // holder.
            final MonthPriceInfo info = datas.get(position);
            holder.mName.setText(DBHelper.getShortNameByComcode(MonthPriceListPage.this, info.comcode));
            holder.mServiceType.setText(info.serviceType);
            String logoUrl = DBHelper.getLogoUrlByComcode(MonthPriceListPage.this, info.comcode);
            Glide.with(MonthPriceListPage.this).load(logoUrl).transform(new GlideCircleTransform()).into(holder.mLogo);
            holder.mSign.setText(info.sign);
            // Builds text of the form 首重X元起，续重Y元起 (first weight from X yuan, additional weight
            // from Y yuan) from the two minimum prices.
            holder.mTextMinPrice.setText("首重" + info.minFirstPrice + "元起，续重" + info.minAddPrice + "元起");
            holder.mModifyPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MonthPriceListPage.this, "修改", Toast.LENGTH_SHORT).show();
                }
            });
            holder.mTextPrice.setText(info.priceName);
            // Shows the count as 已有N人在用, meaning N people already use this table.
            holder.mPriceUseCount.setText("已有" + info.priceUseCount + "人在用");
            holder.mPriceUseCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MonthPriceListPage.this, "在用", Toast.LENGTH_SHORT).show();
                }
            });
            holder.mSwitch.setStatus(info.state);
            // Only the in-memory entry and its switch change and nothing is sent; the listener is
            // reset on each bind, so it toggles the entry now shown.
            holder.mSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换状态
                    info.state = !info.state;
                    holder.mSwitch.setStatus(info.state);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra item for the trailing add row, so an empty datas still shows that row.
            return datas.size() + 1;
        }
    }

    /**
     * Common base so one adapter can return either row holder; it looks up no views itself.
     */
    private class MonthPriceViewHolder extends RecyclerView.ViewHolder {

        public MonthPriceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The add row needs no child views; its whole item view takes the click set in addDo.
     */
    private class AddMonthPriceViewHolder extends MonthPriceViewHolder {

        public AddMonthPriceViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalMonthPriceViewHolder extends MonthPriceViewHolder {
        /**
         * Holds the child views of item_month_price_list_normal, looked up once per holder and
         * reused across binds.
         */
        private ExpressBrandListSwitch mSwitch;
        private final ImageView mLogo;
        private final TextView mName;
        private final TextView mServiceType;
        private final TextView mSign;
        private final TextView mTextMinPrice;
        private final TextView mModifyPrice;
        private final TextView mTextPrice;
        private final TextView mPriceUseCount;

        public NormalMonthPriceViewHolder(View itemView) {
            super(itemView);
            mSwitch = itemView.findViewById(R.id.item_month_price_list_state);
            mLogo = itemView.findViewById(R.id.item_month_price_list_logo);
            mName = itemView.findViewById(R.id.item_month_price_list_name);
            mServiceType = itemView.findViewById(R.id.item_month_price_list_service_type);
            mSign = itemView.findViewById(R.id.item_month_price_list_sign);
            mTextMinPrice = itemView.findViewById(R.id.item_month_price_list_text_min_price);
            mModifyPrice = itemView.findViewById(R.id.item_month_price_list_text_modify_price);
            mTextPrice = itemView.findViewById(R.id.item_month_price_list_text_price);
            mPriceUseCount = itemView.findViewById(R.id.item_month_price_list_text_price_use_count);
        }
    }
}
