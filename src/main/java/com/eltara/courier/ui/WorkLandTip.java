/*
 * Shows the LandMark list passed in through the "lands" intent extra and lets the user remove rows
 * from it. Save returns the edited list under the same "lands" key with RESULT_OK, and Back
 * returns RESULT_CANCELED. The adapter reads the activity's `result` list on every call, so a
 * removal followed by notifyDataSetChanged redraws the rows. The id of each removed item is
 * appended to `removeList`.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.widget.SystemBarTintManager;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.BackUpNoLineClickSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WorkLandTip extends MyActivity implements View.OnClickListener {

	TextView tv_notice;
	TextView tv_add_num;
	ListView lv_lands;

	LandAdapter adapter;

	/**
	 * Backing list shared by the adapter and the save action; starts empty and is replaced by the
	 * intent's list when the extra is present.
	 */
	List<LandMark> result = null;

	/**
	 * Collects the ids of removed LandMarks in removal order, one entry per tap on a remove
	 * button.
	 */
	JSONArray removeList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_land_tip);

		// The translucent status bar and the tinted bars are applied only on API 19 and 20, from
		// KitKat up to but not including Lollipop.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 4.4
			Window window = getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			window.setAttributes(winParams);
			SystemBarTintManager mTintManager = new SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setNavigationBarTintEnabled(true);
			mTintManager.setStatusBarTintColor(getResources().getColor(
					R.color.blue_kuaidi100));
		}

		tv_notice = (TextView) findViewById(R.id.notice_land);
		BackUpNoLineClickSpan span = new BackUpNoLineClickSpan(this, true);
		String ms = getString(R.string.notice_work_time);
		String keyword = getString(R.string.notice_ask_pat);
		// The clickable span covers the first occurrence of the keyword string. The keyword must
		// occur in the notice text, because indexOf returns -1 otherwise and that start value
		// would be passed to setSpan.
		int start = ms.indexOf(keyword);
		int end = start + keyword.length();
		SpannableStringBuilder clickText = new SpannableStringBuilder(ms);
		clickText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not pass taps to the click span.
		tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
		tv_notice.setText(clickText);

		result = new ArrayList<LandMark>();
		removeList = new JSONArray();
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);

		tv_add_num = (TextView) findViewById(R.id.tv_auto_add);
		lv_lands = (ListView) findViewById(R.id.lv_lands);

		Intent intent = getIntent();
		// Unchecked cast of the serialized extra; when there is no intent or no "lands" extra, the
		// empty list created above is kept.
		if (intent != null && intent.hasExtra("lands"))
			result = (List<LandMark>) intent.getSerializableExtra("lands");

		// The count is formatted once from the initial list size and is not refreshed after
		// removals.
		tv_add_num.setText(this.getString(R.string.tv_auto_land, result.size()));

		adapter = new LandAdapter();
		lv_lands.setAdapter(adapter);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_save:
			Intent data = new Intent();
			// The cast requires the list that came from the intent to be Serializable; removals
			// made in the list are included.
			data.putExtra("lands", (Serializable) result);
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		}
	}

	/*
	 * 适配器
	 */
	class LandAdapter extends BaseAdapter {

		public LandAdapter() {
		}

		@Override
		public int getCount() {
			// Returns zero rows when the list is null instead of throwing.
			return result == null ? 0 : result.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the LandMark, so callers must index `result` themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LandViewHolder holder;
			// A new row inflates its layout and caches its child views in a holder; a recycled row
			// reuses the holder from its tag.
			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				holder = new LandViewHolder();
				convertView = li.inflate(R.layout.layout_land_item_edit, null);
				convertView.setTag(holder);

				holder.tv_content = (TextView) convertView.findViewById(R.id.content);
				holder.btn_remove = (ImageView) convertView.findViewById(R.id.btn_remove);
				holder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);

			} else {
				holder = (LandViewHolder) convertView.getTag();
			}
			LandMark n = result.get(position);
			// A null entry returns the row untouched, so a recycled row keeps the text of the item
			// it last showed.
			if (n == null)
				return convertView;

			holder.tv_content.setText(TextUtils.isEmpty(n.getName()) ? "" : n.getName());

			holder.tv_xzq.setText(!TextUtils.isEmpty(n.getXzqName()) ? n.getXzqName() : "");

			// A new listener is set on each bind and captures the position at bind time.
			holder.btn_remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guards against a stale position. Example: with 3 items, the last row is
					// bound at position 2; after another removal the size is 2, so 2 > 1 and the
					// tap does nothing.
					if (position > result.size() - 1)
						return;

					// The id is read before the item is removed, because after removal this
					// position holds the next item or none.
					removeList.put(result.get(position).getId());

					result.remove(position);
					adapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}

	/**
	 * Holds a row's child views so getView skips findViewById on recycled rows.
	 */
	public class LandViewHolder {
		TextView tv_content;
		TextView tv_xzq;
		ImageView btn_remove;
	}



}
