/*
 * Shows a list of pay-way choices as an inline menu view. The constructor inflates the layout,
 * copies the supplied PayWayInfo list and sets up a RecyclerView whose adapter renders one row per
 * entry, plus an optional trailing add row. Tapping an entry hides the menu and reports its
 * PayWayInfo to the registered PayWayChooseListener, tapping the add row starts
 * VerifyBindCardRealNamePage, and the close control hides the menu. Each click is not handled
 * directly: it goes through an AndroidAopJoinPoint that is built on the first click, is matched to
 * MatchOnClick, and reaches the body through the small InvokeMethod classes. After construction,
 * changeShowData swaps the list and the add flag.
 */
package com.eltara.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.mine.view.getcash.PayWayInfo;
import com.eltara.courier.mine.view.getcash.VerifyBindCardRealNamePage;
import com.eltara.widget.rv.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class GetCashGetWayMenu extends RelativeLayout implements View.OnClickListener{
    @FVBId(R.id.menu_get_cash_get_way_list)
    private RecyclerView mList;

    @Click
    @FVBId(R.id.menu_get_cash_get_way_close)
    private ImageView mClose;

    private GetWayAdapter mAdapter;

    /**
     * Built on the first onClick and reused afterwards; volatile so the double-checked lazy setup
     * publishes a fully configured point to other threads.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * The menu's own copy of the pay ways. The adapter reads it by position, so it may only change
     * together with a notifyDataSetChanged call, as changeShowData does.
     */
    private final ArrayList<PayWayInfo> datas = new ArrayList<>();

    /**
     * When true, getItemCount counts one extra add row after the entries.
     */
    private boolean canAdd;
    /**
     * Shown in full-width brackets after the name of any entry whose payWayName contains the fixed
     * literal tested in onBindViewHolder.
     */
    private final String weiXinBindName;

    public GetCashGetWayMenu(Context context, List<PayWayInfo> payWayInfoList, boolean canAdd, String weiXinBindName) {
        super(context);
        inflate(context, R.layout.menu_get_cash_get_way, this);
        LW.go(this);
        // The caller's list is copied, so later edits to it are not seen here; a null list makes
        // addAll throw.
        datas.addAll(payWayInfoList);
        this.canAdd = canAdd;
        this.weiXinBindName = weiXinBindName;

        initList();
    }

    /**
     * Creates the one adapter used for the menu's whole life; changeShowData depends on mAdapter
     * having been set here.
     */
    private void initList(){
        mAdapter = new GetWayAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        OffsetDecoration decoration = new OffsetDecoration(1);
        mList.addItemDecoration(decoration);
    }
    
    /**
     * Positions 0 to datas.size()-1 are TYPE_ITEM rows backed by datas, and only when canAdd is
     * true one more position is the TYPE_ADD row. Example: two entries with canAdd true give a
     * count of 3, and position 2 is the add row.
     */
    class GetWayAdapter extends RecyclerView.Adapter<GetWayViewHolder>{
        /**
         * One lazily built join point for entry clicks and a separate one for the add row, each
         * shared by every row bound afterwards.
         */
        private volatile AndroidAopJoinPoint payWayClickJoinPoint;
        private volatile AndroidAopJoinPoint addClickJoinPoint;
        private final int TYPE_ITEM = 0;
        private final int TYPE_ADD = 1;

        private GetWayAdapter() {
        }

        @NonNull
        @Override
        public GetWayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any viewType other than TYPE_ITEM gets the add-row layout.
            View itemView = LayoutInflater.from(getContext()).inflate(viewType == TYPE_ITEM ? R.layout.item_get_cash_get_way : R.layout.item_get_cash_get_way_add, parent, false);
            return new GetWayViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GetWayViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ITEM){
                PayWayInfo info = datas.get(position);

                // Entries whose name contains this literal show weiXinBindName in brackets, hide
                // rec and use gray tip text; all other entries show rec and use orange tip text.
                // Both branches set every field, so a recycled holder carries nothing over from
                // the row it showed before.
                if (info.payWayName.contains("微信")){
                    // For example, a name N with weiXinBindName B becomes N（B）; if weiXinBindName
                    // is null, the text null appears inside the brackets.
                    String wxDesp = info.payWayName + "（"+weiXinBindName+"）";
                    holder.name.setText(wxDesp);
                    holder.rec.setVisibility(View.GONE);
                    holder.des.setTextColor(ContextExtKt.color(R.color.font_color_gray));
                }else {
                    holder.name.setText(info.payWayName);
                    holder.rec.setVisibility(View.VISIBLE);
                    holder.des.setTextColor(ContextExtKt.color(R.color.font_color_orange));
                }

                holder.des.setText(info.listTips);

                // The click is dispatched through a lazily built join point so the matched click aspect applies.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        if (payWayClickJoinPoint == null) {
                            // Inside the lambda, this is the adapter, so both the lock and the
                            // point's target are the adapter, and only one point is built even
                            // when two clicks race.
                            synchronized (this) {
                                if (payWayClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_GetCashGetWayMenu$GetWayAdapter$Invoke2ba3e0485101120bc722f91f373fc8e0",
                                            GetWayAdapter.class, "lambda$onBindViewHolder$0",
                                            "lambda$onBindViewHolder$0$$344aa7eafa6bf01c5b7405af0384697d$$AndroidAOP",
                                            true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{PayWayInfo.class, View.class});
                                    point.setParamNames(new String[]{"payWayInfo", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new GetCashGetWayMenu$GetWayAdapter$Invoke2ba3e0485101120bc722f91f373fc8e0(), false);
                                    payWayClickJoinPoint = point;
                                }
                            }
                        }
                        // The argument order matches setArgClasses: the PayWayInfo captured at
                        // bind time, then the clicked view. Because the listener is replaced on
                        // every bind, a recycled row reports the entry it currently shows.
                        payWayClickJoinPoint.joinPointExecute(new Object[]{info, v}, null);
                    } catch (Throwable undeclared$) {
                        // Any Throwable from the aspect or the body is rethrown as it is, without
                        // wrapping.
                        throw rethrow$(undeclared$);
                    }
                });

                // Entries that match the literal use a bundled drawable; all others load info.icon
                // through Glide, cropped to a circle. Either way the icon is replaced, so a
                // recycled row does not keep its old image.
                if(info.payWayName.contains("微信")){
                    holder.icon.setImageResource(R.drawable.weixinpay);
                }else {
                    Glide.with(getContext())
                            .load(info.icon)
                            .transform(new GlideCircleTransform())
                            .into(holder.icon);
                }

            }else {
                // The add row reads nothing from datas, because its position lies past the end of
                // the list.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        if (addClickJoinPoint == null) {
                            synchronized (this) {
                                if (addClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_GetCashGetWayMenu$GetWayAdapter$Invoke956889c0a52d9c54dfc5b87617af3404",
                                            GetWayAdapter.class, "lambda$onBindViewHolder$1",
                                            "lambda$onBindViewHolder$1$$9c03121db49528c9ab9ebe01a3b051c0$$AndroidAOP",
                                            true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new GetCashGetWayMenu$GetWayAdapter$Invoke956889c0a52d9c54dfc5b87617af3404(), false);
                                    addClickJoinPoint = point;
                                }
                            }
                        }
                        addClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
            }
        }

        /**
         * Body of an entry click, reached through payWayClickJoinPoint. It hides the whole menu
         * (the outer view, since the adapter has no visibility of its own) and then notifies the
         * listener if one is set; with no listener, the menu just closes.
         */
        @AopKeep
        public final void _lambda$onBindViewHolder$0$$344aa7eafa6bf01c5b7405af0384697d$$AndroidAOP(PayWayInfo info, View v) {
            setVisibility(GONE);
            if (payWayChooseListener != null){
                payWayChooseListener.payWayChoose(info);
            }
        }

        /**
         * Body of an add-row click. It starts VerifyBindCardRealNamePage from the menu's context
         * and leaves the menu visible.
         */
        @AopKeep
        public final void _lambda$onBindViewHolder$1$$9c03121db49528c9ab9ebe01a3b051c0$$AndroidAOP(View v) {
            getContext().startActivity(new Intent(getContext(), VerifyBindCardRealNamePage.class));
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past datas.size() is the add row, and getItemCount offers such a
            // position only when canAdd is true.
            if (position < datas.size()){
                return TYPE_ITEM;
            }else {
                return TYPE_ADD;
            }
        }

        @Override
        public int getItemCount() {
            return datas.size()+(canAdd ? 1 : 0);
        }

        /**
         * Throws the given Throwable as an unchecked T, so checked exceptions can leave a lambda
         * that declares none; the RuntimeException return type only lets callers write throw
         * rethrow$(...).
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Looks up the four row views once per holder; onBindViewHolder reads them only for TYPE_ITEM
     * rows.
     */
    private static class GetWayViewHolder extends RecyclerView.ViewHolder{

        private final ImageView icon;
        private final TextView name;
        private final TextView des;
        private final TextView rec;

        public GetWayViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_get_way_icon);
            name = itemView.findViewById(R.id.item_get_way_name);
            des = itemView.findViewById(R.id.item_get_way_des);
            rec = itemView.findViewById(R.id.item_get_way_rec);
        }
    }

    /**
     * Clears and refills the same datas list, updates the add flag and then rebinds every row. A
     * null infos list makes addAll throw after the old entries have already been cleared.
     */
    public void changeShowData(List<PayWayInfo> infos, boolean canAdd){
        datas.clear();
        datas.addAll(infos);
        this.canAdd = canAdd;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Optional; entry clicks check it for null before calling it.
     */
    private PayWayChooseListener payWayChooseListener;

    public void setPayWayChooseListener(PayWayChooseListener payWayChooseListener) {
        this.payWayChooseListener = payWayChooseListener;
    }


    public interface PayWayChooseListener{
        void payWayChoose(PayWayInfo payWayInfo);
    }

    /**
     * Body behind onClick: a view with the close control's id hides the menu, and clicks from any
     * other view do nothing.
     */
    @AopKeep
    public final void onClick$$154b40049f9e0a0f433577bd2dcd700d$$AndroidAOP(View v) {
        if (v.getId() == R.id.menu_get_cash_get_way_close) {
            this.setVisibility(GONE);
        }
    }

    // The click is dispatched through a lazily built join point so the matched click aspect applies.
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_GetCashGetWayMenu$Invoke0f8c21345007fbc40ba5bdf115bfb4c2",
                                GetCashGetWayMenu.class, "onClick",
                                "onClick$$154b40049f9e0a0f433577bd2dcd700d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCashGetWayMenu$Invoke0f8c21345007fbc40ba5bdf115bfb4c2(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // Passes v as the single argument, matching setArgClasses.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static counterpart of the adapter's rethrow$, used by onClick to let any Throwable pass
     * through unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
