/*
 * Activity that shows an unpaid courier order and lets the courier edit it. It covers the sender
 * and receiver, cargo, express company and service type, express number, weight, the fee fields
 * and the bottom action buttons. The activity is a passive view for UnPayOrderDetailPresenter: the
 * presenter pushes values in through the interface setters, reads the user's edits back through
 * the getters, and receives every click, long click and content change. childCreateThing sets up
 * the plaintext coordinator and the presenter, shows the loader and calls presenter.loadData. The
 * presenter then calls either showLoadFail or loadDataEnd. loadDataEnd reveals the content and
 * runs presenter.initPageInfo before passEventToPresenter, so the listeners registered there are
 * not yet attached while the initial values are written. Tips, the pointer to the real-name icon
 * and the exchange lines are placed in one-shot global layout listeners, because they depend on
 * measured positions.
 */
package com.eltara.courier.order_detail.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.proxy.ProxyIdleTask;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.mine.view.price.PriceTableListNormal;
import com.eltara.courier.order.helper.DetailPlaintextCoordinator;
import com.eltara.courier.order.helper.PlaintextDisplayHelper;
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.courier.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.courier.order_detail.widget.ChooseCompanyAndServiceTypeMenu;
import com.eltara.courier.order_detail.widget.CompanyItem;
import com.eltara.courier.order_detail.widget.DetailBottomButtonView;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.DetailTipView;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.GifLoader;
import com.eltara.courier.order_detail.widget.MyScrollView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

/**
 * Order data is held by the widgets, not by fields of the activity: getters such as getWeight,
 * getFreight and getCargo read the current text back from the views each time the presenter asks.
 */
public class UnPayOrderDetailPage extends TitleFragmentActivity implements UnPayOrderDetailViewInterface {
    /**
     * Created in childCreateThing. onBackPressed, finish, onStop, onDestroy,
     * onRestoreInstanceState, getValins and getValinsPay dereference it without a null check, so
     * they rely on childCreateThing having run first.
     */
    private UnPayOrderDetailPresenter presenter;
    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;
    @FVBId(R.id.page_unpay_order_detail_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_part)
    private RelativeLayout mGetCodePart;
    @Click
    @FVBId(R.id.page_unpay_order_detail_input_get_code_text)
    private TextView mButtonGetCode;
    @Click
    @FVBId(R.id.page_unpay_order_detail_input_get_code_scan)
    private ImageView mScanGetCode;
    @FVBId(R.id.head_get_dark)
    private TextView mGetDark;
    @FVBId(R.id.page_unpay_order_detail_pic_load_fail)
    @Click
    private ImageView mLoadFail;
    @FVBId(R.id.page_unpay_order_detail_pic_loading)
    private GifLoader mLoading;

    @Click
    @FVBId(R.id.page_unpay_order_detail_sender_info)
    private PeopleInfoView mSenderInfo;
    @Click
    @FVBId(R.id.page_unpay_order_detail_receiver_info)
    private PeopleInfoView mReceiverInfo;
    @FVBId(R.id.page_unpay_order_detail_get_order_info)
    private GetOrderInfoView mGetOrderInfo;
    @Click
    @FVBId(R.id.page_unpay_order_detail_company)
    private CompanyItem mCompanyItem;
    @FVBId(R.id.page_unpay_order_detail_kuaidi_number)
    private DetailItem mExpressNumberItem;
    @FVBId(R.id.page_unpay_order_detail_stamp)
    private DetailItem mStampItem;//邮费号
    @FVBId(R.id.page_unpay_order_detail_weight)
    private DetailItem mWeightItem;//称重
    @FVBId(R.id.page_unpay_order_detail_weight_package_count)
    private DetailItem mPackageCount;//包裹数
    @Click
    @FVBId(R.id.page_unpay_order_detail_volume)
    private DetailItem mVolume;//体积
    @Click
    @FVBId(R.id.page_unpay_order_detail_elec_account)
    private DetailItem mElecAccountItem;//电子面单账号
    @Click
    @FVBId(R.id.page_unpay_order_detail_delivery)
    private DetailItem mDeliveryServiceItem;//配送服务
    @FVBId(R.id.page_unpay_order_detail_better_send_fee)
    private DetailItem mBetterSendFee;//优配费
    @FVBId(R.id.page_unpay_order_detail_dark_order_fee)
    @Click
    private DetailItem mDarkOrderFee;
    @FVBId(R.id.page_unpay_order_detail_freight)
    private DetailItem mFreightItem;//运费
    @FVBId(R.id.page_unpay_order_detail_package_fee)
    private DetailItem mPackageFee;//包装费
    @FVBId(R.id.page_unpay_order_detail_department)
    private DetailItem mDepartment;//事业部
    @FVBId(R.id.page_unpay_order_detail_fee_account)
    private DetailItem mFeeAccount;//计费账号
    @FVBId(R.id.page_unpay_order_detail_ll_more_fee)
    private LinearLayout mLlMoreFee;
    @FVBId(R.id.page_unpay_order_detail_ll_valins)
    private LinearLayout mLlValins;
    @FVBId(R.id.page_unpay_order_detail_tv_more_fee)
    private TextView mTvMoreFee;
    @FVBId(R.id.page_unpay_order_detail_other_fee)
    private DetailItem mOtherFee;//优惠费
    @FVBId(R.id.page_unpay_order_detail_visit_fee)
    private DetailItem mVisitFee;//上门取件费
    @FVBId(R.id.page_unpay_order_detail_trans_fee)
    private DetailItem mTransFee;//中转费
    @FVBId(R.id.page_unpay_order_detail_valins)
    private DetailItem mValins;//保价金额
    @FVBId(R.id.page_unpay_order_detail_valins_pay)
    private DetailItem mValinsPay;//保价费
    @Click
    @FVBId(R.id.page_unpay_order_detail_ll_exchange)
    private LinearLayout mLlExchange;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_top)
    private View mLineExchangeTop;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_bottom)
    private View mLineExchangeBottom;
    @Click
    @FVBId(R.id.page_unpay_order_detail_exchange)
    private ImageView mExchange;
    @FVBId(R.id.page_unpay_order_detail_line_between_sender_receiver)
    private View mLineExchangeCenter;
    @FVBId(R.id.page_unpay_order_detail_arrow_more_fee)
    private ImageView mArrowMoreFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_rl_more_fee)
    private RelativeLayout mMoreFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_payer)
    private RelativeLayout mPayer;
    @FVBId(R.id.page_unpay_order_detail_collection)
    private DetailItem mCollection;//代收款
    @FVBId(R.id.page_unpay_order_detail_pay_way_tv)
    private TextView mPayWayTv; // 支付方式
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_more_fee)
    private DetailTipView mTipMoreFee;//收起的tip
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_stamp)
    private DetailTipView mTipStamp;//邮编号tip
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_auth)
    private DetailTipView mTipAuth;
    /**
     * Set only by the presenter through readyToShowCanRealName(). It is read in setPosition, which
     * runs on the first layout after loadDataEnd. If the flag is set after that pass, this path
     * does not ask the presenter to point at the real-name icon.
     */
    private boolean readyToShowCanRealName;
    /**
     * Becomes true the first time showCompanyAndServiceTypeDialog receives a non-null list and is
     * never reset to false.
     */
    private boolean hasCompanyInfo = false;
    /**
     * Kept so that a call with null data can reopen the menu built last time. A call with non-null
     * data kills the old menu and builds a new one.
     */
    private ChooseCompanyAndServiceTypeMenu chooseCompanyAndServiceTypeMenu;

    @Override
    protected void onClickNotBack(View v) {
        // Retry after a failed load: the loader is shown again and the same launching intent is
        // passed back to the presenter.
        if (v.getId() == R.id.page_unpay_order_detail_pic_load_fail) {//点击图片重新加载数据
            showLoading();
            presenter.loadData(getIntent());
        } else {
            // Every other click that reaches this handler goes to presenter.onClick unchanged.
            presenter.onClick(v);
        }
    }

    /**
     * Read from the "expid" extra. The coordinator gets it through a supplier lambda, so the field
     * is read each time the coordinator needs it.
     */
    private String currentExpid;

    @Override
    protected void childCreateThing() {
        currentExpid = getIntent().getStringExtra("expid");
        // The progress helper is created here if missing because the coordinator keeps a reference
        // to it. proShow repeats the same lazy creation for calls that come before this point.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(this);
        }
        // The coordinator observes plaintext events for both people views. Its view model is then
        // bound to each view below.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEventForPeopleInfo(
                this,
                this,
                () -> currentExpid,
                progressHelper,
                mSenderInfo,
                mReceiverInfo
        );
        // Sender and receiver are bound with the same expid and view model. The boolean is true
        // for the sender view and false for the receiver view.
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mSenderInfo, currentExpid, true, plaintextCoordinator.getViewModel());
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mReceiverInfo, currentExpid, false, plaintextCoordinator.getViewModel());
        presenter = new UnPayOrderDetailPresenter(this);
        // The loader is made visible before loadData so that it shows while the presenter fetches
        // the order. loadDataEnd or showLoadFail later replaces it.
        showLoading();
        presenter.loadData(getIntent());
        // MessageQueue.addIdleHandler runs the task when the main looper's queue runs out of
        // pending messages. The handler stays registered only while its queueIdle returns true.
        Looper.myQueue().addIdleHandler(new ProxyIdleTask());
        // The Activity Result API requires the launcher to be registered before the activity
        // reaches STARTED, which is why it is created during creation. The result code and data
        // are ignored: any return from the launched screen triggers
        // staffOpenShareCaseEleDataUpdate. The launcher is handed to the presenter through
        // getStaffShareOpenLauncher.
        lauchForResult2UpdateSelectedElecData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (presenter != null) {
                    presenter.staffOpenShareCaseEleDataUpdate();
                }
            }
        });
    }

    /**
     * Stays true until the first showLoading call. Later retries reuse the gif already loaded into
     * mLoading instead of issuing a new Glide request.
     */
    private boolean NotLoadLoadingGif = true;


    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            // DiskCacheStrategy.DATA caches the original undecoded gif data on disk, so later
            // loads skip fetching the resource again.
            Glide.with(this).asGif().load(R.drawable.find_order_info_finding).diskCacheStrategy(DiskCacheStrategy.DATA).into(mLoading);
        }
        // Failure image, content and bottom bar are all hidden, so the loader is the only visible
        // state.
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    @Override
    public void clearStamp() {
        mStampItem.removeWatcher();
        mStampItem.setText("");
        mStampItem.resumeWatcher();
    }

    @Override
    public void setCanNotChangeExpressNumber() {
        mExpressNumberItem.disableInput();
    }

    @Override
    public void showOff(double off) {
        mBottomButton.showOff(off);
    }

    @Override
    public int[] getRealNamePosition() {
        // Returns the sender auth icon coordinates as [x, y]. These are the same values
        // setPosition uses to place mTipAuth.
        return new int[]{mSenderInfo.getAuthX(), mSenderInfo.getAuthY()};
    }

    @Override
    public void readyToShowCanRealName() {
        readyToShowCanRealName = true;
    }

    @Override
    public void changeVolumeShowState(boolean show) {
        mVolume.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVolume(String volume) {
        mVolume.setText(volume);
    }

    @Override
    public void setPackageCount(String packageCount) {
        mPackageCount.removeWatcher();
        mPackageCount.setText(packageCount);
        mPackageCount.resumeWatcher();
    }

    @Override
    public String getPackageCount() {
        if (mPackageCount.getVisibility() == View.VISIBLE) {
            return mPackageCount.getContent();
        }
        return "1";
    }

    @Override
    public String getVolume() {
        if (mVolume.getVisibility() == View.VISIBLE) {
            return mVolume.getContent();
        }
        return "";
    }

    @Override
    public void changeIfHasChildOrderSign(int childOrderCount) {
        // For example, childOrderCount 3 shows the marker with the text "含3个子单". Zero or a
        // negative count hides the marker.
        if (childOrderCount > 0) {
            mExpressNumberItem.setShowHasChildOrder(true);
            mExpressNumberItem.setHasChildText("含" + childOrderCount + "个子单");
        } else {
            mExpressNumberItem.setShowHasChildOrder(false);
        }
    }

    @Override
    public void changePackageCountShowState(boolean show) {//包裹数
        mPackageCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setValinsPayCanNotChange() {
        mValinsPay.disableInput();
    }

    @Override
    public void syncCollectionShowState(boolean show) {//代收款
        mCollection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCollection() {
        if (mCollection.getVisibility() == View.VISIBLE) {
            return mCollection.getContent();
        }
        return "";
    }

    @Override
    public void setCollection(String collection) {
        mCollection.removeWatcher();
        mCollection.setText(collection);
        mCollection.resumeWatcher();
    }

    /**
     * disableInput(true) here contrasts with the no-argument disableInput used by
     * setCanNotChangeExpressNumber. Both lock the express number field.
     */
    @Override
    public void expressNumberNotSupportInput() {
        mExpressNumberItem.disableInput(true);
    }


    @Override
    public void expressNumberSupportInput() {
        mExpressNumberItem.enableInput();
    }

    @Override
    public void setExpressNumberHint(String hint) {
        mExpressNumberItem.setInputHint(hint);
    }

    @Override
    public void adjustCargoLabel() {
        // 布局完成后调整cargo部分的label位置
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }

    @Override
    public void addFreightPrePayView(String prePayedMoney) {
        mFreightItem.addPrePayView(prePayedMoney);
        mBottomButton.showSupplement();
    }

    @Override
    public void showPrintAndGetPart() {
        mBottomButton.setVisibility(View.VISIBLE);
        mGetCodePart.setVisibility(View.GONE);
    }

    @Override
    public void showGetCodePart() {
        mBottomButton.setVisibility(View.GONE);
        mGetCodePart.setVisibility(View.VISIBLE);
    }

    @Override
    public void showThingPic() {
        mGetOrderInfo.showThingPic();
    }

    @Override
    public void showNoTouchPic() {
        mGetOrderInfo.showNoTouchPic();
    }

    @Override
    public void syncLabel(boolean withLiquid, boolean withBattery) {
        mGetOrderInfo.syncLabel(withLiquid, withBattery);
    }

    @Override
    public void loadDataEnd() {
        if (isFinishing()) {
            return;
        }
        showLoadEndInfo();
        // A zero-duration rotation from 0 to 90 degrees sets the more-fee arrow's starting angle.
        // 90 is the angle changeMoreFeeShowState uses for the collapsed state.
        adjustMoreFeeArrow(0.0f, 90.0f, 0);
        // Runs before passEventToPresenter, so values written during page initialisation do not
        // reach the content listeners registered there.
        presenter.initPageInfo();
        // Layout-dependent work comes after this: adjustTipPosition and the exchange-line listener
        // need sizes measured from the content just made visible.
        passEventToPresenter();
        adjustTipPosition();
        addAdjustExchangeLinesListener();
        mReceiverInfo.normalPhoneColor();
    }

    private void showLoadEndInfo() {
        mLoading.setVisibility(View.GONE);
        mLoading.stopAnimThread();
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    private void adjustMoreFeeArrow(float fromDegrees, float toDegrees, long duration) {
        // The pivot is the centre of the arrow (0.5 of its own width and height).
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        //设置动画执行完后是否停留在执行完的状态
        rotateAnimation.setFillAfter(true);
        mArrowMoreFee.startAnimation(rotateAnimation);
    }

    @Override
    public void addAdjustExchangeLinesListener() {
        mReceiverInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener
                // and has the same effect.
                mReceiverInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                calcPositionAndSet();
            }
        });
    }

    @Override
    public void setPayWayText(String text) {
        mPayWayTv.setText(text);
    }

    @Override
    public void setAccountName(String text) {
    }

    @Override
    public void setDepartment(String text) {
    }

    @Override
    public void setPayer(String text) {
    }

    @Override
    public boolean hasExpressNumber() {
        return !StringUtils.noValue(getExpressNumber());
    }

    @Override
    public EditText getExpressNumberInputView() {
        return mExpressNumberItem.getET();
    }

    private SteelyardPartInWeightItem steelyardPartInWeightItem;//电子秤视图

    @Override
    public void adjustWeightUIWithSteelyardStatus(boolean isConnected) {
        steelyardPartInWeightItem = new SteelyardPartInWeightItem(this, isConnected);
        steelyardPartInWeightItem.setOnSomethingClickListener(new SteelyardPartInWeightItem.OnSomeThingClickListener() {
            @Override
            public void onRefreshClick() {
                presenter.getSteelyardWeight();
            }

            @Override
            public void onConnectStatusClick() {
                presenter.steelyardStatusClick();
            }
        });
        mWeightItem.addSteelyardPart(steelyardPartInWeightItem);
        mWeightItem.syncUIWithSteelyardStatus(isConnected);
    }

    @Override
    public void setSteelyardStatus(boolean isConnected) {
        // Before adjustWeightUIWithSteelyardStatus has run, the field is null. Only the weight
        // item is then synced.
        if (steelyardPartInWeightItem != null) {
            steelyardPartInWeightItem.setStatus(isConnected);
        }
        mWeightItem.syncUIWithSteelyardStatus(isConnected);
    }

    @Override
    public void showStampTip() {
        mTipStamp.setContent("邮码这样使用");
        mTipStamp.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStampTip() {
        mTipStamp.setVisibility(View.GONE);
    }

    /**
     * Sizes the lines above and below the exchange icon so they connect the sender icon, the
     * centre divider and the receiver icon. It reads getTop and measured heights, so it must run
     * after layout, when those values are no longer 0.
     */
    public void calcPositionAndSet() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlExchange.getLayoutParams();
        // The exchange column starts 2dp below the sender icon's bottom. At density 3 with the
        // icon bottom at 100px, topMargin becomes 100 + 6 = 106px.
        layoutParams.topMargin = mSenderInfo.getIconBottomPosition() + ToolUtil.dp2px(2);
        mLlExchange.setLayoutParams(layoutParams);

        int ivHeight = mExchange.getMeasuredHeight();
        int centerY = mLineExchangeCenter.getTop();
        // The top line ends where the icon's upper half begins. With the centre divider top at
        // 300px, topMargin 106, icon height 60 and icon topMargin 10: 300 - 106 - 30 - 10 = 154px.
        // The cast requires mExchange's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        int lineTopHeight = centerY - layoutParams.topMargin - ivHeight / 2 - ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).topMargin;
        ViewGroup.LayoutParams topLayoutParams = mLineExchangeTop.getLayoutParams();
        topLayoutParams.height = lineTopHeight;
        mLineExchangeTop.setLayoutParams(topLayoutParams);


        // The bottom line reaches down to 2dp above the receiver icon. With the receiver icon top
        // at 220px, icon bottomMargin 10, half height 30 and 2dp = 6px: 220 - 10 - 30 - 6 = 174px.
        int lineBottomHeight = mReceiverInfo.getIconTopPosition() - ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).bottomMargin - ivHeight / 2 - ToolUtil.dp2px(2);
        ViewGroup.LayoutParams bottomLayoutParams = mLineExchangeBottom.getLayoutParams();
        bottomLayoutParams.height = lineBottomHeight;
        mLineExchangeBottom.setLayoutParams(bottomLayoutParams);
    }

    private void adjustTipPosition() {
        // One-shot listener, so tip positions are computed once, after the more-fee row has been
        // laid out.
        mMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setPosition();
            }
        });
    }

    private void setPosition() {
        int width = mMoreFee.getMeasuredWidth();
        int top = mMoreFee.getTop();
        // The more-fee tip points at the horizontal centre and the top edge of the more-fee row.
        // For example, width 1080 gives x 540.
        mTipMoreFee.setPosition(width / 2, top);
        int authPositionX = mSenderInfo.getAuthX();
        int authPositionY = mSenderInfo.getAuthY();
        mTipAuth.setPosition(authPositionX, authPositionY);
        if (readyToShowCanRealName) {
            // The real-name pointer is placed 24dp above the auth icon's y, and only when the
            // presenter has flagged it as ready.
            presenter.showCanRealNameAndPointTo(authPositionX, authPositionY - ToolUtil.dp2px(24));

        }
        // The stamp tip sits 10dp left of the item's tip x, vertically centred on the item. For
        // example, top 800 and height 120 give y 860.
        int stampNumberTipPositionX = mStampItem.getStampTipX() - ToolUtil.dp2px(10);
        int stampNumberTipPositionY = mStampItem.getTop() + mStampItem.getMeasuredHeight() / 2;
        mTipStamp.setPosition(stampNumberTipPositionX, stampNumberTipPositionY);
    }

    private DetailPlaintextCoordinator plaintextCoordinator;
    private ProgressHelper progressHelper;

    private void passEventToPresenter() {
        // Wires every widget callback to the presenter. Called from loadDataEnd after
        // initPageInfo. Setting a listener again replaces the previous one on the same widget.
        mCollection.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.collectionIsChange(s);
            }
        });
        // The sender phone click does not call the presenter directly. presenter.onPhoneClick runs
        // only through plaintextCoordinator.runWithPlaintext.
        mSenderInfo.setOnPhoneClickListener(v -> {
            plaintextCoordinator.runWithPlaintext(() -> {
                presenter.onPhoneClick();
            });
        });
        mSenderInfo.setOnAuthClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.authClick();
            }
        });
        // Returning true from onLongClick consumes the gesture, so a plain click is not also
        // delivered for the same touch. The other long-click listeners below rely on this too.
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.authLongClick();
                return true;
            }
        });
        mGetOrderInfo.setCallBack(new GetOrderInfoView.CallBack() {

            @Override
            public void addChildClick() {
                presenter.addChildClick();
            }

            @Override
            public void setNoTouchPlacement() {
                presenter.setNoTouchPlacement();
            }

            @Override
            public void addPhoneRecord() {
                presenter.showBackUpPicDialog();
            }

            @Override
            public void thingPicClick() {
                presenter.thingPicClick();
            }

            @Override
            public void cargoChange(String newCargo) {
                presenter.cargoIsChange(newCargo);
            }

            @Override
            public void noteChange(String newNote) {
                presenter.noteIsChange(newNote);
            }
        });
        mSenderInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.senderInfoLongClick();
                return true;
            }
        });
        mReceiverInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.receiverInfoLongClick();
                return true;
            }
        });
        mExpressNumberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.expressNumberItemClick();
            }
        });
        mExpressNumberItem.setOnLongClickListener(new View.OnLongClickListener() {
            // Consumed like the other long clicks, so a long press on the express number does not
            // also fire expressNumberItemClick.
            @Override
            public boolean onLongClick(View v) {
                presenter.expressNumberLongClick();
                return true;
            }
        });
        mExpressNumberItem.setScanClickListener(new DetailItem.ScanClickListener() {
            @Override
            public void scanClick() {
                presenter.expressScanClick();
            }
        });
        mExpressNumberItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.expressNumberIsChange(s);
            }
        });
        mExpressNumberItem.setOnHasChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.hasChildClick();
            }
        });
        mStampItem.setScanClickListener(new DetailItem.ScanClickListener() {
            @Override
            public void scanClick() {
                presenter.stampScanClick();
            }
        });
        mStampItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.stampNumberIsChange(s);
            }
        });
        mWeightItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.weightIsChange(s);
            }
        });
        mValins.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.valinsIsChange(s);
            }
        });
        // The fee listeners from here to mTransFee send no text. The presenter reads the values
        // back through getters such as getFreight, which turn hidden or empty fields into "0".
        mFreightItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.freightIsChange();
            }
        });
        mPackageFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.packageFeeIsChange();
            }
        });
        mValinsPay.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.valinsPayIsChange();
            }
        });
        mOtherFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.otherFeeIsChange();
            }
        });
        mVisitFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.visitFeeIsChange();
            }
        });
        mTransFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.transFeeIsChange();
            }
        });
        // Unlike the fee rows, the package count passes the raw text, which may be empty while the
        // user is editing.
        mPackageCount.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String s) {
                presenter.packageCountIsChange(s);
            }
        });
        mBottomButton.setClickListener(new DetailBottomButtonView.ClickListener() {
            @Override
            public void printClick() {
                presenter.printClick();
            }

            @Override
            public void getNumberClick() {
                presenter.getNumberClick();
            }

            @Override
            public void getMoneyClick() {
                presenter.getMoneyClick();
            }

            @Override
            public void tipClick() {
                presenter.bottomTipClick();
            }
        });
        mFeeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleLog.d("etTouch", "detailItem is click");
                presenter.feeAccountClick();
            }
        });
        // Title-bar right button inherited from the base activity. showRightTopButton labels and
        // shows it, and isPayed disables it.
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rightTopButtonClick();
            }
        });
    }

    @Override
    public void setRightTopRedDotIsShow(boolean isShow) {
        setIvRedDotIsShow(isShow);
    }

    @Override
    public void setSenderAddress(String xzq, String address, String addrDetail) {
        mSenderInfo.setAddress(xzq, address, addrDetail);
    }

    @Override
    public void setSenderName(String senderName) {
        mSenderInfo.setName(senderName);
    }

    @Override
    public void setSenderContactInformation(String senderContactInformation) {
        mSenderInfo.setPhone(senderContactInformation);
    }

    @Override
    public void setReceiverAddress(String xzq, String address, String addrDetail) {
        mReceiverInfo.setAddress(xzq, address, addrDetail);
    }

    @Override
    public void setReceiverName(String receiverName) {
        mReceiverInfo.setName(receiverName);
    }

    @Override
    public void setReceiverContactInformation(String receiverContactInformation) {
        mReceiverInfo.setPhone(receiverContactInformation);
    }

    @Override
    public void setCreateTime(String createTime) {
        mGetOrderInfo.setCreateTime(createTime);
    }


    @Override
    public void setCargoName(String cargoName) {
        // The listener is registered before the text is set, so the label adjustment happens after
        // the layout pass caused by the new cargo text.
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
        mGetOrderInfo.setCargoName(cargoName);
    }


    @Override
    public void setGetPackageAddress(String getPackageAddress) {
        mGetOrderInfo.setGetPackageAddress(getPackageAddress);
    }

    @Override
    public void dealPhotoRecordShow(boolean isShow) {
        mGetOrderInfo.showPhotoRecordText(isShow);
    }

    @Override
    public void showNoTouchAddressSettingBtn(boolean isShow) {
        mGetOrderInfo.showPlacementSettingButton(isShow);
    }

    @Override
    public void setNote(String note) {
        mGetOrderInfo.setNote(note);
    }

    @Override
    public void setCompanyNameAndServiceType(String company, String serviceType) {
        mCompanyItem.setCompanyAndServiceType(company, serviceType);
    }

    @Override
    public void setExpressNumber(String expressNumber) {
        setExpressNumber(expressNumber, false);
    }

    @Override
    public void setExpressNumber(String expressNumber, boolean delWatcher) {
        DetailItem.ContentChangeListener contentChangeListener = null;
        if (!delWatcher) {
            contentChangeListener = mExpressNumberItem.getContentChangeListener();
            mExpressNumberItem.setContentChangeListener(null);
        }
        mExpressNumberItem.setText(expressNumber);
        if (!delWatcher) {
            mExpressNumberItem.setContentChangeListener(contentChangeListener);
        }
    }

    @Override
    public void setStampNumber(String stampNumber) {
        mStampItem.setText(stampNumber);
    }

    @Override
    public void setWeight(String weight) {
        mWeightItem.setText(weight);
    }

    @Override
    public void setFreight(String freight) {
        // Same pattern as setCargoName: a one-shot layout listener re-positions the freight label
        // once the new text is laid out.
        mFreightItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFreightItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mFreightItem.adjustLabelPosition();
            }
        });
        mFreightItem.setText(freight);
    }

    @Override
    public void setVisitFee(String visitFee) {
        mVisitFee.setText(visitFee);
    }

    @Override
    public void setTransFee(String transFee) {
        mTransFee.setText(transFee);
    }

    @Override
    public void setPackageFee(String packageFee) {
        mPackageFee.setText(packageFee);
    }

    @Override
    public void setOtherFee(String otherFee) {
        mOtherFee.setText(otherFee);
    }

    @Override
    public void setValins(String valins) {
        // Wrapped in removeWatcher/resumeWatcher, unlike setValinsPay, which writes directly.
        mValins.removeWatcher();
        mValins.setText(valins);
        mValins.resumeWatcher();
    }

    @Override
    public void setValinsPay(String valinsPay) {
        mValinsPay.setText(valinsPay);
    }

    @Override
    public void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> data) {//底部的快递公司和服务类型的复选框
        // Non-null data replaces the menu and kills any previous one first. Null data only reopens
        // the last menu. If none has been built yet, nothing appears.
        if (data != null) {
            if (chooseCompanyAndServiceTypeMenu != null) {
                chooseCompanyAndServiceTypeMenu.killSelf();
            }
            chooseCompanyAndServiceTypeMenu = new ChooseCompanyAndServiceTypeMenu(this, data);
            chooseCompanyAndServiceTypeMenu.setEnsureClickListener(new ChooseCompanyAndServiceTypeMenu.EnsureClickListener() {
                @Override
                public void ensureClick(String company, String comcode, String serviceType) {
                    // An empty service type is accepted only for companies the presenter says need
                    // none, and is then replaced with "标准快递". Otherwise the price-table dialog
                    // opens and neither the view nor the presenter sees the selection.
                    if (StringUtils.noValue(serviceType)) {
                        if (presenter.shouldHasServiceType(company)) {
                            showNoPriceTableDialog(company, comcode);
                            return;
                        }
                        serviceType = "标准快递";
                    }
                    // The label is updated before the presenter is told, so getCompany and
                    // getServiceType already return the new pair while companyAndServiceChange
                    // runs.
                    setCompanyNameAndServiceType(company, serviceType);
                    presenter.companyAndServiceChange(company, serviceType);
                }
            });
            hasCompanyInfo = true;
        }
        if (chooseCompanyAndServiceTypeMenu != null) {
            chooseCompanyAndServiceTypeMenu.appear();
        }
    }

    /**
     * The right button opens PriceTableListNormal with the company code under "comcode". Its
     * result returns through onActivityResult to presenter.acBack with REQUEST_CODE_PRICE_TABLE.
     * The left button's handler is empty.
     */
    private void showNoPriceTableDialog(String company, final String comcode) {//没有公司的价格表
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(this);
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                Intent intent = new Intent(UnPayOrderDetailPage.this, PriceTableListNormal.class);
                intent.putExtra("comcode", comcode);
                startActivityForResult(intent, UnPayOrderDetailPresenter.REQUEST_CODE_PRICE_TABLE);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        mineYesOrNotDialog.setLeftButtonText("取消");
        mineYesOrNotDialog.setRightButtonText("去开启");
        mineYesOrNotDialog.setDialogTitle("请先添加或开启" + company + "价格表");
        mineYesOrNotDialog.show();
    }

    @Override
    public void toast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void proHide() {
        // Skipped while finishing or when no helper has been created yet.
        if (!this.isFinishing() && progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void runWithPlaintextThen(Runnable runnable) {
        // Until childCreateThing has set the coordinator, the runnable is not run at all.
        if (plaintextCoordinator != null) {
            plaintextCoordinator.runWithPlaintext(runnable);
        }
    }

    /**
     * Creates the helper on first use so it can be called even before childCreateThing. Nothing is
     * shown once the activity is finishing.
     */
    @Override
    public void proShow(String info) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(this);
        }
        if (!this.isFinishing()) {
            progressHelper.show(info);
        }
    }

    @Override
    public boolean hasCompanyInfo() {
        return hasCompanyInfo;
    }

    @Override
    public void hideVisitAndTransFee() {
        mVisitFee.setVisibility(View.GONE);
        mTransFee.setVisibility(View.GONE);
    }

    @Override
    public void showVisitAndTransFee() {
        mVisitFee.setVisibility(View.VISIBLE);
        mTransFee.setVisibility(View.VISIBLE);
    }

    @Override
    public String getVisitFee() {
        return getFeeZeroIfEmpty(mVisitFee);
    }

    @Override
    public String getTransFee() {
        return getFeeZeroIfEmpty(mTransFee);
    }

    /**
     * Hidden rows and empty text (null or "" by TextUtils.isEmpty) both read as "0". Otherwise the
     * raw text is returned as typed: "12.5" stays "12.5" and is not validated here.
     */
    private String getFeeZeroIfEmpty(DetailItem mFee) {
        if (mFee.getVisibility() == View.VISIBLE) {
            String feeStr = mFee.getContent();
            if (TextUtils.isEmpty(feeStr)) {
                return "0";
            } else {
                return feeStr;
            }
        } else {
            return "0";
        }
    }

    @Override
    public String getFreight() {
        return getFeeZeroIfEmpty(mFreightItem);
    }

    @Override
    public String getValinsPay() {
        // With platform insurance active, the presenter always reads "0", whatever the page shows.
        // getValinsPayInPage returns the visible value.
        if (presenter.isPlatformValins) {
            return "0";
        }
        return getFeeZeroIfEmpty(mValinsPay);
    }

    @Override
    public String getValinsPayInPage() {
        return getFeeZeroIfEmpty(mValinsPay);
    }

    @Override
    public void setValinsPicShowDefault() {
        mValinsCamera.setImageResource(R.drawable.valins_camera);
    }

    @Override
    public void setBenefitValinsPayHint() {
        mValinsPay.setInputHint("保价费的20%归快递员");
    }


    @Override
    public void showBetterSendFee(String betterSendFee) {
        mBetterSendFee.setVisibility(View.VISIBLE);
        mBetterSendFee.disableInput();
        mBetterSendFee.setText(betterSendFee);
    }

    @Override
    public void setValinsPayCanInputText() {
        mValinsPay.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void showBottomTip(CharSequence info) {
        mBottomButton.showTip(info);
    }

    @Override
    public void hideBottomTip() {
        mBottomButton.hideTip();
    }

    @Override
    public void setOtherFeeSetting() {
        mOtherFee.setTitle("给客户优惠：");
        mOtherFee.setInputHint("请输入要优惠的价钱（元）");
        // Turns the field into a discount entry that accepts only negative amounts.
        mOtherFee.setCanOnlyBeMinus();//只能输入负数
    }

    @Override
    public void dealBusinessSendShow() {
        mGetOrderInfo.hideGetCode();
        mPackageCount.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mBetterSendFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.GONE);
        mMoreFee.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.VISIBLE);
        mPackageFee.setVisibility(View.VISIBLE);
        mLlValins.setVisibility(View.GONE);
        mValinsPay.setVisibility(View.GONE);
        mCollection.setVisibility(View.GONE);
        mOtherFee.setVisibility(View.GONE);
        mPayer.setVisibility(View.GONE);
        mBottomButton.showButtonTip(4, "", 0, "(确认收款后，费用会自动入账)");
    }

    @Override
    public void dealCabinetSendShow() {
        mPackageCount.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mBetterSendFee.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.GONE);
        mMoreFee.setVisibility(View.GONE);
        mPayer.setVisibility(View.GONE);
    }

    @Override
    public void dealDeliveryTypeShow(boolean isShow, String deliveryType) {
        if (isShow) {
            mDeliveryServiceItem.dealArrowShow(true);
            mDeliveryServiceItem.setText(deliveryType);
            mDeliveryServiceItem.setVisibility(View.VISIBLE);
        } else {
            mDeliveryServiceItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealElecAccountShow(boolean isShow, String Info) {
        if (isShow) {
            mElecAccountItem.dealArrowShow(true);
            mElecAccountItem.setText(Info);
            mElecAccountItem.setSelection(0);
            mElecAccountItem.setVisibility(View.VISIBLE);
        } else {
            mElecAccountItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealFreightRightTipShow(String text) {
        // The right tip on the freight row opens a web page through WebHelper when tapped.
        mFreightItem.dealRightTipShow(text, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebHelper.openWeb(UnPayOrderDetailPage.this, "https://m.express-platform.example/h5activities/merchantPrice/index.html?applyType=merchant");
            }
        });
    }

    @Override
    public void hidePlatformValins() {
        // Hides the insurance amount row and its fee row together.
        mLlValins.setVisibility(View.GONE);
        mValinsPay.setVisibility(View.GONE);
    }

    /**
     * Registered in childCreateThing. Launching through it brings the result to the callback
     * there, not to onActivityResult.
     */
    private ActivityResultLauncher<Intent> lauchForResult2UpdateSelectedElecData;

    @Override
    public ActivityResultLauncher<Intent> getStaffShareOpenLauncher() {
        return lauchForResult2UpdateSelectedElecData;
    }

    @Override
    public String getPackageFee() {
        return getFeeZeroIfEmpty(mPackageFee);
    }

    @Override
    public String getOtherFee() {
        return getFeeZeroIfEmpty(mOtherFee);
    }

    @Override
    public void setTotalPrice(String totalPrice, boolean orderIsPdo, boolean hasDiscountPrice) {
        // After the bottom bar renders the total, its displayed right text and money are reported
        // back, so the presenter sees the values exactly as shown. setPreText does the same.
        mBottomButton.setMoney(totalPrice, orderIsPdo, hasDiscountPrice);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    @Override
    public void changeMoreFeeShowState() {//页面的显示和收起
        // A visible list collapses: label "更多", arrow from -90 to 90. A hidden list expands: label
        // "收起", arrow from 90 to -90. Both are instant (duration 0).
        if (mLlMoreFee.getVisibility() == View.VISIBLE) {
            mLlMoreFee.setVisibility(View.GONE);
            mTvMoreFee.setText("更多");
            adjustMoreFeeArrow(-90.0f, 90.0f, 0);
        } else {
            mLlMoreFee.setVisibility(View.VISIBLE);
            mTvMoreFee.setText("收起");
            scrollViewCoopAfterMoreFeeShow();
            adjustMoreFeeArrow(90.0f, -90.0f, 0);
        }
    }

    private void scrollViewCoopAfterMoreFeeShow() {
        // After the expanded list is laid out, the content scrolls down by the list's measured
        // height. For example, a 400px list scrolls by 400px so the newly shown fees come into
        // view.
        mLlMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mContent.scrollBy(0, mLlMoreFee.getMeasuredHeight());
            }
        });

    }

    /**
     * Animates the list's layout height from start to end. A start of 0 makes the list visible
     * when the animation begins, and an end of 0 hides it when the animation finishes.
     */
    private void heightAnim(int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLlMoreFee.getLayoutParams();
                layoutParams.height = value;
                mLlMoreFee.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (start == 0) {
                    mLlMoreFee.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (end == 0) {
                    mLlMoreFee.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public String getExpressNumber() {
        return mExpressNumberItem.getContent();
    }

    @Override
    public void disableStamp() {
        mStampItem.disableInput();
    }

    @Override
    public void setBottomLeftButtonText(String text) {
        mBottomButton.setLeftButtonText(text);
    }

    @Override
    public String getServiceType() {
        return mCompanyItem.getServiceType();
    }

    @Override
    public String getWeight() {
        return mWeightItem.getContent();
    }

    @Override
    public String getCompany() {
        return mCompanyItem.getCompany();
    }

    @Override
    public String getValins() {
        if (presenter.isPlatformValins) {
            return "0";
        }

        return getFeeZeroIfEmpty(mValins);
    }

    @Override
    public String getValinsInPage() {
        return getFeeZeroIfEmpty(mValins);
    }

    @Override
    public String getComment() {
        return mGetOrderInfo.getNote();
    }

    @Override
    public String getCargo() {
        return mGetOrderInfo.getCargo();
    }

    @Override
    public void addView(View view) {
        addView(view, null);
    }

    @Override
    public void addView(View view, RelativeLayout.LayoutParams layoutParams) {
        // Null params fall back to RelativeLayout.addView(view), which uses default layout params.
        if (layoutParams == null) {
            mSuperParent.addView(view);
        } else {
            mSuperParent.addView(view, layoutParams);
        }
    }

    @Override
    public boolean canChangeFreight() {
        return mFreightItem.ifCanChangeContent();
    }

    @Override
    public String getSenderName() {
        return mSenderInfo.getName();
    }

    @Override
    public String getSenderPhone() {
        return mSenderInfo.getPhoneForCall();
    }

    @Override
    public String getSenderAddress() {
        return mSenderInfo.getAddress();
    }

    @Override
    public String getReceiverAddress() {
        return mReceiverInfo.getAddress();
    }

    @Override
    public String getReceiverName() {
        return mReceiverInfo.getName();
    }

    @Override
    public String getReceiverPhone() {
        return mReceiverInfo.getPhone();
    }

    @Override
    public String getNote() {
        return mGetOrderInfo.getNote();
    }

    @Override
    public void clearExpressNumber() {
        // The listener is detached around the clear so the presenter is not told about it. The
        // left button then goes back to "获取单号".
        DetailItem.ContentChangeListener contentChangeListener = mExpressNumberItem.getContentChangeListener();
        mExpressNumberItem.setContentChangeListener(null);
        mExpressNumberItem.setText("");
        mExpressNumberItem.setContentChangeListener(contentChangeListener);
        mBottomButton.setLeftButtonText("获取单号");
    }

    @Override
    public void showStamp() {
        mStampItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStamp() {
        mStampItem.setVisibility(View.GONE);
    }


    @Override
    public String getPriceTotal() {
        return mBottomButton.getMoney();
    }

    @Override
    public void removeExpressWatcher() {
        mExpressNumberItem.setContentChangeListener(null);
    }

    @Override
    public void showRightTopButton() {
        mTextRight.setText("更多");
        mTextRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStateColor(int color) {
        setStatusBarTint(color);
    }

    @Override
    public void setIfCanChangeFreight(boolean freightIsChangable) {
        if (freightIsChangable) {
            mFreightItem.enableInput(false);
        } else {
            mFreightItem.disableInput();
        }
    }

    @Override
    public void showAuthIcon(boolean show) {
        mSenderInfo.showAuthIcon(show);
    }

    @Override
    public void showAuthTips(boolean canCopy) {
        // The text depends on whether real-name info already exists: "长按可复制身份证信息" when it can be
        // copied, "点击添加实名认证信息" otherwise.
        mTipAuth.setContent(canCopy ? "长按可复制身份证信息" : "点击添加实名认证信息");
        mTipAuth.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreFeeTip() {
        mTipMoreFee.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAuthTipShowing() {
        return mTipAuth.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideMoreFeeTip() {
        mTipMoreFee.setVisibility(View.GONE);
    }

    @Override
    public void hideAuthTip() {
        mTipAuth.setVisibility(View.GONE);
    }

    @Override
    public void setPreText(String s) {
        mBottomButton.setPreText(s);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    @Override
    public void isPayed() {
        mTextRight.setEnabled(false);
        mSenderInfo.setOnClickListener(null);
        mReceiverInfo.noResponse();
        mExchange.setEnabled(false);
        mGetOrderInfo.cargoChangeDisable();
        mCompanyItem.setEnabled(false);
        mWeightItem.noResponse();
        mFreightItem.noResponse();
        mPackageFee.noResponse();
        mValins.noResponse();
        mValinsPay.noResponse();

        mOtherFee.noResponse();
        mVisitFee.noResponse();
        mTransFee.noResponse();

        mPayer.setEnabled(false);
    }

    @Override
    public void disableCargoChange() {
        mGetOrderInfo.cargoChangeDisable();
    }

    @Override
    public void hideCopy() {
        mGetOrderInfo.hideAddButton();
    }

    @Override
    public void hideSenderPhone() {
        mSenderInfo.hidePhone();
    }

    @Override
    public void showSenderPhone() {
        mSenderInfo.showPhone();
    }

    @Override
    public void showGetCode(String code) {
        mGetOrderInfo.showGetCode(code);
    }

    @Override
    public void showDarkHead() {
        // Dark-head mode sets the content's top margin to 0. hideDarkView restores it to 10dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        layoutParams.topMargin = 0;
        mContent.setLayoutParams(layoutParams);
        mGetDark.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDarkOrderFee(String num, boolean isPreDark) {
        mDarkOrderFee.setVisibility(View.VISIBLE);
        mDarkOrderFee.disableInput();
        // The amount is coloured ff7f02 and, for a prepaid order, followed by "（已预付）" in ff4200.
        // For example, num "5.00" with isPreDark true renders both segments.
        Spanned spanned = Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", num) + (isPreDark ? (FromHtmlUtil.getHtmlString("ff4200", "（已预付）")) : ""));
        mDarkOrderFee.setText(spanned);
    }

    @Override
    public void hideDarkView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        layoutParams.topMargin = ToolUtil.dp2px(10);
        mContent.setLayoutParams(layoutParams);
        mGetDark.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
    }

    @Override
    public void showPlatformValinsView() {
        mContainerValinsTell.setVisibility(View.GONE);
        mValinsCamera.setVisibility(View.VISIBLE);
    }

    @Click
    @FVBId(R.id.page_unpay_order_detail_container_valins_tell)
    private RelativeLayout mContainerValinsTell;
    @FVBId(R.id.page_unpay_order_detail_container_valins_camera)
    @Click
    private ImageView mValinsCamera;

    @Override
    public ImageView getValinsPicView() {
        return mValinsCamera;
    }

    @Override
    public void setStateColorResource(int id) {
        // Resolves the colour resource and forwards it to setStateColor, which tints the status
        // bar.
        setStateColor(getResources().getColor(id));
    }

    @Override
    public void titleAnim(boolean up) {
        defenseAnim(up, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.acBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true when it handled back itself. Only otherwise does the default
        // back behaviour run.
        if (!presenter.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // setResult must precede super.finish for the caller to receive it: 666 when the presenter
        // flags shouldRefreshData, 789 otherwise.
        if (presenter.shouldRefreshData) {
            setResult(666);
        } else {
            setResult(789);
        }
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then the loader thread is stopped, before the base
        // class tears down the activity.
        presenter.onDestroy();
        mLoading.stopAnimThread();
        super.onDestroy();
    }

    @Override
    public FragmentActivity getAc() {
        return UnPayOrderDetailPage.this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_unpay_order_detail;
    }

    @Override
    public String getIdInfo() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected boolean needNewThreadAddContent() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ToggleLog.d(TAG + " state", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only logs and tells the presenter through isKilledBySystem that the activity is being
        // restored.
        ToggleLog.d(TAG + " state", "onRestoreInstanceState");
        presenter.isKilledBySystem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
