/*
 * Lists the followers of the logged-in courier with paged loading. Each request posts the
 * courier's phone, an offset equal to the number of followers already held, and a page size of 20.
 * The async task appends the parsed users to the shared followers list and refreshes the adapter,
 * which renders straight from that list. Paging is driven by the list's load-more listener, plus
 * one direct request in onCreate.
 */
package com.eltara.courier.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.customwidget.LogoView;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleFooter;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.eltara.util.WeakAsyncTask;
import com.eltara.courier.R;
import com.eltara.courier.data.UserAccount;
import com.eltara.courier.pojo.CourierFollower;
import com.eltara.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierCustomers extends MyActivity implements View.OnClickListener{
	private ZrcListView lv_zrc;
	private ImageView btn_back;
	private TextView tv_title;
	private MyFolledAdapter mFolledAdapter;
	private List<CourierFollower> followers;
	/**
	 * Sent as limit, while start is followers.size(); for example, after one full page of 20 the
	 * next request has start 20.
	 */
	private int numPerPage = 20;
	/**
	 * Holds the server's total from maxinlist, overwritten on each successful response.
	 */
	private int countTotal = 0;
	private ListView lv_follows;
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		followers = new ArrayList<CourierFollower>();
		setContentView(R.layout.layout_courier_followed);
		setStatusBarTintColor(R.color.colorPrimaryDark);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(com.eltara.scanner.R.id.tv_title);
		tv_title.setText(R.string.tv_courier_customer);
		
       
        lv_zrc = (ZrcListView) findViewById(R.id.lv_zrc);
      //设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bee6);
        lv_zrc.setFootable(footer);

      //设置列表项出现动画（可选）
 		lv_zrc.setItemAnimForTopIn(R.anim.topitem_in);
 		lv_zrc.setItemAnimForBottomIn(R.anim.bottomitem_in);
 		
 		// 加载更多事件监听器（可选）
 		lv_zrc.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
 			@Override
 			public void onStart() {
 				searchFollower();
 			}
 		});
 		
        mFolledAdapter = new MyFolledAdapter();
 		lv_zrc.setAdapter(mFolledAdapter);
 		
 		// Puts the footer into its loading state, and the first page is then requested directly.
 		lv_zrc.startLoadMore();
 		searchFollower();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	private void searchFollower() {
		// Without a network, the footer is still settled with setLoadMoreSuccess so it does not
		// stay in loading state, and then a toast is shown.
		if (Util.checkNetwork(this)) {
			// The application context is the task's weak target; the task reaches followers,
			// lv_zrc and the adapter through its inner-class link to this activity.
			new CourierFollowersAsyncTask(getApplicationContext()).execute();
		} else {
			lv_zrc.setLoadMoreSuccess();
			showErrorNetWork();
		}
	}
	
	class CourierFollowersAsyncTask extends
	WeakAsyncTask<Void, Void, JSONObject, Context> {

		public CourierFollowersAsyncTask(Context target) {
			super(target);
		}

		@Override
		protected void onPreExecute(Context target) {
		}

		@Override
		protected JSONObject doInBackground(Context target, Void... params) {
			String url = Util.httnurl_search + "?method=courierfollower";
			JSONObject json = new JSONObject();
			try{
				json.put("couriertel", UserAccount.getInstance().getPhone());
				// The offset is the count already loaded, so a failed page leaves followers
				// unchanged and the next attempt asks for the same offset.
				json.put("start", followers.size());
				json.put("limit", numPerPage);
			}catch(JSONException e){
				e.printStackTrace();
			}
			return Util.post(url,json,null, null);
		}

		@Override
		protected void onPostExecute(Context target, JSONObject result) {
			 // 更新数据，拿到数据后必须调
            lv_zrc.setLoadMoreSuccess();
            
			// Util.isSuccess decides between appending results and showing the data-error toast.
			if (Util.isSuccess(result)) {
				JSONArray users = result.optJSONArray("users");
				countTotal = result.optInt("maxinlist");
				// A missing or empty users array adds nothing; a malformed entry is logged and
				// skipped while the rest are still added.
				if(users != null && users.length() > 0){
					JSONObject obj;
					for(int i = 0;i < users.length();i++){
						try {
							obj = users.getJSONObject(i);
							CourierFollower cf = CourierFollower.fromJson(obj);
							followers.add(cf);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// For example, a total of 35 with a page of 20 gives 35 > 20, so load-more stops;
				// a total of 15 with 15 users keeps it enabled.
				if(users != null && countTotal > users.length()){
					lv_zrc.stopLoadMore();
				}
				mFolledAdapter.notifyDataSetChanged();
			} else {
				// Refreshes even on failure so the list still matches followers, then shows the
				// data-error toast.
				mFolledAdapter.notifyDataSetChanged();
				showErrorNetData();
			}
		}
	}
	
	class MyFolledAdapter extends BaseAdapter {
		
		public MyFolledAdapter() {
		}

		@Override
		public int getCount() {
			return followers == null ? 0 : followers.size();
		}

		
		
		@Override
		public Object getItem(int position) {
			return followers == null ? null : followers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// New rows are inflated once and cache their child views in a ViewHolder tag; recycled
			// rows reuse it.
			if(convertView == null){
				LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vh = new ViewHolder();
				convertView = inflator.inflate(R.layout.layout_courier_follow_item, null);
				convertView.setTag(vh);
				
				vh.tv_courier_name = (TextView) convertView.findViewById(R.id.tv_courier_name);
				vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
				vh.logoView = (LogoView) convertView.findViewById(R.id.logo_view);
			}else{
				vh = (ViewHolder)convertView.getTag();
			}
			CourierFollower cf = followers.get(position);
			if(cf != null){
				vh.tv_courier_name.setText(cf.getUsername());
				// The default face is set first so a recycled row never keeps the previous
				// follower's logo. Only non-empty URLs other than the literal "null" are then
				// loaded.
				vh.logoView.getLogoImageView().setImageResource(R.drawable.face_default);
				if(cf.getLogoUrl() != null && cf.getLogoUrl().length() > 0 && !"null".equals(cf.getLogoUrl())){
					 ImageLoader.getInstance().displayImage(cf.getLogoUrl(),vh.logoView.getLogoImageView());
				}
			}
			return convertView;
		}
	}
	
	class ViewHolder{
		LogoView logoView;
		TextView tv_courier_name;
		TextView tv_time;
		TextView tv_content;
	}
	
	void showErrorNetWork() {
		Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG)
				.show();
	}

	void showErrorNetData() {
		Toast.makeText(this, R.string.error_no_data, Toast.LENGTH_LONG).show();
	}
}
