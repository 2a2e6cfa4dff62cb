/*
 * Shows a paged list of follower events fetched from the server with request type "3", beside
 * today and total counts read from static fields of CourierVisitActivity. onCreateView builds the
 * list and adapter and starts the first load. searchFollower runs CourierFollowersAsyncTask, which
 * uses the last loaded row's id and ct as the paging cursor, appends the parsed CourierFollower
 * records to the shared followers list and refreshes MyFolledAdapter. Each time the list's
 * load-more footer starts, another page is requested, until a reply holds fewer items than its
 * "limit" field. The adapter shows a date header only where the date changes between rows.
 */
package com.eltara.courier.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.customwidget.LogoView;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleFooter;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.util.WeakAsyncTask;
import com.eltara.courier.R;
import com.eltara.courier.pojo.CourierFollower;
import com.eltara.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCourierBooked extends Fragment {

	private ZrcListView lv_zrc;
	/**
	 * Holds every loaded row in request order, and its last element is the cursor for the next
	 * page; it is created once in onCreate rather than in onCreateView, so a rebuilt view keeps
	 * the rows already loaded.
	 */
	private List<CourierFollower> followers;
	private MyFolledAdapter mFolledAdapter;

	/**
	 * Page size, sent as the request's "limit" field.
	 */
	private int numPerPage = 20;

	TextView tv_num_today;
	TextView tv_num_total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		followers = new ArrayList<CourierFollower>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_courier_booked,
				container, false);

		tv_num_today = (TextView) rootView.findViewById(R.id.visit_num_today);
		// The counts are read once, when the view is built, so later changes to the static fields
		// show only after the view is created again.
		tv_num_today.setText(String.valueOf(CourierVisitActivity.todayBooked));

		tv_num_total = (TextView) rootView.findViewById(R.id.visit_num_total);
		tv_num_total.setText(String.valueOf(CourierVisitActivity.totalBooked));

		lv_zrc = (ZrcListView) rootView.findViewById(R.id.lv_zrc);

		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff33bbee);
		lv_zrc.setFootable(footer);
		lv_zrc.setItemAnimForTopIn(R.anim.topitem_in);
		lv_zrc.setItemAnimForBottomIn(R.anim.bottomitem_in);
		lv_zrc.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				searchFollower();
			}
		});
		mFolledAdapter = new MyFolledAdapter();
		lv_zrc.setAdapter(mFolledAdapter);
		
		//初始化完后加载数据 ct 设置为0,取最新的数据 start 为0
		lv_zrc.startLoadMore();
		// Requests the first page; on first creation followers is empty, so start and ct both go
		// out as 0.
		searchFollower();

		return rootView;
	}

	/**
	 * Sends one page request only when the network is up; otherwise it stops the footer's
	 * load-more state and shows the no-network toast without calling the server.
	 */
	private void searchFollower() {
		if (Util.checkNetwork(getActivity())) {
			new CourierFollowersAsyncTask(getActivity()
					.getApplicationContext()).execute();
		} else {
			lv_zrc.stopLoadMore();
			showErrorNetWork();
		}

	}

	// 网络有问题
	void showErrorNetWork() {
		Toast.makeText(getActivity(), R.string.error_no_network,
				Toast.LENGTH_LONG).show();
	}

	void showErrorNetData() {
		// The task finishes asynchronously and the fragment may be detached by then; with no
		// activity the toast is skipped.
		if (getActivity() == null) {
			return;
		}
		Toast.makeText(getActivity(), R.string.error_no_data, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Builds and sends one page request on a background thread, then merges the reply into
	 * followers on the main thread; it is given the application context, not the activity.
	 */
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
			JSONObject result = null;
			JSONObject fields = new JSONObject();
			CourierFollower follow = null;
			// Cursor example: if the last row has id 57 and ct 9000, the request carries start 57
			// and ct 9000; with no rows loaded both are 0 and the first page is fetched.
			if (followers.size() != 0) {
				follow = followers.get(followers.size() - 1);
			}
			try {
				// Type "3" is the only request field that differs from the phoned list, which
				// sends "2" to the same eventdetail call.
				fields.put("type", "3");
				fields.put("start", (follow == null) ? 0 : follow.getId());// 上一页取到的最后一条数据的id,第一页为0，即从头取数据
				fields.put("ct", (follow != null) ? follow.getCt() : 0l);// 上一页取到的最后一条数的时间戳,第一页为0，即从头取数据
				fields.put("limit", numPerPage);// 每页数量

			} catch (JSONException e) {
				// A failed put only drops that key, and the request is still sent.
				e.printStackTrace();
			}

			result = Util
					.callApi(Util.httpurl, "eventdetail", fields);

			return result;
		}

		@Override
		protected void onPostExecute(Context target, JSONObject result) {
			if (Util.isSuccess(result)) {
				JSONArray users = result.optJSONArray("list");
				int countTotal = result.optInt("limit");// 总的数量
				// An item that fails to parse is skipped, and the rest are still appended in
				// order.
				if (users != null && users.length() > 0) {
					for (int i = 0; i < users.length(); i++) {
						CourierFollower cf;
						try {
							cf = CourierFollower.fromJsonToVisit(users
									.getJSONObject(i));
							followers.add(cf);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				mFolledAdapter.notifyDataSetChanged();
				lv_zrc.setLoadMoreSuccess();
				// A short page ends paging: with limit 20 and 12 items returned, load-more is
				// switched off; with 20 returned it stays on, and it also stays on when the reply
				// has no list.
				if (users != null && countTotal > users.length()) {
					lv_zrc.stopLoadMore();
				}
			} else {
				mFolledAdapter.notifyDataSetChanged();
				// The footer is reset, not switched off, so the next scroll to the end asks again.
				lv_zrc.setLoadMoreSuccess();
				showErrorNetData();
			}
		}

	}

	class ViewHolder {
		LogoView logoView;
		TextView tv_name;
		TextView tv_time;
		TextView tv_date;
		LinearLayout layout_date;
	}

	/**
	 * Reads rows straight from followers, so the notifyDataSetChanged after each append is what
	 * shows new rows; item ids are just positions.
	 */
	private class MyFolledAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (followers == null) ? 0 : followers.size();
		}

		@Override
		public Object getItem(int position) {
			return (followers == null) ? null : followers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A newly inflated row stores its child views in a ViewHolder set as its tag, so
			// recycled rows skip the findViewById lookups.
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vh = new ViewHolder();
				convertView = inflator.inflate(
						R.layout.layout_courier_visit_item, null);
				convertView.setTag(vh);
				vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

				vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

				vh.logoView = (LogoView) convertView
						.findViewById(R.id.logo_view);
				vh.layout_date = (LinearLayout) convertView.findViewById(R.id.layout_date);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			CourierFollower cf = followers.get(position);

			if (cf != null) {
				vh.tv_time.setVisibility(View.VISIBLE);
				// time[1] becomes the date label and time[2] the time placed into the tv_book_you
				// text.
				String time[] = StringUtils.formatDate_MdHms2Date_Time(getActivity(), cf.getCt());
				// The date header shows on the first row and wherever the date label differs from
				// the previous row's, so two rows on the same date show it only on the first. It
				// also shows when the previous row's ct is 0, and it is hidden when either
				// formatted array does not have exactly three parts.
				if(position!=0){
					CourierFollower preCf = followers.get(position-1);
					if(preCf.getCt()==0){
						vh.layout_date.setVisibility(View.VISIBLE);
					}else{
						String pretime[] = StringUtils.formatDate_MdHms2Date_Time(getActivity(), preCf.getCt());
						if (time.length==3&&pretime.length==3) {
							if(!time[1].equals(pretime[1])){
								vh.layout_date.setVisibility(View.VISIBLE);
							}else{
								vh.layout_date.setVisibility(View.GONE);
							}
						}else{
							vh.layout_date.setVisibility(View.GONE);
						}
					}
				}else{
					vh.layout_date.setVisibility(View.VISIBLE);
				}
				
				vh.tv_name.setText(cf.getUsername());
				vh.tv_time.setText(getString(R.string.tv_book_you, time[2]));
				vh.tv_date.setText(time[1]);
				// The default face is set first, so a recycled row does not keep the previous
				// row's picture; a remote logo replaces it only when the URL is non-empty and is
				// not the text "null".
				vh.logoView.getLogoImageView().setImageResource(
						R.drawable.face_default);
				if (cf.getLogoUrl() != null && cf.getLogoUrl().length() > 0
						&& !"null".equals(cf.getLogoUrl())) {
					ImageLoader.getInstance().displayImage(cf.getLogoUrl(),
							vh.logoView.getLogoImageView());
				}
			}
			return convertView;
		}

	}

}
