/*
 * Shows a pull-to-refresh expandable list of order rows grouped by day, filled with fixed sample
 * data built in onCreate. group_list holds the group titles. item_list holds, at the same index,
 * that group's child rows, each row a map from field key to display text. The inner adapter reads
 * both lists directly, so they must stay the same length. A refresh only schedules a message that
 * stops the spinner two seconds later; no data is reloaded.
 */
package com.eltara.courier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This is the only message code the handler acts on; any other what value is ignored.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout mSwipeLayout;
    private ExpandableListView expandableListView;
    /**
     * Index i is the title of the group whose rows are item_list.get(i).
     */
    private List<String> group_list;
    /**
     * getChildrenCount and getChild index this by group position, so it needs one entry per
     * group_list entry.
     */
    private List<List<Map<String, String>>> item_list;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so setRefreshing runs on the UI thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case REFRESH_COMPLETE:
                    mSwipeLayout.setRefreshing(false);
                    break;

            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_expand);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);
        //设置主题颜色
        int color1 = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_red_light);
        // The spinner cycles through these four colors while refreshing.
        mSwipeLayout.setColorSchemeColors(color1,color2,color3,color4);

        // Three groups are built here, and each gets its own child list below in the same order.
        group_list = new ArrayList<String>();
        group_list.add("今天");
        group_list.add("昨天");
        group_list.add("01-05");
        item_list = new ArrayList<List<Map<String, String>>>();
        // Each row map uses the ten keys that getChildView reads; a missing key yields null, and
        // the text view then shows nothing.
        Map<String, String> sub1 = new HashMap<String, String>();
        sub1.put("gotAddr", "sbu1");
        sub1.put("time", "sbu2");
        sub1.put("phone", "sbu1");
        sub1.put("sender", "sbu2");
        sub1.put("receiver", "sbu1");
        sub1.put("typeOrWeight", "sbu2");
        sub1.put("farright", "sbu1");
        sub1.put("plus", "sbu2");
        sub1.put("com", "sbu1");
        sub1.put("danhao", "sbu2");
        Map<String, String> sub2 = new HashMap<String, String>();
        sub2.put("gotAddr", "sbu1");
        sub2.put("time", "sbu2");
        sub2.put("phone", "sbu1");
        sub2.put("sender", "sbu2");
        sub2.put("receiver", "sbu1");
        sub2.put("typeOrWeight", "sbu2");
        sub2.put("farright", "sbu1");
        sub2.put("plus", "sbu2");
        sub2.put("com", "sbu1");
        sub2.put("danhao", "sbu2");
        Map<String, String> sub3 = new HashMap<String, String>();
        sub3.put("gotAddr", "sbu1");
        sub3.put("time", "sbu2");
        sub3.put("phone", "sbu1");
        sub3.put("sender", "sbu2");
        sub3.put("receiver", "sbu1");
        sub3.put("typeOrWeight", "sbu2");
        sub3.put("farright", "sbu1");
        sub3.put("plus", "sbu2");
        sub3.put("com", "sbu1");
        sub3.put("danhao", "sbu2");

        // Group 0 gets one row, group 1 gets the same map added twice (two identical rows), and
        // group 2 gets one row.
        List<Map<String, String>> child_list1 = new ArrayList<Map<String, String>>();
        child_list1.add(sub1);
        List<Map<String, String>> child_list2 = new ArrayList<Map<String, String>>();
        child_list2.add(sub2);
        child_list2.add(sub2);
        List<Map<String, String>> child_list3 = new ArrayList<Map<String, String>>();
        child_list3.add(sub3);
        item_list.add(child_list1);
        item_list.add(child_list2);
        item_list.add(child_list3);

        expandableListView = (ExpandableListView) findViewById(R.id.expendlist);
        expandableListView.setAdapter(new MyExpandableListViewAdapter(
                TestActivity.this));
        // Only the first group starts expanded; the others open on tap.
        expandableListView.expandGroup(0);

    }

    @Override
    public void onRefresh()
    {
        System.out.println("onRefresh~");
        // After 2000 ms the handler receives REFRESH_COMPLETE and hides the spinner.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }


    /**
     * Reads the activity's group_list and item_list directly rather than holding copies, and uses
     * the context only to inflate row layouts.
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        private Context context;

        public MyExpandableListViewAdapter(Context context) {
            this.context = context;
        }

        // 获得父项的数量

        public int getGroupCount() {
            return group_list.size();
        }

        // 获得某个父项的子项数目

        public int getChildrenCount(int groupPosition) {
            return item_list.get(groupPosition).size();
        }

        // 获得某个父项

        public Object getGroup(int groupPosition) {
            return group_list.get(groupPosition);
        }

        // 获得某个父项的某个子项

        public Object getChild(int groupPosition, int childPosition) {
            return item_list.get(groupPosition).get(childPosition);
        }

        // 获得父项的id

        public long getGroupId(int groupPosition) {
            // Group ids are the positions themselves, so they stay stable only while groups keep
            // their order.
            return groupPosition;
        }

        // 获得某个父项的某个子项的id

        public long getChildId(int groupPosition, int childPosition) {
            // Child ids repeat across groups (the first child of every group is 0), so they are
            // unique only together with the group id.
            return childPosition;
        }

        // 按函数的名字来理解应该是是否具有稳定的id，这个方法目前一直都是返回 true

        public boolean hasStableIds() {
            return true;
        }

        /**
         * Caches the group row's text view so recycled rows skip the lookup; img is never filled,
         * so the arrow is looked up again on each bind.
         */
        class GroupHolder {

            public TextView txt;
            public ImageView img;
        }

        // 获得父项显示的view

        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            // A null convertView means there is no row to recycle, so one is inflated, its views
            // are found once and the holder is stored as the tag; otherwise the holder from that
            // earlier inflate is reused.
            if (convertView == null) {
                LayoutInflater factory = getLayoutInflater();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_expand_group, null);
                groupHolder = new GroupHolder();
                groupHolder.txt = (TextView) convertView.findViewById(R.id.txt);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            groupHolder.txt.setText(group_list.get(groupPosition));
            // The arrow points up when the group is open and down when it is closed, and is set on
            // every bind because a recycled row may carry the other state.
            ImageView parentImageViw = (ImageView) convertView.findViewById(R.id.img);
            if (isExpanded) {
                parentImageViw.setBackgroundResource(R.drawable.arrow_up);
            } else {
                parentImageViw.setBackgroundResource(R.drawable.arrow_down);
            }
            return convertView;
        }

        // 获得子项显示的view

        public View getChildView(final int groupPosition,
                                 final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            // Logs each child bind to standard output as group|child, for example 1|0.
            System.out.println(groupPosition + "|" + childPosition);
            if (convertView == null) {
                LayoutInflater factory = getLayoutInflater();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_expand_item, null);
                itemHolder = new ItemHolder();
                itemHolder.gotAddr = (TextView) convertView
                        .findViewById(R.id.le_id_tv_gotaddr);
                itemHolder.time = (TextView) convertView
                        .findViewById(R.id.le_id_tv_time);
                itemHolder.phone = (TextView) convertView
                        .findViewById(R.id.le_id_tv_phone);
                itemHolder.sender = (TextView) convertView
                        .findViewById(R.id.le_id_tv_sender);
                itemHolder.receiver = (TextView) convertView
                        .findViewById(R.id.le_id_tv_receiver);
                itemHolder.category = (TextView) convertView
                        .findViewById(R.id.le_id_tv_category);
                itemHolder.farright = (TextView) convertView
                        .findViewById(R.id.le_id_tv_farright);
                itemHolder.plus = (TextView) convertView
                        .findViewById(R.id.le_id_tv_plus);
                itemHolder.com = (TextView) convertView
                        .findViewById(R.id.le_id_tv_com);
                itemHolder.danhao = (TextView) convertView
                        .findViewById(R.id.le_id_tv_danhao);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // The row is found by group, then by child; for group 1, child 1 this is the second
            // reference to sub2.
            List<Map<String, String>> parentList = item_list.get(groupPosition);
            Map<String, String> map = parentList.get(childPosition);
            itemHolder.gotAddr.setText(map.get("gotAddr"));
            itemHolder.time.setText(map.get("time"));
            itemHolder.phone.setText(map.get("phone"));
            itemHolder.sender.setText(map.get("sender"));
            itemHolder.receiver.setText(map.get("receiver"));
            // The category view shows the value stored under typeOrWeight, a key that differs from
            // the field name.
            itemHolder.category.setText(map.get("typeOrWeight"));
            itemHolder.farright.setText(map.get("farright"));
            itemHolder.plus.setText(map.get("plus"));
            itemHolder.com.setText(map.get("com"));
            itemHolder.danhao.setText(map.get("danhao"));
            return convertView;
        }

        /**
         * Holds one cached TextView per row field, each filled once when the row is inflated.
         */
        class ItemHolder {

            public TextView gotAddr;
            public TextView time;
            public TextView phone;
            public TextView sender;
            public TextView receiver;
            public TextView category;
            public TextView farright;
            public TextView plus;
            public TextView com;
            public TextView danhao;


        }

        // 子项是否可以被选中

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows be selected and clicked.
            return true;
        }


    }
}
