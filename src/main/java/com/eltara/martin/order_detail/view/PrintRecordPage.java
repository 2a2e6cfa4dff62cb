/*
 * Shows the print history of the record named by the "expid" extra in a pull-to-refresh list
 * fragment. childCreateThing reads the id and installs the fragment, which calls back through
 * RefreshAndLoadMoreFragment.CallBack to create holders, bind rows and trigger loads. Each refresh
 * fetches the whole log with method "printlog" and rebuilds the fragment's data list in place.
 * Load-more fetches nothing and only stops the fragment's animation, so all entries come from one
 * request.
 */
package com.eltara.martin.order_detail.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintRecordPage extends TitleFragmentActivity implements RefreshAndLoadMoreFragment.CallBack {

    private RefreshAndLoadMoreFragment<PrintRecordInfo> fragment;
    private List<PrintRecordInfo> datas;
    /**
     * Set in childCreateThing before the fragment exists, then sent with each refresh request.
     */
    private String expid;

    @Override
    protected void childCreateThing() {
        getExpid();
        replaceListView();
    }

    private void getExpid() {
        Intent intent = getIntent();
        expid = intent.getStringExtra("expid");
    }

    private void replaceListView() {
        fragment = new RefreshAndLoadMoreFragment<>();
        // datas points at the fragment's own list, so rows added to it in getData reach the
        // fragment's adapter without copying.
        datas = fragment.getDatas();
        fragment.setCallBack(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.page_print_record_list_container, fragment);
        ft.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_record;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "打印记录";
    }

    public void getData() {
        // The endpoint is host plus elecPath; method=printlog together with expid selects which
        // record's log is returned.
        String url = Constant.host + Constant.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "printlog");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                // Clearing first makes each refresh replace the rows instead of appending
                // duplicates; fragment.getDatas() is the same list as datas.
                fragment.getDatas().clear();
                JSONArray ja = jo.optJSONArray("data");
                // A missing or empty data array leaves the list cleared and shows a toast, and
                // endAnim and notifyDataSetChanged still run so the empty list is drawn.
                if (ja != null && ja.length() != 0) {
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject temp = ja.optJSONObject(i);
                        PrintRecordInfo info = new PrintRecordInfo();
                        info.printDeviceName = temp.optString("printway");
                        info.kuaidiNumber = temp.optString("kuaidinum");
                        info.time = temp.optString("time");
                        info.printPeopleName = temp.optString("optor");
                        String comCode = temp.optString("kuaidicom");
                        // The row shows a short company name looked up locally from the kuaidicom
                        // code, not the code itself.
                        info.kuaidiComName = DBHelper.getShortNameByComcode(PrintRecordPage.this,comCode);
                        datas.add(info);
                    }
                } else {
                    showToast("没有数据");
                }
                fragment.endAnim();
                fragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String m) {
                showToast("获取数据失败，" + m);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new PrintRecordViewHolder(v);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        // The type checks guard the casts from the generic holder and Object data; a mismatched
        // pair leaves the row unbound.
        if (holder instanceof PrintRecordViewHolder && data instanceof PrintRecordInfo) {
            PrintRecordViewHolder mHolder = ((PrintRecordViewHolder) holder);
            PrintRecordInfo temp = ((PrintRecordInfo) data);
            mHolder.printDeviceName.setText(temp.printDeviceName);
            // The operator name sits inside full-width parentheses; optString gives an empty
            // string for a missing key, which shows as empty parentheses.
            mHolder.printPeopleName.setText("（" + temp.printPeopleName + "）");
            mHolder.time.setText(temp.time);
            mHolder.comName.setText(temp.kuaidiComName);
            mHolder.kuaidiNumber.setText(temp.kuaidiNumber);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so getItemLayout always receives 0.
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_print_record;
    }

    @Override
    public void refreshDataTrigger(int curPage) {
        // curPage is ignored, and every refresh reloads the full log.
        getData();
    }

    @Override
    public void loadMoreDataTrigger(int nextPage) {
        // No paging: load-more only stops the loading animation and leaves the list as it is.
        fragment.endAnim();
    }

    private class PrintRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView printDeviceName;
        private TextView printPeopleName;
        private TextView comName;
        private TextView kuaidiNumber;
        private TextView time;

        private PrintRecordViewHolder(View itemView) {
            super(itemView);
            printDeviceName = ((TextView) itemView.findViewById(R.id.item_print_record_print_device_name));
            printPeopleName = ((TextView) itemView.findViewById(R.id.item_print_record_print_people_name));
            comName = ((TextView) itemView.findViewById(R.id.item_print_record_com_name));
            kuaidiNumber = ((TextView) itemView.findViewById(R.id.item_print_record_number));
            time = ((TextView) itemView.findViewById(R.id.item_print_record_time));
        }
    }

    /**
     * Plain holder for one parsed log entry, filled in getData and read in bindData.
     */
    private class PrintRecordInfo {
        String printDeviceName;
        String printPeopleName;
        String time;
        String kuaidiComName;//短名字
        String kuaidiNumber;
    }
}
