/*
 * Shows a courier order search screen: a keyword that is typed, scanned or dictated is sent with
 * three filter choices to HttpFunction.getNewTasks, and the returned rows are parsed into maps in
 * the shared list that TasksAdapter2 displays. Requests start from searchTask (first page or
 * refresh) or searchMoreTask (next page). Their callbacks set mAction and post messages to the
 * handler, which switches between the searching, empty and result panels and stops the swipe
 * spinners. onCreate must run findView, then setData, then setListener, because the listeners use
 * the adapter and context that setData creates. All-digit or voice text triggers a debounced
 * search, and losing focus collapses the filter menu.
 */
package com.eltara.courier;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.adapter.ListItemHelper;
import com.eltara.adapter.MyBaseExpandableListAdapter;
import com.eltara.adapter.TasksAdapter2;
import com.eltara.application.MyApplication;
import com.eltara.courier.voice_re.VoiceActivity;
import com.eltara.courier.voice_re.VoiceReHelper;
import com.eltara.interfaces.HandleList;
import com.eltara.interfaces.HandleTask;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.util.AnimationUtils;
import com.eltara.util.HttpFunction;
import com.eltara.util.NumberUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.VoiceView;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pull-down refresh and pull-up load callbacks of NewSwipeRefresh and the adapter's
 * order-grab callbacks RobStart and RobBack.
 */
public class SearchActivity extends BaseFragmentActivity implements NewSwipeRefresh.OnRefreshListener,NewSwipeRefresh.OnLoadListener,MyBaseExpandableListAdapter.RobBackListener{

	private ImageView scan;
	EditText etSearch;
	TextView num;
	Handler handler;
	private static final String TAG = "SearchActivity";

	/**
	 * Label at index j is paired with SOURCEDATA_FILTER[j], so both arrays must keep the same
	 * order; the value sent can differ from the label shown.
	 */
	private String[] SOURCEDATA_SHOW = {"全部","微信寄件","子账户推送"};
	private final String[] SOURCEDATA_FILTER = {"全部","微信寄件","寄件推送"};
	private String[] TYPEDATA_SHOW = {"全部","个人件","公司件"};
	private final String[] TYPEDATA_FILTER = {"全部","PERSONAL","COMPANY"};
	/**
	 * Company labels, paired by index with the identifiers in COMPANYDATA_FILTER that are sent to
	 * the server.
	 */
	private final String[] COMPANYDATA_SHOW = {"全部","顺丰","圆通","百世","EMS","安能","中通","优速"};
	private final String[] COMPANYDATA_FILTER = {"全部","shunfeng","yuantong","huitongkuaidi","ems","anneng","zhongtong","youshuwuliu"};


	private EditText mHideET;
	private ImageView mVoice;
	private ImageView mDelete;
	private View mCancel;

	private LinearLayout mSourceList;
	private LinearLayout mTypeList;
	private LinearLayout mComapanyList;
	
	private LinearLayout mItemSource;
	private LinearLayout mItemType;
	private LinearLayout mItemCompany;

	private RelativeLayout mSearchUI;
	private RelativeLayout mNothingUI;
	/**
	 * Current content state, one of the ACTION_ codes below; it stays -1 until the first request,
	 * and at -1 changeContent hides all three panels.
	 */
	private int mAction = -1;

	private ImageView mAnim;

	private final int ACTION_SEARCHING = 11;
	private final int ACTION_NOTHING = 12;
	private final int ACTION_WELL_DONE = 13;
	private final int ACTION_NOMORE = 14;
	
	private LinearLayout mFilterMenu;
	private ImageView mArrowUp;

	/**
	 * Length in milliseconds of each step of the filter-row slide and collapse animations.
	 */
	private final int DURATION = 400;
	
	

	private String mVoiceResult;
    JSONArray data;
	private Context context;
	TasksAdapter2 adapter;
	private InputMethodManager imm;
	private NewSwipeRefresh mSwipeSearch;
	private ListView lv;
	/**
	 * searchText is kept up to date by the text watcher and is read by refresh, load and the
	 * debounced runnable; searchCount holds the server total, but the count view shows
	 * list.size().
	 */
	String searchText,searchCount;
	/**
	 * Filter values actually sent to the server; each starts at the first entry of its FILTER
	 * array, matching the first label that initListData preselects.
	 */
	private String filter_source = "全部";
	private String filter_type = "全部";
	private String filter_company = "全部";
	/**
	 * Rows shown by the adapter; the same list object is handed to TasksAdapter2, a new search
	 * clears it, and paging appends to it.
	 */
	private List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	/**
	 * Task type passed to the adapter and to every request, read from the launching intent with a
	 * default of 1.
	 */
	int flag =-1;
	/**
	 * Paging window of the request; the success callback also reads begin to tell an empty first
	 * page from an exhausted later one.
	 */
	int begin = 0,limit = 10;
	/**
	 * True only while refresh runs searchTask, telling it to reload as many rows as are already
	 * shown.
	 */
	private boolean isRefresh = false;
	private RobTipDialog mRobTipDialog;
	private VoiceView mVoiceWave;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findView();
		setData();
		setListener();
	}

	private void findView() {
		scan = (ImageView)findViewById(R.id.search_scan);
		etSearch = (EditText)findViewById(R.id.id_et_search);
		mHideET = (EditText) findViewById(R.id.search_hide_edittext);
		mSwipeSearch = (NewSwipeRefresh)findViewById(R.id.id_swipe_search);
		mVoice = (ImageView) findViewById(R.id.search_voice);
		mDelete = (ImageView) findViewById(R.id.search_delete);
		num = (TextView)findViewById(R.id.id_tv_num);
		mCancel = (View)findViewById(R.id.cancle);
		lv = (ListView)findViewById(R.id.id_search_lv);


		mSourceList = (LinearLayout)findViewById(R.id.ll_source_list);
		mTypeList = (LinearLayout)findViewById(R.id.ll_type_list);
		mComapanyList = (LinearLayout)findViewById(R.id.ll_company_list);

		mItemSource = (LinearLayout)findViewById(R.id.orders_source);
		mItemType = (LinearLayout)findViewById(R.id.orders_type);
		mItemCompany = (LinearLayout)findViewById(R.id.orders_company);
		mSearchUI = (RelativeLayout) findViewById(R.id.content_refreshing);
		mNothingUI = (RelativeLayout) findViewById(R.id.content_nothing);
		mAnim = (ImageView) findViewById(R.id.search_anim);

		mFilterMenu = (LinearLayout)findViewById(R.id.search_filter_menu);
		mArrowUp = (ImageView)findViewById(R.id.search_filter_menu_arrow_up);

	}

	private void setListener() {

		// Starts the scanner with request code 2; onActivityResult only writes the result into the
		// box, and the text watcher decides whether to search.
		scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity2.class);
				startActivityForResult(intent, 2);
			}
		});
		adapter.setRobBackListener(this);
		mSwipeSearch.setOnRefreshListener(this);
		mSwipeSearch.setOnLoadListener(this);
		// The keyboard's search action runs a fresh search; returning false lets the default IME
		// handling continue.
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				switch(actionId){

				case EditorInfo.IME_ACTION_SEARCH:
					searchText = v.getText().toString();
					ToggleLog.d("search", "searchText="+searchText+"action="+actionId);
					searchTask(searchText);
					break;
				default: 
					break;

				}
				return false;
			}
		});

		// getSearchTasks makes the box unfocusable, so a tap restores focusability before
		// requesting focus, then reopens the keyboard and the filter menu.
		etSearch.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				etSearch.setFocusable(true);
				etSearch.setFocusableInTouchMode(true);
				etSearch.requestFocus();
				showKeyBoard();
				showFilterPart();
			}

		});
		// Losing focus, including through the clearFocus in getSearchTasks, collapses the filter
		// menu unless it is already collapsed.
		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					showFilterPart();
				}else{
					hideFilterPart(false);
				}
			}

		});
		mArrowUp.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				hideFilterPart(true);
			}

		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Voice input is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
		mVoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyApplication.getInstance(), VoiceActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.getInstance().startActivity(intent);
			}
		});

		mDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				searchText = editable.toString();
				if (TextUtils.isEmpty(searchText)) {
					mVoice.setVisibility(View.VISIBLE);
					mDelete.setVisibility(View.GONE);
				} else {
					mVoice.setVisibility(View.GONE);
					mDelete.setVisibility(View.VISIBLE);
				}
				// Debounce: each change cancels the pending search and, for voice text or an
				// all-digit entry, schedules a new one 1000 ms later; typing 1, 2, 3 quickly
				// therefore searches once for "123", one second after the last key.
				handler.removeCallbacks(searchTask);
				if (VoiceReHelper.isVoice || NumberUtil.isAllNumber(searchText)) {
					handler.postDelayed(searchTask, 1000);
				}
			}
		});

		// Runs after the watcher is registered, so the prefilled voice result goes through
		// afterTextChanged and may start the delayed search.
		Intent intent = getIntent();
		if (intent !=null && intent.getBooleanExtra("isFromShark", false)) {
			mVoiceResult = intent.getStringExtra("voiceResult");
			etSearch.setText(mVoiceResult);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, String> map = list.get(position);
				// Types 1 and 5 open the unpaid order page; any other type opens the paid detail
				// page. Both pages receive the order's expid.
				int theType = Integer.parseInt(map.get("type"));
				Intent intent;
				if (theType != 1 && theType != 5) {
					intent = new Intent(context, DetailPayedActivityNew.class);
				}else {
					boolean isRob = map.get("isRobed").equals("true");
					String robberId = map.get("robberid");
					boolean notMine = ListItemHelper.notMine(robberId);
					// An order already grabbed by another courier is blocked with a toast for
					// anyone whose position is not MANAGER.
					if (isRob && notMine && notManager()) {
						Toast.makeText(SearchActivity.this, "该单已被他人接单", Toast.LENGTH_SHORT).show();
						return;
					}
					intent = new Intent(context,UnPayOrderDetailPage.class);
				}
				intent.putExtra("expid", map.get("expid"));
				startActivity(intent);
			}
		});

	}

	/**
	 * True when the logged-in position is anything other than MANAGER, including null.
	 */
	private boolean notManager() {
		String position = LoginData.getInstance().getLoginData().getPosition();
		return !"MANAGER".equals(position);
	}

	/**
	 * The handler is built in the constructor, so it binds to the thread that constructs the
	 * activity; request callbacks route UI changes through it.
	 */
	public SearchActivity(){

		handler=new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				// Codes: TYPE_TOSAT shows msg.obj as a toast, 3 updates the count and adapter
				// rows, 2 stops the pull-down spinner, 4 stops the bottom loading spinner, and
				// TYPE_CHANGE_CONTENT switches panels.
				if(msg.what == TYPE_TOSAT){
					String text = msg.obj.toString();
					Toast.makeText(context, text, Toast.LENGTH_LONG).show();
				}
				else if(msg.what == 3){
					// The count shows the rows loaded so far, not searchCount.
					num.setText(""+list.size());
					adapter.setData(list);
					adapter.notifyDataSetChanged();

				}
				else if(msg.what == 2){
					mSwipeSearch.setRefreshing(false);
				}
				else if(msg.what == 3){
					num.setText(""+list.size());
				}
				else if(msg.what == 4){
					mSwipeSearch.setLoading(false);
				}
				else if (msg.what == TYPE_CHANGE_CONTENT) {
					changeContent();
				}
			}
		};
	}

	/**
	 * Starts the loading animation and publishes the search box and an in-search flag through
	 * VoiceActivity's static fields, which onDestroy clears. It then builds the adapter over list
	 * before any listener uses it.
	 */
	private void setData() {
		AnimationDrawable anim = (AnimationDrawable)mAnim.getDrawable();
		anim.start();
		VoiceActivity.isInSearch = true;
		VoiceActivity.resultText = etSearch;
		context = this;
		flag = getIntent().getIntExtra("flag", 1);
		adapter = new TasksAdapter2(this, list, flag);
		lv.setAdapter(adapter);

		// The same four colours are used for the top refresh indicator and the bottom load
		// indicator.
		int c0 = getResources().getColor(android.R.color.holo_purple);
		int c1 = getResources().getColor(android.R.color.holo_green_light);
		int c2 = getResources().getColor(android.R.color.holo_orange_light);
		int c3 = getResources().getColor(android.R.color.holo_blue_light);
		mSwipeSearch.setColorSchemeColors(c0, c1, c2, c3);
		mSwipeSearch.setColorSchemeColorsBottom(c0, c1, c2, c3);

		// 为单选list添加list
		initListData(SOURCEDATA_SHOW, mSourceList);
		initListData(TYPEDATA_SHOW, mTypeList);
		initListData(COMPANYDATA_SHOW, mComapanyList);

	}

	/**
	 * The shortened arrays are prefixes of the full ones, so their indices still line up with the
	 * FILTER arrays.
	 */
	private void initShowListData() {
		if (Constant.COURIER_TYPE == 132) {
			SOURCEDATA_SHOW = new String[]{"全部","微信寄件"};
			TYPEDATA_SHOW = new String[]{"全部","个人件"};
		}
	}

	/**
	 * 初始化单选数据源
	 * @param data 单选数据
	 * @param list 总的list
	 */
	private void initListData(String[] data, final LinearLayout list) {
		// Adds one clickable label per entry; the first is preselected to match the default filter
		// values.
		for (int i = 0; i < data.length; i++) {
			final TextView tv = new TextView(this);
			tv.setText(data[i]);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The clicked label's index j among its siblings picks the value from the
					// FILTER array chosen by the parent's id, and only that label is marked
					// selected; tapping the third company label sets filter_company to
					// COMPANYDATA_FILTER[2], "yuantong".
					ViewParent parent =  tv.getParent();
					if (parent instanceof LinearLayout) {
						int childCount = ((LinearLayout)parent).getChildCount();
						for (int j = 0; j < childCount; j++) {
							View child = ((LinearLayout)parent).getChildAt(j);
							if (child == tv) {
								child.setSelected(true);
								switch (((LinearLayout)parent).getId()) {
								case R.id.ll_source_list:
									filter_source = SOURCEDATA_FILTER[j];
									break;
								case R.id.ll_type_list:
									filter_type = TYPEDATA_FILTER[j];
									break;
								case R.id.ll_company_list:
									filter_company = COMPANYDATA_FILTER[j];
									break;
								default:
									break;
								}
							}else {
								child.setSelected(false);
							}
						}
					}
					// A filter change reruns the search as a refresh only when the box has text;
					// with an empty box it waits for the next search.
					if (searchText != null && !searchText.equals("")) {
						refresh();
					}

				}
			});
			list.addView(tv);
			// addView has attached default LinearLayout params, so they can be cast and given a 10
			// dp left margin.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv.getLayoutParams();
			layoutParams.leftMargin = ToolUtil.dp2px(10);
			tv.setLayoutParams(layoutParams);
			tv.setClickable(true);
			tv.setTextColor(getResources().getColorStateList(R.color.filter_color_selector));
			if (i == 0) {
				tv.setSelected(true);
			}
		}
	}

	/**
	 * Request code 1 also runs a local tracking-number search on the result; code 2, used by the
	 * scan button, only fills the box.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		//处理扫描结果（在界面上显示）
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String m = intent.getExtras().getString("text");
				etSearch.setText(m);

				search(m, 1);
			}
		}else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				String m = intent.getExtras().getString("text");
				etSearch.setText(m);

			}
		}
	}

	/**
	 * Local search over the groups in MyApplication.item_list, with no request: type 0 matches the
	 * phone field and any other type the danhao field. The list is cleared first; if item_list is
	 * null or empty nothing is posted, so the screen keeps its old count and rows.
	 */
	private void search(String param,int type){
		list.clear();
		List<List<Map<String,String>>> item_list = MyApplication.item_list;
		if(item_list!=null&&item_list.size()>0){
			for(int i=0;i<item_list.size();i++){
				for(int j=0;j<item_list.get(i).size();j++){
					String key;
					if(type==0)
						key = item_list.get(i).get(j).get("phone");
					else
						key = item_list.get(i).get(j).get("danhao");

					if(regSearcher(key, param)){
						Map<String,String> map = item_list.get(i).get(j);
						list.add(map);
					}
				}
			}
			searchCount = String.valueOf(list.size());
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Wraps param in \w* on both sides and requires the whole text to match, so it succeeds when
	 * param occurs inside a run of word characters; "SF123456" with "234" matches, but "SF-123"
	 * with "123" does not because of the hyphen.
	 */
	private boolean regSearcher(String text,String param){//从text的任意位置找寻param
		String reg = "\\w*"+param+"\\w*";
		if(text.matches(reg))
			return true;
		else
			return false;
	}

	private void searchTask(String mobkwd){

		ToggleLog.d("search", "here comes");
		// With no keyword and every filter on its first entry there is nothing to search, so it
		// only prompts and stops both spinners.
		if ((mobkwd == null || mobkwd.equals("")) &&
				(filter_source == "全部" && 
				filter_type == "全部" &&
				filter_company == "全部")) {
			ToastUtil.show(SearchActivity.this, "请输入关键字");
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(4);
			return;
		}
		// A refresh reloads as many rows as are shown, with a minimum of 10: with 23 rows loaded
		// it asks for begin 0, limit 23, and with 4 rows it asks for 10. A new search asks for 10.
		if (isRefresh) {
			limit = list.size();
			if (limit < 10) {
				limit = 10;
			}
		}else {
			limit = 10;
		}
		list.clear();
		begin = 0;
		// An empty keyword is sent as null.
		if (mobkwd != null && mobkwd.equals("")) {
			mobkwd = null;
		}
		getSearchTasks(flag,mobkwd,begin,limit);
	}

	/**
	 * Next page: with 20 rows loaded it asks for begin 20, limit 10, and the results are appended.
	 */
	private void searchMoreTask(String mobkwd){
		begin = list.size();
		limit = 10;
		getSearchTasks(flag,mobkwd,begin,limit);
	}

	/**
	 * Shows the searching panel, drops focus and the keyboard, and records an analytics event that
	 * separates voice searches from typed ones. It then sends the request with the current
	 * filters, the login token and the courier id.
	 */
	private void getSearchTasks(int type, String mobkwd, int begin,int limit){
		mAction = ACTION_SEARCHING;
		changeContent();
		etSearch.clearFocus();
		etSearch.setFocusable(false);
		hideKeyBoard();
		if (VoiceReHelper.isVoice) {
			MobclickAgent.onEvent(this, "search_voice");
		}else {
			MobclickAgent.onEvent(this, "search");
		}
		HttpFunction.getNewTasks(filter_source,filter_company,filter_type,
				LoginData.getInstance().getLoginData().getToken(),LoginData.getInstance().getLoginData().getCourierId()+"",
				type, mobkwd, begin, limit,new HandleTask(){

					@Override
					public void handleSuccess(JSONObject jsRet, HandleList cb) {
						// Every outcome resets the voice flag, so the next search counts as typed
						// unless voice input sets the flag again.
						VoiceReHelper.isVoice = false;
						

						data = jsRet.optJSONArray("data");
						searchCount = jsRet.optString("total");

						// A present array, even an empty one, counts as success. Rows are
						// appended, so a load-more keeps earlier pages, and then the list panel is
						// shown and both spinners stop.
						if(data != null){
							for(int i = 0;i<data.length();i++){
								Map<String, String> item = new HashMap<String, String>();
								JSONObject jo = data.optJSONObject(i);
								ListItemHelper.initBean(item, jo,false);

								list.add(item);
							}
							mAction = ACTION_WELL_DONE;
							asyncChangeContent();
							handler.sendEmptyMessage(3);
							handler.sendEmptyMessage(4);
							handler.sendEmptyMessage(2);
						}else {
							Message msg = handler.obtainMessage();
							// SearchActivity.this.begin reads the field, because the parameter
							// begin shadows it. A missing array on the first page means no
							// results; on a later page it means the end of the list.
							if(SearchActivity.this.begin == 0){
								mAction = ACTION_NOTHING;
								msg.obj = "没有数据";
							}else{
								mAction = ACTION_NOMORE;
								msg.obj = "没有更多了";
							}
							asyncChangeContent();
							System.out.println("没有数据");
							msg.what = TYPE_TOSAT;
							handler.sendMessage(msg);
							handler.sendEmptyMessage(3);
							handler.sendEmptyMessage(4);
							handler.sendEmptyMessage(2);
						}

					}

					// Session rejected: sends the logout broadcast, clears the stored identity and
					// resets the voice flag; the toast is skipped when MyApplication.alreadyToMain
					// is set.
					@Override
					public void handle403() {
						if(!MyApplication.alreadyToMain)
							Toast.makeText(MyApplication.getInstance(), "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
						Intent intent=new Intent("KUAIDI100_COURIER_LOGOUT_EVENT");
						MyApplication.getInstance().sendBroadcast(intent);
						VoiceReHelper.isVoice = false;
						SharedPrefsUtil.removeValue(context, "identity");
					}

					// Server-side failures here and network errors in handleError both show the
					// empty panel and a toast.
					@Override
					public void handleDefault() {
						mAction = ACTION_NOTHING;
						asyncChangeContent();
						VoiceReHelper.isVoice = false;
						Message msg = handler.obtainMessage();
						msg.what = TYPE_TOSAT;
						msg.obj = "服务繁忙，请稍候再试";
						handler.sendMessage(msg);
					}

		@Override
		public void handleError() {
			mAction = ACTION_NOTHING;
			asyncChangeContent();
			VoiceReHelper.isVoice = false;
			Message msg = handler.obtainMessage();
			msg.what = TYPE_TOSAT;
			msg.obj = "网络异常，请稍候再试";
			handler.sendMessage(msg);
		}
				},null);
	}

	/**
	 * Both keyboard helpers fetch the InputMethodManager once and reuse it.
	 */
	private void hideKeyBoard() {
		if (imm == null) {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //隐藏键盘
	}
	private void showKeyBoard() {
		if (imm == null) {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED); //强制显示键盘
	}

	/**
	 * Posts the panel switch through the handler instead of touching views directly from the
	 * request callback.
	 */
	private void asyncChangeContent() {
		handler.sendEmptyMessage(TYPE_CHANGE_CONTENT);
	}

	@Override
	protected void onDestroy() {
		// Resets HttpFunction's static filter fields to their unassigned marker, clears the
		// VoiceActivity statics set in setData, and cancels any pending debounced search so it
		// cannot run after destruction.
		HttpFunction.filter_source = "未赋值";
		HttpFunction.filter_type = "未赋值";
		HttpFunction.filter_company = "未赋值";
		VoiceActivity.isInSearch = false;
		VoiceActivity.resultText = null;
		handler.removeCallbacks(searchTask);
		super.onDestroy();
	}

	private static final int TYPE_SEARCH_PHONE = 0;
	private static final int TYPE_SEARCH_NUM = 1;
	private static final int TYPE_SEARCH_REFRESH = 2;
	private static final int TYPE_SEARCH = 3;
	private static final int TYPE_CLEAR_NUM = 3;
	private static final int TYPE_LOAD_FINISH = 4;

	/**
	 * Debounced search posted by the text watcher; it moves the cursor to the end of the text
	 * before searching.
	 */
	private Runnable searchTask = new Runnable() {
		@Override
		public void run() {etSearch.setSelection(searchText.length());
		searchTask(searchText);
		}
	};

	private static final int TYPE_TOSAT = 0;
	private static final int TYPE_CHANGE_CONTENT = 8;

	@Override
	public void onRefresh() {
		refresh();
	}

	/**
	 * isRefresh is true only during the synchronous searchTask call, which reads it while sizing
	 * the request; the callbacks never look at it.
	 */
	private void refresh() {
		isRefresh = true;
		searchTask(searchText);
		isRefresh = false;
	}

	/**
	 * Pull-up load appends the next 10 rows for the current text.
	 */
	@Override
	public void onLoad() {
		searchMoreTask(searchText);
	}

	/**
	 * Handles the grab result JSON. Status "200" shows the tip dialog, created once and reused,
	 * then refreshes to reload the orders; any other status toasts the server message, and
	 * unparsable text toasts a generic error.
	 */
	@Override
	public void RobBack(final String result) {
		ToggleLog.d("result", "result="+result);
		try {
			JSONObject json = new JSONObject(result);
			if(json.optString("status").equals("200")){
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mRobTipDialog == null) {
							mRobTipDialog = new RobTipDialog(SearchActivity.this);
							mRobTipDialog.setWidthScale(0.8f);
							mRobTipDialog.setWidthHeightScale(0.78909093f);
						}
						mRobTipDialog.show();
						refresh();
					}
				});
			} else {
				mainThreadToast(json.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mainThreadToast("返回异常");

		}
	}

	/**
	 * Toasts that a grab is in progress, posted to the UI thread.
	 */
	@Override
	public void RobStart() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SearchActivity.this, "正在抢单", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows a short toast from any thread by posting it to the UI thread.
	 */
	private void mainThreadToast(final String Str){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SearchActivity.this, Str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Every close, including the cancel button, uses the fade transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
	}

	/**
	 * Each ACTION_ code shows one panel: searching shows the progress view, nothing shows the
	 * empty view, and well-done or no-more shows the list.
	 */
	private void changeContent() {
		mNothingUI.setVisibility(mAction == ACTION_NOTHING ? View.VISIBLE : View.GONE);
		mSwipeSearch.setVisibility(mAction == ACTION_WELL_DONE || mAction == ACTION_NOMORE ? View.VISIBLE : View.GONE);
		mSearchUI.setVisibility(mAction == ACTION_SEARCHING ? View.VISIBLE : View.GONE);
	}

	/**
	 * Slides the three filter rows out one after another: company first, then type after 400 ms
	 * and source after 800 ms. Each row takes 400 ms to slide and 400 ms to collapse, so the last
	 * finishes 1600 ms after the call.
	 */
	private void hideFilterPart2() {
		rightOutAnim(mItemCompany);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				rightOutAnim(mItemType);
			}
		},DURATION);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				rightOutAnim(mItemSource);
			}
		},DURATION*2);
	}

	/**
	 * Slides the view right by its own width; fillAfter holds it in that shifted position while
	 * actuallyHide shrinks its height.
	 */
	private void rightOutAnim(final View v) {
		TranslateAnimation tAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		tAnim.setDuration(DURATION);
		tAnim.setFillAfter(true);
		tAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				actuallyHide(v);
			}
		});
		v.startAnimation(tAnim);

	}

	/**
	 * Animates the layout height from the measured height down to 0 over DURATION, so the rows
	 * below move up.
	 */
	private void actuallyHide(final View v) {
		int height = v.getMeasuredHeight();
		ValueAnimator vAnim = ValueAnimator.ofInt(height,0);
		vAnim.setDuration(DURATION);
		vAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int changingHeight = (Integer)animation.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
				layoutParams.height = changingHeight;
				v.setLayoutParams(layoutParams);
			}
		});
		vAnim.start();
	}

	/**
	 * True while the filter menu is collapsed; it starts false, with the menu shown.
	 */
	private boolean filterPartMissed = false;

	/**
	 * 展示选项界面使用
	 */
	private void showFilterPart() {
		// Expands only when the menu is collapsed, so repeated focus events do not replay the
		// animation.
		if (filterPartMissed) {
			filterPartMissed = false;
			filterMenuShowAnim();
		}
	}

	/**
	 * 隐藏选项界面使用
	 * @param force 是否强制隐藏
	 */
	private void hideFilterPart(boolean force) {
		// force runs the collapse even when the flag already says collapsed; otherwise only an
		// expanded menu is collapsed.
		if (force) {
			filterPartMissed = true;
			filterMenuHideAnim();

		}else if (!filterPartMissed) {
			filterPartMissed = true;
			filterMenuHideAnim();
		}

	}

	/**
	 * Both menu animations delegate to AnimationUtils on mFilterMenu with the same "filterMenu"
	 * key.
	 */
	private void filterMenuShowAnim() {
		AnimationUtils.heightIncreaseAnim(mFilterMenu, "filterMenu");

	}

	private void filterMenuHideAnim() {
		AnimationUtils.heightReduceAnim(mFilterMenu, "filterMenu");
	}
}
