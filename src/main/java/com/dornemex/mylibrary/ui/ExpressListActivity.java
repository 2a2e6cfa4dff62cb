/*
 * Shows courier companies in an expandable list grouped by index letter, with a frequent-carriers
 * group first, a letter index bar at the side and a pinned group header, and returns the picked
 * company to the caller. On creation GetComTask loads the companies off the main thread, and
 * initData fills list_groups and list_childs. On success the task posts message 4, and the handler
 * then attaches MyAdapter, expands every group and calls initLetter to build the index bar.
 * Touching the bar picks a letter through countView and mIndexMap, and scrolling the list moves
 * the highlight back through mTextMap, so both paths share mSelectedView. Tapping a row puts its
 * number, name and logo into the result intent and finishes.
 */
package com.dornemex.mylibrary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.R;
import com.dornemex.mylibrary.base.BaseActivity;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.Util;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressListActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code checked in onActivityResult to pick out the result of the search screen.
	 */
	private static final int REQUEST_SEARCH = 1010;
	ExpandableListView lv_express;

	MyAdapter mAdapter;
	TextView tv_title;
	TextView tv_num;
	ImageView btn_back;
	ImageView btn_fav;
	TextView tv_help;
	TextView btn_search;
	LinearLayout mListHeader;
	LinearLayout layout_index_list;
	RelativeLayout relative_layout_title;
    LinearLayout include_group_item;
    TextView include_group_item_content;
	/**
	 * Maps each index-bar label (a letter, or "*" for the non-letter group) to its group position,
	 * stored as a string and parsed back when the bar is touched.
	 */
	private HashMap<String, String> mIndexMap = new HashMap<String, String>();
	/**
	 * Maps each index-bar label to the TextView showing it, so the scroll listener can find the
	 * label to highlight for the group at the top.
	 */
	private HashMap<String, TextView> mTextMap = new HashMap<String, TextView>();
	/**
	 * The index-bar label currently drawn in the highlight colour; it is shared by the touch
	 * handler, the scroll listener and initLetter, and it stays null until initLetter adds the
	 * first label.
	 */
	private TextView mSelectedView = null;
	private boolean mbIsTouching = false;
	private TextView mTipsText;
	public static final String PARAM_KEY_AUTO_COMPANYS = "auto";

    static final String PARAM_KEY_SHOW_TIPS = "PARAM_KEY_SHOW_TIPS";

	/**
	 * Static flag cleared once a background load succeeds; it is never read in this class.
	 */
	public static boolean isNeedRefresh = true;
    private Handler mHandler = null;

	@SuppressLint("ResourceAsColor")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_list);
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 4 is the only one handled, and GetComTask sends it after the lists are
				// filled. Attaching the adapter here, on the main thread, means the list only ever
				// sees complete data.
				switch (msg.what) {
				case 4:
				    lv_express.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
                    // Groups are expanded one by one because group clicks are consumed below, so
                    // the user has no way to expand them.
                    for (int i = 0; i < list_groups.size(); i++) {
                        lv_express.expandGroup(i);
                    }
					initLetter();
					break;
				}
			}
		};
		// The adapter and both lists exist before the task starts, and the task fills the lists in
		// place.
		mAdapter = new MyAdapter();
		list_groups = new ArrayList<>();
		list_childs = new ArrayList<>();
		getIntent();

		relative_layout_title = (RelativeLayout) findViewById(R.id.common_layout_head_bar_layout);
		relative_layout_title.setBackgroundColor(getResources().getColor(R.color.blue_kuaidi100));
		((TextView) findViewById(R.id.common_layout_head_bar_title)).setText("更换公司");
		btn_back = (ImageView) findViewById(R.id.common_layout_head_bar_back);
		btn_back.setOnClickListener(this);
		btn_back.setVisibility(View.VISIBLE);
		btn_search = (TextView) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		btn_search.setVisibility(View.VISIBLE);
		mTipsText = (TextView) findViewById(R.id.tipsText);
		layout_index_list = (LinearLayout) findViewById(R.id.layout_index_list);
		// Dragging over the index bar highlights the label under the finger, shows it enlarged in
		// mTipsText and jumps the list to that group. Returning true keeps MOVE and UP events
		// coming to this listener.
		layout_index_list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_MOVE) {
					if (!mbIsTouching) {
						mbIsTouching = true;
					}
					TextView tv = countView(x, y);
					// The old label is greyed only when its text differs, so dragging within one
					// label leaves its colour unchanged.
					if (mSelectedView != null) {
						if (!mSelectedView
								.getText()
								.toString()
								.equals(tv.getText().toString())) {
							mSelectedView
									.setTextColor(getResources().getColor(
											R.color.grey_9e9e9e));
								}
					}
					tv.setTextColor(getResources().getColor(R.color.blue_kuaidi100));
					mSelectedView = tv;
					mTipsText.setText(tv.getText().toString());
					mTipsText.setVisibility(View.VISIBLE);

					// Labels with no entry in mIndexMap still get highlighted, but the list does
					// not move.
					String indexStr = mIndexMap.get(tv.getText().toString());
					if (indexStr != null) {
						int index = Integer.valueOf(indexStr);
						lv_express.setSelectedGroup(index);
					}

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					if (mbIsTouching) {
						mbIsTouching = false;
					}
					mTipsText.setVisibility(View.GONE);
				}
				return true;
			}
		});
        include_group_item = (LinearLayout) findViewById(R.id.include_group_item);
        include_group_item_content = (TextView) findViewById(R.id.tv_group_item_content);
		lv_express = (ExpandableListView) findViewById(R.id.lv_express);
		// Returning true consumes the click, so a group can never be collapsed once the handler
		// has expanded it.
		lv_express.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Keeps the pinned header (include_group_item) and the index-bar highlight in step with
        // the first visible row.
        lv_express.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned header is hidden at the very top, where the real first group header
                // is visible, and when the last row is on screen. For example, with 10 of 60 rows
                // shown from row 50, 10 + 50 = 60, so it hides.
                if(firstVisibleItem == 0 || (visibleItemCount + firstVisibleItem == totalItemCount)){
                    include_group_item.setVisibility(View.GONE);
                }else{
                    include_group_item.setVisibility(View.VISIBLE);
                }
                if(totalItemCount == 0){
                    return;
                }
                // The flattened position can be a group or a child row. Both carry groupId, so
                // either one resolves to the group that owns the top of the screen.
                Object obj = lv_express.getItemAtPosition(firstVisibleItem);
                int index = -1;
                if (obj != null) {
                    if (obj instanceof ListGroupData){
                        index = ((ListGroupData) obj).groupId;
                    }else if(obj instanceof ListChildData){
                        index = ((ListChildData) obj).groupId;
                    }
                }
                if(index != -1){
                    ListGroupData lgd = list_groups.get(index);
                    if(lgd != null){
                        String temp = lgd.mContent;
                        // Group titles that do not start with a letter are the frequent-carriers
                        // group. Its index-bar key is "*", matching the key that initLetter gives
                        // it.
                        if(Util.isLetter(temp.toCharArray()[0])){
                            include_group_item_content.setText(temp);
                            include_group_item_content.setTextColor(getResources().getColor(R.color.grey_878787));
                        }else{
                            temp = "*";
                            include_group_item_content.setText("常用快递");
                            include_group_item_content.setTextColor(getResources().getColor(R.color.green_f60));
                        }
                        TextView newSelectedView = mTextMap.get(temp);
                        if (newSelectedView != null && newSelectedView != mSelectedView) {
                            // 移除原来的选中样式
                            mSelectedView
                                    .setTextColor(getResources().getColor(
                                            R.color.grey_9e9e9e));
                            // 设置新的选中样式
                            newSelectedView.setTextColor(getResources().getColor(
                                    R.color.blue_kuaidi100));
                            mSelectedView = newSelectedView;
                        }
                    }
                }
            }
        });
		// Loading starts only after every view field is bound, because the handler and initLetter
		// use them.
		new GetComTask().execute();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.common_layout_head_bar_back) {
			finishActivity();
		}
	}

	ProgressDialog mLoadingDialog;

	/**
	 * Builds the dialog once and reuses it, updating only the message. Cancelling it with back
	 * closes the activity, while touches outside are ignored.
	 */
	void showLoadingDialog(String message) {
		if (message == null) {
			message = "奋力加载中...";
		}
		if (mLoadingDialog == null) {
			mLoadingDialog = ProgressDialog
					.show(this, null, message);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							finishActivity();
						}
					});
		}
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}

	void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
	/**
	 * A group row; mContent is its title, and groupId is filled in by initData once the group
	 * order is final.
	 */
	class ListGroupData {
		String mContent;
		int groupId = -1;
	}

	/**
	 * A company row; groupId is its owning group's position, so the scroll listener can map a row
	 * back to its group.
	 */
	class ListChildData {
		Company mCom;
		int groupId = -1;
	}

	/**
	 * Parallel lists: list_childs.get(i) holds the rows shown under list_groups.get(i), and the
	 * adapter depends on the two having the same length.
	 */
	List<ListGroupData> list_groups;
	List<List<ListChildData>> list_childs;

	/**
	 * Buckets the companies by index character, sorts the buckets by Collator order, then puts the
	 * frequent-carriers bucket at the front. Null or empty input leaves both lists unchanged.
	 */
	void initData(final List<Company> all) throws SQLException {
		Map<String, List<ListChildData>> map_letters = new HashMap<String, List<ListChildData>>();
        List<ListChildData> favCompanyList = new ArrayList<>();
        // Companies whose number is one of these fifteen codes are also copied into the
        // frequent-carriers group, so they appear twice in the list.
        List<String> favNumberList = new ArrayList<>();
        favNumberList.add("huitongkuaidi");
        favNumberList.add("shentong");
        favNumberList.add("zhongtong");
        favNumberList.add("yuantong");
        favNumberList.add("guotongkuaidi");
        favNumberList.add("yunda");
        favNumberList.add("tiantian");
        favNumberList.add("youshuwuliu");
        favNumberList.add("kuaijiesudi");
        favNumberList.add("quanfengkuaidi");
        favNumberList.add("jd");
        favNumberList.add("zhaijisong");
        favNumberList.add("shunfeng");
        favNumberList.add("ems");
        favNumberList.add("youzhengguonei");
		if (all != null && !all.isEmpty()) {
			list_groups.clear();
			list_childs.clear();
			for (Company com : all) {
			    if(favNumberList.contains(com.getNum())){
                    ListChildData data = new ListChildData();
                    data.mCom = com;
                    favCompanyList.add(data);
                }
				//取出拼音的首字母
				char[] letters = com.getIdxChar().toCharArray();
				// When the index string has more than one character, each character after the
				// first adds an entry under that character, and the company's index char is left
				// set to the last one. Note that setIdxChar changes the Company object itself.
				if(letters.length > 1){//多音字
					com.setIdxChar(String.valueOf(letters[0]));
					for (int i = 1; i < letters.length; i++) {
						String letter = String.valueOf(letters[i]);
						List<ListChildData> letter_list = map_letters.get(letter);
						if (letter_list == null) {
							letter_list = new ArrayList<ListChildData>();
							map_letters.put(letter, letter_list);
						}
						com.setIdxChar(String.valueOf(letters[i]));
						ListChildData ld = new ListChildData();
						ld.mCom = com;
						letter_list.add(ld);
					}
				}
				// Files the company under whatever its index char is at this point.
				List<ListChildData> letter_list = map_letters.get(com.getIdxChar());
					if (letter_list == null) {
						letter_list = new ArrayList<ListChildData>();
						map_letters.put(com.getIdxChar(), letter_list);
					}
					ListChildData ld = new ListChildData();
					ld.mCom = com;
					letter_list.add(ld);
			}
			final Set<String> letter_set = map_letters.keySet();
			List<String> letter_array = new ArrayList<String>(letter_set);
			// Sorting happens on the map keys before they are upper-cased, so the group order
			// follows the keys as stored.
			Collections.sort(letter_array, mCompanyNameComparator);
			for (String str : letter_array) {
				ListGroupData lgd = new ListGroupData();
				lgd.mContent = str.toUpperCase();
				list_groups.add(lgd);
				List<ListChildData> item = map_letters.get(str);
				// Passing false makes the comparator order by descending topIdx within each
				// letter.
				mCompanyTopIdxComparator.setTopIdx(false);
				Collections.sort(item, mCompanyTopIdxComparator);
				list_childs.add(item);
			}
            //添加常用快递
            if(favCompanyList.size() > 0){
                // Inserted at index 0 of both lists together, which keeps them parallel; this is
                // why groupIds are assigned only afterwards.
                list_childs.add(0,favCompanyList);
                ListGroupData lgd = new ListGroupData();
                lgd.mContent = "常用快递";
                list_groups.add(0,lgd);
            }
            if(list_groups != null){
                // Renumbers groups and rows so that groupId equals the final list position. The
                // favourites insert shifts every letter group by one.
                for(int i = 0;i< list_groups.size();i++) {
                    ListGroupData lgd = list_groups.get(i);
                    lgd.groupId = i;
                }
            }
			if(list_childs != null){
                for(int i = 0;i< list_childs.size();i++) {
                    List<ListChildData> item = list_childs.get(i);
                    if(item != null){
                        for (ListChildData ld : item) {
                            ld.groupId = i;
                        }
                    }
                }
            }
		}
	}

	/**
	 * Rebuilds the index bar with one label per group, using "*" for groups whose title does not
	 * start with a letter. Because countView relies on this, label i always matches group i.
	 */
	protected void initLetter() {
		List<String> letter_list = new ArrayList<String>();
		if (!list_groups.isEmpty()) {
			layout_index_list.setVisibility(View.VISIBLE);
			mIndexMap.clear();
			letter_list.clear();
			mTextMap.clear();
			layout_index_list.removeAllViews();
            int index = -1;
			for (int i = 0; i < list_groups.size(); i++) {
				char c = list_groups.get(i).mContent.toCharArray()[0];
                if(Util.isLetter(c)){
                    // Records whether any group starts with a letter; if none does, the old labels
                    // are removed and no new ones are added.
                    index = i;
                }else{
                    c= '*';
                }
				letter_list.add(String.valueOf(c));
				// If two groups produce the same label, the later group's position overwrites the
				// earlier one.
				mIndexMap.put(String.valueOf(c), String.valueOf(i));
			}
			if (index!=-1) {
				LinearLayout.LayoutParams lp_ff = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				// Weight 1 on every label splits the bar height evenly, which is what lets
				// countView divide by one label's height.
				lp_ff.weight = 1;
				for (String a : letter_list) {
					TextView tv = new TextView(this);
					tv.setLayoutParams(lp_ff);
					tv.setText(a);
					tv.setTextAppearance(this, R.style.letterNavStyle);
					tv.setGravity(Gravity.CENTER);
					// Only the first label is highlighted at first, and only if nothing was
					// selected earlier.
					if (mSelectedView == null) {
						mSelectedView = tv;
						mSelectedView
								.setTextColor(getResources().getColor(
										R.color.blue_kuaidi100));
					}
					layout_index_list.addView(tv);
					mTextMap.put(a, tv);
				}
			}
		} else {
			layout_index_list.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据触摸的坐标，计算被触摸的TextView对象.
	 */
	private TextView countView(float x, float y) {
		// Divides the touch height by one label's height and clamps the result to the group range.
		// For example, with 40px labels, y = 130 gives 3.25, so label 3, and a negative y gives
		// label 0.
		int evgHeight = layout_index_list.getChildAt(0).getHeight();
		float countPos = y / evgHeight;
		int index = (int) countPos;
		if (index < 0) {
			index = 0;
		} else if (index > list_groups.size() - 1) {
			index = list_groups.size() - 1;
		}
		return (TextView) layout_index_list.getChildAt(index);
	}

	class GroupViewHold {
		TextView tv_content;
	}

	class ChildViewHold {
		ImageView logo;
		TextView name;
		TextView phone;
		ImageView img_arrow;
	}

	class MyAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Sums the row counts across all groups, including frequent carriers that are counted
		 * twice.
		 */
		public int getAllChildCount() {
			int count = 0;
			if (list_childs != null && !list_childs.isEmpty()) {
				for (List<ListChildData> list : list_childs) {
					count += list.size();
				}
			}
			return count;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return list_childs.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHold cvh = null;
			if (convertView != null) {
				// The holder is stored under a layout-id key, so the plain setTag(logoUrl) further
				// down does not overwrite it.
				cvh = (ChildViewHold) convertView
						.getTag(R.layout.layout_express_list_child_item);
			} else {
				convertView = mInflater.inflate(
						R.layout.layout_express_list_child_item, null);
				cvh = new ChildViewHold();
				cvh.logo = (ImageView) convertView
						.findViewById(R.id.image_circle);
				cvh.name = (TextView) convertView
						.findViewById(R.id.tv_child_item_name);
				cvh.phone = (TextView) convertView
						.findViewById(R.id.tv_child_item_phone);
				cvh.img_arrow = (ImageView) convertView
						.findViewById(R.id.img_arrow);
				convertView.setTag(R.layout.layout_express_list_child_item, cvh);
			}
			Company company = list_childs.get(groupPosition).get(childPosition).mCom;

			// Every field is reset on each bind so a recycled view never shows the previous
			// company's phone or logo.
			cvh.img_arrow.setVisibility(View.GONE);
			cvh.phone.setVisibility(View.GONE);
			cvh.logo.setImageResource(R.drawable.face_default);
			cvh.name.setText(company.getName());
			cvh.phone.setText(company.getContact());

			String logoUrl = company.getLogoUrl();
			// Every row gets a click listener for its current position.
			convertView.setOnClickListener(new OnFavClickListener(
					groupPosition, childPosition));
			// Glide replaces the default face image only when a logo URL is present; otherwise the
			// default reset above stays.
			if (!TextUtils.isEmpty(logoUrl)) {
                Glide.with(ExpressListActivity.this).load(logoUrl).centerCrop().crossFade().into(cvh.logo);
				convertView.setTag(logoUrl);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return list_childs.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return list_groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return list_groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String item_group = list_groups.get(groupPosition).mContent;
			GroupViewHold gvh = null;
			if (convertView != null) {
				// Group views use the plain tag for their holder, because nothing else sets a tag
				// on them.
				gvh = (GroupViewHold) convertView.getTag();
			} else {
				gvh = new GroupViewHold();
				convertView = mInflater.inflate(
						R.layout.layout_express_list_group_item, null);
				gvh.tv_content = (TextView) convertView
						.findViewById(R.id.tv_group_item_content);
				convertView.setTag(gvh);
			}
			// Only the first group gets the highlight colour, and only when its title does not
			// start with a letter, which is the frequent-carriers group.
			if(groupPosition == 0 && !TextUtils.isEmpty(item_group) && !Util.isLetter(item_group.charAt(0))){
                gvh.tv_content.setTextColor(getResources().getColor(R.color.green_f60));
            }else{
                gvh.tv_content.setTextColor(getResources().getColor(R.color.grey_878787));
            }
            gvh.tv_content.setText(item_group);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning false leaves row taps to the OnFavClickListener set on each row view.
			return false;
		}

	}

	/**
	 * Carries the row position at bind time. On click it reads the company from list_childs and
	 * returns its number, name and logo as the activity result.
	 */
	class OnFavClickListener implements View.OnClickListener {

		private int index_group;
		private int index_child;

		public OnFavClickListener(int index_group, int index_child) {
			this.index_group = index_group;
			this.index_child = index_child;
		}

		@Override
		public void onClick(View v) {
			Company com = list_childs.get(index_group).get(index_child).mCom;
			Intent intent = new Intent();
			intent.putExtra("number", com.getNum());
			intent.putExtra("name", com.getName());
			intent.putExtra("logo", com.getLogoUrl());
			setResult(Activity.RESULT_OK, intent);
			finishActivity();
		}
	}

	void finishActivity() {
		finish();
	}

	/**
	 * Loads the companies in the background and fills the adapter's lists; the result reports
	 * whether any exception was thrown.
	 */
	class GetComTask extends AsyncTask<Void, Void, Boolean> {

		ProgressDialog dialog;

		public GetComTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ExpressListActivity.this, "",
					"努力加载中...", true, true);
			// The dialog is made non-cancelable, so the user cannot leave while loading.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
            boolean isSuccess = true;
            try {
				List<Company> all = null;
				StringBuffer buffer = new StringBuffer();
				int len = Constant.COMPANY_NUMBERS.length;
				// Builds a quoted, comma-separated list of the company numbers. With numbers a and
				// b it yields 'a','b'; an empty array yields an empty string.
				for (int i = 0;i<len;i++) {
				    String companynumber = Constant.COMPANY_NUMBERS[i];
					buffer.append("'").append(companynumber);
					if(i!= len-1){
						buffer.append("',");
					}else{
						buffer.append("'");
					}
				}
				all = DBHelper.getCertinCompanys(
						ExpressListActivity.this, buffer.toString());
                Log.e("~~~~~~~~~~~~~~~~~~~~","" + all.size());
                initData(all);
                isNeedRefresh = false;
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
			}
			return isSuccess;
		}

		@Override
        protected void onPostExecute(Boolean list) {
		    try {
                dialog.dismiss();
            }catch (Exception e){}
            if(list){
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(4);
                }
            } else {
                Toast.makeText(
                        ExpressListActivity.this,
                        "加载数据失败，请重试",
                        Toast.LENGTH_LONG)
                        .show();
            }
		}

	}

	/**
	 * Orders rows by topIdx, ascending when isTopIdx is true and descending otherwise. With topIdx
	 * 5 and 2 in descending mode, 2 - 5 = -3, so the row with 5 comes first.
	 */
	class CompanyTopIdxComparator implements Comparator<ListChildData> {

		boolean isTopIdx = false;

		public CompanyTopIdxComparator(boolean isTopIdx) {
			this.isTopIdx = isTopIdx;
		}

		public void setTopIdx(boolean isTopIdx) {
			this.isTopIdx = isTopIdx;
		}

		@Override
		public int compare(ListChildData lhs, ListChildData rhs) {
			int a = lhs.mCom.getTopIdx();
			int b = rhs.mCom.getTopIdx();
			return isTopIdx ? a - b : b - a;
		}

	}

	private final CompanyTopIdxComparator mCompanyTopIdxComparator = new CompanyTopIdxComparator(
			true);

	/**
	 * Compares two Strings directly, or two rows or two companies by the first character of their
	 * index char, using a Collator for the default locale. Any other pair compares two empty
	 * strings and returns equal.
	 */
	private final Comparator<Object> mCompanyNameComparator = new Comparator<Object>() {
		/**
		 * The comparator used for sorting.
		 */
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(Object lhs, Object rhs) {
            String a = "";
            String b = "";
			if (rhs instanceof String) {
				a = String.valueOf(lhs);
				b = String.valueOf(rhs);
			} else if (lhs instanceof ListChildData) {
				a = ((ListChildData) lhs).mCom.getIdxChar().substring(0, 1);
				b = ((ListChildData) rhs).mCom.getIdxChar().substring(0, 1);
			} else if (lhs instanceof Company) {
				a = ((Company) lhs).getIdxChar().substring(0, 1);
				b = ((Company) rhs).getIdxChar().substring(0, 1);
			}

			return collator.compare(a, b);
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SEARCH:
				if (data != null && data.hasExtra("number")) {
					String number = data.getStringExtra("number");
					if (!TextUtils.isEmpty(number)) {
						Intent intent = new Intent();
						intent.putExtra("number", number);
						setResult(RESULT_OK, intent);
						finishActivity();
					}
				}
				break;

			default:
				break;
			}
		}
	}


}
