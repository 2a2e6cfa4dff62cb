/*
 * Shows order records in an expandable list whose group headers come from group_list and whose
 * children come from newData, where each child is a list of record maps. A child holding one map
 * is bound as a full single row. A child holding more maps is bound as a grouped row, whose
 * sub-rows are inflated on a worker thread and passed to a Handler that adds them only if the
 * row's sequence tag still matches. Rows read shared state: base-class fields such as type,
 * showCheckBox and chooseGetAlotExpids, LoginData's visit settings, and the static selection
 * fields of HasExpressNumberFragment. notifyDataSetChanged runs processItem before the list
 * refreshes.
 */
package com.eltara.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.R;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.util.GlideCircleAlphaTransform;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.SizeUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on MyBaseExpandableListAdapter, which supplies context, type, newData, group_list,
 * item_list and the selection fields, and adds a second child view type for grouped records.
 */
public class UnPayAdapter extends MyBaseExpandableListAdapter {
    /**
     * Message code for attaching a built sub-row to its container; handleMessage ignores every
     * other code.
     */
    private static final int ADDVIEW = 1;
    /**
     * Counter that goes up by one on every grouped-row bind across the whole adapter. Its value
     * becomes the sub-row container's tag and travels with each message, so sub-rows from an
     * earlier bind of a recycled row can be told apart and dropped.
     */
    private int bindSeq;
    /**
     * Scratch value overwritten from typeOrWeight on every child bind and read later in the same
     * bind; it holds no per-row state.
     */
    private String category;

    /**
     * Countdown length in milliseconds, with visitTime read as minutes: a visitTime of 30 gives 30
     * * 60 * 1000 = 1,800,000 ms. Being static final, it is computed once when the class
     * initialises, so later changes to LoginData are not reflected here.
     */
    private static final Long TOTALCOUNTTIME = LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L;

    /**
     * All lists are stored by the base class; this constructor only forwards them.
     */
    public UnPayAdapter(Context context, int option, List<String> group_list, List<List<Map<String, String>>> item_list,
                        List<List<Map<String, String>>> newDs) {
        super(context, option,group_list,item_list,newDs);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits change what the next bind
     * shows.
     */
    public List<List<List<Map<String, String>>>> getNewData() {
        return this.newData;
    }

    /**
     * View holder for a group header row, holding one image and one text.
     */
    class GroupHolder {
        public ImageView img;
        public TextView txt;
    }

    /**
     * One holder type serves both child layouts, and each layout fills only the fields it finds.
     * For example, pusher, count, open and list are set only for grouped rows, and the rob views
     * only for single rows. Reuse stays consistent because getChildType and getChildTypeCount keep
     * the two layouts in separate recycle pools.
     */
    class ItemHolder {
        public TextView bumen;
        public TextView category;
        public TextView com;
        public TextView count;
        public TextView danhao;
        public TextView farright;
        public TextView phone;
        public TextView plus;
        public TextView receiver;
        public TextView sender;
        public TextView textAddress;
        public CountDownTimerView time;
        public TextView gotAddr;
        public TextView tvNumber;
        public LinearLayout open;
        public LinearLayout list;
        public TextView pusher;
        public View divider;
        public ImageView cbChoose;
        public ImageView ivStateTime;
        public ImageView ivResource;
        public ImageView ivLogo;
        public TextView tvCreateTime;
        public RelativeLayout llRob;
        public ImageView robImage;
        public View alreadyBeenRobView;
        public ImageView robberIcon;
        public TextView robberName;
        public TextView robberName2;

        /**
         * Badges shown or hidden from the record's isKid, isBack and valins values in both
         * layouts.
         */
        public TextView isKid ;
        public TextView isBack ;
        public TextView isValin ;

        /**
         * Overlay made visible when a selection is already in progress and this row does not match
         * it.
         */
        public View canNotSelect;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    /**
     * Counts children from newData rather than item_list, and reports 0 before newData exists so
     * an empty list can be drawn.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(newData == null)
            return 0;
        return newData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return group_list.get(groupPosition);
    }

    /**
     * Returns the whole list of record maps behind the child, not a single map.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return newData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups; only the pair of positions identifies a row.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Created together with the adapter, so it runs on the looper of the constructing thread,
     * which is where the sub-rows built on the worker thread get attached. Each message carries a
     * map with a "parent" container and a "child" view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ADDVIEW:
                    Map<String,View> pair = (Map<String, View>) msg.obj;
                    ViewGroup parent = (ViewGroup)pair.get("parent");
                    View  child = pair.get("child");
                    // Drops the sub-row when the container has since been rebound. For example, if
                    // a row is bound with seq 5 and rebound with seq 6 before the first thread's
                    // messages arrive, those messages still carry 5 while the tag now holds 6, so
                    // they are skipped.
                    if (!Integer.valueOf(msg.arg1).equals(parent.getTag())) {
                        break;
                    }
                    parent.addView(child);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Binds one child. A child list with a single map gets the full single layout; otherwise the
     * first map fills a header and every map becomes a sub-row. Both paths set the same selection
     * state and position tags at the end.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (getChildType(groupPosition,childPosition) == TYPE_NORMAL) {
            final ItemHolder itemHolder;
            // Inflates and caches the view lookups only for a fresh view. A recycled view reuses
            // its holder, so every field set below must be set on each bind, or the previous row's
            // value stays.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_expand_item, null);
                itemHolder = new ItemHolder();
                itemHolder.gotAddr = (TextView) convertView.findViewById(R.id.le_id_tv_gotaddr);
                itemHolder.time = (CountDownTimerView) convertView.findViewById(R.id.le_id_tv_time);
                itemHolder.phone = (TextView) convertView.findViewById(R.id.le_id_tv_phone);
                itemHolder.sender = (TextView) convertView.findViewById(R.id.le_id_tv_sender);
                itemHolder.receiver = (TextView) convertView.findViewById(R.id.le_id_tv_receiver);
                itemHolder.category = (TextView) convertView.findViewById(R.id.le_id_tv_category);
                itemHolder.plus = (TextView) convertView.findViewById(R.id.beizhu);
                itemHolder.textAddress = (TextView) convertView.findViewById(R.id.dizhi);
                itemHolder.bumen = (TextView) convertView.findViewById(R.id.le_id_tv_bumen);
                itemHolder.divider = convertView.findViewById(R.id.divider);
                itemHolder.cbChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
                itemHolder.ivStateTime = (ImageView) convertView.findViewById(R.id.iv_state_time);
                itemHolder.ivLogo = (ImageView) convertView.findViewById(R.id.item_logo);
                itemHolder.ivResource = (ImageView) convertView.findViewById(R.id.iv_resource);
                itemHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
                // These two views are forced visible once at inflation, because nothing later in
                // this branch changes them.
                convertView.findViewById(R.id.rl_source_and_expand).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.line_middle_bottom).setVisibility(View.VISIBLE);
                itemHolder.llRob = (RelativeLayout) convertView.findViewById(R.id.rob);
                itemHolder.robImage = (ImageView)convertView.findViewById(R.id.rob_image);
                itemHolder.alreadyBeenRobView = (View)convertView.findViewById(R.id.already_been_rob_view);
                itemHolder.robberIcon = (ImageView)convertView.findViewById(R.id.robberIcon);
                itemHolder.robberName = (TextView)convertView.findViewById(R.id.robberName);
                itemHolder.robberName2 = (TextView)convertView.findViewById(R.id.robberName2);

                itemHolder.isKid = (TextView)convertView.findViewById(R.id.isKid);
                itemHolder.isBack = (TextView)convertView.findViewById(R.id.isBack);
                itemHolder.isValin = (TextView)convertView.findViewById(R.id.isValin);

                itemHolder.canNotSelect = convertView.findViewById(R.id.item_expand_item_can_not_select);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // Binding happens only when both positions fall inside item_list, although the data is
            // read from newData. Outside that range the recycled view is returned with its old
            // content.
            if (groupPosition >= 0 && groupPosition < this.item_list.size()) {
                List<Map<String, String>> sub = (List<Map<String, String>>) this.item_list
                        .get(groupPosition);

                if ((childPosition >= 0) && (childPosition < sub.size())) {
                    List<Map<String,String>>  maps = newData.get(groupPosition).get(childPosition);

                   // Only the first map feeds a single row; getChildType routes lists of other
                   // sizes to the grouped branch.
                   final Map<String,String> map = (Map<String,String>)maps.get(0);
                    itemHolder.ivLogo.setVisibility(View.VISIBLE);
                    // The logo URL is looked up by the record's comcode. The placeholder shows
                    // while it loads and also if the load fails, for example when no URL is found.
                    String url = DBHelper.getCompanyLogoUrlByNumber(context,map.get("comcode"));
                    ToggleLog.d("iconUrl","url="+url);
                    Glide.with(context)
                            .load(url)
                            .transform(new GlideCircleTransform(context))
                            .placeholder(R.drawable.kuaidi100logo)
                            .error(R.drawable.kuaidi100logo)
                            .into(itemHolder.ivLogo);

                    final String phone = map.get("phone");
                    itemHolder.phone.setText(phone);
                    // Wraps the number in underline markup so it reads as a link; this replaces
                    // the plain text set on the line above.
                    itemHolder.phone.setText(Html.fromHtml("<u>" + map.get("phone") + "</u>"));
                    itemHolder.sender.setText(map.get("sender"));
                    // Newlines are stripped so the receiver fits on one line. The map must hold a
                    // receiver, or replace throws NullPointerException.
                    itemHolder.receiver.setText(map.get("receiver").replace("\n",""));
                    // The flags are compared as the exact string "true". A missing isKid or isBack
                    // key throws, because equals is called on the looked-up value.
                    itemHolder.isKid.setVisibility(map.get("isKid").equals("true")?View.VISIBLE:View.GONE);
                    itemHolder.isBack.setVisibility(map.get("isBack").equals("true")?View.VISIBLE:View.GONE);
                    itemHolder.isValin.setVisibility(StringUtils.noValue(map.get("valins")) ? View.GONE:View.VISIBLE);


                    String source = map.get("source");
                    String cargo = map.get("cargo");
                    String recordType = map.get("recordtype");
                    ToggleLog.d("icon","position="+childPosition+" source="+source+" type="+recordType);
                    // The order of checks matters. A record with the first source label wins even
                    // if its recordtype is SNTPUSH, and the push branch is taken only before the
                    // remaining source labels are tried. Both source and recordtype must be
                    // present in the map.
                    if (source.equals("微信寄件")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_weixin_list);
                        SizeUtil.setSize(itemHolder.ivResource, 24);
                        setAddr(itemHolder, map);
                    } else if (recordType.equals("SNTPUSH")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
                        SizeUtil.setSize(itemHolder.ivResource, 24);
                        // Builds the push line from pusherCom and pusher: with pusherCom "A" and
                        // pusher "B" the brackets give "由 A [B] 推送", and with no pusherCom the
                        // company and its trailing space are left out.
                        StringBuilder pusherInfo = new StringBuilder("由 ");
                        String pusherCom = map.get("pusherCom");
                        if (!StringUtils.noValue(pusherCom)){
                            pusherInfo.append(pusherCom);
                            pusherInfo.append(" ");
                        }
                        pusherInfo.append("[").append(map.get("pusher")).append("]").append(" 推送");
                        itemHolder.gotAddr.setVisibility(View.VISIBLE);
                        itemHolder.gotAddr.setText(pusherInfo.toString());
                        // The pickup-address view is reused here for the push text, so the address
                        // label is hidden instead of calling setAddr.
                        itemHolder.textAddress.setVisibility(View.GONE);
                    } else if (source.equals("APP寄件")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_app1);
                        SizeUtil.setSize(itemHolder.ivResource, 20);
                        setAddr(itemHolder, map);
                    } else if (source.equals("微信小程序寄件")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        SizeUtil.setSize(itemHolder.ivResource, 20);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_xiaochengxu1);
                        setAddr(itemHolder, map);
                    } else if (source.equals("云之家寄件")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        SizeUtil.setSize(itemHolder.ivResource, 20);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_yunzhijia);
                        setAddr(itemHolder, map);
                    } else if (source.equals("M站寄件")) {
                        itemHolder.ivResource.setVisibility(View.VISIBLE);
                        SizeUtil.setSize(itemHolder.ivResource, 20);
                        itemHolder.ivResource.setImageResource(R.drawable.ico_m);
                        setAddr(itemHolder, map);
                    } else {
                        // The unmatched case keeps the icon INVISIBLE rather than GONE, so its
                        // slot still takes space and the row's alignment matches rows that do show
                        // an icon.
                        itemHolder.ivResource.setImageResource(R.drawable.ico_weixin_list);
                        itemHolder.ivResource.setVisibility(View.INVISIBLE);
                        SizeUtil.setSize(itemHolder.ivResource, 24);
                        setAddr(itemHolder, map);
                    }

                    category = map.get("typeOrWeight");
                    String s = map.get("paycomment");
                    String s1 = map.get("com");
                    setCargoInfo(itemHolder, cargo);

                    itemHolder.plus.setText(map.get("plus"));

                    itemHolder.ivStateTime.setVisibility(View.VISIBLE);

                    // canRob and isRobed are also compared as the exact string "true" and must be
                    // present in the map.
                    boolean canRob = map.get("canRob").equals("true");
                    itemHolder.llRob.setVisibility(canRob? View.VISIBLE:View.GONE);

                    boolean isRob = map.get("isRobed").equals("true");
                    itemHolder.robImage.setImageResource(isRob? R.drawable.btn_qiangwan_nor :R.drawable.selector_qiang);

                    // The taken-by-someone-else overlay needs all three conditions: the record can
                    // be grabbed, it has been grabbed, and notMine accepts the robberid.
                    itemHolder.alreadyBeenRobView.setVisibility(canRob&&isRob&&notMine(map.get("robberid"))? View.VISIBLE:View.GONE);
                    // Robber icon and names are loaded only for grabbed records, using getIconUrl
                    // and getName on the robber id.
                    if(isRob){
                        String id = map.get("robberid");
                        String iconUrl = getIconUrl(id);
                        String name = getName(id);
                        Glide.with(context)
                                .load(iconUrl)
                                .transform(new GlideCircleAlphaTransform(context))
                                .placeholder(R.drawable.tabbar_ico_user_nor_compressed)
                                .error(R.drawable.tabbar_ico_user_nor_compressed)
                                .into(itemHolder.robberIcon);
                        itemHolder.robberName.setText(name+"接了该单");
                        itemHolder.robberName2.setText(name+"接了该单");
                    }

                    final String expid = map.get("expid");
                    // A grabbed record gets its listener cleared, so a recycled view does not keep
                    // an earlier row's grab action.
                    if(!isRob) {
                        itemHolder.robImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doRobThing(expid);
                            }
                        });
                    }else{
                        itemHolder.robImage.setOnClickListener(null);
                    }

                    itemHolder.tvCreateTime.setText(ToolUtil.formatDateTime(map.get("time")));
                    itemHolder.category.setText(category);
                    // Types 1, 4 and 5 show a live countdown, type 2 shows the creation time, and
                    // any other type leaves the time view as it was. A visitService of 0 turns the
                    // countdown off.
                    if (type == 1 || type == 4 || type == 5) {
                        if(LoginData.getInstance().getMktInfo().getVisitService()==0){
                            itemHolder.time.setText(null);
                            itemHolder.ivStateTime.setVisibility(View.GONE);
                        }else {
                            long currentTime = System.currentTimeMillis();
                            long diff = currentTime - ToolUtil.formatTimeStringToLong(map.get("time"));
                            // Remaining time is the countdown length minus the time elapsed since
                            // creation. With 1,800,000 ms allowed and a record created 10 minutes
                            // ago (600,000 ms), leftTime is 1,200,000 and the timer starts. At 40
                            // minutes old the value is negative, so the alarm icon and a fixed
                            // timeout text are shown instead.
                            long leftTime = getCounDownTime() - diff;
                            if (leftTime > 0) {
                                itemHolder.ivStateTime.setImageResource(R.drawable.newdaojishi);
                                itemHolder.time.setTime(leftTime);
                                itemHolder.time.startCountDown();
                                itemHolder.time.setAlarm(itemHolder.ivStateTime);
                            } else {
                                itemHolder.ivStateTime.setImageResource(com.baidu.ocr.ui.R.drawable.ico_alarm);
                                itemHolder.time.stopCountDown();
                                itemHolder.time.setText("严重超时");
                            }
                        }
                    } else if (type == 2) {
                        itemHolder.time.setText(ToolUtil.formatDateTime(map.get("time")));
                    }

                    itemHolder.phone.setTextColor(context.getResources().getColor(com.baidu.ocr.ui.R.color.blue));
                    // Taps try a direct call first. If that throws SecurityException, for example
                    // when calling permission is missing, ACTION_DIAL opens the dialer with the
                    // number already filled in.
                    itemHolder.phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record's expid is stored in phoneCallExpid before the call
                            // starts; the grouped branch does not do this.
                            phoneCallExpid = expid;
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone + ""));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException e) {
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone + "")));
                            }
                        }
                    });

                    // While a selection is in progress, a row stays selectable only if phone,
                    // comcode and typeOrWeight all equal the chosen ones. Any mismatch shows the
                    // blocking overlay. phone must be non-null here, since equals is called on it.
                    if(HasExpressNumberFragment.alreadyChooseOne){
                        boolean can = false;
                        if(phone.equals(HasExpressNumberFragment.chooseSendPhone)
                                && map.get("comcode").equals(HasExpressNumberFragment.chooseComcode)
                                && map.get("typeOrWeight").equals(HasExpressNumberFragment.chooseType)
                                ){
                            can = true;
                        }else{
                            can = false;
                        }
                        itemHolder.canNotSelect.setVisibility(can? View.GONE:View.VISIBLE);

                        itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                        // The check mark reflects whether this expid is in chooseGetAlotExpids,
                        // and shows as unchecked when that list is null.
                        itemHolder.cbChoose.setSelected(chooseGetAlotExpids==null ? false: chooseGetAlotExpids.contains(map.get("expid")));
                    }else {
                        itemHolder.canNotSelect.setVisibility(View.GONE);

                        itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                        itemHolder.cbChoose.setSelected(false);
                    }
                    // Stores both positions on the view itself, so code that holds only the view
                    // can find which child it shows.
                    convertView.setTag(R.id.xxx01, groupPosition);
                    convertView.setTag(R.id.xxx02, childPosition);
                }
            }
        } else {
            // Unlike the single branch, this path reads newData with no range check, so the
            // positions must be valid.
            List<Map<String,String>>  maps = newData.get(groupPosition).get(childPosition);
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_unnormal,null);
                itemHolder = new ItemHolder();
                itemHolder.pusher = (TextView) convertView.findViewById(R.id.pusher);
                itemHolder.time = (CountDownTimerView) convertView.findViewById(R.id.le_id_tv_time);
                itemHolder.phone = (TextView) convertView.findViewById(R.id.le_id_tv_phone);
                itemHolder.sender = (TextView) convertView.findViewById(R.id.le_id_tv_sender);
                itemHolder.category = (TextView) convertView.findViewById(R.id.le_id_tv_category);
                itemHolder.plus = (TextView) convertView.findViewById(R.id.le_id_tv_plus);
                itemHolder.count = (TextView) convertView.findViewById(R.id.count);
                itemHolder.bumen = (TextView) convertView.findViewById(R.id.le_id_tv_bumen);
                itemHolder.divider = convertView.findViewById(R.id.divider);
                itemHolder.cbChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
                itemHolder.ivStateTime = (ImageView) convertView.findViewById(R.id.iv_state_time);
                itemHolder.ivResource = (ImageView) convertView.findViewById(R.id.iv_resource);
                itemHolder.ivLogo=(ImageView)convertView.findViewById(R.id.item_logo);
                itemHolder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
                itemHolder.gotAddr = (TextView) convertView.findViewById(R.id.le_id_tv_gotaddr);
                itemHolder.textAddress = (TextView) convertView.findViewById(R.id.dizhi);

                itemHolder.open = (LinearLayout) convertView.findViewById(R.id.ll_open);
                itemHolder.list = (LinearLayout) convertView.findViewById(R.id.list_child);

                itemHolder.isKid = (TextView)convertView.findViewById(R.id.isKid);
                itemHolder.isBack = (TextView)convertView.findViewById(R.id.isBack);
                itemHolder.isValin = (TextView)convertView.findViewById(R.id.isValin);

                itemHolder.canNotSelect = convertView.findViewById(R.id.item_unnormal_can_not_select);

                convertView.setTag(itemHolder);
            }else{
                itemHolder = ((ItemHolder)convertView.getTag());
            }
            // The first map supplies the header fields, while the count covers all maps: three
            // records give a count of 3.
            final  Map<String,String> map  = maps.get(0);
            String countStr = "共" + maps.size() + "个";
            itemHolder.count.setText(countStr);


            itemHolder.ivLogo.setVisibility(View.VISIBLE);
            String url = DBHelper.getCompanyLogoUrlByNumber(context, map.get("comcode"));
            Glide.with(context)
                    .load(url)
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.kuaidi100logo)
                    .error(R.drawable.kuaidi100logo)
                    .into(itemHolder.ivLogo);

            // Grouped rows always show the push line in their own pusher view, using the same
            // format as single push rows.
            StringBuilder pusherInfo = new StringBuilder("由 ");
            String pusherCom = map.get("pusherCom");
            if (!StringUtils.noValue(pusherCom)){
                pusherInfo.append(pusherCom);
                pusherInfo.append(" ");
            }
            pusherInfo.append("[").append(map.get("pusher")).append("]").append(" 推送");
            itemHolder.pusher.setText(pusherInfo.toString());

            final String phone = map.get("phone");
            String cargo = map.get("cargo");
            itemHolder.phone.setText(phone);
            itemHolder.phone.setText(Html.fromHtml("<u>" + map.get("phone") + "</u>"));
            itemHolder.sender.setText(map.get("sender"));
            category = map.get("typeOrWeight");
            String s = map.get("paycomment");
            itemHolder.plus.setText(map.get("plus"));
            itemHolder.tvCreateTime.setText(ToolUtil.formatDateTime(map.get("time")));
            String source = map.get("source");
            String recordType = map.get("recordtype");
            // Same source order as single rows, but here only the four later source labels call
            // setAddr. The first label, push records and the unmatched case leave the address
            // views in their recycled state.
            if (source.equals("微信寄件")) {
                SizeUtil.setSize(itemHolder.ivResource, 24);
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
            } else if (recordType.equals("SNTPUSH")) {
                SizeUtil.setSize(itemHolder.ivResource, 24);
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                itemHolder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
            } else if (source.equals("APP寄件")) {
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                SizeUtil.setSize(itemHolder.ivResource, 20);
                itemHolder.ivResource.setImageResource(R.drawable.ico_app1);
                setAddr(itemHolder, map);
            } else if (source.equals("微信小程序寄件")) {
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                SizeUtil.setSize(itemHolder.ivResource, 20);
                itemHolder.ivResource.setImageResource(R.drawable.ico_xiaochengxu1);
                setAddr(itemHolder, map);
            } else if (source.equals("云之家寄件")) {
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                SizeUtil.setSize(itemHolder.ivResource, 20);
                itemHolder.ivResource.setImageResource(R.drawable.ico_yunzhijia);
                setAddr(itemHolder, map);
            } else if (source.equals("M站寄件")) {
                itemHolder.ivResource.setVisibility(View.VISIBLE);
                SizeUtil.setSize(itemHolder.ivResource, 20);
                itemHolder.ivResource.setImageResource(R.drawable.ico_m);
                setAddr(itemHolder, map);
            } else {
                itemHolder.ivResource.setImageResource(R.drawable.ico_weixin);
                itemHolder.ivResource.setVisibility(View.INVISIBLE);
                SizeUtil.setSize(itemHolder.ivResource, 24);
            }

            itemHolder.isKid.setVisibility(map.get("isKid").equals("true")?View.VISIBLE:View.GONE);
            itemHolder.isBack.setVisibility(map.get("isBack").equals("true")?View.VISIBLE:View.GONE);
            itemHolder.isValin.setVisibility(StringUtils.noValue(map.get("valins")) ? View.GONE:View.VISIBLE);

            setCargoInfo(itemHolder, cargo);
            itemHolder.ivStateTime.setVisibility(View.VISIBLE);

            if (type == 1 || type == 4 || type == 5) {
                if(LoginData.getInstance().getMktInfo().getVisitService()==0){
                    itemHolder.category.setText(category);
                    itemHolder.time.setText(null);
                    itemHolder.ivStateTime.setVisibility(View.GONE);
                }else{
                    // In grouped rows, category is only written for types 1, 4, 5 and 2. For
                    // other types the recycled text stays.
                    itemHolder.category.setText(category);
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - ToolUtil.formatTimeStringToLong(map.get("time"));
                    long leftTime = getCounDownTime() - diff;
                    if(leftTime>0){
                        itemHolder.ivStateTime.setImageResource(R.drawable.newdaojishi);
                        itemHolder.time.setTime(leftTime);
                        itemHolder.time.startCountDown();
                        itemHolder.time.setAlarm(itemHolder.ivStateTime);
                    }else{
                        itemHolder.ivStateTime.setImageResource(com.baidu.ocr.ui.R.drawable.ico_alarm);
                        itemHolder.time.stopCountDown();
                        itemHolder.time.setText("严重超时");
                    }
                }
            } else if (type == 2) {
                itemHolder.category.setText(category);
                itemHolder.time.setText(ToolUtil.formatDateTime(map.get("time")));
            }

            itemHolder.phone.setTextColor(context.getResources().getColor(com.baidu.ocr.ui.R.color.blue));
            // Same call-then-dial fallback as single rows, but without recording phoneCallExpid.
            itemHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone + ""));
                    try {
                        context.startActivity(intent);
                    } catch (SecurityException e) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone + "")));
                    }
                }
            });

            if(HasExpressNumberFragment.alreadyChooseOne){
                boolean can = false;
                if(phone.equals(HasExpressNumberFragment.chooseSendPhone)
                        && map.get("comcode").equals(HasExpressNumberFragment.chooseComcode)
                        && map.get("typeOrWeight").equals(HasExpressNumberFragment.chooseType)
                        ){
                    can = true;
                }else{
                    can = false;
                }
                itemHolder.canNotSelect.setVisibility(can? View.GONE:View.VISIBLE);

                itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                itemHolder.cbChoose.setSelected(chooseGetAlotExpids==null ? false: chooseGetAlotExpids.contains(map.get("expid")));
            }else {
                itemHolder.canNotSelect.setVisibility(View.GONE);

                itemHolder.cbChoose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                itemHolder.cbChoose.setSelected(false);
            }

            convertView.setTag(R.id.xxx01, groupPosition);
            convertView.setTag(R.id.xxx02, childPosition);

            // Clears the previous bind's sub-rows, then tags the container with a fresh seq so
            // that late messages from an earlier thread fail the check in handleMessage.
            itemHolder.list.removeAllViews();
            final int seq = ++bindSeq;
            itemHolder.list.setTag(seq);
            // sub-rows are inflated on a worker thread and attached through the handler
            new Thread(){
                @Override
                public void run() {
                    // One sub-row per record map, sent in list order; the handler's single queue
                    // adds them in that same order.
                    for(int i =0;i<maps.size();i++){
                        final Map<String,String>  everyMap = maps.get(i);
                        View view=View.inflate(context, R.layout.item_zizhangaotuisong, null);
                        view.setClickable(true);
                        // Opening a sub-row sends its "jo" value to DetailPlusActivity with
                        // request code 123. context must be an Activity for this cast to succeed.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DetailPlusActivity.class);
                                intent.putExtra("detail", everyMap.get("jo"));
                                ((Activity) context).startActivityForResult(intent, 123);
                            }
                        });
                        TextView tvname = (TextView) view.findViewById(R.id.le_id_tv_receiver);
                        tvname.setText(everyMap.get("receiver"));
                        // Only the first sub-row shows the top separator line.
                        view.findViewById(R.id.line_top).setVisibility(i == 0 ? View.VISIBLE:View.GONE);
                        Message msg = handler.obtainMessage();
                        Map<String,View> pair= new HashMap<String, View>();
                        pair.put("parent",itemHolder.list);
                        pair.put("child",view);
                        msg.obj = pair;
                        msg.what=ADDVIEW;
                        msg.arg1 = seq;
                        handler.sendMessage(msg);
                    }
                    // The collapse arrow is sent after all sub-rows, so it always ends up last in
                    // the container.
                    View view = View.inflate(context, R.layout.item_arrow_up,null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collapsing hides the sub-rows and shows the expand control again.
                            itemHolder.list.setVisibility(View.GONE);
                            itemHolder.open.setVisibility(View.VISIBLE);
                        }
                    });
                    Message msg = handler.obtainMessage();
                    Map<String,View> pair= new HashMap<String, View>();
                    pair.put("parent",itemHolder.list);
                    pair.put("child",view);
                    msg.obj = pair;
                    msg.what=ADDVIEW;
                    msg.arg1 = seq;
                    handler.sendMessage(msg);
                }
            }.start();
            // Expanding shows the sub-rows and hides the expand control with INVISIBLE, so it
            // keeps its space.
            itemHolder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.list.setVisibility(View.VISIBLE);
                    itemHolder.open.setVisibility(View.INVISIBLE);
                }
            });
        }
        return convertView;
    }

    /**
     * The cargo text and its divider are shown or hidden together, so a row never shows a divider
     * with nothing next to it.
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

    /**
     * The address label and the address value are shown or hidden as a pair, based only on
     * gotAddr.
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

    /**
     * Pads the amount to two decimals and adds a currency sign: "12" becomes "￥12.00", "12.5"
     * becomes "￥12.50", and "12.345" is left as "￥12.345". A null money throws.
     */
    private String formatMoney(String money) {
        if (money.contains(".")) {
            String substring = money.substring(money.indexOf("."));
            if (substring.length()==2){
                money += "0";
            }
        }else{
            money += ".00";
        }
        return  "￥" + money;
    }

    /**
     * Every child is reported as selectable, including rows covered by the blocking overlay.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    public List<String> getGroup_list() {
        return this.group_list;
    }

    /**
     * Only swaps the reference; the list is not redrawn until notifyDataSetChanged is called.
     */
    public void setGroup_list(List<String> group_list) {
        this.group_list = group_list;
    }

    public List<List<Map<String, String>>> getItem_list() {
        return this.item_list;
    }

    /**
     * Swapping item_list also changes the range check that single rows are bound against.
     */
    public void setItem_list(List<List<Map<String, String>>> item_list) {
        this.item_list = item_list;
    }

    /**
     * The values 0 and 1 are the view-type indices returned by getChildType and must stay below
     * getChildTypeCount.
     */
    private int TYPE_NORMAL=0;
    private int TYPE_UNNORMAL=1;

    /**
     * One type more than the base class reports, to make room for grouped rows.
     */
    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount()+1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Chooses the layout by how many record maps the child holds: exactly one gives the single
        // layout, and any other count, including zero, gives the grouped layout.
        return newData.get(groupPosition).get(childPosition).size()==1 ? TYPE_NORMAL :TYPE_UNNORMAL;
    }

    /**
     * processItem runs before the base notification, so views redrawn by that notification already
     * read the updated data.
     */
    @Override
    public void notifyDataSetChanged() {
        processItem();
        super.notifyDataSetChanged();
    }

    /**
     * Callback with no arguments for telling a listener that an item's check state has changed.
     */
    public interface OnUnpayItemCheckChangeListener{
        void onUnpayItemCheckChange();
    };


}
