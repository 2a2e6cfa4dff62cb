/*
 * Withdrawal screen that works in a normal or a reward mode. On start it loads three things in
 * parallel: the withdrawable balance, the default payout method and the payout protocol settings.
 * choosePayWayInfo, cashMaxDouble and mPayProtocol are the shared state that the later steps read.
 * As the user types an amount, syncTips caps it at cashMaxDouble and then shows either the
 * minimum-amount message or the expected net amount and fee. Submitting runs checkValue, calls the
 * mode's endpoint and opens a result page chosen from the method and the reply. Clicks and
 * onResume pass through lazily built AndroidAopJoinPoint objects, which call the $$AndroidAOP
 * methods through the Invoke adapter classes.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.WebHelper;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.OKHttpHelper;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.mine.view.setting.UnBindWeiXinActivity;
import com.eltara.util.FromHtmlUtil;
import com.eltara.widget.GetCashGetWayMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 真实提现
 */
public class RealGetCashActivity extends BaseFragmentActivity implements View.OnClickListener , GetCashGetWayMenu.PayWayChooseListener{

    /**
     * The int extra stored under KEY_SOURCE picks the mode. Only SOURCE_REWARD (1) turns on reward
     * mode, and any other value, including a missing extra, behaves as SOURCE_NORMAL.
     */
    public  static final int SOURCE_NORMAL = 0;
    public  static final int SOURCE_REWARD = 1;
    public  static final String KEY_SOURCE = "source";


    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.activity_real_get_cash_money_total)
    private TextView mMoneyTotal;//总额


    @FVBId(R.id.activity_real_get_cash_bottom)
    private LinearLayout mLlBottom;


    @FVBId(R.id.activity_real_get_cash_money_want)
    private EditText mWant;//想提现的钱

    @Click
    @FVBId(R.id.activity_real_get_cash_unbind)
    private TextView mUnBind;//解除绑定


    @Click
    @FVBId(R.id.activity_real_get_cash_want_all)
    private TextView mWantAll;//全部提现-btn




    @FVBId(R.id.activity_real_get_cash_get_cash_way_container)
    private LinearLayout mGetCashWayContainer;


    @Click
    @FVBId(R.id.activity_real_get_cash_get_way)
    private RelativeLayout mGeyWay;//到账方式

    @FVBId(R.id.activity_real_get_cash_way)
    private TextView mWay;//到账式

    @Click
    @FVBId(R.id.activity_real_get_cash_my_card)
    private TextView mMyCard;//我的银行卡

    @FVBId(R.id.activity_real_get_cash_arrow)
    private ImageView mArrow;//向右的箭头

    @FVBId(R.id.activity_real_get_cash_des)
    private TextView mDes;//详细描述

    @Click
    @FVBId(R.id.activity_real_get_cash_get_right_now)
    private TextView mGetRightNow;//立即提现-btn

    @FVBId(R.id.activity_real_get_cash_tip_about_money)
    private TextView mTipAboutMoney;//立即提现按钮上的tips

    @FVBId(R.id.activity_real_get_cash_tip_about_bank_more_money)
    private TextView mTipAboutBankMoreMoney;//告诉可以绑银行卡的建议view


    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;//返回按钮

    @Click//收支明细
    @FVBId(R.id.activity_title_text_right)
    private TextView mTextRight;


    @FVBId(R.id.activity_real_get_cash_super_parent)
    private RelativeLayout mSuperParent;


    /**
     * The two protocol rows stay hidden until dealWithPayProtocol shows the one that matches the
     * chosen method. checkValue requires a checkbox to be ticked only while it is visible.
     */
    @FVBId(R.id.activity_real_get_cash_cb_protocol_wx)
    private CheckBox cbProtocolWX;
    @FVBId(R.id.activity_real_get_cash_tv_protocol_wx)
    private TextView tvProtocolWX;
    @FVBId(R.id.activity_real_get_cash_cb_protocol_bank)
    private CheckBox cbProtocolBank;
    @FVBId(R.id.activity_real_get_cash_tv_protocol_bank)
    private TextView tvProtocolBank;

    /**
     * Built on the first showGuideToBankCard call and reused afterwards. Its title is set only at
     * creation, so a later call shows the first message again.
     */
    private MineYesOrNotDialog guideToBankCard;

    /**
     * Read from the input box at submit time. The request, the success toast and the result-page
     * extras all use this same string.
     */
    String mCashWantedStr;//想提现的金额的短字符串形式
    /**
     * Comes from the "weixinName" intent extra. It can be null, and string concatenation then
     * shows "null" in the WeiXin method label.
     */
    String bindName;
    /**
     * Stays null until getSysConf succeeds. dealWithPayProtocol does nothing while it is null.
     */
    private PayProtocol mPayProtocol; //支付协议

    /**
     * The upper limit for both syncTips and checkValue. It stays 0 until the balance loads, so
     * typing "5" before then is replaced with "0.0".
     */
    private double cashMaxDouble;//可以提现的最大钱数

    /**
     * The shown total and the text that "withdraw all" fills in. In normal mode it comes from
     * kdAvailableAmount, while the limit comes from withdrawable, so a larger total gets capped by
     * syncTips.
     */
    private String moneyTotalStr;

    private int source = SOURCE_NORMAL;//默认是0，就是正常的提现

    /**
     * Set only by checkValue when it returns false, and shown in the toast on the submit path.
     */
    private String reason;//出错原因的描述



    /**
     * Created and added to mSuperParent on the first successful showChooseGetWayMenu. While it is
     * null, onPayWayChange ignores events.
     */
    private GetCashGetWayMenu getCashGetWayMenu;//选择提现方式的菜单
    /**
     * Being non-null means the menu already exists. showChooseGetWayMenu relies on this to choose
     * between creating the menu and showing it again.
     */
    private List<PayWayInfo> payWayInfoList ;//提现方式的集合


    /**
     * Stays null until the default method loads or the user picks one. isChooseWeiXinGetCash
     * dereferences it, so every caller first guards against null or runs only after it is set.
     */
    private PayWayInfo choosePayWayInfo;//选择的支付方式



    private TellCanBindBankCardView tellCanBindBankCardView;//告诉司机可以绑定银行卡的view

    //AOP切点，首次使用时创建
    private volatile AndroidAopJoinPoint wxProtocolClickJoinPoint;
    private volatile AndroidAopJoinPoint bankProtocolClickJoinPoint;
    /**
     * The fields are volatile so that a point assigned inside the synchronized block is visible,
     * fully configured, to later unsynchronized null checks.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before LW.go so that views exist to bind. initSource must run
        // before the calls that read source: hideSomeThing, initTitleThing, getMoneyCount and
        // getDefaultPayWay.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_get_cash);
        LW.go(this);
        // mTitle is looked up again directly, after the annotated binding.
        mTitle = (TextView) findViewById(R.id.activity_title_text);

        initSource();
        hideSomeThing();
        initBindName();
        initTitleThing();
        getMoneyCount();
        getDefaultPayWay();//获取默认支付方式
        initTextChangeListener();
        EventBus.getDefault().register(this);

        showTellCanBindBankCardView();

        // getSysConf and getDefaultPayWay can finish in either order. Whichever finishes second is
        // the one whose call to dealWithPayProtocol actually shows the protocol row.
        getSysConf();//获取支付协议说明地址
    }

    private void hideSomeThing() {
        if (isFromReward()) {
            mMyCard.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            mArrow.setVisibility(View.INVISIBLE);
            mLlBottom.setVisibility(View.GONE);
        }
    }

    private void initSource() {
        source = getIntent().getIntExtra(KEY_SOURCE, 0);
    }


    /**
     * Shows the bank-card hint overlay at most once per stored preference, because the flag is set
     * the first time it appears. Reward mode never shows it.
     */
    private void showTellCanBindBankCardView() {
        if (isFromReward()) {
            return;
        }
        boolean be = SharedPrefsUtil.getValue(this, "canBindBankCard", false);
        if (!be) {

            /*
            view树有的情况是,我们在oncreate的时候设置view的点，view的left，top，height,width,都是0
            所以，一定得在第一次显示的时候设置view的位置。首选方案，回调方法
             */

            mGetCashWayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires repeatedly, so the listener removes itself on the first
                    // call. Without this, the flag would be set again and more overlays would be
                    // added.
                    mGetCashWayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                    // The flag is stored before the overlay is added, so even a hint the user
                    // never dismisses is not shown again.
                    SharedPrefsUtil.putValue(RealGetCashActivity.this, "canBindBankCard", true);

                    //添加view
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    // The overlay fills mSuperParent, which is why calcPoint measures relative to
                    // that view.
                    tellCanBindBankCardView = new  TellCanBindBankCardView(RealGetCashActivity.this);
                    mSuperParent.addView(tellCanBindBankCardView,p);

                    tellCanBindBankCardView.setVisibility(View.VISIBLE);

                    //让view的手指位置正好是提现方式那一块的右上角
                    calcPoint(tellCanBindBankCardView);
                }
            });

        }
    }

    /**
     * Works out the container's top-right corner in mSuperParent's coordinates by adding each
     * ancestor's offset. For example, a container at left 0, top 40, width 300, inside a parent at
     * left 16, top 200 that sits directly in mSuperParent, gives pointTo(316, 240).
     */
    private void calcPoint(TellCanBindBankCardView tellCanBindBankCardView) {

        int left = mGetCashWayContainer.getLeft();
        int top = mGetCashWayContainer.getTop();
        int width = mGetCashWayContainer.getMeasuredWidth();

        ViewParent parent = mGetCashWayContainer.getParent();

            while (true) {
                // The walk stops at mSuperParent or at the first parent that is not a ViewGroup.
                // The offsets of those stopping parents are never added.
                if ( parent instanceof ViewGroup && ((ViewGroup) parent).getId() != R.id.activity_real_get_cash_super_parent ){
                    ViewGroup parent1 = (ViewGroup) parent;
                    left += parent1.getLeft();
                    top += parent1.getTop();
                    parent = parent1.getParent();
                }else{
                    break;
                }
            }


        tellCanBindBankCardView.pointTo(left+width,top );



    }

    /**  初始化输入框的监听
    *
    * */
    private void initTextChangeListener() {
        // Only afterTextChanged acts. When syncTips calls setText, the watcher fires again; that
        // second pass ends because the capped value is no longer above the maximum.
        mWant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //控制提示语的变化
                syncTips(s.toString());
            }
        });
    }

    /**
     *
     * 同步提示语
     *
     * 包含：
     *
     * 1.手续费之上的累加说明提示语
     * 2.预计到账
     * 3.手续费
     * */
    private void syncTips(String text) {
        double want = NumberExtKt.toDouble(text, 0.0);
        // Over the limit, the text is replaced (for example 80 becomes "50.0" when the maximum is
        // 50) and the cursor moves to the end. The nested watcher call then draws the tips, so
        // this pass returns early.
        if (cashMaxDouble < want) {//如果想提现的超过了最大值的话，就提示只能提现最大值
            mWant.setText(cashMaxDouble+"");
            mWant.setSelection(mWant.getText().toString().length());
            return;
        }

        // Until a method is known there is no minimum or fee to show, so the tips stay as they
        // were.
        if(choosePayWayInfo == null) return ;

        // The bank suggestion is never shown in reward mode. Its wording depends on whether the
        // chosen method is WeiXin.
        mTipAboutBankMoreMoney.setVisibility(isFromReward()?View.GONE:View.VISIBLE);
        if (isChooseWeiXinGetCash()) {
            mTipAboutBankMoreMoney.setText("银行卡提现不限次数、额度更高");
        }else {
            mTipAboutBankMoreMoney.setText("直接提现到银行卡更方便");
        }

        // Below the chosen method's leastAmount, only the grey minimum message is shown. For
        // example, leastAmount 10 with an input of 5 shows the minimum, not a fee.
        if (want < choosePayWayInfo.leastAmount) {//如果低于最低金额的话
            String s ;

            if (isChooseWeiXinGetCash()) {//如果微信提现的话
                s = "微信提现限最低"+choosePayWayInfo.leastAmount+"元" ;
            }else{
                s = "银行卡提现限最低"+choosePayWayInfo.leastAmount+"元" ;
            }
            mTipAboutMoney.setTextColor(getResources().getColor(R.color.grey_878787));
            mTipAboutMoney.setText(s);

        } else {
            //能提现的情况
            BigDecimal wantDecimal = new BigDecimal(want);
            BigDecimal leastFeeDecimal = new BigDecimal(choosePayWayInfo.leastFee);
            // The fee is want × rate, raised to leastFee if smaller, then rounded half-up to 2
            // places; the net amount is want minus the fee. For want 100, rate 0.006 and leastFee
            // 1: 0.6 becomes 1.00 and the net is 99.00. For want 500, the fee is 3.00 and the net
            // 497.00.
            BigDecimal realFeeDecimal = wantDecimal.multiply(new BigDecimal(choosePayWayInfo.rate));

            if (realFeeDecimal.compareTo(leastFeeDecimal)< 0) {
                realFeeDecimal = leastFeeDecimal;
            }

            realFeeDecimal = realFeeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal realGetDecimal = wantDecimal.subtract(realFeeDecimal).setScale(2, BigDecimal.ROUND_HALF_UP);


            // The label pieces and the amount pieces use different colour arguments. They are
            // joined into one HTML string so that a single Html.fromHtml call styles the whole
            // line.
            String yuJiDaoZhangHtml = FromHtmlUtil.getHtmlString("888888", "预计到账");
            String fanMoneyHtml =  FromHtmlUtil.getHtmlString("FC8702",realGetDecimal.toString());
            String yuanHtml =  FromHtmlUtil.getHtmlString("888888", "元，扣减手续费");
            String moneyYuanHtml = FromHtmlUtil.getHtmlString("FC8702", realFeeDecimal.toString());
            String gHtml = FromHtmlUtil.getHtmlString("888888", "元");

            Spanned spanned = Html.fromHtml(yuJiDaoZhangHtml + fanMoneyHtml + yuanHtml + moneyYuanHtml + gHtml);
            mTipAboutMoney.setText(spanned);

        }
    }

    private void initBindName() {
        bindName = getIntent().getStringExtra("weixinName");
    }

    /** 获取默认支付方式
     *
     * */
    private void getDefaultPayWay() {
        // The reward flag is sent, so each mode gets its own default. On failure choosePayWayInfo
        // stays null, and submitting then reports "请先选择提现方式".
        progressShow("正在获取默认支付方式...");
        CourierHelperApi.getDefaultPayWay(isFromReward(), new CourierHelperApi.GetDefaultPayWayCallBack() {
            @Override
            public void getDefaultPayWaySuc(PayWayInfo payWayInfo) {
                progressHide();
                RealGetCashActivity.this.choosePayWayInfo = payWayInfo;
                // Tips are recomputed because text typed before the method loaded had no minimum
                // or fee to check against.
                syncTips(mWant.getText().toString());

                //刷新支付方式相关的显示
                refreshShowChoosePayWay();
            }

            @Override
            public void getDefaultPayWayFail(String reason) {
                progressHide();
                showToast("获取默认支付方式失败，" + reason);
            }
        });

    }

    /**
     * EventBus handler that refetches the method list and hands it straight to the open menu. It
     * changes neither payWayInfoList nor the chosen method.
     */
    @Subscribe
    public void onPayWayChange(PayWayChangeEvent event) {
        if(getCashGetWayMenu == null) return;
        progressShow("正在获取支付方式...");
        CourierHelperApi.getPayWayList(new CourierHelperApi.GetPayWayListCallBack() {
            @Override
            public void getPayWayListSuc(List<PayWayInfo> payWayInfoList,boolean canAdd) {
                progressHide();
                getCashGetWayMenu.changeShowData(payWayInfoList,canAdd);
            }

            @Override
            public void getPayWayListFail(String reason) {
                progressHide();
                showToast("获取支付方式失败，" + reason);
            }
        });

    }

    private void initTitleThing() {
        mTitle.setText("提现");

        if(!isFromReward()){
            // The income and spending details link exists only in normal mode.
            mTextRight.setText("收支明细");
            mTextRight.setVisibility(View.VISIBLE);
        }
    }


    /** 是否是奖励提现
     *
     * 否则，就是正常的提现
     * */
    final boolean isFromReward(){
        return source == SOURCE_REWARD;
    }

    /**
     * 获取当前可以提现的数目
     */
    final void getMoneyCount() {

        // Called from onCreate and again after each successful withdrawal, so both the limit and
        // the label refresh.
        if(isFromReward()){
            getRewardMoney();
        }else{
            getNormalMoney();
        }

    }

    private void getRewardMoney() {
        progressShow("正在获取可提现金额...");
        CourierHelperApi.getMyRewardInfo(new CourierHelperApi.GetMyRewardInfoCallBack() {
            @Override
            public void getMyRewardInfoSuc(MyRewardInfo myRewardInfo) {
                progressHide();
                moneyTotalStr = myRewardInfo.getMoneyCanGet();
                // If the server string does not parse, cashMaxDouble keeps its previous value (0
                // on first load), while the label still shows the raw string.
                try {
                    cashMaxDouble = Double.parseDouble(moneyTotalStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mMoneyTotal.setText("可提现金额￥" + moneyTotalStr);
            }

            @Override
            public void getMyRewardInfoFail(String reason) {
                progressHide();

                Toast.makeText(RealGetCashActivity.this,"获取金额失败，"+reason,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取系统配置，这里是获取支付协议链接
     */
    private void getSysConf(){
        // A failure is ignored. mPayProtocol then stays null, no protocol row appears, and
        // checkValue asks for no agreement.
        String url = HttpConfig.host + "/open/test/mktcourier/worker.do?method=getSysConf";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "businessPayProtocol");
        OKHttpHelper.get(url, params, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                JSONObject jsonObject = data.optJSONObject("data");
                PayProtocol payProtocol = new PayProtocol();
                // optInt gives 0 for a missing key, and 0 means the row stays hidden.
                payProtocol.bankPayProtocol = jsonObject.optInt("bankPayProtocol");
                payProtocol.bankPayProtocolUrl = jsonObject.optString("bankPayProtocolUrl");
                payProtocol.wxPayProtocol = jsonObject.optInt("wxPayProtocol");
                payProtocol.wxPayProtocolUrl = jsonObject.optString("wxPayProtocolUrl");
                mPayProtocol = payProtocol;
                dealWithPayProtocol();
            }

            @Override
            public void notSuc(String msg) {
            }
        });
    }

    /**
     * 处理支付协议
     */
    private void dealWithPayProtocol(){
        // This needs both the protocol settings and a chosen method. It is called from
        // getSysConf's success and from refreshShowChoosePayWay, so the call that completes the
        // pair does the work.
        if(mPayProtocol == null || choosePayWayInfo == null) {
            return;
        }
        // All four views are hidden first, so switching between WeiXin and bank never leaves the
        // other method's row showing.
        cbProtocolBank.setVisibility(View.GONE);
        tvProtocolBank.setVisibility(View.GONE);
        cbProtocolWX.setVisibility(View.GONE);
        tvProtocolWX.setVisibility(View.GONE);
        //微信提现说明：0-不展示，1-展示
        if(isChooseWeiXinGetCash()){
            if(mPayProtocol.wxPayProtocol == 1){
                cbProtocolWX.setVisibility(View.VISIBLE);
                tvProtocolWX.setVisibility(View.VISIBLE);
                // Each render sets a new listener, replacing the old one. The listener sends the
                // click through a join point that is built once and then reused.
                tvProtocolWX.setOnClickListener(view -> {
                    //通过AOP切面分发点击
                    try {
                        if (wxProtocolClickJoinPoint == null) {
                            synchronized (this) {
                                if (wxProtocolClickJoinPoint == null) {
                                    // The point names the _lambda$dealWithPayProtocol$0 handler
                                    // and the Invoke54f480d9b022d03c7287b47c2bf92bef adapter that
                                    // calls it, with MatchOnClick as the matched cut.
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_RealGetCashActivity$Invoke54f480d9b022d03c7287b47c2bf92bef",
                                            RealGetCashActivity.class, "lambda$dealWithPayProtocol$0",
                                            "lambda$dealWithPayProtocol$0$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP",
                                            true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new RealGetCashActivity$Invoke54f480d9b022d03c7287b47c2bf92bef(), false);
                                    wxProtocolClickJoinPoint = point;
                                }
                            }
                        }
                        // The argument array holds just the clicked View, which matches the single
                        // View class and parameter name registered above.
                        wxProtocolClickJoinPoint.joinPointExecute(new Object[]{view}, null);
                    } catch (Throwable thrown) {
                        // rethrow lets any Throwable, including checked ones, leave the lambda
                        // unchanged.
                        throw rethrow(thrown);
                    }
                });
            }
        }else {
            if(mPayProtocol.bankPayProtocol == 1){
                cbProtocolBank.setVisibility(View.VISIBLE);
                tvProtocolBank.setVisibility(View.VISIBLE);
                tvProtocolBank.setOnClickListener(view -> {
                    //通过AOP切面分发点击
                    try {
                        if (bankProtocolClickJoinPoint == null) {
                            synchronized (this) {
                                if (bankProtocolClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_RealGetCashActivity$Invoke854184d35f9e82f134ad8e1e8039b02f",
                                            RealGetCashActivity.class, "lambda$dealWithPayProtocol$1",
                                            "lambda$dealWithPayProtocol$1$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP",
                                            true, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new RealGetCashActivity$Invoke854184d35f9e82f134ad8e1e8039b02f(), false);
                                    bankProtocolClickJoinPoint = point;
                                }
                            }
                        }
                        bankProtocolClickJoinPoint.joinPointExecute(new Object[]{view}, null);
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
            }
        }
    }

    @AopKeep
    public final void _lambda$dealWithPayProtocol$0$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP(View view) {
        // mPayProtocol is non-null here, because this listener is set only after the null check in
        // dealWithPayProtocol.
        WebHelper.openWeb(this, mPayProtocol.wxPayProtocolUrl);
    }

    @AopKeep
    public final void _lambda$dealWithPayProtocol$1$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP(View view) {
        // Opens the bank protocol URL. The listener calling this is also set only when
        // mPayProtocol is non-null.
        WebHelper.openWeb(this, mPayProtocol.bankPayProtocolUrl);
    }

    /**
     * 获取正常的金额
     */
    private void getNormalMoney() {
        progressShow("正在获取可提现金额...");

        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getCashBalance");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                JSONObject dataObj = data.optJSONObject("data");
                // A reply without a data object leaves the label, the total and the limit
                // unchanged.
                if (dataObj != null) {

                    RealGetCashActivity.this.moneyTotalStr = "" + dataObj.optDouble("kdAvailableAmount");

                    // The limit comes from withdrawable, which is separate from the
                    // kdAvailableAmount total shown above it.
                    cashMaxDouble = dataObj.optDouble("withdrawable");//可以提现的值
                    mMoneyTotal.setText("可提现金额￥" + RealGetCashActivity.this.moneyTotalStr);
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();

                Toast.makeText(RealGetCashActivity.this,"获取金额失败，"+info,Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });


    }

    @AopKeep
    public final void onClick$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP(View v) {
        // Each case matches one @Click view ID.
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                startActivity(new Intent(this, GetAndUseDetail.class));
                break;
            case R.id.activity_real_get_cash_my_card://进入我的银行卡
                toMyCardPage();
                break;

            case R.id.activity_real_get_cash_want_all:
                // Does nothing before the balance loads. Otherwise setText fires the watcher, so
                // syncTips caps the total at cashMaxDouble.
                if (moneyTotalStr != null) {
                    mWant.setText(moneyTotalStr);
                    mWant.setSelection(moneyTotalStr.length());
                }
                break;

            case R.id.activity_real_get_cash_unbind:
                // Unbinding is offered only when the withdrawable limit is 0 or less.
                if (cashMaxDouble >0){
                    ToastExtKt.toast("您有金额未提现，请先完成提现。");
                }else{
                    startActivity(UnBindWeiXinActivity.Companion.newIntent(RealGetCashActivity.this, bindName, true));
                }

                break;

            case R.id.activity_real_get_cash_get_right_now://直接提现
                // Text is used as typed. checkValue parses it but never rewrites it, so the
                // request sends the raw string.
                mCashWantedStr = mWant.getText().toString();
                if (checkValue()) {
                    progressShow("正在提现...");
                    String host;
                    if(isFromReward()){
                        host = HttpConfig.host+HttpConfig.rewardPath;
                    }else{
                        host = HttpConfig.host+HttpConfig.path;
                    }
                    HttpParams httpParams = new HttpParams();
                    // The method type and name are captured before the request, so a method change
                    // during the call does not alter the success message or the routing.
                    final boolean chooseWeiXinGetCash = isChooseWeiXinGetCash();
                    final String payWayName = choosePayWayInfo.payWayName;
                    // Reward requests send only method and amount. Normal requests add paywayId,
                    // and only for non-WeiXin methods.
                    if(isFromReward()){
                        //提现奖励
                        httpParams.put("method", "changeRewardWithdraw");
                        httpParams.put("amount", mCashWantedStr);
                    }else {
                        httpParams.put("method", "businesspay");
                        //提现
                        if (!chooseWeiXinGetCash) {
                            //不是微信提现的时候需要
                            httpParams.put("paywayId",choosePayWayInfo.id);
                        }
                        httpParams.put("amount", mCashWantedStr);
                    }
                    RxVolleyHttpHelper.get(host, httpParams, new MyHttpCallBack(){
                        @Override
                        public void suc(JSONObject data) {
                            super.suc(data);

                            progressHide();
                            String s = "成功提现" + mCashWantedStr + "元到“" + payWayName + "”";
                            Toast.makeText(RealGetCashActivity.this,s,Toast.LENGTH_LONG).show();

                            // Reloads the balance so the limit reflects the withdrawal.
                            getMoneyCount();//最新数字

                            if (chooseWeiXinGetCash) {//如果是微信提现收到钱时
                                // For WeiXin, the "still processing" reply opens the waiting page
                                // as type 1 with the amount and account name. Any other reply
                                // opens the WeiXin success page.
                                boolean somethingWrong = isSomeThingWrong(data);
                                if (somethingWrong) {//提现状态有异常
                                    Intent intent = new Intent(RealGetCashActivity.this, GetMoneySucButNeedWaitPage.class);
                                    intent.putExtra("type",1);
                                    intent.putExtra("money",mCashWantedStr);
                                    intent.putExtra("weiXinName",bindName);
                                    startActivity(intent);
                                } else {//没有异常
                                    Intent intent = new Intent(RealGetCashActivity.this,GetMoneyToWeiXinSucPage.class);
                                    startActivity(intent);
                                }
                            } else {//如果是银行卡的话，还是自己的逻辑
                                JSONArray array = data.optJSONArray("data");
                                String money1;
                                String fee;
                                String bankCard;
                                // A missing or empty data array still opens the type 0 waiting
                                // page, with "?" in place of the amount, fee and card.
                                if (array == null || array.length() == 0) {
                                    money1 = "?";
                                    fee = "?";
                                    bankCard = "?";
                                } else {
                                    JSONObject jsonObject = array.optJSONObject(0);
                                    money1 = jsonObject.optString("amount");
                                    fee = jsonObject.optString("fee");
                                    bankCard = jsonObject.optString("bankCard");
                                }
                                Intent intent = new Intent(RealGetCashActivity.this, GetMoneySucButNeedWaitPage.class);
                                intent.putExtra("type",0);
                                intent.putExtra("money", money1);
                                intent.putExtra("fee", fee);
                                intent.putExtra("cardName", bankCard);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void notSuc(String info) {
                            progressHide();
                            // In normal mode, code "210" shows the bank-card guide dialog with the
                            // server's message instead of the failure toast.
                            if (getCode().equals("210") && !isFromReward()) {
                                String msg = getByKey("message");
                                showGuideToBankCard(msg);
                                return;
                            }
                            Toast.makeText(RealGetCashActivity.this, "提现失败，" + info, Toast.LENGTH_SHORT).show();
                            //姓名不一致或非实名用户时，进入提现失败页
                            if (info != null && (info.contains("真实姓名不一致") || info.contains("非实名用户"))) {
                                startActivity(new Intent(RealGetCashActivity.this, GetMoneyFailPage.class));
                            }
                        }
                    });
                } else {
                    Toast.makeText(RealGetCashActivity.this, reason, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_real_get_cash_get_way://选择新的到账方式
                // The method selector is disabled in reward mode.
                if(isFromReward()) return ;
                showChooseGetWayMenu();
                break;


        }
    }

    /**
     * True only when the reply's message equals "提现正在处理" exactly. A missing message gives an empty
     * string from optString and so returns false.
     */
    final boolean isSomeThingWrong(JSONObject data) {
        String message = data.optString("message");
        if(message != null && message.equals("提现正在处理")){
            return true;
        }else{
            return false;
        }

    }



    /*
     * 判断当前金额是否可以提现，以及得出失败提示的字符串
     *
     * 1.是否超过最大提现，以金额判
     * 2.是否达到最小提现，以金额判，应该以提现数为判
     *
     *
     * */
    private boolean checkValue() {

        if(choosePayWayInfo ==null ){//选择支付方式是必须的，所以为空的时候要判断是未选择
            reason = "请先选择提现方式" ;
            return false;
        }

        // Empty or unparseable text leaves want at 0. With leastAmount 1, for example, it passes
        // the maximum check and then fails the minimum check.
        double want = 0;
        try {
            want = Double.parseDouble(mCashWantedStr);
        } catch (Exception e) {

        }
        if (cashMaxDouble < want) {
            reason = "提现金额超过最大值";
            return false;
        }

        if (want < choosePayWayInfo.leastAmount) {
            String s ;
            if (isChooseWeiXinGetCash()) {//如果是微信提现的话
                s = "微信提现限最低"+choosePayWayInfo.leastAmount+"元" ;
            }else{
                s = "银行卡提现限最低"+choosePayWayInfo.leastAmount+"元" ;
            }


            reason = s;
            return false;
        }

        // 判断是否勾选了协议
        if(isChooseWeiXinGetCash()){
            // Agreement is required only while the checkbox is visible. A hidden row, or settings
            // that never loaded, skip this check.
            if (cbProtocolWX.getVisibility() == View.VISIBLE && !cbProtocolWX.isChecked()){
                reason = "请先同意微信提现协议";
                return false;
            }
        }else {
            if (cbProtocolBank.getVisibility() == View.VISIBLE && !cbProtocolBank.isChecked()){
                reason = "请先同意银行卡提现协议";
                return false;
            }
        }

        try {
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reason = "输入的金额不正确";
        }

        return false;
    }

    /**
     * 显示引导提现到银行卡的对话框
     *
     * @param msg 对话框标题
     */
    final void showGuideToBankCard(String msg) {
        if (guideToBankCard == null) {
            guideToBankCard = new MineYesOrNotDialog(this);
            guideToBankCard.setDialogTitle(msg);
            guideToBankCard.setLeftButtonText("取消");
            guideToBankCard.setRightButtonText("提现到银行卡");
            guideToBankCard.setWidthScale(0.90909094f);
            guideToBankCard.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    showChooseGetWayMenu();
                }
            });

        }
        guideToBankCard.show();
    }
    private boolean   isChooseWeiXinGetCash(){
       // Precondition: choosePayWayInfo and its payWayName are non-null. A method counts as WeiXin
       // when its name contains "微信".
       return choosePayWayInfo.payWayName.contains("微信");
    }

    /**
     * 跳转银行卡页面
     */
    private void toMyCardPage() {
        startActivity(new Intent(this, MyBindBankCardListPage.class));
    }

    /**显示提现方式选择框
     *  必须得从接口中获取数据才考虑显示，否则不一定有数据
     * */
    private void showChooseGetWayMenu(){
        //  必须得从接口中获取数据才考虑显示，否则不一定有数据

        if (payWayInfoList == null) {
            // The first call fetches the list and builds the menu. A failed fetch leaves
            // payWayInfoList null, so the next call tries again.
            progressShow("正在获取支付方式...");
            CourierHelperApi.getPayWayList(new CourierHelperApi.GetPayWayListCallBack() {
                @Override
                public void getPayWayListSuc(List<PayWayInfo> payWayInfoList,boolean canAdd) {
                    progressHide();
                    RealGetCashActivity.this.payWayInfoList = payWayInfoList;
                    getCashGetWayMenu = new GetCashGetWayMenu(RealGetCashActivity.this,payWayInfoList,canAdd,bindName);
                    // The menu reports picks back through payWayChoose.
                    getCashGetWayMenu.setPayWayChooseListener(RealGetCashActivity.this);
                    mSuperParent.addView(getCashGetWayMenu);
                }

                @Override
                public void getPayWayListFail(String reason) {
                    progressHide();
                    showToast("获取支付方式失败，" + reason);

                }
            });
        } else {
            // The menu was created together with the list in the success callback above, so it is
            // non-null here.
            getCashGetWayMenu.setVisibility(View.VISIBLE);
        }





    }


    @Override
    public void onBackPressed() {
        // Back closes the method menu first, then the bank hint overlay, and only then leaves the
        // screen.
        if(getCashGetWayMenu != null && getCashGetWayMenu.getVisibility() == View.VISIBLE){
            getCashGetWayMenu.setVisibility(View.GONE);
            return ;
        }

        if (tellCanBindBankCardView != null && tellCanBindBankCardView.getVisibility()==View.VISIBLE){
            tellCanBindBankCardView.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void payWayChoose(PayWayInfo info) {
        // Called by the menu when the user picks a method. Choosing a method refreshes the label
        // and protocol row, then recomputes the minimum and fee for the current input.
        choosePayWayInfo = info;
        refreshShowChoosePayWay();

        //刷新税费显示
        syncTips(mWant.getText().toString());
    }



    /**刷新选择支付方式的相关显示
     * */
    private void refreshShowChoosePayWay(){
        //刷新显示
        if(isChooseWeiXinGetCash()){
            // The WeiXin label appends the bound account name inside full-width parentheses; other
            // methods show only their name.
            String text = choosePayWayInfo.payWayName +"（"+bindName+"）";
            mWay.setText(text);
        }else{
            mWay.setText(choosePayWayInfo.payWayName);
        }
        mDes.setText(choosePayWayInfo.tips);
        // Switching methods re-renders the protocol row, so the checkbox tied to the new method is
        // the one checkValue reads.
        dealWithPayProtocol();
    }

    /**
     * 点击事件经AOP切面分发到 onClick$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Every click goes through one join point, built on first use. It reaches
        // onClick$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP through the
        // Invokea37161b1954ec88b240d0a72b5e76b77 adapter, with MatchOnClick as the matched cut.
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_RealGetCashActivity$Invokea37161b1954ec88b240d0a72b5e76b77",
                                RealGetCashActivity.class, "onClick",
                                "onClick$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RealGetCashActivity$Invokea37161b1954ec88b240d0a72b5e76b77(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 生命周期经AOP切面分发到 onResume$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    protected void onResume() {
        // Lifecycle join point matched by MatchActLifecycle. It takes no arguments, so
        // joinPointExecute receives null for them.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_RealGetCashActivity$Invoke665796e0e8aa57a9130c9e9997350391",
                                RealGetCashActivity.class, "onResume",
                                "onResume$$03689369fcf47c33dad38243fd7f3abd$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RealGetCashActivity$Invoke665796e0e8aa57a9130c9e9997350391(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$03689369fcf47c33dad38243fd7f3abd$$AndroidAOP() {
        // The activity's super.onResume call is made here. Android requires that call, so the join
        // point must reach this method.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 原样抛出任意异常，不需要声明受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable is rethrown unchanged. The RuntimeException
        // return type lets callers write "throw rethrow(...)" so the compiler treats that
        // statement as ending the block.
        throw (T) thrown;
    }


    /**
     * Flags use 1 to show a row, and any other value hides it. optString gives an empty string for
     * a missing URL.
     */
    private static class PayProtocol {
        /**提现银行卡协议展示：0-不展示，1-展示*/
        int bankPayProtocol;
        String bankPayProtocolUrl;
        /**提现微信协议展示：0-不展示，1-展示*/
        int wxPayProtocol;
        String wxPayProtocolUrl;
    }
}
