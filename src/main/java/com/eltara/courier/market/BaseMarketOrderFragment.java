/*
 * Builds the shared order screen for placing a shipment at a market. onCreate reads the sign
 * argument and creates the order entity and the logo list, and onCreateView inflates the layout,
 * binds every view through the init methods, then asks for the supported companies. The protected
 * setters fill the market, sender, receiver, company and cargo parts, and they depend on the init
 * methods having run first, because each one dereferences the bound view fields. getMktInfo posts
 * the sign and coordinates, shows the returned market, stores it on mMarketPlaceOrderEntity for
 * the call button, and then either posts a single company on EventBus or redraws the logo strip
 * from mSupportCompanyLogoList.
 */
package com.eltara.courier.market;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.eltara.api.CourierHelperApi;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.PhoneCallUtils;
import com.eltara.util.SpanTextUtils;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含超市单下单界面的基本属性和方法
 */

public class BaseMarketOrderFragment extends MyFragment {
    /**
     * Argument key under which onCreate looks up the market sign.
     */
    protected static final String SIGN = "sign";

    protected ScrollView scrollview_market_order;
    protected RelativeLayout rl_order_running;
    protected TextView tv_shipping_order_count;
    protected RelativeLayout ll_parent;
    protected RelativeLayout rlayout_send_people_detail_info;
    protected RelativeLayout rlayout_receive_people_detail_info;
    protected TextView tv_market_name;
    protected TextView tv_market_grade;//超市评分
    protected TextView tv_market_address;
    protected TextView tv_market_tips;
    protected TextView tv_market_tips2;
    protected TextView tv_market_tips3;
    protected TextView tv_distance;
    protected ImageView iv_market_message;
    protected ImageView iv_market_call;
    protected ImageView iv_go2_send_addressbook;
    protected ImageView iv_go2_rec_addressbook;
    protected TextView tv_receive_name;
    protected TextView tv_receive_phone;
    protected TextView tv_send_phone;
    protected TextView tv_send_name;
    protected TextView tv_sent_address;
    protected TextView tv_recive_address;
    protected TextView tv_market_state_tips;
    protected TextView tv_cargo_name_label;
    protected EditText et_cargo_name;
    protected ImageView iv_quick_get_cargo;
    protected LinearLayout ll_company_list;//支持的快递列表
    protected RelativeLayout rlayout_choose_exp_company;
    protected LinearLayout ll_dynamic;//折叠或展开的view
    protected ImageView iv_select_company;//折叠或展开的箭头
    protected TextView tv_choose_company;
    protected ImageView iv_exp_company_logo;//快递公司logo
    protected TextView tv_market_company_info;//所选快递公司的相关信息
    protected LinearLayout ll_market_special_service;
    protected LinearLayout ll_choose_paymode;//支付方式选择层
    protected TextView tv_market_paymode;//支付方式
    protected LinearLayout ll_choose_value_added_services;//增值服务模块
    protected TextView tv_market_value_added_services;//增值服务描述
    protected TextView mIdName;
    protected TextView mIdCardNumber;
    protected CheckBox mProtocolCb;
    protected View mIdInfoContainer;
    protected TextView mFailReason;

    protected TextView tv_place_order;
    protected TextView tv_place_order_by_pic;


    protected ImageView mCivMarketLogo;

    //订单实体类
    protected MarketPlaceOrderEntity mMarketPlaceOrderEntity;

    /**
     * Stays null when the fragment has no arguments or the sign key is absent.
     */
    protected String mMarketSign = null;
    protected double mLatitude = 0;
    protected double mLongitude = 0;

    //支持的快递公司logo列表
    protected List<String> mSupportCompanyLogoList;
    protected String mCardType;
    protected MarketOrderAddress mMarketOrderAddress;

    /**
     * The entity and the logo list are created here, before onCreateView, so the network callbacks
     * started from onCreateView and the click listener always find them non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMarketSign keeps its null default.
        if (getArguments() != null) {
            mMarketSign = getArguments().getString(SIGN);
        }
        mMarketPlaceOrderEntity = new MarketPlaceOrderEntity();
        mSupportCompanyLogoList = new ArrayList<>();
    }

    /**
     * The init calls must run before getSupportCompaniesInfo, because its callback can call
     * setSupportCompanyView, which reads ll_company_list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_market_place_order, container, false);

        //初始化界面
        initRunningOrderView(view);
        initMarketView(view);
        initAddressView(view);
        initServiceView(view);
        initIdInfoView(view);
        initOtherView(view);

        // Runs once per view creation; the result comes back through the callbacks in
        // getSupportCompaniesInfo.
        getSupportCompaniesInfo();

        return view;
    }

    /**
     * Wires the agreement row to open a web page, and restores the agreement checkbox from the
     * "everSetProtocol" preference.
     */
    private void initOtherView(View view) {
        LinearLayout protocolContainer = view.findViewById(R.id.fragment_market_place_order_protocol_container);
        protocolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.openWeb(getActivity(), "https://protocol.example/contentshow.jsp?id=7950941078934027");
            }
        });
        mProtocolCb = view.findViewById(R.id.fragment_market_place_order_protocol_cb);
        //判断是否曾经勾选过
        boolean everSetProtocol = SharedPrefsUtil.getValue(getAct(), "everSetProtocol", false);
        if (everSetProtocol) {
            mProtocolCb.setChecked(true);
        } else {
            // The listener is attached only while the flag is unset. It writes true on a check and
            // never writes false, so after one check every later screen starts checked, even if
            // the box was unchecked afterwards.
            mProtocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SharedPrefsUtil.putValue(getAct(), "everSetProtocol", true);
                    }
                }
            });
        }
    }

    /**
     * Asks for the supported companies and splits the answer three ways: a single company becomes
     * a MarketCompanyEntity posted on the default EventBus, several companies replace the logo
     * list and redraw the strip, and a failure shows a toast that carries the reason.
     */
    private void getSupportCompaniesInfo() {
        CourierHelperApi.getSupportCompanies(new CourierHelperApi.GetSupportCompaniesCallBack() {
            @Override
            public void oneCompany(String name, String com, String logo) {
                // Fields are filled from the callback's name, com and logo and sent as one event,
                // without touching mSupportCompanyLogoList.
                MarketCompanyEntity entity = new MarketCompanyEntity();
                entity.setLogo(logo);
                entity.setName(name);
                entity.setCom(com);
                EventBus.getDefault().post(entity);
            }

            @Override
            public void manyCompany(List<String> logoList) {
                if (mSupportCompanyLogoList == null) {
                    mSupportCompanyLogoList = new ArrayList<>();
                }
                // The list is cleared before the copy, so repeated answers replace the logos
                // instead of adding duplicates.
                mSupportCompanyLogoList.clear();
                mSupportCompanyLogoList.addAll(logoList);
                // The answer can arrive after the activity is gone or finishing; in that case the
                // list is still updated but no view is built.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    setSupportCompanyView();
                }
            }

            @Override
            public void getSupportCompaniesFail(String reason) {
                showToast("获取支持的快递公司信息失败，" + reason);
            }
        });
    }

    private void initIdInfoView(View view) {
        mIdInfoContainer = view.findViewById(R.id.fragment_market_place_order_id_info_container);
        mIdName = view.findViewById(R.id.fragment_market_place_order_id_name);
        mIdCardNumber= view.findViewById(R.id.fragment_market_place_order_id_card_number);
    }

    /**
     * 初始化运行中订单view
     * @param view
     */
    private void initRunningOrderView(View view) {
        // These casts assume the layout ids map to these widget types; a mismatch fails with
        // ClassCastException while the view is being created.
        scrollview_market_order = (ScrollView) view.findViewById(R.id.scrollview_market_order);
        ll_parent = (RelativeLayout) view.findViewById(R.id.ll_parent);
        rl_order_running = (RelativeLayout) view.findViewById(R.id.rl_order_running);
        tv_shipping_order_count = (TextView) view.findViewById(R.id.tv_shipping_order_count);
    }

    /**
     * Binds the market header and routes clicks on the call, message and logo views to the single
     * listener field, which dispatches on the clicked view's id.
     */
    protected void initMarketView(View view){
        mFailReason = view.findViewById(R.id.fragment_market_place_order_fail_reason);
        mCivMarketLogo = (ImageView) view.findViewById(R.id.civ_market_courier_logo);
        tv_market_address = (TextView) view.findViewById(R.id.tv_market_address);
        tv_market_name = (TextView) view.findViewById(R.id.tv_market_name);
        tv_market_tips = (TextView) view.findViewById(R.id.tv_market_tips);
        tv_market_tips2 = (TextView) view.findViewById(R.id.tv_market_tips2);
        tv_market_tips3 = (TextView) view.findViewById(R.id.tv_market_tips3);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_market_grade = (TextView) view.findViewById(R.id.tv_market_grade);//超市评分
        iv_market_message = (ImageView) view.findViewById(R.id.iv_market_message);
        iv_market_call = (ImageView) view.findViewById(R.id.iv_market_call);//拨打电话

        // listener is an instance field initialised when the fragment is constructed, so it
        // already exists when this method runs.
        iv_market_call.setOnClickListener(listener);
        iv_market_message.setOnClickListener(listener);
        mCivMarketLogo.setOnClickListener(listener);
    }

    /**
     * Binds the sender, receiver and cargo views without attaching any listeners.
     */
    protected void initAddressView(View view){
        //寄件人相关信息
        rlayout_send_people_detail_info = (RelativeLayout) view.findViewById(R.id.rlayout_send_people_detail_info);
        tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
        tv_send_phone = (TextView) view.findViewById(R.id.tv_send_phone);
        tv_sent_address = (TextView) view.findViewById(R.id.tv_sent_address);
        //收件人相关信息
        rlayout_receive_people_detail_info = (RelativeLayout) view.findViewById(R.id.rlayout_receive_people_detail_info);
        tv_receive_name = (TextView) view.findViewById(R.id.tv_receive_name);
        tv_receive_phone = (TextView) view.findViewById(R.id.tv_receive_phone);
        tv_recive_address = (TextView) view.findViewById(R.id.tv_recive_address);
        tv_market_state_tips = (TextView) view.findViewById(R.id.tv_market_state_tips);//超市营业状态提示
        //物品相关信息
        tv_cargo_name_label = (TextView) view.findViewById(R.id.tv_cargo_name_label);//物品名称
        iv_quick_get_cargo = (ImageView) view.findViewById(R.id.iv_quick_get_cargo);//快速获取物品
        et_cargo_name = (EditText) view.findViewById(R.id.et_cargo_name);//物品名称
        iv_go2_send_addressbook = (ImageView) view.findViewById(R.id.iv_go2_send_addressbook);//转入寄件人通讯录
        iv_go2_rec_addressbook = (ImageView) view.findViewById(R.id.iv_go2_rec_addressbook);//转入收件人通讯录
    }

    /**
     * 初始化增值服务和其它相关view
     * @param view
     */
    protected void initServiceView(View view){
        //快递公司相关信息
        rlayout_choose_exp_company = (RelativeLayout) view.findViewById(R.id.rlayout_choose_exp_company);//选择快递公司
        tv_choose_company = (TextView) view.findViewById(R.id.tv_choose_company);
        iv_exp_company_logo = (ImageView) view.findViewById(R.id.iv_exp_company_logo);//快递公司的logo
        tv_market_company_info = (TextView) view.findViewById(R.id.tv_market_company_info);//公司寄件相关信息
        ll_company_list = (LinearLayout) view.findViewById(R.id.ll_company_list);//快递公司列表缩略图（选择后展开）
        ll_dynamic = (LinearLayout) view.findViewById(R.id.ll_dynamic);//选择快递公司时展示的快递列表
        iv_select_company = (ImageView) view.findViewById(R.id.iv_select_company);//选择快递公司后的折叠/展开
        //增值服务相关信息
        ll_market_special_service = (LinearLayout) view.findViewById(R.id.ll_market_special_service);//增值服务相关布局
        ll_choose_paymode = (LinearLayout) view.findViewById(R.id.ll_choose_paymode);//支付方式
        ll_choose_value_added_services = (LinearLayout) view.findViewById(R.id.ll_choose_value_added_services);//增值服务
        // The special-service block starts hidden, whatever the layout declares.
        ll_market_special_service.setVisibility(View.GONE);
        tv_market_paymode = (TextView) view.findViewById(R.id.tv_market_paymode);//支付方式
        tv_market_value_added_services = (TextView) view.findViewById(R.id.tv_market_value_added_services);
        //立即下单按钮
        tv_place_order = (TextView) view.findViewById(R.id.tv_common_confirm);
        tv_place_order_by_pic = (TextView)view.findViewById(R.id.tv_place_order_by_pic);
    }

    /**
     * 设置超市信息
     * @param marketInfo
     */
    protected void setMarketInfo(MarketInfo marketInfo){
        tv_market_name.setText(marketInfo.getMarketName());
        tv_market_address.setText(marketInfo.getMarketAddress());
        if (StringUtils.isNotEmpty(marketInfo.getMarketScore())) {
            tv_market_grade.setVisibility(View.VISIBLE);
            tv_market_grade.setText(marketInfo.getMarketScore());

        }
        // A logo value that fails the URL check falls back to the bundled default drawable instead
        // of trying a load.
        if(StringUtils.isURL(marketInfo.getMarketLogoUrl())){
            ImageExtKt.loadCircle(mCivMarketLogo,marketInfo.getMarketLogoUrl(),-1,-1);
        }else{
            mCivMarketLogo.setImageResource(R.drawable.courier_default_logo);
        }
        // With an empty notice, tv_market_state_tips keeps whatever text and colour it had before.
        if(StringUtils.isNotEmpty(marketInfo.getNotice())){
            tv_market_state_tips.setText(marketInfo.getNotice());
            tv_market_state_tips.setTextColor(ContextCompat.getColor(mParent, R.color.orange_ff7f02));
        }

        // Tags fill the tip views in order. For example a list of two tags shows tv_market_tips
        // and tv_market_tips2 and leaves tv_market_tips3 alone, and any tags after the third are
        // ignored.
        if (marketInfo.getTagList() != null) {
            if (marketInfo.getTagList().size() <= 0) {
            } else {
                if (marketInfo.getTagList().size() >= 1) {
                     tv_market_tips.setVisibility(View.VISIBLE);
                     tv_market_tips.setText(marketInfo.getTagList().get(0));
                }
                if (marketInfo.getTagList().size() >= 2) {
                    tv_market_tips2.setVisibility(View.VISIBLE);
                    tv_market_tips2.setText(marketInfo.getTagList().get(1));
                }
                if (marketInfo.getTagList().size() >= 3) {
                    tv_market_tips3.setVisibility(View.VISIBLE);
                    tv_market_tips3.setText(marketInfo.getTagList().get(2));
                }
            }
        }

    }

    /**
     * 设置发件人信息
     * @param addressBook
     */
    protected void setSendInfo(AddressBook addressBook){
          tv_send_name.setVisibility(View.VISIBLE);
          tv_send_phone.setVisibility(View.VISIBLE);
          if(StringUtils.isNotEmpty(addressBook.getPhone())){
              tv_send_phone.setText(addressBook.getPhone());
          }else if(StringUtils.isNotEmpty(addressBook.getFixedPhone())){
              tv_send_phone.setText(addressBook.getFixedPhone());
          }
          tv_send_name.setText(addressBook.getName());
          // The record's guid rides on the name view as its tag, so the selected sender can be
          // read back from the view.
          tv_send_name.setTag(addressBook.getGuid());
          String addressbook_address = addressBook.getXzqName();
          addressbook_address = StringUtils.getString(addressbook_address);
          // Commas in the region string are removed and the street address is appended directly.
          // For example "A,B,C" with "Road 1" gives "ABCRoad 1".
          addressbook_address = addressbook_address.replaceAll(",", "") + addressBook.getAddress();
          tv_sent_address.setText(addressbook_address);
    }
    /**
     * 设置收件人信息
     * @param addressbook
     */
    protected void setRecInfo(AddressBook addressbook){
        if(addressbook == null){
            tv_receive_name.setVisibility(View.GONE);
            tv_receive_phone.setVisibility(View.GONE);
            tv_recive_address.setText(null);

        }else{
            tv_receive_name.setVisibility(View.VISIBLE);
            tv_receive_phone.setVisibility(View.VISIBLE);
            tv_receive_name.setText(addressbook.getName());
            tv_receive_name.setTag(addressbook.getGuid());
            // When both numbers are empty, tv_receive_phone keeps its previous text.
            if (StringUtils.isNotEmpty(addressbook.getPhone())) {
                tv_receive_phone.setText(addressbook.getPhone());
            } else if (StringUtils.isNotEmpty(addressbook.getFixedPhone())) {
                tv_receive_phone.setText(addressbook.getFixedPhone());
            }
            // Empty parts are skipped. For example region "P,C,D" with address "No.5" gives
            // "PCDNo.5", and if both parts are empty the address becomes "".
            StringBuilder builder = new StringBuilder();
            if(StringUtils.isNotEmpty(addressbook.getXzqName())){
                String xzqName = addressbook.getXzqName().replaceAll(",", "");
                builder.append(xzqName);
            }
            if(StringUtils.isNotEmpty(addressbook.getAddress())){
                builder.append(addressbook.getAddress());
            }
            tv_recive_address.setText(builder.toString());


        }

    }

    /**
     * 重置收件人信息
     */
    protected void resetRecInfo(){
        tv_receive_name.setVisibility(View.GONE);
        tv_receive_phone.setVisibility(View.GONE);
        tv_recive_address.setText(null);
        tv_receive_name.setTag(null);
    }

    /**
     * Fills the sender and receiver blocks straight from a MarketOrderAddress, with no phone
     * fallback, and puts its cargo into the editable field.
     */
    protected void setAddressInfo(MarketOrderAddress order){
        tv_send_name.setVisibility(View.VISIBLE);
        tv_send_phone.setVisibility(View.VISIBLE);
        tv_receive_name.setVisibility(View.VISIBLE);
        tv_receive_phone.setVisibility(View.VISIBLE);
        tv_send_name.setText(order.getAddresser());
        tv_send_phone.setText(order.getSentPhone());
        tv_sent_address.setText(order.getSentAddress());

        tv_receive_name.setText(order.getReciver());
        tv_receive_phone.setText(order.getRecPhone());
        tv_recive_address.setText(order.getRecAddress());

        setCargo(order.getCargo(),true);

    }

    /**
     * 设置选择快递公司后的view显示信息
     * @param company
     */
    protected void setCompany(MarketCompanyEntity company){
        if(company == null){
            //显示超市规定快递公司列表
            ll_company_list.setVisibility(View.VISIBLE);
            iv_exp_company_logo.setVisibility(View.GONE);
            tv_market_company_info.setVisibility(View.GONE);
            return;
        }
        ll_company_list.setVisibility(View.GONE);
        iv_exp_company_logo.setVisibility(View.VISIBLE);
        tv_choose_company.setText(company.getName());
        ImageExtKt.loadCircle(iv_exp_company_logo,company.getLogo(),-1,-1);
        // The info line is cleared first because the parts below are appended to it. If the
        // company has neither a first price nor an average time, the line stays empty and keeps
        // its previous visibility.
        tv_market_company_info.setText(null);
        // Decides whether the time part needs a leading comma. For example price "12" and time "2"
        // give "首重12元，约2天", while a time alone gives "约2天".
        boolean hasCompanyDesc = false;//是否有快递公司的描述

        if(StringUtils.isNotEmpty(company.getFirstPrice())){
            String firstPriceDesc = "首重"+company.getFirstPrice() + "元";
            // Builds a span from the full phrase, the price text and the orange colour, and
            // appends it to the info line.
            SpannableStringBuilder ssb = SpanTextUtils.spanColorBuilder(firstPriceDesc,company.getFirstPrice(),ContextCompat.getColor(mContext,R.color.orange_ff7f02));
            tv_market_company_info.append(ssb);
            tv_market_company_info.setVisibility(View.VISIBLE);
            hasCompanyDesc = true;
        }

        if(StringUtils.isNotEmpty(company.getAvgTime())){
            String avgTimeStr =  (hasCompanyDesc ? "，" : "")  + "约" + company.getAvgTime() + "天";

            SpannableStringBuilder ssb = SpanTextUtils.spanColorBuilder(avgTimeStr , company.getAvgTime(),
                    ContextCompat.getColor(mContext,R.color.orange_ff7f02));
            tv_market_company_info.append(ssb);
            tv_market_company_info.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Redraws the logo strip only while it is visible, which means no company is chosen. While the
     * strip is hidden the list can still change, but the strip is only rebuilt by a later call.
     */
    protected void setSupportCompanyView(){
        if(ll_company_list.getVisibility() == View.VISIBLE){
            // Old logos are removed first so that each redraw shows the list exactly once.
            ll_company_list.removeAllViews();
            for(String logoUrl : mSupportCompanyLogoList){
                ImageView logoIV = new ImageView(mParent);
                // Each logo is a 24dp square with 10dp margins on the left and right, cropped
                // round by Glide. The load is tied to this fragment's lifecycle.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolUtil.dp2px(24), ToolUtil.dp2px(24));
                params.setMargins(ToolUtil.dp2px(10),0,ToolUtil.dp2px(10),0);
                logoIV.setLayoutParams(params);
                Glide.with(this)
                        .load(logoUrl)
                        .transform(new GlideCircleTransform())
                        .into(logoIV);
                ll_company_list.addView(logoIV);
            }
        }
    }

    /**
     * With showEditText false the cargo is shown read-only in the label, and the editor and
     * quick-pick button are hidden; a null cargo then prints as "null" by string concatenation.
     * With true the label is bare and the cargo goes into the editor.
     */
    protected void setCargo(String cargo,boolean showEditText) {
        //物品信息
        if (!showEditText) {
            tv_cargo_name_label.setText("物品名称：" + cargo);
            et_cargo_name.setVisibility(View.GONE);
            iv_quick_get_cargo.setVisibility(View.GONE);
        } else {
            tv_cargo_name_label.setText("物品名称：");
            et_cargo_name.setText(cargo);
            // The cursor moves to the end only for non-empty text, which also avoids calling
            // length() on null.
            if(StringUtils.isNotEmpty(cargo)){
                et_cargo_name.setSelection(cargo.length());
            }
            et_cargo_name.setVisibility(View.VISIBLE);
            iv_quick_get_cargo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取超市信息
     */
    protected void getMktInfo(String sign, double latitude, double longitude) {
        showLoadingDialog("正在获取超市信息...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog drops every queued request tagged "getMktInfo", the same
                // string used as the method name below.
                RxVolley.getRequestQueue().cancelAll("getMktInfo");
            }
        });
        JSONObject mktInfo = new JSONObject();
        // JSONObject.put throws for a NaN or infinite double. In that case the error is only
        // printed, and the request is still sent without the rest of the fields.
        try {
            mktInfo.put("sign", sign);
            mktInfo.put("latitude", latitude);
            mktInfo.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String method = "getMktInfo";

        // The body and the method name are packed into the request parameters, and the request is
        // sent to the market endpoint from Constants.
        MyHttpParams params = HttpParamsUtil.getHttpParams(method, mktInfo);
        String url = Constants.http_kdmkt;
        RxVolleyHttpHelper.post(url, method, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // Builds an info-level log record with the current time, current activity, courier
                // id, URL and request parameters.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "示例收件应用—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url,
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                dismissLoading();
                // A reply without a "data" object only closes the dialog, and the views and the
                // entity stay unchanged.
                JSONObject data = jo.optJSONObject("data");
                if (data != null) {
                    MarketInfo marketInfo = new MarketInfo();
                    marketInfo.paraseMarketInfo(data);
                    setMarketInfo(marketInfo);
                    if (mMarketPlaceOrderEntity != null) {
                        // Storing the market on the entity is what allows the call button to dial
                        // it later.
                        mMarketPlaceOrderEntity.setMarketInfo(marketInfo);
                    }
                    JSONArray comList = data.optJSONArray("comlist");
                    // A missing or empty "comlist" leaves the logo list as the supported-companies
                    // request left it.
                    if (comList != null && comList.length() > 0) {
                        // The list is cleared before the single-company branch as well, so in that
                        // case it ends up empty.
                        mSupportCompanyLogoList.clear();
                        // Exactly one company is posted as an event, and return skips the strip.
                        // Two or more companies are collected by logo and drawn.
                        if(comList.length() == 1){
                            JSONObject jsonObject = comList.optJSONObject(0);
                            MarketCompanyEntity entity = new MarketCompanyEntity();
                            entity.setLogo(jsonObject.optString("logo"));
                            entity.setName(jsonObject.optString("name"));
                            entity.setCom(jsonObject.optString("kuaidiCom"));

                            EventBus.getDefault().post(entity);
                            return;
                        }
                        for (int i = 0;i < comList.length();i++) {
                            JSONObject jsonObject = comList.optJSONObject(i);
                            // optString gives "" for an entry without a logo, and Glide is then
                            // asked to load that empty value.
                            mSupportCompanyLogoList.add(jsonObject.optString("logo"));
                        }
                        setSupportCompanyView();
                    }
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                dismissLoading();
            }
        });
    }


    /**
     * Shared click handler whose switch has only a call case. That case dials the market's phone
     * number only after getMktInfo has stored a MarketInfo on the entity, and before that a tap
     * does nothing.
     */
    View.OnClickListener listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_market_call:
                    if(mMarketPlaceOrderEntity.getMarketInfo()!= null){
                        PhoneCallUtils.call(mContext, mMarketPlaceOrderEntity.getMarketInfo().getMarketTel());
                    }
                    break;

            }
        }
    };
}
