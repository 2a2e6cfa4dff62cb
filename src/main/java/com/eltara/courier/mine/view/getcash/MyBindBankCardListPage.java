/*
 * Screen that lists the user's bound bank cards and, when the server allows it, an extra "add
 * card" row at the end. Creation sets up the RecyclerView and raises needRefreshData; onResume
 * routes through a lazily built AndroidAopJoinPoint whose registered invoke class runs the real
 * resume body, and that body fetches cards only while the flag is set. The fetch callback replaces
 * mDatas and canAdd and then refreshes the adapter. Tapping a card opens its detail page, and
 * tapping the add row opens real-name verification; both clicks go through the same join-point
 * pattern as onResume.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.mine.view.printer.TenDecoration;

import java.util.ArrayList;

/**
 * 我的绑卡列表页面
 */
public class MyBindBankCardListPage extends TitleFragmentActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.page_my_bind_bank_card_list;
    }

    @Override
    protected String getTitleText() {
        return "我的银行卡";
    }

    @FVBId(R.id.page_my_bind_bank_card_list)
    private RecyclerView mList;

    @Override
    protected void onClickNotBack(View v) {

    }

    /**
     * The adapter must exist before any fetch result arrives, because the callback calls
     * mAdapter.notifyDataSetChanged(); raising the flag here makes the first onResume load the
     * list.
     */
    @Override
    protected void childCreateThing() {
        initRecyclerSetting();
        needRefreshData = true;
    }

    /**
     * Static, so every instance of the page shares one flag; it is cleared as soon as a fetch
     * starts, so later resumes skip the network call until something sets it true again.
     */
    public static boolean needRefreshData = false;

    /**
     * Built once per page on first resume and then reused; volatile so the double-checked null
     * test below sees a fully assigned join point.
     */
    private volatile AndroidAopJoinPoint onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOPField;

    @AopKeep
    public final void onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOP() {
        // Android requires the super call in onResume, and it runs before the refresh check so the
        // activity is fully resumed before a request starts.
        super.onResume();
        if (needRefreshData) {
            // Cleared before the request rather than after, so resuming again while the request is
            // still in flight does not start a second fetch.
            needRefreshData = false;
            getMyCard();
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the unsynchronized test avoids taking the lock on every
            // resume, and the second test inside the lock stops two threads from each building a
            // point.
            if (onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_MyBindBankCardListPage$Invoke5872ec7aed27876de943270cafe2482e",
                                MyBindBankCardListPage.class, "onResume",
                                "onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOP", false, this);
                        // Aspect classes named here are matched against this call, so the
                        // lifecycle aspect runs around the resume body.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // Registers the invoke adapter that calls onResume$$...$$AndroidAOP, which
                        // is how the real body is reached once the aspects have run.
                        point.setInvokeMethod(new MyBindBankCardListPage$Invoke5872ec7aed27876de943270cafe2482e(),
                                false);
                        onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOPField = point;
                    }
                }
            }
            // No arguments are passed, because onResume takes none; the join point decides when
            // the body runs.
            onResume$$0d35982853f0a7055f77ca69ab6628f6$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Anything thrown by the aspects or the body reaches the caller unchanged instead of
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as an unchecked type at the call
        // site, so checked exceptions escape without a throws clause; the RuntimeException return
        // type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Shows a progress dialog that each callback hides again; on failure the old list and canAdd
     * stay as they were and only a toast reports the reason.
     */
    private void getMyCard() {
        progressShow("正在获取数据...");
        CourierHelperApi.getMyBindBankCard(new CourierHelperApi.GetMyBindBankCardCallBack() {
            @Override
            public void getMyBindBankCardSuc(ArrayList<BindBankCardInfo> infos, boolean canAdd) {
                progressHide();
                // Clear then add replaces the list rather than appending, so a repeated fetch
                // never duplicates cards.
                mDatas.clear();
                mDatas.addAll(infos);
                // canAdd is stored before the notify because getItemCount reads it to decide
                // whether the add row exists.
                MyBindBankCardListPage.this.canAdd = canAdd;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getMyBindBankCardFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }


    //----------------------------------   recyclerView  ----------------------------------
    //----------------------------------    ↓↓↓↓↓↓↓↓↓  ----------------------------------
    private BindBankCardAdapter mAdapter;
    /**
     * Final and shared with the adapter, which reads it directly; only the fetch callback changes
     * it.
     */
    private final ArrayList<BindBankCardInfo> mDatas = new ArrayList<>();
    /**
     * When true, the adapter adds one trailing add row after the cards.
     */
    private boolean canAdd;

    class BindBankCardAdapter extends RecyclerView.Adapter<BindBankCardViewHolder> {
        private final int TYPE_NORMAL = 0;
        private final int TYPE_ADD = 1;

        @NonNull
        @Override
        public BindBankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // TYPE_NORMAL gets the card layout and any other type gets the add-row layout; both
            // are wrapped in the same holder type.
            View v = LayoutInflater.from(MyBindBankCardListPage.this).inflate(viewType == TYPE_NORMAL ? R.layout.item_bind_bank_card : R.layout.item_bind_bank_card_add, parent, false);
            return new BindBankCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull BindBankCardViewHolder holder, int position) {
            // Only card rows read from mDatas; the add row's position equals mDatas.size(), so
            // indexing it would be out of range.
            if (getItemViewType(position) == TYPE_NORMAL) {
                BindBankCardInfo info = mDatas.get(position);
                holder.mName.setText(info.name);
                holder.mType.setText(info.type);
                holder.mNum.setText(info.number);
                Glide.with(MyBindBankCardListPage.this).load(info.iconUrl).transform(new GlideCircleTransform()).into(holder.mIcon);
                // A new listener is attached on every bind and captures this row's info, so a
                // recycled view always opens the card it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOPField;

                    @AopKeep
                    public final void onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOP(View v) {
                        Intent intent = new Intent(MyBindBankCardListPage.this, BindBankCardInfoDetailPage.class);
                        // Passes the whole card object to the detail page under the key "info".
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }

                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            // Same lazy double-checked setup as onResume, but per listener object;
                            // getClass() is used because the anonymous listener class has no name
                            // to write.
                            if (onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_MyBindBankCardListPage$BindBankCardAdapter$1$Invoke79a16772c41ee8edc84ad9b889e3fd83",
                                                getClass(), "onClick",
                                                "onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new MyBindBankCardListPage$BindBankCardAdapter$1$Invoke79a16772c41ee8edc84ad9b889e3fd83(),
                                                false);
                                        onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOPField = point;
                                    }
                                }
                            }
                            // The clicked view is passed as the single argument, matching
                            // setArgClasses and setParamNames.
                            onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                    null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    }

                    // Same unchecked rethrow as the page's rethrow$, repeated inside the listener,
                    // which calls it from onClick.
                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOPField;

                    @AopKeep
                    public final void onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOP(View v) {
                        // The add row opens real-name verification.
                        startActivity(new Intent(MyBindBankCardListPage.this, VerifyBindCardRealNamePage.class));
                    }

                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            if (onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_MyBindBankCardListPage$BindBankCardAdapter$2$Invoke3728cf4513fca68e531380d979283157",
                                                getClass(), "onClick",
                                                "onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new MyBindBankCardListPage$BindBankCardAdapter$2$Invoke3728cf4513fca68e531380d979283157(),
                                                false);
                                        onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOPField = point;
                                    }
                                }
                            }
                            onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                    null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With 2 cards and canAdd true this returns 3: positions 0 and 1 are cards and
            // position 2 is the add row. With no cards and canAdd false the list is empty.
            return mDatas.size() + (canAdd ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the last card is treated as the add row, which only exists when
            // canAdd made getItemCount one larger.
            if (position < mDatas.size()) {
                return TYPE_NORMAL;
            } else {
                return TYPE_ADD;
            }
        }
    }

    /**
     * Looks up the icon and three text views once per inflated view, so binding does not search
     * the view tree again.
     */
    private class BindBankCardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIcon;
        private final TextView mName, mType, mNum;

        private BindBankCardViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_bind_bank_card_icon);
            mName = itemView.findViewById(R.id.item_bind_bank_card_name);
            mType = itemView.findViewById(R.id.item_bind_bank_card_type);
            mNum = itemView.findViewById(R.id.item_bind_bank_card_num);
        }
    }

    /**
     * Vertical linear layout, with TenDecoration added for spacing between rows.
     */
    private void initRecyclerSetting() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BindBankCardAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new TenDecoration());
    }
    //----------------------------------     ↑↑↑↑↑↑   ----------------------------------
    //----------------------------------   recyclerView  ----------------------------------
}
