/*
 * Lists successful withdrawal records in a paging list fragment that this activity hosts and
 * serves as callback for. The fragment asks for a refresh or a load-more, and the activity
 * requests rows with method businesspaylist and status SUCCESS. It adds the matching rows to the
 * fragment's data list, notifies the adapter and ends the fragment's animation. The activity also
 * supplies the row layout, the view holder and the binding. A refresh clears the list before
 * filling it, while a load-more appends.
 */
package com.eltara.martin.mine.view.getcash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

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

/************************
 * 功能描述：提现记录页面
**************************/

public class GetCashHistoryActivity extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    @Click
    @FVBId(R.id.iv_back)
    private ImageButton mBack;
    @FVBId(R.id.tv_title)
    private TextView mTitle;
    /**
     * The fragment and its data list are captured in onCreate. Items are added through datas,
     * while clearing goes through fragment.getDatas().
     */
    RefreshAndLoadMoreFragment<CashHistoryBean> fragment;
    private List<CashHistoryBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_history);
        LW.go(this);
        mTitle.setText("提现记录");
        fragment = new RefreshAndLoadMoreFragment<>();
        datas = fragment.getDatas();
        // The callback is set before the transaction commits, so it is in place before the
        // fragment is attached.
        setFragmentCallBack();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.get_cash_history_content, fragment);
        fragmentTransaction.commit();
    }

    private void setFragmentCallBack() {
        fragment.setCallBack(this);
    }

    @Override
    public void refreshDataTrigger(int type) {
        // A refresh always starts at row 0 and asks for at least ten rows: type 4 gives limit 10,
        // and type 25 gives limit 25.
        int num = type;
        if (num < 10) {
            num = 10;
        }
        getHistory(0, num);
    }

    @Override
    public void loadMoreDataTrigger(int type) {
        // The type value serves as the start row and the limit is type + 10, so type 20 sends
        // beginrow 20 and limit 30.
        getHistory(type, type + 10);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so getItemLayout only ever receives 0.
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_get_cash_history;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new GetCashHistoryViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        // A holder or data item of any other type is left unbound.
        if (holder instanceof GetCashHistoryViewHolder && data instanceof CashHistoryBean) {
            GetCashHistoryViewHolder hold = (GetCashHistoryViewHolder) holder;
            CashHistoryBean bean = (CashHistoryBean) data;
            hold.mTime.setText(bean.time);
            hold.mMoney.setText(bean.money + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /******************************
     * 功能描述：获取提现记录
     ******************************/
    private void getHistory(final int start, int limit) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "businesspaylist");
        httpParams.put("status", "SUCCESS");
        httpParams.put("beginrow", start);
        httpParams.put("limit", limit);

        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject jsonObject) {
                // start is final so the callback can read it. A refresh (start 0) empties the list
                // before adding rows, and a load-more keeps the existing rows.
                if (start == 0) {
                    fragment.getDatas().clear();
                }
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing or empty array still notifies the adapter, so a refresh that cleared
                // the list shows it empty. It also stops the animation.
                if (jsonArray == null || jsonArray.length() == 0) {
                    Toast.makeText(GetCashHistoryActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    fragment.getAdatper().notifyDataSetChanged();
                    fragment.endAnim();
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.optJSONObject(i);
                    // Each row is checked against SUCCESS again and other rows are dropped, so a
                    // page can add fewer items than it returned.
                    if (j.optString("status").equals("SUCCESS")) {
                        CashHistoryBean bean = new CashHistoryBean();
                        bean.time = j.optString("created");
                        bean.money = j.optString("amount");
                        datas.add(bean);
                    }
                }
                fragment.getAdatper().notifyDataSetChanged();
                fragment.endAnim();
            }

            @Override
            public void notSuc(String reason) {
                super.notSuc(reason);
                // The animation ends on failure as well as on success.
                fragment.endAnim();
                Toast.makeText(GetCashHistoryActivity.this, "获取数据失败，" + reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up its two text views once at construction, so bindData only sets text.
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
}
