/*
 * Shows a courier's pending-pickup tasks in an expandable list grouped by day, next to a
 * collapsible, drag-sortable list of pinned tasks. Every load goes through getNewTasks, whose
 * network callback rebuilds the shared group, item and all_list collections and then posts a
 * message to handler. The handler refreshes the adapters, updates the count and reconciles the
 * pinned list against all_list. Loads start from lazyLoad, from pull-to-refresh and from a
 * self-rescheduling runnable that runs every 180 seconds and pauses while the screen is off.
 * Pinned tasks are saved to shared preferences as JSON on destroy and read back during the first
 * load that finds a stored value.
 */
package com.eltara.martin;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.dslv.DragSortController;
import com.dornemex.mylibrary.customwidget.dslv.DragSortListView;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.adapter.DragSortAdapter;
import com.eltara.adapter.ExpandAdapter;
import com.eltara.base.BaseLazyLoadFragment;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.interfaces.HandleList;
import com.eltara.interfaces.HandleTask;
import com.eltara.util.HttpFunction;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.SoundManager;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitRecieptChildFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set once a stored pinned list has been read; while nothing is stored it stays false, so each
     * load reads the preference again.
     */
    boolean isInit = false;
    String identity;

    ExpandAdapter exUnpayAdapter;
    ExpandableListView lvno;

    boolean isPlayMedia = false;

    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Message code that stops the pull-to-refresh spinner; it is sent on a fixed delay after each
     * request, not when the response arrives.
     */
    private static final int REFRESH_COMPLETE = 272;//待取件刷新

    /**
     * Handler codes: 0 shows msg.obj as a toast, 1 is the reload code and equals the type passed
     * to getNewTasks, 4 rebuilds the pinned header and collapses its list.
     */
    private static final int TYPE_TOSAT = 0;
    private static final int TYPE_UNPAY = 1;
    private static final int TYPE_TOP = 4;

    /**
     * Sent when the server returns no data array, resetting the count view to zero.
     */
    private static final int TYPE_CHANGE_COUNT = 10;

    /**
     * Parallel lists: the title of group i is unpay_group_list[i] and its tasks are
     * unpay_item_list[i]; each load clears and refills both in place, then hands them to the
     * adapter again.
     */
    private List<String> unpay_group_list = new ArrayList<String>();
    private List<List<Map<String, String>>> unpay_item_list = new ArrayList<List<Map<String, String>>>();

    /**
     * The server's "total" string from the last successful response, shown in tvNum.
     */
    String unpayCount;


    /**
     * Flat copy of every task map from the latest load, used by compare2List to drop pinned tasks
     * that no longer exist.
     */
    List<Map<String, String>> all_list = new ArrayList<Map<String, String>>();

    private static final String ZHIDING = "置顶";
    ImageView imageView_arrow;
    TextView tvTop;
    TextView tvNum;
    TextView tvName;
    private DragSortListView dragSortListView;//侧滑置顶
    private RelativeLayout relayout_group;
    private View drag_bottom;
    private DragSortAdapter dragSortAdapter;
    /**
     * Drag init mode passed to the controller last in buildController, so it overrides the ON_DOWN
     * set before it.
     */
    public int dragStartMode = 0;
    private DragSortController mController;
    /**
     * Pinned tasks backing dragSortAdapter; initTopTask may replace the instance, so each
     * replacement is followed by a TYPE_TOP message that hands the new list to the adapter.
     */
    private List<Map<String, String>> top_item_drag_list =null;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Toasts and reloads are skipped once the fragment is detached, since getActivity()
            // then returns null.
            if (msg.what == 0 && getActivity() != null) {
                String text = msg.obj.toString();
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 1 && getActivity() != null) {//正常加载任务 1.未付款
                // isPlayMedia is set only by the timed refresh, and cleared only once a load
                // returns at least one group while the fragment is attached. An empty result, or
                // one that arrives after the user left, keeps the alert armed for the next load.
                if (isPlayMedia && unpay_item_list!=null) {
                    if (unpay_item_list.size()>0) {
                        SoundManager.playSoundAndVibrate(getActivity(), 1);//铃声+震动提醒
                        isPlayMedia = false;
                    }
                }

                // Re-sets the lists and notifies, then expands the first group that handleList
                // built.
                exUnpayAdapter.setGroup_list(unpay_group_list);
                exUnpayAdapter.setItem_list(unpay_item_list);
                exUnpayAdapter.notifyDataSetChanged();
                if (unpay_group_list != null && unpay_group_list.size() > 0) {
                    lvno.expandGroup(0);
                }

                if (tvNum != null) {
                    tvNum.setText(unpayCount);
                }
                // Reconciles pinned tasks with the freshly filled all_list; this runs on every
                // reload, not only the first.
                initTopTask();
            }
            else if(msg.what == TYPE_CHANGE_COUNT){
                if (tvNum != null) {
                    tvNum.setText("0");
                }
            }else if (msg.what == REFRESH_COMPLETE) {
                mSwipeLayout.setRefreshing(false);
            }
            else if(msg.what == TYPE_TOP){//置顶改变，刷新UI
                // Points the adapter at the current top_item_drag_list instance, then shows the
                // count, e.g. 3 pinned tasks read as 置顶 (3).
                dragSortAdapter.setItem_list(top_item_drag_list);
                String text = ZHIDING+" ("+top_item_drag_list.size()+")";
                tvTop.setText(text);

                // Collapses the pinned panel and resets the toggle tag to 0, so the next header
                // tap opens it.
                drag_bottom.setVisibility(View.GONE);
                dragSortListView.setVisibility(View.GONE);

                imageView_arrow.setImageResource(R.drawable.arrow_down);
                relayout_group.setTag(0);
            }

        }
    };

    /**
     * Fragment准备好且可见时加载数据
     */
    @Override
    protected void lazyLoad() {
        // isPrepared is set in onCreateView once all views exist, and isVisible comes from the
        // base class; both are needed because the body uses mSwipeLayout.
        if (!isPrepared || !isVisible) {
            return;
        }
        //填充各控件的数据
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs from a post on the view, so the spinner is switched on after layout;
                // REFRESH_COMPLETE clears it 2000 ms later whether or not the response has
                // arrived.
                mSwipeLayout.setRefreshing(true);
                getNewTasks(1);
                handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wait_receiptchild,container,false);

        //下拉刷新视图
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_nopay);
        mSwipeLayout.setOnRefreshListener(this);

        //等待取件列表
        lvno = (ExpandableListView) rootView.findViewById(R.id.id_lv_norec);

        // Type 1 and the two list instances are shared with getNewTasks, which fills them.
        exUnpayAdapter = new ExpandAdapter(getActivity(), 1, unpay_group_list, unpay_item_list);

        lvno.setAdapter(exUnpayAdapter);

        relayout_group = (RelativeLayout) rootView.findViewById(R.id.relayout_group);
        // Tag 0 means the pinned panel is closed and 1 that it is open; the click handler parses
        // the tag from its string form.
        relayout_group.setTag(0);//注意 tag是Object
        relayout_group.setBackgroundColor(this.getResources().getColor(com.baidu.ocr.ui.R.color.gold));
        imageView_arrow = (ImageView)rootView.findViewById(R.id.img);
        imageView_arrow.setImageResource(R.drawable.arrow_down);

        drag_bottom = rootView.findViewById(R.id.id_drag_bottom);
        tvTop = (TextView)rootView.findViewById(R.id.txt);
        tvTop.setText(ZHIDING);
        tvNum = (TextView) rootView.findViewById(R.id.id_tv_tasknum);
        tvName = (TextView) rootView.findViewById(R.id.id_tv_username);
        // Shows the logged-in phone; tapping it offers an account switch.
        String phone = LoginData.getInstance().getLoginData().getPhone();
        tvName.setText(phone);

        tvName.setOnClickListener(new View.OnClickListener() {//点击切换账户
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("是否切换帐号")//设置显示的内容
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.out.println("点击了退出");
                                // Clears the stored identity and keeps the current one as
                                // old_identity before returning to MainActivity; handle403 runs
                                // the same steps.
                                SharedPrefsUtil.removeValue(getActivity(), "identity");
                                SharedPrefsUtil.putValue(getActivity(), "old_identity", Constant.identity);
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }).setNegativeButton("取消",new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();//在按键响应事件中显示此对话框
            }
        });

        relayout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int x = Integer.parseInt(v.getTag().toString());
                if(x == 0){//列表关闭，点击打开
                    drag_bottom.setVisibility(View.VISIBLE);
                    dragSortListView.setVisibility(View.VISIBLE);

                    imageView_arrow.setImageResource(R.drawable.arrow_up);
                    v.setTag(1);
                }else if(x == 1){//列表打开，点击关闭
                    drag_bottom.setVisibility(View.GONE);
                    dragSortListView.setVisibility(View.GONE);

                    imageView_arrow.setImageResource(R.drawable.arrow_down);
                    v.setTag(0);
                }
            }
        });

        //侧滑置顶列表
        top_item_drag_list = new ArrayList<>();//数据

        dragSortListView = (DragSortListView) rootView.findViewById(R.id.dslv_list);
        // The adapter and the item-click listener start on the same list instance created just
        // above.
        dragSortAdapter = new DragSortAdapter(getActivity(), 1, top_item_drag_list);

        // One controller serves as both float view manager and touch listener, so drag-handle hits
        // and fling removal both go through it.
        mController = buildController(dragSortListView);
        dragSortListView.setFloatViewManager(mController);
        dragSortListView.setHeaderDividersEnabled(true);
        dragSortListView.setOnTouchListener(mController);
        dragSortListView.setDropListener(onDrop);
        dragSortListView.setRemoveListener(onRemove);
        mController.setRemoveEnabled(true);
        dragSortListView.setDragEnabled(true);
        dragSortListView.setAdapter(dragSortAdapter);
        dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailPlusActivity.class);
                // The "jo" entry holds the task's full JSON text, passed on as the detail extra
                // under request code 123.
                intent.putExtra("detail", top_item_drag_list.get(position).get("jo"));
                startActivityForResult(intent, 123);
                }
        });

        lvno.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), DetailPlusActivity.class);
                // Positions map straight into the parallel lists: groupPosition selects the day
                // and childPosition the task.
                intent.putExtra("detail", unpay_item_list.get(groupPosition).get(childPosition).get("jo"));
                startActivityForResult(intent, 123);
                return true;
            }
        });

        lvno.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Group and child positions come from tags on the row view, not from i; a negative
                // child position marks a group header, which the dialog refuses to pin.
                final int groupPosition = (int)view.getTag(R.id.xxx01);//group
                final int childPosition = (int)view.getTag(R.id.xxx02);//item
                new AlertDialog.Builder(getActivity()).setTitle("将选项置顶？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.out.println("****************a:"+groupPosition +";b:"+childPosition+"**********************");

                                if(childPosition >=0){//group 不能添加置顶
                                    Map<String, String> item = unpay_item_list.get(groupPosition).get(childPosition);
                                    // contains uses Map.equals, so a map with the same keys and
                                    // values counts as already pinned even if it is a different
                                    // object.
                                    if(!top_item_drag_list.contains(item)){
                                        top_item_drag_list.add(item);
                                    }else {
                                        Toast.makeText(getActivity(),"已经添加过置顶",Toast.LENGTH_SHORT).show();
                                    }

                                    // Also sent for a duplicate, so the header count refreshes and
                                    // the panel collapses either way.
                                    handler.sendEmptyMessage(TYPE_TOP);//置顶列表加了新任务
                                }
                            }
                        }).show();

                return true;
            }
        });
        // Must be set before lazyLoad, which otherwise returns early.
        isPrepared = true;
        //懒加载  加数据  开线程任务
        lazyLoad();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播监听屏幕
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // The receiver registered here is unregistered in onDestroy, and the first timed refresh
        // is scheduled REFERSH_TIME later; unregisterReceiver throws if no matching registration
        // exists.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        //处理自动更新数据的定时器
        handler.postDelayed(runnable, REFERSH_TIME);//每隔180秒刷新
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists pinned tasks before the timer stops; initTopTask restores this JSON on the next
        // start.
        saveTopList();
        handler.removeCallbacks(runnable);
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Same request as the timed refresh, but it does not arm the sound alert.
        getNewTasks(1);
        handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

    //可滑动Controller
    public DragSortController buildController(DragSortListView dslv) {
        // The drag handle id is set in the controller constructor and again here; the drag init
        // mode ends up as dragStartMode because that call comes last.
        MyDSController controller = new MyDSController(dslv);
        controller.setRemoveEnabled(true);
        controller.setRemoveMode(DragSortController.FLING_REMOVE);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        controller.setDragHandleId(com.baidu.ocr.ui.R.id.drag_handle);
        controller.setSortEnabled(true);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }

    /**
     * Builds float views from dragSortAdapter and only starts drags from a handle hit inside the
     * list's width.
     */
    private class MyDSController extends DragSortController {
        DragSortListView mDslv;
        public MyDSController(DragSortListView dslv) {
            super(dslv);
            setDragHandleId(com.baidu.ocr.ui.R.id.drag_handle);
            mDslv = dslv;
        }

        @Override
        public View onCreateFloatView(int position) {
            View v = dragSortAdapter.getView(position, null, mDslv);
            // Drawable levels run from 0 to 10000, so the floating copy's background is set to the
            // top level; the view is a fresh one from the adapter, not the row on screen.
            v.getBackground().setLevel(10000);
            return v;
        }

        @Override
        public void onDestroyFloatView(View floatView) {
            //do nothing
        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            // A touch at or past the right edge returns MISS; e.g. with a width of 720, an x of
            // 720 starts no drag.
            int res = super.dragHandleHitPosition(ev);
            int width = mDslv.getWidth();
            if ((int) ev.getX() >=  width) {
                res = DragSortController.MISS;
            }
            return res;
        }
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener(){
                @Override
                public void drop(int from, int to) {
                    // Dropping on the same position does nothing; otherwise the entry is read
                    // before it is removed, then inserted at the target position.
                    if (from != to) {
                        Map<String, String> item = (Map<String, String>) dragSortAdapter.getItem(from);
                        dragSortAdapter.remove(from);
                        dragSortAdapter.insert(item, to);//先删除 再添加
                    }
                }
            };

    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove( int which) {
                    // Fling removal updates the header from the adapter count, so a panel of 3
                    // reads 置顶 (2) afterwards.
                    dragSortAdapter.remove(which);
                    String ss = ZHIDING+" ("+dragSortAdapter.getCount()+")";
                    tvTop.setText(ss);
                }
            };

    /**将列表转成json，以便持久化保存*/
    private void saveTopList(){
        try {
            // Converted with ToolUtil and stored under topTask; a JSONException skips the save and
            // leaves the previous value.
            JSONArray jsonArray = ToolUtil.listToJSONArray(top_item_drag_list);//传入正在使用的model，把List转换成JSONArray
            String ja = jsonArray.toString();
            System.out.println(ja);
            SharedPrefsUtil.putValue(getActivity(), "topTask", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**程序初始化时,读取置顶任务
     * 映射jsonArray成数据Map*/
    private void initTopTask(){
        if (!isInit) {
            // Read only until a stored value has been handled; after that the in-memory list is
            // authoritative.
            String saveTop = SharedPrefsUtil.getValue(getActivity(), "topTask", null);
            if (saveTop == null) {
                System.out.println("**********toptask is null**********");
            } else{
                List<Map<String, String>> listMap = null;
                //反序化
                try {
                    // A parse failure leaves listMap null, so the list created in onCreateView
                    // stays, yet isInit still becomes true.
                    JSONArray ja = new JSONArray(saveTop);
                    listMap = ToolUtil.JSONArrayToList(ja);//JSONArray类型,转成List<Map>
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(listMap!=null && listMap.size()>0) {
                    // Replaces the list instance; the TYPE_TOP message that follows hands it to
                    // the adapter.
                    top_item_drag_list = listMap;
                    compare2List();
                    handler.sendEmptyMessage(TYPE_TOP);
                }
                isInit = true;
            }
        }else{
            compare2List();
            handler.sendEmptyMessage(TYPE_TOP);
        }
    }

    /**移除置顶列表中已不在任务列表里的任务*/
    private void compare2List(){
        // Misses are collected first and removed afterwards, so the loop never shrinks the list it
        // indexes. Example: pinned [A,B,C] with all_list holding A and C leaves [A,C].
        List<Map<String, String>> rArray = new ArrayList<>();

        for (int k = 0; k < top_item_drag_list.size(); k++) {
            Map<String, String> jo = top_item_drag_list.get(k);
            boolean isExist = false;
            // Map.equals compares every key-value pair, so a pinned task stays only if a task from
            // the latest load has identical content; any changed field drops it.
            isExist = all_list.contains(jo);
            if(!isExist){
                rArray.add(jo);
            }
        }
        for (int i = 0; i<rArray.size(); i++){
            top_item_drag_list.remove(rArray.get(i));//移除 没有的任务
        }
    }

    private void getNewTasks(int type) {
        getNewTasks(type, unpay_group_list, unpay_item_list);
    }

    private void getNewTasks(int type, List<String> groupList, List<List<Map<String, String>>> itemList) {
        // Requests from offset 0 with a limit of 10 and no keyword.
        getNewTasks(type, null, 0, 10, groupList, itemList);
    }

    private void getNewTasks(final int type, String mobkwd, int begin, int limit, final List<String> groupList, final List<List<Map<String, String>>> itemList) {
        // The success path rebuilds the shared lists through the HandleList callback below, then
        // signals handler with a message code equal to type.
        HttpFunction.getNewTasks(LoginData.getInstance().getLoginData().getToken(), LoginData.getInstance().getLoginData().getCourierid() + "", type, mobkwd, begin, limit, new HandleTask() {
            @Override
            public void handleSuccess(JSONObject jsRet, HandleList cb) {
                JSONArray data = jsRet.optJSONArray("data");
                // Read before the data check; in the empty case code 10 is queued after code 1, so
                // the count ends at 0.
                unpayCount = jsRet.optString("total");
                if (data != null) {
                    // The lists are cleared only when data is present, so a failed load keeps the
                    // previous lists on screen.
                    all_list.clear();
                    groupList.clear();
                    itemList.clear();
                    for (int i = 0; i < data.length(); i++) {
                        Map<String, String> item = new HashMap<String, String>();
                        JSONObject jo = data.optJSONObject(i);
                        item.put("com", jo.optString("kuaidicom"));
                        item.put("danhao", jo.optString("kuaidinum"));
                        String created = jo.optString("created");
                        item.put("time", created);
                        item.put("phone", ToolUtil.replaceNull(jo.optString("sendmobile")));
                        item.put("sender", jo.optString("sendname"));
                        item.put("receiver", jo.optString("recname"));
                        item.put("addr", jo.optString("sendaddrdet"));
                        item.put("sentdept", jo.optString("sentdept"));
                        item.put("gotAddr", jo.optString("gotaddr"));
                        String unit = jo.optString("sentunit");
                        // Personal shipments show the price in the far-right column; any other
                        // unit shows sentdept.
                        if (unit.equals("PERSONAL")) {//个人件
                            item.put("farright", jo.optString("price"));
                            item.put("typeOrWeight", "个人件");
                        } else {
                            item.put("farright", jo.optString("sentdept"));
                            item.put("typeOrWeight", "公司件");
                        }
                        item.put("sentunit", unit);
                        String plus = ToolUtil.replaceNull(jo.optString("comment"));
                        item.put("plus", plus);

                        item.put("jo", jo.toString());
                        // The formatted time is used only for grouping; the map keeps the raw
                        // created value under time.
                        created = ToolUtil.formatDateTime(created);

                        cb.handleList(groupList, itemList, created, item);
                    }
                    handler.sendEmptyMessage(type);
                } else {
                    System.out.println("没有数据");
                    // Queues a toast, then a reload with code type over the cleared lists, then
                    // code 10 to reset the count.
                    Message msg = handler.obtainMessage();//获取新的Message对象
                    msg.what = 0;
                    msg.obj = "没有数据";
                    handler.sendMessage(msg);
                    groupList.clear();
                    itemList.clear();
                    handler.sendEmptyMessage(type);
                    handler.sendEmptyMessage(TYPE_CHANGE_COUNT);
                }
            }

            @Override
            public void handle403() {
                // Returns when detached, because the preference and intent calls need the
                // activity.
                if (getActivity() == null) {
                    return;
                }
                SharedPrefsUtil.removeValue(getActivity(), "identity");
                SharedPrefsUtil.putValue(getActivity(), "old_identity", Constant.identity);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void handleDefault() {
                // Failures only toast; the lists and count stay as they were, and the spinner
                // still stops on its delayed message.
                Message msg = handler.obtainMessage();//获取新的Message对象
                msg.what = 0;
                msg.obj = "服务繁忙，请稍候再试";
                handler.sendMessage(msg);
            }

            @Override
            public void handleError() {
                Message msg = handler.obtainMessage();//获取新的Message对象
                msg.what = 0;
                msg.obj = "网络异常，请稍候再试";
                handler.sendMessage(msg);
            }
        }, new HandleList() {
            @Override
            public void handleList(List<String> group_list, List<List<Map<String, String>>> item_list, String created, Map<String, String> item) {

                // last is taken before any group is added, so an item for an existing group joins
                // whichever group was built last. This relies on each day's tasks arriving
                // together: today a, today b, yesterday c gives groups [今天, 昨天] with items
                // [[a,b],[c]].
                int last = item_list.size() - 1;
                if(type ==1){
                    // Only type 1 loads feed all_list, which compare2List checks pinned tasks
                    // against.
                    all_list.add(item);
                }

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
                    // Older days are keyed by the first five characters of the formatted time.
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

    /**
     * 后台线程任务
     */
    private long screen_off_time = 0;

    /**
     * Refresh period in milliseconds: 180 * 1000 = 180000.
     */
    private static final long REFERSH_TIME = 180 * 1000;//待取件每隔多长时间刷新一次

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {//开屏，恢复线程任务
                // Example: after 60000 ms off, the next run is posted 120000 ms later; after
                // 200000 ms off, it runs at once.
                long offTime = System.currentTimeMillis() - screen_off_time;
                if (offTime >= REFERSH_TIME) {//两次间隔时间大于设置时间，直接开始刷新数据
                    handler.post(runnable);
                } else {//否则在时间差基础上再延长
                    handler.postDelayed(runnable, REFERSH_TIME - offTime);
                }
            } else {//关屏，停止线程任务
                screen_off_time = System.currentTimeMillis();
                // Screen off records the time and cancels the pending run, which stops the cycle
                // until the screen comes back on.
                handler.removeCallbacks(runnable);
            }
        }
    };

    Runnable runnable = new Runnable() {
        public void run() {
            //填充各控件的数据
            mSwipeLayout.setRefreshing(true);
            // Arms the sound alert for the response this run triggers; see code 1 in handler.
            isPlayMedia = true;
            getNewTasks(1);
            // The spinner is cleared after 3000 ms here, against 2000 ms for manual and lazy
            // loads.
            handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 3000);
            // Reposts itself every REFERSH_TIME; removeCallbacks in the screen-off branch and in
            // onDestroy breaks the cycle.
            handler.postDelayed(WaitRecieptChildFragment.this.runnable, REFERSH_TIME);//循环服务
        }
    };
}
