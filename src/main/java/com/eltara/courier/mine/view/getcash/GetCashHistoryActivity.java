/*
 * Lists successful withdrawals inside a RefreshAndLoadMoreFragment, with this activity as the
 * fragment's CallBack. The fragment asks for rows through refreshDataTrigger and
 * loadMoreDataTrigger. It builds rows with getViewHolder, getItemLayout and bindData. getHistory
 * requests businesspaylist pages and appends parsed CashHistoryBean rows to the fragment's data
 * list, which is shared through datas. Clicks and onResume pass through lazily built join points
 * that call the renamed bodies.
 */
package com.eltara.courier.mine.view.getcash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CashHistoryBean;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现历史
 */
public class GetCashHistoryActivity extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    /**
     * Created in onCreate. getHistory callbacks use it for its adapter, its data list and endAnim,
     * so they rely on onCreate having run.
     */
    RefreshAndLoadMoreFragment<CashHistoryBean> fragment;

    /**
     * Holds the list returned by fragment.getDatas() in onCreate. Parsed rows are added here, and
     * the fragment's adapter is then notified.
     */
    private List<CashHistoryBean> datas;

    /**
     * Built at most once per activity under double-checked locking. volatile makes the fully
     * configured point visible to any thread that reads it as non-null.
     */
    private volatile AndroidAopJoinPoint onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_history);
        LW.go(this);
        mTitle.setText("提现记录");

        fragment = new RefreshAndLoadMoreFragment<>();
        // The list is taken before the callback is set and before the fragment is committed, so
        // datas exists by the time any trigger can fill it.
        datas = fragment.getDatas();
        setFragmentCallBack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.get_cash_history_content, fragment);
        transaction.commit();

    }

    private void setFragmentCallBack() {
        fragment.setCallBack(this);
    }

    @Override
    public void refreshDataTrigger(int currentCount) {
        // Reloads from row 0 and asks for at least 10 rows. For example, currentCount 4 gives
        // limit 10, and currentCount 25 gives limit 25, so a refresh covers as many rows as are
        // shown.
        getHistory(0, currentCount < 10 ? 10 : currentCount);
    }

    @Override
    public void loadMoreDataTrigger(int currentCount) {
        // Starts at the current row count. For example, currentCount 20 sends beginrow 20 and
        // limit 30.
        getHistory(currentCount, currentCount + 10);
    }


    /**
     * Looks up the time and amount views once per item view, so bindData only sets their text.
     */
    private class GetCashHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView mTime;
        public TextView mMoney;


        public GetCashHistoryViewHolder(View itemView) {
            super(itemView);
            mTime = (TextView) itemView.findViewById(R.id.item_get_cash_history_time);
            mMoney = (TextView) itemView.findViewById(R.id.item_get_cash_history_money);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new GetCashHistoryViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {

        if (holder instanceof GetCashHistoryViewHolder
                && data instanceof CashHistoryBean) {

            GetCashHistoryViewHolder viewHolder = (GetCashHistoryViewHolder) holder;
            CashHistoryBean info = (CashHistoryBean) data;

            viewHolder.mTime.setText(info.time);
            // money is kept as the raw amount string, so an amount of "50" shows as "50元".
            viewHolder.mMoney.setText(info.money + "元");

        }

    }

    @AopKeep
    public final void onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOP(View v) {
        // Only the back button has a case, and it closes the screen. Any other id does nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取历史记录
     */
    private void getHistory(final int start, int limit) {

        HttpParams params = new HttpParams();
        params.put("method", "businesspaylist");
        params.put("status", "SUCCESS");
        params.put("beginrow", start);
        params.put("limit", limit);

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {

                // A refresh (start 0) clears the old rows before parsing, so the new page replaces
                // the list. A load-more appends to it instead.
                if (start == 0)
                    fragment.getDatas().clear();

                JSONArray array = json.optJSONArray("data");

                // Empty or missing data shows "没有数据", notifies the adapter and ends the
                // animation.
                if (array == null || array.length() == 0) {
                    Toast.makeText(GetCashHistoryActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    fragment.getAdatper().notifyDataSetChanged();
                    fragment.endAnim();
                    return;
                }

                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.optJSONObject(i);

                    // Rows whose own status is not SUCCESS are skipped, so the page can add fewer
                    // rows than the server returned.
                    if (!object.optString("status").equals("SUCCESS"))
                        continue;

                    CashHistoryBean bean = new CashHistoryBean();
                    bean.time = object.optString("created");
                    bean.money = object.optString("amount");

                    datas.add(bean);

                }
                // After all rows are appended, the adapter redraws once and the fragment's loading
                // animation stops.
                fragment.getAdatper().notifyDataSetChanged();
                fragment.endAnim();

            }

            @Override
            public void notSuc(String info) {
                // super.notSuc runs first. endAnim then stops the loading animation, and the toast
                // adds the server info after a fixed prefix.
                super.notSuc(info);
                fragment.endAnim();
                Toast.makeText(GetCashHistoryActivity.this, "获取数据失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemLayout(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.item_get_cash_history;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so the list has a single view type, and getViewHolder always builds a
        // GetCashHistoryViewHolder.
        return 0;
    }

    /**
     * Clicks go through one join point matched against com.eltara.aop.MatchOnClick, built once
     * under double-checked locking.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Any Throwable from the join point is rethrown as is through rethrow$, so checked
        // exceptions escape without being wrapped.
        try {
            if (onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetCashHistoryActivity$Invokee515c23df16806b69a23f901acf091bc",
                                GetCashHistoryActivity.class, "onClick",
                                "onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCashHistoryActivity$Invokee515c23df16806b69a23f901acf091bc(),
                                false);
                        onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view is passed as the only element, matching the View class and the "v"
            // parameter name registered above.
            onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Routed through a join point matched against com.eltara.aop.MatchActLifecycle; the body
     * only calls super.onResume().
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetCashHistoryActivity$Invoke3e39db4f9c1f3f44cfa7c8099129bd07",
                                GetCashHistoryActivity.class, "onResume",
                                "onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCashHistoryActivity$Invoke3e39db4f9c1f3f44cfa7c8099129bd07(),
                                false);
                        onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOPField = point;
                    }
                }
            }
            // Passes null arguments, because the registered argument classes and names are empty.
            onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$647e7fad08ac6aaaef17a22e047bc47a$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Since T is erased, the cast has no run-time effect and the original Throwable is thrown.
     * Returning RuntimeException lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
