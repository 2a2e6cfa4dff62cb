/*
 * Shows a list of sent SMS records, drawn from the local database, and lets the user resend,
 * delete, select or call them. If the "id" argument is given, the list holds that group's records;
 * otherwise it holds every failed record. InitDataTask reloads messages from the database and
 * clears the selection. RefreshTask asks the server for the status of records still sending and
 * saves the answers, and SendSmsTask and DeleteTask send the chosen ids to the server. Each task
 * ends by reloading local data, except DeleteTask, whose rows are removed by the dismiss
 * animation. mSelectedPositions holds indexes into messages, and result holds the matching records
 * copied just before a resend or delete.
 */
package com.eltara.courier.sms;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haarman.listviewanimations.animationadapter.MyAnimateDismissAdapter;
import com.haarman.listviewanimations.animationadapter.MyOnDismissCallback;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcAbsListView;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView.OnStartListener;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.PollingUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.service.MyQueryMessageStateService;
import com.eltara.courier.ui.ActivityMessageCenter;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.ToastUtil;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMessageResend extends MyFragment {
	/**
	 * Makes a tapped phone number open a call prompt; it is attached to the phone TextView of
	 * every row type, so the view's text is the number to call.
	 */
	class MyPhoneOnClickListener implements OnClickListener{
		@Override
		public void onClick(View view) {
			String phone  = ((TextView) view).getText().toString();
			
			showCallConfirmDialog(phone);
		}
	}
	
	/**
	 * Resends a batch of records by id; sendList must be set after construction and before
	 * execute().
	 */
	class SendSmsTask extends AsyncTask<Void, Void, JSONObject>{
		public List<JSONObject> sendList;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingDialog("正在发送短信...");
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			// If sendList is null or empty, the "ids" key is left out and an empty object is
			// posted.
			JSONObject sendParams = new JSONObject();
			JSONArray idArr = new JSONArray();

			try {
				if (sendList != null && !sendList.isEmpty()) {
					for (int i = 0; i < sendList.size(); i++) {
						long id = sendList.get(i).optLong("id");
						idArr.put(id);
					}
					sendParams.put("ids", idArr);
				}
			} catch (Exception e) {
			}
			return Util.callApi(Util.httpurl, "resendsmsbyids", sendParams);
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			// A null activity means the fragment is no longer attached, so the UI and database
			// work is skipped.
			if(getActivity() == null){
				return;
			}
			if (Util.isSuccess(result)) {
				// Starts the status-polling service (interval argument 150 * 1000 = 150000) so the
				// records now sending get their final state later.
				PollingUtil.startPollingService(mParent, 150 * 1000, MyQueryMessageStateService.class, "com.eltara.courier.service.MyQueryMessageStateService");

				int normal = result.optInt("normalleft");
				int free = result.optInt("monthfreeleft");

				// The parent activity's handler receives what 100 with the summed balance, e.g.
				// normalleft 3 + monthfreeleft 2 sends 5; a sum of 0 is not sent.
				if (mParent != null && mParent instanceof ActivityMessageCenter) {
					Message msg = new Message();
					msg.what = 100;
					msg.obj = normal + free;

					if ((normal + free != 0) && ((ActivityMessageCenter) mParent).mHandler != null) {
						((ActivityMessageCenter) mParent).mHandler.sendMessage(msg);
					}
				}

				JSONArray arr = result.optJSONArray("list");

				if (arr != null) {
					for (int i = 0; i < arr.length(); i++) {
						try {
							JSONObject item = arr.optJSONObject(i);
							// 更新本地
							DBHelper.updateSmsHistoryItem(mParent, item);

							// With a group loaded, each returned record replaces any entry in
							// itemsArr with the same id, so getResult() reflects the new state.
							if (groupId != -1) {

								// 用前台返回的结果更新本地
								for (int j = 0; j < itemsArr.length(); j++) {
									if (itemsArr.optJSONObject(j).optLong("id") == item.optLong("id")) {
										itemsArr.put(j, item);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				ToastUtil.show(ContextUtils.getContext(), "短信已在后台发送");
			} else {
				ToastUtil.show(ContextUtils.getContext(), "发送失败，"+result.optString("message"));
			}
			// Both outcomes reload the list without a loading dialog, so rows now sending are
			// redrawn with the sending view.
			initData(false);
			dismissLoadingDialog();
		}
		
	}

	
	/**
	 * Collects the distinct group ids of records still sending and asks the server for their
	 * status. Each returned record is saved locally, then the list is reloaded; the returned
	 * object is only the request.
	 */
	class RefreshTask extends AsyncTask<Void, Void, JSONObject>{

		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject result = new JSONObject();
			List<JSONObject> list = DBHelper.getSmsHistorySendingItem(mParent);
			JSONArray ids = new JSONArray();
			try{
				for(int i=0;i<list.size();i++){
					JSONObject smsHis = list.get(i);
					long groupId = smsHis.optLong("groupId");
					//检查不包含的时候添加
					int has = StringUtils.checkHasItem(ids, groupId);
					if(has == -1){
						ids.put(groupId);
					}
					result.put("groupIds", ids);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// With no sending records, no request is made and the task only reloads the list.
			if(ids.length() != 0 ){
				 JSONObject response = Util.callApi(Util.httpurl, "smshistorystatus", result);
				 
				 if(Util.isSuccess(response)){
					 JSONArray arr = response.optJSONArray("list");
					 if(arr != null){
						 for (int i = 0; i < arr.length(); i++) {
							 JSONObject item = arr.optJSONObject(i);
							 // 更新本地
							 DBHelper.saveSmsHistoryItem(mParent, item);
						}
					 }
				 }
			}
			
			
			return result;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			initData(false);
		}
	}
	
	
	
	 /**
	  * Removes the dismissed rows from the data. The positions come highest first, so removing one
	  * never shifts the index of a later one, e.g. [5, 2] removes index 5 then index 2.
	  */
	 private class MyDismissCallback implements MyOnDismissCallback {
	        @Override
	        public void onDismiss(ZrcListView listView, int[] reverseSortedPositions) {
	            for (int position : reverseSortedPositions) {
	                mAdapter.remove(position);
	            }
	        }

	    }
	/**
	 * Copies the shared result list when it is created, so result must be filled before the task
	 * is made. Local rows are deleted first, then the server is asked to remove the same ids.
	 */
	class DeleteTask extends AsyncTask<Void, Void, JSONObject>{
		/**
		 * The field initializer runs during new DeleteTask(), taking a snapshot so later clears of
		 * result do not affect this task.
		 */
		private final List<JSONObject> items = new ArrayList<>(result);
		protected JSONObject doInBackground(Void... params) {
			JSONObject object = new JSONObject();
			JSONArray ids = new JSONArray();
			try {
				// Each local row is deleted before the server call, so the rows are gone locally
				// even if the request fails.
				for(int i = 0; i < items.size(); i++) {
					JSONObject temp = items.get(i);
					long id = temp.optLong("id");
					ids.put(id);
					//删除本地数据库
					DBHelper.deleteSmsItemById(mParent, id);
				}
				object.put("ids", ids);
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jo = Util.callApi(Util.httpurl, "removesmshistorybyids", object);
			Log.e("^^^^^^^^^^^^^^", jo.toString());
			return jo;
		}
	}
	
	/**
	 * Loads the records on a background thread and swaps them into messages on the UI thread;
	 * showLoading only controls the dialog.
	 */
	class InitDataTask extends AsyncTask<Void, Void, List<JSONObject>>{
		
		private boolean showLoading = true;
		public InitDataTask(boolean showLoading) {
			this.showLoading = showLoading;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(showLoading){
				//显示加载中对话框
				 showLoadingDialog("努力加载中...");
			}
		}
		@Override
		protected List<JSONObject> doInBackground(Void... params) {
			return initLocalData();
		}
		@Override
		protected void onPostExecute(List<JSONObject> result) {
			// Ends the pull-to-refresh state whether the load came from a pull or not.
			list.setRefreshSuccess();
			//清空数据
			messages.clear();
			// Selections are indexes into the old list, so they are cleared together with it.
			mSelectedPositions.clear();
			//加入本地数据
			messages.addAll(result);
			if(result != null && !result.isEmpty()){
				//显示数据
				
				showData();
			}else{
				//本地数据为空显示空页面
				showError();
			}
			
			mAdapter.notifyDataSetChanged();
			//收起加载对话框
			if(showLoading){
				dismissLoadingDialog();
			}
			
			// After the first local load only, a network refresh is started; later loads do not
			// call refresh().
			if(isFirsIn){
				refresh();
				isFirsIn = false;
			}
			
			
		}
	}
	
	/**
	 * Caches the row views of the success layout so recycled rows skip findViewById.
	 */
	class ViewHoldSuccess{
		//序号
		TextView tv_seq;
		//电话
		TextView tv_phone;
		//信息
		TextView tv_content;
		//发送结果
		TextView tv_result;
		//发送时间
		TextView tv_time;
		//滑动item
		LinearLayout layout_left;
		LinearLayout layout_right;
		//选择框
		CheckBox cb_check;
	}
	/**
	 * Caches the row views of the failed layout, used by both failed and sending rows; only the
	 * failed view fills layout_left, layout_right and btn_delete.
	 */
	class ViewHoldFailed{
		//序号
		TextView tv_seq;
		//电话
		TextView tv_phone;
		//信息
		TextView tv_content;
		//发送结果
		TextView tv_result;
		//发送时间
		TextView tv_time;
		//重发按钮
		TextView btn_resend;
		//删除按钮
		TextView btn_delete;
		//滑动item
		LinearLayout layout_left;
		LinearLayout layout_right;
		//选择框
		CheckBox cb_check;
		
	}
	
	private Dialog callConfirmDialog;
	Dialog deleteConfirmDialog = null;
	/**
	 * Records of the group given by the "id" argument, first parsed from the "items" argument and
	 * then replaced from the database on each load.
	 */
	private JSONArray itemsArr;
	private List<JSONObject> messages;
	/**
	 * Filled from the selected positions right before a resend or delete; DeleteTask copies it
	 * when built.
	 */
	public List<JSONObject> result;			 //选中的消息
	/**
	 * -1 means no group was given, so the list shows all failed records instead.
	 */
	private long groupId = -1;		
	private ZrcListView list;
	private MyAdapter mAdapter = null;
	
	 
	private LinearLayout layout_error;
	
	
	public static final int model_init = 0;
	public static final int model_select = 1;
	
	/**
	 * model_init (0) shows rows normally; model_select (1) shows check boxes and only failed rows.
	 */
	private int init_model = 0;
	/**
	 * Positions into messages; a position is stored once, and it is no longer valid after messages
	 * is reloaded.
	 */
	public List<Integer> mSelectedPositions;
	private MyAnimateDismissAdapter<String> animateDismissAdapter;
	
	
	
	/**
	 * True until the first InitDataTask finishes, which then starts one network refresh.
	 */
	private boolean isFirsIn = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messages = new ArrayList<JSONObject>();
		result = new ArrayList<>();
		mSelectedPositions = new ArrayList<Integer>();
		// mHandler is not declared in this class, so the field is inherited.
		mHandler = new Handler();
		Bundle bundle = getArguments();
		if(bundle != null){
			// The "items" string is read only together with "id"; a parse error leaves itemsArr
			// null, and the next load fills it from the database.
			if(bundle.containsKey("id")){
				groupId = bundle.getLong("id");
				String items = bundle.getString("items");
				if(!StringUtils.isEmpty(items)){
					try {
						itemsArr = new JSONArray(items);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	
	/**
	 * 刷新数据
	 */
	void refresh() {
		// Without a network the pull header is set to its failed state and a toast is shown; no
		// task runs.
		if (Util.checkNetwork(mParent)) {
			new RefreshTask().execute(new Void[0]);
		} else {
			list.setRefreshFail("加载失败");
			Toast.makeText(mParent, R.string.error_no_network, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_resend_once, container, false);
		
		
		layout_error = (LinearLayout) view.findViewById(R.id.layout_error);
		
		list = (ZrcListView) view.findViewById(R.id.lv_messages);
		
		
        // Builds the pull-to-refresh header, whose start listener calls refresh().
        final SimpleHeader header = new SimpleHeader(mParent);
        header.setBgResource(R.drawable.img_logo);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        list.setHeadable(header);
        
        list.setItemAnimForTopIn(R.anim.topitem_in);
        list.setItemAnimForBottomIn(R.anim.bottomitem_in);
        list.setOnRefreshStartListener(new OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
        
        mAdapter = new MyAdapter(mParent);
        // The dismiss adapter wraps mAdapter and is bound to the list for its animations, while
        // the list itself shows mAdapter directly; dismissed rows are removed through
        // MyDismissCallback.
        animateDismissAdapter = new MyAnimateDismissAdapter<>(mAdapter,new MyDismissCallback());
        animateDismissAdapter.setListView(list);
       list.setAdapter(mAdapter);
		
		// The first load shows the loading dialog; InitDataTask then starts the first network
		// refresh.
		initData();
		return view;
	}
	
	
	/**
	 * Does nothing when no row is selected.
	 */
	public void confirmDelete(){
		if(mSelectedPositions.size() > 0){
			showConfirmDialog();
		}
	}
	
	/**
	 * Picks the prompt text: if any selected row has success 0 (the value drawn by the success
	 * view), the second prompt is used, otherwise the plain batch prompt.
	 */
	public void showResendConfirm(){
		boolean hasFailed = false;
		for(int i = 0;i<mSelectedPositions.size();i++){
			int success = messages.get(mSelectedPositions.get(i)).optInt("success");
			if(success == 0){
				hasFailed = true;
				break;
			}
		}
		String des ="是否批量重发？";
		if(hasFailed){
			des ="发送成功的会消耗你的余额，是否重发？";
		}
		showResendConfirmDialog(des);
	}
	
	/**重发二次确定对话框*/
	private Dialog resendDialg;
	private void showResendConfirmDialog(String des){
		// A prompt already showing is reused, so repeated taps do not stack dialogs.
		if (resendDialg != null && resendDialg.isShowing()) {
			return;
		}

		resendDialg = new Dialog(mParent);
		resendDialg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewContent = inflater.inflate(R.layout.layout_dialog_2, null);
		TextView tv_content = (TextView) viewContent.findViewById(R.id.tv_content);
		TextView tv_tips = (TextView) viewContent.findViewById(R.id.tv_tips);
		TextView btn_ok = (TextView) viewContent.findViewById(R.id.btn_ok);
		TextView btn_confirm = (TextView) viewContent.findViewById(R.id.btn_confirm);
		tv_content.setText(des);
		tv_tips.setVisibility(View.GONE);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissResendConfrimDialog();
			}
		});
		
		// The confirm button closes the dialog first, then starts the batch resend.
		btn_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissResendConfrimDialog();
				resendSelectedAll();
			}
		});

		
		resendDialg.setCanceledOnTouchOutside(false);
		resendDialg.setContentView(viewContent);
		resendDialg.show();
	}
	
	private void dissMissResendConfrimDialog() {
		if (resendDialg != null && resendDialg.isShowing()) {
			resendDialg.dismiss();
		}
	}
	
	
	
	/**删除二次确定对话框*/
	private void showConfirmDialog() {
		// Same guard as the resend prompt: at most one delete prompt at a time.
		if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
			return;
		}

		deleteConfirmDialog = new Dialog(mParent);
		deleteConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewContent = inflater.inflate(R.layout.layout_dialog_2, null);
		TextView tv_content = (TextView) viewContent.findViewById(R.id.tv_content);
		TextView tv_tips = (TextView) viewContent.findViewById(R.id.tv_tips);
		TextView btn_ok = (TextView) viewContent.findViewById(R.id.btn_ok);
		TextView btn_confirm = (TextView) viewContent.findViewById(R.id.btn_confirm);
		tv_content.setText("确定删除吗？");
		tv_tips.setVisibility(View.GONE);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissDeleteConfrimDialog();
			}
		});
		btn_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissDeleteConfrimDialog();
				deleteSeletedAll();
			}
		});

		
		deleteConfirmDialog.setCanceledOnTouchOutside(false);
		deleteConfirmDialog.setContentView(viewContent);
		deleteConfirmDialog.show();
	}
	private void dissMissDeleteConfrimDialog() {
		if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
			deleteConfirmDialog.dismiss();
		}
	}
	
	/**
	 * Replaces the list with the empty-state panel and hides its refresh button.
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

	void showData() {
		layout_error.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Copies the selected records into result, clears the selection, and resends them when the
	 * network is up; with no selection it stops after clearing.
	 */
	public void resendSelectedAll(){
		result.clear();
		for(int i = 0;i<mSelectedPositions.size();i++){
			result.add(messages.get(mSelectedPositions.get(i)));
		}
		mSelectedPositions.clear();
		//批量重发
		if(result.isEmpty()){
			return;
		}
		if(Util.checkNetwork(mParent)){
			SendSmsTask task = new SendSmsTask();
			// The task gets its own copy, so a later clear of result does not change what is sent.
			task.sendList = new ArrayList<>(result);
			task.execute(new Void[0]);
		}else{
			Toast.makeText(mParent, R.string.error_no_network, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Copies the selected records into result, animates their rows away and starts DeleteTask. An
	 * empty messages list returns after clearing result.
	 */
	public void deleteSeletedAll(){
		result.clear();
		if(messages == null || messages.isEmpty()){
			return;
		}
		for(int i = 0;i<mSelectedPositions.size();i++){
			result.add(messages.get(mSelectedPositions.get(i)));
		}
		// The rows are removed from messages by MyDismissCallback as the animation ends, not here.
		animateDismissAdapter.animateDismiss(mSelectedPositions);
		mSelectedPositions.clear();
		if(result.isEmpty()){
			return;
		}
		// DeleteTask must be built after result is filled, since it copies result when created.
		new DeleteTask().execute(new Void[0]);
	}
	
	/**选择删除模式*/
	public void initSelectModel(){
		mSelectedPositions.clear();
		initModel(model_select);
	}
	/**
	 * Unlike initModel, this only stores the mode and does not redraw the list.
	 */
	public void setModel(int model){
		init_model = model;
	}
	/**
	 * 更新当前模式
	 * @param init_model
	 */
	public void initModel(int init_model){
		this.init_model = init_model;
		mAdapter.notifyDataSetChanged();
	}
	/**设置非选择模式*/
	public void initListModel(){
		this.initModel(model_init);
	}
	
	/**
	 * 刷新数据
	 */
	public void initData(){
		initData(true);
	}
	/**
	 * show decides whether the loading dialog appears; the load itself always comes from the local
	 * database.
	 */
	public void initData(boolean show){
		//在添加列表数据在执行刷新数据的列表
		InitDataTask task = new InitDataTask(show);
		task.execute(new Void[0]);
	}
	
	

	/**全选子项*/
	public void selectAllItems(){
		mSelectedPositions.clear();
		for(int i=0;i<messages.size();i++){
			mSelectedPositions.add(i);
		}
		mAdapter.notifyDataSetChanged();
	}
	/**取消选择*/
	public void minusAllItems(){
		mSelectedPositions.clear();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the index inside mSelectedPositions, not the position itself, so callers can pass it
	 * to List.remove(int) to remove by index; -1 means not found.
	 */
	public int checkHasItem(int targer){
		int result = -1;
		for(int i=0;i<mSelectedPositions.size();i++){
			int item = mSelectedPositions.get(i);
			if(item == targer){
				result = i;
				break;
			}
		}
		return result;
	}
	

	/**
	 * Runs on the background thread. Each record gets a "time" field built from parts 1 and 2 of
	 * the formatted date, joined by a space.
	 */
	private List<JSONObject> initLocalData(){
		List<JSONObject> list = new ArrayList<JSONObject>();
		if(groupId > -1){
			// Reassigns itemsArr from the database on every load, replacing the argument copy.
			itemsArr = DBHelper.getSmsHistoryItemByHisId(mParent, groupId);
			if(itemsArr != null){
				// One try covers the whole loop, so an error on one record stops the records after
				// it from being added.
				try {
					for(int i=0;i< itemsArr.length();i++){
						JSONObject item = itemsArr.optJSONObject(i);
						long dateTime;
						// A createTime of 0 counts as missing, and lastModify is used instead.
						if(item.optLong("createTime") != 0){
							dateTime = item.optLong("createTime");
						}else{
							dateTime = item.optLong("lastModify");
						}
						String[] time= StringUtils.formatDate_MdHms2Date_Time(mParent, dateTime);
						item.put("time", time[1] +" "+ time[2]);
						//加入数据当中
						list.add(item);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}else{
			List<JSONObject> smsItems = DBHelper.getSmsHistoryFailItem(mParent);
			// Here each record has its own try, so one bad record is skipped and the rest are
			// still added.
			for(int i=0;i<smsItems.size();i++){
				try {
					JSONObject item = smsItems.get(i);
					long dateTime;
					if(item.optLong("createTime") != 0){
						dateTime = item.optLong("createTime");
					}else{
						dateTime = item.optLong("lastModify");
					}
					String[] time= StringUtils.formatDate_MdHms2Date_Time(mParent, dateTime);
					item.put("time", time[1] +" "+ time[2]);
					list.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return list;
	}
	
	
	

	
	/**
	 * Converts dp to pixels, rounding by adding 0.5 before the int cast: 10 dp at density 1.5
	 * gives 15.5 → 15, and at density 2.0 gives 20.5 → 20.
	 */
	public static int dip2px(Context context, float dipValue){  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int)(dipValue * scale + 0.5f);  
    }  
	
	/**
	 * Returns the group records as a JSON string, or null when none were loaded.
	 */
	public String getResult(){
		String result = null;
		if(itemsArr != null){
			result = itemsArr.toString();
		}
		return result;
	}
	
	
	/**
	 * 打电话
	 * @param phone
	 */
	private void showCallConfirmDialog(final String phone) {
		// Like the other prompts, only one call prompt is shown at a time.
		if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
			return;
		}

		callConfirmDialog = new Dialog(mParent);
		callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewContent = inflater.inflate(R.layout.layout_dialog_2, null);
		TextView tv_content = (TextView) viewContent.findViewById(R.id.tv_content);
		TextView tv_tips = (TextView) viewContent.findViewById(R.id.tv_tips);
		TextView btn_ok = (TextView) viewContent.findViewById(R.id.btn_ok);
		TextView btn_confirm = (TextView) viewContent.findViewById(R.id.btn_confirm);
		btn_ok.setText(R.string.operation_cancel);
		btn_confirm.setText(R.string.operation_call);
		// The number is shown with two spaces on each side; the call is started only if the number
		// is not empty.
		tv_content.setText("  " + phone + "  ");
		tv_tips.setVisibility(View.GONE);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissCallConfrimDialog();
			}
		});
		
		btn_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dissMissCallConfrimDialog();
				if (!TextUtils.isEmpty(phone)) {
					SystemIntent.Companion.startCall(FragmentMessageResend.this, phone, 1);
				}
			}
		});

		
		callConfirmDialog.setCanceledOnTouchOutside(false);
		callConfirmDialog.setContentView(viewContent);
		callConfirmDialog.show();
	}
	private void dissMissCallConfrimDialog() {
		if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
			callConfirmDialog.dismiss();
		}
	}
	
	
	
/**
 * Picks one of three row layouts from each record's "success" value and handles the selection
 * check boxes and per-row resend and delete.
 */
private class MyAdapter extends BaseAdapter {
		LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		public void remove(int position) {
			// Positions outside 0..size-1 are ignored, so a stale dismiss position does nothing.
			if(position >=0 && position <= messages.size()-1){
				messages.remove(position);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Maps success to a view type: 0 → 0 (success view), 1 → 1 (failed view), any other
			// value → 2 (sending view); a missing key or out-of-range position gives 0.
			int type = 0;
			if(messages != null && position < messages.size()){
			JSONObject item = messages.get(position);
			type = item.optInt("success", 0);
			if(type != 0 && type != 1){
				type = 2;
			}
			}
			return type;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getCount() {
			int result = 0;
			result = messages.size();
			return result;
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup view) {
			View result = null;
			int type = getItemViewType(position);
			if(type == 0){
				result = setSuccessView(position, convertView, view);
			}else if(type == 1){
				result = setFailedView(position, convertView, view);
			}else{
				result = setSendingView(position, convertView, view);
			}

			// In select mode only failed rows stay; other rows collapse to height 1 and are
			// hidden, so only failed records can be selected.
			if (init_model == 1) {
				if (type != 1) {
					result.setLayoutParams(new ZrcAbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
					result.setVisibility(View.GONE);
				} else {
					result.setLayoutParams(new ZrcAbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					result.setVisibility(View.VISIBLE);
				}
			} else {
				// Normal mode restores full height, since a recycled view may still hold the
				// collapsed size.
				result.setLayoutParams(new ZrcAbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				result.setVisibility(View.VISIBLE);
			}

			return result;
		}
		
		public View setSuccessView(final int position, View convertView, ViewGroup view){
			final ViewHoldSuccess holder;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.layout_message_history_success,view,false);
				holder = new ViewHoldSuccess();
				holder.tv_seq =  (TextView) convertView.findViewById(R.id.tv_seq);;
				holder.tv_phone =  (TextView) convertView.findViewById(R.id.tv_phone);;
				holder.tv_result =  (TextView) convertView.findViewById(R.id.tv_result);
				holder.tv_time =  (TextView) convertView.findViewById(R.id.tv_time);
				holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
				holder.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
				holder.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHoldSuccess) convertView.getTag();
			}
			
			// The swipe pane is set to zero width and hidden, so success rows have no swipe
			// action.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);  
	        holder.layout_right.setLayoutParams(lp);  
	        holder.layout_right.setVisibility(View.GONE);
			
			// The check state is read from mSelectedPositions on every bind, because recycled
			// views keep the last row's state.
			holder.cb_check.setChecked(mSelectedPositions.contains(position));
			holder.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			holder.tv_result.setText("已收到");
			
			try{
				final JSONObject item = messages.get(position);
				holder.tv_phone.setText(item.optString("phone"));
				holder.tv_content.setText(item.optString("sms"));
				holder.tv_time.setText(item.optString("time"));
				holder.tv_seq.setText(String.valueOf(item.optInt("seq")));
				
				if(item.optInt("seq") == 0){
					holder.tv_seq.setVisibility(View.GONE);
				}else{
					holder.tv_seq.setVisibility(View.VISIBLE);
				}
				
				// The "open" flag is stored on the record itself, so the expanded state survives
				// recycling and rebinding.
				if(item.optBoolean("open", false)){
					holder.tv_content.setVisibility(View.VISIBLE);
				}else{
					holder.tv_content.setVisibility(View.GONE);
				}
				
				//收短信模式和发短信模式判断
				if(init_model == FragmentMessageResend.model_init){
					  convertView.setVisibility(View.VISIBLE);
					  holder.cb_check.setVisibility(View.GONE);
					  convertView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								 TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
								 // Toggles the flag and the content view together, so they stay in
								 // step without a full redraw.
								 boolean open = !item.optBoolean("open",false);
								 tv_content.setVisibility(open ?  View.VISIBLE : View.GONE);
								 try {
									item.put("open", open);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
					  });
				}else{
					 // In select mode the row is hidden, matching getView, which collapses it
					 // there too.
					 convertView.setVisibility(View.GONE);
					 holder.cb_check.setVisibility(View.VISIBLE);
					 convertView.setOnClickListener(new OnClickListener() { 
							@Override
							public void onClick(View v) {
								CheckBox cb_check = (CheckBox) v.findViewById(R.id.cb_check);
								// Flips the box by hand, then adds or removes the position to
								// match; a position is added only if it is not already there.
								cb_check.setChecked(!cb_check.isChecked());
								if(cb_check.isChecked()){
									if(!mSelectedPositions.contains(position)){
										mSelectedPositions.add(position);
									}
								}else{
									int i = checkHasItem(position);
									if(i > -1){
										mSelectedPositions.remove(i);
									}
								}
							}
					  });
				}
			}catch(IndexOutOfBoundsException e){
				e.printStackTrace();
			}
			return convertView;
		}
		
		/**
		 * Draws a record that is still sending with the failed layout: orange status text and a
		 * resend button that is disabled.
		 */
		public View setSendingView(final int position, View view, ViewGroup viewGroup){
			final ViewHoldFailed holder;
			View convertView = view;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_message_history_failed,viewGroup,false);

				holder = new ViewHoldFailed();
				
				holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
				holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.btn_resend = (TextView) convertView.findViewById(R.id.btn_resend);
				holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
				holder.tv_seq = (TextView) convertView.findViewById(R.id.tv_seq);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHoldFailed) convertView.getTag();
			}
			
			//收短信模式和发短信模式判断
			if(init_model == FragmentMessageResend.model_init){
				holder.cb_check.setVisibility(View.GONE);
			}else{
				holder.cb_check.setVisibility(View.VISIBLE);
			}
			
			// getItem reads straight from messages, so the position must be in range when the row
			// is bound.
			JSONObject item = (JSONObject) getItem(position);
			
			if(item.optInt("seq") == 0){
				holder.tv_seq.setVisibility(View.GONE);
			}else{
				holder.tv_seq.setVisibility(View.VISIBLE);
			}
			
			holder.cb_check.setChecked(mSelectedPositions.contains(position));
			
			holder.tv_phone.setText(item.optString("phone"));
			holder.tv_result.setText("发送中...");
			holder.tv_result.setTextColor(ContextCompat.getColor(mParent,R.color.orange));
			holder.tv_time.setText(item.optString("time"));
			holder.tv_content.setText(item.optString("sms"));
			
			holder.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			holder.btn_resend.setEnabled(false);
			holder.tv_seq.setText(String.valueOf(item.optInt("seq")));
			holder.btn_resend.setText("后台发送中");
			
			return convertView;
		}
		
		public View setFailedView(final int position, View view, ViewGroup viewgroup){
			final ViewHoldFailed holder;
			View convertView = view;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_message_history_failed,viewgroup,false);

				holder = new ViewHoldFailed();
				
				holder.layout_left = (LinearLayout) convertView.findViewById(R.id.item_left);
				holder.layout_right = (LinearLayout) convertView.findViewById(R.id.item_right);
				holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
				holder.tv_seq = (TextView) convertView.findViewById(R.id.tv_seq);
				holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.btn_resend = (TextView) convertView.findViewById(R.id.btn_resend);
				holder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
				holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHoldFailed) convertView.getTag();
			}
			
			// layout_left fills the row, and layout_right's width below comes from the list's
			// right-view width, which is set to 0 first.
			LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);  
            holder.layout_left.setLayoutParams(lp1);  
			
			final JSONObject item = messages.get(position);
			
			if(item.optInt("seq") == 0){
				holder.tv_seq.setVisibility(View.GONE);
			}else{
				holder.tv_seq.setVisibility(View.VISIBLE);
			}
			
			if(init_model == FragmentMessageResend.model_init){
				holder.cb_check.setVisibility(View.GONE);
				
				//设置删除
				list.setRightViewWidth(0);
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(list.getRightViewWidth(),LinearLayout.LayoutParams.MATCH_PARENT);  
	            holder.layout_right.setLayoutParams(lp);  
	            holder.layout_right.setVisibility(View.VISIBLE);
	            // Swipe delete hides the open swipe pane, marks this one position and reuses the
	            // batch delete path.
	            holder.btn_delete.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	list.hiddenRight(list.mPreItemView);
	                	mSelectedPositions.add(position);
	                	deleteSeletedAll();
	                }
	            });
			}else{
				holder.cb_check.setVisibility(View.VISIBLE);
				holder.layout_right.setVisibility(View.GONE);
				
				list.setRightViewWidth(0);
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(list.getRightViewWidth(),LinearLayout.LayoutParams.MATCH_PARENT);  
	            holder.layout_right.setLayoutParams(lp);  
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CheckBox cb_check = (CheckBox) v.findViewById(R.id.cb_check);
						cb_check.setChecked(!cb_check.isChecked());
						if(cb_check.isChecked()){
							if(!mSelectedPositions.contains(position)){
								mSelectedPositions.add(position);
							}
						}else{
							// Removes by the index returned by checkHasItem, not by value, since
							// remove(int) would read the position as an index.
							int i = checkHasItem(position);
							if(i > -1){
								mSelectedPositions.remove(i);
							}
						}
					}
				});
			}
			holder.cb_check.setChecked(mSelectedPositions.contains(position));
			holder.tv_phone.setText(item.optString("phone"));
			holder.tv_result.setText("发送失败，未收到");
			holder.tv_time.setText(item.optString("time"));
			holder.tv_content.setText(item.optString("sms"));
			holder.tv_seq.setText(String.valueOf(item.optInt("seq")));
			
			holder.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			
			// Resends only this record, with no confirm prompt.
			holder.btn_resend.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<JSONObject> data = new ArrayList<>();
					// The bounds check skips the resend if messages has shrunk since this row was
					// bound.
					if(position >=0 && position <= messages.size()-1){
						data.add(messages.get(position));
						//重发
						SendSmsTask task = new SendSmsTask();
						task.sendList = data;
						task.execute(new Void[0]);
					}
				}
			});
			return convertView;
		}
	}
}
