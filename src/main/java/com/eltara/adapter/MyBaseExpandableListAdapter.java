/*
 * Base adapter for expandable lists whose groups are lists of string maps, shared by the concrete
 * list adapters. When `type` is not 2, each group header is an empty view whose group is forced
 * open. Type 2 draws a header with a date and that group's item count. Grab requests run
 * `HttpFunction.robOrder` on a new thread and report to `robBackListener` before and after the
 * request. Courier names, icons and ids are looked up in `MyApplication.courierList`.
 */
package com.eltara.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.R;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.util.HttpFunction;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可展开的ListView的base类
 *
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
	// Indexed by group position, in step with group_list; each map is one order, and
	// getPhoneCallJson reads its "expid" and "jo" entries.
	protected List<List<Map<String,String>>> item_list; // 单个物流list
	protected List<String> group_list; // 组名list
	protected Context context; // 上下文

	private final int TYPE_TODAY = 0;
	private final int TYPE_OTHERDAY = 1;

	protected int type; // Adapter类型
	protected String phoneCallExpid; // 电话下单的单号id
	protected String count;
	// Set only by the five-argument constructor; null after the four-argument one.
	protected List<List<Map<String,String>>> checkItem;
	protected boolean showCheckBox = false;
	// Filled by processItem from item_list; the four-argument constructor leaves this and names
	// null.
	protected List<List<List<Map<String, String>>>> newData;
	protected Map<String, List<Map<String, String>>> names;

	// Both callbacks run on the worker thread started in doRobThing, so an implementation must
	// post to the main thread before touching views.
	public interface RobBackListener
	{
		public void RobBack(String result);

		public void RobStart();
	}

	protected RobBackListener robBackListener;

	public MyBaseExpandableListAdapter(Context context,int type,List<String> group_list,List<List<Map<String, String>>> item_list)
	{
		super();
		this.type = type;
		this.context = context;
		this.group_list = group_list;
		this.item_list = item_list;
	}

	public MyBaseExpandableListAdapter(Context context, int type, List<String> group_list, List<List<Map<String, String>>> item_list,List<List<Map<String, String>>> checkItem)
	{
		super();
		this.type = type;
		this.context = context;
		this.group_list = group_list;
		this.item_list = item_list;
		this.newData = new ArrayList<>();
		this.names = new HashMap<>();
		// processItem runs before checkItem is assigned, so an override of processItem still sees
		// checkItem as null.
		this.processItem();
		this.checkItem = checkItem;
	}

	/**
	 * 弹出层电话下单的确定按钮点击
	 */
	public void phoneCallDialogRob()
	{
		// Uses whatever phoneCallExpid a subclass has stored; the base class never assigns it.
		doRobThing(phoneCallExpid);
	}

	/**抢单点击的不同操作*/
	protected void doRobThing(final String expid)
	{
		// The network call must stay off the main thread; RobStart fires before the request and
		// RobBack receives its result string.
		new Thread()
		{
			@Override
			public void run() {
				ToggleLog.d("grab", "expid="+expid);
				if(robBackListener != null)
				{
					robBackListener.RobStart();
				}

				String result = HttpFunction.robOrder(expid);//抢单操作

				if(robBackListener != null)
				{
					robBackListener.RobBack(result);
				}

				super.run();
			}
		}.start();
	}

	protected long getCounDownTime()
	{
		// Visit time is multiplied into milliseconds, e.g. 5 becomes 5 * 60 * 1000 = 300000.
		return LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L;//倒计时时间的毫秒数
	}

	public void syncShowCheckBox(boolean showCheckbox) {
		this.showCheckBox = showCheckbox;
	}

	public void setCount(String mCount) {
		this.count = mCount;
	}

	@Override
	public int getGroupTypeCount() {
		return super.getGroupTypeCount();
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Every group reports type 0, so any recycled header view may come back for any group.
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// Non-type-2 adapters expand the group on every bind, so a group collapsed by the user
		// reopens on the next redraw.
		if(type != 2)
		{
			((ExpandableListView) parent).expandGroup(groupPosition);
			convertView = convertView == null ? View.inflate(context, R.layout.empty, null) : convertView;
		}
		else
		{
			GroupHolder groupHolder;
			if (convertView == null)
			{
				groupHolder = new GroupHolder();
				convertView = View.inflate(context, R.layout.list_expand_group_today_small, null);
				groupHolder.number = ((TextView) convertView.findViewById(R.id.list_expand_group_today_number));
				groupHolder.date = ((TextView) convertView.findViewById(R.id.list_expand_group_today_date));
				groupHolder.arrow = (convertView.findViewById(R.id.list_expand_group_today_arrow));
				groupHolder.greyView = (convertView.findViewById(R.id.list_expand_group_today_grey_view));
				groupHolder.greyLine = (convertView.findViewById(R.id.list_expand_group_today_grey_line));
				convertView.setTag(groupHolder);
			} else
			{
				groupHolder = (GroupHolder) convertView.getTag();
			}
			// Arrow and grey line show only while the group is collapsed.
			if (isExpanded)
			{
				groupHolder.arrow.setVisibility(View.GONE);
				groupHolder.greyLine.setVisibility(View.GONE);
			}
			else
			{
				groupHolder.arrow.setVisibility(View.VISIBLE);
				groupHolder.greyLine.setVisibility(View.VISIBLE);
			}

			// Group 0 always shows "今天" with the current month-day and ignores group_list's first
			// entry.
			if(groupPosition == 0)
			{
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
				String todayDate = sdf.format(new Date());
				Spanned dateStr = Html.fromHtml("<font color=#080808>今天 </font>" +
						"<font color=#6e6e6e>" + todayDate + "</font>");
				groupHolder.date.setText(dateStr);
			}
			else
			{
				String dateStr = group_list.get(groupPosition);
				groupHolder.date.setText(dateStr);
			}

			//获取设置右侧数字
			int countTheDay = item_list.get(groupPosition).size();
			groupHolder.number.setText("" + countTheDay);
			if(countTheDay == 0)
			{
				groupHolder.arrow.setVisibility(View.GONE);
				groupHolder.greyLine.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	class GroupHolder
	{
		public TextView date;
		public View arrow;
		public View greyView;
		public View greyLine;
		public TextView number;
		public TextView words;
		public TextView txt;
		public TextView name;
		public ImageView img;
	}

	// Only NoExpressNumberFragment resets the print and batch selections, including the static
	// choosePrintComcode on that fragment.
	public void clearData(DeliveryBaseFragment mCurFragment)
	{
		if(mCurFragment instanceof NoExpressNumberFragment)
		{
			choosePrintExpids = null;
			NoExpressNumberFragment.choosePrintComcode = null;
			chooseGetAlotExpids = null;
		}
	}

	protected List<String> choosePrintExpids;

	public void setPrintExpids(List<String> expids)
	{
		choosePrintExpids = expids;
	}


	protected List<String> chooseGetAlotExpids;

	public void setGetAlotExpids(List<String> chooseGetAlotExpids)
	{
		this.chooseGetAlotExpids = chooseGetAlotExpids;
	}

	public String getPhoneCallExpid()
	{
		return phoneCallExpid;
	}

	// The base always reports not grabbed.
	public boolean isPhoneCallOrderRobed()
	{
		return false;
	}

	// Scans groups in order and returns the first matching "jo", or "" when nothing matches; each
	// map must hold a non-null "expid", since equals is called on it.
	public String getPhoneCallJson(){
		for(int i = 0;i < item_list.size();i++)
		{
			List<Map<String,String>> sub = item_list.get(i);
			for(int j = 0;j < sub.size();j++)
			{
				Map<String,String> map = sub.get(j);
				String expid = map.get("expid");
				if (expid.equals(phoneCallExpid)) {
					return map.get("jo");
				}
			}
		}
		return "";
	}

	protected void processItem(){
		ToolUtil.processUnPayData(newData, names, item_list);
	}

	public void setRobBackListener(RobBackListener listener)
	{
		this.robBackListener = listener;
	}

	// Returns "" both when the courier list is null and when no entry matches the id.
	protected  String getIconUrl(String id)
	{
		if(MyApplication.courierList != null)
		{
			for(int j = 0;j<MyApplication.courierList.size();j++)
			{
				CourierInfo courierInfo = MyApplication.courierList.get(j);
				if(courierInfo.id.equals(id))
				{
					return courierInfo.iconUrl;
				}
			}
			return "";
		}
		else
		{
			return "";
		}
	}

	// Unlike getIconUrl, an unmatched id gives "未知者", while a null list still gives "".
	protected  String getName(String id)
	{
		if(MyApplication.courierList != null)
		{
			for(int j = 0;j<MyApplication.courierList.size();j++)
			{
				CourierInfo courierInfo = MyApplication.courierList.get(j);
				ToggleLog.d("courierList", "courierListid="+courierInfo.id);
				ToggleLog.d("courierList", "id="+id);
                if (courierInfo.id.equals(id)) {
					return courierInfo.name;
				}
			}
			return "未知者";
		}
		else
		{
			return "";
		}
	}

	// The robber id is mapped to a courierId and compared, as a string, with the logged-in
	// courier's id.
	protected boolean notMine(String robberId){
		String robberCourierId = getCourierId(robberId);
		String mineId = "" + LoginData.getInstance().getLoginData().getCourierId();
		return !robberCourierId.equals(mineId);
	}

	// Returns "" when the list is null or has no entry with this id.
	private String getCourierId(String robberId){
		if(MyApplication.courierList != null)
		{
			for(int j = 0;j<MyApplication.courierList.size();j++){
				CourierInfo courierInfo = MyApplication.courierList.get(j);
				if (courierInfo.id.equals(robberId)) {
					return courierInfo.courierId;
				}
			}
			return "";
		}
		else
		{
			return "";
		}
	}
}
