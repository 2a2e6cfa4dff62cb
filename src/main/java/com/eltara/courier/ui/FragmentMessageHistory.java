/*
 * Shows the locally stored SMS send history as a pull-to-refresh list, with one date header row
 * followed by one row per send group. GetLocalData runs initData off the main thread, which reads
 * the database through DBHelper and flattens it into the shared messages list. MyAdapter draws
 * each row from messages according to its "type" and the current mode, either swipe-to-delete with
 * tap-to-open or checkbox selection. Deleting copies the selected rows into result, plays the
 * dismiss animation, which removes them from messages, and then runs DeleteTask against the
 * database and the server. Pull-to-refresh runs FreshMessageStateTask, which fetches status for
 * groups still sending, saves it, and reloads through GetLocalData.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haarman.listviewanimations.animationadapter.MyAnimateDismissAdapter;
import com.haarman.listviewanimations.animationadapter.MyOnDismissCallback;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.ToolUtil;
import com.eltara.util.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短信历史
 */
public class FragmentMessageHistory extends MyFragment {
    /**
     * The pull-to-refresh list. The width of its swipe-revealed right panel is reset each time a
     * data row is bound, depending on the current mode.
     */
    private ZrcListView list;
    private MyAdapter mAdapter = null;
    Dialog callConfirmDialog = null;
    /**
     * Adapter positions into messages, header rows included, not group ids. They are only valid
     * until messages changes, which is why deleteSelectedAll copies the rows out before the
     * dismiss animation removes them.
     */
    public List<Integer> mSelectedPositions;//选中的集合
    private MyAnimateDismissAdapter<String> animateDismissAdapter;
    /**
     * Flat list backing the adapter: each date header (type 0) comes directly before the group
     * rows (type 1) for that date, in the order initData emits them.
     */
    private List<JSONObject> messages;
    /**
     * Rows waiting to be deleted. deleteSelectedAll fills it and DeleteTask empties it after its
     * loop. Local variables named result in several methods hide this field.
     */
    private List<JSONObject> result;

    /**
     * Either model_init (swipe panel with delete button, tap opens the detail screen) or
     * model_select (tap toggles a checkbox). It is read only while rows are bound, so a change
     * shows only after notifyDataSetChanged.
     */
    private int init_model = 0;
    public static final int model_init = 0;//初始化
    public static final int model_select = 1;//选择
    private Activity mPActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host activity as the Context used by dialogs, DBHelper calls and the
        // background tasks.
        if (mPActivity == null) {
            mPActivity = getActivity();
        }
        // Created here, before onCreateView, because the adapter and tasks read these lists as
        // soon as the view exists.
        messages = new ArrayList<>();
        result = new ArrayList<>();
        mSelectedPositions = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_history, container, false);
        list = (ZrcListView) rootView.findViewById(R.id.lv_messages_history);
        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(mPActivity);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        header.setBgResource(R.drawable.img_logo);
        list.setHeadable(header);

        // 设置列表项出现动画
        list.setItemAnimForTopIn(R.anim.topitem_in);
        list.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 下拉刷新事件回调
        list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Without a network the refresh header is closed at once. Otherwise
                // FreshMessageStateTask ends in a GetLocalData reload, whose onPostExecute calls
                // setRefreshSuccess.
                if (Util.checkNetwork(mPActivity)) {
                    new FreshMessageStateTask().execute();
                } else {
                    list.setRefreshSuccess();
                }
            }
        });

        // The plain adapter is wrapped so that rows can be dismissed with an animation.
        // MyOnDismissCallbackListener then removes the dismissed positions from messages.
        mAdapter = new MyAdapter(mPActivity);
        animateDismissAdapter = new MyAnimateDismissAdapter<>(
                mAdapter,
                new MyOnDismissCallbackListener());
        animateDismissAdapter.setListView(list);
        list.setAdapter(animateDismissAdapter);

        // First load, with a loading dialog. The list stays empty until onPostExecute fills
        // messages.
        new GetLocalData(true).execute();
        return rootView;
    }

    /**
     * 确定是否删除
     */
    public void confirmDelete() {
        // An empty selection does nothing, so no dialog appears.
        if (mSelectedPositions.size() > 0) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // A new dialog is built only when none is showing, so repeated calls never stack dialogs.
        if (callConfirmDialog == null || !callConfirmDialog.isShowing()) {
            callConfirmDialog = new Dialog(mPActivity);
            callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置对话框无标题

            LayoutInflater inflater = (LayoutInflater) mPActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_dialog_2, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
            TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
            TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);

            tv_content.setText("是否批量删除？");
            tv_tip.setVisibility(View.GONE);

            // The view with id btn_ok only closes the dialog. The view with id btn_cancel closes
            // it and then runs the batch delete.
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                }
            });
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                    deleteSelectedAll();
                }
            });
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
     * The order of steps matters. Rows are copied out of messages by position first, because the
     * dismiss callback later removes those positions and shifts the indexes. For example, with
     * selection [2, 5], result gets messages[2] and messages[5] before either is removed. Clearing
     * the selection afterwards makes rebound rows show unchecked.
     */
    public void deleteSelectedAll() {
        result.clear();
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            result.add(messages.get(mSelectedPositions.get(i)));//添加删除项
        }
        animateDismissAdapter.animateDismiss(mSelectedPositions);
        mSelectedPositions.clear();
        // DeleteTask reads result on a background thread and clears it when it is done.
        new DeleteTask().execute();
    }

    private class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;

        MyAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
        }

        public void remove(int position) {
            // Positions out of range are ignored, so a stale index cannot throw here.
            if (position < messages.size() && position >= 0) {
                messages.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Returns 0 both for a null list and for an empty one.
            return messages == null || messages.isEmpty() ? 0 : messages.size();
        }

        @Override
        public JSONObject getItem(int position) {
            // Returns null instead of throwing when the position is out of range. Both row
            // builders check for null before binding.
            JSONObject object = null;
            try {
                object = messages.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public int getViewTypeCount() {
            // Two row layouts, matching the "type" values written by initData: 0 is a date header
            // and 1 is a send group.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int type = 0;
            try {
                JSONObject object = messages.get(position);
                // A row without "type", or an unreadable position, is treated as a date header.
                type = object.optInt("type", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return type;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            return viewType == 0 ? getItemDateTimeView(position, convertView, parent) : getItemDataView(position, convertView, parent);
        }

        View getItemDateTimeView(final int position, View convertView, ViewGroup parent) {
            TimeViewHold vh;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_message_history_date, parent,
                        false);
                vh = new TimeViewHold();
                vh.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
                vh.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
                vh.tv_middle = (TextView) convertView.findViewById(R.id.tv_middle);
                vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                vh.tv_failed = (TextView) convertView.findViewById(R.id.tv_failed_num);
                vh.tv_total = (TextView) convertView.findViewById(R.id.tv_total_num);
                convertView.setTag(vh);
            } else {
                vh = (TimeViewHold) convertView.getTag();
            }
            // Header rows get a zero-width, hidden right panel, so no delete area is laid out for
            // them.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams
                    (0, LinearLayout.LayoutParams.WRAP_CONTENT);
            vh.layout_right.setLayoutParams(lp2);
            vh.layout_right.setVisibility(View.GONE);

            JSONObject json = getItem(position);
            if (json != null) {
                vh.tv_date.setText(json.optString("time"));
                // Example: total 12 and fail 0 give "12条已发送", and both the middle view and the
                // failure text are hidden. With fail 3 both are shown, reading "3条发送失败".
                vh.tv_total.setText(MessageFormat.format("{0}条已发送", json.optInt("total")));
                int fail = json.optInt("fail");
                vh.tv_failed.setText(MessageFormat.format("{0}条发送失败", fail));
                if (fail == 0) {
                    vh.tv_middle.setVisibility(View.GONE);
                    vh.tv_failed.setVisibility(View.GONE);
                } else {
                    vh.tv_middle.setVisibility(View.VISIBLE);
                    vh.tv_failed.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        View getItemDataView(final int position, View convertView, ViewGroup parent) {
            ViewHold vh;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_message_history_item, parent,
                        false);
                vh = new ViewHold();
                vh.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
                vh.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
                vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                vh.tv_content1 = (TextView) convertView.findViewById(R.id.tv_content_1);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                vh.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
                vh.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
                convertView.setTag(vh);
            } else {
                vh = (ViewHold) convertView.getTag();
            }
            JSONObject item = getItem(position);
            if (item != null) {
                // Builds the summary from three counts that initData stores. Whatever is neither
                // failed nor sending counts as sent successfully.
                int total = item.optInt("total");
                int fail = item.optInt("failNum");
                int sendNum = item.optInt("sendNum");
                String cont = "";
                // Example: total 5, sendNum 2 and failNum 1 give "2条正在发送,1条发送失败,2条发送成功". Each part
                // is added only when its count is nonzero, with commas only between parts.
                if (sendNum != 0) {
                    cont = cont + sendNum + "条正在发送";
                }
                if (fail != 0) {
                    if (!StringUtils.isEmpty(cont)) {
                        cont = cont + ",";
                    }
                    cont = cont + fail + "条发送失败";
                }
                // A single-message group shows only "发送成功" when it neither failed nor is still
                // sending. Otherwise it keeps the sending or failed text built above.
                if (total == 1) {
                    if (total - fail - sendNum == 1) {
                        cont = "发送成功";
                    }
                } else if (total - fail - sendNum > 0) {
                    if (!StringUtils.isEmpty(cont)) {
                        cont = cont + ",";
                    }
                    cont = cont + (total - fail - sendNum) + "条发送成功";
                }
                // Colours only the failure phrase red by finding it inside cont. Whenever fail is
                // nonzero, cont contains exactly that phrase, because the success branches never
                // replace it.
                if (fail != 0) {
                    String error = fail + "条发送失败";
                    SpannableStringBuilder sb = new SpannableStringBuilder(cont);
                    int start = cont.indexOf(error);
                    int end = start + error.length();
                    sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent, R.color.red_ff0000)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh.tv_content1.setText(sb);
                } else {
                    vh.tv_content1.setText(cont);
                }

                vh.tv_phone.setText(item.optString("phones"));
                // The checked state comes from mSelectedPositions rather than from the recycled
                // view, so reused rows never carry another row's check.
                vh.cb_selected.setChecked(mSelectedPositions.contains(position));
                vh.tv_time.setText(item.optString("time"));

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                vh.layout_left.setLayoutParams(lp1);
                // Normal mode: a 60dp swipe panel with a delete button, and a tap opens
                // ActivityMessageOnce with the group id and its items as a JSON string. Request
                // code 1 is what onActivityResult checks before reloading.
                if (init_model == model_init) {
                    vh.cb_selected.setVisibility(View.GONE);
                    list.setRightViewWidth(ToolUtil.dp2px(60));
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams
                            (list.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
                    vh.layout_right.setLayoutParams(lp2);
                    vh.layout_right.setVisibility(View.VISIBLE);
                    vh.btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the previously revealed swipe panel, then deletes this one
                            // row through the same selection path as the batch delete.
                            list.hiddenRight(list.mPreItemView);
                            mSelectedPositions.add(position);
                            deleteSelectedAll();
                        }
                    });
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject item = getItem(position);
                            if (item != null) {
                                Intent intent = new Intent(mPActivity, ActivityMessageOnce.class);
                                intent.putExtra("groupId", item.optLong("id"));
                                intent.putExtra("items", item.optJSONArray("items").toString());
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                } else {
                    // Selection mode: the swipe panel is hidden and given zero width, and a tap
                    // flips the checkbox and keeps mSelectedPositions in step with it.
                    vh.cb_selected.setVisibility(View.VISIBLE);
                    vh.layout_right.setVisibility(View.GONE);
                    list.setRightViewWidth(0);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams
                            (list.getRightViewWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
                    vh.layout_right.setLayoutParams(lp2);

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v.findViewById(R.id.cb_selected);
                            cb.setChecked(!cb.isChecked());
                            if (cb.isChecked()) {
                                if (!mSelectedPositions.contains(position)) {
                                    mSelectedPositions.add(position);
                                }
                            } else {
                                // checkHasItem gives the index inside the list rather than the
                                // value. This is needed because remove(int) on a List<Integer>
                                // removes by index, not by element.
                                int index = checkHasItem(position);
                                if (index > -1) {
                                    mSelectedPositions.remove(index);
                                }
                            }
                        }
                    });
                }
            }
            return convertView;
        }
    }

    /**
     * View holders are stored with setTag so recycled row views skip findViewById. Each layout
     * type has its own holder class.
     */
    private class ViewHold {
        LinearLayout layout_left, layout_right;
        TextView tv_phone, tv_content1, tv_time;
        CheckBox cb_selected;
        TextView btn_delete;
    }

    private class TimeViewHold {
        LinearLayout layout_left, layout_right;
        TextView tv_middle, tv_date, tv_failed, tv_total;
    }

    private class MyOnDismissCallbackListener implements MyOnDismissCallback {
        @Override
        public void onDismiss(ZrcListView listView, int[] reverseSortedPositions) {
            for (int position : reverseSortedPositions) {
                mAdapter.remove(position);
            }
        }
    }

    /**
     * Enters selection mode with nothing selected and redraws the rows so checkboxes appear.
     */
    public void initSelectModel() {
        mSelectedPositions.clear();
        initModel(FragmentMessageHistory.model_select);
    }

    /**
     * Only stores the mode, with no redraw. The new mode takes effect the next time rows are
     * bound.
     */
    public void setModel(int model) {
        init_model = model;
    }

    public void initModel(int model) {
        init_model = model;
        mAdapter.notifyDataSetChanged();
    }

    public void initListModel() {
        initModel(FragmentMessageHistory.model_init);
    }

    /**
     * Adds every index in messages, date header positions included, and then redraws so all
     * checkboxes show checked.
     */
    public void selectAllItems() {
        for (int i = 0; i < messages.size(); i++) {
            mSelectedPositions.add(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void minusAllItems() {
        mSelectedPositions.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one object per stored group holding only "id" and "items", without date grouping or
     * counts. A group whose put throws is left out.
     */
    public List<JSONObject> getSmsHistory() {
        List<JSONObject> result = new ArrayList<>();
        List<Long> ids = DBHelper.getSmsGroupIds(mPActivity);
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject item = new JSONObject();
                Long id = ids.get(i);
                JSONArray items = DBHelper.getSmsHistoryItemByHisId(mPActivity, id);
                try {
                    item.put("id", id);
                    item.put("items", items);
                    result.add(item);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * For each stored group, builds a type-1 row with its items, a phone summary and counts, then
     * buckets the rows by date. The LinkedHashMap keeps dates in the order their first group
     * appears. Example: groups A (3 items, 1 failed) and B (1 item) on the same date D give
     * [header{time D, total 4, fail 1}, A, B].
     */
    private List<JSONObject> initData() {
        Map<String, List<JSONObject>> maps = new LinkedHashMap<>();
        List<JSONObject> result = new ArrayList<>();
        List<Long> ids = DBHelper.getSmsGroupIds(mPActivity);
        if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject item = new JSONObject();
                Long id = ids.get(i);
                JSONArray items = DBHelper.getSmsHistoryItemByHisId(mPActivity, id);
                try {
                    item.put("id", id);
                    item.put("type", 1);
                    item.put("items", items);
                    String phoneStr = "";
                    String date = "";
                    int failedNum = 0;
                    int sendNum = 0;//正在发送
                    // "content", "time" and the date key are overwritten on every pass, so the
                    // group takes them from its last item.
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject ii = items.optJSONObject(j);
                        long time = ii.optLong("createTime");
                        // Index 1 of the returned array is used as the grouping date and index 2
                        // as the row's displayed time.
                        String[] times = StringUtils.formatDate_MdHms2Date_Time(mPActivity, time);
                        item.put("content", ii.optString("sms"));
                        item.put("time", times[2]);
                        date = times[1];
                        // An item whose "success" is 1 is counted as failed and marks the group
                        // with "hasFail". A value of -1 is counted as still sending.
                        if (ii.optInt("success") == 1) {
                            item.put("hasFail", true);
                            failedNum++;
                        } else if (ii.optInt("success") == -1) {
                            sendNum++;
                        }
                    }
                    // Shows at most two numbers. Example: three items give "p1,p2...", two give
                    // "p1,p2", and an empty group gives an empty string.
                    if (items.length() > 2) {
                        phoneStr = phoneStr + items.optJSONObject(0).optString("phone") + "," + items.optJSONObject(1).optString("phone") + "...";
                    } else if (items.length() == 2) {
                        phoneStr = phoneStr + items.optJSONObject(0).optString("phone") + "," + items.optJSONObject(1).optString("phone");
                    } else if (items.length() == 1) {
                        phoneStr = phoneStr + items.optJSONObject(0).optString("phone");
                    }
                    item.put("phones", phoneStr);
                    item.put("failNum", failedNum);
                    item.put("sendNum", sendNum);
                    // total is the item count, which the adapter uses together with failNum and
                    // sendNum to work out the number sent successfully.
                    item.put("total", items.length());
                    List<JSONObject> tList;
                    // Groups with the same date string share one list, which ends up under a
                    // single header.
                    if (maps.containsKey(date)) {
                        tList = maps.get(date);
                    } else {
                        tList = new ArrayList<>();
                    }
                    tList.add(item);

                    maps.put(date, tList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Emits each date header followed directly by its children. The header's total and fail
        // are the sums over those children.
        Iterator<Map.Entry<String, List<JSONObject>>> it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<JSONObject>> entity = it.next();
            JSONObject json = new JSONObject();
            try {
                List<JSONObject> children = entity.getValue();
                int total = 0;
                int fail = 0;
                for (int i = 0; i < children.size(); i++) {
                    JSONObject child = children.get(i);
                    total = total + child.optInt("total");
                    fail = fail + child.optInt("failNum");
                }
                json.put("type", 0);
                json.put("time", entity.getKey());
                json.put("total", total);
                json.put("fail", fail);
                result.add(json);
                result.addAll(children);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Groups flat history items by "groupId" in first-seen order. Each group's phones are joined
     * with "、" and the trailing separator is removed. Returns null for null or empty input.
     */
    private List<JSONObject> initItemData(JSONArray historyItems) {
        List<JSONObject> result;
        if (historyItems == null || historyItems.length() == 0) {
            result = null;
        } else {
            LinkedHashMap<Long, JSONArray> childs = new LinkedHashMap<>();
            for (int i = 0; i < historyItems.length(); i++) {
                JSONObject item = historyItems.optJSONObject(i);
                long groupId = item.optLong("groupId");
                JSONArray list;
                if (childs.containsKey(groupId)) {
                    list = childs.get(groupId);
                } else {
                    list = new JSONArray();
                }
                list.put(item);
                childs.put(groupId, list);
            }

            result = new ArrayList<>();
            if (childs != null) {
                Iterator<Long> iter = childs.keySet().iterator();
                Object key;
                JSONArray vals;
                JSONObject item;
                while (iter.hasNext()) {
                    key = iter.next();
                    vals = childs.get(key);
                    item = new JSONObject();
                    try {
                        item.put("id", (Long) key);
                        item.put("items", vals);
                        String phoneStr = "";
                        for (int j = 0; j < vals.length(); j++) {
                            JSONObject ii = vals.optJSONObject(j);
                            phoneStr = phoneStr + ii.optString("phone") + "、";
                            long time = ii.optLong("createTime");
                            String[] times = StringUtils.formatDate_MdHms2Date_Time(mPActivity, time);
                            item.put("content", ii.optString("sms"));
                            // The displayed time joins the date part and the time part, and the
                            // last item of the group wins.
                            item.put("time", times[1] + " " + times[2]);
                            if (ii.optInt("success") == 1) {
                                item.put("hasFail", true);
                            }
                        }
                        if (!StringUtils.isEmpty(phoneStr)) {
                            if (phoneStr.endsWith("、")) {
                                phoneStr = phoneStr.substring(0, phoneStr.length() - 1);
                            }
                        }
                        item.put("phones", phoneStr);
                        result.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Loads the rows with initData in the background, then replaces messages on the main thread.
     * showLoading is false for reloads after a refresh or after returning from the detail screen.
     */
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
            // Called whether or not a dialog was shown.
            dismissLoadingDialog();
            if (result != null) {
                messages.clear();
                messages.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
            // Also closes the pull-to-refresh header, which ends the refresh cycle started by
            // FreshMessageStateTask.
            list.setRefreshSuccess();
        }
    }

    private class DeleteTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            JSONArray ids = new JSONArray();
            try {
                for (int i = 0; i < result.size(); i++) {
                    long id = result.get(i).optLong("id");
                    ids.put(id);
                    DBHelper.deleteSmsItemByGroupId(mPActivity, id);
                }
                json.put("groupIds", ids);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Emptied here, on the background thread, once the local deletes are done.
            result.clear();
            return Util.callApi(Util.httpurl, "removesmshistory", json);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Starts a refresh of the list once the delete work has finished.
            list.refresh();
        }
    }

    /**
     * Linear search that returns the index within mSelectedPositions of the first entry equal to
     * position, or -1 when there is none.
     */
    public int checkHasItem(int position) {
        int index = -1;
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            int idx = mSelectedPositions.get(i);
            if (idx == position) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Collects the distinct group ids of items still sending. When there are none, the server is
     * not called at all. Otherwise it calls "smshistorystatus" and, on success, saves each
     * returned list entry back to the database. A local reload follows in every case.
     */
    private class FreshMessageStateTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            List<JSONObject> items = DBHelper.getSmsHistorySendingItem(mPActivity);
            JSONArray groupIds = new JSONArray();
            JSONObject result;
            long groupId;
            try {
                for (int i = 0; i < items.size(); i++) {
                    groupId = items.get(i).optLong("groupId");
                    // Adds a group id only when it is not already in the array, so each group is
                    // sent once.
                    if (StringUtils.checkHasItem(groupIds, groupId) == -1) {
                        groupIds.put(groupId);
                    }
                    // The same array is placed under "groupIds" on every pass, so the request ends
                    // up with all collected ids.
                    json.put("groupIds", groupIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (groupIds.length() == 0) {
                result = null;
            } else {
                result = Util.callApi(Util.httpurl, "smshistorystatus", json);
                if (Util.isSuccess(result)) {
                    JSONObject item;
                    JSONArray arr = result.optJSONArray("list");
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            item = arr.optJSONObject(i);
                            DBHelper.saveSmsHistoryItem(mPActivity, item);
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Reloads without the loading dialog even when the server was not called or failed, so
            // the refresh header is always closed.
            new GetLocalData(false).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the row tap that opens ActivityMessageOnce. Only an OK result
        // triggers a silent reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            new GetLocalData(false).execute();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
