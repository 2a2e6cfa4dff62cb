/*
 * Shows a paged list of comments fetched from the server, with pull-down refresh, pull-up loading
 * and a star-level filter. Every fetch goes through getComment, which sends the shared start,
 * limit and level fields as query parameters. onRefresh, onLoad and the filter callbacks set those
 * fields first and then call it. On success the reply's data array is appended to mData, which the
 * adapter reads, and mData is cleared first only when start is 0. Opening the filter menu shows a
 * dimming surface and fades the status bar tint, and closing it reverses both.
 */
package com.eltara.martin;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.adapter.MyCommentAdapter;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.util.AnimUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.FilterMenu;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentActivity extends BaseFragmentActivity implements
		View.OnClickListener, NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener {

	/**
	 * Backing list shared with the adapter; getComment changes it in place and then calls
	 * notifyDataSetChanged, so the adapter only sees the rows if this same list object is kept.
	 */
	private List<JSONObject> mData = new ArrayList<JSONObject>();
	private MyCommentAdapter mAdapter;
	/**
	 * Row offset sent as beginrow; 0 means a full reload that clears mData on success, and any
	 * other value appends.
	 */
	private int start;
	/**
	 * Page size sent with each request, also compared with the returned row count to decide
	 * whether more pages remain.
	 */
	private int limit;
	/**
	 * Star filter; "all" means the level parameter is left out, otherwise the digit string chosen
	 * in the filter menu is sent.
	 */
	private String level = "all";
	// widget
	@FVBId(R.id.comment_list)
	private ListView mList;
	@Click
	@FVBId(R.id.comment_back)
	private ImageButton mBack;
	@FVBId(R.id.comment_swiper)
	private NewSwipeRefresh mSwiper;
	@Click
	@FVBId(R.id.comment_filter)
	private TextView mFilter;
	@Click
	@FVBId(R.id.comment_surface)
	private View mSurface;
	/**
	 * Hint in the list footer, rewritten after each successful fetch to say whether another
	 * pull-up can load more.
	 */
	private TextView mFootTips;// 上拉提示

	// others
	private FilterMenu mFilterMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "comment");
		setContentView(R.layout.activity_comment);
		LW.go(this);
		initData();
	}

	private void initData() {
		initSwiperColor();
		mAdapter = new MyCommentAdapter(mData, this);
		mList.setAdapter(mAdapter);
		View footPage = View.inflate(this, R.layout.comment_list_foot, null);
		mFootTips = (TextView) footPage
				.findViewById(R.id.comment_list_foot_tips);
		mList.addFooterView(footPage);

		mSwiper.setOnRefreshListener(this);
		mSwiper.setOnLoadListener(this);

		// First page: rows 0 to 9.
		start = 0;
		limit = 10;
		getComment();
	}

	private void initSwiperColor() {
		int one = getResources().getColor(android.R.color.holo_purple);
		int two = getResources().getColor(android.R.color.holo_green_light);
		int three = getResources().getColor(android.R.color.holo_orange_light);
		int four = getResources().getColor(android.R.color.holo_blue_light);
		mSwiper.setColorSchemeColors(one, two, three, four);
		mSwiper.setColorSchemeColorsBottom(one, two, three, four);
	}

	private void getComment() {
		String host = Constant.host + Constant.path;
		HttpParams params = CourierHelperApi.getBaseHttpParams();
		// A current timestamp is added on each call, so repeated requests carry different
		// parameters.
		params.put("time", System.currentTimeMillis() + "");
		params.put("method", "listevaluate");
		params.put("beginrow", start);
		params.put("limit", limit);
		if (!level.equals("all")) {
			params.put("level", level);
		}
		ToggleLog.d("comment", "params=" + params.getUrlParams().toString());
		RxVolleyHttpHelper.get(host, params, new HttpCallback() {

			@Override
			public void onSuccess(String t) {
				// After a pull-down or filter change start is 0, so old rows are dropped before
				// the new page is added; after a pull-up they are kept.
				if (start == 0) {// 下拉
					mData.clear();
				}
				// Both spinners stop before parsing, so they end even when the reply has no data
				// array and the try block bails out.
				swiperAnimStop();
				ToggleLog.d("comment", "result=" + t);
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					JSONArray arr = json.optJSONArray("data");
					int len = arr.length();
					// An empty page sets the footer to the no-more text and toasts "no data" on
					// the first page or "no more" on a later one.
					if (len == 0) {
						mFootTips.setText("没有更多了");
						if (start == 0) {
							Toast.makeText(CommentActivity.this, "没有数据", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(CommentActivity.this, "没有更多了", Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						// A short page means the end was reached; e.g. with limit 10, a reply of 7
						// rows sets the footer to no more, while exactly 10 invites another
						// pull-up.
						if (len < limit) {
							mFootTips.setText("没有更多了");
						} else {
							mFootTips.setText("↑ 往上拉取更多评论");
						}
						for (int i = 0; i < len; i++) {
							JSONObject obj = arr.getJSONObject(i);
							mData.add(obj);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even when parsing failed, so a list cleared above is still redrawn.
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				swiperAnimStop();
				Toast.makeText(CommentActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
				super.onFailure(errorNo, strMsg);
			}

		});
	}

	/**
	 * Clears both the top refresh and the bottom load indicator, since either gesture may have
	 * started the request.
	 */
	private void swiperAnimStop() {
		mSwiper.setRefreshing(false);
		mSwiper.setLoading(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			finish();
			break;
		case R.id.comment_filter:
			showFilterMenu();
			break;
		case R.id.comment_surface:
			hideFilterMenu();
			break;
		}
	}

	private void hideFilterMenu() {
		mFilterMenu.hide();
		cooperateFilterMenuHide();
	}

	private void showFilterMenu() {
		// Menu is built on the first tap and reused; each choice sets the label and level, closes
		// the overlay and reloads from the first row.
		if (mFilterMenu == null) {
			mFilterMenu = new FilterMenu(this, new FilterMenu.ClickListener() {

				@Override
				public void oneStarClick() {
					mFilter.setText("仅1星");
					level = "1";
					cooperateFilterMenuHide();
					refresh();
				}

				@Override
				public void twoStarClick() {
					mFilter.setText("仅2星");
					level = "2";
					cooperateFilterMenuHide();
					refresh();
				}

				@Override
				public void threeStarClick() {
					mFilter.setText("仅3星");
					level = "3";
					cooperateFilterMenuHide();
					refresh();
				}

				@Override
				public void fourStarClick() {
					mFilter.setText("仅4星");
					level = "4";
					cooperateFilterMenuHide();
					refresh();
				}

				@Override
				public void fiveStarClick() {
					mFilter.setText("仅5星");
					level = "5";
					cooperateFilterMenuHide();
					refresh();
				}

				@Override
				public void allClick() {
					mFilter.setText("全部");
					level = "all";
					cooperateFilterMenuHide();
					refresh();
				}

			});
		}
		// A second tap on the filter label closes the open menu.
		if (mFilterMenu.isShowing()) {
			mFilterMenu.hide();
			cooperateFilterMenuHide();
		} else {
			// The offset-and-gravity overload of showAsDropDown exists only from API 19.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mFilterMenu.showAsDropDown(mFilter, ToolUtil.dp2px(0),
						ToolUtil.dp2px(5), Gravity.RIGHT);
			} else {
				mFilterMenu.showAsDropDown(mFilter);
			}
			cooperateFilterMenuShow();
		}
	}

	/**
	 * Shows the dimming surface with a 600 ms fade-in while the status bar tint moves between two
	 * colours over the same 600 ms, each value going to setStatusBarTint.
	 */
	private void cooperateFilterMenuShow() {
		mSurface.setVisibility(View.VISIBLE);
		AnimUtil.aAnim(mSurface, 0, 1, 600);
		AnimUtil.colorAnim(
				getResources().getColor(R.color.blue_kuaidi100),
				getResources().getColor(R.color.defense_status), 600L,
				new AnimUtil.ColorCallBack() {

					@Override
					public void colorBack(int color) {
						setStatusBarTint(color);
					}
				});
	}

	/**
	 * Mirror of cooperateFilterMenuShow with the colours swapped, so the tint returns to its first
	 * colour.
	 */
	private void cooperateFilterMenuHide() {
		mSurface.setVisibility(View.GONE);
		AnimUtil.aAnim(mSurface, 1, 0, 600);
		AnimUtil.colorAnim(
				getResources().getColor(R.color.defense_status),
				getResources().getColor(R.color.blue_kuaidi100), 600L,
				new AnimUtil.ColorCallBack() {

					@Override
					public void colorBack(int color) {
						setStatusBarTint(color);
					}
				});
	}

	/**
	 * Shows the top spinner by hand, because this path is not started by a pull gesture, then
	 * reuses onRefresh.
	 */
	private void refresh() {
		mSwiper.setRefreshing(true);
		onRefresh();
	}

	@Override
	public void onRefresh() {// 下拉，从头开始
		// Reloads as many rows as are already shown so the list keeps its length, with 10 as the
		// minimum; e.g. after three pages of 10, start is 0 and limit 30.
		limit = mData.size();
		if (limit < 10) {
			limit = 10;
		}
		start = 0;
		getComment();
	}

	@Override
	public void onLoad() {// 上拉，start往后
		// Next page begins right after the loaded rows; e.g. with 20 rows shown, beginrow is 20
		// and limit 10.
		start = mData.size();
		limit = 10;
		getComment();
	}

	@Override
	public void onBackPressed() {
		// While the dimming surface is visible, the back key closes the filter menu instead of
		// leaving the screen.
		if (mSurface.getVisibility() == View.VISIBLE) {
			hideFilterMenu();
		} else {
			super.onBackPressed();
		}
	}

}
