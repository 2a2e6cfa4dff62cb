/*
 * Shows the history of sent SMS batches as a pull-to-refresh list in which date header rows are
 * followed by one row per send group, built from the local database on a background task. initData
 * reads each group's items, counts failed, still-sending and total items, and buckets groups by
 * date; GetLocalData then swaps that list into messages, which MyAdapter renders with two row
 * types. A refresh first asks the server, through FreshMessageStateTask, for the status of groups
 * that are still sending, saves the answers to the database and then reloads local data. In select
 * mode, rows carry checkboxes whose adapter positions collect in mSelectedPositions;
 * deleteSelectedAll snapshots those rows, animates them out and deletes them both locally and
 * remotely through DeleteTask.
 */
package com.eltara.courier.sms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haarman.listviewanimations.animationadapter.MyAnimateDismissAdapter;
import com.haarman.listviewanimations.animationadapter.MyOnDismissCallback;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.ui.ActivityMessageOnce;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMessageHistory extends MyFragment {
    /**
     * Pull-to-refresh list; its empty view is layout_error, so the error layout appears whenever
     * the adapter reports zero rows.
     */
    private ZrcListView list;
    private LinearLayout layout_error;
    /**
     * Backing list for the adapter, mixing date header rows (type 0) with group rows (type 1) in
     * display order; positions in mSelectedPositions index into this list.
     */
    private List<JSONObject> messages;
    /**
     * Snapshot of the rows picked for deletion, filled by deleteSelectedAll on the UI thread and
     * read and then cleared by DeleteTask in the background.
     */
    private List<JSONObject> result;
    /**
     * Wraps mAdapter so that selected rows slide out before MyOnDismissCallbackListener removes
     * them from messages.
     */
    private MyAnimateDismissAdapter<String> animateDismissAdapter;
    Dialog callConfirmDialog = null;
    private MyAdapter mAdapter = null;
    private Activity mPActivity = null;
    /**
     * Current mode, either model_init (swipe to delete, tap to open) or model_select (checkboxes);
     * getItemDataView reads it each time it binds a row.
     */
    private int init_model = model_init;
    /**
     * Adapter positions of the checked rows; public because the hosting screen drives selection
     * through the methods below.
     */
    public List<Integer> mSelectedPositions;
    public static final int model_init = 0;
    public static final int model_select = 1;

    public FragmentMessageHistory() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured once and reused as the Context by the adapter, the dialogs, the
        // database calls and the background tasks.
        if (mPActivity == null) {
            mPActivity = getActivity();
        }
        // The lists are created here, before onCreateView builds the adapter that reads them.
        messages = new ArrayList<>();
        result = new ArrayList<>();
        mSelectedPositions = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message_history, container, false);
        layout_error = (LinearLayout) view.findViewById(R.id.layout_error);
        list = (ZrcListView) view.findViewById(R.id.lv_messages_history);

        // With the empty view set, an empty result needs no explicit showError call.
        list.setEmptyView(layout_error);
        TextView tv_title = (TextView) layout_error.findViewById(R.id.tv_title);
        ImageView img_logo = (ImageView) layout_error.findViewById(R.id.img_logo);
        tv_title.setText(R.string.tv_no_order);
        img_logo.setImageResource(R.drawable.error_404);
        // Tapping the error image retries the same refresh that pulling down the list starts.
        img_logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // Without a header, the list cannot be pulled to refresh.
        SimpleHeader header = new SimpleHeader(mPActivity);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        header.setBgResource(R.drawable.img_logo);
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        list.setHeadable(header);
        list.setItemAnimForTopIn(R.anim.topitem_in);
        list.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 下拉刷新事件回调（可选）
        list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refreshData();
            }
        });
        // The animation adapter, not mAdapter, is the one given to the list, so the dismiss
        // animation can run over the rows.
        mAdapter = new MyAdapter(mPActivity);
        animateDismissAdapter = new MyAnimateDismissAdapter<>(mAdapter, new MyOnDismissCallbackListener());
        animateDismissAdapter.setListView(list);
        list.setAdapter(animateDismissAdapter);
        // 第一次进来进行刷新
        new GetLocalData(true).execute();
        return view;
    }

    /**
     * With no network, the refresh indicator is simply closed, and the rows already shown stay as
     * they are.
     */
    private void refreshData() {
        if (Util.checkNetwork(mPActivity)) {
            new FreshMessageStateTask().execute();
        } else {
            list.setRefreshSuccess();
        }
    }

    /**
     * Hides the list and shows the error layout with the no-orders text and image, keeping the
     * refresh button hidden.
     */
    void showError() {
        list.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) layout_error.findViewById(R.id.tv_title);
        ImageView img_logo = (ImageView) layout_error.findViewById(R.id.img_logo);
        TextView btn_refresh = (TextView) layout_error.findViewById(R.id.btn_refresh);
        tv_title.setText(R.string.tv_no_order);
        img_logo.setImageResource(R.drawable.error_404);
        img_logo.setVisibility(View.VISIBLE);
        btn_refresh.setVisibility(View.GONE);
    }

    // 显示列表
    void showData() {
        layout_error.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /* 从数据库查询本地数据 */
    private class GetLocalData extends AsyncTask<Void, Void, List<JSONObject>> {
        private boolean showLoading = true;

        GetLocalData(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                showLoadingDialog("努力加载中...");
            }
        }

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            return initData();
        }

        @Override
        protected void onPostExecute(List<JSONObject> result) {
            dismissLoadingDialog();
            // A null result leaves the current rows untouched; initData itself returns a list that
            // may be empty, which clears the rows and brings up the empty view.
            if (result != null) {
                messages.clear();
                messages.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
            // The refresh indicator is closed whether or not new data arrived.
            list.setRefreshSuccess();
        }
    }

    /**
     * Nothing happens when no row is selected, so the confirmation dialog is never shown for an
     * empty delete.
     */
    public void confirmDelete() {
        if (mSelectedPositions.size() > 0) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // A new dialog is built only when none is already showing, so repeated taps do not stack
        // dialogs.
        if (!(callConfirmDialog != null && callConfirmDialog.isShowing())) {
            callConfirmDialog = new Dialog(mPActivity);
            callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) mPActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_dialog_2, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
            TextView btn_cancel = (TextView) view.findViewById(R.id.btn_ok);
            TextView btn_ok = (TextView) view.findViewById(R.id.btn_cancel);
            tv_content.setText("是否批量删除？");
            tv_tips.setVisibility(View.GONE);
            // The listener set here only closes the dialog.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                }
            });

            // This listener closes the dialog first and then runs the batch delete.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                    deleteSelectedAll();
                }
            });
            // Touching outside the dialog does not close it, so the delete is only confirmed or
            // refused through its two buttons.
            callConfirmDialog.setCanceledOnTouchOutside(false);
            callConfirmDialog.setContentView(view);
            callConfirmDialog.show();
        }
    }

    private void dissMissCallConfrimDialog() {
        if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
            callConfirmDialog.dismiss();
        }
    }

    /**
     * The selected rows must be copied into result before animateDismiss, because its callback
     * removes them from messages and shifts every later index; for example, with selection [1, 4],
     * both rows are read while indices 1 and 4 are still valid. The selection is cleared before
     * DeleteTask starts, so old positions cannot point at shifted rows.
     */
    public void deleteSelectedAll() {
        this.result.clear();
        for (int i = 0; i < this.mSelectedPositions.size(); i++) {
            int pos = this.mSelectedPositions.get(i);
            this.result.add(this.messages.get(pos));
        }
        this.animateDismissAdapter.animateDismiss(this.mSelectedPositions);
        this.mSelectedPositions.clear();
        new DeleteTask().execute();
    }


    /**
     * Deletes each snapshotted group from the database by its "id", sends all those ids to the
     * server as "groupIds" under the removesmshistory call, and then asks the list to refresh.
     */
    private class DeleteTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            JSONArray groupIds = new JSONArray();
            try {
                for (int i = 0; i < result.size(); i++) {
                    long id = result.get(i).optLong("id");
                    groupIds.put(id);
                    DBHelper.deleteSmsItemByGroupId(mPActivity, id);
                }
                json.put("groupIds", groupIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the snapshot here keeps a later delete from resending groups that were
            // already handled.
            result.clear();
            return Util.callApi(Util.httpurl, "removesmshistory", json);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            list.refresh();
        }
    }


    /* 批量删除列表项 */
    private class MyOnDismissCallbackListener implements MyOnDismissCallback {
        @Override
        public void onDismiss(final ZrcListView listView, final int[] reverseSortedPositions) {
            for (final int position : reverseSortedPositions) {
                mAdapter.remove(position);
            }
        }
    }

    /* 初始化 */
    private List<JSONObject> initItemData(JSONArray data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        Map<Long, JSONArray> itemsMap = new LinkedHashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject dto = data.optJSONObject(i);
            long groupId = dto.optLong("groupId");
            JSONArray subItems;
            if (itemsMap.containsKey(groupId)) {
                subItems = itemsMap.get(groupId);
            } else {
                subItems = new JSONArray();
            }
            subItems.put(dto);
            itemsMap.put(groupId, subItems);
        }
        List<JSONObject> result = new ArrayList<>();
        Iterator<Long> keys = itemsMap.keySet().iterator();
        while (keys.hasNext()) {
            Long key = keys.next();
            JSONArray items = itemsMap.get(key);
            JSONObject dto = new JSONObject();
            try {
                dto.put("id", key);
                dto.put("items", items);
                String phones = "";
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    // Phones are joined with a trailing "、" after each one, which the check below
                    // trims; for example, "a" and "b" become "a、b、" and then "a、b".
                    phones += item.optString("phone") + "、";
                    long createTime = item.optLong("createTime");
                    String[] strings = StringUtils.formatDate_MdHms2Date_Time(mPActivity, createTime);
                    // Content and time are overwritten on each pass, so they end up holding the
                    // last item's values.
                    dto.put("content", item.optString("sms"));
                    dto.put("time", strings[1] + " " + strings[2]);
                    // An item whose "success" value is 1 marks the group with hasFail.
                    if (item.optInt("success") == 1) {
                        dto.put("hasFail", true);
                    }

                }
                if (!StringUtils.isEmpty(phones) && phones.endsWith("、")) {
                    phones = phones.substring(0, phones.length() - 1);
                }
                dto.put("phones", phones);
                result.add(dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void initSelectModel() {
        mSelectedPositions.clear();
        initModel(model_select);
    }

    public void setModel(int model) {
        init_model = model;
    }

    public void initModel(int model) {
        setModel(model);
        mAdapter.notifyDataSetChanged();
    }

    public void initListModel() {
        initModel(model_init);
    }

    /* 全选 */
    public void selectAllItems() {
        for (int i = 0; i < messages.size(); i++) {
            mSelectedPositions.add(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    /* 取消全选 */
    public void minusAllItems() {
        mSelectedPositions.clear();
        mAdapter.notifyDataSetChanged();
    }

    /* 从数据库查询本地数据 */
    public List<JSONObject> getSmsHistory() {
        List<JSONObject> result = new ArrayList<>();
        List<Long> hisIds = DBHelper.getSmsGroupIds(mPActivity);
        if (hisIds != null) {
            for (int i = 0; i < hisIds.size(); i++) {
                JSONObject dto = new JSONObject();
                Long id = hisIds.get(i);
                JSONArray items = DBHelper.getSmsHistoryItemByHisId(mPActivity, id);
                try {
                    dto.put("id", id);
                    dto.put("items", items);
                    result.add(dto);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * Builds the adapter's rows. Each group becomes a type 1 row with its counts, and the groups
     * are bucketed by the date part of their last item's createTime. Each bucket then emits a type
     * 0 header holding summed totals, followed by its groups. For example, group A with 3 items (1
     * failed) and group B with 2 items, both dated the same day, give a header with total 5 and
     * fail 1, then A, then B. The local result shadows the field.
     */
    private List<JSONObject> initData() {
        Map<String, List<JSONObject>> resMap = new LinkedHashMap<>();
        List<JSONObject> result = new ArrayList<>();
        List<Long> hisIds = DBHelper.getSmsGroupIds(mPActivity);
        if (hisIds != null && !hisIds.isEmpty()) {
            for (int i = 0; i < hisIds.size(); i++) {
                JSONObject dto = new JSONObject();
                Long id = hisIds.get(i);
                JSONArray items = DBHelper.getSmsHistoryItemByHisId(mPActivity, id);
                try {
                    dto.put("id", id);
                    dto.put("type", 1);
                    dto.put("items", items);
                    String phones = "";
                    String date = "";
                    int failNum = 0;
                    int sendingNum = 0;
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.optJSONObject(j);
                        long createTime = item.optLong("createTime");
                        // The formatter returns an array whose index 1 is used as the date bucket
                        // key and whose index 2 is used as the row's time, both taken from the
                        // last item in the loop.
                        String s[] = StringUtils.formatDate_MdHms2Date_Time(mPActivity, createTime);
                        dto.put("content", item.optString("sms"));
                        dto.put("time", s[2]);
                        date = s[1];
                        // "success" equal to 1 is counted as failed and -1 as still sending; any
                        // other value is treated as sent when getItemDataView works out the
                        // success count.
                        if (item.optInt("success") == 1) {
                            dto.put("hasFail", true);
                            failNum++;
                        } else if (item.optInt("success") == -1) {
                            sendingNum++;
                        }
                    }

                    // At most two phone numbers are shown, with "..." appended when the group has
                    // more than two; an empty group shows no phones.
                    if (items.length() > 2) {
                        phones = items.optJSONObject(0).optString("phone") + "," + items.optJSONObject(1).optString("phone") + "...";
                    } else if (items.length() == 2) {
                        phones = items.optJSONObject(0).optString("phone") + "," + items.optJSONObject(1).optString("phone");
                    } else if (items.length() == 1) {
                        phones = "" + items.optJSONObject(0).optString("phone");
                    }
                    dto.put("phones", phones);
                    dto.put("failNum", failNum);
                    dto.put("sendNum", sendingNum);
                    dto.put("total", items.length());
                    List<JSONObject> dtos;
                    // Dates are compared as formatted strings, so groups land in the same header
                    // only when their date texts match exactly, and headers appear in the order
                    // their first group was read.
                    if (resMap.containsKey(date)) {
                        dtos = resMap.get(date);
                    } else {
                        dtos = new ArrayList<>();
                    }
                    dtos.add(dto);
                    resMap.put(date, dtos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Set<Map.Entry<String, List<JSONObject>>> entries = resMap.entrySet();
        Iterator<Map.Entry<String, List<JSONObject>>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<JSONObject>> next = it.next();
            JSONObject dto = new JSONObject();
            try {
                // Header totals are summed from the group rows' "total" and "failNum" fields; the
                // header stores the fail count under "fail", which getItemDateTimeView reads.
                List<JSONObject> groups = next.getValue();
                int total = 0;
                int failNum = 0;
                for (int i = 0; i < groups.size(); i++) {
                    JSONObject item = groups.get(i);
                    total += item.optInt("total");
                    failNum += item.optInt("failNum");
                }
                dto.put("type", 0);
                dto.put("time", next.getKey());
                dto.put("total", total);
                dto.put("fail", failNum);
                result.add(dto);
                result.addAll(groups);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /* 短信历史列表适配器 */
    private class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;

        MyAdapter(Context pContext) {
            mInflater = LayoutInflater.from(pContext);
        }

        /**
         * Out-of-range positions are ignored, so a stale dismiss callback cannot throw.
         */
        public void remove(int i) {
            if (i < messages.size() && i >= 0) {
                messages.remove(i);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return messages == null || messages.isEmpty() ? 0 : messages.size();
        }

        @Override
        public JSONObject getItem(int position) {
            // An out-of-range position yields null, and both row binders then return the view
            // without binding it.
            try {
                return messages.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so ids shift whenever rows are removed.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            try {
                JSONObject dto = messages.get(position);
                // Rows without a "type" field count as type 0 and render as date headers.
                return dto.optInt("type", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the ListView from handing a header view to a group row or the
            // other way round, so the holder cast in each binder matches the recycled view.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemViewType(position) == 0 ? getItemDateTimeView(position, convertView, parent) : getItemDataView(position, convertView, parent);
        }

        /**
         * Binds a date header: the right-hand area is collapsed to zero width and hidden, the date
         * and sent total are shown, and the failure count with its separator appears only when it
         * is nonzero.
         */
        View getItemDateTimeView(int position, View convertView, ViewGroup parent) {
            TimeViewHold hold;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_message_history_date, parent, false);
                hold = new TimeViewHold();
                hold.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
                hold.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
                hold.tv_middle = (TextView) convertView.findViewById(R.id.tv_middle);
                hold.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                hold.tv_failed = (TextView) convertView.findViewById(R.id.tv_failed_num);
                hold.tv_total = (TextView) convertView.findViewById(R.id.tv_total_num);
                convertView.setTag(hold);
            } else {
                hold = (TimeViewHold) convertView.getTag();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            hold.layout_right.setLayoutParams(params);
            hold.layout_right.setVisibility(View.GONE);
            JSONObject dto = getItem(position);
            if (dto == null) {
                return convertView;
            }
            hold.tv_date.setText(dto.optString("time"));
            hold.tv_total.setText(MessageFormat.format("{0}条已发送", dto.optInt("total")));
            int fail = dto.optInt("fail");
            hold.tv_failed.setText(MessageFormat.format("{0}条发送失败", fail));
            if (fail == 0) {
                hold.tv_middle.setVisibility(View.GONE);
                hold.tv_failed.setVisibility(View.GONE);
            } else {
                hold.tv_middle.setVisibility(View.VISIBLE);
                hold.tv_failed.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Binds a group row. It builds a status line from the counts, colors the failure part red,
         * and then wires the row's clicks according to the current mode.
         */
        View getItemDataView(final int position, View convertView, ViewGroup parent) {
            ViewHold hold;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_message_history_item, parent, false);
                hold = new ViewHold();
                hold.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
                hold.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
                hold.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                hold.tv_content1 = (TextView) convertView.findViewById(R.id.tv_content_1);
                hold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                hold.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
                hold.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
                convertView.setTag(hold);
            } else {
                hold = (ViewHold) convertView.getTag();
            }
            final JSONObject dto = getItem(position);
            if (dto == null) {
                return convertView;
            }
            int total = dto.optInt("total");
            int failNum = dto.optInt("failNum");
            int sendNum = dto.optInt("sendNum");
            String content = "";
            // The parts are added in a fixed order: sending, then failed, then succeeded. For
            // example, total 5, failNum 1 and sendNum 2 give "2条正在发送,1条发送失败,2条发送成功".
            if (sendNum != 0) {
                content += sendNum + "条正在发送";
            }
            if (failNum != 0) {
                if (!StringUtils.isEmpty(content)) {
                    content += ",";
                }
                content += failNum + "条发送失败";
            }
            // A one-item group that succeeded shows only "发送成功"; if it failed or is still sending,
            // the text built above stays.
            if (total == 1) {
                if (total - failNum - sendNum == 1) {
                    content = "发送成功";
                }
            } else {
                int success = total - failNum - sendNum;
                if (success > 0) {
                    if (!StringUtils.isEmpty(content)) {
                        content += ",";
                    }
                    content += (total - failNum - sendNum) + "条发送成功";
                }
            }
            // The red span is placed by finding the exact failure text inside content, which was
            // assembled above with the same wording.
            if (failNum != 0) {
                // 失败条数标红
                String needReplaceStr = failNum + "条发送失败";
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                int start = content.indexOf(needReplaceStr);
                int end = start + needReplaceStr.length();
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent, R.color.red_ff0000)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hold.tv_content1.setText(style);
            } else {
                hold.tv_content1.setText(content);
            }
            hold.tv_phone.setText(dto.optString("phones"));
            // The checkbox state is restored from mSelectedPositions, because recycled views keep
            // whatever state they showed last.
            hold.cb_selected.setChecked(mSelectedPositions.contains(position));
            hold.tv_time.setText(dto.optString("time"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            hold.layout_left.setLayoutParams(params);
            // Normal mode: the checkbox is hidden, the right-hand delete area is shown, and a tap
            // opens the group.
            if (init_model == model_init) {
                hold.cb_selected.setVisibility(View.GONE);
                // The right-hand area's width is read back from the list right after it is set, so
                // the row's layout params and the list agree on that width.
                list.setRightViewWidth(0);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        list.getRightViewWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                hold.layout_right.setLayoutParams(rightParams);
                hold.layout_right.setVisibility(View.VISIBLE);
                hold.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The swiped row is closed first, and then the single row goes through the
                        // same selection-based batch delete as a multi-row delete.
                        list.hiddenRight(list.mPreItemView);
                        mSelectedPositions.add(position);
                        deleteSelectedAll();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = getItem(position);
                        if (item == null) {
                            return;
                        }
                        // The detail screen receives the group id and its items as a JSON string;
                        // request code 1 is what onActivityResult checks before reloading.
                        Intent intent = new Intent(mPActivity, ActivityMessageOnce.class);
                        intent.putExtra("groupId", item.optLong("id"));
                        intent.putExtra("items", item.optJSONArray("items").toString());

                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                // Select mode: checkboxes are shown, the delete area is hidden, and a tap toggles
                // the row's selection instead of opening it.
                hold.cb_selected.setVisibility(View.VISIBLE);
                hold.layout_right.setVisibility(View.GONE);
                list.setRightViewWidth(0);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        list.getRightViewWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                hold.layout_right.setLayoutParams(rightParams);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v.findViewById(R.id.cb_selected);
                        // The toggle flips the checkbox in the tapped view, then syncs
                        // mSelectedPositions, adding the position only once.
                        cb.setChecked(!cb.isChecked());
                        if (cb.isChecked()) {
                            if (!mSelectedPositions.contains(position)) {
                                mSelectedPositions.add(position);
                            }
                        } else {
                            // The position is looked up as an index first, because
                            // List<Integer>.remove(int) removes by index, not by value.
                            int hasItem = checkHasItem(position);
                            if (hasItem > -1) {
                                mSelectedPositions.remove(hasItem);
                            }
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Returns the index within mSelectedPositions that holds the given adapter position, or -1 if
     * it is not selected; for example, with selection [3, 7], asking for 7 returns 1.
     */
    public int checkHasItem(int needItemId) {
        int hasIndex = -1;
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            int itemId = mSelectedPositions.get(i);
            if (itemId == needItemId) {
                hasIndex = i;
                // 发现已经选择了并退出
                break;
            }
        }
        return hasIndex;
    }

    /* 短信历史的item holder */
    private class ViewHold {
        LinearLayout layout_left;
        LinearLayout layout_right;
        CheckBox cb_selected;
        TextView tv_phone;
        TextView tv_content1;
        TextView tv_time;
        TextView btn_delete;
    }

    /* 短信历史按日期 holder */
    private class TimeViewHold {
        LinearLayout layout_left;
        LinearLayout layout_right;
        TextView tv_date;
        TextView tv_failed;
        TextView tv_middle;
        TextView tv_total;
    }

    /* 检测短信发送状态 */
    private class FreshMessageStateTask extends AsyncTask<Void, Void, JSONObject> {
        FreshMessageStateTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            List<JSONObject> data = DBHelper.getSmsHistorySendingItem(mPActivity);
            JSONArray groupIds = new JSONArray();
            try {
                for (int i = 0; i < data.size(); i++) {
                    long groupId = data.get(i).optLong("groupId");
                    // The helper returns -1 when the id is not in the array yet, which keeps each
                    // group id from being sent more than once.
                    if (StringUtils.checkHasItem(groupIds, groupId) == -1) {
                        groupIds.put(groupId);
                    }
                    json.put("groupIds", groupIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 所有发送完成
            if (groupIds.length() == 0) {
                // With nothing still sending, no request is made; onPostExecute still reloads the
                // local data.
                return null;
            }
            JSONObject res = Util.callApi(Util.httpurl, "smshistorystatus", json);
            // Only a successful response updates the database; otherwise the local rows stay as
            // they were.
            if (Util.isSuccess(res)) {
                JSONArray list = res.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        // 更新数据库
                        DBHelper.saveSmsHistoryItem(mPActivity, item);
                    }
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // 重新加载本地数据
            new GetLocalData(false).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the detail screen started with request code 1 triggers a silent
        // reload.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                new GetLocalData(false).execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
