/*
 * Lets the user type a landmark keyword, searches for matching landmarks within an optional region
 * code taken from the launching intent, and returns the chosen landmark to the caller as an
 * activity result. Each edit passes through doSearchQuery, which normalizes the keyword and either
 * starts a SearchAsyncTask or empties the list. The task's onPostExecute parses the response into
 * searchList and copies that into result, which LandAdapter reads. Both lists are touched only
 * from main-thread callbacks: the text and click listeners, Handler posts and onPostExecute.
 * Tapping a row puts its LandMark into the result intent under "LandMark" and finishes.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandAroundListSearchActivity extends MyActivity implements View.OnClickListener {

	ImageView btn_clear;
	TextView btn_cancel;
	EditText et_search;
	TextView tv_label;
	
	ListView list_location;
	/**
	 * Rows shown by the adapter. Its contents are only ever replaced as a whole from searchList,
	 * and each replacement is followed by notifyDataSetChanged.
	 */
	private List<LandMark> result = new ArrayList<LandMark>();
	/**
	 * Staging list for one search response. doSearchQuery clears it on every call, so an empty
	 * query copies nothing into result.
	 */
	private List<LandMark> searchList = new ArrayList<LandMark>();
	private LandAdapter myLandAdapter;
	private Handler mHandler = null;
	private String query = null; 

	private AlphaAnimation mShowAction,mHiddenAction; 
	/**
	 * Region code read from the "xzqNum" extra and sent as "xzq" with every search. It stays null
	 * when the extra is absent.
	 */
	private String xzqNum = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mShowAction = new AlphaAnimation(0.0f, 1.0f) ;
		mShowAction.setDuration(300);
		mHiddenAction = new AlphaAnimation(1.0f, 0.0f) ;  
		mHiddenAction.setDuration(300);
		mHandler = new Handler();

		Intent intent = getIntent();
		if(intent != null){
			if(intent.hasExtra("xzqNum")){
				xzqNum = intent.getStringExtra("xzqNum");
			}
		}

		setContentView(R.layout.activity_land_list_search);
		setStatusBarTintColor(R.color.colorPrimaryDark);
		this.tv_label = (TextView) findViewById(R.id.tv_label);
		this.findViewById(R.id.layout_root).setOnClickListener(this);
		this.btn_clear = (ImageView) findViewById(R.id.btn_clear);
		this.btn_clear.setOnClickListener(this);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
		this.et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including the clear button's setText(""). An empty field
				// still calls doSearchQuery("") so the list is emptied and hidden.
				if (s.length() > 0) {
					// 搜索，显示列表
					doSearchQuery(s.toString());
					btn_clear.setVisibility(View.VISIBLE);
				} else {
					// 不搜索
					doSearchQuery("");
					btn_clear.setVisibility(View.GONE);
				}
			}
		});
		// 绑定enter事件
		et_search.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only on ACTION_DOWN, so one Enter press triggers one search. Returning
				// false lets the EditText handle the key as well.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Strips every space, not just the ends, so " a b " becomes "ab". This is the
					// same normalization doSearchQuery applies.
					String keyWord = et_search.getText().toString().trim().replace(" ", "");
					if (TextUtils.isEmpty(keyWord)) {
						Toast.makeText(LandAroundListSearchActivity.this, 
								getResources().getString(R.string.error_empty_input_landmark), Toast.LENGTH_LONG).show();
						return false;
					} else {
						doSearchQuery(keyWord);
					}
				}
				return false;
			}
		});
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Re-shows the list on regaining focus only when earlier results are still
					// held.
					if (result.isEmpty()) {
						list_location.setVisibility(View.GONE);
					} else {
						list_location.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		btn_clear.setVisibility(View.GONE);

		list_location = (ListView) findViewById(R.id.list_location);
		myLandAdapter = new LandAdapter();
		list_location.setAdapter(myLandAdapter);
		list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);

		et_search.setFocusableInTouchMode(true);  
		et_search.requestFocus();

		// showSoftInput is called from the Timer's own thread 300 ms after focus was requested on
		// the field.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {     
			public void run() {
				InputMethodManager inputManager =  
						(InputMethodManager)et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
				inputManager.showSoftInput(et_search, 0);     
			}  
		},  
		300);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_root:
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_clear:
			et_search.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void finish(){
		super.finish();
		// Zero resources for both animations mean the screen closes without a transition.
		overridePendingTransition(0,0);
	}

	/**
	 * Each non-empty call with a network starts a separate task, so several requests can overlap
	 * and finish in any order. Stale replies are filtered by the keyword check in onPostExecute.
	 * Without a network only a toast is posted and the list is left as it was.
	 */
	protected void doSearchQuery(String keyword) {
		query = keyword.trim().replace(" ", "");
		this.searchList.clear();
		if (!TextUtils.isEmpty(query)) {
			if(Util.checkNetwork(this)) {
				SearchAsyncTask task = new SearchAsyncTask();
				task.kewords = query;
				task.execute();
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dismissLoadingDialog();
						Toast.makeText(LandAroundListSearchActivity.this, R.string.error_no_network, Toast.LENGTH_LONG).show();
					}
				});
			}
			
		} else {
			// Posting defers the update to the Handler's queue. Because searchList was just
			// cleared, this empties result and hides the list.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					result.clear();
					result.addAll(searchList);
					myLandAdapter.notifyDataSetChanged();
					if (result != null && result.size() > 0) {
						list_location.setVisibility(View.VISIBLE);
					} else {
						list_location.setVisibility(View.GONE);
					}
				}
			});
			
		}
	}


	public class LandViewHolder {
		TextView tv_content;
		TextView tv_xzq;
	}

	class LandAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return result == null ? 0 : result.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the index, not the LandMark. Row code reads result directly by position.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LandViewHolder holder;
			// A new row is inflated only when no recycled view is offered. The holder rides in the
			// view's tag so recycled rows skip the findViewById lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new LandViewHolder();
				convertView = inflater.inflate(R.layout.layout_land_item,null);
				convertView.setTag(holder);
				holder.tv_content = (TextView) convertView.findViewById(R.id.content);
				holder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);
			} else {
				holder = (LandViewHolder) convertView.getTag();
			}
			holder.tv_xzq.setVisibility(View.VISIBLE);
			LandMark data = result.get(position);
			if(data != null){
				holder.tv_content.setText(TextUtils.isEmpty(data.getName())
						? "" : data.getName());
				holder.tv_xzq.setText(!TextUtils.isEmpty(data.getXzqName()) 
						? data.getXzqName() : "");
				// The listener captures position and reads result at tap time, so it returns
				// whatever entry sits at that index then.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LandMark marker = result.get(position);
						Intent _intent = new Intent();
						// putExtra accepts a LandMark only as a Serializable or Parcelable, so
						// LandMark must be one of these.
						_intent.putExtra("LandMark", marker);
						LandAroundListSearchActivity.this.setResult(Activity.RESULT_OK, _intent);
						finish();
					}
				});
			}
			return convertView;
		}
	}

	class SearchAsyncTask extends AsyncTask<Void, Void, JSONObject> {
		
		String kewords = null;
		@Override
		protected JSONObject doInBackground(Void... params) {
			// Request body carries the normalized keyword and the region code, which may be null.
			// A JSONException is only logged and the request is still sent.
			JSONObject p = new JSONObject();
			try {
				p.put("keywords", kewords);
				p.put("xzq", xzqNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return Util.post(Util.httnurl_search + "?method=searchlandmarkhint", p, null, null);
		}

		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			dismissLoadingDialog();

			if(Util.isSuccess(result)){
				JSONArray histList = result.optJSONArray("histList");
				// Reads the field's text at completion time, not at request time.
				String keyWord = et_search.getText().toString().trim();
				if (histList != null && histList.length() > 0) {
					// only apply results that still match the current input
					if (kewords.equals(keyWord.replace(" ", ""))) {
						searchList.clear();
						for (int i = 0; i < histList.length(); i++) {
							LandMark mark = LandMark.fromJson(histList.optJSONObject(i));
							searchList.add(mark);
						}
					}
				}
				// The parameter named result shadows the field, hence the qualified name.
				LandAroundListSearchActivity.this.result.clear();
				LandAroundListSearchActivity.this.result.addAll(searchList);
				myLandAdapter.notifyDataSetChanged();
				if (LandAroundListSearchActivity.this.result != null
						&& LandAroundListSearchActivity.this.result.size() > 0) {
					list_location.setVisibility(View.VISIBLE);
				} else {
					list_location.setVisibility(View.GONE);
				}
			}else{
				// On failure the list is left unchanged and the no-network message is shown.
				Toast.makeText(LandAroundListSearchActivity.this, R.string.error_no_network, Toast.LENGTH_LONG).show();
			}
		}
	}
}
