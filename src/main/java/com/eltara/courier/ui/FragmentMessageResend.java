/*
 * Shows SMS send records in a pull-to-refresh list and lets the user expand, select, resend,
 * delete or call them. When an "id" argument is given it lists the items of that history group;
 * otherwise it lists failed items from all history. Loading runs InitDataTask, which reads the
 * local database in the background and replaces messages; the first load also starts RefreshTask,
 * which asks the server for the state of records still sending, saves it and reloads. Selection is
 * kept as positions in mSelectedPositions, which resendSelectedAll and deleteSeletedAll turn into
 * the shared result list before SendSmsTask or DeleteTask work on copies of it. MyAdapter picks
 * one of three row layouts from each item's "success" value and, in select mode, hides every row
 * that is not a failed one.
 */
package com.eltara.courier.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.haarman.listviewanimations.animationadapter.MyAnimateDismissAdapter;
import com.haarman.listviewanimations.animationadapter.MyOnDismissCallback;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcAbsListView;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView.OnStartListener;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.PollingUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.service.MyQueryMessageStateService;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMessageResend extends MyFragment {

	private ZrcListView list;
	private MyAdapter mAdapter = null;
	
	/**
	 * Wraps mAdapter only to animate row removal; the list itself is bound to mAdapter, and rows
	 * leave messages through MyDismissCallback.
	 */
	private MyAnimateDismissAdapter<String> animateDismissAdapter;

	/**
	 * Rows shown by MyAdapter, replaced as a whole by InitDataTask; adapter positions and every
	 * entry of mSelectedPositions index this list.
	 */
	private List<JSONObject> messages;
	/**
	 * Selected rows as indexes into messages, not item ids, so they only stay meaningful until the
	 * list is reloaded or rows are removed; InitDataTask and both batch actions clear it.
	 */
	public List<Integer> mSelectedPositions;

	/**
	 * Scratch list of the selected items that the batch resend and delete fill.
	 */
	public List<JSONObject> result;

	public static final int model_init = 0;

	public static final int model_select = 1;

	/**
	 * Either model_init or model_select; the row builders read it on every bind, so a change shows
	 * on screen only after notifyDataSetChanged, which initModel calls and setModel does not.
	 */
	private int init_model = 0;

	/**
	 * Set false after the first local load, so only that load chains into a server refresh.
	 */
	private boolean isFirsIn = true;

	private LinearLayout layout_error;

	private Dialog callConfirmDialog;
	private Dialog resendDialg;
	Dialog deleteConfirmDialog = null;

    /**
     * Items of the group passed in the arguments; initLocalData replaces it with the database
     * copy, SendSmsTask patches resent entries, and getResult returns it as text.
     */
    private JSONArray itemsArr;
    /**
     * -1 means no group id was passed, which switches initLocalData to listing failed items from
     * all history.
     */
    private long groupId = -1L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		messages = new ArrayList<JSONObject>();
		result = new ArrayList<JSONObject>();
		mSelectedPositions = new ArrayList<Integer>();

		mHandler = new Handler();

		Bundle bd = getArguments();

		if (bd != null) {
            // Only an "id" argument enables group mode; "items" is parsed only together with it,
            // and a parse failure leaves itemsArr null.
            if (bd.containsKey("id")){
                groupId = bd.getLong("id");
                String itemsStr = bd.getString("items");
                if (!StringUtils.isEmpty(itemsStr)){
                    try {
                        itemsArr = new JSONArray(itemsStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
		}
	}

	void refresh() {

		// Called by pull-to-refresh and after the first local load. Without network it ends the
		// pull with a failure text and a toast; otherwise RefreshTask runs and its outcome reaches
		// the screen through initData(false).
		if (Util.checkNetwork(mParent)) {
			new RefreshTask().execute();
		} else {
			list.setRefreshFail("加载失败");
			Toast.makeText(mParent, R.string.error_no_network,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_message_resend_once,
				container, false);
		layout_error = (LinearLayout) rootView.findViewById(R.id.layout_error);
		list = (ZrcListView) rootView.findViewById(R.id.lv_messages);
		SimpleHeader header = new SimpleHeader(mParent);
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
		// The adapter and its dismiss wrapper must exist before initData, because InitDataTask's
		// onPostExecute notifies mAdapter and calls list methods.
		mAdapter = new MyAdapter(mParent);
		animateDismissAdapter = new MyAnimateDismissAdapter<String>(mAdapter,
				new MyDismissCallback());
		// animateDismissAdapter is given the list through setListView rather than being set as the
		// list's adapter.
		animateDismissAdapter.setListView(list);
		list.setAdapter(mAdapter);

		initData();
		return rootView;
	}
	
	public void confirmDelete(){
		// Does nothing when no row is selected; a confirmed delete runs deleteSeletedAll.
		if (mSelectedPositions.size() > 0) {
			showConfirmDialog();
		}
	}

	public void showResendConfirm() {
		// Looks for any selected row whose "success" is 0, which MyAdapter shows as received, and
		// switches to the balance warning in that case; e.g. selections with values 1 and 0 stop
		// at the second one. A missing "success" also reads as 0.
		boolean sended = false;
		for (int i = 0; i < mSelectedPositions.size(); i++) {
			if (messages.get(mSelectedPositions.get(i)).optInt("success") == 0) {
				sended = true;
				break;
			}
		}
		String content = "是否批量重发？";
		if (sended) {
			content = "发送成功的会消耗你的余额，是否重发？";
		}
		showResendConfirmDialog(content);
	}

	private void showResendConfirmDialog(String content) {
		// If this dialog is still showing, the call returns without changing its text. The view
		// with id btn_cancel is the one that runs resendSelectedAll after dismissing; btn_ok only
		// dismisses.
		if (resendDialg == null || !resendDialg.isShowing()) {
			resendDialg = new Dialog(mParent);
			resendDialg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) mParent
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_dialog_2, null);
			final TextView tv_content = (TextView) view
					.findViewById(R.id.tv_content);
			TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
			TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
			TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);
			tv_content.setText(content);
			tv_tip.setVisibility(View.GONE);
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissResendConfrimDialog();
				}
			});
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissResendConfrimDialog();
					resendSelectedAll();
				}
			});
			resendDialg.setCanceledOnTouchOutside(false);
			resendDialg.setContentView(view);
			resendDialg.show();

		}
	}

	private void dissMissResendConfrimDialog() {
		if (resendDialg != null && resendDialg.isShowing()) {
			resendDialg.dismiss();
		}
	}

	private void showConfirmDialog() {
		// Same layout and showing guard as the resend dialog; only the btn_cancel view goes on to
		// deleteSeletedAll.
		if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
			deleteConfirmDialog = new Dialog(mParent);
			deleteConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) mParent
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_dialog_2, null);
			final TextView tv_content = (TextView) view
					.findViewById(R.id.tv_content);
			TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
			TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
			TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);
			tv_content.setText("确定删除吗？");
			tv_tip.setVisibility(View.GONE);
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissDeleteConfrimDialog();
				}
			});
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissDeleteConfrimDialog();
					deleteSeletedAll();
				}
			});
			deleteConfirmDialog.setCanceledOnTouchOutside(false);
			deleteConfirmDialog.setContentView(view);
			deleteConfirmDialog.show();
		}
	}

	private void dissMissDeleteConfrimDialog() {
		if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
			deleteConfirmDialog.dismiss();
		}
	}

	class MyPhoneOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// Reads the number back from the clicked TextView's text, so this listener is set only
			// on the phone field, as the row builders do.
			String phone = ((TextView) v).getText().toString();
			showCallConfirmDialog(phone);

		}
	}

	/**
	 * Used when a load yields no rows: hides the list and shows the empty-state layout with its
	 * refresh button hidden; showData reverses both.
	 */
	void showError() {
		list.setVisibility(View.GONE);
		layout_error.setVisibility(View.VISIBLE);
		TextView tv_title = (TextView) layout_error.findViewById(R.id.tv_title);
		ImageView image = (ImageView) layout_error
				.findViewById(R.id.img_logo);
		TextView btn_refresh = (TextView) layout_error
				.findViewById(R.id.btn_refresh);
		tv_title.setText(R.string.tv_no_order);
		image.setImageResource(R.drawable.error_404);
		image.setVisibility(View.VISIBLE);
		btn_refresh.setVisibility(View.GONE);
	}

	void showData() {
		layout_error.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
	}

	/**
	 * 重发选中的记录
	 */
	public void resendSelectedAll() {

		// Items are copied out in selection order before positions are cleared; positions are
		// cleared even when there is no network, so the selection is gone either way.
		result.clear();
		for (int i = 0; i < mSelectedPositions.size(); i++) {
			result.add(messages.get(mSelectedPositions.get(i)));
		}
		mSelectedPositions.clear();

		if (!result.isEmpty()) {
			if (Util.checkNetwork(mParent)) {

				SendSmsTask task = new SendSmsTask();
				// sendList is a copy of result, so result may be cleared or refilled while this
				// task reads its own list in the background.
				task.sendList = new ArrayList<JSONObject>(result);
				task.execute();
			} else {
				Toast.makeText(mParent, R.string.error_no_network,
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * 删除选中记录
	 */
	public void deleteSeletedAll() {

		result.clear();
		if (messages == null || messages.isEmpty()) {
			return;
		}

		// The items are copied out before the positions are cleared, because DeleteTask copies
		// this result list when it is created, not the positions.
		for (int i = 0; i < mSelectedPositions.size(); i++) {
			result.add(messages.get(mSelectedPositions.get(i)));
		}

		// Starts the row animation from the positions; the rows leave messages later in
		// MyDismissCallback, while the database and server removal run in DeleteTask.
		animateDismissAdapter.animateDismiss(mSelectedPositions);

		mSelectedPositions.clear();

		if (!result.isEmpty()) {
			new DeleteTask().execute();
		}

	}
	public void initSelectModel(){
		
		// Clears the selection before switching so positions from an earlier select session are
		// not carried over.
		mSelectedPositions.clear();
		initModel(model_select);
	}
	/**
	 * 设置当前model
	 */

	public void setModel(int model) {
		this.init_model = model;
	}

	public void initModel(int model) {
		this.init_model = model;
		mAdapter.notifyDataSetChanged();
	}

	public void initListModel() {
		initModel(model_init);
	}
	
	public void initData(){
		initData(true);
	}
	/**
	 * RefreshTask and SendSmsTask pass false, so their reloads show no loading dialog of their
	 * own.
	 */
	public void initData(boolean showLoading){
		InitDataTask task = new InitDataTask(showLoading);
		task.execute();
	}

	class InitDataTask extends AsyncTask<Void, Void, List<JSONObject>>{

		private boolean showLoading = true;
		public InitDataTask(boolean b) {
			this.showLoading = b;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showLoading){
				showLoadingDialog("努力加载中...");
			}
		}
		@Override
		protected List<JSONObject> doInBackground(Void... params) {
			return initLocalData();
		}
		
		@Override
		protected void onPostExecute(List<JSONObject> result) {
			
			// Ends any pull-to-refresh state even for loads not started by a pull.
			list.setRefreshSuccess();
			messages.clear();
			mSelectedPositions.clear();
			messages.addAll(result);

			if (result == null || result.isEmpty()) {
				showError();
			} else {
				showData();
			}

			mAdapter.notifyDataSetChanged();

			if (showLoading){
				dismissLoadingDialog();
			}
		
			// refresh starts RefreshTask, whose onPostExecute calls initData(false); isFirsIn is
			// already false by then, so that second load ends the chain.
			if(isFirsIn){
				refresh();
				isFirsIn = false;
			}
		}
	}


	/**
	 * 初始化本地数据
	 */
	private List<JSONObject> initLocalData() {
		// Runs in the background. Each item gets a "time" field for the row builders: the
		// timestamp is createTime, or lastModify when createTime is 0 or missing, formatted by
		// StringUtils into an array whose entries 1 and 2 are joined with a space.
		List<JSONObject> result = new ArrayList<JSONObject>();
		if (groupId > -1l){
            // Group mode reloads the group's items from the database, replacing the array parsed
            // from the arguments.
            itemsArr = DBHelper.getSmsHistoryItemByHisId(mParent, groupId);
            // One try covers the whole loop, so an exception drops the remaining items of the
            // group; the failed-items branch below catches per item and skips only the bad one.
            try {
                if (itemsArr!=null){
                    for (int i = 0; i < itemsArr.length(); i++) {
                        JSONObject item = itemsArr.optJSONObject(i);
                        long time = item.optLong("createTime");
                        if (time == 0L){
                            time = item.optLong("lastModify");
                        }
                        String[] times = StringUtils.formatDate_MdHms2Date_Time(mParent,time);
                        item.put("time",times[1] + " " + times[2]);
                        result.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		}else{
			List<JSONObject> failPhones = DBHelper.getSmsHistoryFailItem(mParent);
			for (int i = 0; i < failPhones.size(); i++) {
                try {
                    JSONObject item = failPhones.get(i);
                    long time = item.optLong("createTime");
                    if (time == 0L){
                        time = item.optLong("lastModify");
                    }
                    String[] times = StringUtils.formatDate_MdHms2Date_Time(mParent,time);
                    item.put("time",times[1] + " " + times[2]);
                    result.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		}
		return result;
	}
	/**
	 * 全选
	 */
	public void selectAllItems() {
		// Selects every index of messages, including rows getView hides in select mode because
		// they are not failed.
		mSelectedPositions.clear();
		for (int i = 0; i < messages.size(); i++) {
			mSelectedPositions.add(i);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 取消全选
	 */
	public void minusAllItems() {
		mSelectedPositions.clear();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 查询选中的index的位置，返回这个item 的index ，不存在，则-1 ；
	 */

	public int checkHasItem(int index) {
		// Returns the index inside mSelectedPositions, which the click handlers pass to
		// remove(int) to drop the entry by index. Example: with selections [4, 7], index 7 gives
		// 1, and remove(1) leaves [4].
		int rt = -1;
		for (int i = 0; i < mSelectedPositions.size(); i++) {
			int temp = mSelectedPositions.get(i);
			if (temp == index) {
				rt = i;
				break;
			}
		}
		return rt;
	}

	/**
	 * Brings records still being sent up to date with the server, then reloads the list without a
	 * dialog whether or not the request succeeded.
	 */
	class RefreshTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... voids) {
			JSONObject json = new JSONObject();
			List<JSONObject> items =DBHelper.getSmsHistorySendingItem(mParent);
			JSONArray groupIds = new JSONArray();
			try {
				for (int i = 0; i < items.size(); i++) {
					
					// Collects each distinct groupId once; e.g. items in groups 3, 3 and 8 give
					// [3, 8]. The put below stores the same array object each round, so json ends
					// up holding the full list.
					long groupId = items.get(i).optLong("groupId");
					if(StringUtils.checkHasItem(groupIds,groupId) == -1){
						groupIds.put(groupId);
					}
					
					json.put("groupIds", groupIds);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            if (groupIds.length() != 0){ //没有发送中的记录就不请求
                // Returned items are written to the local database one by one; the screen sees
                // them only through initData(false) in onPostExecute.
                JSONObject result = Util.callApi(Util.httpurl,
                        "smshistorystatus", json);

                if (Util.isSuccess(result)) {
                    JSONArray arr = result.optJSONArray("list");
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject item = arr.optJSONObject(i);
                            DBHelper.saveSmsHistoryItem(mParent, item);
                        }
                    }

                }
            }

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			initData(false);
		}

	}

	/**
	 * 发送短信
	 */
	class SendSmsTask extends AsyncTask<Void, Void, JSONObject>{
		
		/**
		 * Set by the caller before execute: the row resend button passes a one-item list,
		 * resendSelectedAll a copy of result.
		 */
		public List<JSONObject> sendList;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingDialog("正在发送短信...");
		}
		@Override
		protected JSONObject doInBackground(Void... voids) {
			
			// Only the "id" of each record is sent; with a null or empty sendList, pm stays empty
			// and the request is still made.
			JSONObject pm = new JSONObject();
			JSONArray jsonArr = new JSONArray();

			try {
				if (sendList != null && !sendList.isEmpty()) {
					
					for (int i = 0; i < sendList.size(); i++) {
						jsonArr.put(sendList.get(i).optLong("id"));
					}
					
					pm.put("ids", jsonArr);
				}

			} catch (Exception e) {

			}

			JSONObject result = Util.callApi(Util.httpurl,
					"resendsmsbyids", pm);
			return result;
		}
		@Override
		protected void onPostExecute(JSONObject rt) {
			// All UI work, including dismissing the loading dialog, is skipped once the fragment
			// is no longer attached.
			if(getActivity() != null){
				
				if (Util.isSuccess(rt)) {
					
					//启动短信状态轮询服务
					PollingUtil.startPollingService(mParent,
							150000, MyQueryMessageStateService.class,
							"com.eltara.courier.service.MyQueryMessageStateService");
					// normalleft and monthfreeleft are added; e.g. 12 and 30 post 42 to the
					// activity handler as message 100, and a sum of 0 posts nothing.
					int normalLeft = rt.optInt("normalleft");
					int monthLeft = rt.optInt("monthfreeleft");

					//更新消息中心余额
					if (mParent != null
							&& mParent instanceof ActivityMessageCenter) {
						Message message = new Message();
						message.what = 100;
						message.obj = (normalLeft + monthLeft);
						//消息余额不为0时才更新
						if ((normalLeft + monthLeft) != 0
								&& ((ActivityMessageCenter) mParent).mHandler != null) {
							((ActivityMessageCenter) mParent).mHandler
									.sendMessage(message);

						}
					}
					// Each returned item replaces its database row and, in group mode, the
					// itemsArr entry with the same id, so getResult reports the new state until
					// the reload below reads the group from the database again.
					JSONArray list = rt.optJSONArray("list");
					if (list != null) {
						for (int i = 0; i < list.length(); i++) {
							try {
								JSONObject item = list.optJSONObject(i);
			                    DBHelper.updateSmsHistoryItem(mParent,item);
								if (groupId != -1){
									for (int j = 0; j < itemsArr.length(); j++) {
										if (itemsArr.optJSONObject(j).optLong("id") == item.optLong("id")){
											itemsArr.put(j,item);
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					String tip = "短信已在后台发送";
					Toast.makeText(mParent, tip, Toast.LENGTH_LONG).show();

				}
				// Reloads even when the request failed, so rows reflect the database either way.
				initData(false);
				
				dismissLoadingDialog();

			
			}
		}
		
	}
	
	/**
	 * Holder shared by failed and sending rows, which inflate the same layout; btn_delete and the
	 * left and right panes are filled only by setFailedView.
	 */
	class ViewHoldFailed {
		TextView tv_seq;
		TextView tv_phone;
		TextView tv_result;
		TextView tv_time;
		TextView tv_content;
		TextView btn_resend;
		TextView btn_delete;
		CheckBox cb_check;
		LinearLayout layout_left;
		LinearLayout layout_right;
	}
	/**
	 * Holder for received rows, which have no resend or delete button.
	 */
	class ViewHoldSuccess{
        TextView tv_seq;
		TextView tv_phone;
		TextView tv_result;
		TextView tv_time;
		TextView tv_content;
		CheckBox cb_check;
		LinearLayout layout_left;
		LinearLayout layout_right;
	}
	private class MyAdapter extends BaseAdapter {

		LayoutInflater mInflater;

		public MyAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		/**
		 * Removes by position, ignoring out-of-range values, and notifies at once;
		 * MyDismissCallback calls it once per dismissed row.
		 */
		public void remove(int position) {
			if (position >= 0 && position <= messages.size() - 1) {
				messages.remove(position);
				notifyDataSetChanged();
			} else {
				return;
			}
		}

		/**
		 * type = 0 成功
		 * type = 1 失败
		 * 其他 发送中
		 */
		@Override
		public int getItemViewType(int position) {
			int type = 0;
			// The view type is the item's "success" value when it is 0 or 1 and 2 for any other
			// value, with 0 when the field is missing or the position is past the end. It must stay
			// within 0 to 2 to match getViewTypeCount, or recycled rows get the wrong holder type.
			if (messages != null && position < messages.size()) {
				type = messages.get(position).optInt("success", 0);
				if (type != 0 && type != 1) {
					type = 2;
				}
			}
			return type;
		}

		/**
		 * Must cover every value getItemViewType returns, 0 to 2, so each layout is recycled only
		 * into its own type.
		 */
		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getCount() {

			return messages.size();
		}

		@Override
		public Object getItem(int i) {
			return messages.get(i);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids shift when rows are removed.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Dispatches by view type, then applies the mode: in select mode every row but failed
			// ones is collapsed to a 1-pixel height and hidden, leaving only failed records to
			// pick. Layout params are set on every bind because a recycled view keeps those of its
			// previous row.
			int orderType = getItemViewType(position);
			View v;
			if (orderType == 0) {
				v = setSuccessView(position, convertView, parent);
			} else if(orderType == 1){
				v = setFailedView(position, convertView, parent);
			}else {
				v = setSendingView(position, convertView, parent);
			}
			
			if (init_model == model_select && orderType != 1) {
				ZrcAbsListView.LayoutParams layoutParams = new ZrcAbsListView.LayoutParams(
						ZrcAbsListView.LayoutParams.MATCH_PARENT, 1);
				v.setLayoutParams(layoutParams);
				v.setVisibility(View.GONE);
			} else {
				ZrcAbsListView.LayoutParams layoutParams = new ZrcAbsListView.LayoutParams(
						ZrcAbsListView.LayoutParams.MATCH_PARENT,
						ZrcAbsListView.LayoutParams.WRAP_CONTENT);
				v.setLayoutParams(layoutParams);
				v.setVisibility(View.VISIBLE);
			}
			return v;
		}
		
		public View setSuccessView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHoldSuccess vh;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.layout_message_history_success,
						parent, false);
				vh = new ViewHoldSuccess();
				vh.tv_seq = (TextView) convertView.findViewById(R.id.tv_seq);
				vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
				vh.tv_result = (TextView) convertView
						.findViewById(R.id.tv_result);
				vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				vh.cb_check = (CheckBox) convertView
						.findViewById(R.id.cb_check);
				vh.layout_left = (LinearLayout) convertView
						.findViewById(R.id.item_left);
				vh.layout_right = (LinearLayout) convertView
						.findViewById(R.id.item_right);
				vh.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				
				convertView.setTag(vh);
                
			}else{
				vh = (ViewHoldSuccess) convertView.getTag();
			}
			
			// The right pane gets zero width and is hidden, so received rows have no swipe-out
			// area.
			LayoutParams lp2 = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
			vh.layout_right.setLayoutParams(lp2);
			vh.layout_right.setVisibility(View.GONE);
			vh.cb_check.setChecked(mSelectedPositions.contains(position));
			// A new listener is set on every bind because the view may be recycled from another
			// row.
			vh.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			vh.tv_result.setText("已收到");
			try {
				final JSONObject item = messages.get(position);
				vh.tv_phone.setText(item.optString("phone"));
				vh.tv_content.setText(item.optString("sms"));
				vh.tv_time.setText(item.optString("time"));
				vh.tv_seq.setText(String.valueOf(item.optInt("seq")));

				if (item.optInt("seq") == 0){
					vh.tv_seq.setVisibility(View.GONE);
				}else{
					vh.tv_seq.setVisibility(View.VISIBLE);
				}
				// Expanded state lives in the item's "open" field rather than in the view, so a
				// recycled view shows each row's own state.
				boolean open = item.optBoolean("open",false);
				if (open){
                    vh.tv_content.setVisibility(View.VISIBLE);
                }else{
                    vh.tv_content.setVisibility(View.GONE);
                }
				if (init_model == model_init) {
					convertView.setVisibility(View.VISIBLE);
					vh.cb_check.setVisibility(View.GONE);
					// The click flips "open" on the captured item and the content view in place,
					// without notifying the adapter.
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
							boolean isShow = true;
							if (!item.optBoolean("open", false)){
								isShow = true;
							}else{
								isShow = false;
							}
							tv_content.setVisibility(isShow ? View.VISIBLE : View.GONE);
							try {
								item.put("open",isShow);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					// In select mode the received row itself is hidden, and getView hides it again
					// after this returns.
					convertView.setVisibility(View.GONE);
					vh.cb_check.setVisibility(View.VISIBLE);
					// The row click toggles the checkbox and updates the selection by position;
					// the contains check keeps a position from being added twice.
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							CheckBox cb = (CheckBox) v
									.findViewById(R.id.cb_check);
							cb.setChecked(!cb.isChecked());
							if (cb.isChecked()) {
								if (!mSelectedPositions.contains(position)) {
									mSelectedPositions.add(position);

								}
							} else {
								int index = checkHasItem(position);
								if (index > -1) {
									mSelectedPositions.remove(index);
								}
							}

						}
					});
				}
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		public View setSendingView(int position, View convertView,
				ViewGroup parent) {
			// Sending rows show a disabled resend button labeled as sending in the background and
			// never get the swipe pane or delete handler.
			ViewHoldFailed vh;
			
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.layout_message_history_failed,
						parent, false);
				vh = new ViewHoldFailed();
				vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
				vh.tv_result = (TextView) convertView
						.findViewById(R.id.tv_result);
				vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				vh.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				vh.btn_resend = (TextView) convertView
						.findViewById(R.id.btn_resend);
				vh.cb_check = (CheckBox) convertView
						.findViewById(R.id.cb_check);
				vh.tv_seq = (TextView) convertView.findViewById(R.id.tv_seq);
				
				convertView.setTag(vh);
			}else{
				vh = (ViewHoldFailed) convertView.getTag(); 
			}
			
			if(init_model == model_init){
				vh.cb_check.setVisibility(View.GONE);
			}else{
				vh.cb_check.setVisibility(View.VISIBLE);
			}
			JSONObject item = (JSONObject) getItem(position);
			if (item.optInt("seq") == 0) {
				vh.tv_seq.setVisibility(View.GONE);
			} else {
				vh.tv_seq.setVisibility(View.VISIBLE);
			}
			// Checked state is restored from the selection on every bind, since recycled views
			// keep their last state.
			vh.cb_check.setChecked(mSelectedPositions.contains(position));
			vh.tv_phone.setText(item.optString("phone"));
			vh.tv_result.setText("发送中...");
			vh.tv_result.setTextColor(ContextCompat.getColor(mParent,R.color.orange));
			vh.tv_time.setText(item.optString("time"));
			vh.tv_content.setText(item.optString("sms"));

			vh.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			vh.btn_resend.setEnabled(false);
			vh.tv_seq.setText(String.valueOf(item.optInt("seq")));

			vh.btn_resend.setText("后台发送中");
			return convertView;
		}
		
		public View setFailedView(final int position, View convertView,
				ViewGroup parent) {
			ViewHoldFailed vh;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.layout_message_history_failed,
						parent, false);
				vh = new ViewHoldFailed();
				vh.layout_left = (LinearLayout) convertView
						.findViewById(R.id.item_left);
				vh.layout_right = (LinearLayout) convertView
						.findViewById(R.id.item_right);
				vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
				vh.tv_seq = (TextView) convertView.findViewById(R.id.tv_seq);
				vh.tv_result = (TextView) convertView
						.findViewById(R.id.tv_result);
				vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				vh.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				vh.btn_resend = (TextView) convertView
						.findViewById(R.id.btn_resend);
				vh.btn_delete = (TextView) convertView
						.findViewById(R.id.btn_delete);
				vh.cb_check = (CheckBox) convertView
						.findViewById(R.id.cb_check);

				convertView.setTag(vh);
			}else{
				vh = (ViewHoldFailed) convertView.getTag(); 
			}
			// The left pane is stretched to fill the row on every bind.
			LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			vh.layout_left.setLayoutParams(lp1);
			
			final JSONObject item = messages.get(position);

			if (item.optInt("seq") == 0) {
				vh.tv_seq.setVisibility(View.GONE);
			} else {
				vh.tv_seq.setVisibility(View.VISIBLE);
			}
			
			if(init_model == model_init){
				vh.cb_check.setVisibility(View.GONE);
				// In normal mode the list's swipe-out width is 60 dp converted with dip2px, and
				// the right pane is sized to match; select mode sets it to 0 below, so swiping
				// reveals nothing. This is a list-wide setting written on each bind.
				list.setRightViewWidth(dip2px(mParent, 60));
				LayoutParams lp2 = new LayoutParams(list.getRightViewWidth(),LayoutParams.MATCH_PARENT);
				vh.layout_right.setLayoutParams(lp2);
				vh.layout_right.setVisibility(android.view.View.VISIBLE);
				convertView.setOnClickListener(null);
				
				// Delete on one row reuses the batch path: the revealed pane is closed, the
				// selection is replaced by this position and deleteSeletedAll runs, so any other
				// selection is dropped.
				vh.btn_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						list.hiddenRight(list.mPreItemView);
						mSelectedPositions.clear();
						mSelectedPositions.add(position);
						deleteSeletedAll();
					}
				});
			}else{
				vh.cb_check.setVisibility(View.VISIBLE);
				vh.layout_right.setVisibility(android.view.View.GONE);
				list.setRightViewWidth(0);
				LayoutParams lp2 = new LayoutParams(list.getRightViewWidth(),LayoutParams.MATCH_PARENT);
				vh.layout_right.setLayoutParams(lp2);
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v.findViewById(R.id.cb_check);
						cb.setChecked(!cb.isChecked());
						if(cb.isChecked()){
							if (!mSelectedPositions.contains(position)) {
								mSelectedPositions.add(position);
							}
						}else{
							int index = checkHasItem(position);
							if(index > -1){
								mSelectedPositions.remove(index);
							}
						}
					}
				});
			}
			vh.cb_check.setChecked(mSelectedPositions.contains(position));
			vh.tv_phone.setText(item.optString("phone"));
			vh.tv_result.setText("发送失败，未收到");
			vh.tv_time.setText(item.optString("time"));
			vh.tv_content.setText(item.optString("sms"));
			vh.tv_seq.setText(String.valueOf(item.optInt("seq")));
			
			vh.tv_phone.setOnClickListener(new MyPhoneOnClickListener());
			// Resend on one row starts SendSmsTask directly with a single-item list, with no
			// confirmation dialog; the bounds check skips positions that left messages after this
			// view was bound.
			vh.btn_resend.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							List<JSONObject> list = new ArrayList<JSONObject>();
							if (position >= 0 && position <= messages.size() - 1) {
								list.add(messages.get(position));
								SendSmsTask sendSmsTask = new SendSmsTask();
								sendSmsTask.sendList = list;
								sendSmsTask.execute();
							} else {
								return;
							}
						}
					});
			return convertView;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		// Adds 0.5 before truncating to round to the nearest pixel: 60 dp at density 1.5 gives
		// 90.5, kept as 90; at density 2.75 it gives 165.5, kept as 165.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	private class MyDismissCallback implements MyOnDismissCallback {

		@Override
		public void onDismiss(final ZrcListView listView,
				final int[] reverseSortedPositions) {
			// The positions arrive sorted from highest to lowest, so each removal leaves the lower
			// positions valid; e.g. [5, 2] removes 5 then 2, whereas removing 2 first would shift
			// the other row to 4.
			for (int position : reverseSortedPositions) {
				mAdapter.remove(position);
			}
		}
	}

	/**
	 * 删除短信
	 */
	class DeleteTask extends AsyncTask<Void, Void, JSONObject> {

		/**
		 * Copied when the task object is created, which deleteSeletedAll does right after filling
		 * result, so later changes to result do not reach the task.
		 */
		private final List<JSONObject> deleteList = new ArrayList<JSONObject>(result);

		@Override
		protected JSONObject doInBackground(Void... voids) {
			JSONObject json = new JSONObject();
			JSONArray ids = new JSONArray();
			
			try {
				// This reads a copy of the result list filled by deleteSeletedAll. Each record is
				// deleted locally first, then all ids go to the server in one request.
				for (int i = 0; i < deleteList.size(); i++) {
					long id = deleteList.get(i).optLong("id");
					ids.put(id);
					DBHelper.deleteSmsItemById(mParent,id);
				}
				json.put("ids", ids);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The request is made even if building the id list threw, with whatever ids were added
			// before that.
			JSONObject res = Util.callApi(Util.httpurl, "removesmshistorybyids", json);

			Log.e("^^^^^^^^^^^^^^", res.toString());
			// No onPostExecute is defined; the rows were already taken out by the dismiss
			// animation, so the outcome is only logged.
			return res;

		}

	}

	/**
	 * Returns null unless itemsArr was set, which happens only in group mode, from the arguments
	 * or the database.
	 */
	public String getResult(){
		String result = null;
		if(itemsArr!=null)
		result = itemsArr.toString();
		return result;
	}
    /**
     * Shows the number padded with a space on each side; the view with id btn_cancel, relabeled as
     * the call action, places the call after dismissing. If a call dialog is already showing, the
     * new number is ignored.
     */
    private void showCallConfirmDialog(final String phone) {

        if (callConfirmDialog == null || !callConfirmDialog.isShowing()) {
            callConfirmDialog = new Dialog(mParent);
            callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) mParent
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_dialog_2, null);
            final TextView tv_content = (TextView) view
                    .findViewById(R.id.tv_content);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
            TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
            TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);

            btn_left.setText(R.string.operation_cancel);
            btn_right.setText(R.string.operation_call);
            tv_content.setText("  " + phone + "  ");
            tv_tip.setVisibility(View.GONE);
            btn_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                }
            });
            btn_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                    if (!TextUtils.isEmpty(phone)) {
                        try {
                            // ACTION_CALL dials directly rather than opening the dialer; any
                            // exception from starting it is discarded, so a failed call shows no
                            // message.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri
                                    .parse("tel:"
                                            + phone));
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {

                        }

                    }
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

}
