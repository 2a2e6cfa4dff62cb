/*
 * Shows the user's bound bank cards in a vertical RecyclerView, with an optional trailing "add
 * card" row. childCreateThing sets up the list and raises the static needRefreshData flag.
 * onResume clears that flag and calls getMyCard, whose callback replaces mDatas and canAdd and
 * then notifies the adapter. The adapter draws one card row per entry, and tapping a row opens a
 * detail page with that card attached as the "info" extra. The extra row, shown only when canAdd
 * is true, opens the real-name verification page.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.printer.TenDecoration;
import com.eltara.util.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 描述：我的银行卡列表
 */

public class MyBindBankCardListPage extends TitleFragmentActivity {

    /**
     * Filled only by the getMyCard success callback and read by the adapter by position; it is
     * cleared and refilled rather than replaced, so the adapter always reads the same list object.
     */
    private ArrayList<BindBankCardInfo> mDatas = new ArrayList<>();

    // 是否可以新增绑卡
    private boolean canAdd;

    @FVBId(R.id.page_my_bind_bank_card_list)
    private RecyclerView mList;

    private BindBankCardAdapter mAdapter;

    /**
     * Static, so any code can set it to true to force a reload on this page's next onResume; it is
     * reset to false before each fetch, so one raised flag causes exactly one request.
     */
    public static boolean needRefreshData;

    @Override
    protected String getTitleText() {
        return "我的银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_my_bind_bank_card_list;
    }

    @Override
    protected void childCreateThing() {
        initRecyclerSetting();
        // Raised after the list is set up so that the first onResume after creation loads the
        // cards.
        needRefreshData = true;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the request starts, so returning to the page again without the flag being
        // raised does not fetch again.
        if (needRefreshData) {
            needRefreshData = false;
            getMyCard();
        }
    }

    /**
     * Shows a progress dialog and requests the bound cards; both callbacks hide the dialog.
     */
    private void getMyCard() {
        progressShow("正在获取数据...");
        CourierHelperApi.getMyBindBankCard(new CourierHelperApi.GetMyBindBankCardCallBack() {
            @Override
            public void getMyBindBankCardSuc(ArrayList<BindBankCardInfo> datas, boolean canAdd) {
                progressHide();
                // Clears and adds instead of assigning a new list, so the adapter keeps reading
                // the same list.
                mDatas.clear();
                mDatas.addAll(datas);
                // canAdd is stored before notifyDataSetChanged because getItemCount and
                // getItemViewType depend on it as well as on mDatas.
                MyBindBankCardListPage.this.canAdd = canAdd;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getMyBindBankCardFail(String msg) {
                // On failure mDatas and canAdd are left as they were, so the previously shown list
                // stays on screen.
                progressHide();
                showToast("获取数据失败，" + msg);
            }
        });
    }


    private void initRecyclerSetting() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BindBankCardAdapter();
        mList.setAdapter(mAdapter);
        // Must run after childCreateThing, since mList has to be bound before the layout manager,
        // adapter and decoration are set on it.
        mList.addItemDecoration(new TenDecoration());
    }



    private class BindBankCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;

        private TextView mName;

        private TextView mType;

        private TextView mNum;


        private BindBankCardViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_bind_bank_card_icon);
            mName = itemView.findViewById(R.id.item_bind_bank_card_name);
            mType = itemView.findViewById(R.id.item_bind_bank_card_type);
            mNum = itemView.findViewById(R.id.item_bind_bank_card_num);
        }
    }

    /**
     * Positions below mDatas.size() are card rows, and the one position after them is the add row
     * when canAdd is true.
     */
    private class BindBankCardAdapter extends RecyclerView.Adapter<BindBankCardViewHolder> {

        private final int TYPE_NORMAL = 0;
        private final int TYPE_ADD = 1;

        @Override
        public BindBankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Both view types use the same holder class; for the add layout, the four card view
            // lookups may find nothing, and they are never used for that type.
            if (viewType == TYPE_NORMAL) {
                v = LayoutInflater.from(MyBindBankCardListPage.this).inflate(R.layout.item_bind_bank_card, parent, false);
            } else {
                v = LayoutInflater.from(MyBindBankCardListPage.this).inflate(R.layout.item_bind_bank_card_add, parent, false);
            }
            return new BindBankCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BindBankCardViewHolder holder, int position) {
            // The type is checked again here because only card rows have a matching mDatas entry
            // to read.
            if (getItemViewType(position) == TYPE_NORMAL) {
                // Final so that the click listener below captures the card bound to this position.
                final BindBankCardInfo info = mDatas.get(position);
                holder.mName.setText(info.name);
                holder.mType.setText(info.type);
                holder.mNum.setText(info.number);
                ((RequestBuilder) Glide.with(MyBindBankCardListPage.this)
                        .load(info.iconUrl)
                        .transform(new GlideCircleTransform()))
                        .into(holder.mIcon);
                // The listener is replaced on every bind, so a recycled holder never opens a stale
                // card.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyBindBankCardListPage.this, BindBankCardInfoDetailPage.class);
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }
                });
            } else {
                // The add row needs no data; a tap always starts the real-name verification page.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyBindBankCardListPage.this, VerifyBindCardRealNamePage.class));
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // For example, 2 cards with canAdd true give 3 items, and position 2 is the add row;
            // with canAdd false the count is just 2.
            return mDatas.size() + (canAdd ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The comparison uses the live mDatas size, so it stays consistent with getItemCount
            // after each refresh.
            if (position < mDatas.size()) {
                // 已添加的银行卡列表 元素种类是常规元素
                return TYPE_NORMAL;
            } else {
                // 未添加的银行卡列表 元素只有最后一个“添加按钮”
                return TYPE_ADD;
            }
        }
    }


}
