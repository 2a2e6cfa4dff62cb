/*
 * Shows a screen of monthly price tables as a RecyclerView list. loadData appends entries to datas
 * and reports success. initSucLayout then attaches MonthPriceAdapter, which draws one card per
 * entry plus a final add row, and binds each card's text, logo, switch and click handlers from its
 * MonthPriceInfo. The activity and adapter share datas, and the switch handler changes an entry's
 * state in place. Every click handler and onResume runs its real body through a lazily built
 * AndroidAopJoinPoint, whose Invoke class calls back into the matching renamed body method.
 */
package com.eltara.courier.mine.view.month.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.base.HVDecoration;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthPriceListPage extends ReLoadActivity {
    /**
     * Set through the FVBId annotation; nothing here assigns it, so it must be bound before
     * initListSetting calls setAdapter on it.
     */
    @FVBId(R.id.page_month_price_list_list)
    private RecyclerView mList;
    private MonthPriceAdapter mAdapter;
    /**
     * Built on the first onResume and reused afterwards; volatile so the double-checked null test
     * never sees a half-built point.
     */
    private volatile AndroidAopJoinPoint mOnResumeJoinPoint;

    /**
     * One row of the list; every field but state is shown as text or used in a lookup, and state
     * drives the card's switch.
     */
    public static class MonthPriceInfo{
        public String comcode;
        public String serviceType;
        public String sign;
        public String minFirstPrice;
        public String minAddPrice;
        public boolean state;
        public String priceName;
        public String priceUseCount;
    }

    /**
     * Shared with the adapter, which reads it live for its item count and for each bind, so the
     * list object stays the same while its contents change.
     */
    private final List<MonthPriceInfo> datas = new ArrayList<>();

    @Override
    protected void loadData() {
        FakeDataFactory factory = new FakeDataFactory();
        // Appends ten entries and does not clear the list first, so each call adds to what is
        // already there.
        for (int i = 0; i < 10; i++) {
            datas.add(factory.getFakeMonthPriceInfo());
        }
        // Called only after the list is filled, so the entries are in place by the time success is
        // reported.
        loadSuc();
    }


    @Override
    protected void initSucLayout() {
        initListSetting();
    }

    /**
     * Adapter, layout manager and spacing are all set on the injected list, so it must already be
     * bound here.
     */
    private void initListSetting(){
        mAdapter = new MonthPriceAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Spaces items by 10dp on both axes, converted to pixels for the current screen density.
        mList.addItemDecoration(new HVDecoration(ToolUtil.dp2px(10),ToolUtil.dp2px(10)));
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    /**
     * Positions below datas.size() are price cards; the one position after them is the add row.
     */
    class MonthPriceAdapter extends BaseRecyclerViewAdapter<MonthPriceViewHolder>{
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_ADD = 1;

        private MonthPriceAdapter() {}

        @Override
        public int getItemCount() {
            // The extra 1 is the add row: 10 entries give 11 items, where positions 0 to 9 are
            // cards and 10 is the add row; an empty list still gives one item, the add row.
            return datas.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            // For 10 entries, position 9 is below 10 and gets TYPE_NORMAL, while position 10 gets
            // TYPE_ADD.
            if (position < datas.size()){
                return TYPE_NORMAL;
            }else {
                return TYPE_ADD;
            }
        }

        @Override
        public MonthPriceViewHolder getViewHolder(View view, int viewType) {
            // getItemViewType only yields the two handled types, so the null fallback is not
            // reached from this adapter.
            switch (viewType){
                case TYPE_NORMAL:
                    return new NormalMonthPriceViewHolder(view);
                case TYPE_ADD:
                    return new AddMonthPriceViewHolder(view);
            }
            return null;
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            // Each view type maps to its own row layout; 0 is returned for any other type.
            switch (viewType){
                case TYPE_NORMAL:
                    return R.layout.item_month_price_list_normal;
                case TYPE_ADD:
                    return R.layout.item_month_price_list_add;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(MonthPriceViewHolder holder, int position) {
            // Dispatches on the holder class, which getViewHolder chose from the view type, so
            // card holders always get a position below datas.size().
            if (holder instanceof NormalMonthPriceViewHolder){
                normalDo( (NormalMonthPriceViewHolder) holder, position);
            }else if (holder instanceof AddMonthPriceViewHolder){
                addDo( (AddMonthPriceViewHolder) holder);
            }
        }

        private void addDo(AddMonthPriceViewHolder holder){
            // A new listener replaces the old one at every bind, so each listener builds its own
            // join point on its first click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint joinPoint;

                @AopKeep
                public final void onClick$$1f3f9fb3c88690d5e19c43917e27b79e$$AndroidAOP(View v) {
                    // Real click body, run by the join point through its Invoke class.
                    Toast.makeText(MonthPriceListPage.this, "添加价格表", Toast.LENGTH_SHORT).show();
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    // Builds the join point on the first click with the Invoke class name, the
                    // target and body method names, the MatchOnClick cut class and a single View
                    // argument, then runs it with the clicked view.
                    try {
                        if (joinPoint == null) {
                            synchronized (this) {
                                if (joinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPriceListPage$MonthPriceAdapter$1$Invoke598c4ef594989b225cd4973ca9a688f6",
                                            getClass(), "onClick",
                                            "onClick$$1f3f9fb3c88690d5e19c43917e27b79e$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new MonthPriceListPage$MonthPriceAdapter$1$Invoke598c4ef594989b225cd4973ca9a688f6(),
                                            false);
                                    joinPoint = point;
                                }
                            }
                        }
                        joinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared) {
                        // Passes any throwable on unchanged, checked ones included, even though
                        // onClick declares none.
                        throw rethrow(undeclared);
                    }
                }

                // The cast to the type parameter T is erased, so the throwable is thrown as it is;
                // the RuntimeException return type exists only so callers can write throw
                // rethrow(...).
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }

        private void normalDo(NormalMonthPriceViewHolder holder, int position){
            // Safe index: this holder type is only made for positions below datas.size().
            MonthPriceInfo info = datas.get(position);
            // The display name and logo are not stored in the entry; both are looked up from
            // comcode through DBHelper.
            holder.mName.setText(DBHelper.getShortNameByComcode(MonthPriceListPage.this,info.comcode));
            holder.mServiceType.setText(info.serviceType);
            String url = DBHelper.getLogoUrlByComcode(MonthPriceListPage.this,info.comcode);
            // Loads the logo URL into the image view, cropped to a circle.
            Glide.with(MonthPriceListPage.this)
                    .load(url)
                    .transform(new GlideCircleTransform())
                    .into(holder.mLogo);
            holder.mSign.setText(info.sign);
            // Builds the minimum-price line; with minFirstPrice "8" and minAddPrice "2" it reads
            // 首重8元起，续重2元起.
            holder.mTextMinPrice.setText("首重"+info.minFirstPrice+"元起，续重"+info.minAddPrice+"元起");
            // Listeners are set again on every bind, so a recycled holder responds only for the
            // row it now shows.
            holder.mModifyPrice.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint joinPoint;

                @AopKeep
                public final void onClick$$2216d19986ab57bb5658f865619b9207$$AndroidAOP(View v) {
                    Toast.makeText(MonthPriceListPage.this, "修改", Toast.LENGTH_SHORT).show();
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (joinPoint == null) {
                            synchronized (this) {
                                if (joinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPriceListPage$MonthPriceAdapter$2$Invoke9a21fed62ce8646ee48b03a2518994e4",
                                            getClass(), "onClick",
                                            "onClick$$2216d19986ab57bb5658f865619b9207$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new MonthPriceListPage$MonthPriceAdapter$2$Invoke9a21fed62ce8646ee48b03a2518994e4(),
                                            false);
                                    joinPoint = point;
                                }
                            }
                        }
                        joinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            holder.mTextPrice.setText(info.priceName);
            // With priceUseCount "12" the text reads 已有12人在用.
            holder.mPriceUseCount.setText("已有"+info.priceUseCount+"人在用");
            holder.mPriceUseCount.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint joinPoint;

                @AopKeep
                public final void onClick$$a774a57de18d25b03b5ea6301a34cb9b$$AndroidAOP(View v) {
                    Toast.makeText(MonthPriceListPage.this, "在用", Toast.LENGTH_SHORT).show();
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (joinPoint == null) {
                            synchronized (this) {
                                if (joinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPriceListPage$MonthPriceAdapter$3$Invokec73375d9a2501c7cfa48cd1a2452a14a",
                                            getClass(), "onClick",
                                            "onClick$$a774a57de18d25b03b5ea6301a34cb9b$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new MonthPriceListPage$MonthPriceAdapter$3$Invokec73375d9a2501c7cfa48cd1a2452a14a(),
                                            false);
                                    joinPoint = point;
                                }
                            }
                        }
                        joinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // The switch shows the stored state before its listener is attached, so a reused
            // holder never keeps the previous row's status.
            holder.mSwitch.setStatus(info.state);
            holder.mSwitch.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint joinPoint;

                @AopKeep
                public final void onClick$$28fbe6171f884dccd5006b2fbed40eed$$AndroidAOP(View v) {
                    // Flips the state in the shared entry as well as on screen, so a later rebind
                    // of this row shows the changed state.
                    info.state = !info.state;
                    holder.mSwitch.setStatus(info.state);
                }

                // Same lazy join-point setup as the other handlers, pointed at the switch's toggle
                // body.
                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (joinPoint == null) {
                            synchronized (this) {
                                if (joinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPriceListPage$MonthPriceAdapter$4$Invoke257ccda6204f3e74dd0e4f524129793c",
                                            getClass(), "onClick",
                                            "onClick$$28fbe6171f884dccd5006b2fbed40eed$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new MonthPriceListPage$MonthPriceAdapter$4$Invoke257ccda6204f3e74dd0e4f524129793c(),
                                            false);
                                    joinPoint = point;
                                }
                            }
                        }
                        joinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
    }

    private class MonthPriceViewHolder extends RecyclerView.ViewHolder{

        public MonthPriceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up all child views once, when the holder is created, and keeps them for every later
     * bind.
     */
    private class NormalMonthPriceViewHolder extends MonthPriceViewHolder{

        private final TextView mName;
        private final TextView mServiceType;
        private final ImageView mLogo;
        private final TextView mSign;
        private final TextView mTextMinPrice;
        private final TextView mModifyPrice;
        private final TextView mTextPrice;
        private final TextView mPriceUseCount;
        private final ExpressBrandListSwitch mSwitch;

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

    /**
     * No child views of its own; addDo sets its click handler on the whole item view.
     */
    private class AddMonthPriceViewHolder extends MonthPriceViewHolder{

        public AddMonthPriceViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_month_price_list;
    }

    @Override
    protected String getTitleText() {
        return "设置专属价格表";
    }

    /**
     * Builds the join point once, with the MatchActLifecycle cut class, no arguments and a void
     * return, then runs it. The point reaches the real body through the Invoke class.
     */
    @Override
    @AopKeep
    protected void onResume() {
        // runs the original body through the join point so the matched lifecycle aspect applies
        try {
            if (mOnResumeJoinPoint == null) {
                synchronized (this) {
                    if (mOnResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPriceListPage$Invoke0f587f6d738b56c4d6fc3bc48d33f59f",
                                MonthPriceListPage.class, "onResume",
                                "onResume$$48e6a4c0759aaca42d319dabbfd81685$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthPriceListPage$Invoke0f587f6d738b56c4d6fc3bc48d33f59f(), false);
                        mOnResumeJoinPoint = point;
                    }
                }
            }
            mOnResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @AopKeep
    public final void onResume$$48e6a4c0759aaca42d319dabbfd81685$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Static copy of the listeners' rethrow; it lets onResume pass on checked throwables from the
     * join point without wrapping them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
