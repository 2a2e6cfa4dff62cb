/*
 * Runs the courier's "mine" profile screen as a support Fragment that acts as the view half of a
 * presenter pair. onCreateView inflates the layout, fills the annotated view fields through LW.go,
 * then builds a MinePresenter and calls initData; the presenter calls back into the setter, show
 * and hide methods here. Taps on views are routed by id in onClick to presenter actions. The
 * fragment also listens on EventBus for IsToastEvent. It refreshes data when it resumes after
 * being stopped while visible. A timed three-tap sequence in knock opens a settings screen.
 */
package com.eltara.martin.mine.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dornemex.mylibrary.util.ClipBoardManagerUtil;
import com.dornemex.mylibrary.util.ContextUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.bean.IsToastEvent;
import com.eltara.courier.newcourier.utils.SPUtil;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.martin.MyFragmentActivity;
import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine.model.MineModelImpl;
import com.eltara.martin.mine.presenter.MinePresenter;
import com.eltara.martin.secret.SecretSettingActivity;
import com.eltara.martin.tecent_map.view.MapShowViewImpl;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.MineItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineView for the presenter and handles clicks itself; the ids of the fields marked
 * Click are the ones onClick branches on.
 */
public class MineViewImpl extends Fragment implements MineView, View.OnClickListener {
    @FVBId(R.id.relate_layout_account_info) @Click
    private RelativeLayout mAccountInfo;

    //头像和后面的图片（认证之类的）
    @FVBId(R.id.mine_icon)
    @Click
    private ImageView mIcon;
    /**
     * Tapping this icon calls presenter.changeState; its image is swapped between ico_on and
     * ico_off by the setStatus methods.
     */
    @FVBId(R.id.mine_pic_state)
    @Click
    private ImageView mMktStatePic;
    @FVBId(R.id.mine_verify)
    private ImageView mVerify;
    @FVBId(R.id.mine_market_name)
    private TextView mMarketName;
    @FVBId(R.id.mine_name)
    private TextView mName;
    //状态
    @FVBId(R.id.mine_state_text)
    private TextView mStateText;

    /**
     * Short status line next to mMktStatePic; setStatusPause and setStatusUnopen both write the
     * same paused wording here, and only mStateText tells the two apart.
     */
    @FVBId(R.id.mine_text_state)
    private TextView mMktStateText;

    //最上面的三个（充值收款，今日收款，今日揽件）
    @FVBId(R.id.mine_ll_money_cash) @Click
    private LinearLayout mLlMoneyCash;

    @Click
    @FVBId(R.id.mine_count_today_container)
    private LinearLayout mTodayCountContainer;

    /**
     * Value and caption pair: this holds the amount and mTextMoneyCashOrLastMonth the label, which
     * showLastMonthMoney relabels without touching the value.
     */
    @FVBId(R.id.mine_money_cash_or_lastmonth)
    private TextView mMoneyCashOrLastMonth;

    @FVBId(R.id.mine_text_cash_or_lastmonth)
    private TextView mTextMoneyCashOrLastMonth;

    @Click @FVBId(R.id.mine_item_return_details)
    private MineItem mine_item_return_details;

    @Click @FVBId(R.id.mine_money_today_container)
    private LinearLayout mTodayMoneyContainer;

    /**
     * Shares the showMyFans handler with mFansContainer in onClick, not the count page used by the
     * today containers.
     */
    @Click @FVBId(R.id.mine_count_month)
    private TextView mCountMonth;

    @Click @FVBId(R.id.mine_count_fans_container)
    private LinearLayout mFansContainer;

    @FVBId(R.id.mine_count_today)
    private TextView mCountToday;

    @FVBId(R.id.mine_money_today)
    private TextView mMoneyToday;

    @FVBId(R.id.mine_money_month)
    private TextView mMoneyMonth;

    //个性化设置、扫码绑定，运营中心
    @Click @FVBId(R.id.mine_item_recommend_code)
    private MineItem mRecommendCode;
    @Click @FVBId(R.id.iv_qrcode)
    private ImageView iv_qrcode;
    @Click @FVBId(R.id.mine_item_shop)
    private LinearLayout mShop;
    @FVBId(R.id.mine_shop)
    private TextView mShopCount;
    @Click @FVBId(R.id.mine_item_center)
    private MineItem mOperativeCenter;

    //个性化设置，以及下面的蓝牙和打印设置
    @Click @FVBId(R.id.mine_item_market_setting)
    private MineItem mMarketSetting;
    @Click @FVBId(R.id.mine_item_setting_collection_scop)
    private MineItem mine_item_setting_collection_scop;
    @Click @FVBId(R.id.mine_item_print_setting)
    private MineItem mPrintSetting;

    @Click @FVBId(R.id.mine_item_more_order) //更多网点订单
    private MineItem mMoreOrder;

    @Click @FVBId(R.id.mine_item_print_stamp)
    private MineItem mPrintStamp;

    @Click @FVBId(R.id.mine_item_courier_welfare)
    private MineItem mCourierWelfare;

    @FVBId(R.id.mine_item_coop) @Click
    private MineItem mCoop;

    @FVBId(R.id.mine_item_blue_tooth_steelyard_setting) @Click
    private MineItem mBlueToothSteelyardSetting;

    @FVBId(R.id.mine_item_invite) @Click
    private MineItem mInvite;

    @FVBId(R.id.mine_item_share_print) @Click
    private MineItem mSharePrint;
    @FVBId(R.id.mine_item_send_together) @Click
    private MineItem mSendTogether;

    @FVBId(R.id.mine_item_login_pc)
    @Click private MineItem mine_item_login_pc;
    @FVBId(R.id.mine_item_ele_order) @Click
    private MineItem mEleOrder;

    @FVBId(R.id.mine_item_courier_friends) @Click
    private MineItem mCourierFriends;
    @FVBId(R.id.month_give_people) @Click
    private MineItem mMonthGivePeople;

    @FVBId(R.id.mine_item_customer_count) @Click
    private LinearLayout mCustomerCount;

    @FVBId(R.id.mine_item_video_tutorials) @Click
    private MineItem mine_item_video_tutorials;

    @FVBId(R.id.mine_item_market_good) @Click
    private MineItem mine_item_market_good;

    @FVBId(R.id.mine_item_setting) @Click
    private MineItem mine_item_setting;

    @FVBId(R.id.mine_item_meiqia) @Click
    private MineItem mine_item_meiqia;

    /**
     * Container of the item rows, handed to the presenter through getSP.
     */
    @FVBId(R.id.mine_items_parent)
    private LinearLayout itemsParent;

    private MinePresenter presenter;

    /**
     * Captured in onAttach and used by the version-text dialog; unlike getAc it is not cleared by
     * the fragment when detached.
     */
    private FragmentActivity mActivity;

    @FVBId(R.id.mine_version) private TextView mVersion;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding runs before the presenter is created, so the annotated fields are already filled
        // by the time any setter is called back.
        LW.go(this, rootView);
        presenter = new MinePresenter(this);
        presenter.initData();

        // Registration pairs with the unregister in onDestroy; it is what lets EventMessage
        // receive IsToastEvent.
        EventBus.getDefault().register(this);

        // SPUtil.get returns an Object, so it is cast to boolean; a missing key yields false and
        // leaves the market setting row's content as the layout set it.
        boolean isUsed = (boolean) SPUtil.get("isUsed", false);
        if(isUsed){
            mMarketSetting.setContent("");
        }
        return rootView;
    }

    @FVBId(R.id.mine_test_font)
    private TextView mTextFont;
    private void changeTestFont() {
        // Loads the typeface from assets on every call; it needs an attached fragment because
        // getContext is null otherwise.
        mTextFont.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "songti.TTF"));
    }

    @Override
    public FragmentActivity getAc() {
        // Returns null while the fragment is detached, so presenter code using it depends on the
        // fragment's current state.
        return getActivity();
    }

    @Override
    public ImageView getIconImageView() {
        return mIcon;
    }

    @Override
    public void setMarket(String s) {
        mMarketName.setText(s);
    }

    @Override
    public void setName(String name) {
        mName.setText(name);
    }

    @Override
    public void setMonthCount(String countMonth) {
        mCountMonth.setText(countMonth);
    }

    @Override
    public void setTodayCount(String countToday) {
        mCountToday.setText(countToday);
    }

    @Override
    public void setRecommendCount(String data) {
        mRecommendCode.setContent(data);
    }

    @Override
    public void setScore(String avgLevel) {
    }

    @Override
    public void setPrintState(String printerState) {
        mPrintSetting.setContent(printerState);
    }

    @Override
    public void setTodayMoney(String moneyToday) {
        mMoneyToday.setText(moneyToday);
    }

    @Override
    public void setMonthMoney(String moneyMonth) {
        mMoneyMonth.setText(moneyMonth);
    }

    @Override
    public void hideOperativeCenter() {
        mOperativeCenter.setVisibility(View.GONE);
    }

    @Override
    public void setMoneyCashOrLastMonth(String text) {
        mMoneyCashOrLastMonth.setText(text);
    }

    @Override
    public String getCash() {
        // Returns whatever amount text is shown, which after showLastMonthMoney is last month's
        // figure rather than a cash balance.
        return mMoneyCashOrLastMonth.getText().toString();
    }

    @Override
    public void toast(String msg) {
        // Uses the context from ContextUtils rather than the fragment's own.
        ToastUtil.show(ContextUtils.getContext(), msg);
    }

    @Override
    public void showMktSetting() {
        mMarketSetting.setVisibility(View.VISIBLE);
        // Showing the market setting row also turns on the upper divider of the recommend code row
        // directly beneath it.
        mRecommendCode.setUpLineVisibility(true);
    }

    @Override
    public void setCodeText(String codeText) {
        mRecommendCode.setTitle(codeText);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLastMonthMoney() {
        mTextMoneyCashOrLastMonth.setText("上月收款");
        mTextMoneyCashOrLastMonth.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.black_636363));
    }

    /**
     * Created lazily on the first proShow with the activity current at that moment, then reused;
     * each later show only replaces the message.
     */
    private ProgressDialog progressDialog;
    @Override
    public void proShow(String s) {
        if(progressDialog == null){
            progressDialog = new ProgressDialog(getAc());
        }
        progressDialog.setMessage(s);
        progressDialog.show();
    }

    @Override
    public void proHide() {
        // The null and isShowing checks make proHide harmless before any proShow or when called
        // twice in a row.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The setting item returns here on its own; the three ifs below are tested independently,
        // and only the courier friends test decides whether the switch runs.
        if(v.getId() == R.id.mine_item_setting){
            presenter.baseSettingClick();
        }else{
            if(v.getId() == R.id.mine_item_meiqia){
                presenter.go2Udesk();
            }
            if(v.getId() == R.id.mine_item_video_tutorials){
                presenter.toCollege();
            }
            if(v.getId() == R.id.mine_item_login_pc){
                presenter.toLoginPc();
            }

            if(v.getId() ==R.id.mine_item_courier_friends){
                presenter.courierFriendsClick();
            }else{
                // Several ids share a handler: the QR image and the recommend code row, the month
                // count and the fans container, and the shop row and market goods row. An id not
                // listed here does nothing.
                switch (v.getId()){
                    case R.id.mine_item_blue_tooth_steelyard_setting:
                        presenter.blueToothSteelyardSettingClick();
                        break;
                    case R.id.mine_pic_state:
                        presenter.changeState();
                        break;
                    case R.id.relate_layout_account_info:
                        presenter.toBasicSettingPage();
                        break;
                    case R.id.mine_item_courier_welfare:
                        presenter.welfareClick();
                        break;
                    case R.id.mine_item_invite:
                        presenter.inviteClick();
                        break;
                    case R.id.mine_item_share_print:
                        presenter.sharePrint();
                        break;
                    case R.id.mine_item_send_together:
                        presenter.sendTogetherClick();
                        break;
                    case R.id.mine_item_print_stamp:
                        presenter.printStampClick();
                        break;
                    case R.id.mine_ll_money_cash:
                        presenter.moneyCashOrLastMonthClick();
                        break;
                    case R.id.iv_qrcode:
                    case R.id.mine_item_recommend_code:
                        presenter.recommendCodeClick();
                        break;
                    case R.id.mine_count_month:
                    case R.id.mine_count_fans_container:
                        presenter.showMyFans();
                        break;
                    case R.id.mine_item_setting_collection_scop:
                        presenter.go2ActivityCollectionScrop();
                        break;
                    case R.id.mine_item_print_setting:
                        presenter.printSettingClick();
                        break;
                    case R.id.mine_item_more_order:
                        presenter.moreOrderClick();
                        break;
                    case R.id.mine_count_today_container:
                        // Argument 2 opens the count page for today's parcel count and argument 1
                        // (next case) for today's money; the presenter tells them apart only by
                        // this number.
                        presenter.toCountPage(2);
                        break;
                    case R.id.mine_money_today_container:
                        presenter.toCountPage(1);
                        break;
                    case R.id.month_give_people:
                        presenter.monthGivePeopleClick();
                        break;
                    case R.id.mine_item_ele_order:
                        presenter.eleOrderClick();
                        break;
                    case R.id.mine_item_return_details:
                        presenter.cashReturnDetailsClick();
                        break;
                    case R.id.mine_item_shop:
                        presenter.toShopping();
                        break;
                    case R.id.mine_item_market_good:
                        presenter.toShopping();
                        break;
                    case R.id.mine_item_center:
                        presenter.operativeCenterClick();
                        break;
                    case R.id.mine_item_coop:
                        presenter.coopClick();
                        break;
                    case R.id.mine_item_market_setting:
                        presenter.marketSettingClick();
                        break;
                    case R.id.mine_item_setting:
                        presenter.baseSettingClick();
                        break;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered; the presenter decides what to do from requestCode.
        presenter.acBack(requestCode, resultCode, data);
    }


    @Override
    public Fragment getFrrr() {
        return this;
    }

    @Override
    public void setEmptyHead() {
        mIcon.setImageResource(R.drawable.ico_photo);
    }

    @Override
    public void hideScrope() {
        mine_item_setting_collection_scop.setVisibility(View.GONE);
    }

    @Override
    public void hideCodeItem() {
        mRecommendCode.setVisibility(View.GONE);
    }

    @Override
    public void showCodeItem() {
        mRecommendCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReturnDetailsItem() {
        mine_item_return_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnReadFeedBackMsg(String count) {
        mine_item_meiqia.setContent(count);
    }

    @Override
    public void setVersion(String version) {
        // The clickable range is found by searching the text. For example, the account name
        // follows seven characters plus a full-width colon, so indexStart is 8 and indexEnd is 8 +
        // 8 = 16.
        String contentText = "关注微信公众号：wxdemo01，获取更多使用教程\n" + version + "©courier-app.example ";
        SpannableString spannableString = new SpannableString(contentText);
        final String spanString = "wxdemo01";
        int indexStart = contentText.indexOf(spanString);
        int indexEnd = indexStart + spanString.length();

        // A tap opens a confirm dialog: the positive button copies the account name to the
        // clipboard and shows a toast, and the negative button only falls through to the default
        // handling.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        MaterialDialog dialog = new MaterialDialog.Builder(mActivity).
                                                content("复制微信公众号:wxdemo01").positiveText("复制").negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                super.onPositive(dialog);
                                                ClipBoardManagerUtil.setClipboard(mActivity, "wxdemo01");
                                                ToastUtil.show(mActivity, "已复制公众号到剪贴板");
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                super.onNegative(dialog);
                                            }
                                        }).show();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Drops the underline ClickableSpan draws by default, so
                                        // the link shows only by its color.
                                        ds.setUnderlineText(false);
                                    }

                                },
                indexStart, indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors exactly the same range as the clickable span, so the visible highlight matches
        // the tappable area.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R.color.blue_kuaidi100)),
                indexStart,
                indexEnd,
                spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        mVersion.setMovementMethod(LinkMovementMethod.getInstance());
        mVersion.setText(spannableString);
    }

    @Override
    public void isVerify() {
        mVerify.setVisibility(View.VISIBLE);
    }

    @Override
    public void notVerify() {
        mVerify.setVisibility(View.GONE);
    }

    @Override
    public void setStatusOpen() {
        // Header background and status bar get the same open color; the cast to MyFragmentActivity
        // throws if the host is another kind of activity.
        mAccountInfo.setBackgroundResource(R.color.status_open);
        ((MyFragmentActivity)getActivity()).setStatusBarTint(ContextCompat.getColor(ContextUtils.getContext(), R.color.status_open));
        mStateText.setText("（在线接单中）");
        mMktStateText.setText("正在接单中");
        mMktStatePic.setImageResource(R.drawable.ico_on);
        //在网点设置界面同步button
        syncParentPic(true);
    }

    private void syncParentPic(boolean changeOnOff){
        // Mirrors the on/off state into the host only when it is ActivityCourierHelperMain; in any
        // other host the sync is skipped.
        FragmentActivity ac = getActivity();
        if(ac instanceof ActivityCourierHelperMain){
            ((ActivityCourierHelperMain)ac).syncState(changeOnOff);
        }
    }

    @Override
    public void setStatusPause() {
        ((MyFragmentActivity)getActivity()).setStatusBarTint(ContextCompat.getColor(ContextUtils.getContext(), R.color.status_pause));
        // The pause state is pushed to the parent with false below; setStatusUnopen uses the same
        // labels and icon but does not call syncParentPic.
        mAccountInfo.setBackgroundResource(R.color.status_pause);
        mStateText.setText("（暂停接单）");
        mMktStateText.setText("已暂停接单");
        mMktStatePic.setImageResource(R.drawable.ico_off);
        syncParentPic(false);
    }

    @Override
    public void setStatusUnopen() {
        ((MyFragmentActivity)getActivity()).setStatusBarTint(ContextCompat.getColor(ContextUtils.getContext(), R.color.status_unopen));
        mAccountInfo.setBackgroundResource(R.color.status_unopen);
        mStateText.setText("（未开业）");
        mMktStateText.setText("已暂停接单");
        mMktStatePic.setImageResource(R.drawable.ico_off);
    }

    @Override
    public void setSettingIconAndText(int id, String content) {
        // Both icon and title are replaced; getMarketSettingText later reads back the title set
        // here.
        mMarketSetting.setIcon(id);
        mMarketSetting.setTitle(content);
    }

    @Override
    public String getMarketSettingText() {
        return mMarketSetting.getTitle();
    }

    @Override
    public void hideMonth() {
        mMonthGivePeople.setVisibility(View.GONE);
    }

    @Override
    public void showPcWeb() {
        mine_item_login_pc.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShop() {
        mine_item_market_good.setVisibility(View.GONE);
    }

    @Override
    public void showEleOrder() {
        mEleOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEleOrder() {
        mEleOrder.setVisibility(View.GONE);
    }

    @Override
    public void showPlatformText(String content) {
        mMoreOrder.setContent(content);
    }

    @Override
    public void showPlatFormItem() {
        mMoreOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the items container to the presenter.
     */
    @Override
    public ViewGroup getSP() {
        return itemsParent;
    }

    @Override
    public void setSteelyardText(String text){
        mBlueToothSteelyardSetting.setContent(text);
    }

    @Override
    public void showCourierWelfare() {
        mCourierWelfare.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSharePrint() {
        mSharePrint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSharePrint() {
        mSharePrint.setVisibility(View.GONE);
    }

    @Override
    public void showInvite() {
        this.mInvite.setVisibility(View.VISIBLE);
    }

    @Override
    public void getShopCount(String text) {
        this.mShopCount.setText(text);
    }

    @Override
    public void showSendTogether(boolean isOpen) {
        mSendTogether.setVisibility(View.VISIBLE);
        // Always makes the row visible; only the content text depends on isOpen.
        mSendTogether.setContent(isOpen?"已开启":"开启拼单，一次多件");
    }

    @Override
    public void hideSendTogether() {
        mSendTogether.setVisibility(View.GONE);
    }

    @Override
    public void showInformation(Information information) {

    }

    @Override
    public void showCoupon() {

    }

    public void refreshData() {
        // presenter is built in onCreateView, so a call before the view exists is ignored instead
        // of throwing.
        if(presenter != null){
            presenter.refreshData();
        }
    }

    /**
     * Set when the fragment stops while not hidden and cleared after the refresh in onResume.
     * Returning from another screen therefore refreshes once, while a fragment stopped while
     * hidden does not.
     */
    private boolean everCanNotSee;
    @Override
    public void onStop() {
        if(!isHidden()){
            //如果是能看到的
            everCanNotSee = true;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        if(everCanNotSee){
            presenter.refreshData();
            everCanNotSee = false;
        }
        super.onResume();
    }


    //----------------------密码门------------------------
    private boolean firstDoor;
    /**
     * State of knock: firstDoorOpenTime and secondDoorFirstLockOpenTime are wall-clock millis, set
     * to -1 by initGame when the sequence resets.
     */
    private long firstDoorOpenTime;
    private boolean secondDoorFirstLockOpen;
    private long secondDoorFirstLockOpenTime;
    private boolean secondDoorSecondLockOpen;
    private Handler handler = new Handler();
    private int count = 0;
    /**
     * Resets every flag and timestamp together; it is posted to the handler, so the reset runs on
     * a later pass of the main loop rather than inside knock.
     */
    private Runnable initGame = new Runnable() {
        public void run() {
            firstDoor = false;
            firstDoorOpenTime = -1;
            secondDoorFirstLockOpen = false;
            secondDoorFirstLockOpenTime = -1;
            secondDoorSecondLockOpen = false;
        }
    };
    /**
     * Three timed calls: the first records a time, the second must come more than 1000 ms later,
     * and the third within 300 ms of the second. For example, taps at 0, 1500 and 1700 ms open the
     * screen, while 0 then 800 ms resets.
     */
    private void knock(){
        if(!firstDoor){
            firstDoor = true;
            firstDoorOpenTime = System.currentTimeMillis();
        }else if(!secondDoorFirstLockOpen){
            // A second tap at or under 1000 ms is treated as too quick and resets the whole
            // sequence.
            boolean canOpenSecondDoorFirstLock = System.currentTimeMillis() - firstDoorOpenTime > 1000;
            if(canOpenSecondDoorFirstLock){
                secondDoorFirstLockOpenTime = System.currentTimeMillis();
                secondDoorFirstLockOpen = true;
            }else{
                handler.post(initGame);
            }
            //第二扇门第一道锁开了
        }else if(!secondDoorSecondLockOpen){
            // Measured from the second tap, not the first, so the 300 ms window starts once the
            // 1000 ms gap is passed.
            boolean canOpenSecondDoorSecondLock = System.currentTimeMillis() - secondDoorFirstLockOpenTime < 300;
            if(canOpenSecondDoorSecondLock){
                secondDoorFirstLockOpen = true;
                OpenDoor();
            }else{
                handler.post(initGame);
            }
            //第二扇门第二道锁开了
        }else{
            handler.post(initGame);
        }
    }
    //打开秘密设置界面
    private void OpenDoor(){
        // Requires an attached fragment, since getActivity supplies the Intent's context.
        Intent traceIntent = new Intent(getActivity(), SecretSettingActivity.class);
        startActivity(traceIntent);
    }

    //----------------------密码门------------------------

    //腾讯地图
    public void test_tecent_map(View v){
        // Starts MapShowViewImpl as a separate activity; the View argument is not read.
        Intent intent = new Intent(getActivity(), MapShowViewImpl.class);
        startActivity(intent);
    }

    /**
     * Repeats the same stamp-id lookup testCount times in sequence and logs whether each returned
     * number matches the first one received.
     */
    private class CheckThread extends Thread{
        int testCount = 100;
        @Override
        public void run() {
            for (int count = 0; count < testCount; count++){
                get();
                // Busy-waits in 100 ms steps until the callback clears getting, so only one
                // request is in flight at a time.
                while (getting){
                    SystemClock.sleep(100);
                }
            }
        }

        private boolean getting;
        private String kuaidinum;
        public void get(){
            // Set before the request goes out, so the polling loop in run waits for this call's
            // callback.
            getting = true;
            CourierHelperApi.findNumberByStampId("MK556991786593", new CourierHelperApi.FindNumberByStampIdCallBack() {
                @Override
                public void end(String number) {
                    // The first number received becomes the reference, and each later result is
                    // compared with it by equals.
                    if(kuaidinum == null){
                        kuaidinum = number;
                    }else if(!kuaidinum.equals(number)){
                        ToggleLog.d("findNumberByStampId", "************不同的单号***************");
                    }else{
                        ToggleLog.d("findNumberByStampId", "相同");
                    }
                    // Cleared after logging, which lets run move on to the next iteration.
                    getting = false;
                }
            });
        }
    }


        @Override
        public void onDestroy() {
            // Unregistering here matches the registration done in onCreateView, so no events are
            // delivered after destruction.
            super.onDestroy();
            presenter.cancelByName();
            //注销EventBus
            EventBus.getDefault().unregister(this);
        }

        /**
         * Delivered on the main thread, so the row can be updated directly; an event with isUsed
         * false leaves the content unchanged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void EventMessage(IsToastEvent messageEvent) {
            boolean isUsed = messageEvent.isUsed();
            if(isUsed){
                mMarketSetting.setContent("");
            }
        }


    @Override
    public void setCouponState(boolean isCouponExpired) {
        // Shares mMarketSetting's content with the isUsed clearing in onCreateView and
        // EventMessage, so whichever runs last decides what the row shows.
        if(isCouponExpired){
            mMarketSetting.setContent("优惠券已过期");
        }else{
            mMarketSetting.setContent("");
        }
    }

    @Override
    public void syncTextShow(List<MineModelImpl.TextAndTip> textAndTips) {
    }
}
