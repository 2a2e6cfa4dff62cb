/*
 * Renders a list of courier order items as RecyclerView rows and adds one footer row after the
 * last item. onBindViewHolder fills each row from a ListItemInfo: source icon, address, pickup
 * countdown, transit or payment status, cargo or price, selection overlay and an expandable list
 * of child orders. Row actions go out through CallBack (row tap, status tap, payment reminder) and
 * RobBackListener (grab requests run on a new thread). Row decisions read shared state: static
 * selection flags on several fragments, MyApplication.courierList and the LoginData singleton.
 * Tapping a phone number stores phoneCallExpid, which isPhoneCallOrderRobed, getPhoneCallJson and
 * phoneCallDialogRob read later.
 */
package com.eltara.adapter;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.martin.mainlist.UnPayFragment;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.util.GlideCircleAlphaTransform;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.SizeUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.viewholder.ListViewHolder;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no copy of the data: it reads the List passed in, or the one given to syncData, at bind
 * and count time.
 */
public class ListAdapter extends RecyclerView.Adapter<ListViewHolder> {
    private FragmentActivity mContext;       //上下文
    private List<ListItemInfo> datas;       //数据源
    /**
     * Chooses which fragment's static alreadyChooseOne flag the selection logic reads (5, 1, 11,
     * or any other value for the sent list); -1 skips selection handling entirely.
     */
    private int type;
    private DeliveryBaseFragment fragment;
    private String count;
    private boolean light = false;
    private boolean isFromWeb;
    /**
     * Expids that count as ticked; a row's checkbox is shown selected only when another row has
     * already been chosen and its expid is in this list.
     */
    private List<String> chooseExpids;
    /**
     * Expid of the order whose phone number was tapped last, so that a later call-related step can
     * find that order again in datas.
     */
    private String phoneCallExpid;
    private CallBack callBack;

    //点击事件
    public interface CallBack {
        /**
         * Receives the adapter position the row was bound with, because the click listener
         * captures position at bind time.
         */
        void itemClick(int position);

        void transStatusClick(int position);

        /**
         * pressMoneyStart is called before the reminder request is sent, and exactly one of
         * pressMoneySuc or pressMoneyFail follows, from the MyHttpCallBack result.
         */
        void pressMoneyStart();

        void pressMoneySuc();

        void pressMoneyFail(String msg);
    }

    /**
     * Public and also set by syncShowCheckBox; it shows checkboxes, hides the "already grabbed"
     * marker and enables the bulk-send cover rules below.
     */
    public boolean showCheckBox;


    //构造方法
    public ListAdapter(FragmentActivity context, DeliveryBaseFragment fragment, int type, List<ListItemInfo> datas, CallBack callBack, boolean isFromWeb) {
        this.mContext = context;
        this.fragment = fragment;
        this.datas = datas;
        this.type = type;
        this.isFromWeb = isFromWeb;
        this.callBack = callBack;
    }

    /**
     * Passes a null fragment, so every instanceof HasExpressNumberFragment check fails; rows then
     * never get the payment-reminder branch or the bulk-send cover rules.
     */
    public ListAdapter(FragmentActivity context, int type, List<ListItemInfo> datas, CallBack callBack, boolean isFromWeb) {
        this(context, null, type, datas, callBack, isFromWeb);
    }

    /**
     * Only swaps the list reference; rows redraw only after the caller notifies the adapter of the
     * change.
     */
    public void syncData(List<ListItemInfo> datas) {
        this.datas = datas;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long startTime = System.currentTimeMillis();
        ToggleLog.d("watchTime", "startCreateViewHolderTime=" + startTime);
        // View type 0 is an order row and 1 is the footer, following getItemViewType.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View itemView = inflater.inflate(light ? R.layout.item_main_list : R.layout.list_expand_item, parent, false);
            long endTime = System.currentTimeMillis();
            ToggleLog.d("watchTime", "endCreateViewHolderTime=" + endTime);
            ToggleLog.d("watchTime", "CreateViewHolderUse=" + (endTime - startTime));
            return new ListViewHolder(itemView);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_end, parent, false);
            return new ListViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // The footer row has no data item, and datas.get(position) would be out of range for it,
        // so binding stops here.
        if (getItemViewType(position) == 1) {
            return;
        }
        long startTime = System.currentTimeMillis();
        ToggleLog.d("watchTime", "startBindViewHolderTime=" + startTime);
        ListItemInfo listItemInfo = datas.get(position);
        holder.tvCreateTime.setText(ToolUtil.formatDateTime(listItemInfo.getTime()));
        holder.phone.setText(listItemInfo.getPhone());
        holder.phone.setText(Html.fromHtml("<u>" + listItemInfo.getPhone() + "</u>"));
        holder.sender.setText(listItemInfo.getSender());
        // Newlines are removed so the receiver fits on one line in the row.
        holder.receiver.setText(listItemInfo.getReceiver().replace("\n", ""));
        holder.typeOrWeight.setText(listItemInfo.getPaywayType());

        final String cargo = listItemInfo.getCargo();
        listItemInfo.getWeight();
        final String price = listItemInfo.getPrice();
        ToggleLog.d("priceCheck", "price=" + price);
        String source = listItemInfo.getSource();

        String recordType = listItemInfo.getRecordType();
        // The first match sets the icon: a send-together order takes precedence over every source
        // value, and SNTPUSH is checked between the WeChat source and the others.
        if (listItemInfo.isSendTogetherOrder()) {
            holder.ivResource.setVisibility(View.VISIBLE);
            holder.ivResource.setImageResource(R.drawable.list_icon_send_together);
            SizeUtil.setSize(holder.ivResource, 20);
            holder.gotAddr.setVisibility(View.GONE);
            holder.textAddress.setVisibility(View.GONE);
        } else if (source.equals("微信寄件")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            holder.ivResource.setImageResource(R.drawable.ico_weixin_list);
            SizeUtil.setSize(holder.ivResource, 24);
            setAddr(holder, listItemInfo);
        } else if (recordType.equals("SNTPUSH")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(holder.ivResource, 24);
            holder.ivResource.setImageResource(R.drawable.ico_refresh_nor);
            // Builds the pusher line, for example pushCom "X" and pusher "Y" give "由 X [Y] 推送";
            // with no pushCom it gives "由 [Y] 推送".
            StringBuilder pusherInfo = new StringBuilder("由 ");
            String pusherCom = listItemInfo.getPushCom();
            if (!StringUtils.noValue(pusherCom)) {
                pusherInfo.append(pusherCom);
                pusherInfo.append(" ");
            }
            pusherInfo.append("[").append(listItemInfo.getPusher()).append("]").append(" 推送");
            holder.gotAddr.setVisibility(View.VISIBLE);
            holder.gotAddr.setText(pusherInfo.toString());
            holder.textAddress.setVisibility(View.GONE);
        } else if (source.equals("APP寄件")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(holder.ivResource, 20);
            holder.ivResource.setImageResource(R.drawable.ico_app1);
            setAddr(holder, listItemInfo);
        } else if (source.equals("微信小程序寄件")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(holder.ivResource, 20);
            holder.ivResource.setImageResource(R.drawable.ico_xiaochengxu1);
            setAddr(holder, listItemInfo);
        } else if (source.equals("云之家寄件")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(holder.ivResource, 20);
            holder.ivResource.setImageResource(R.drawable.ico_yunzhijia);
            setAddr(holder, listItemInfo);
        } else if (source.equals("M站寄件")) {
            holder.ivResource.setVisibility(View.VISIBLE);
            SizeUtil.setSize(holder.ivResource, 20);
            holder.ivResource.setImageResource(R.drawable.ico_m);
            setAddr(holder, listItemInfo);
        } else {
            // Unknown sources keep an INVISIBLE rather than GONE icon, so the icon still takes up
            // its space and the rows stay aligned.
            setAddr(holder, listItemInfo);
            holder.ivResource.setImageResource(R.drawable.ico_weixin_list);
            holder.ivResource.setVisibility(View.INVISIBLE);
            SizeUtil.setSize(holder.ivResource, 24);
        }
        boolean isKid = listItemInfo.isKid();
        boolean isBack = listItemInfo.isBack();
        boolean isVaein = listItemInfo.noValins();
        holder.isKid.setVisibility(isKid ? View.VISIBLE : View.GONE);
        holder.isBack.setVisibility(isBack ? View.VISIBLE : View.GONE);
        //开通保价时才显示该icon
        holder.isValin.setVisibility(isVaein ? View.GONE : View.VISIBLE);
        String note = listItemInfo.getNote();
        holder.note.setText(note);

        boolean typeRight = listItemInfo.isWaitGet();

        if (typeRight && listItemInfo.canRob()) {
            //该运单有抢的权限
        }
        final String expid = listItemInfo.getExpid();
        // Picked-up orders show a status or reminder button on the right; orders not yet picked up
        // show the grab button instead.
        if (listItemInfo.isGet()) {
            //如果是已揽件
            if (fragment instanceof HasExpressNumberFragment && ((HasExpressNumberFragment) fragment).getCurTab() == 1) {
                //如果是待支付页
                if (listItemInfo.canShowPressMoney()) {
                    //如果认为是待支付
                    holder.rightPic.setVisibility(View.VISIBLE);
                    holder.textPressMoney.setVisibility(View.VISIBLE);
                    holder.textPressMoney.setText("催款");
                    // canPressMoney decides whether the reminder is active (blue icon that sends
                    // the request) or still waiting (icon that only shows a toast asking the user
                    // to wait 3 hours).
                    if (listItemInfo.canPressMoney()) {
                        //在3小时后可以点击催款
                        holder.rightPic.setImageResource(R.drawable.ico_list_right_blue);
                        holder.rightPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callBack.pressMoneyStart();
                                // The request is keyed by expid captured at bind time; its result
                                // goes only to callBack and never changes the row directly.
                                CourierHelperApi.pressMoney(expid, new MyHttpCallBack() {
                                    @Override
                                    public void suc(JSONObject json) {
                                        callBack.pressMoneySuc();
                                    }

                                    @Override
                                    public void notSuc(String msg) {
                                        callBack.pressMoneyFail(msg);
                                    }
                                });
                            }
                        });
                    } else {
                        holder.rightPic.setImageResource(R.drawable.ico_press_money_wait);
                        holder.rightPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(mContext, "请于3小时后再催款", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    //如果认为不是待支付
                    holder.rightPic.setVisibility(View.GONE);
                    holder.textPressMoney.setVisibility(View.VISIBLE);
                    holder.rightPic.setOnClickListener(null);
                }
            } else {
                //如果不是待支付页
                int transStatus = listItemInfo.getTransStatus();
                int res = R.drawable.ico_list_right_blue;
                String statusStr = "未知";
                // Values outside 0 to 4 keep the defaults, a blue icon and the text "未知".
                switch (transStatus) {
                    case 0:
                        res = R.drawable.ico_list_right_grey;
                        statusStr = "待揽";
                        break;
                    case 1:
                        res = R.drawable.ico_list_right_blue;
                        statusStr = "在途";
                        break;
                    case 2:
                        res = R.drawable.ico_list_right_blue;
                        statusStr = "派送";
                        break;
                    case 3:
                        res = R.drawable.ico_list_right_blue;
                        statusStr = "签收";
                        break;
                    case 4:
                        res = R.drawable.ico_list_right_red;
                        statusStr = "异常";
                        break;
                }
                holder.rightPic.setVisibility(View.VISIBLE);
                holder.rightPic.setImageResource(res);
                // Each bind replaces the listener, so a recycled row never keeps the previous
                // item's action.
                holder.rightPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.transStatusClick(position);
                    }
                });
                holder.textPressMoney.setVisibility(View.VISIBLE);
                holder.textPressMoney.setText(statusStr);
            }
        } else {
            //如果是未揽件状态  抢件/下单状态
            holder.rightPic.setVisibility(View.VISIBLE);
            // A grabbed order shows the finished-grab image; otherwise the selector image gives
            // the pressed state.
            holder.rightPic.setImageResource(listItemInfo.isRob() ? R.drawable.btn_qiangwan_nor : R.drawable.selector_qiang);
            holder.textPressMoney.setVisibility(View.GONE);
            // Only an order still waiting for pickup and not yet grabbed gets a working grab
            // button; otherwise the listener is cleared so a recycled row cannot grab the wrong
            // order.
            if (listItemInfo.isWaitGet() && !listItemInfo.isRob()) {
                //如果没被抢还有抢权限
                holder.rightPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network call runs on a new thread; RobStart and RobBack are also
                        // called on that thread, not the main thread, and each is skipped if no
                        // listener is set.
                        new Thread() {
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
                        }.

                                start();
                    }
                });
            } else {
                holder.rightPic.setOnClickListener(null);
            }
        }

        //显示是否被抢了
        holder.alreadyBeenRobView.setVisibility(!showCheckBox && listItemInfo.isRob() && notMine(listItemInfo.getRobberId()) ? View.VISIBLE : View.GONE);
        // The robber's icon URL and name come from MyApplication.courierList through getIconUrl
        // and getName, and Glide shows the placeholder while loading or on error.
        if (listItemInfo.isRob()) {
            String robberId = listItemInfo.getRobberId();
            String robbreIconUrl = getIconUrl(robberId);
            String robberCompanyName = getName(robberId);
            Glide.with(mContext)
                    .load(robbreIconUrl)
                    .transform(new GlideCircleAlphaTransform(mContext))
                    .placeholder(R.drawable.tabbar_ico_user_nor_compressed)
                    .error(R.drawable.tabbar_ico_user_nor_compressed)
                    .into(holder.robberIcon);
            String whoRobTheOrder = robberCompanyName + "接了该单";
            holder.robberName.setText(whoRobTheOrder);
            holder.robberName2.setText(whoRobTheOrder);
        }


        String comCode = listItemInfo.getComcode();
        // The company logo URL is looked up locally by the item's company code and loaded through
        // Glide as a circle.
        String iconUrl = DBHelper.getCompanyLogoUrlByNumber(mContext, comCode);
        ToggleLog.d("iconUrl", "iconUrl=" + iconUrl);
        Glide.with(mContext)
                .load(iconUrl)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.unknown_company)
                .error(R.drawable.unknown_company)
                .into(holder.ivLogo);

        // Orders not yet picked up show a pickup countdown, but only when the logged-in account's
        // visit service is not 0.
        if (!listItemInfo.isGet()) {
            //如果还未揽件（待揽件）
            if (LoginData.getInstance().getMktInfo().getVisitService() == 0) {
                //不开启揽件提醒功能
                holder.time.setText(null);
                holder.ivStateTime.setVisibility(View.GONE);
            } else {
                holder.ivStateTime.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.tvCreateTime.setVisibility(View.VISIBLE);
                // Remaining time is allowed minus elapsed, in milliseconds: visitTime 30 gives
                // 1,800,000 ms; an order created 10 minutes ago (600,000 ms) leaves 1,200,000 ms
                // and counts down, while one created 40 minutes ago gives a negative value.
                long toalAllowleaveStoreTime = LoginData.getInstance().getMktInfo().getVisitTime() * 60 * 1000L;
                long nowtime = System.currentTimeMillis();
                long leaveStoreTime = nowtime - ToolUtil.formatTimeStringToLong(listItemInfo.getTime());
                long time = toalAllowleaveStoreTime - leaveStoreTime;
                if (time > 0) {
                    holder.ivStateTime.setImageResource(R.drawable.newdaojishi);
                    holder.time.setTime(time);
                    holder.time.startCountDown();
                    holder.time.setAlarm(holder.ivStateTime);
                } else {
                    // At zero or less, the countdown is stopped before the text is set, so a
                    // countdown left over from a recycled row cannot overwrite "严重超时".
                    holder.ivStateTime.setImageResource(com.baidu.ocr.ui.R.drawable.ico_alarm);
                    holder.time.stopCountDown();
                    holder.time.setText("严重超时");
                }
                holder.typeOrWeight.setText(listItemInfo.getPaywayType());
            }
            // Rows not yet picked up show the cargo description; picked-up rows show the price in
            // the same view.
            setCargoInfo(holder, cargo);
        } else {
            //已揽件（待发货、待支付、已支付）
            holder.time.setVisibility(View.GONE);
            holder.tvCreateTime.setText(ToolUtil.formatDateTime(listItemInfo.getTime()));
            holder.ivStateTime.setVisibility(View.GONE);
            holder.typeOrWeight.setText(listItemInfo.getPaywayType());
            setPriceInfo(holder, price, listItemInfo);
        }

        holder.phone.setTextColor(mContext.getResources().getColor(com.baidu.ocr.ui.R.color.blue));
        // Selection rules apply only when type is not -1; the static flag read here is true once
        // the matching fragment has one chosen item.
        if (type != -1) {
            boolean alreadlyChooseOne;
            if (type == 5) {
                //待接单
                alreadlyChooseOne = NoExpressNumberFragment.alreadlyChooseOne;
            } else if (type == 1) {
                //待发货
                alreadlyChooseOne = HasExpressNumberFragment.alreadyChooseOne;
            } else if (type == 11) {
                //待支付
                alreadlyChooseOne = UnPayFragment.alreadyChooseOne;
            } else {
                //已寄件
                alreadlyChooseOne = AlreadySendFragment.alreadlyChooseOne;
            }
            // Checkboxes appear in web mode or when showCheckBox is on.
            holder.cbChoose.setVisibility(isFromWeb || showCheckBox ? View.VISIBLE : View.GONE);
            ToggleLog.d("aLotPrintLog", "chooseIds=" + chooseExpids);
            // With one item chosen, rows that do not match it by isSameType get the canNotSelect
            // cover.
            if (alreadlyChooseOne) {
                //如果已经选择了一条
                boolean isSameType = isSameType(type, listItemInfo); //如果和选择的地址是同一个需要的itemview不显示遮盖,反之遮盖
                holder.canNotSelect.setVisibility(isSameType ? View.GONE : View.VISIBLE);
                holder.cbChoose.setSelected(chooseExpids != null && chooseExpids.contains(listItemInfo.getExpid()));
            } else {
                //显示可以批量点击
                if (showCheckBox && type == 1 && fragment instanceof HasExpressNumberFragment && ((HasExpressNumberFragment) fragment).getCurTab() != 2 && ((HasExpressNumberFragment) fragment).getOperationType() == 1) {
                    // This rule runs only in bulk-send mode on the type-1 list (operation type 1,
                    // tab not 2) before anything is chosen.
                    boolean sendTogetherOrder = listItemInfo.isSendTogetherOrder();
                    boolean isPayed = listItemInfo.isPayed();
                    // Paid orders, send-together orders and orders paid on arrival ("到付") are
                    // covered, so they cannot start a bulk-send selection.
                    if (sendTogetherOrder || isPayed || listItemInfo.getPaywayType().equals("到付")) {
                        holder.canNotSelect.setVisibility(View.VISIBLE);
                        holder.cbChoose.setSelected(false);
                    } else {
                        holder.canNotSelect.setVisibility(View.GONE);
                        holder.cbChoose.setSelected(false);
                    }
                } else {
                    holder.canNotSelect.setVisibility(View.GONE);
                    holder.cbChoose.setSelected(false);
                }
            }
        }

        holder.phone.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expid and phone are recorded both here and in the
                        // PhoneCallDurationCheckInfo singleton, so the call result can later be
                        // matched to this order.
                        phoneCallExpid = expid;
                        String callPhone = listItemInfo.getPhone();
                        PhoneCallDurationCheckInfo.getInstance().setCallPhone(callPhone);
                        PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
                        // ACTION_CALL dials directly and starts with request code 321 so the
                        // activity can recognize the result.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                        try {
                            mContext.startActivityForResult(intent, 321);
                        } catch (SecurityException e) {
                            // If placing the call directly throws SecurityException, ACTION_DIAL
                            // only opens the dialer with the number filled in.
                            mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone)));
                        }
                    }
                });

        if (listItemInfo.isGet()) {
            //已经揽收，显示支付状态
            holder.payStatus.setVisibility(View.VISIBLE);
            // Paid orders show "已完成" when notPayNow is true and otherwise the pay-way text, both
            // inside full-width brackets.
            if (listItemInfo.isPayed()) {
                //已支付
                String payWayShow = "（" + (listItemInfo.notPayNow() ? "已完成" : listItemInfo.getPayWayShow()) + "）";

                holder.payStatus.setTextColor(MyApplication.getInstance().getResources().getColor(com.baidu.ocr.ui.R.color.grey_333333));
                holder.payStatus.setText(payWayShow);
            } else {
                //未支付
                String payStatus = "待支付";
                // An order whose price is still unsure shows "待确定快递费"; any other unpaid order
                // shows "待支付". notPayNow overrides both with "（未完成）".
                if (listItemInfo.isUnsurePrice()) {
                    //待确定快递费
                    payStatus = "待确定快递费";
                } else if (listItemInfo.isWaitUserPay()) {
                    //待支付
                    payStatus = "待支付";
                }

                holder.payStatus.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.orange_FC8724));
                holder.payStatus.setText(listItemInfo.notPayNow() ? "（未完成）" : "（" + payStatus + "）");
            }
        } else {
            //待揽件不显示支付状态
            holder.payStatus.setVisibility(View.GONE);
        }


        //子母件列表
        holder.childList.setVisibility(View.GONE);
        // The child container is hidden and emptied on every bind, because a recycled holder would
        // otherwise keep the previous item's child rows.
        holder.childToggle.setVisibility(View.GONE);
        holder.childList.removeAllViews();

        // Both branches set the same row tap; orders with child orders also get the expand toggle
        // and the child rows.
        if (listItemInfo.hasChild()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                ToggleLog.d("timeCheck", "clickTime=" + System.currentTimeMillis());
                callBack.itemClick(position);
            }
        });
            holder.childToggle.setVisibility(View.VISIBLE);
            // Expanding shows the list and makes the toggle INVISIBLE so its space stays reserved;
            // the up-arrow row at the end reverses this.
            holder.childToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    holder.childList.setVisibility(View.VISIBLE);
                    holder.childToggle.setVisibility(View.INVISIBLE);
                }
            });

            // One row per child order; finalI is a copy of the loop index that the click listener
            // can capture, and tapping a child opens its detail page with request code 123.
            for (int i = 0; i < listItemInfo.childList.size(); i++) {
                View v = View.inflate(mContext, R.layout.item_zizhangaotuisong, null);
                v.setClickable(true);
                int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v){
                        Intent intent = new Intent(mContext, UnPayOrderDetailPage.class);
                        intent.putExtra("expid", listItemInfo.childList.get(finalI).getExpid());
                        mContext.startActivityForResult(intent, 123);
                    }
                });
                ((TextView) v.findViewById(R.id.le_id_tv_receiver)).setText(listItemInfo.childList.get(i).getReceiver());
                // Only the first child row shows the top line, so stacked rows draw one separator
                // each rather than two.
                v.findViewById(R.id.line_top).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                holder.childList.addView(v);
            }

            // The up-arrow row is added last, below every child, and collapses the list when
            // tapped.
            View v = View.inflate(mContext, R.layout.item_arrow_up, null);
            holder.childList.addView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    holder.childList.setVisibility(View.GONE);
                    holder.childToggle.setVisibility(View.VISIBLE);
                }
            });

        } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                ToggleLog.d("timeCheck", "clickTime=" + System.currentTimeMillis());
                callBack.itemClick(position);
            }
        });
        }

        long endTime = System.currentTimeMillis();
        ToggleLog.d("watchTime", "endBindViewHolderTime=" + endTime);
        ToggleLog.d("watchTime", "bindUse=" + (endTime - startTime));
    }

    /**
     * An empty address hides both the label and the address text, so no empty label is left in the
     * row.
     */
    private static void setAddr(ListViewHolder viewHolder, ListItemInfo listItemInfo) {
        String gotAddr = listItemInfo.getAddr();
        if (StringUtils.noValue(gotAddr)) {
            viewHolder.textAddress.setVisibility(View.GONE);
            viewHolder.gotAddr.setVisibility(View.GONE);
        } else {
            viewHolder.gotAddr.setText(gotAddr);
            viewHolder.textAddress.setVisibility(View.VISIBLE);
            viewHolder.gotAddr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A robber id that has no entry in courierList maps to an empty string, which is then compared
     * with the logged-in courier's id.
     */
    public static boolean notMine(String robberId) {
        String robberCourierId = getCourierId(robberId);
        return !robberCourierId.equals(String.valueOf(LoginData.getInstance().getLoginData().getCourierId()));
    }

    /**
     * Searches courierList linearly by the item's robber id and returns that entry's courierId, or
     * an empty string when there is no match or no list.
     */
    private static String getCourierId(String robberId) {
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

    /**
     * Returns the matching courier's icon URL, or an empty string when nothing matches; Glide then
     * shows its error image.
     */
    private static String getIconUrl(String id) {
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

    /**
     * When the list is loaded but has no match it returns "未知者"; when the list is null it returns
     * an empty string, so the row then reads only "接了该单".
     */
    private static String getName(String id) {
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
     * With no cargo text, the view and its divider are both hidden, so no divider is left standing
     * alone.
     */
    private static void setCargoInfo(ListViewHolder viewHolder, String cargo) {
        if (StringUtils.noValue(cargo)) {
            viewHolder.cargoOrPrice.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.cargoOrPrice.setText(cargo);
            viewHolder.cargoOrPrice.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows a price in yuan: "12" becomes "12元", and an empty value becomes "0元".
     */
    private static void setPriceInfo(ListViewHolder itemHolder, String price, ListItemInfo listItemInfo) {
        itemHolder.cargoOrPrice.setVisibility(View.VISIBLE);
        itemHolder.divider.setVisibility(View.VISIBLE);
        itemHolder.cargoOrPrice.setText(StringUtils.noValue(price) ? "0元" : price + "元");
    }

    /**
     * Decides whether a row matches the item already chosen; type 5 and any type other than 1 or
     * 11 always match.
     */
    private boolean isSameType(int type, ListItemInfo listItemInfo) {
        boolean sameType = true;
        listItemInfo.getPhone();
        if (type == 5) {
            //下单不需要判断
        } else if (type == 1) {
            boolean chooseSame = true;
            int operationType = -1;
            boolean showHadPrintList = false;
            if (fragment instanceof HasExpressNumberFragment) {
                operationType = ((HasExpressNumberFragment) fragment).getOperationType();
                showHadPrintList = ((HasExpressNumberFragment) fragment).getCurTab() == 2;
            }
            // Matching is enforced only in app mode (not web), off tab 2, and when the operation
            // type is neither 0 nor -1; in every other case the row matches.
            if (!(isFromWeb || showHadPrintList) && operationType != 0) {
                //发送快递或者要发送快递的状态 只能选择要发送快递的
                if (operationType == 1) {
                    String choose = HasExpressNumberFragment.chooseType;
                    String itemType = listItemInfo.getPaywayType();
                    // For bulk send, an item matches when it uses the same pay way as the one
                    // chosen, is not paid and is not a send-together order; for example a chosen
                    // type "寄付" excludes a paid "寄付" item.
                    if (itemType.equals(choose) && !listItemInfo.isPayed() && !listItemInfo.isSendTogetherOrder()) {
                        chooseSame = true;
                    } else {
                        chooseSame = false;
                    }
                }
            }
            sameType = chooseSame;
        } else if (type == 11) {
            //由待支付到待支付
            if (isFromWeb) {
                // Web mode allows any item; otherwise only the pay way chosen on the unpaid list
                // matches.
                sameType = true;
            } else {
                String choose = UnPayFragment.chooseType;
                String itemType = listItemInfo.getPaywayType();
                sameType = itemType.equals(choose);
            }
        }
        return sameType;
    }

    @Override
    public int getItemCount() {
        // Adds one footer row only when there is data: 0 items give 0 rows, and 3 items give 4
        // rows.
        return datas.size() == 0 ? datas.size() : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside datas are order rows (type 0); the extra last position, index 3 with 3
        // items, is the footer (type 1).
        return position < (datas.size()) ? 0 : 1;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setChooseExpids(List<String> chooseExpids) {
        this.chooseExpids = chooseExpids;
    }

    public void syncShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Only the NoExpressNumberFragment list resets its selection, including that fragment's static
     * print company code.
     */
    public void clearData(DeliveryBaseFragment mCurFragment) {
        if (mCurFragment instanceof NoExpressNumberFragment) {
            chooseExpids = null;
            NoExpressNumberFragment.choosePrintComcode = null;
        }
    }

    /**
     * Looks up the order whose number was last tapped; it returns false when that order is no
     * longer in datas.
     */
    public boolean isPhoneCallOrderRobed() {
        for (int i = 0; i < datas.size(); i++) {
            ListItemInfo listItemInfo = datas.get(i);
            if (listItemInfo.getExpid().equals(phoneCallExpid)) {
                return listItemInfo.isRob();
            }
        }
        return false;
    }

    /**
     * Grabs the order whose number was last tapped, through the same background request as the
     * row's grab button.
     */
    public void phoneCallDialogRob() {
        doRobThing(phoneCallExpid);
    }

    /**
     * The request blocks its own new thread; the listener receives RobStart before the request and
     * RobBack with the raw result string afterwards.
     */
    protected void doRobThing(final String expid) {
        new Thread() {
            public void run() {
                ToggleLog.d("grab", "expid=" + expid);
                if (robBackListener != null) {
                    robBackListener.RobStart();
                }
                String result = HttpFunction.robOrder(expid);
                if (robBackListener != null) {
                    robBackListener.RobBack(result);
                }
            }
        }.

                start();
    }

    public String getPhoneCallExpid() {
        return phoneCallExpid;
    }

    /**
     * Returns the stored JSON of the order last called, or null when that order is no longer in
     * datas.
     */
    public String getPhoneCallJson() {
        for (int i = 0; i < datas.size(); i++) {
            ListItemInfo listItemInfo = datas.get(i);
            if (listItemInfo.getExpid().equals(phoneCallExpid)) {
                return listItemInfo.getJsonString();
            }
        }
        return null;
    }

    /**
     * Shared by the row grab button and doRobThing; while it is null, grab requests are still sent
     * but no one hears their results.
     */
    private MyBaseExpandableListAdapter.RobBackListener robBackListener;

    public void setRobBackListener(MyBaseExpandableListAdapter.RobBackListener robBackListener) {
        this.robBackListener = robBackListener;
    }
}
