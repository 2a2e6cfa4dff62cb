/*
 * Activity that lists the print log for one record. It reads expid from the launching intent and
 * places a RefreshAndLoadMoreFragment in the layout container. It then acts as that fragment's
 * callback: each refresh fetches every row in a single request, fills the fragment's list and
 * redraws it, and bindData fills each row. onResume goes through an AndroidAOP join point, which
 * reaches super.onResume() through the companion invoke class.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintRecordPage extends com.eltara.base.TitleFragmentActivity implements RefreshAndLoadMoreFragment.CallBack {

    private RefreshAndLoadMoreFragment<PrintRecordInfo> fragment;
    /**
     * Read once in childCreateThing and sent as the expid query parameter on every refresh; it is
     * null if the intent has no such extra.
     */
    private String expid;
    /**
     * List reference taken from fragment.getDatas() when the fragment is created; parsed rows are
     * appended here.
     */
    private List<PrintRecordInfo> datas;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void childCreateThing() {
        // expid has to be read before the fragment is attached, because a refresh from the
        // fragment calls getData, which sends expid.
        getExpid();
        replaceListView();
    }

    private void getExpid() {
        expid = getIntent().getStringExtra("expid");
    }

    private void replaceListView() {
        fragment = new RefreshAndLoadMoreFragment<>();
        datas = fragment.getDatas();
        fragment.setCallBack(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container holds only this one list fragment.
        ft.replace(R.id.page_print_record_list_container, fragment);
        ft.commit();
    }

    public void getData() {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "printlog");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // Cleared on success before parsing, so a refresh replaces the rows instead of
                // adding to them.
                fragment.getDatas().clear();

                JSONArray jsonArray = json.optJSONArray("data");
                // On a missing or empty data array the page shows a toast and keeps the list
                // cleared. It still falls through to endAnim and notifyDataSetChanged, so rows
                // from an earlier load are removed from the screen.
                if (jsonArray == null || jsonArray.length() == 0) {
                    showToast("没有数据");
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        PrintRecordInfo info = new PrintRecordInfo();
                        // optString returns an empty string for a missing key, so an absent field
                        // shows as blank text rather than failing.
                        info.printDeviceName = item.optString("printway");
                        info.kuaidiNumber = item.optString("kuaidinum");
                        info.time = item.optString("time");
                        info.printPeopleName = item.optString("optor");
                        String comCode = item.optString("kuaidicom");
                        // The row holds the short name that DBHelper finds for the kuaidicom code,
                        // not the raw code.
                        info.kuaidiComName = DBHelper.getShortNameByComcode(PrintRecordPage.this, comCode);

                        datas.add(info);
                    }
                }

                // Stops the refresh animation before the adapter redraws the new contents of the
                // list.
                fragment.endAnim();
                fragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                // On failure the list keeps its previous rows; only the toast and endAnim run.
                showToast("获取数据失败，" + info);
                fragment.endAnim();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_record;
    }

    @Override
    protected String getTitleText() {
        return "打印记录";
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    public void refreshDataTrigger(int limit) {
        // Refresh always reloads the whole log, and limit is ignored.
        getData();
    }

    @Override
    public void loadMoreDataTrigger(int limit) {
        // Paging is not supported: load-more only stops the animation, because a refresh already
        // returns every row.
        fragment.endAnim();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so getItemLayout can ignore viewType.
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_print_record;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new PrintRecordViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder pHolder, Object data) {
        // Holders or data of other types are skipped silently.
        if (pHolder instanceof PrintRecordViewHolder && data instanceof PrintRecordInfo) {
            PrintRecordViewHolder holder = (PrintRecordViewHolder) pHolder;
            PrintRecordInfo info = (PrintRecordInfo) data;

            holder.printDeviceName.setText(info.printDeviceName);
            // The operator is shown inside full-width parentheses; for example, optor "A01"
            // becomes "（A01）".
            holder.printPeopleName.setText("（" + info.printPeopleName + "）");
            holder.time.setText(info.time);
            holder.comName.setText(info.kuaidiComName);
            holder.kuaidiNumber.setText(info.kuaidiNumber);
        }
    }

    private class PrintRecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView printDeviceName;
        private final TextView printPeopleName;
        private final TextView comName;
        private final TextView kuaidiNumber;
        private final TextView time;

        private PrintRecordViewHolder(View itemView) {
            super(itemView);

            printDeviceName = itemView.findViewById(R.id.item_print_record_print_device_name);
            printPeopleName = itemView.findViewById(R.id.item_print_record_print_people_name);
            comName = itemView.findViewById(R.id.item_print_record_com_name);
            kuaidiNumber = itemView.findViewById(R.id.item_print_record_number);
            time = itemView.findViewById(R.id.item_print_record_time);
        }
    }

    // Routes onResume through the lifecycle aspect, which ends up calling super.onResume()
    @AopKeep
    @Override
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_PrintRecordPage$Invokef6167db52a6247d5297f7f871b635bbe",
                                PrintRecordPage.class, "onResume",
                                "onResume$$338b0f4dc4fc1db32d7b1904ccbae73c$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintRecordPage$Invokef6167db52a6247d5297f7f871b635bbe(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$338b0f4dc4fc1db32d7b1904ccbae73c$$AndroidAOP() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Plain holder for one parsed log row, filled in getData and read in bindData.
     */
    private class PrintRecordInfo {
        String printDeviceName;
        String printPeopleName;
        String kuaidiNumber;
        String time;
        String kuaidiComName;
    }
}
