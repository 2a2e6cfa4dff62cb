/*
 * Non-cancelable dialog that guides a new courier through three setup tasks (identity
 * verification, price table and withdrawal account) and then a coupon claim. On each onResume it
 * posts getnovicetaskschedule, stores the four 0/1 flags returned and counts the finished tasks
 * into finish out of total. refreshUI then redraws the step list, so coming back from any settings
 * activity launched here refreshes progress. The coupon button either finishes the task once all
 * three steps are done or shakes the first unfinished step. The host hears through
 * FragmentOpenOnlineCallBack when the window should close or when the user postpones.
 */
package com.eltara.martin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.BaseDialogFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.VideoPlayWithWebView;
import com.eltara.martin.mine.model.VideoTutorialsData;
import com.eltara.martin.mine.view.BasicSettingActivity;
import com.eltara.martin.mine.view.BindWeixinGuide;
import com.eltara.martin.mine.view.PriceTableListActivity;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

/**
 * 新用户未开启任务提醒弹框
 */

public class FragmentOpenOnlineOrder extends BaseDialogFragment implements View.OnClickListener {
    /**
     * The host activity must implement FragmentOpenOnlineCallBack. This field is used without a
     * null check in onClick and after finishnovicetask succeeds.
     */
    FragmentOpenOnlineCallBack mCallBack;
    RelativeLayout rl_identity_authentication,//订单实名
            rl_basic_data_setting,            //基础资料设置
            rl_price_setting,                 //快递价格表
            rl_cash_withdrawal_account;       //绑定微信
    TextView tv_identity_authentication,
            tv_price_setting,
            tv_cash_withdrawal_account,
            tv_new_user_title,
            tv_setting_later;
    ImageView iv_identity_authentication_state,
            iv_price_setting_state,
            iv_cash_withdrawal_account_state;
    LinearLayout ll_receive_coupons;
    /**
     * Progress flags copied from the server response, each 0 or 1. freecard records whether the
     * coupon card has already been claimed.
     */
    int priceset,
            cashauth,
            freecard,
            identityauth;
    /**
     * Request codes passed to startActivityForResult. The identity step reuses
     * REQUEST_CODE_BASIC_SETTING.
     */
    private final int REQUEST_CODE_BASIC_SETTING=0, //基础设置
            REQUEST_CODE_PRICE_SETTING=1,   //快递价格表
            REQUEST_CODE_BIND_WEIXIN=2;     //绑定微信
    /**
     * Both stay 0 until the first progress response arrives. Postponing before that reports 0 of 0
     * to the host.
     */
    private int total=0,finish=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentOpenOnlineCallBack) {
            mCallBack= (FragmentOpenOnlineCallBack) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // call comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);//点击屏幕外和返回键都不能取消显示
        View view = inflater.inflate(R.layout.dialog_open_recv, container, false);
        rl_identity_authentication = (RelativeLayout) view.findViewById(R.id.rl_identity_authentication);
        rl_basic_data_setting = (RelativeLayout) view.findViewById(R.id.rl_basic_data_setting);
        rl_price_setting = (RelativeLayout) view.findViewById(R.id.rl_price_setting);
        rl_cash_withdrawal_account = (RelativeLayout) view.findViewById(R.id.rl_cash_withdrawal_account);
        tv_identity_authentication = (TextView) view.findViewById(R.id.tv_identity_authentication);
        tv_price_setting = (TextView) view.findViewById(R.id.tv_price_setting);
        tv_cash_withdrawal_account = (TextView) view.findViewById(R.id.tv_cash_withdrawal_account);
        tv_new_user_title = (TextView) view.findViewById(R.id.tv_new_user_title);
        tv_setting_later = (TextView) view.findViewById(R.id.tv_setting_later);
        iv_identity_authentication_state = (ImageView) view.findViewById(R.id.iv_identity_authentication_state);
        iv_price_setting_state = (ImageView) view.findViewById(R.id.iv_price_setting_state);
        iv_cash_withdrawal_account_state = (ImageView) view.findViewById(R.id.iv_cash_withdrawal_account_state);
        ll_receive_coupons = (LinearLayout) view.findViewById(R.id.ll_receive_coupons);

        ll_receive_coupons.setOnClickListener(this);
        rl_identity_authentication.setOnClickListener(this);
        rl_price_setting.setOnClickListener(this);
        rl_cash_withdrawal_account.setOnClickListener(this);
        view.findViewById(R.id.iv_identity_authentication_show).setOnClickListener(this);
        view.findViewById(R.id.iv_basic_data_setting_show).setOnClickListener(this);
        view.findViewById(R.id.iv_price_setting_show).setOnClickListener(this);
        view.findViewById(R.id.iv_cash_withdrawal_account_show).setOnClickListener(this);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        tv_setting_later.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so steps completed in a launched activity appear as done when
        // the user returns.
        getnovicetaskschedule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cash_withdrawal_account_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("bindAccount"));//绑定微信
                break;
            case R.id.iv_close_dialog:
            case R.id.tv_setting_later:
                // The "closed" flag is keyed per courier id, so each account on the device
                // remembers it separately. The host then gets the current progress before the
                // dialog goes away.
                SharedPrefsUtil.putValue(mParent, "isCloseNewbieWindow_" + LoginData.getInstance().getLoginData().getCourierid(), true);
                mCallBack.showWindow(total,finish);
                dismissAllowingStateLoss();
                break;
            case R.id.iv_identity_authentication_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("authUserID"));//订单实名
                break;
            case R.id.iv_price_setting_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("priceSetting"));//价格表设置
                break;
            case R.id.ll_receive_coupons://领取优惠券
                // All three tasks done: the finish request is posted and the QR code screen opens
                // at once, without waiting for the response. Otherwise the checks follow task
                // order, so only the first unfinished row shakes. For example, identityauth=1 and
                // priceset=0 shakes the price row.
                if (finish==3){
                    finishnovicetask();
                    startActivity(new Intent(mParent, MarketQRCodeActivity.class));
                } else if (identityauth == 0) {
                    rl_identity_authentication.startAnimation(AnimationUtils.loadAnimation(mParent, R.anim.shake));
                    ToastUtil.show(mParent, "您还未进行身份证认证");
                } else if (priceset == 0) {
                    ToastUtil.show(mParent, "您还未设置快递价格表");
                    rl_price_setting.startAnimation(AnimationUtils.loadAnimation(mParent,R.anim.shake));
                } else if (cashauth== 0){
                    ToastUtil.show(mParent, "您还未绑定体现账户");
                    rl_cash_withdrawal_account.startAnimation(AnimationUtils.loadAnimation(mParent,R.anim.shake));
                }
                break;
            case R.id.rl_identity_authentication:
                // The hasAccount extra is set to true when the registration screen is opened for
                // identity verification.
                Intent intent = new Intent(getActivity(), RegisterMainViewImpl.class);
                intent.putExtra("hasAccount", true);
                startActivityForResult(intent, REQUEST_CODE_BASIC_SETTING);
                break;
            case R.id.rl_basic_data_setting:
                //基础设置
                Intent basicSettingIntent =new Intent(getActivity(), BasicSettingActivity.class);
                startActivityForResult(basicSettingIntent, REQUEST_CODE_BASIC_SETTING);
                break;
            case R.id.rl_price_setting:
                //价格表设置
                Intent priceSettingIntent =new Intent(getActivity(), PriceTableListActivity.class);
                // Tells the price table screen it was opened from this new-user flow with the
                // value "new".
                priceSettingIntent.putExtra("source", "new");
                startActivityForResult(priceSettingIntent, REQUEST_CODE_PRICE_SETTING);
                break;
            case R.id.rl_cash_withdrawal_account:
                //绑定提现账户
                Intent bindWeiXinIntent =new Intent(getActivity(), BindWeixinGuide.class);
                startActivityForResult(bindWeiXinIntent, REQUEST_CODE_BIND_WEIXIN);
                break;
            default:
                break;
        }
    }

    //查询用户新手任务进度
    private void getnovicetaskschedule() {
        HttpParams params = new HttpParams();
        params.put("method", "getnovicetaskschedule");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack("getnovicetaskschedule") {
            @Override
            public void suc(JSONObject json) {
                // optInt returns 0 for a missing key, so an absent flag counts as unfinished.
                JSONObject data = json.optJSONObject("data");
                priceset = data.optInt("priceset");//1：设置完价格表[0：未设置，1：已设置]
                freecard = data.optInt("freecard");//1：已领取活动优惠卡[0：未领取，1：已领取]
                cashauth = data.optInt("cashauth");//1：绑定提现账户[0：未绑定，1：已绑定]
                identityauth = data.optInt("identityauth");//1：身份证认证[0：未认证，1：已认证]
                // The identity status is also written into the shared login data so other screens
                // can read it.
                LoginData.getInstance().setIsCardNumAuth(identityauth);
                total=3;//开启任务一共3步
                // Example: identity and price done but no account bound gives 1+1+0 = 2 of 3.
                finish=identityauth+priceset+cashauth;//识别完成度
                refreshUI(identityauth, priceset, cashauth, freecard);
                // The sum reaches 4 only when all three tasks are done and the card is claimed. In
                // that case the dialog finishes itself without any tap.
                if (finish+freecard==4){
                    finishnovicetask();
                }
            }
            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // The server's message is shown as a toast and the dialog keeps its previous
                // state.
                ToastUtil.show(mParent, info);
            }
        });

    }

    //刷新ui
    private void refreshUI(int identityauth, int priceset, int cashauth, int freecard) {
        // Once the card is claimed the coupon button becomes INVISIBLE, keeping its space in the
        // layout, and the title drops the card offer.
        if (freecard == 1) {
            tv_new_user_title.setText("完成收件准备工作");
            ll_receive_coupons.setVisibility(View.INVISIBLE);
        } else {
            tv_new_user_title.setText("完成收件准备工作，领取名片");
            ll_receive_coupons.setVisibility(View.VISIBLE);
        }

        // Steps unlock in order. Rows before the first unfinished step show green text with a
        // tick, the first unfinished row is highlighted and clickable, and later rows are grey and
        // not clickable. Here identity is unfinished, so it is the only active row.
        if (identityauth == 0) {
            rl_identity_authentication.setClickable(true);
            tv_identity_authentication.setTextColor(ContextCompat.getColor(mParent,com.baidu.ocr.ui.R.color.blue_kuaidi100));
            iv_identity_authentication_state.setImageResource(R.drawable.login_radio_box_chosen);
            rl_price_setting.setClickable(false);
            tv_price_setting.setTextColor(ContextCompat.getColor(mParent,R.color.textColor_888888));
            iv_price_setting_state.setImageResource(R.drawable.ico_radio_uncheck);
            rl_cash_withdrawal_account.setClickable(false);
            tv_cash_withdrawal_account.setTextColor(ContextCompat.getColor(mParent,R.color.textColor_888888));
            iv_cash_withdrawal_account_state.setImageResource(R.drawable.ico_radio_uncheck);
        } else {
            // Identity is done and prices are not set, so the identity row is locked as done and
            // the price row becomes the active one.
            if (priceset == 0) {
                rl_identity_authentication.setClickable(false);
                tv_identity_authentication.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                iv_identity_authentication_state.setImageResource(R.drawable.ico_gouxuan);
                rl_price_setting.setClickable(true);
                tv_price_setting.setTextColor(ContextCompat.getColor(mParent,com.baidu.ocr.ui.R.color.blue_kuaidi100));
                iv_price_setting_state.setImageResource(R.drawable.login_radio_box_chosen);
                rl_cash_withdrawal_account.setClickable(false);
                tv_cash_withdrawal_account.setTextColor(ContextCompat.getColor(mParent,R.color.textColor_888888));
                iv_cash_withdrawal_account_state.setImageResource(R.drawable.ico_radio_uncheck);
            } else {
                // Identity and prices are done. The price row stays clickable while the account
                // row is the active step.
                if (cashauth == 0) {
                    rl_identity_authentication.setClickable(false);
                    tv_identity_authentication.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                    iv_identity_authentication_state.setImageResource(R.drawable.ico_gouxuan);
                    rl_price_setting.setClickable(true);
                    tv_price_setting.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                    iv_price_setting_state.setImageResource(R.drawable.ico_gouxuan);
                    rl_cash_withdrawal_account.setClickable(true);
                    tv_cash_withdrawal_account.setTextColor(ContextCompat.getColor(mParent,com.baidu.ocr.ui.R.color.blue_kuaidi100));
                    iv_cash_withdrawal_account_state.setImageResource(R.drawable.login_radio_box_chosen);
                } else {
                    // All three tasks are done: every row is green, the postpone link is hidden
                    // and the coupon button turns orange.
                    rl_identity_authentication.setClickable(false);
                    tv_identity_authentication.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                    iv_identity_authentication_state.setImageResource(R.drawable.ico_gouxuan);
                    rl_price_setting.setClickable(true);
                    tv_price_setting.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                    iv_price_setting_state.setImageResource(R.drawable.ico_gouxuan);
                    rl_cash_withdrawal_account.setClickable(false);
                    tv_cash_withdrawal_account.setTextColor(ContextCompat.getColor(mParent,R.color.green_1DAC01));
                    iv_cash_withdrawal_account_state.setImageResource(R.drawable.ico_gouxuan);
                    tv_setting_later.setVisibility(View.INVISIBLE);
                    ll_receive_coupons.setBackgroundResource(R.drawable.shape_dialog_right_button_orange);
                }
            }
        }
    }


    /**
     * The host gets closeWindow after the server accepts the finished task, and showWindow with
     * the progress counts when the user postpones or closes the dialog.
     */
    interface FragmentOpenOnlineCallBack{
        void closeWindow();
        void showWindow(int total,int finish);
    }

    /**
     * On success it clears the new-user flag in the login data, tells the host to close and
     * dismisses the dialog. On failure it only shows the server message and leaves the dialog
     * open.
     */
    private void finishnovicetask() {
        HttpParams parms = new HttpParams();
        parms.put("method", "finishnovicetask");
        RxVolleyHttpHelper.easyPost(parms, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                LoginData.getInstance().setIsNew(0);
                mCallBack.closeWindow();
                dismissAllowingStateLoss();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                ToastUtil.show(mParent,info);
            }
        });
    }

}
