/*
 * Turns server order records into rows of an expandable order list. initBean flattens one JSON
 * order into a string map, findViewToHolder caches a row's child views in a ListItemHolder, and
 * setMapInfoToHolder fills those cached views from the map, so a holder must pass through
 * findViewToHolder before it is bound. Binding varies with the list group number passed as
 * position. It also reads shared state: the LoginData singleton for the current courier and visit
 * settings, MyApplication.courierList to resolve who grabbed an order, and static selection fields
 * on NoExpressNumberFragment and AlreadySendFragment.
 */
package com.eltara.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.R;
import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.util.GlideCircleAlphaTransform;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.SizeUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own; everything it reads besides its
 * arguments comes from singletons and static fields of other classes.
 */
public class ListItemHelper {

    /**
     * 初始化ListItemHolder
     * @param itemHolder
     * @param convertView
     */
    public static void findViewToHolder(ListItemHolder itemHolder, View convertView) {
        // Each lookup casts to the widget type the row layout is expected to use; an id absent
        // from the inflated layout leaves that holder field null, and setMapInfoToHolder
        // dereferences most of these fields.
        itemHolder.gotAddr = (TextView) convertView.findViewById(R.id.le_id_tv_gotaddr);
        // In groups 1 and 5 this view counts down the visit deadline; in other groups it shows the
        // formatted creation time as static text.
        itemHolder.time = (CountDownTimerView) convertView.findViewById(R.id.le_id_tv_time);
        itemHolder.phone = (TextView) convertView.findViewById(R.id.le_id_tv_phone);
        itemHolder.ivResource = (ImageView) convertView.findViewById(R.id.iv_resource);
        itemHolder.sender = (TextView) convertView.findViewById(R.id.le_id_tv_sender);
        itemHolder.receiver = (TextView) convertView.findViewById(R.id.le_id_tv_receiver);
        itemHolder.typeOrWeight = (TextView) convertView.findViewById(R.id.le_id_tv_category);
        itemHolder.plus = (TextView) convertView.findViewById(R.id.beizhu);
        itemHolder.textAddress = ((TextView) convertView.findViewById(R.id.dizhi));
        itemHolder.cargoOrPrice = (TextView) convertView.findViewById(R.id.le_id_tv_bumen);
        itemHolder.ivLogo = (ImageView) convertView.findViewById(R.id.item_logo);
        itemHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
        itemHolder.ivStateTime = (ImageView) convertView.findViewById(R.id.iv_state_time);
        itemHolder.topPart = (RelativeLayout) convertView.findViewById(R.id.xxx01);

        itemHolder.divider = convertView.findViewById(R.id.divider);
        // llRob wraps the grab button and is shown only for grabbable rows in groups 1 and 5.
        itemHolder.llRob = (RelativeLayout) convertView.findViewById(R.id.rob);//抢单布局
        itemHolder.robImage = (ImageView) convertView.findViewById(R.id.rob_image);//一键接单图标
        itemHolder.alreadyBeenRobView = convertView.findViewById(R.id.already_been_rob_view);
        itemHolder.robberIcon = (ImageView) convertView.findViewById(R.id.robberIcon);
        itemHolder.robberName = ((TextView) convertView.findViewById(R.id.robberName));
        itemHolder.robberName2 = ((TextView) convertView.findViewById(R.id.robberName2));
        itemHolder.isKid = ((TextView) convertView.findViewById(R.id.isKid));
        itemHolder.isBack = ((TextView) convertView.findViewById(R.id.isBack));
        itemHolder.isValin = ((TextView) convertView.findViewById(R.id.isValin));
        // Overlay placed over rows that do not match the order already chosen, so they cannot be
        // picked.
        itemHolder.canNotSelect = convertView.findViewById(R.id.item_expand_item_can_not_select);//补打，已发,不能选择的布局
        itemHolder.cbChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
    }


    /**
     * 根据map信息，给holder的控件赋值
     *
     * @param itemHolder              控件view对象
     * @param info                    要用的数据信息
     * @param position                ExpandableListView的type
     * @param context
     * @param robListener             抢单监听器
     * @param showCheckBox            是否显示选择框
     * @param alreadyChooseChildOrder 补打中已选择的条目的expid集合
     */
    public static void setMapInfoToHolder(final ListItemHolder itemHolder, final Map<String, String> info, int position, Context context, final MyBaseExpandableListAdapter.RobBackListener robListener, boolean showCheckBox, List<String> alreadyChooseChildOrder) {
        // The map is expected to carry the keys initBean writes: source, recordtype, isKid,
        // isBack, canRob and isRobed are compared with equals directly, so a map lacking them
        // cannot be bound.
        itemHolder.tvCreateTime.setText(ToolUtil.formatDateTime(info.get("time")));
        final String phone = info.get("phone");
        itemHolder.phone.setText(phone);
        itemHolder.phone.setText(Html.fromHtml("<u>" + info.get("phone") + "</u>"));
        itemHolder.sender.setText(info.get("sender"));
        // Line breaks in the receiver name are removed so it stays on one line.
        itemHolder.receiver.setText(info.get("receiver").replace("\n", ""));
        String typeOrWeight = info.get("typeOrWeight");//公司件、个人件
        String paycomment = info.get("paycomment");
        String cargo = info.get("cargo");
        String weight = info.get("weight");
        String price = info.get("price");
        String comName = info.get("com");
        ToggleLog.d("company", "com=" + comName + "--typeOrWeight=" + typeOrWeight);
        String source = info.get("source");
        String recordType = info.get("recordtype");
        // Picks the source icon and its size from the source label: four labels get their own
        // 20-unit icons and one gets a 24-unit icon. Pushed records (recordtype SNTPUSH) replace
        // the pickup address with a pusher line. Only the first source label is tested before
        // recordtype, so a pushed record with that label still takes the first branch.
        if (source.equals("微信寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
            SizeUtil.setSize(itemHolder.ivResource, 24);
            setAddr(itemHolder, info);
        } else if (recordType.equals("SNTPUSH")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 24);
            itemHolder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
            // Builds the pusher line: pusherCom "X" and pusher "Y" give "由 X [Y] 推送"; when
            // pusherCom has no value the company part and its trailing space are left out, giving
            // "由 [Y] 推送".
            StringBuilder pusherString = new StringBuilder();
            pusherString.append("由 ");
            String pusherCom = info.get("pusherCom");
            if (!StringUtils.noValue(pusherCom)) {
                pusherString.append(pusherCom);
                pusherString.append(" ");
            }
            pusherString.append("[").append(info.get("pusher")).append("]").append(" 推送");
            itemHolder.gotAddr.setVisibility(View.VISIBLE);
            itemHolder.gotAddr.setText(pusherString.toString());
            // The address label is hidden because gotAddr now holds the pusher text rather than an
            // address.
            itemHolder.textAddress.setVisibility(View.GONE);

        } else if (source.equals("APP寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 20);
            itemHolder.ivResource.setImageResource(R.drawable.ico_app1);
            setAddr(itemHolder, info);
        } else if (source.equals("微信小程序寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 20);
            itemHolder.ivResource.setImageResource(R.drawable.ico_xiaochengxu1);
            setAddr(itemHolder, info);
        } else if (source.equals("云之家寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 20);
            itemHolder.ivResource.setImageResource(R.drawable.ico_yunzhijia);
            setAddr(itemHolder, info);
        } else if (source.equals("M站寄件")) {
            itemHolder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 20);
            itemHolder.ivResource.setImageResource(R.drawable.ico_m);
            setAddr(itemHolder, info);
        } else {
            setAddr(itemHolder, info);
            itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
            // INVISIBLE, unlike GONE, keeps the 24-unit icon slot in the layout, so rows with an
            // unrecognised source stay aligned with the others.
            itemHolder.ivResource.setVisibility(View.INVISIBLE);
            SizeUtil.setSize(itemHolder.ivResource, 24);
        }
        // Badge flags are stored as the strings "true"/"false" by initBean; the insured badge
        // shows whenever valins has any value.
        itemHolder.isKid.setVisibility(info.get("isKid").equals("true") ? View.VISIBLE : View.GONE);
        itemHolder.isBack.setVisibility(info.get("isBack").equals("true") ? View.VISIBLE : View.GONE);
        itemHolder.isValin.setVisibility(StringUtils.noValue(info.get("valins"))?View.GONE:View.VISIBLE);
        itemHolder.plus.setText(info.get("plus"));
        // Groups 1 and 5 are the open groups; grabbing and the countdown apply only there. canRob
        // is "false" for every pushed record because initBean writes it that way for SNTPUSH.
        boolean open = position==1||position==5;
        boolean canRob = open&&info.get("canRob").equals("true");
        itemHolder.llRob.setVisibility(canRob ? View.VISIBLE : View.GONE);
        boolean isRob = info.get("isRobed").equals("true");
        // Grabbed rows get the finished-grab image; the others get the pressable selector
        // drawable.
        itemHolder.robImage.setImageResource(isRob ? R.drawable.btn_qiangwan_nor : R.drawable.selector_qiang);
        // The already-grabbed overlay appears only when the row can be grabbed, has been grabbed,
        // and the grabber resolves to a courier other than the logged-in one.
        itemHolder.alreadyBeenRobView.setVisibility(canRob && isRob && notMine(info.get("robberid")) ? View.VISIBLE : View.GONE);
        if (isRob) {
            String robberId = info.get("robberid");
            // Icon and name are looked up in MyApplication.courierList by robberid; on a miss the
            // icon URL is empty and the name falls back as getName describes.
            String iconUrl = getIconUrl(robberId);
            String name = getName(robberId);
            Glide.with(context).load(iconUrl).transform(new GlideCircleAlphaTransform(context)).placeholder(R.drawable.tabbar_ico_user_nor_compressed).error(R.drawable.tabbar_ico_user_nor_compressed).into(itemHolder.robberIcon);
            // The same sentence, the grabber's name followed by 接了该单, is written to both the row
            // label and the bottom hint.
            String whoRobTheOrder = name + "接了该单";
            itemHolder.robberName.setText(whoRobTheOrder);
            itemHolder.robberName2.setText(whoRobTheOrder);//底部抢单提示

        }

        final String expid = info.get("expid");//订单ID
        // The click listener is set or cleared on every bind because holders are reused across
        // rows; without clearing, a grabbed row could keep a previous row's handler.
        if (!isRob) {
            itemHolder.robImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grab request runs on a new plain Thread, so RobStart and RobBack are
                    // both called off the UI thread, and any view work they do has to be posted
                    // back to it.
                    new Thread() {
                        @Override
                        public void run() {
                            ToggleLog.d("grab", "expid=" + expid);
                            if (robListener != null) {
                                robListener.RobStart();
                            }
                            // The raw result string is handed to RobBack unchanged; this helper
                            // does not interpret it.
                            String result = HttpFunction.robOrder(expid);
                            if (robListener != null) {
                                robListener.RobBack(result);
                            }
                            super.run();
                        }
                    }.start();
                }
            });
        } else {
            itemHolder.robImage.setOnClickListener(null);
        }
        itemHolder.typeOrWeight.setText(typeOrWeight);
        setCargoInfo(itemHolder, cargo);
        String comcode = info.get("comcode");
        String logoUrl = DBHelper.getCompanyLogoUrlByNumber(context, comcode);
        // Glide crops the logo to a circle and shows the same drawable while loading and on
        // failure; the URL comes from the local database by comcode.
        Glide.with(context).load(logoUrl).transform(new GlideCircleTransform(context)).placeholder(R.drawable.kuaidi100logo).error(R.drawable.kuaidi100logo).into(itemHolder.ivLogo);
        if (position == 1 || position == 5) {//待处理、打单中
            // A visit-service value of 0 turns the deadline off: the countdown text is cleared and
            // the state icon hidden.
            if (LoginData.getInstance().getMktInfo().getVisitService() == 0) {
                itemHolder.time.setText(null);
                itemHolder.ivStateTime.setVisibility(View.GONE);
            } else {
                itemHolder.ivStateTime.setVisibility(View.VISIBLE);
                itemHolder.tvCreateTime.setVisibility(View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                // Remaining time is the visit time in minutes, turned into milliseconds, minus the
                // time elapsed since creation. Example: visit time 30 and an order created 10
                // minutes ago give 1,800,000 − 600,000 = 1,200,000 ms, so the timer starts at 20
                // minutes; after 35 minutes the value is negative and the overdue branch runs.
                long intervalTime = (LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L) - (currentTime - ToolUtil.formatTimeStringToLong(info.get("time")));
                if (intervalTime > 0) {//未超时
                    itemHolder.ivStateTime.setImageResource(R.drawable.newdaojishi);
                    itemHolder.time.setTime(intervalTime);
                    itemHolder.time.startCountDown();
                    itemHolder.time.setAlarm(itemHolder.ivStateTime);
                } else {//超时
                    itemHolder.ivStateTime.setImageResource(com.baidu.ocr.ui.R.drawable.ico_alarm);
                    // The timer is stopped first so a countdown left running on this reused holder
                    // does not keep ticking over the overdue text.
                    itemHolder.time.stopCountDown();
                    itemHolder.time.setText("严重超时");
                }
                itemHolder.typeOrWeight.setText(typeOrWeight);
                setCargoInfo(itemHolder, cargo);
            }
        } else {//已发、补打
            // Other groups show creation time as static text, weight with a kg suffix and the
            // price; weight "1.5" and price "12" display as "1.5kg" and "12元".
            itemHolder.time.stopCountDown();
            itemHolder.time.setText(ToolUtil.formatDateTime(info.get("time")));
            itemHolder.tvCreateTime.setVisibility(View.GONE);
            itemHolder.ivStateTime.setVisibility(View.GONE);
            itemHolder.typeOrWeight.setText(weight + "kg");
            setPriceInfo(itemHolder, price);
        }
        itemHolder.phone.setTextColor(context.getResources().getColor(com.baidu.ocr.ui.R.color.blue));
        // When one order in group 5 or 9 is already chosen, only rows of the same type stay
        // selectable. Other rows get the blocking overlay. For other positions the selection views
        // are reset to selectable and unchecked.
        //5补打，9已发
        boolean alreadlyChooseOne = position == 5 ? NoExpressNumberFragment.alreadlyChooseOne
                : position == 9 && AlreadySendFragment.alreadlyChooseOne;
        // The chosen order's comcode, sender phone and service type sit in static fields of the
        // two fragments, so every row is compared with the same selection. The check mark uses
        // View.setSelected, and a null list of chosen ids leaves every row unchecked.
        if (alreadlyChooseOne) {//只能选择某一单
            boolean sameType = isSameType(position, info, phone, comcode);
            itemHolder.canNotSelect.setVisibility(sameType ? View.GONE : View.VISIBLE);
            itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            itemHolder.cbChoose.setSelected(alreadyChooseChildOrder == null ? false : alreadyChooseChildOrder.contains(info.get("expid")));
        } else {//可以随意选择
            itemHolder.canNotSelect.setVisibility(View.GONE);
            itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            itemHolder.cbChoose.setSelected(false);
        }
    }

    /**
     * 是否是同一类型
     *
     * @param position
     * @param info
     * @param phone
     * @param comcode
     * @return
     */
    private static boolean isSameType(int position, Map<String, String> info, String phone, String comcode) {
        // Only reached for groups 5 and 9. In group 5 a row matches when comcode and sender phone
        // equal the chosen ones, and for one specific comcode the service type must match as well;
        // in group 9 only the comcode is compared with AlreadySendFragment's choice.
        if (position == 5) {
            if (comcode.equals("shunfeng")) {//如果是顺丰
                return info.get("servicetype").equals(NoExpressNumberFragment.chooseServicetype) && comcode.equals(NoExpressNumberFragment.choosePrintComcode) && phone.equals(NoExpressNumberFragment.chooseSendPhone);
            } else {
                return comcode.equals(NoExpressNumberFragment.choosePrintComcode) && phone.equals(NoExpressNumberFragment.chooseSendPhone);
            }
        } else {
            return comcode.equals(AlreadySendFragment.choosePrintComcode);
        }
    }

    /**
     * 给已发、补打使用
     *
     * @param itemHolder
     * @param price
     */
    private static void setPriceInfo(ListItemHolder itemHolder, String price) {
        // Price and divider are always shown; a price without value becomes "0元", otherwise the
        // raw value gets 元 appended, so "8.5" becomes "8.5元".
        itemHolder.cargoOrPrice.setVisibility(View.VISIBLE);
        itemHolder.divider.setVisibility(View.VISIBLE);
        itemHolder.cargoOrPrice.setText(StringUtils.noValue(price) ? "0元" : price + "元");
    }

    /**
     * 给待处理、打单使用
     *
     * @param itemHolder
     * @param cargo
     */
    private static void setCargoInfo(ListItemHolder itemHolder, String cargo) {
        // Cargo text and divider are hidden together when cargo has no value, so no separator is
        // left standing on its own.
        if (StringUtils.noValue(cargo)) {
            itemHolder.cargoOrPrice.setVisibility(View.GONE);
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.cargoOrPrice.setText(cargo);
            itemHolder.cargoOrPrice.setVisibility(View.VISIBLE);
            itemHolder.divider.setVisibility(View.VISIBLE);
        }

    }

    private static void setAddr(ListItemHolder itemHolder, Map<String, String> info) {
        String gotAddr = info.get("gotAddr");
        // The pickup address and its label are shown or hidden together, depending on whether
        // gotAddr has a value.
        if (StringUtils.noValue(gotAddr)) {
            itemHolder.textAddress.setVisibility(View.GONE);
            itemHolder.gotAddr.setVisibility(View.GONE);
        } else {
            itemHolder.gotAddr.setText(gotAddr);
            itemHolder.textAddress.setVisibility(View.VISIBLE);
            itemHolder.gotAddr.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否不是自己抢的单
     *
     * @param robberId
     * @return
     */
    public static boolean notMine(String robberId) {
        String robberCourierId = getCourierId(robberId);
        // The grabber's courierId, resolved through courierList, is compared as a string with the
        // logged-in courier id. An unresolved grabber yields "", which counts as not mine whenever
        // the logged-in id is non-empty.
        return !robberCourierId.equals(String.valueOf(LoginData.getInstance().getLoginData().getCourierId()));
    }

    /**
     * 真实ID = getCourierId(ID)
     * 通过ID得真实ID
     *
     * @param id
     * @return
     */
    private static String getCourierId(String id) {
        // Linear scan matching each entry's id against the given id; the first match's courierId
        // is returned, and "" when nothing matches or the list is null.
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo courierInfo = MyApplication.courierList.get(i);
                if (courierInfo.id.equals(id)) {
                    return courierInfo.courierId;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    private static String getIconUrl(String id) {
        // Same scan as getCourierId, returning the matched entry's icon URL, or "" on a miss or a
        // null list.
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

    private static String getName(String id) {
        // Same scan, logging both ids for each entry. A miss behaves differently from the other
        // lookups: 未知者 when the list exists but has no match, "" when the list is null.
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
     * 将字符串的数字金额转化为小数点后面精确两位的
     *
     * @param money
     * @return
     */
    private static String formatMoney(String money) {
        // Pads to two decimals and adds the currency sign: "12.5" has fraction ".5" of length 2
        // and becomes "￥12.50", "12" becomes "￥12.00", and "12.34" only gains the prefix.
        if (money.contains(".")) {
            String keepTwoPlace = money.substring(money.indexOf("."));
            if (keepTwoPlace.length() == 2) {
                money += "0";
            }
        } else {
            money += ".00";
        }
        money = "￥" + money;
        return money;
    }


    /**
     * 将后台返回jo中的值都按照一定规则存入map中
     *
     * @param itemForAdd
     * @param jo
     * @param showCheckBox
     */
    public static void initBean(Map<String, String> itemForAdd, JSONObject jo, boolean showCheckBox) {
        // Every value is stored as a String; optString turns absent keys into empty strings
        // instead of throwing.
        itemForAdd.put("com", ToolUtil.replaceUNKNOWN(jo.optString("kuaidicom")));
        itemForAdd.put("danhao", jo.optString("kuaidinum"));
        String created = jo.optString("created");
        itemForAdd.put("time", created);
        String sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
        // When the mobile number resolves to the placeholder 无, the landline number is used
        // instead.
        if (sendMobile.equals("无")) {
            sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
        }
        itemForAdd.put("phone", sendMobile);
        itemForAdd.put("sender", jo.optString("sendname"));
        itemForAdd.put("receiver", jo.optString("recname"));
        itemForAdd.put("addr", jo.optString("sendaddrdet"));
        itemForAdd.put("sentdept", jo.optString("sentdept"));
        itemForAdd.put("weight", jo.optString("weight"));
        itemForAdd.put("gotAddr", jo.optString("gotaddr"));
        itemForAdd.put("source", jo.optString("source"));
        itemForAdd.put("price", jo.optString("price"));
        itemForAdd.put("expid", jo.optString("expid"));
        itemForAdd.put("cargo", jo.optString("cargo"));//物品名称
        itemForAdd.put("paycomment", jo.optString("paycomment"));
        itemForAdd.put("valins", jo.optString("valins"));
        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        // optInt returns 0 for an absent flag, so only an explicit 1 marks the child or receipt
        // badge.
        boolean isKid = smsStatusMap.optInt("KIDSNUM") == 1;//儿童
        boolean isBack = smsStatusMap.optInt("BACKCHECK") == 1;//回执
        itemForAdd.put("isKid", isKid + "");
        itemForAdd.put("isBack", isBack + "");
        itemForAdd.put("comcode", jo.optString("comcode"));//快递公司code
        itemForAdd.put("recordtype", jo.optString("recordtype"));//SNTPUSH:推送
        itemForAdd.put("servicetype", jo.optString("servicetype"));//服务类型
        itemForAdd.put("pusher", jo.optString("fromUserName"));//推送者
        itemForAdd.put("pusherCom", jo.optString("payaccountname"));//商家名称
        // Pushed records are never grabbable; every other record type is.
        itemForAdd.put("canRob", jo.optString("recordtype").equals("SNTPUSH") ? "false" : "true");//是否可以抢单
        String robberId = jo.optString("gotcourier");
        // Any gotcourier other than "0" counts as grabbed, including an absent value, which
        // optString returns as "".
        boolean isRobed = !robberId.equals("0");
        itemForAdd.put("isRobed", isRobed ? "true" : "false");
        itemForAdd.put("robberid", robberId);//获取抢单者的ID


        String tabId = jo.optString("tabId");
        //用于计算此item的type，与ExpandableListView的type字段对应
        int type = -1;
        // Maps the server tab to the group number used by the list: GOTWAIT→1, PRINTWAIT→5,
        // INPUTWAIT→6, OUTPUTWAIT→7; any other tab leaves -1.
        switch (tabId) {
            case "GOTWAIT":
                type = 1;
                break;
            case "OUTPUTWAIT":
                type = 7;
                break;
            case "PRINTWAIT":
                type = 5;
                break;
            case "INPUTWAIT":
                type = 6;
                break;
        }
        itemForAdd.put("type", type + "");
        //用于控制checkbox的显示
        if (showCheckBox) {
            ToggleLog.d("showCheckBox","showCheckBox=yes");
            itemForAdd.put("showCheckBox", "yes");
        }else {
            ToggleLog.d("showCheckBox","showCheckBox=no");
            itemForAdd.put("showCheckBox", "no");
        }
        String unit = jo.optString("sentunit");
        // Personal items put the price into farright, adding a leading zero when the server sends
        // ".5" so it becomes "0.5"; any other unit puts the department there and is labelled as a
        // company item.
        if (unit.equals("PERSONAL")) {
            String price = jo.optString("price");
            if (price.startsWith(".")) {//对后台传过来的不规范数字进行转化
                price = "0" + price;
            }
            itemForAdd.put("farright", price);
            itemForAdd.put("typeOrWeight", "个人件");
        } else {
            itemForAdd.put("farright", jo.optString("sentdept"));
            itemForAdd.put("typeOrWeight", "公司件");
        }
        itemForAdd.put("sentunit", unit);
        String plus = jo.optString("comment");
        // A remark without value is stored as "", so the remark view shows nothing.
        if (StringUtils.noValue(plus)) {
            plus = "";
        }
        itemForAdd.put("plus", plus);
        // The whole source object is also kept, as JSON text, under the key jo.
        itemForAdd.put("jo", jo.toString());
    }
}
