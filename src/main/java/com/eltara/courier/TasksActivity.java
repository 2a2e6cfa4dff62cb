/*
 * Shows a courier's task lists in two tabs, unpaid and paid, each an expandable list of rows
 * grouped by creation day, plus a collapsible, drag-sortable list of pinned unpaid tasks. Every
 * load goes through the six-argument getNewTasks. Its network callback turns each JSON task into a
 * string map, files it into the parallel group and item lists through handleList, and then posts a
 * message. The handler uses that message to refresh the adapters, the count label and the pinned
 * list. The pinned list is saved as JSON in onDestroy, restored on an unpaid load, and then kept
 * in step with all_list by compare2List. The credentials parsed in onCreate are passed to every
 * request, so they must be set before the first load.
 */
package com.eltara.courier;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.dslv.DragSortController;
import com.dornemex.mylibrary.customwidget.dslv.DragSortListView;
import com.eltara.adapter.DragSortAdapter;
import com.eltara.adapter.ExpandAdapter;
import com.eltara.application.MyApplication;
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
import org.json.JSONException;
import org.json.JSONObject;

public class TasksActivity extends TabActivity implements SwipeRefreshLayout.OnRefreshListener {
	private Context context;
	private static final String TAG = "TasksActivity";
	/**
	 * Message codes for the handler. TYPE_UNPAY and TYPE_PAYED also serve as the request type sent
	 * to the server and as the tab flag, and TYPE_UNPAY is also the id of the logout menu item.
	 */
	private static final int TYPE_TOSAT = 0;
	private static final int TYPE_UNPAY = 1;
	private static final int TYPE_PAYED = 2;
	private static final int TYPE_TOP = 4;
	private static final int TYPE_CHANGE_COUNT = 10;
	private static final int REFRESH_COMPLETE = 0X110;
	/**
	 * Label of the pinned header. The pinned count is appended as " (n)", so with three pinned
	 * rows the header reads the label followed by " (3)".
	 */
	private static final String ZHIDING = "置顶";

	private TextView tvNum;
	private TextView tvName;
	TabHost tabHost;

	/**
	 * Totals taken from the total field of the latest response, one per tab. Each is shown in
	 * tvNum when that tab's data arrives.
	 */
	private String unpayCount;
	private String payCount;

	ExpandAdapter exUnpayAdapter;
	ExpandAdapter exAdapter;

	private ExpandableListView lvno;
	private ExpandableListView lvrec;
	private DragSortListView dragSortListView;

	/**
	 * Paging window sent to the server. A full reload sets begin to 0 and limit to -1, and each
	 * refreshTask call adds 10 to begin, so after one more-load begin is 10 and limit stays -1.
	 */
	private int begin;
	private int limit;

	/**
	 * The active tab, TYPE_UNPAY or TYPE_PAYED. onRefresh, refreshTask, the search button and
	 * onActivityResult all act on this tab.
	 */
	private int flag;

	/**
	 * Paid-tab lists kept in parallel: group_list.get(i) is the day label for the rows in
	 * item_list.get(i). The adapter is built on these same list objects, and the handler hands
	 * them over again before it notifies.
	 */
	private List<String> group_list = new ArrayList<String>();
	private List<List<Map<String, String>>> item_list = new ArrayList<List<Map<String, String>>>();
	/**
	 * Pinned unpaid rows shown in the drag-sort list. initTopTask replaces this whole list when a
	 * saved copy is restored, so the adapter must be given the new object afterwards.
	 */
	private List<Map<String, String>> top_item_drag_list = null;
	JSONArray data = null;
	/**
	 * isMore marks a pending more-load whose rows should be appended instead of replacing the
	 * lists, and each response resets it to false. isInit marks that a saved pinned list has been
	 * read.
	 */
	boolean isMore = false;
	boolean isInit = false;
	private SwipeRefreshLayout mSwipeLayout;
	private SwipeRefreshLayout mSwipeLayout2;

	private RelativeLayout relayout_group;
	private View drag_bottom;
	ImageView imageView_arrow;
	private DragSortAdapter dragSortAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// The identity extra is a JSON object with phone, token and courierid. When the extra is
		// missing or empty, Constant.identity is used instead. If parsing fails, the three fields
		// stay null and are passed as null to later requests.
		identity = getIntent().getStringExtra("identity");
		if (identity == null || identity.length() <= 0) {
			identity = Constant.identity;
		}
		try {
			JSONObject json = new JSONObject(identity);
			phone = json.getString("phone");
			token = json.getString("token");
			courierid = json.getString("courierid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_tasks);
		Constant.androidId =
				Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);
		System.out.println("androidid:" + Constant.androidId);

		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_nopay);
		mSwipeLayout2 = (SwipeRefreshLayout) findViewById(R.id.id_swipe_payed);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout2.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeColors(getResources().getColor(
				android.R.color.holo_purple), getResources().getColor(
				android.R.color.holo_green_light), getResources().getColor(
				android.R.color.holo_orange_light));
		mSwipeLayout2.setColorSchemeColors(getResources().getColor(
				android.R.color.holo_purple), getResources().getColor(
				android.R.color.holo_green_light), getResources().getColor(
				android.R.color.holo_orange_light));
		TextView tvSign = (TextView) findViewById(R.id.id_tv_sign);
		tvSign.setText("2015@parcelco    0.0.8");
		tvNum = (TextView) findViewById(R.id.id_tv_tasknum);
		tvName = (TextView) findViewById(R.id.id_tv_username);
		tvName.setText(phone);
		TextView etSearch = (TextView) findViewById(R.id.id_tv_search);
		// Search relies on a static handoff. The active tab's grouped rows are placed in
		// MyApplication.item_list before SearchActivity starts, and the tab type is sent as the
		// flag extra.
		etSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (flag == TasksActivity.TYPE_UNPAY) {
					MyApplication.item_list = TasksActivity.this.unpay_item_list;
				} else {
					MyApplication.item_list = TasksActivity.this.item_list;
				}
				Intent intent = new Intent(TasksActivity.this,
						SearchActivity.class);
				intent.putExtra("flag", flag);
				startActivity(intent);
			}
		});

		relayout_group = (RelativeLayout) findViewById(R.id.relayout_group);
		// The tag holds the pinned list's open state, 0 for closed and 1 for open. The click
		// listener below toggles it, and the TYPE_TOP message forces it back to 0.
		relayout_group.setTag(0);
		relayout_group.setBackgroundColor(getResources().getColor(
				R.color.gold));
		imageView_arrow = (ImageView) findViewById(R.id.img);
		imageView_arrow.setImageResource(R.drawable.arrow_down);
		drag_bottom = findViewById(R.id.id_drag_bottom);
		tvTop = (TextView) findViewById(R.id.txt);
		tvTop.setText(ZHIDING);
		relayout_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int x = Integer.parseInt(v.getTag().toString());
				if (x == 0) {
					drag_bottom.setVisibility(View.VISIBLE);
					dragSortListView.setVisibility(View.VISIBLE);
					imageView_arrow.setImageResource(R.drawable.arrow_up);
					v.setTag(1);
				} else if (x == 1) {
					drag_bottom.setVisibility(View.GONE);
					dragSortListView.setVisibility(View.GONE);
					imageView_arrow.setImageResource(R.drawable.arrow_down);
					v.setTag(0);
				}

			}

		});

		tabHost = getTabHost();
		TabHost.TabSpec noRecSpec = tabHost.newTabSpec(NAME_FIRST).setIndicator(NAME_FIRST)
				.setContent(R.id.tab1);
		tabHost.addTab(noRecSpec);
		TabHost.TabSpec recSpec = tabHost.newTabSpec(NAME_SECOND).setIndicator(NAME_SECOND)
				.setContent(R.id.tab2);
		tabHost.addTab(recSpec);
		//改变tab文字的大小
		TabWidget tabWidget = tabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			TextView tv = (TextView) view.findViewById(android.R.id.title);
			tv.setTextSize(15);
			ColorStateList colorStateList = getResources().getColorStateList(
					android.R.color.black);
			tv.setTextColor(colorStateList);
		}

		// The pinned list and its adapter share one list object until initTopTask swaps in a
		// restored list. The controller also serves as the touch listener, so drags start from the
		// row's drag handle. Drops go to onDrop and removals go to onRemove.
		top_item_drag_list = new ArrayList<Map<String, String>>();
		dragSortListView = (DragSortListView) findViewById(R.id.dslv_list);
		dragSortAdapter = new DragSortAdapter(this, TYPE_UNPAY, top_item_drag_list);
		mController = buildController(dragSortListView);
		dragSortListView.setFloatViewManager(mController);
		dragSortListView.setHeaderDividersEnabled(true);
		dragSortListView.setOnTouchListener(mController);
		dragSortListView.setDropListener(onDrop);
		dragSortListView.setRemoveListener(onRemove);
		mController.setRemoveEnabled(true);
		dragSortListView.setDragEnabled(true);
		dragSortListView.setAdapter(dragSortAdapter);

		lvno = (ExpandableListView) findViewById(R.id.id_lv_norec);
		lvrec = (ExpandableListView) findViewById(R.id.id_lv_rec);

		exUnpayAdapter = new ExpandAdapter(this, TYPE_UNPAY, unpay_group_list, unpay_item_list);
		exAdapter = new ExpandAdapter(this, TYPE_PAYED, group_list, item_list);
		lvno.setAdapter(exUnpayAdapter);
		lvrec.setAdapter(exAdapter);
		lvno.setOnChildClickListener(unpayListener);
		lvrec.setOnChildClickListener(payedListener);

		lvno.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> adapterView,View view,int i,long l) {
				// The group and child positions are read from tags on the pressed row view rather
				// than worked out from the flat position i.
				final int groupPosition = (Integer) view.getTag(R.id.xxx01);
				final int childPosition = (Integer) view.getTag(R.id.xxx02);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("将选项置顶？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.out.println("****************a:"+groupPosition+";b:"+childPosition+"**********************");
						// Only acts when childPosition is non-negative. contains compares maps by content, so
						// an equal task already pinned is refused.
						if (childPosition >= 0) {
							final Map<String, String> item = unpay_item_list
									.get(groupPosition).get(childPosition);
							if (!top_item_drag_list.contains(item)) {
								top_item_drag_list.add(item);
							} else {
								Toast.makeText(context, "已经添加过置顶", Toast.LENGTH_SHORT)
								.show();
							}
							// TYPE_TOP is posted even when the task was already pinned. This
							// refreshes the header count and collapses the pinned list.
							handler.sendEmptyMessage(TYPE_TOP);
						}
					}
				}).show();
				return true;
			}
		});

		// Each tab switch records the new flag and does a full reload of that tab from offset 0.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				System.out.println("setOnTabChangedListener:" + tabId);
				if (tabId.equals(NAME_FIRST)) {
					TasksActivity.this.flag = TasksActivity.TYPE_UNPAY;
					getNewTasks(TasksActivity.TYPE_UNPAY);
				} else if (tabId.equals(NAME_SECOND)) {
					TasksActivity.this.flag = TasksActivity.TYPE_PAYED;
					getNewTasks(TasksActivity.TYPE_PAYED);
				}
			}
		});

		// addTab already selected tab 0, so setCurrentTab(0) changes nothing and fires no
		// tab-change event. For that reason the first load is requested explicitly below.
		flag = TasksActivity.TYPE_UNPAY;
		tabHost.setCurrentTab(0);

		getNewTasks(flag);

		dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						DetailPlusActivity.class);
				// Request code 123 is shared with the unpaid list, so a successful result from
				// this detail screen also reloads the unpaid data.
				String jo = top_item_drag_list.get(position).get("jo");
				intent.putExtra("detail", jo);
				startActivityForResult(intent, 123);		
			}
		});
	}
	/**
	 * setDragInitMode is called twice here, and the later call with dragStartMode wins. The
	 * MyDSController constructor also sets the drag handle id.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		MyDSController controller = new MyDSController(dslv);
		controller.setRemoveEnabled(true);
		controller.setRemoveMode(1);
		controller.setDragInitMode(0);
		controller.setDragHandleId(R.id.drag_handle);
		controller.setSortEnabled(true);
		controller.setDragInitMode(dragStartMode);
		return controller;
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("TasksActivity onResume()");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent");
		// A new intent with hasNew set to true does a full reload of the unpaid tasks, without
		// changing the selected tab or the flag.
		Boolean hasNew = intent.getBooleanExtra("hasNew", false);
		if (hasNew) {
			getNewTasks(TYPE_UNPAY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("刷新:" + requestCode + "|" + resultCode);
		// Only a successful result from an unpaid or pinned detail screen (code 123) triggers a
		// reload, and only while the unpaid tab is active. Results from a paid detail screen (code
		// 124) are only logged.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			System.out.println("调用TYPE_INTENT_UNPAY");
			if (flag == TasksActivity.TYPE_UNPAY) {
				tabHost.setCurrentTab(0);
				getNewTasks(TYPE_UNPAY);
			}
		} else if (requestCode == 124 && resultCode == RESULT_OK) {
			System.out.println("调用TYPE_INTENT_PAYED");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, TYPE_UNPAY, 0, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Logging out removes the stored identity, keeps a copy as old_identity and returns to
		// MainActivity. handle403 follows the same steps when the server answers 403.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case TYPE_UNPAY:
			System.out.println("点击了退出");
			SharedPrefsUtil.removeValue(context, "identity");
			SharedPrefsUtil.putValue(context, "old_identity", identity);
			Intent intent = new Intent(context, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The pinned rows are saved as a JSON array under topTask, which initTopTask reads
			// back on a later unpaid load. On a conversion error the trace is printed and the
			// previously saved value is left in place.
			String topTask = ToolUtil.listToJSONArray(top_item_drag_list).toString();
			System.out.println(topTask);
			SharedPrefsUtil.putValue(context, "topTask", topTask);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Network callbacks post messages here instead of touching views. This Handler is bound to the
	 * looper of the thread that constructs the activity, so these updates run on that thread. The
	 * what code chooses the update: a toast, a redraw of the paid or unpaid lists, zeroing the
	 * count, stopping the refresh spinners, or redrawing the pinned list in its collapsed state.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == TYPE_TOSAT) {
				String text = msg.obj.toString();
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			} else if (msg.what == TasksActivity.TYPE_PAYED) {
				exAdapter.setGroup_list(group_list);
				exAdapter.setItem_list(item_list);
				exAdapter.notifyDataSetChanged();
				// Only the first group is expanded after each load.
				lvrec.expandGroup(0);
				tvNum.setText(payCount);
			} else if (msg.what == TasksActivity.TYPE_UNPAY) {
				exUnpayAdapter.setGroup_list(unpay_group_list);
				exUnpayAdapter.setItem_list(unpay_item_list);
				exUnpayAdapter.notifyDataSetChanged();
				lvno.expandGroup(0);
				tvNum.setText(unpayCount);
				// After each unpaid redraw, the pinned list is either restored or checked against
				// the fresh all_list.
				initTopTask();
			}else if(msg.what == TYPE_CHANGE_COUNT){
				tvNum.setText("0");
			}else if(msg.what == REFRESH_COMPLETE){
				mSwipeLayout.setRefreshing(false);
				mSwipeLayout2.setRefreshing(false);
			} else if (msg.what == TYPE_TOP) {
				// setItem_list has to come first, because initTopTask may have replaced
				// top_item_drag_list with a new list object.
				dragSortAdapter.setItem_list(top_item_drag_list);
				String text = ZHIDING + " (" + top_item_drag_list.size() + ")";
				tvTop.setText(text);
				drag_bottom.setVisibility(View.GONE);
				dragSortListView.setVisibility(View.GONE);
				imageView_arrow.setImageResource(R.drawable.arrow_down);
				relayout_group.setTag(0);
			}
		}
	};

	ExpandableListView.OnChildClickListener unpayListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView v, View view,
				int groupPosition, int childPosition, long l) {
			Intent intent = new Intent(context,
					DetailPlusActivity.class);
			// Each row carries the raw task JSON under jo, and this text is what the detail screen
			// receives.
			String jo = unpay_item_list.get(groupPosition).get(childPosition)
					.get("jo");
			intent.putExtra("detail", jo);
			startActivityForResult(intent, 123);
			return true;
		}
	};

	ExpandableListView.OnChildClickListener payedListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			Intent intent = new Intent(context,
					DetailPayedActivity.class);
			String jo = item_list.get(groupPosition).get(childPosition)
					.get("jo");
			intent.putExtra("detail", jo);
			startActivityForResult(intent, 124);
			return true;
		}
	};

	@Override
	public void onRefresh() {
		if (flag == TasksActivity.TYPE_UNPAY) {
			tabHost.setCurrentTab(0);
			getNewTasks(TYPE_UNPAY);
		} else if (flag == TasksActivity.TYPE_PAYED) {
			tabHost.setCurrentTab(1);
			getNewTasks(TYPE_PAYED);
		}
		handler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
	}

	public void refreshTask(View v) {
		// Loads the next page into the active tab, and isMore makes the response append instead of
		// clearing. The toast is shown right after the request call returns.
		isMore = true;
		begin += 10;
		if (flag == TasksActivity.TYPE_UNPAY) {
			getNewTasks(flag, null, begin, limit, unpay_group_list, unpay_item_list);
		} else if (flag == TasksActivity.TYPE_PAYED) {
			getNewTasks(flag, null, begin, limit, group_list, item_list);
		}
		Toast.makeText(context, "已加载", Toast.LENGTH_SHORT).show();
	}

	private void getNewTasks(int type) {
		if (type == TasksActivity.TYPE_UNPAY) {
			getNewTasks(type, unpay_group_list, unpay_item_list);
		} else if (type == TasksActivity.TYPE_PAYED) {
			getNewTasks(type, group_list, item_list);
		}
	}

	/**
	 * A full reload resets paging to begin 0 and limit -1 and clears isMore, so the response
	 * replaces the tab's lists.
	 */
	private void getNewTasks(int type, List<String> groupList, List<List<Map<String, String>>> itemList) {
		begin = 0;
		limit = -1;
		isMore = false;

		getNewTasks(type, null, begin, limit, groupList, itemList);
	}

	/**
	 * Core loader. HttpFunction receives the credentials, the tab type, an optional keyword, the
	 * paging window, a HandleTask for the outcome and a HandleList that files rows into groups.
	 * The callbacks read and write activity fields, so requests for both tabs share data, isMore
	 * and all_list.
	 */
	private void getNewTasks(final int type, String mobkwd, int begin, int limit,
			final List<String> groupList, final List<List<Map<String, String>>> itemList) {
		HttpFunction.getNewTasks(token, courierid, type, mobkwd, begin, limit, new HandleTask() {

			@Override
			public void handleSuccess(JSONObject jsRet, HandleList cb) {
				// data is kept in a field and read back in the loop below. total becomes the count
				// for the requested tab.
				data = jsRet.optJSONArray("data");
				if (type == TasksActivity.TYPE_UNPAY) {
					unpayCount = jsRet.optString("total");
				} else {
					payCount = jsRet.optString("total");
				}
				if (data != null) {
					// all_list is emptied on every full reload with data, but refilled only for
					// unpaid ones.
					if (!isMore) {
						all_list.clear();
						groupList.clear();
						itemList.clear();
					} else {
						isMore = false;
					}
					for (int i = 0; i < data.length(); i++) {
						Map<String, String> item = new HashMap<String, String>();
						JSONObject jo = data.optJSONObject(i);
						item.put("com", jo.optString("kuaidicom"));
						item.put("danhao", jo.optString("kuaidinum"));
						String created = jo.optString("created");
						created = ToolUtil.formatDateTime(created);
						item.put("time", created); //日期时间
						item.put("phone", ToolUtil.replaceNull(jo.optString("sendmobile")));
						item.put("sender", jo.optString("sendname"));
						item.put("receiver", jo.optString("recname"));
						item.put("addr", jo.optString("sendaddrdet")); //详细地址

						item.put("paycomment", jo.optString("paycomment"));
						item.put("gotAddr", jo.optString("gotaddr"));

						// farright holds the price when the sender unit is PERSONAL, and the
						// payment comment for any other unit, including an empty one. typeOrWeight
						// gets the matching label. For example, sentunit PERSONAL with price 12
						// gives a farright of 12.
						String unit = jo.optString("sentunit");
						if (unit.equals("PERSONAL")) {
							item.put("farright", jo.optString("price")); //价格
							item.put("typeOrWeight", "个人件"); //类型
						} else {
							item.put("farright", jo.optString("paycomment"));
							item.put("typeOrWeight", "公司件"); //类型
						}
						item.put("sentunit", unit);
						String plus = ToolUtil.replaceNull(jo.optString("comment"));
						item.put("plus", plus);
						item.put("jo", jo.toString());
						// Each row is passed to handleList together with its formatted time, which
						// decides the row's day group.
						cb.handleList(groupList, itemList, created, item);
					}
					// The message code is the tab type, so the handler redraws only that tab.
					handler.sendEmptyMessage(type);
				} else {
					System.out.println("没有数据");
					Message msg = handler.obtainMessage();
					msg.what = TYPE_TOSAT;
					msg.obj = "没有数据";
					handler.sendMessage(msg);
					// An empty full reload sets the count label to 0 but leaves the lists as they
					// were. An empty more-load only clears isMore.
					if (!isMore) {
						handler.sendEmptyMessage(TYPE_CHANGE_COUNT);
					} else {
						isMore = false;
					}

				}
			}

			@Override
			public void handle403() {
				SharedPrefsUtil.removeValue(context, "identity");
				SharedPrefsUtil.putValue(context, "old_identity", identity);
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void handleDefault() {
				Message msg = handler.obtainMessage();
				msg.what = TYPE_TOSAT;
				msg.obj = "服务繁忙，请稍候再试";
				handler.sendMessage(msg);
			}

			@Override
			public void handleError() {
				Message msg = handler.obtainMessage();
				msg.what = TYPE_TOSAT;
				msg.obj = "网络异常，请稍候再试";
				handler.sendMessage(msg);
			}

		}, new HandleList() {

			@Override
			public void handleList(List<String> group_list, List<List<Map<String, String>>> item_list,
					String created, Map<String, String> item) {
				// last is taken before any group is added, so it points at the newest existing
				// group. A row whose label already exists is appended to that group. This groups
				// rows correctly only when rows with the same label arrive together. For example,
				// rows labelled today, today, yesterday produce groups today with 2 rows and
				// yesterday with 1.
				int last = item_list.size() - 1;
				if (type == TasksActivity.TYPE_UNPAY) {
					// Only unpaid rows are gathered into all_list, which compare2List uses to
					// check the pinned rows.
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
					// Rows from other days are grouped by the first five characters of their
					// formatted time.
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
	 * On the first unpaid load this reads the saved pinned list. isInit becomes true only when a
	 * saved value exists, so with nothing saved the read is repeated on each unpaid load and
	 * nothing is checked. Later calls check the in-memory list against all_list and redraw it.
	 */
	private void initTopTask() {
		if (!isInit) {
			String topTask = SharedPrefsUtil.getValue(context, "topTask", null);
			if (topTask == null) {
				System.out.println("**********toptask is null**********");
			} else {
				List<Map<String, String>> list = null;
				try {
					JSONArray ja = new JSONArray(topTask);
					list = ToolUtil.JSONArrayToList(ja);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// An empty or unreadable saved list keeps the current pinned list and posts no
				// redraw, but the restore is still marked as done.
				if (list != null && list.size() > 0) {
					top_item_drag_list = list;
					compare2List();
					handler.sendEmptyMessage(TYPE_TOP);
				}
				isInit = true;
			}
		} else {
			compare2List();
			handler.sendEmptyMessage(TYPE_TOP);
		}
	}

	/**
	 * Drops pinned tasks that are absent from the latest unpaid data, compared without the
	 * relative day label; kept ones take the fresh row. Removals are collected first so the list
	 * is not changed while it is being indexed.
	 */
	private void compare2List(){
		List<Map<String, String>> rArray = new ArrayList<Map<String, String>>();
		for (int k=0; k<top_item_drag_list.size(); k++) {
			Map<String, String> map = top_item_drag_list.get(k);
			boolean isExist = false;
			for (Map<String, String> row : all_list) {
				// Example: a pinned row that differs from a fresh row only in time, such as one
				// whose day label has changed, matches and is replaced by the fresh row. A pinned
				// row whose task is no longer in the unpaid data is queued for removal.
				if (sameTask(row, map)) {
					top_item_drag_list.set(k, row);
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				rArray.add(map);
			}
		}
		for (int i=0; i<rArray.size(); i++) {
			// remove(Object) drops the first map equal to each queued one.
			top_item_drag_list.remove(rArray.get(i));
		}
	}

	/**
	 * Compares copies, so the callers' maps keep their time entry. Every other key, including the
	 * raw jo text, must match exactly.
	 */
	private boolean sameTask(Map<String, String> a, Map<String, String> b) {
		Map<String, String> x = new HashMap<String, String>(a);
		Map<String, String> y = new HashMap<String, String>(b);
		x.remove("time");
		y.remove("time");
		return x.equals(y);
	}

	/**
	 * Flat list of every unpaid row loaded since the last full reload that returned data, in
	 * response order.
	 */
	List<Map<String, String>> all_list = new ArrayList<Map<String, String>>();
	private TextView tvTop;
	private DragSortController mController;
	private static final String NAME_FIRST = "待取件";
	private static final String NAME_SECOND = "已取件";
	public int dragStartMode = 0;

	private String phone;
	private String identity;
	private String token;
	private String courierid;

	/**
	 * Unpaid-tab lists, kept in parallel in the same way as group_list and item_list.
	 */
	private List<String> unpay_group_list = new ArrayList<String>();
	private List<List<Map<String, String>>> unpay_item_list = new ArrayList<List<Map<String, String>>>();

	private DragSortListView.DropListener onDrop =
			new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// A drop moves the row by removing it at from and inserting it at to through the
			// adapter. Dropping a row in its own place does nothing.
			if (from != to) {
				Map<String, String> item = (Map<String, String>) dragSortAdapter.getItem(from);
				dragSortAdapter.remove(from);
				dragSortAdapter.insert(item, to);
			}
		}
	};

	private DragSortListView.RemoveListener onRemove =
			new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			// After a removal, the header count is taken from the adapter, not from
			// top_item_drag_list.
			dragSortAdapter.remove(which);
			String text = ZHIDING + " (" + dragSortAdapter.getCount() + ")";
			tvTop.setText(text);
		}
	};

	private class MyDSController extends DragSortController {
		DragSortListView mDslv;
		public MyDSController(DragSortListView dslv) {
			super(dslv);
			setDragHandleId(R.id.drag_handle);
			mDslv = dslv;
		}

		@Override
		public View onCreateFloatView(int position) {
			// The float view is a fresh row built by the adapter for the dragged position. Its
			// background is set to 10000, the maximum drawable level, so drawables that depend on
			// level can change their look while the row is dragged.
			View v = dragSortAdapter.getView(position, null, mDslv);
			v.getBackground().setLevel(10000);
			return v;
		}

		@Override
		public void onDestroyFloatView(View floatView) {
			// nothing to release
		}
		@Override
		public int startDragPosition(MotionEvent ev) {
			// The base controller supplies the position whose drag handle was touched. This
			// override only adds the right-edge check below.
			int res = super.dragHandleHitPosition(ev);
			int width = mDslv.getWidth();
			int x = (int) ev.getX();
			// touches at or beyond the list's right edge start no drag
			if (x >= width) {
				res = -1;
			}
			return res;
		}
	}

}
