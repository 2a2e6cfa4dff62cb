/*
 * Builds the courier's personal center screen: a ViewPager of data pages with a two-position
 * circle indicator, a picture banner and a text banner that rotate on their own, and two grid
 * lists of feature items that are shown, hidden or tagged by title. As the MineView, it receives
 * data from MinePresenter through setter callbacks; some setters write into the grid adapters and
 * others post the data on EventBus for subscribers elsewhere, such as the pager's pages. Grid and
 * pager clicks, and ClickDataDesc events received through EventBus, are turned into presenter
 * calls by title or view id. Banner rotation follows onResume/onPause, and an onStop while visible
 * makes the next onResume reload the data.
 */
package com.eltara.martin.mine_new.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.BaseFragment;
import com.eltara.courier.R;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine.model.MineModelImpl;
import com.eltara.martin.mine.presenter.MinePresenter;
import com.eltara.martin.mine.view.MineView;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.CircleIndicator;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.martin.mine_new.adapter.BottomShowAdapter;
import com.eltara.martin.mine_new.adapter.CenterShowAdapter;
import com.eltara.martin.mine_new.adapter.MineBaseAdapter;
import com.eltara.martin.mine_new.adapter.MineDataAdapter;
import com.eltara.martin.mine_new.bean.ClickDataDesc;
import com.eltara.martin.mine_new.bean.GetMoneyData;
import com.eltara.martin.mine_new.bean.ShowLastMonthGetMoneyData;
import com.eltara.martin.mine_new.glide.LeftRightCircleSmallerTranformer;
import com.eltara.martin.mine_new.widget.StatusBackView;
import com.eltara.martin.mine_new.widget.StatusSwitchDialog;
import com.eltara.martin.order_detail.widget.DetailTipView;
import com.eltara.util.BannerUtils;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.util.UmengEventCountHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Many MineView callbacks are empty here, so when the presenter calls them nothing changes on this
 * screen.
 */
public class MineViewImplNew extends BaseFragment implements MineView{

    @FVBId(R.id.fragment_mine_new_viewpager)
    private ViewPager mViewPager;
    @FVBId(R.id.fragment_mine_new_banner_pic)
    private ConvenientBanner mBannersPic;
    /**
     * Set by the picture banner's only-one callback; once true, onResume no longer restarts its
     * rotation.
     */
    private boolean picBannerOnlyOne=false;

    @FVBId(R.id.fragment_mine_new_banner_text)
    private ConvenientBanner mBannersText;
    /**
     * Same role as picBannerOnlyOne, but for the text banner.
     */
    private boolean textBannerOnlyOne=false;

    @FVBId(R.id.fragment_mine_new_status_back_view)
    private StatusBackView mStausBackView;
    @Click
    @FVBId(R.id.fragment_mine_new_avatar)
    private ImageView mAvatar;
    @FVBId(R.id.fragment_mine_new_status_text)
    private TextView mStatusText;
    @Click
    @FVBId(R.id.fragment_mine_new_info_back)
    private View mInfoBack;
    @FVBId(R.id.fragment_mine_new_auth_status)
    private ImageView mAuthStatus;
    @FVBId(R.id.fragment_mine_new_market_name)
    private TextView mMarketName;
    @FVBId(R.id.fragment_mine_new_name)
    private TextView mName;
    @Click
    @FVBId(R.id.fragment_mine_new_qrcode)
    private ImageView mQRCode;
    @FVBId(R.id.fragment_mine_new_magic_indicator)
    private MagicIndicator mIndicator;
    @Click
    @FVBId(R.id.fragment_mine_new_help)
    private ImageView mHelp;
    @FVBId(R.id.fragment_mine_new_help_count)
    private TextView mHelpCount;
    @FVBId(R.id.fragment_mine_new_center_show)
    private RecyclerView mCenterShow;
    /**
     * Two-column grid adapter; the show, hide and tip setters below find its items by exact title
     * string.
     */
    private CenterShowAdapter mCenterAdapter;
    @FVBId(R.id.fragment_mine_new_bottom_show)
    private RecyclerView mBottomShow;
    private BottomShowAdapter mBottomAdapter;
    @FVBId(R.id.fragment_mine_new_tip_about_cash_return)
    private DetailTipView mTipAboutCashReturn;


    /**
     * Created in childCreateThing after the adapters exist; the click listeners read it only when
     * a click happens, so they can be built before it is assigned.
     */
    private MinePresenter presenter;
    /**
     * Created on the first proShow and reused afterwards, so repeated calls change one dialog's
     * message instead of stacking dialogs.
     */
    private ProgressDialog progressDialog;

    private StatusSwitchDialog statusSwitchDialog;
    /**
     * Pager adapter built on the child fragment manager, so its pages are nested fragments of this
     * one.
     */
    private MineDataAdapter informationAdapter;

    @Override
    protected int getPageResourceId() {
        return R.layout.fragment_mine_new;
    }


    @Override
    protected void childCreateThing() {
        ToggleLog.d("timeWatch","mineView  childCreateThing start="+System.currentTimeMillis());
        // Adapters and indicator are set up before presenter.initData, so that any setter the
        // presenter calls during init (for example setPrintState) finds mCenterAdapter and
        // mBottomAdapter non-null.
        initAdapter();
        initIndicator();
        presenter = new MinePresenter(this);
        presenter.initData();
        // Registration lets dataClick receive ClickDataDesc events; onDestroy undoes it, and
        // EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        initBanner();
        ToggleLog.d("timeWatch","mineView  childCreateThing end="+System.currentTimeMillis());
    }

    /**
     * Starts a background loop that logs the text banner's current index every 200 ms (about five
     * times a second) for as long as bannerWatchThreadAlive stays true; onDestroy clears it.
     */
    private void initBannerWatchThread(){
        new Thread(){
            public void run() {
                while (bannerWatchThreadAlive){
                    try {
                        int curIndex = mBannersText.getCurrentItem();
                        ToggleLog.d("BannerWatchThread","curIndex="+curIndex);
                    }  catch (Exception e)  {

                        // Any failure is only logged; the loop sleeps and polls again instead of
                        // ending.
                        e.printStackTrace();
                        ToggleLog.d("BannerWatchThread","exception");
                    }
                    SystemClock.sleep(200);
                }
            };
        }.start();
    }

    /**
     * Shows a one-time tip pointing at the shop item in the center grid. The sign set here is the
     * key that the shop click stores true under (see dispatchItemClickEvent).
     */
    private void initTips() {
        mTipAboutCashReturn.setSign("cashReturn");

        boolean isInside=LoginData.isInside();
        // Only accounts for which LoginData.isInside() is false get the tip, and only if everShow
        // reports it has not been shown.
        if(!isInside){
            boolean everShow= mTipAboutCashReturn.everShow();
            if(!everShow){
                mTipAboutCashReturn.setContent("“返现明细”移到了“物料商城”里面");
                // Positions can only be read after layout, so placement waits for the grid's first
                // global layout.
                mCenterShow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the placement runs once, not on every later layout
                        // pass.
                        mCenterShow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int position = mCenterAdapter.getItemPosition("物料商城");
                        // The item's adapter position is used directly as the child index in the
                        // RecyclerView.
                        View centerShowChild = mCenterShow.getChildAt(position);

                        // Anchor is the item's horizontal center and 15 dp below its top; e.g. a
                        // child at x=40, width 300, y=100 gives (190, 100 + 15 dp in px).
                        float marketX = centerShowChild.getX() + (centerShowChild.getMeasuredWidth()/2);
                        float marketY = centerShowChild.getY() + ToolUtil.dp2px(15);
                        mTipAboutCashReturn.setPosition((int)marketX,(int) marketY);
                        mTipAboutCashReturn.tryShow();
                    }
                });
            }
        }
    }


    /**
     * Loads both banners by key. If only one entry comes back, the callback stops that banner's
     * rotation and sets its flag, so onResume does not restart it.
     */
    private void initBanner(){
        new BannerUtils()
                .setTransform(new LeftRightCircleSmallerTranformer(getAc()))
                .setOnlyOneCallBack(new BannerUtils.OnlyOneCallBack() {
                    @Override
                    public void onlyOne() {
                        mBannersPic.stopTurning();
                        picBannerOnlyOne=true;
                    }
                })
                .loadBanner(this, "courier_home_pic", mBannersPic);

        // The text banner uses type 1 and no page transformer, unlike the picture banner.
        new BannerUtils()
                .setType(1)
                .setOnlyOneCallBack(new BannerUtils.OnlyOneCallBack() {
                    @Override
                    public void onlyOne() {
                        mBannersText.stopTurning();
                        textBannerOnlyOne=true;
                    }
                })
                .loadBanner(this, "courier_home_text", mBannersText);
    }

    /**
     * Attaches a navigator with a fixed count of 2 to mIndicator and binds it to mViewPager, so
     * the circle indicator follows paging and a tap on a title switches page.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getAc());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // A color int of 0 is fully transparent, so the title text is not visible; only
                // the CircleIndicator shows.
                colorTransitionPagerTitleView.setNormalColor(0);
                colorTransitionPagerTitleView.setSelectedColor(0);
                colorTransitionPagerTitleView.setText("1");
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so each title's listener keeps its own page number.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {

                IPagerIndicator indicator = new CircleIndicator(getAc());
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, which keeps the dots in
        // sync while swiping.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void initAdapter() {
        informationAdapter = new MineDataAdapter(getChildFragmentManager());
        mViewPager.setAdapter(informationAdapter);
        mCenterAdapter = new CenterShowAdapter();
        mBottomAdapter = new BottomShowAdapter();
        // Listeners are attached before the adapters go into the RecyclerViews, so every item is
        // clickable from its first bind.
        dispatchItemClickEvent();
        // delay starts false, so the grids get their adapters right away; the else path defers
        // this until after the pager's first layout.
        if(!delay){
            mCenterShow.setAdapter(mCenterAdapter);
            // The center grid uses 2 columns and the bottom grid 4.
            mCenterShow.setLayoutManager(new GridLayoutManager(getAc(),2));
            mBottomShow.setAdapter(mBottomAdapter);
            mBottomShow.setLayoutManager(new GridLayoutManager(getAc(),4));
        }else{
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ToggleLog.d("onGlobalLayout","here");
                    // Removed before scheduling, so the staggered setup is posted once, not after
                    // every layout.
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    delaySetRecyclerViewAdapter();
                }
            });
        }

    }

    /**
     * Chooses between immediate and deferred grid setup in initAdapter.
     */
    private boolean delay = false;
    /**
     * Created with no Looper argument, so its posts run on the looper of the thread that builds
     * the fragment.
     */
    Handler handler = new Handler();

    private void delaySetRecyclerViewAdapter() {
        // Staggers the work: the center grid gets its adapter about 1000 ms after posting, the
        // bottom grid about 2000 ms after.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCenterShow.setAdapter(mCenterAdapter);
                mCenterShow.setLayoutManager(new GridLayoutManager(getAc(),2));
            }
        },1000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomShow.setAdapter(mBottomAdapter);
                mBottomShow.setLayoutManager(new GridLayoutManager(getAc(),4));
            }
        },2000);
    }

    /**
     * Maps item titles from both grids to presenter actions, logging an event count first for some
     * of them. Titles not listed fall to default and do nothing.
     */
    private void dispatchItemClickEvent() {
        mCenterAdapter.setItemClickListener(new MineBaseAdapter.ItemClickListener() {
            @Override
            public void itemClick(String itemTitle) {
                // A String switch matches with equals, so titles must match the adapters' strings
                // exactly, and a null title throws NullPointerException.
                switch (itemTitle){
                    case "协议客户":
                        UmengEventCountHelper.countEvent("customers_management");
                        presenter.monthGivePeopleClick();
                        break;
                    case "物料商城":
                        //点击，就不显示那个通知了
                        SharedPrefsUtil.putValue(getAc(),mTipAboutCashReturn.getSign(),true);

                        UmengEventCountHelper.countEvent("material_market");
                        presenter.toShopping();
                        break;
                    case "专属寄件码":
                        UmengEventCountHelper.countEvent("QR_code_2");
                        presenter.recommendCodeClick();
                        break;
                    case "平台推单":
                        UmengEventCountHelper.countEvent("platform_order");
                        presenter.moreOrderClick();
                        break;
                    case "店铺管理":
                        UmengEventCountHelper.countEvent("store_management");
                        presenter.toMarketSetting();
                        break;
                    case "邮码管理":
                        UmengEventCountHelper.countEvent("stamp_management_system");
                        presenter.printStampClick();
                        break;
                    default:

                        break;
                }
            }
        });

        mBottomAdapter.setItemClickListener(new MineBaseAdapter.ItemClickListener() {
            @Override
            public void itemClick(String itemTitle) {
                // Only the invite and coupon branches log an event count; the others call the
                // presenter directly.
                switch (itemTitle){
                    case "邀请快递员":
                        UmengEventCountHelper.countEvent("invite_courier");
                        presenter.inviteClick();
                        break;
                    case "打印机连接":
                        presenter.printSettingClick();
                        break;
                    case "设置":
                        presenter.baseSettingClick();
                        break;
                    case "商务合作":
                        presenter.coopClick();
                        break;
                    case "收派范围":
                        presenter.toRange();
                        break;
                    case "快递员好友":
                        presenter.courierFriendsClick();
                        break;
                    case "快递学院":
                        presenter.toCollege();
                        break;
                    case "福利社":
                        presenter.welfareClick();
                        break;
                    case "电子面单":
                        presenter.eleOrderClick();
                        break;
                    case "优惠券":
                        UmengEventCountHelper.countEvent("Couponing_manage");
                        presenter.couponClick();
                        break;
                    case "电子秤":
                        presenter.blueToothSteelyardSettingClick();
                        break;
                    case "电脑网页版":
                        presenter.toLoginPc();
                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * Receives ClickDataDesc events from the pager's data cards. With the default thread mode it
     * runs on the posting thread. The two count-page cases differ only in the argument (2 vs 1).
     * One label is matched but does nothing, and unknown labels fall through with no action.
     */
    @Subscribe
    public void dataClick(ClickDataDesc clickDataDesc){
        switch (clickDataDesc.des){
            case "今日收件":
                presenter.toCountPage(2);
                break;
            case "今日收款":
                presenter.toCountPage(1);
                break;
            case "我的钱包":
                presenter.moneyCashOrLastMonthClick();
                break;
            case "商城订单数":
                presenter.toShopping();
                break;
            case "客户数":
                break;
            case "粉丝数":
                presenter.showMyFans();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_mine_new_avatar:
                presenter.statusClick();
                break;
            case R.id.fragment_mine_new_info_back:
                presenter.toBasicSettingPage();
                break;
            case R.id.fragment_mine_new_qrcode:
                UmengEventCountHelper.countEvent("QR_code_1");
                openPage(MarketQRCodeActivity.class);
                break;
            case R.id.fragment_mine_new_help:
                UmengEventCountHelper.countEvent("customer_service_center");
                presenter.go2Udesk();
                break;
        }
    }

    @Override
    public FragmentActivity getAc(){
        // Fragment.getActivity returns null while the fragment is not attached, so callers get
        // null in that window.
        return getActivity();
    }

    @Override
    public ImageView getIconImageView() {
        return mAvatar;
    }

    @Override
    public void setMarket(String mktName){
        mMarketName.setText(mktName);
    }

    @Override
    public void setName(String name) {
        mName.setText(name);
    }

    /**
     * No-op: the month count is not shown on this screen.
     */
    @Override
    public void setMonthCount(String monthCount) {
    }

    @Override
    public void setTodayCount(String todayCount) {

    }

    @Override
    public void setRecommendCount(String count){
    }

    @Override
    public void setScore(String avgLevel){
    }

    @Override
    public void setPrintState(String state) {
        // The printer state appears as the tip text under the bottom grid's printer item.
        mBottomAdapter.setTipWithTitle("打印机连接",state);
    }

    @Override
    public void setTodayMoney(String todayMoney) {
    }

    @Override
    public void setMonthMoney(String monthMoney) {

    }

    @Override
    public void hideOperativeCenter() {

    }

    @Override
    public void setMoneyCashOrLastMonth(String myMoney) {
        // Sent as a normal post, so only subscribers registered at that moment receive the money
        // value.
        GetMoneyData getMoneyData=new GetMoneyData();
        getMoneyData.myMoney=myMoney;
        EventBus.getDefault().post(getMoneyData);
    }

    @Override
    public String getCash() {
        // Returns a constant "0" instead of reading a value.
        return "0";
    }

    @Override
    public void toast(String s) {
        Toast.makeText(getAc(),s,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMktSetting(){
        mCenterAdapter.showItem("店铺管理");
    }

    @Override
    public void setCodeText(String text) {
        mCenterAdapter.setTipWithTitle("专属寄件码",text);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLastMonthMoney() {
        // Sticky, so a subscriber that registers later still receives the last posted instance.
        EventBus.getDefault().postSticky(new ShowLastMonthGetMoneyData());
    }

    @Override
    public void proShow(String message){
        // Lazy creation; every later call reuses this dialog and only updates its message.
        if(progressDialog==null){
            progressDialog=new ProgressDialog(getAc());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    @Override
    public void proHide(){
        // Does nothing if the dialog was never created or is already hidden.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public Fragment getFrrr() {
        return this;
    }

    @Override
    public void setEmptyHead() {
        mAvatar.setImageResource(com.baidu.ocr.ui.R.drawable.ico_photo);
    }

    @Override
    public void hideScrope() {
        mBottomAdapter.hideItem("收派范围");
    }

    @Override
    public void hideCodeItem() {
        mCenterAdapter.hideItem("专属寄件码");
    }

    @Override
    public void showCodeItem() {
        mCenterAdapter.showItem("专属寄件码");
    }

    @Override
    public void showReturnDetailsItem() {
    }

    @Override
    public void showUnReadFeedBackMsg(String msgCount) {
        // "0" hides the badge; any other value, such as "3", is shown as the unread count.
        if(msgCount.equals("0")){
            mHelpCount.setVisibility(View.GONE);
        }else{
            mHelpCount.setVisibility(View.VISIBLE);
            mHelpCount.setText(msgCount);
        }
    }

    @Override
    public void setVersion(String version) {

    }

    @Override
    public void isVerify() {
        mAuthStatus.setImageResource(R.drawable.mine_new_auth);
    }
    @Override
    public void notVerify() {
        mAuthStatus.setImageResource(R.drawable.mine_new_not_auth);
    }

    @Override
    public void setStatusOpen() {
        // Status 0 paints the open state, and the host activity is synced with true.
        mStausBackView.setStatus(0);
        mStatusText.setText("接单中");
        syncParentPic(true);
    }

    /**
     * Pushes the open/paused state to the host only when it is an ActivityCourierHelperMain; with
     * any other host, or none, instanceof is false and nothing happens.
     */
    private void syncParentPic(boolean open) {
        FragmentActivity frightActivity = getActivity();
        if(frightActivity instanceof ActivityCourierHelperMain){
            ((ActivityCourierHelperMain) frightActivity).syncState(open);
        }

    }

    @Override
    public void setStatusPause() {
        // Status 1 paints the paused state and syncs the host with false.
        mStausBackView.setStatus(1);
        mStatusText.setText("休息中");
        syncParentPic(false);
    }

    @Override
    public void setStatusUnopen() {

    }

    @Override
    public void setSettingIconAndText(int drawableRids, String text) {

    }

    @Override
    public String getMarketSettingText() {
        return "";
    }

    @Override
    public void hideMonth() {
        mCenterAdapter.hideItem("协议客户");
    }

    @Override
    public void showPcWeb() {
        mBottomAdapter.showItem("电脑网页版");
    }

    @Override
    public void hideShop() {
        mCenterAdapter.hideItem("物料商城");
    }

    @Override
    public void showEleOrder() {
        mBottomAdapter.showItem("电子面单");
    }

    @Override
    public void hideEleOrder() {
        mBottomAdapter.hideItem("电子面单");
    }

    @Override
    public void showPlatformText(String text) {
        mCenterAdapter.setTipWithTitle("平台推单",text);
    }

    @Override
    public void showPlatFormItem() {
        mCenterAdapter.showItem("平台推单");
    }

    @Override
    public ViewGroup getSP() {
        // Returns a new, detached LinearLayout on every call, never a view in this layout.
        return new LinearLayout(getAc());
    }

    @Override
    public void setSteelyardText(String text) {
        mBottomAdapter.setTipWithTitle("电子秤",text);
    }

    @Override
    public void showCourierWelfare() {
        mBottomAdapter.showItem("福利社");
    }

    @Override
    public void showSharePrint() {

    }

    @Override
    public void hideSharePrint() {

    }

    @Override
    public void showInvite() {
        mBottomAdapter.showItem("邀请快递员");
    }

    @Override
    public void getShopCount(String shopCount) {

    }

    @Override
    public void showSendTogether(boolean b) {

    }

    @Override
    public void hideSendTogether() {

    }

    @Override
    public void setCouponState(boolean expired) {
        // An expired coupon puts a tip on the coupon item; otherwise the tip is set to an empty
        // string.
        if(expired){
            mBottomAdapter.setTipWithTitle("优惠券","已过期");
        }else{
            mBottomAdapter.setTipWithTitle("优惠券","");
        }
    }

    /**
     * A null list is ignored. For each entry, bottom text takes priority: if hasValue accepts
     * bottomTextContent, it goes to the center grid with its color; otherwise a tipsContent that
     * passes goes to the bottom grid; entries with neither are skipped. An entry with both fields
     * set updates only the center grid.
     */
    @Override
    public void syncTextShow(List<MineModelImpl.TextAndTip> textAndTips) {
        if(textAndTips!=null){
            for(int i=0;i<textAndTips.size();i++){
                MineModelImpl.TextAndTip textAndTip = textAndTips.get(i);
                String textColor = textAndTip.bottomTextColor;
                if (StringUtils.hasValue(textAndTip.bottomTextContent)) {
                    mCenterAdapter.setTipWithTitle(textAndTip.itemTitle, textAndTip.bottomTextContent,textColor);
                } else if (StringUtils.hasValue(textAndTip.tipsContent)) {
                    mBottomAdapter.setTipWithTitle(textAndTip.itemTitle, textAndTip.tipsContent);
                }
            }
        }
    }

    @Override
    public void showInformation(Information information) {
        // Hands the Information object to EventBus subscribers rather than drawing it here.
        EventBus.getDefault().post(information);
    }

    @Override
    public void showCoupon() {
        mBottomAdapter.showItem("优惠券");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation restarts on each resume unless the banner reported a single entry: every 12000
        // ms for pictures, 3000 ms for text.
        if(!picBannerOnlyOne){
            mBannersPic.startTurning(12000);
        }
        if(!textBannerOnlyOne){
            mBannersText.startTurning(3000);
        }
        // Reloads once after a stop that happened while the fragment was visible, then clears the
        // flag so the next resume does not reload again.
        if(everCanNotSee){
            presenter.refreshData();
            everCanNotSee=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the banners do not rotate while the screen is in the background.
        mBannersPic.stopTurning();
        mBannersText.stopTurning();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unchanged to the presenter, which decides by request code.
        presenter.acBack(requestCode,resultCode,data);
    }

    public void refreshData(){
        // presenter exists only after childCreateThing, so an earlier external call is ignored.
        if(presenter!=null){
            presenter.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in childCreateThing. Clearing the flag ends the banner watch loop
        // after its current sleep.
        EventBus.getDefault().unregister(this);
        bannerWatchThreadAlive=false;
    }
    /**
     * Loop condition for the banner watch thread; starts true and only onDestroy sets it false.
     */
    private boolean bannerWatchThreadAlive = true;
    /**
     * Set by onStop when the fragment was visible, and read and cleared by onResume.
     */
    private boolean everCanNotSee;
    @Override
    public void onStop() {
        // A stop while hidden does not set the flag, so a tab that is not visible does not reload
        // on resume. For example, opening another activity from this visible tab sets it, and
        // coming back reloads once.
        if(!isHidden()){
            this.everCanNotSee=true;
        }
        super.onStop();

    }
}
