/*
 * Shows the same task rows as TasksAdapter, using the same layout, but hands view lookup and all
 * binding to ListItemHelper. Views are cached in a ListItemHolder kept as the row's tag, and each
 * row is bound with the numeric type stored in its own map. Like TasksAdapter, it can resolve a
 * grabber's name, icon and courier id from the shared MyApplication.courierList. A grab listener
 * set through setRobBackListener is passed on to the helper for every row.
 */
package com.eltara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.R;
import com.eltara.util.ToggleLog;

import java.util.List;
import java.util.Map;

public class TasksAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Map<String, String>> data;
    /**
     * Starts as the constructor's value and is replaced by each row's own type during getView, so
     * it holds the type of the row bound most recently.
     */
    private int type = 0;


    private MyBaseExpandableListAdapter.RobBackListener robBackListener;


    /**
     * The type argument is only an initial value, since getView overwrites it for every row.
     */
    public TasksAdapter2(Context context, List<Map<String, String>> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever the list order changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder itemHolder = null;
        // Inflation and view lookup happen only for new rows; recycled rows reuse the holder kept
        // in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_expand_item, null);

            itemHolder = new ListItemHolder();
            ListItemHelper.findViewToHolder(itemHolder, convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ListItemHolder) convertView.getTag();
        }

        final Map<String, String> map = data.get(position);

        // Each row map must hold "type" as a decimal integer; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException and stops the bind.
        type = Integer.parseInt(map.get("type"));
        // The helper gets the current grab listener on each bind, so a listener set later takes
        // effect as rows are redrawn.
        ListItemHelper.setMapInfoToHolder(itemHolder, map, type, context, robBackListener, false, null);


        return convertView;
    }

    /*
     * 设置货物名称
     */
    private void setCargoInfo(ItemHolder itemHolder, String cargo) {
        if (StringUtils.noValue(cargo)) {
            itemHolder.bumen.setVisibility(View.GONE);
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.bumen.setText(cargo);
            itemHolder.bumen.setVisibility(View.VISIBLE);
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 设置地址
     */
    private void setAddr(ItemHolder itemHolder, Map<String, String> map) {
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

    /*
     * 使用单独抽离的类，作为这个adapter的封
     * 面布局呈现
     */
    class ItemHolder {
        public TextView gotAddr;
        public TextView time;
        public TextView phone;
        public TextView sender;
        public TextView receiver;
        public TextView category;
        public TextView plus;
        public TextView farright;
        public TextView danhao;
        public TextView com;
        public TextView bumen;
        public ImageView ivLogo;
        public ImageView ivResource;
        public TextView textAddress;
        public View divider;
        public RelativeLayout llRob;
        public ImageView robImage;
        public ImageView robberIcon;
        public View alreadyBeenRobView;
        public TextView robberName;
        public TextView robberName2;
        public TextView isKid;
        public TextView isBack;
        public TextView isValin;
    }


    public List<Map<String, String>> getData() {
        return data;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    /*
     * 判断是不是自己
     */
    protected boolean notMine(String robberId) {
        String robberCourierId = getCourierId(robberId);
        return !robberCourierId.equals(String.valueOf(LoginData.getInstance().getLoginData().getCourierId()));
    }

    /*
     * 基于courierlist
     * 获取couriersId
     */
    private String getCourierId(String robberId) {
        // Returns the courierId of the first entry whose id matches, or an empty string when the
        // list is null or nothing matches.
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if (courierInfo.id.equals(robberId)) {
                    return courierInfo.courierId;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /*
     * 基于courierlist
     * 获取couriersIconUrl
     */
    protected String getIconUrl(String id) {
        // First match wins; with no list or no match the empty string returned falls back to
        // whatever default the image loader uses.
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if (courierInfo.id.equals(id)) {
                    return courierInfo.iconUrl;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /*
     * 基于courierlist
     * 获取couriersName
     */
    protected String getName(String id) {
        // A loaded list with no matching id returns a fixed fallback name, but a null list returns
        // an empty string, so callers can tell the two cases apart.
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                ToggleLog.d("courierList", "courierListid=" + courierInfo.id);
                ToggleLog.d("courierList", "id=" + id);
                if (courierInfo.id.equals(id)) {
                    return courierInfo.name;
                }
            }
            return "未知者";
        } else {
            return "";
        }
    }

    /**
     * The listener is stored for later and is handed to ListItemHelper on each getView, so set it
     * before rows can be tapped.
     */
    public void setRobBackListener(MyBaseExpandableListAdapter.RobBackListener robBackListener) {
        this.robBackListener = robBackListener;
    }


}
