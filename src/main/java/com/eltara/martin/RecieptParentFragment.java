/*
 * Holds a three-tab ViewPager (待打印 to print, 待收件 to receive, 已收件 received) and provides
 * getNewTasks, which loads a page of tasks for those lists. getNewTasks calls
 * HttpFunction.getNewTasks with a HandleTask for outcomes and a HandleList for grouping;
 * handleSuccess turns each JSON element into a string map and passes it to handleList, which
 * buckets items into groupList/itemList by day. The caller's lists are filled in place and
 * completion or failure is reported through the caller's Handler by message code: the task type on
 * success, 0 with a text in obj for errors, and 10 when there is no data.
 */
package com.eltara.martin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.interfaces.HandleList;
import com.eltara.interfaces.HandleTask;
import com.eltara.util.HttpFunction;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 承载待打印、待收件、已收件的父容器fragment
 */
public class RecieptParentFragment extends com.eltara.base.BaseFragment {

    /**
     * Kept as a field so the runnable posted in onCreateView can reach it.
     */
    private TabLayout tabLayout;
    /**
     * Tab order follows this array, which is passed to the adapter.
     */
    private String[] titles = new String[]{"待打印", "待收件", "已收件"};
    /**
     * getNewTasks takes a parameter with the same name, so its callbacks use the caller's list,
     * not this field.
     */
    List<Map<String,String>> all_list=new ArrayList<>();
    private MyFragmentPagerAdapter mAdapter;
    /**
     * On a 403 response this value is stored under old_identity.
     */
    private String identity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reciept_parent, container, false);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager keeps the page fragments nested inside this fragment.
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(mAdapter);

        tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        //设置固定模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager is posted so it runs after onCreateView returns and the views are
        // attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        return rootView;
    }


    /**
     * Loads the first page: no keyword, begin 0, limit 10.
     */
    public void getNewTasks(int type,final List<String> groupList,
                            final List<List<Map<String, String>>> itemList, List<Map<String, String>> all_list, Handler handler) {
        getNewTasks(type,null, 0, 10, groupList, itemList, all_list, handler);
    }

    private void getNewTasks(final int type, String mobkwd, int begin, int limit,
                             final List<String> groupList, final List<List<Map<String, String>>> itemList,
                             final List<Map<String, String>> all_list, final Handler handler) {
        HttpFunction.getNewTasks("", "", type, mobkwd, begin, limit, new HandleTask() {
            @Override
            public void handleSuccess(JSONObject jsRet, HandleList cb) {
                JSONArray data = jsRet.optJSONArray("data");
                jsRet.optString("total");
                // All three lists are filled in place by the loop below; all_list may be null and
                // is then left alone, while groupList and itemList are always cleared.
                if (data != null) {
                    // all_list may be null here and is then left alone. groupList and itemList are always
                    // cleared.
                    if (all_list != null) all_list.clear();
                    groupList.clear(); itemList.clear();

                    // Each element becomes one map with fixed keys; optString gives an empty
                    // string for missing fields.
                    for (int i=0;i<data.length(); i++) {
                        Map<String, String> item = new HashMap<>();
                        JSONObject jo = data.optJSONObject(i);
                        item.put("com", jo.optString("kuaidicom"));//快递公司
                        item.put("danhao", jo.optString("kuaidinum"));//运单号
                        String created=jo.optString("created");
                        item.put("time", created);//取件时间
                        item.put("phone", ToolUtil.replaceNull(jo.optString("sendmobile")));//寄件人电话
                        item.put("sender", jo.optString("sendname"));//寄件人名称
                        item.put("receiver", jo.optString("recname"));//收件人名字
                        item.put("addr", jo.optString("sendaddrdet"));//取件地址
                        item.put("sentdept", jo.optString("sentdept"));//取件部门
                        item.put("gotAddr", jo.optString("gotaddr"));//取件补充信息地址
                        String sentunit = jo.optString("sentunit");//寄件方式
                        // Only the exact value PERSONAL counts as a personal parcel (price, 个人件);
                        // anything else, including an empty value, is treated as a company parcel
                        // (department, 公司件).
                        if(sentunit.equals("PERSONAL")) {
                            item.put("farright", jo.optString("price"));//在个人件情况下为代收款
                            item.put("typeOrWeight", "个人件");//快递类型
                        }else {
                            item.put("farright", jo.optString("sentdept"));//在公司件情况下为所寄部门
                            item.put("typeOrWeight", "公司件");
                        }
                        item.put("sentunit", sentunit);
                        String plus = ToolUtil.replaceNull(jo.optString("comment"));
                        item.put("plus", plus);//附加信息
                        // The whole element is kept as JSON text under jo.
                        item.put("jo", jo.toString());

                        // Grouping uses the formatted time, while the map keeps the raw value
                        // under time.
                        created = ToolUtil.formatDateTime(created);
                        cb.handleList(groupList, itemList, created, item);
                    }
                    // Sent once after all items are grouped, with the task type as the message
                    // code so the receiver knows which list changed.
                    handler.sendEmptyMessage(type);

                } else {
                    System.out.println("没有数据");
                    // No data: first a code-0 message with the text, then the lists are cleared
                    // and the type and 10 codes are sent.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = "没有数据";
                    handler.sendMessage(msg);
                    groupList.clear();
                    itemList.clear();
                    handler.sendEmptyMessage(type);
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void handle403() {
                // A 403 moves the stored identity to old_identity, opens MainActivity and finishes
                // the host activity.
                SharedPrefsUtil.removeValue(getActivity(), "identity");
                SharedPrefsUtil.putValue(getActivity(), "old_identity", identity);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void handleDefault() {
                // Default and error outcomes both send a code-0 message with a text and leave the
                // lists unchanged.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = "服务繁忙，请稍候再试";
                handler.sendMessage(msg);
            }

            @Override
            public void handleError() {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = "网络异常，请稍候再试";
                handler.sendMessage(msg);
            }
        }, new HandleList() {
            @Override
            public void handleList(
                    List<String> group_list, List<List<Map<String, String>>> item_list,
                    String created, Map<String, String> item) {
                // An existing group is always taken to be the last one, which holds when items
                // arrive ordered by date. Trace: today, today, yesterday creates 今天 at index 0,
                // appends the second item to index 0, then creates 昨天.
                int last = item_list.size() - 1;
                // Type 1 also collects every item into a flat list.
                if(type==1)
                    all_list.add(item);
                if (created.startsWith("今天")) {
                    if (!group_list.contains("今天")) {
                        group_list.add("今天");
                        List<Map<String, String>> today = new ArrayList<Map<String, String>>();
                        today.add(item);
                        item_list.add(today);
                    } else {
                        item_list.get(last).add(item);
                    }
                } else if (created.startsWith("昨天")) {
                    if (!group_list.contains("昨天")) {
                        group_list.add("昨天");
                        List<Map<String, String>> yesterday = new ArrayList<Map<String, String>>();
                        yesterday.add(item);
                        item_list.add(yesterday);
                    } else {
                        item_list.get(last).add(item);
                    }
                } else {
                    Log.i("TAG", created);
                    // Other days are grouped by the first five characters of the formatted time,
                    // so created must be at least five characters long or substring throws.
                    String s = created.substring(0, 5);
                    if (!group_list.contains(s)) {
                        group_list.add(s);
                        List<Map<String, String>> other = new ArrayList<Map<String, String>>();
                        other.add(item);
                        item_list.add(other);
                    } else {
                        item_list.get(last).add(item);
                    }
                }
            }
        });
    }

}
