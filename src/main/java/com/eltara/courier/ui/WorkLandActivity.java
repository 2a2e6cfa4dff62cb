/*
 * Edits the courier's list of work landmarks passed in under the "lands" extra, and hands the
 * edited list back under the same key on back, complete or the system back. Rows can be removed in
 * place. The add button opens WorkLandAddMapActivity, whose returned list replaces result
 * wholesale. On create, GetLandTip fetches suggested landmarks into autoTipList and shows a banner
 * with their count; tapping it opens WorkLandTip. Suggestions returned from there are merged into
 * result by id. UploadRemoveTip then sends the ids of those not returned and, on success, narrows
 * autoTipList to the returned ones.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkLandActivity extends MyActivity implements View.OnClickListener {

	ListView lv_lands;
	LinearLayout layout_confirm;
	TextView tv_auto_num;
	
	/**
	 * The list being edited. It starts empty, is replaced by the caller's list when given, and is
	 * what every returned intent carries.
	 */
	List<LandMark> result = null;
	LandAdapter adapter = null;
	/**
	 * Server suggestions. They are read in UploadRemoveTip's doInBackground and changed in
	 * onPostExecute.
	 */
	List<LandMark> autoTipList = null;
	/**
	 * Request codes that let onActivityResult tell the two child screens apart.
	 */
	private static int requet_code_add_map = 101;
	private static int requet_code_auto_add_tip = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_land);
		setStatusBarTintColor(R.color.colorPrimaryDark);

		autoTipList = new ArrayList<LandMark>();
		result = new ArrayList<LandMark>();

		findViewById(R.id.btn_add).setOnClickListener(this);
		layout_confirm = (LinearLayout) findViewById(R.id.layout_confirm);
		layout_confirm.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_complete).setOnClickListener(this);
		tv_auto_num = (TextView) findViewById(R.id.tv_auto_add);
		lv_lands = (ListView) findViewById(R.id.lv_lands);
		
		// The suggestion banner stays hidden until a fetch yields at least one suggestion.
		layout_confirm.setVisibility(View.GONE);

		Intent intent = getIntent();
		if(intent != null){
			if(intent.hasExtra("lands")){
				result = (List<LandMark>) intent.getSerializableExtra("lands");
			}
		}

		adapter = new LandAdapter();
		lv_lands.setAdapter(adapter);
		// Runs once per onCreate. GetLandTip appends to autoTipList without clearing it.
		new GetLandTip().execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
		// Back and complete behave identically. Both return the current list as RESULT_OK, so this
		// screen has no cancel path.
		case R.id.btn_complete:
			// 确认
			Intent intent = new Intent();
			// The cast relies on the runtime list being Serializable, for example the ArrayList
			// created in onCreate.
			intent.putExtra("lands", (Serializable)result);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_add:
			// 添加
			intent = new Intent(this, WorkLandAddMapActivity.class);
			intent.putExtra("lands", (Serializable)result);
			startActivityForResult(intent, requet_code_add_map);
			break;
		case R.id.layout_confirm:
			// 确认自动添加
			intent = new Intent(this, WorkLandTip.class);
			intent.putExtra("lands", (Serializable)autoTipList);
			startActivityForResult(intent, requet_code_auto_add_tip);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key returns the same result as the buttons.
		Intent intent = new Intent();
		intent.putExtra("lands", (Serializable)result);
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled, and data is then used without a null check.
		if(resultCode == Activity.RESULT_OK){

			if(requestCode == requet_code_add_map){
				if(data.hasExtra("lands")){
					List<LandMark> list = (List<LandMark>) data.getSerializableExtra("lands");
					if(result == null){
						result = new ArrayList<LandMark>();
					}
					// Refills the same list object rather than assigning a new one, so the adapter
					// keeps reading the list it already holds.
					result.clear();
					result.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}else if(requestCode == requet_code_auto_add_tip){
				if(data.hasExtra("lands")){
					List<LandMark> list = (List<LandMark>) data.getSerializableExtra("lands");
					if(result == null){
						result = new ArrayList<LandMark>();
					}
					// Merges by id, skipping entries already present. Example: result ids {1,2}
					// plus returned {2,3} gives {1,2,3}. getId() is compared with equals, so every
					// result entry needs a non-null id.
					for(int i = 0; i < list.size(); i++){
						LandMark mark = list.get(i);
						boolean isExistence = false;
						for(int j = 0; j < result.size(); j++){
							if(result.get(j).getId().equals(mark.getId())){
								isExistence = true;
							}
						}
						if(!isExistence){
							result.add(mark);
						}
					}
					adapter.notifyDataSetChanged();
					
					// Passes the accepted suggestions so the task can report the remaining ones.
					new UploadRemoveTip(list).execute();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class UploadRemoveTip extends AsyncTask<Void, Void, JSONObject> {

		List<LandMark> notRemove;
		/**
		 * notRemove holds the suggestions the user accepted; they are kept and not reported.
		 */
		public UploadRemoveTip(List<LandMark> list){
			this.notRemove = list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			String action = "removelandmarktip";
			JSONObject target = null;
			// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so
			// autoTipList and the banner stay as they were.
			if(notRemove == null){
				cancel(true);
				return target;
			}
			JSONArray array = new JSONArray();
			// Collects the ids of suggestions not accepted. Example: autoTipList ids {5,6,7} with
			// notRemove {6} gives [5,7].
			for(int i = 0; i < autoTipList.size(); i++){
				LandMark mark = autoTipList.get(i);
				boolean shouldRemove = true;
				for(int j = 0; j < notRemove.size(); j++){
					LandMark _mark = notRemove.get(j);
					if(mark.getId().equals(_mark.getId())){
						shouldRemove = false;
						break;
					}
				}
				if(shouldRemove){
					array.put(mark.getId());
				}
			}

			// Nothing to report, so no request is sent and the banner is left untouched.
			if(array.length() == 0){
				cancel(true);
				return target;
			}
			JSONObject p = new JSONObject();
			// Any exception while filling the body is swallowed, and the call goes out with
			// whatever fields were set.
			try {
				p.put("list", array);
				p.put("token", LoginData.getInstance().getLoginData().getToken());
				p.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
			} catch (Exception e) {
			}
			target = Util.callApi(Util.httpurl, action, p);
			return target;
		}

		@Override
		protected void onPostExecute(final JSONObject result) {
			if(Util.isSuccess(result)){
				// On success autoTipList becomes exactly the accepted suggestions. The banner
				// shows the new count, or hides when none remain.
				autoTipList.clear();
				autoTipList.addAll(notRemove);
				if(autoTipList.size() != 0){
					tv_auto_num.setText(getString(R.string.tv_auto_land, String.valueOf(autoTipList.size())));
					layout_confirm.setVisibility(View.VISIBLE);
					// Fades the banner in. onAnimationEnd sets it visible again after the
					// animation finishes.
					Animation animation  = AnimationUtils.loadAnimation(WorkLandActivity.this, R.anim.fade_in_600);
					animation.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							layout_confirm.setVisibility(View.VISIBLE);
						}
					});
					layout_confirm.startAnimation(animation);
				}else{
					layout_confirm.setVisibility(View.GONE);
				}
			}
		}
	}
	
	class GetLandTip extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected JSONObject doInBackground(Void... params) {
			String action = "landmarktip";
			JSONObject target = null;
			JSONObject p = new JSONObject();
			try {
				p.put("token", LoginData.getInstance().getLoginData().getToken());
				p.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
			} catch (Exception e) {
			}
			target = Util.callApi(Util.httpurl, action, p);
			return target;
		}
		

		@Override
		protected void onPostExecute(final JSONObject result) {
			if(Util.isSuccess(result)){
				// Any parse exception is swallowed, keeping the suggestions added before it.
				try {
					if (result.has("list")) {
						JSONArray array = result.optJSONArray("list");
						for(int i = 0; i < array.length(); i++){
							LandMark mark = LandMark.fromJson(array.optJSONObject(i));
							autoTipList.add(mark);
						}
					}
				} catch (Exception e) {
				}
				// With no suggestions nothing changes, and the banner stays hidden from onCreate.
				if(autoTipList.size() != 0){
					tv_auto_num.setText(getString(R.string.tv_auto_land, String.valueOf(autoTipList.size())));
					layout_confirm.setVisibility(View.VISIBLE);
					Animation animation  = AnimationUtils.loadAnimation(WorkLandActivity.this, R.anim.fade_in_600);
					animation.setAnimationListener(new Animation.AnimationListener() 
					{
						@Override
						public void onAnimationStart(Animation animation) 
						{
							
						}
						@Override
						public void onAnimationRepeat(Animation animation) 
						{
							
						}
						@Override
						public void onAnimationEnd(Animation animation) 
						{
							layout_confirm.setVisibility(View.VISIBLE);
						}
					});
					layout_confirm.startAnimation(animation);
				}
			}
		}
	}

	public class LandViewHolder {
		ImageView btn_remove;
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

			// Returns the index, not the LandMark, as in the search screen's adapter.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LandViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new LandViewHolder();
				convertView = inflater.inflate(R.layout.layout_land_item_edit,null);
				convertView.setTag(holder);
				holder.tv_content = (TextView) convertView.findViewById(R.id.content);
				holder.btn_remove = (ImageView) convertView.findViewById(R.id.btn_remove);
				holder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);
			} else {
				holder = (LandViewHolder) convertView.getTag();
			}
			LandMark data = result.get(position);
			if(data != null){
				holder.tv_content.setText(TextUtils.isEmpty(data.getName())
						? "" : data.getName());
				holder.tv_xzq.setText(!TextUtils.isEmpty(data.getXzqName()) 
						? data.getXzqName() : "");
				// The listener captures the position it was bound with and removes by that index
				// directly from result.
				holder.btn_remove.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Ignores a position past the end, for example position 3 when only 3
						// entries remain after earlier removals.
						if(position > result.size() - 1){
							return;
						}
						result.remove(position);
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
	}

}
