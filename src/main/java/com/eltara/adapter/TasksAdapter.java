/*
 * Shows pickup tasks, each a map of strings, as rows of a list view, and lets the courier call the
 * sender or grab a task. getView inflates the row layout once per recycled view and keeps its
 * child views in an ItemHolder stored as the view's tag. It then fills the text, loads the company
 * logo and the grabber's avatar with Glide, and picks the source icon and address lines from the
 * row's source and record type. A grab tap runs HttpFunction.robOrder on a new thread and reports
 * start and result to the listener set by setRobBackListener. Courier names, icons and ids come
 * from linear searches of the shared MyApplication.courierList.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.R;
import com.eltara.util.GlideCircleAlphaTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.SizeUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.List;
import java.util.Map;

public class TasksAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next getView;
     * setData swaps the reference without redrawing anything.
     */
    private List<Map<String, String>> data;
    private int type = 0;

    /*
     * 监听抢单后的反馈
     */
    private MyBaseExpandableListAdapter.RobBackListener robBackListener;

    /*
     * 构造方法
     */
    public TasksAdapter(Context context, List<Map<String, String>> data, int type) {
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
        // The row index doubles as the id, so ids follow list order rather than the task itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // A null convertView means no recycled row is available: inflate one and look up each
        // child once, so rebinding a reused row skips the findViewById calls.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.list_expand_item, null);

            itemHolder = new ItemHolder();
            itemHolder.gotAddr = (TextView)convertView.findViewById(R.id.le_id_tv_gotaddr);
            itemHolder.time = (TextView)convertView.findViewById(R.id.le_id_tv_time);
            itemHolder.phone = (TextView)convertView.findViewById(R.id.le_id_tv_phone);
            itemHolder.sender = (TextView)convertView.findViewById(R.id.le_id_tv_sender);
            itemHolder.receiver = (TextView)convertView.findViewById(R.id.le_id_tv_receiver);
            itemHolder.category = (TextView)convertView.findViewById(R.id.le_id_tv_category);
            itemHolder.plus = (TextView)convertView.findViewById(R.id.beizhu);
            itemHolder.bumen = (TextView)convertView.findViewById(R.id.le_id_tv_bumen);
            itemHolder.divider = convertView.findViewById(R.id.divider);
            itemHolder.ivLogo = (ImageView) convertView.findViewById(R.id.item_logo);
            itemHolder.ivResource = (ImageView)convertView.findViewById(R.id.iv_resource);

            itemHolder.textAddress = (TextView)convertView.findViewById(R.id.dizhi);
            itemHolder.llRob = (RelativeLayout)convertView.findViewById(R.id.rob);
            itemHolder.robImage = (ImageView)convertView.findViewById(R.id.rob_image);
            itemHolder.alreadyBeenRobView = convertView.findViewById(R.id.already_been_rob_view);
            itemHolder.robberIcon = (ImageView)convertView.findViewById(R.id.robberIcon);
            itemHolder.robberName = (TextView) convertView.findViewById(R.id.robberName);
            itemHolder.robberName2 = (TextView) convertView.findViewById(R.id.robberName2);
            itemHolder.isKid = (TextView) convertView.findViewById(R.id.isKid);
            itemHolder.isBack = (TextView) convertView.findViewById(R.id.isBack);
            itemHolder.isValin =(TextView) convertView.findViewById(R.id.isValin);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (ItemHolder)convertView.getTag();
        }

        // Every branch below sets the visibility of the views it touches, because a recycled row
        // keeps whatever an earlier task left visible or hidden.
        final Map<String,String> map = data.get(position);

        String gotAddr = map.get("gotAddr");
        gotAddr = ToolUtil.replaceNull(gotAddr, "空");
        itemHolder.gotAddr.setText(gotAddr);

        itemHolder.time.setText(map.get("time"));
        final String phone = map.get("phone");
        itemHolder.phone.setText(phone);
        // The phone text is wrapped in an underline tag and parsed as HTML, so the number looks
        // like a link; this replaces the plain text set just above.
        itemHolder.phone.setText(Html.fromHtml("<u>" + map.get("phone") + "</u>"));//添加下划线

        itemHolder.sender.setText(map.get("sender"));
        itemHolder.receiver.setText(map.get("receiver"));
        itemHolder.bumen.setText(map.get(""));
        itemHolder.category.setText(map.get("typeOrWeight"));
        itemHolder.plus.setText(map.get("plus"));

        //logo
        String url = DBHelper.getCompanyLogoUrlByNumber(context, map.get("comcode"));
        ToggleLog.d("picture", "url=" + url);
        // The same drawable serves as placeholder and error image, so the row shows the default
        // logo while loading and whenever the looked-up url fails to load.
        Glide.with(context).load(url)
                .placeholder(R.drawable.kuaidi100logo)
                .error(R.drawable.kuaidi100logo)
                .into(itemHolder.ivLogo);

        //任务来源

        //source

        String source = map.get("source");
        String recordType = map.get("recordtype");
        // Source is tested before record type, so a task with the first source value and record
        // type SNTPUSH still takes the first branch and shows its address, not pusher text.
        if (source.equals("微信寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
            SizeUtil.setSize(itemHolder.ivResource, 24);
            setAddr(itemHolder, map);
        } else if (recordType.equals("SNTPUSH")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 24);
            itemHolder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
            // Builds the pusher line with the company only when present; for example pusherCom "A"
            // and pusher "B" give the prefix, "A ", "[B]" and the suffix, while an empty company
            // leaves just "[B]" between prefix and suffix.
            StringBuilder pusherInfo = new StringBuilder();
            pusherInfo.append("由 ");
            String pusherCom = map.get("pusherCom");
            if (!StringUtils.noValue(pusherCom)) {
                pusherInfo.append(pusherCom);
                pusherInfo.append(" ");
            }
            pusherInfo.append("[").append(map.get("pusher")).append("]").append(" 推送");
            // In this branch the address field is reused to show the pusher line, so it is forced
            // visible and the address label is hidden.
            itemHolder.gotAddr.setVisibility(View.VISIBLE);
            itemHolder.gotAddr.setText(pusherInfo.toString());
            itemHolder.textAddress.setVisibility(View.GONE);
        } else if (source.equals("APP寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 20);
            itemHolder.ivResource.setImageResource(R.drawable.ico_app1);
            setAddr(itemHolder, map);
        } else {
            setAddr(itemHolder, map);
            itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
            // INVISIBLE rather than GONE keeps the icon's space, so text in rows with no known
            // source stays lined up with rows that show an icon.
            itemHolder.ivResource.setVisibility(View.INVISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 24);
        }
        // Only the exact string "true" shows a badge; any other value hides it.
        itemHolder.isKid.setVisibility(map.get("isKid").equals("true") ? View.VISIBLE : View.GONE);
        itemHolder.isBack.setVisibility(map.get("isBack").equals("true") ? View.VISIBLE : View.GONE);
        itemHolder.isValin.setVisibility(StringUtils.noValue(map.get("valins")) ? View.GONE : View.VISIBLE);

        String typeOrWeight = map.get("typeOrWeight");
        String sentdept = map.get("sentdept");
        String cargo = map.get("cargo");
        // Cargo decides the final text and visibility of bumen and the divider, overriding the
        // bumen text set earlier.
        setCargoInfo(itemHolder, cargo);

        //抢单
        boolean canRob = map.get("canRob").equals("true");
        itemHolder.llRob.setVisibility(canRob ? View.VISIBLE : View.GONE);

        boolean isRob = map.get("isRobed").equals("true");
        itemHolder.robImage.setImageResource(isRob ? R.drawable.btn_qiangwan_nor : R.drawable.selector_qiang);
        //可抢的单已被其他快递员抢走时显示提示
        itemHolder.alreadyBeenRobView.setVisibility(canRob && isRob && notMine(map.get("robberid")) ? View.VISIBLE : View.GONE);
        if (isRob) {
            String id = map.get("robberid");
            // Icon and name come from courierList by robberid; an unknown id gives an empty icon
            // url, which falls back to the default avatar.
            String iconUlr = getIconUrl(id);
            String name = getName(id);
            Glide.with(context).load(iconUlr)
                    .transform(new GlideCircleAlphaTransform(context))
                    .placeholder(R.drawable.tabbar_ico_user_nor_compressed)
                    .error(R.drawable.tabbar_ico_user_nor_compressed)
                    .into(itemHolder.robberIcon);
            itemHolder.robberName.setText(name + "抢了该单");
            itemHolder.robberName2.setText(name + "抢了该单");
        }

        final String expid = map.get("expid");
        if (!isRob) {//没有被抢，就可以去抢
            // The network call runs off the main thread, and both callbacks are invoked on that
            // new thread, so a listener that touches views must hand the work back to the UI
            // thread.
            itemHolder.robImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread() {
                        @Override
                        public void run() {
                            ToggleLog.d("grab", "expid=" + expid);
                            if (robBackListener != null) {
                                robBackListener.RobStart();
                            }
                            String result = HttpFunction.robOrder(expid);
                            if (robBackListener != null) {
                                robBackListener.RobBack(result);
                            }
                            super.run();
                        }
                    }.start();
                }
            });
        } else { //已经被抢
            // Clearing the listener matters for recycled rows: without it a grabbed task could
            // keep the grab listener of an earlier, ungrabbed task.
            itemHolder.robImage.setOnClickListener(null);
        }
        itemHolder.phone.setTextColor(context.getResources().getColor(com.baidu.ocr.ui.R.color.blue));
        itemHolder.phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
                // the dialer opens with the number instead.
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

    /*
     * 设置货物名称
     */
    private void setCargoInfo(ItemHolder itemHolder, String cargo) {
        // When StringUtils.noValue reports no cargo, bumen and the divider are hidden together so
        // no lone divider is left in the row.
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
        // With no pickup address, both the label and the value are hidden; otherwise both are
        // shown, which undoes a hide left by a recycled row.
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
    class ItemHolder{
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
        // Linear scan that returns the first entry whose id matches; with no list or no match the
        // result is an empty string.
        if (MyApplication.courierList != null) {
            for (int i = 0; i<MyApplication.courierList.size(); i++) {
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
        // Same scan as getCourierId; an empty result makes Glide fall back to the default avatar
        // in getView.
        if (MyApplication.courierList != null) {
                for (int i = 0; i<MyApplication.courierList.size(); i++) {
                    CourierInfo courierInfo = MyApplication.courierList.get(i);
                    if (courierInfo.id.equals(id)) {
                        return courierInfo.iconUrl;
                    }
                }
                return "";
                }
                else {
            return "";
                }
                }
    /*
     * 基于courierlist
     * 获取couriersName
     */
    protected String getName(String id) {
        // Unlike the other lookups, a loaded list with no match returns a fixed fallback name,
        // while a null list returns an empty string, so the grab text then starts with no name.
        if (MyApplication.courierList != null) {
            for (int i = 0; i<MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                ToggleLog.d("courierList", "courierListid="+courierInfo.id);
                ToggleLog.d("courierList", "id="+id);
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
     * Shared by all rows; set it before the user can tap grab, since a tap reads whatever listener
     * is stored at that moment.
     */
    public void setRobBackListener(MyBaseExpandableListAdapter.RobBackListener robBackListener) {
        this.robBackListener = robBackListener;
    }
}
