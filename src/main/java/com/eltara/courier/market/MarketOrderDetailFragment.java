/*
 * Shows the details of one market order. The order id comes in through the fragment arguments, and
 * the fragment reuses the order form it inherits, hiding the fields that cannot be changed. Once
 * the view exists, getOrderInfo asks the server for the order and fills the form from the reply:
 * addresses, the carrier and state line, the pay mode, the insurance text and the bottom button's
 * label. onCreate must read mExpId before onCreateView sends the request.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderDetailFragment extends BaseMarketOrderFragment {
 
    /**
     * Argument key for the order id. getInstance writes it and onCreate reads it back, so both
     * must use this constant.
     */
    private static final String EXPID = "exp_id";
    /**
     * Order id sent to the server. It stays 0 when the fragment has no arguments.
     */
    private Long mExpId = 0l;
    /** The order's state line, shown once the order has a tracking number. */
    private TextView tv_order_state;
 
    /**
     * Builds the fragment and its arguments. This class never reads the "sign" entry itself; the
     * request in onCreateView sends the inherited mMarketSign instead.
     */
    public static MarketOrderDetailFragment getInstance(String sign, long expid) {
 
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong(EXPID, expid);
 
        MarketOrderDetailFragment fragment = new MarketOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 when the key is absent, so a bundle without exp_id also leaves
        // mExpId at 0.
        if (getArguments() != null) {
            mExpId = getArguments().getLong(EXPID);
        }
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the form and binds the inherited views used below, so this call
        // must run before any of them are touched.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tv_order_state = view.findViewById(R.id.tv_order_state);
 
        /**隐藏货物名称**/
        et_cargo_name.setVisibility(View.GONE);
        /**隐藏快递公司**/
        rlayout_choose_exp_company.setVisibility(View.GONE);
 
        // The button starts with the disabled background. The reply later changes only its text,
        // except for a cancelled order, which sets this background again.
        tv_place_order.setBackgroundResource(R.drawable.bg_btn_search_disabled);
 
        initTitleBar(view, "订单详情");
 
        setArrowGone();
        // Sends one request each time the view is created, using the inherited sign and the id
        // read in onCreate.
        getOrderInfo(mMarketSign, mExpId);
        return view;
    }
 
    void setArrowGone() {
        /**隐藏地址簿和快递公司选择箭头**/
        iv_go2_send_addressbook.setVisibility(View.GONE);
        iv_go2_rec_addressbook.setVisibility(View.GONE);
        iv_select_company.setVisibility(View.GONE);
    }
 
    /**
     * Posts sign and expid as the "getOrderInfo" call and fills the form from the reply's "detail"
     * object. A failure only shows a toast and leaves the form as onCreateView built it.
     */
    private void getOrderInfo(String sign, final long expid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sign", sign);
            obj.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
 
        MyHttpParams mParams = HttpParamsUtil.getHttpParams("getOrderInfo", obj);
        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, "getOrderInfo", mParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonobj) {
                super.suc(jsonobj);
                showToast("获取订单详情成功");

                JSONObject orderObj = jsonobj.optJSONObject("detail");
                MarketOrderAddress orderModel = new MarketOrderAddress();
                orderModel.paraseJSON(orderObj);
 
                setAddressInfo(orderModel);

                /**
                 * 设置快递公司信息和订单状态
                 */
                String kuaidiNum = orderObj.optString("kuaidiNum");
                String kuaidicom = orderObj.optString("kuaidiCom");
                String kuaidiComLogo = orderObj.optString("kuaidiComLogo");
                String kuaidiComName = orderObj.optString("kuaidiComName");
                String sendState = orderObj.optString("tabIdName");
                String tabId = orderObj.optString("tabId");

                // The state line and carrier row change only for a non-empty tracking number that
                // does not contain UNKNOWN; otherwise they keep their current visibility. The
                // carrier row also needs the logo to be a URL, so a blank logo keeps the row
                // hidden as set in onCreateView.
                if (StringUtils.isNotEmpty(kuaidiNum) && !kuaidiNum.contains("UNKNOWN")) {
                    tv_order_state.setText(sendState);
                    tv_order_state.setVisibility(View.VISIBLE);
                    tv_order_state.setTextColor(ContextCompat.getColor(mParent, R.color.blue_kuaidi100));
                    if (StringUtils.isURL(kuaidiComLogo)) {
                        rlayout_choose_exp_company.setVisibility(View.VISIBLE);
                        ll_company_list.setVisibility(View.GONE);
                        iv_exp_company_logo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(kuaidiComLogo, iv_exp_company_logo);
                        tv_choose_company.setText(kuaidiComName);
                        tv_market_company_info.setVisibility(View.GONE);
                    }
                }
                 // 设置支付状态和支付方式
                String payStatus = orderObj.optString("paystatus"); // 支付状态
                String price = orderObj.optString("price"); // 快递费
                String payment = orderObj.optString("payment");
                ll_market_special_service.setVisibility(View.VISIBLE);
                // optInt gives 0 when valins is missing or not a number, which shows the
                // no-insurance text. A value of 500 shows "保价：¥500".
                int valins = orderObj.optInt("valins");//保价

                String payway = orderObj.optString("sentunit");
                // The pay-mode text depends on both the payer type (payment) and the sentunit
                // value.
                tv_market_paymode.setText(MarketOrderPayInfo.getPayText(payway, payment));
                if (valins == 0) {
                    tv_market_value_added_services.setText("不保价");
                } else {
                    tv_market_value_added_services.setText("保价：¥"+valins);
                }
                // A cancelled order overrides any payment text. Otherwise the label changes only
                // in the listed cases. The button text stays unchanged for a SHIPPER order not yet
                // PAYED, a CONSIGNEE order whose sentunit is neither COMPANY nor PERSONAL, or any
                // other payment value.
                if ("CANCEL".equals(tabId)) {
                    tv_place_order.setText("订单已取消");
                    tv_place_order.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                } else {
                    if ("SHIPPER".equals(payment)) // 寄件人付快递费
                    {
                        if ("PAYED".equals(payStatus)) {
                            tv_place_order.setText("已支付快递费用 ¥" + price + "元");
                        }
                    } else if ("MONTHLY".equals(payment)) // 月结
                    {
                        tv_place_order.setText("公司件月结,由" + orderObj.optString("gotcouriername") + "为您服务");
                    } else if ("CONSIGNEE".equals(payment)) { // 收件人付快递费
                        if ("COMPANY".equals(payway)) {
                            tv_place_order.setText("公司件到付,由" + orderObj.optString("gotcouriername") + "为您服务");
                        } else if ("PERSONAL".equals(payway)) {
                            tv_place_order.setText("本人到付,由" + orderObj.optString("gotcouriername") + "为您服务");
                        }
                    }
                }
            }
 
            @Override
            public void notSuc(String erroMsg) {
                super.notSuc(erroMsg);
                showToast("系统异常，请稍候重试");
            }
        });
    }
}
