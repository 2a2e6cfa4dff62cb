/*
 * Binds parcel-order rows grouped under string headers into an expandable list, reading each row
 * from key-value maps held by the base adapter. For type 1 the children come from newData, where
 * each child is itself a list whose first map is shown; other types take one map per child from
 * the group's list in item_list. getChildView fills a cached holder and decides the source badge,
 * grab button, department, carrier logo and a countdown measured from the order's creation time.
 * It also wires the phone-call and grab click handlers. Grab requests run on a new thread and
 * report to robBackListener before and after the HTTP call.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.R;
import com.eltara.util.GlideCircleAlphaTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.List;
import java.util.Map;

public class DeliveryListAdapter extends MyBaseExpandableListAdapter {
	// 倒计时的总时间（毫秒）
	private final static Long TOTALCOUNTTIME = LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L;

	public DeliveryListAdapter(Context context, int type, List<String> group_list, List<List<Map<String, String>>> item_list, List<List<Map<String, String>>> checkItem) {
		super(context, type, group_list, item_list, checkItem);
	}

	/**
	 * 获取显示指定组中的数据
	 */
	public Object getGroup(int groupPosition) {
		return group_list.get(groupPosition);
	}

	/**
	 * 获取指定组中的子元素个数
	 */
	public int getChildrenCount(int groupPosition) {
		// Type 1 counts the entries in newData's group, and other types count the maps in
		// item_list's group. A null backing list yields zero children rather than an exception.
		return type == 1 ? (newData == null ? 0 : newData.get(groupPosition).size()) : (item_list == null ? 0 : item_list.get(groupPosition).size());
	}

	/**
	 * 获取指定组中的指定子项
	 */
	public Object getChild(int groupPosition, int childPosition) {
		// For type 1 the returned child is a list of maps, not a single map, which matches how
		// getChildView unwraps it.
		return type == 1 ? newData.get(groupPosition).get(childPosition) : item_list.get(groupPosition).get(childPosition);
	}

	/**
	 * 获取组的个数
	 */
	@Override
	public int getGroupCount() {
		return group_list.size();
	}

	/**
	 * 获取组的ID
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获取项的ID
	 */
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs equal childPosition, so the same ID occurs in every group. With hasStableIds
		// returning true, IDs stay tied to positions rather than to orders.
		return childPosition;
	}

	/**
	 * 指定子项是否可选
	 */

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * A single holder field is reassigned on every getChildView call, so it only refers to the row
	 * currently being bound.
	 */
	ItemHolder itemHolder = null;

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// 子列表处理
		if (convertView == null) {
			// Inflates the row once and caches each child view lookup in an ItemHolder stored as
			// the view's tag, so recycled rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_expand_item2, null);
			itemHolder = new ItemHolder();
			itemHolder.gotAddr = (TextView) convertView.findViewById(R.id.delivery_list_item_got_address);
			itemHolder.time = (CountDownTimerView) convertView.findViewById(R.id.delivery_list_item_time);
			itemHolder.phone = (TextView) convertView.findViewById(R.id.delivery_list_item_sender_phone);
			itemHolder.ivResource = (ImageView) convertView.findViewById(R.id.delivery_list_item_source);
			itemHolder.sender = (TextView) convertView.findViewById(R.id.delivery_list_item_sender_name);
			itemHolder.receiver = (TextView) convertView.findViewById(R.id.delivery_list_item_receiver);
			itemHolder.category = (TextView) convertView.findViewById(R.id.delivery_list_item_category);
			itemHolder.plus = (TextView) convertView.findViewById(R.id.delivery_list_item_plus);
			itemHolder.textAddress = (TextView) convertView.findViewById(R.id.delivery_list_item_text_address);
			itemHolder.bumen = (TextView) convertView.findViewById(R.id.delivery_list_item_department);
			itemHolder.ivLogo = (ImageView) convertView.findViewById(R.id.delivery_list_item_logo);
			itemHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.delivery_list_item_create_time);
			itemHolder.ivStateTime = (ImageView) convertView.findViewById(R.id.delivery_list_item_state);
			itemHolder.divider = convertView.findViewById(R.id.delivery_list_item_divider);

			itemHolder.llRob = (RelativeLayout) convertView.findViewById(R.id.delivery_list_item_rl_rob);
			itemHolder.robImage = (ImageView) convertView.findViewById(R.id.delivery_list_item_rob_image);

			itemHolder.alreadyBeenRobView = convertView.findViewById(R.id.delivery_list_item_rl_robed);
			itemHolder.robberIcon = (ImageView) convertView.findViewById(R.id.delivery_list_item_robber_icon);
			itemHolder.robberName = (TextView) convertView.findViewById(R.id.delivery_list_item_robber_name);
			itemHolder.robberName2 = (TextView) convertView.findViewById(R.id.delivery_list_item_robber_name2);

			itemHolder.isKid = (TextView) convertView.findViewById(R.id.delivery_list_item_iskid);
			itemHolder.isBack = (TextView) convertView.findViewById(R.id.delivery_list_item_isback);
			itemHolder.isValin = (TextView) convertView.findViewById(R.id.delivery_list_item_isvalin);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		// Type 1 takes the child list from newData and always shows its first map, while other
		// types index the group's list by childPosition.
		List<Map<String, String>> sub = type == 1 ? newData.get(groupPosition).get(childPosition) : item_list.get(groupPosition);
		final Map<String, String> map = sub.get(type == 1 ? 0 : childPosition);
		itemHolder.tvCreateTime.setText(ToolUtil.formatDateTime(map.get("time")));
		String gotAddr = map.get("gotAddr");
		gotAddr = ToolUtil.replaceNull(gotAddr, "空");
		itemHolder.gotAddr.setText(gotAddr);

		final String phone = map.get("phone");
		itemHolder.phone.setText(phone);
		// Overwrites the plain text set just above with an underlined HTML rendering of the same
		// number.
		itemHolder.phone.setText(Html.fromHtml("<u>" + map.get("phone") + "</u>"));// 下划线
		itemHolder.sender.setText(map.get("sender"));
		itemHolder.receiver.setText(map.get("receiver").replace("\n", ""));
		String category = map.get("typeOrWeight"); // 包裹类别
		String sentdept = map.get("paycomment");
		final String source = map.get("source"); // 来源
		String recordType = map.get("recordtype"); // 记录类型
		// Three cases pick the source badge. The fixed source literal shows one icon and the
		// address label. A recordtype of SNTPUSH replaces the pickup address with pusher info and
		// hides the address label. Anything else hides the badge but keeps its space, because it
		// is set INVISIBLE rather than GONE.
		if (source.equals("微信寄件")) {
			itemHolder.ivResource.setVisibility(View.VISIBLE);
			itemHolder.ivResource.setImageResource(R.drawable.ico_weixin_list);
			itemHolder.textAddress.setVisibility(View.VISIBLE);
		} else if (recordType.equals("SNTPUSH")) {
			itemHolder.ivResource.setVisibility(View.VISIBLE);
			itemHolder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
			// Builds, for example, 由 X [Y] 推送 from pusherCom X and pusher Y. When
			// StringUtils.noValue reports no company, the company part and its trailing space are
			// left out.
			StringBuilder pusherInfo = new StringBuilder("由 ");
			String pusherCom = map.get("pusherCom");
			if (!StringUtils.noValue(pusherCom)) {
				pusherInfo.append(pusherCom);
				pusherInfo.append(" ");
			}
			pusherInfo.append("[").append(map.get("pusher")).append("]").
					append(" 推送");
			itemHolder.gotAddr.setText(pusherInfo.toString());
			itemHolder.textAddress.setVisibility(View.GONE);
		} else {
			itemHolder.textAddress.setVisibility(View.VISIBLE);
			itemHolder.ivResource.setVisibility(View.INVISIBLE);
		}
        // These flags are shown only when the map holds the exact string true; any other value
        // hides them.
        itemHolder.isKid.setVisibility(map.get("isKid").equals("true")? View.VISIBLE:View.GONE);
		itemHolder.isBack.setVisibility(map.get("isBack").equals("true")? View.VISIBLE:View.GONE);

		itemHolder.isValin.setVisibility(StringUtils.noValue(map.get("valins"))? View.GONE:View.VISIBLE);
		itemHolder.plus.setText(map.get("plus"));

		// The grab area appears only for types 1 and 5, and only when canRob is the string true.
		boolean canRob = (type == 5 || type == 1) && map.get("canRob").equals("true");
		itemHolder.llRob.setVisibility(canRob ? View.VISIBLE : View.GONE);


		boolean isRob = map.get("isRobed").equals("true");

		itemHolder.robImage.setImageResource(isRob ? R.drawable.btn_qiangwan_nor : R.drawable.selector_qiang);
		// The taken-by banner needs all three conditions: grabbing is enabled, the order is
		// already taken, and notMine accepts the taker's id.
		itemHolder.alreadyBeenRobView.setVisibility(canRob && isRob
				&&  notMine(map.get("robberid")) ? View.VISIBLE : View.GONE);

		// For taken orders, loads the taker's avatar from getIconUrl with a circular transform,
		// using the default user icon while loading and on error. It then writes the name from
		// getName into both name views.
		if(isRob){
			// 显示用户头像和名字
			String id = map.get("robberid");
			String iconUlr = getIconUrl(id);
            String name = getName(id);
			Glide.with(context).load(iconUlr).transform(new GlideCircleAlphaTransform(context))
					.placeholder(R.drawable.tabbar_ico_user_nor_compressed)//占位图
					.error(R.drawable.tabbar_ico_user_nor_compressed)//出错时显示
					.into(itemHolder.robberIcon);

			itemHolder.robberName.setText(name+"接了该单");
			itemHolder.robberName2.setText(name+"接了该单");
		}

		final String expid = map.get("expid");
		// Attaches the grab handler only to untaken orders. Taken orders clear it so that a
		// recycled row cannot still submit a previous order's expid.
		if(!isRob){
			itemHolder.robImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The network request runs on a new thread, so RobStart and RobBack are
					// invoked off the UI thread and the listener must switch threads before
					// touching views.
					new Thread(){
						@Override
						public void run() {
							ToggleLog.d("grab","expid="+expid);
							if(robBackListener != null){
								robBackListener.RobStart();
							}
							String result = HttpFunction.robOrder(expid);
							if(robBackListener != null){
								robBackListener.RobBack(result);
							}
							super.run();
						}
					}.start();
				}
			});
		}else{
			itemHolder.robImage.setOnClickListener(null);
		}

		// Orders whose category equals the fixed personal literal hide the department and its
		// divider. Others show paycomment, or a fallback literal via replaceNull when it is
		// missing.
		if (category.equals("个人件")) {
			itemHolder.bumen.setVisibility(View.GONE);
			itemHolder.divider.setVisibility(View.GONE);
		} else {
			itemHolder.bumen.setText(ToolUtil.replaceNull(sentdept, "空"));
			itemHolder.bumen.setVisibility(View.VISIBLE);
			itemHolder.divider.setVisibility(View.VISIBLE);
		}

		//快递公司logo
		String url = DBHelper.getCompanyLogoUrlByNumber(context,map.get("comcode"));
		Glide.with(context).load(url)
				.placeholder(R.drawable.kuaidi100logo)//占位图
				.error(R.drawable.kuaidi100logo)//出错时显示
				.into(itemHolder.ivLogo);


		itemHolder.category.setText(category);

		// 倒计时配置
		if (type == 1 || type == 5) {
			// A VisitService of 0 turns the countdown off: the timer text is cleared and the state
			// icon is hidden.
			if(LoginData.getInstance().getMktInfo().getVisitService() == 0){
				itemHolder.time.setText(null);
				itemHolder.ivStateTime.setVisibility(View.GONE);
			}else{
				itemHolder.ivStateTime.setVisibility(View.VISIBLE);
				long currentTime = System.currentTimeMillis();
				// Remaining time is the value from getCounDownTime minus the age of the order. For
				// example, 1,800,000 ms for an order created 600,000 ms ago leaves 1,200,000 ms,
				// so the countdown starts. An order created 2,000,000 ms ago gives -200,000, so
				// the alarm icon and overdue text are shown and any countdown still running on the
				// recycled view is stopped.
				long leftTime = getCounDownTime() - (currentTime - ToolUtil.formatTimeStringToLong(map.get("time")));
				if (leftTime > 0) {
					itemHolder.ivStateTime.setImageResource(R.drawable.newdaojishi);
					itemHolder.time.setTime(leftTime);
					itemHolder.time.startCountDown();
					itemHolder.time.setAlarm(itemHolder.ivStateTime);
				} else {
					itemHolder.ivStateTime.setImageResource(R.drawable.ico_alarm);
					itemHolder.time.stopCountDown();
					itemHolder.time.setText("严重超时");
				}
			}

		} else {
			// Other types show the formatted creation time in the timer view itself and hide the
			// separate creation-time label and the state icon.
			itemHolder.time.setText(ToolUtil.formatDateTime(map.get("time")));
			itemHolder.tvCreateTime.setVisibility(View.GONE);
			itemHolder.ivStateTime.setVisibility(View.GONE);
			itemHolder.category.setText(category);
		}

		itemHolder.phone.setTextColor(context.getResources().getColor(R.color.blue));
		itemHolder.phone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Tries to place the call directly. If calling is not permitted, the
				// SecurityException is caught and the dialer opens with the number filled in
				// instead.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				try {
					context.startActivity(intent);
				} catch (SecurityException e) {
					context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				}

			}
		});
		return convertView;
	}

	/**
	 * Holds view references that are looked up once per inflated row and reused through the view
	 * tag.
	 */
	class ItemHolder {
		public TextView farright;
		public TextView gotAddr, phone, receiver, sender, com, category, danhao, plus;
		public CountDownTimerView time;
		public RelativeLayout topPart;
		public TextView tvCreateTime;

		public TextView bumen;  // 部门
		public ImageView ivLogo; // 公司logo
		public View divider;

		public TextView isKid, isBack, isValin;
		public TextView textAddress;

		public ImageView ivResource;

		public RelativeLayout llRob;
		public ImageView ivStateTime;

		public ImageView robImage; //抢单按钮

		//已接单栏
		public View alreadyBeenRobView;
		public ImageView robberIcon;
		public TextView robberName;
		public TextView robberName2;
	}

}
