/*
 * Backs a two-level expandable list in which each group is a string and each child is a map of
 * string fields. Child rows are bound through a cached view holder and filled by ListItemHelper.
 * Each row's phone field starts a call. Before the call starts, the row's expid is stored in the
 * inherited phoneCallExpid, so that after the call isPhoneCallOrderRobed can look up that entry's
 * isRobed flag. The setters swap the backing lists in place, and later count and view calls read
 * the new lists.
 */
package com.eltara.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

import java.util.List;
import java.util.Map;

public class ExpandAdapter extends MyBaseExpandableListAdapter {
    /**
     * Holds the holder of the row most recently bound; each getChildView call overwrites it, so
     * its value only means something during that call.
     */
    ListItemHolder itemHolder = null;
    private final static Long TOTALCOUNTTIME = 3600000L;
    private String category;

    /**
     * Passes everything to the superclass, which owns context, type, group_list and item_list as
     * used below.
     */
    public ExpandAdapter(Context context, int type, List<String> group_list, List<List<Map<String, String>>> item_list) {
        super(context, type, group_list, item_list);
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Treats a null item_list as zero children; otherwise the count is the size of that
        // group's sublist.
        return item_list == null ? 0 : item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the group positions themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children in different groups share the same ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated and given a holder only when the list offers no view to recycle; a
        // recycled view already carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_expand_item, null);
            itemHolder = new ListItemHolder();
            ListItemHelper.findViewToHolder(itemHolder, convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ListItemHolder) convertView.getTag();
        }
        // Positions outside the data return the view unbound, so a recycled view keeps whatever it
        // showed before.
        if (groupPosition < 0 || groupPosition >= item_list.size()) {
            return convertView;
        }
        List<Map<String, String>> sub = item_list.get(groupPosition);
        if (childPosition < 0 || childPosition >= sub.size()) {
            return convertView;
        }
        Map<String, String> map = sub.get(childPosition);
        // Passes the adapter's listener, checkbox mode and chosen print ids along, so
        // ListItemHelper decides how each field is shown.
        ListItemHelper.setMapInfoToHolder(itemHolder, map, type, context, robBackListener, showCheckBox, choosePrintExpids);
        // The phone and expid are copied into finals so that each click listener keeps its own
        // row's values even after the view is recycled.
        final String phone = map.get("phone");
        final String expid = map.get("expid");
        itemHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which entry was called before the call starts, so isPhoneCallOrderRobed
                // can find that entry once the call result returns.
                phoneCallExpid = expid;
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
                ToggleLog.d("contextName", "context=" + context);
                // A call is started only from an Activity context, with result code 321. If
                // ACTION_CALL throws SecurityException, the dialer opens with the number instead,
                // and no result comes back.
                if (context instanceof Activity) {
                    // 321: request code for the phone call result
                    try {
                        ((Activity) context).startActivityForResult(intent, 321);
                    } catch (SecurityException e) {
                        ((Activity) context).startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isPhoneCallOrderRobed() {
        // Scans every group and child in order and stops at the first entry whose expid matches
        // the recorded one.
        for (int i = 0; i < item_list.size(); i++) {
            List<Map<String, String>> sub = item_list.get(i);
            for (int j = 0; j < sub.size(); j++) {
                Map<String, String> item = sub.get(j);
                String expid = item.get("expid");
                if (expid.equals(phoneCallExpid)) {
                    // Only the exact string "true" counts as robbed; any other value gives false.
                    return item.get("isRobed").equals("true") ? true : false;
                }
            }
        }
        // If no entry matches the recorded expid, including when the lists are empty, the result
        // is true.
        return true;
    }

    private void setAddr(ListItemHolder itemHolder, Map<String, String> map) {
        String gotAddr = map.get("gotAddr");
        if (StringUtils.noValue(gotAddr)) {
            itemHolder.textAddress.setVisibility(View.GONE);
            itemHolder.gotAddr.setVisibility(View.GONE);
        } else {
            itemHolder.gotAddr.setText(gotAddr);
            itemHolder.textAddress.setVisibility(View.VISIBLE);
            itemHolder.gotAddr.setVisibility(View.VISIBLE);
        }
    }

    private String formatMoney(String money) {
        if (money.contains(".")) {
            String substring = money.substring(money.indexOf("."));
            if (substring.length() == 2) {
                money += "0";
            }
        } else {
            money += ".00";
        }
        return "\uffe5" + money;
    }

    /**
     * 分组信息，如分组条目的名称
     */
    public List<String> getGroup_list() {
        return group_list;
    }

    /**
     * Replaces the group list reference; getGroupCount and getGroup read it directly, with no null
     * check.
     */
    public void setGroup_list(List<String> group_list) {
        this.group_list = group_list;
    }

    /**
     * 子项列表集合，包含每个子项的业务逻辑
     */
    public List<List<Map<String, String>>> getItem_list() {
        return item_list;
    }

    /**
     * Replaces the child lists; getChildrenCount accepts null here, but getChild and
     * isPhoneCallOrderRobed index the list directly.
     */
    public void setItem_list(List<List<Map<String, String>>> item_list) {
        this.item_list = item_list;
    }

    class ItemHolder {
        public TextView receiver;
        public TextView phone;
        public TextView category;
        public TextView plus;
        public TextView bumen;
        public ImageView ivStateTime;
        public TextView com;
        public TextView farright;
        public TextView already;
        public CheckBox cbChoose;
        public TextView textAddress;
        public TextView gotAddr;
        public ImageView ivLogo;
        public ImageView ivLogo2;
        public ImageView ivResource;
        public View divider;
        public RelativeLayout topPart;
        public CountDownTimerView time;
        public TextView isBack;
        public TextView isKid;
        public TextView sender;
        public TextView danhao;
        public TextView tvCreateTime;
        public TextView isValin;
        public TextView robberName;
        public TextView robberName2;
        public ImageView robImage;
        public RelativeLayout llRob;
        public View alreadyBeenRobView;
        public ImageView robberIcon;
    }

    public interface OnUnpayItemCheckChangeListener {
        public void onUnpayItemCheckChange();
    }
}
