/*
 * ListView adapter that turns a list of MyFansInfo into rows with a circular avatar, nickname and
 * order count. It keeps the caller's list by reference, so changes to it show after
 * notifyDataSetChanged. getView reuses recycled rows through a holder stored as the view tag.
 */
package com.eltara.martin.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.R;
import com.eltara.martin.mine.bean.MyFansInfo;
import com.eltara.util.GlideCircleTransform;

import java.util.List;

public class MyFansAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyFansInfo> myFansList;

	public MyFansAdapter(Context context, List<MyFansInfo> myFansInfoList) {
		mContext = context;
		this.myFansList = myFansInfoList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		if (myFansList == null) {
			return 0;
		}
		return myFansList.size();
	}

	@Override
	public MyFansInfo getItem(int position) {
		if (myFansList != null) {
			return myFansList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyFansViewHolder holder = null;
		View curView = null;
		// First use of a row: inflate it and cache its child views in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new MyFansViewHolder();
			curView = LayoutInflater.from(mContext).inflate(R.layout.my_fans_item, null);
			holder.ivLogo = (ImageView) curView.findViewById(R.id.iv_logo);
			holder.tvNickName = (TextView) curView.findViewById(R.id.tv_nick_name);
			holder.tvOrdersTotal = (TextView) curView.findViewById(R.id.tv_order_total);
			curView.setTag(holder);
		} else {
			holder = (MyFansViewHolder) convertView.getTag();
			curView = convertView;
		}
		// With a null list getCount is 0, so no row is requested and getItem cannot return null
		// here.
		MyFansInfo curInfo = getItem(position);
		// Loads the avatar through the circle transform, falling back to face_default when loading
		// fails.
		Glide.with(mContext).load(curInfo.avatarurl)
				.error(R.drawable.face_default)
				.transform(new GlideCircleTransform())
				.into(holder.ivLogo);
		holder.tvNickName.setText(curInfo.nickName);
		// Appends the 单 suffix, e.g. orderTotal 12 shows "12单".
		holder.tvOrdersTotal.setText(String.valueOf(curInfo.orderTotal + "单"));

		return curView;
	}

	public static class MyFansViewHolder {
		public ImageView ivLogo;
		public TextView tvNickName;
		public TextView tvOrdersTotal;
	}
}
