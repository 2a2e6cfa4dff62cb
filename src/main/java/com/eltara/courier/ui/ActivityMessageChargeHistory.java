/*
 * Shows the SMS top-up purchase history as a pull-to-refresh list grouped by month. Each refresh
 * starts a GetChargeHistory task that calls the API off the main thread. initList then flattens
 * the records into one list in which each month's summary row comes before that month's records.
 * onPostExecute replaces historyList, which ZrcAdapter reads directly, and tells the adapter to
 * redraw, using different layouts for summary rows and record rows.
 */
package com.eltara.courier.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMessageChargeHistory extends MyActivity implements View.OnClickListener
{

    private ZrcListView zrc_list;
    /**
     * Read by the adapter and changed only in onPostExecute on the main thread; the background
     * task builds its own list and never touches this one.
     */
    private List<JSONObject> historyList=new ArrayList<>();
    private ZrcAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_buy_history);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        findViewById(R.id.btn_back).setOnClickListener(this);

        zrc_list=findViewById(R.id.lv_history);

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xFF0066AA);
        header.setCircleColor(0xFF33BBEE);
        header.setBgResource(R.drawable.img_logo);
        zrc_list.setHeadable(header);
        //设置列表项出现动画
        zrc_list.setItemAnimForTopIn(R.anim.topitem_in);
        zrc_list.setItemAnimForBottomIn(R.anim.bottomitem_in);

        //下拉刷新事件回调
        zrc_list.setOnRefreshStartListener(new ZrcListView.OnStartListener()
        {
            @Override
            public void onStart()
            {
                // A new task is created for each pull, because an AsyncTask instance can run only
                // once.
                new GetChargeHistory().execute();
            }
        });


        mAdapter = new ZrcAdapter(this);
        zrc_list.setAdapter(mAdapter);

        //开始自动刷新
        zrc_list.refresh();
    }



    private class ZrcAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        public ZrcAdapter(Context context)
        {
            mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Two view types let the list recycle summary rows and record rows separately; the types
         * returned below must be 0 or 1 to fit this count.
         */
        public int getViewTypeCount()
        {
            return 2;
        }

        public int getItemViewType(int position)
        {
            // Summary rows carry type 0 from initList; a record without a type key counts as 1 and
            // is drawn as a record row.
            return historyList.get(position).optInt("type", 1);
        }

        @Override
        public int getCount()
        {
            return historyList.size();
        }

        @Override
        public Object getItem(int i)
        {
            return historyList.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup)
        {
            // Type 0 draws a month summary, and any other type draws a purchase record.
            if (getItemViewType(position) == 0)
            {
                return setGroupItem(position, view, viewGroup);
            } else
            {
                return  setChildItem(position, view, viewGroup);
            }
        }

        public View  setGroupItem(int position, View view, ViewGroup viewGroup)
        {
            GroupViewHold hold;
            // Views are inflated once and reused with their holder stored in the tag; because
            // recycling happens per view type, a reused view carries the holder class this method
            // expects.
            if (view == null)
            {
                view = mInflater.inflate(R.layout.layout_recharge_history_item_child, null);
                hold = new GroupViewHold();
                hold.tv_month = view.findViewById(R.id.tv_month);
                hold.tv_money = view.findViewById(R.id.tv_charge_total);
                view.setTag(hold);
            } else
            {
                hold = (GroupViewHold) view.getTag();
            }
            JSONObject json = historyList.get(position);
            // For summary rows, price is the month total computed in initList, shown after a
            // currency sign.
            hold.tv_money.setText("￥" + json.optString("price"));
            hold.tv_month.setText(json.optString("month"));
            return view;
        }

        public View  setChildItem(int position, View view, ViewGroup viewGroup)
        {
            ChildViewHold hold;
            if (view == null)
            {
                view = mInflater.inflate(R.layout.layout_recharge_history_item_group, null);
                hold = new ChildViewHold();
                hold.tv_name = view.findViewById(R.id.tv_type);
                hold.tv_result = view.findViewById(R.id.tv_result);
                hold.tv_time = view.findViewById(com.eltara.scanner.R.id.tv_time);
                hold.tv_money =view.findViewById(R.id.tv_money);
                view.setTag(hold);
            } else
            {
                hold = (ChildViewHold) view.getTag();
            }
            JSONObject json = historyList.get(position);
            // Every record row shows the same package name; only the time, price and result come
            // from the record.
            hold.tv_name.setText("15元短信充值包");
            hold.tv_time.setText(json.optString("createTime"));
            hold.tv_money.setText(json.optString("price"));
            // A record with no result key is shown as successful.
            hold.tv_result.setText(json.optBoolean("result", true) ? "充值成功" : "充值失败");
            return view;
        }
    }

    class GroupViewHold
    {
        /**
         * 当月充值总额
         */
        TextView tv_money;
        /**
         * 月份
         */
        TextView tv_month;
    }

    class ChildViewHold
    {

        /**
         * 短信充值的名称 15元的短信包
         */
        TextView tv_name;
        /**
         * 充值的具体金额
         */
        TextView tv_money;
        /**
         * 充值的结果
         */
        TextView tv_result;
        /**
         * 时间
         */
        TextView tv_time;
    }

    /**
     * 按月分组数据
     */
    private void initList(JSONArray array, List<JSONObject> list)
    {
        // A missing data array leaves the list empty, so the screen ends up with no rows.
        if (array == null)
        {
            return;
        }

        // LinkedHashMap keeps months in the order they first appear: records dated March,
        // February, March give a March group of two followed by a February group of one.
        LinkedHashMap<String, List<JSONObject>> maps = new LinkedHashMap<String, List<JSONObject>>();
        //分组
        for (int i = 0; i < array.length(); i++)
        {
            JSONObject json = array.optJSONObject(i);
            String time = json.optString("createTime");
            // The key is the month string that StringUtils derives from createTime; records whose
            // times give the same string share a group.
            String month = StringUtils.formatDate_MdHms2Month(time);
            List<JSONObject> value = maps.get(month);
            if (value == null)
            {
                value = new ArrayList<JSONObject>();
            }
            value.add(json);
            // Putting an existing key again does not move it, so the first-seen order of months is
            // kept.
            maps.put(month, value);
        }
        //按月汇总金额，月汇总项后接当月明细
        for (String key : maps.keySet())
        {
            List<JSONObject> value = maps.get(key);
            double totalMoney = 0;
            for (int i = 0; i < value.size(); i++)
            {
                // optDouble gives NaN for a missing or non-numeric price, which makes that month's
                // total NaN; two records priced 15 give a total of 30.0.
                totalMoney += (value.get(i)).optDouble("price");
            }

            try
            {
                JSONObject jsonMoney = new JSONObject();
                jsonMoney.put("month", key);
                jsonMoney.put("price", totalMoney);
                jsonMoney.put("type", 0);
                // The summary row is added just before its month's records, so the flat list reads
                // as a summary, its records, the next summary, and so on.
                list.add(jsonMoney);
                list.addAll(value);
            } catch (Exception e)
            {

            }
        }

    }

    class GetChargeHistory extends AsyncTask<Void, Void, JSONObject>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params)
        {

            // Runs off the main thread. The raw reply is checked with Util.isSuccess, and the
            // outcome is repackaged as status 200 with the grouped list, or as status 500.
            JSONObject json = Util.callApi(Util.httpurl, "smsbuyhistory", new JSONObject());
            JSONObject ret = new JSONObject();
            if (Util.isSuccess(json))
            {
                JSONArray array = json.optJSONArray("data");
                List<JSONObject> list = new ArrayList<>();
                initList(array,list);
                try
                {
                    ret.put("status", 200);
                    // The grouped list is stored in the result and read back with opt in
                    // onPostExecute, which casts it to a list.
                    ret.put("list", list);
                } catch (Exception e)
                {

                }
            } else
            {
                try
                {
                    ret.put("status", 500);
                } catch (Exception e)
                {

                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(JSONObject json)
        {
            // The repackaged result goes through the same Util.isSuccess check as the raw reply,
            // so the status values set above must be ones that check understands.
            if (Util.isSuccess(json))
            {
                zrc_list.setRefreshSuccess("加载成功");
                // Clearing first means a refresh replaces the rows instead of appending to them.
                historyList.clear();
                historyList.addAll((List<JSONObject>) json.opt("list"));
                mAdapter.notifyDataSetChanged();
            } else
            {
                // On failure the refresh still ends, with a failure message, and the previous rows
                // stay on screen.
                zrc_list.setRefreshSuccess("加载失败");
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
