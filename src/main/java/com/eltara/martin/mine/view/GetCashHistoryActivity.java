/*
 * Lists the user's successful cash withdrawals in a list that supports pull-to-refresh and
 * load-more. The activity hosts a RefreshAndLoadMoreFragment and gives it a callback. The fragment
 * asks that callback for a refresh or for more rows, the callback calls getHistory with a row
 * range, and the response rows are added to the fragment's list. After that the adapter is
 * notified and the loading animation ends. The same callback supplies the row layout, creates
 * GetCashHistoryViewHolder instances and binds each CashHistoryBean's time and amount into them.
 */
package com.eltara.martin.mine.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CashHistoryBean;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录
 *
 */

public class GetCashHistoryActivity extends BaseFragmentActivity implements View.OnClickListener {
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    RefreshAndLoadMoreFragment<CashHistoryBean> fragment;
    /**
     * This is the list returned by fragment.getDatas(). getHistory adds rows through this field
     * but clears through fragment.getDatas(), so both must refer to one list for a refresh to
     * replace the rows rather than duplicate them.
     */
    private List<CashHistoryBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_history);
        LW.go(this);
        mTitle.setText("提现记录");
        fragment = new RefreshAndLoadMoreFragment<CashHistoryBean>();
        datas = fragment.getDatas();

        // The callback is set before the transaction is committed, so it is already in place when
        // the fragment is added.
        setFragmentCallBack();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.get_cash_history_content, fragment);
        ft.commit();
    }

    private void setFragmentCallBack() {
        fragment.setCallBack(new RefreshAndLoadMoreFragment.CallBack() {
            @Override
            public void refreshDataTrigger(int currentCount) {
                // A refresh reloads from row 0 at least as many rows as are currently shown, so
                // the list does not shrink. With 3 rows shown the limit is 10, and with 25 rows
                // shown it is 25.
                int limit = currentCount < 10 ? 10 : currentCount;
                getHistory(0, limit);
            }

            @Override
            public void loadMoreDataTrigger(int currentCount) {
                // The next page starts at the current count. With 20 rows shown this sends
                // beginrow 20 and limit 30.
                getHistory(currentCount, currentCount + 10);
            }

            @Override
            public int getItemLayout() {
                return R.layout.item_get_cash_history;
            }

            @Override
            public RecyclerView.ViewHolder getViewHolder(View view) {
                return new GetCashHistoryViewHolder(view);
            }

            @Override
            public void bindData(RecyclerView.ViewHolder viewHolder, Object info) {
                // A row is bound only when both the holder type and the item type match; otherwise
                // it keeps whatever its views held.
                if (viewHolder instanceof GetCashHistoryViewHolder && info instanceof CashHistoryBean) {
                    GetCashHistoryViewHolder getCashHistoryViewHolder = (GetCashHistoryViewHolder) viewHolder;
                    CashHistoryBean cashHistoryBean = (CashHistoryBean) info;
                    getCashHistoryViewHolder.mTime.setText(cashHistoryBean.time);
                    // The amount string from the server is shown as is, with the yuan suffix
                    // appended and no number formatting.
                    getCashHistoryViewHolder.mMoney.setText(cashHistoryBean.money + "元");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void getHistory(final int start, int limit) {
        HttpParams params = new HttpParams();
        params.put("method", "businesspaylist");
        params.put("status", "SUCCESS");
        params.put("beginrow", start);
        params.put("limit", limit);


        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // Only a refresh (start 0) clears the list, and only after a successful response
                // arrives, so old rows stay on screen while loading.
                if (start == 0) {
                    fragment.getDatas().clear();
                }

                JSONArray array = json.optJSONArray("data");
                if (array != null && array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject eachJson = array.optJSONObject(i);
                        // Each row is checked for SUCCESS again even though the request already
                        // asks for that status. Rows with any other status are dropped, so a page
                        // can add fewer rows than requested.
                        if (eachJson.optString("status").equals("SUCCESS")) {
                            CashHistoryBean bean = new CashHistoryBean();
                            bean.time = eachJson.optString("created");
                            bean.money = eachJson.optString("amount");
                            datas.add(bean);
                        }
                    }
                } else {
                    // An absent or empty data array shows the no-data toast for a refresh and for
                    // a load-more alike. After a refresh, the list has already been cleared above.
                    Toast.makeText(GetCashHistoryActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                // The adapter is notified and the animation is ended on every successful response,
                // whether or not any rows were added.
                fragment.getAdatper().notifyDataSetChanged();
                fragment.endAnim();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // On failure the list and adapter are left unchanged; the animation stops and the
                // server's message is shown.
                fragment.endAnim();
                Toast.makeText(GetCashHistoryActivity.this, "获取数据失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });


    }


    private class GetCashHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTime;
        public TextView mMoney;

        public GetCashHistoryViewHolder(View itemView) {
            super(itemView);
            mTime = ((TextView) itemView.findViewById(R.id.item_get_cash_history_time));
            mMoney = ((TextView) itemView.findViewById(R.id.item_get_cash_history_money));
        }
    }
}
