/*
 * Shows the detail page of an order that is not yet paid, as a passive view whose logic lives in
 * UnPayOrderDetailPresenter. onCreateView builds the presenter with this fragment, shows a loading
 * GIF and asks the presenter to load data from an Intent rebuilt out of the fragment arguments.
 * The presenter then calls back through the view interface: showLoadFail on error, or loadDataEnd,
 * which reveals the content, lets the presenter fill the fields, attaches the listeners that
 * report edits and clicks back to it, and places tips and connector lines after layout. Getters
 * give the presenter the fees and addresses the user has entered, and turn hidden or empty fee
 * rows into "0". Calls that touch the title bar, status bar or overlay container only act when the
 * host activity is UnPayOrderDetailWithTransPage.
 */
package com.eltara.martin.order_detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.martin.mine.view.price.PriceTableListNormal;
import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.martin.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.martin.order_detail.widget.ChooseCompanyAndServiceTypeMenu;
import com.eltara.martin.order_detail.widget.CompanyItem;
import com.eltara.martin.order_detail.widget.DetailBottomButtonView;
import com.eltara.martin.order_detail.widget.DetailItem;
import com.eltara.martin.order_detail.widget.DetailTipView;
import com.eltara.martin.order_detail.widget.GetOrderInfoView;
import com.eltara.martin.order_detail.widget.MyScrollView;
import com.eltara.martin.order_detail.widget.PeopleInfoView;
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

public class UnPayOrderDetailFragment extends Fragment implements UnPayOrderDetailViewInterface, View.OnClickListener {

    /**
     * Created in onCreateView, so lifecycle callbacks and onBackPressed need the view to have been
     * created first; acBack and getIsPDOOrder are the only members that check it for null.
     */
    private UnPayOrderDetailPresenter presenter;
    @FVBId(R.id.page_unpay_order_detail_super_parent)
    private RelativeLayout mSuperParent;
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_more_fee)
    private DetailTipView mTipMoreFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_delivery)
    private DetailItem mDeliveryServiceItem;
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_stamp)
    private DetailTipView mTipStamp;
    @Click
    @FVBId(R.id.page_unpay_order_detail_tip_auth)
    private DetailTipView mTipAuth;
    @FVBId(R.id.page_unpay_order_detail_line_between_sender_receiver)
    private View mLineExchangeCenter;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_top)
    private View mLineExchangeTop;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_bottom)
    private View mLineExchangeBottom;
    @Click
    @FVBId(R.id.page_unpay_order_detail_ll_exchange)
    private LinearLayout mLlExchange;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_part)
    private RelativeLayout mGetCodePart;
    @Click
    @FVBId(R.id.page_unpay_order_detail_input_get_code_scan)
    private ImageView mScanGetCode;
    @Click
    @FVBId(R.id.page_unpay_order_detail_input_get_code_text)
    private TextView mButtonGetCode;
    @Click
    @FVBId(R.id.page_unpay_order_detail_exchange)
    private ImageView mExchange;
    @FVBId(R.id.page_unpay_order_detail_get_order_info)
    private GetOrderInfoView mGetOrderInfo;
    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    @FVBId(R.id.page_unpay_order_detail_kuaidi_number)
    private DetailItem mExpressNumberItem;
    @FVBId(R.id.page_unpay_order_detail_stamp)
    private DetailItem mStampItem;
    @FVBId(R.id.page_unpay_order_detail_weight)
    private DetailItem mWeightItem;
    @FVBId(R.id.page_unpay_order_detail_freight)
    private DetailItem mFreightItem;
    @FVBId(R.id.page_unpay_order_detail_valins)
    private DetailItem mValins;
    @Click
    @FVBId(R.id.page_unpay_order_detail_container_valins_tell)
    private RelativeLayout mContainerValinsTell;
    @FVBId(R.id.page_unpay_order_detail_valins_pay)
    private DetailItem mValinsPay;
    @FVBId(R.id.page_unpay_order_detail_department)
    private DetailItem mDepartment;
    @FVBId(R.id.page_unpay_order_detail_collection)
    private DetailItem mCollection;
    @FVBId(R.id.page_unpay_order_detail_other_fee)
    private DetailItem mOtherFee;
    @FVBId(R.id.page_unpay_order_detail_visit_fee)
    private DetailItem mVisitFee;
    @FVBId(R.id.page_unpay_order_detail_trans_fee)
    private DetailItem mTransFee;
    @FVBId(R.id.page_unpay_order_detail_package_fee)
    private DetailItem mPackageFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_container_valins_camera)
    private ImageView mValinsCamera;
    @Click
    @FVBId(R.id.page_unpay_order_detail_volume)
    private DetailItem mVolume;
    @FVBId(R.id.page_unpay_order_detail_weight_package_count)
    private DetailItem mPackageCount;
    @FVBId(R.id.page_unpay_order_detail_better_send_fee)
    private DetailItem mBetterSendFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_receiver_info)
    private PeopleInfoView mReceiverInfo;
    @Click
    @FVBId(R.id.page_unpay_order_detail_sender_info)
    private PeopleInfoView mSenderInfo;
    @Click
    @FVBId(R.id.page_unpay_order_detail_company)
    private CompanyItem mCompanyItem;
    @Click
    @FVBId(R.id.page_unpay_order_detail_payer)
    private RelativeLayout mPayer;
    @FVBId(R.id.page_unpay_order_detail_fee_account)
    private DetailItem mFeeAccount;
    @Click
    @FVBId(R.id.page_unpay_order_detail_rl_more_fee)
    private RelativeLayout mMoreFee;
    @FVBId(R.id.page_unpay_order_detail_tv_more_fee)
    private TextView mTvMoreFee;
    @FVBId(R.id.page_unpay_order_detail_arrow_more_fee)
    private ImageView mArrowMoreFee;
    @FVBId(R.id.page_unpay_order_detail_ll_more_fee)
    private LinearLayout mLlMoreFee;
    @Click
    @FVBId(R.id.page_unpay_order_detail_pic_load_fail)
    private ImageView mLoadFail;
    @FVBId(R.id.page_unpay_order_detail_ll_valins)
    private LinearLayout mLlValins;

    @FVBId(R.id.page_unpay_order_detail_pic_loading)
    private ImageView mLoading;
    @FVBId(R.id.page_unpay_order_detail_pay_way_tv)
    private TextView mPayWayTv;
    @FVBId(R.id.page_unpay_order_detail_dark_order_fee)
    private DetailItem mDarkOrderFee;
    @FVBId(R.id.head_get_dark)
    private TextView mGetDark;

    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;

    /**
     * Set to true once showCompanyAndServiceTypeDialog receives a non-null list, and never reset;
     * the presenter reads it through hasCompanyInfo().
     */
    private boolean hasCompanyInfo = false;
    private int srcHeight = -1;
    /**
     * Guards the Glide GIF load in showLoading so the loading animation is loaded into mLoading
     * only on the first call; later calls only change visibility.
     */
    private boolean NotLoadLoadingGif = true;
    private ChooseCompanyAndServiceTypeMenu chooseCompanyAndServiceTypeMenu;

    /**
     * Created lazily by proShow on first use; proHide does nothing until that has happened.
     */
    private ProgressHelper progressHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root's layout params are not resolved against the
        // container.
        final View view = View.inflate(getActivity(), getContentLayoutId(), null);
        // 绑定
        LW.go(this, view);
        presenter = new UnPayOrderDetailPresenter(this);
        
        // setIsGetOrder is called on the new presenter before loadData, so it is already in effect
        // when loading starts.
        presenter.setIsGetOrder();

        // 显示加载动画
        showLoading();

        // 加载数据
        presenter.loadData(getIntent());
        return view;
    }

    /**
     * Builds a fresh Intent holding only the "expid" argument, so the presenter can load from the
     * same shape of input as from an activity intent; getArguments() must be non-null and other
     * arguments are not passed on.
     */
    private Intent getIntent() {
        Intent intent = new Intent();
        String expid = getArguments().getString("expid");
        intent.putExtra("expid", expid);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // The load-fail image acts as a retry: it restarts the same loading sequence as
        // onCreateView. Clicks on any other view are handed to presenter.onClick with that view.
        if (v.getId() == R.id.page_unpay_order_detail_pic_load_fail) {
            //显示加载动画
            showLoading();
            //加载数据
            presenter.loadData(getIntent());
        } else {
            presenter.onClick(v);
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // Loading, failure and content states are mutually exclusive: this method, showLoadFail
        // and showLoadEndInfo each show one of the three and hide the others and the bottom
        // button.
        mLoading.setVisibility(View.VISIBLE);
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            Glide.with(this).asGif().load(R.drawable.find_order_info_finding).into(mLoading);
        }
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    /** 加载失败
     */
    @Override
    public void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    @Override
    public void clearStamp() {
        // The text is cleared between removeWatcher and resumeWatcher, the pattern used throughout
        // this class when a field is set from code instead of by the user.
        mStampItem.removeWatcher();
        mStampItem.setText("");
        mStampItem.resumeWatcher();
    }

    @Override
    public void setCanNotChangeExpressNumber() {
        mExpressNumberItem.disableInput();
    }

    @Override
    public void showOff(double cent) {
        mBottomButton.showOff(cent);
    }

    /**
     * Set by readyToShowCanRealName and read only in setPosition, so the presenter must call that
     * method before the post-layout pass runs for the pointer to be shown; it is never cleared.
     */
    private boolean readyToShowCanRealName;

    @Override
    public int[] getRealNamePosition() {
        return new int[]{mSenderInfo.getAuthX(), mSenderInfo.getAuthY()};
    }

    @Override
    public void readyToShowCanRealName() {
        readyToShowCanRealName = true;
    }

    @Override
    public void changeVolumeShowState(boolean showVolume) {
        mVolume.setVisibility(showVolume ? View.VISIBLE : View.GONE);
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
        // A hidden package-count row reads as "1", not an empty string, so callers always get a
        // count of at least one parcel when the row is off.
        if (mPackageCount.getVisibility() == View.VISIBLE)
            return mPackageCount.getContent();
        return "1";
    }

    @Override
    public String getVolume() {
        // Unlike the fee getters, a hidden volume row yields an empty string rather than "0".
        if (mVolume.getVisibility() == View.VISIBLE)
            return mVolume.getContent();
        return "";
    }

    @Override
    public void changeIfHasChildOrderSign(int childOrderCount) {
        // Any positive count shows the child-order badge with the count inside the fixed text,
        // e.g. 3 gives the label with "3" in the middle; zero or a negative count hides it.
        if (childOrderCount > 0) {
            mExpressNumberItem.setShowHasChildOrder(true);
            mExpressNumberItem.setHasChildText("含" + childOrderCount + "个子单");
        } else
            mExpressNumberItem.setShowHasChildOrder(false);
    }

    @Override
    public void changePackageCountShowState(boolean showPackageCount) {
        mPackageCount.setVisibility(showPackageCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setValinsPayCanNotChange() {
        mValinsPay.disableInput();
    }

    @Override
    public void syncCollectionShowState(boolean canCollect) {
        mCollection.setVisibility(canCollect ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCollection() {
        // Hidden collection row returns an empty string, so a stale value left in a hidden field
        // is not sent to the presenter.
        if (mCollection.getVisibility() == View.VISIBLE)
            return mCollection.getContent();
        return "";
    }

    @Override
    public void setCollection(String collection) {
        mCollection.removeWatcher();
        mCollection.setText(collection);
        mCollection.resumeWatcher();
    }

    @Override
    public void expressNumberNotSupportInput() {
        mExpressNumberItem.disableInput(true);
    }

    @Override
    public void expressNumberSupportInput() {
        mExpressNumberItem.enableInput();
    }

    @Override
    public void setExpressNumberHint(String text) {
        mExpressNumberItem.setInputHint(text);
    }

    @Override
    public void adjustCargoLabel() {
        // The listener removes itself on the first global layout, so adjustLabelPosition runs
        // once, after the order info view has real measured sizes.
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }

    @Override
    public void addFreightPrePayView(String freightOfPrePay) {
        // Adding the prepaid freight view also switches the bottom button into its supplement
        // mode; both always happen together.
        mFreightItem.addPrePayView(freightOfPrePay);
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
    public void syncLabel(boolean showNoTouch, boolean showThingPic) {
        mGetOrderInfo.syncLabel(showNoTouch, showThingPic);
    }

    @Override
    public void loadDataEnd() {
        // Skips everything if the activity is gone or finishing, since this may arrive after an
        // asynchronous load finished late.
        if (getAc() != null && !getAc().isFinishing()) {
            // 显示加载成功
            showLoadEndInfo();

            // 设置更多费用图标
            adjustMoreFeeArrow(0, 90, 0);
            
            // 初始化
            presenter.initPageInfo();

            // 传递事件给Presenter
            passEventToPresenter();

            // 获取提示组件位置
            adjustTipPosition();

            // 计算并设置竖线
            addAdjustExchangeLinesListener();
            
            mReceiverInfo.normalPhoneColor();
        }
    }

    /** 加载成功
     */
    private void showLoadEndInfo() {
        mLoading.setVisibility(View.GONE);
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    /** 设置箭头旋转
     */
    private void adjustMoreFeeArrow(float fromDegree, float toDegree, long start) {
        // Pivots at the centre of the arrow (0.5 of its own width and height); callers pass 0 as
        // the duration, so the turn is instant and fillAfter keeps the final angle.
        final RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(start);
        rotateAnimation.setFillAfter(true);
        mArrowMoreFee.startAnimation(rotateAnimation);
    }

    /** 收件人布局完成后计算并设置交换按钮的竖线
     */
    @Override
    public void addAdjustExchangeLinesListener() {
        // Waits for the receiver block to be laid out, because calcPositionAndSet needs icon
        // positions and measured heights that are zero before layout; the listener removes itself
        // so it runs once per call.
        mReceiverInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mReceiverInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                calcPositionAndSet();
            }
        });
    }

    @Override
    public void setPayWayText(String payWayText) {
        mPayWayTv.setText(payWayText);
    }

    @Override
    public boolean hasExpressNumber() {
        // True when the express number field content has a value according to StringUtils.noValue;
        // an empty field counts as no number.
        return !StringUtils.noValue(getExpressNumber());
    }

    @Override
    public EditText getExpressNumberInputView() {
        return mExpressNumberItem.getET();
    }

    private SteelyardPartInWeightItem steelyardPartInWeightItem =null;
    @Override
    public void adjustWeightUIWithSteelyardStatus(boolean steelyardStatus) {
        // Each call builds a new steelyard part with its refresh and status clicks wired to the
        // presenter and adds it to the weight row; the field keeps the latest one so
        // setSteelyardStatus can update it.
        steelyardPartInWeightItem = new SteelyardPartInWeightItem(getActivity(), steelyardStatus);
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
        mWeightItem.syncUIWithSteelyardStatus(steelyardStatus);
    }

    @Override
    public void setSteelyardStatus(boolean steelyardConnectStatus) {
        // Before adjustWeightUIWithSteelyardStatus has run there is no steelyard part, so only the
        // weight row itself is synced.
        if (steelyardPartInWeightItem != null){
            steelyardPartInWeightItem.setStatus(steelyardConnectStatus);
        }
        mWeightItem.syncUIWithSteelyardStatus(steelyardConnectStatus);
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
     * Sizes the two connector lines around the swap button so they run from the sender icon to the
     * button and from the button to the receiver icon. Example at 2 px per dp: sender icon bottom
     * 100 gives a container top margin of 104; with the centre line top at 300, a button top
     * margin of 8 and height 40, the top line becomes 300 - 104 - 20 - 8 = 168 px.
     */
    public void calcPositionAndSet() {
        RelativeLayout.LayoutParams parent = (RelativeLayout.LayoutParams) mLlExchange.getLayoutParams();
        // The 2 dp added here is matched by the 2 dp subtracted for the bottom line, keeping equal
        // gaps next to both icons.
        parent.topMargin = mSenderInfo.getIconBottomPosition() + ToolUtil.dp2px(2);
        mLlExchange.setLayoutParams(parent);
        int length = mLineExchangeCenter.getTop();
        int topMargin = ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).topMargin;
        int length1 = length - parent.topMargin - mExchange.getMeasuredHeight() / 2 - topMargin;
        ViewGroup.LayoutParams layoutParams1 = mLineExchangeTop.getLayoutParams();
        layoutParams1.height = length1;
        mLineExchangeTop.setLayoutParams(layoutParams1);

        // Bottom line length is the receiver icon top minus the button's bottom margin, half its
        // height and 2 dp; e.g. icon top 400, margin 8, height 40 at 2 px per dp gives 400 - 8 -
        // 20 - 4 = 368 px.
        int length2 = mReceiverInfo.getIconTopPosition()
                - ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).bottomMargin
                - mExchange.getMeasuredHeight() / 2 - ToolUtil.dp2px(2);
        ViewGroup.LayoutParams layoutParams2 = mLineExchangeBottom.getLayoutParams();
        layoutParams2.height = length2;
        mLineExchangeBottom.setLayoutParams(layoutParams2);
    }

    /** 布局完成后设置提示组件的位置
     */
    private void adjustTipPosition() {
        // Positions of the three tips depend on measured sizes, so setPosition is deferred to the
        // first layout of the more-fee row and the listener then removes itself.
        mMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                setPosition();
            }
        });
    }

    /** 设置更多费用、实名、邮码提示的位置
     */
    private void setPosition() {
        // The more-fee tip points at the horizontal middle of the row: a 300 px wide row at top
        // 900 gives the point (150, 900).
        int widthOfMoreFee = mMoreFee.getMeasuredWidth();
        int topOfMoreFee = mMoreFee.getTop();
        mTipMoreFee.setPosition(widthOfMoreFee / 2, topOfMoreFee);

        int x = mSenderInfo.getAuthX();
        int y = mSenderInfo.getAuthY();
        mTipAuth.setPosition(x, y);

        // 位置有了，可以显示实名了
        if(readyToShowCanRealName)
            presenter.showCanRealNameAndPointTo(x, y + ToolUtil.dp2px(16));

        // The stamp tip sits 10 dp left of the stamp item's tip anchor and at its vertical centre:
        // top 500 and height 96 give y = 548.
        int tipStampX = mStampItem.getStampTipX() - ToolUtil.dp2px(10);
        int tipStampY = mStampItem.getTop() + mStampItem.getMeasuredHeight() / 2;
        mTipStamp.setPosition(tipStampX, tipStampY);
    }

    /** 传递事件给Presenter
     */
    private void passEventToPresenter() {
        // Every listener set here forwards straight to the presenter; the only logic kept in the
        // view is returning true from the long-click handlers so they consume the event and no
        // normal click follows.
        mCollection.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.collectionIsChange(content);
            }
        });
        mSenderInfo.setOnPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPhoneClick();
            }
        });
        mSenderInfo.setOnAuthClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.authClick();
            }
        });
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                presenter.authLongClick();
                return true;
            }
        });
        mGetOrderInfo.setCallBack(new GetOrderInfoView.CallBack() {
            @Override
            public void thingPicClick() {
                presenter.thingPicClick();
            }

            @Override
            public void noteChange(String note) {
                presenter.noteIsChange(note);
            }

            // Cargo edits are not forwarded, unlike note edits in noteChange.
            @Override
            public void cargoChange(String cargo) {

            }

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

        });
        mSenderInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                presenter.senderInfoLongClick();
                return true;
            }
        });

        mReceiverInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                presenter.receiverInfoLongClick();
                return true;
            }
        });

        mExpressNumberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.expressNumberItemClick();
            }
        });
        mExpressNumberItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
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
            public void contentChange(String content) {
                presenter.expressNumberIsChange(content);
            }
        });
        mExpressNumberItem.setOnHasChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void contentChange(String content) {
                presenter.stampNumberIsChange(content);
            }
        });

        mWeightItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.weightIsChange(content);
            }
        });

        mValins.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.valinsIsChange(content);
            }
        });

        mFreightItem.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.freightIsChange();
            }
        });

        mPackageFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.packageFeeIsChange();
            }
        });

        mValinsPay.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.valinsPayIsChange();
            }
        });

        mOtherFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.otherFeeIsChange();
            }
        });

        mVisitFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.visitFeeIsChange();
            }
        });

        mTransFee.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.transFeeIsChange();
            }
        });

        mPackageCount.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.packageCountIsChange(content);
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

        // When the host is not UnPayOrderDetailWithTransPage, getRightTextView returns a new
        // detached TextView, so this listener is attached to a view that is never shown.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rightTopButtonClick();
            }
        });
    }


    @Override
    public void setRightTopRedDotIsShow(boolean isShow) {
        // Only UnPayOrderDetailWithTransPage owns the red dot; under any other host this call does
        // nothing.
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage)
            ((UnPayOrderDetailWithTransPage) ac).dealRedDotVisibility(isShow);
    }

    @Override
    public void setSenderAddress(String address) {
        mSenderInfo.setAddress(address);
    }

    @Override
    public void setSenderName(String name) {
        mSenderInfo.setName(name);
    }

    @Override
    public void setSenderContactInformation(String phone) {
        mSenderInfo.setPhone(phone);
    }

    @Override
    public void setReceiverAddress(String address) {
        mReceiverInfo.setAddress(address);
    }

    @Override
    public void setReceiverName(String name) {
        mReceiverInfo.setName(name);
    }

    @Override
    public void setReceiverContactInformation(String phone) {
        mReceiverInfo.setPhone(phone);
    }

    @Override
    public void setCreateTime(String createTime) {
        mGetOrderInfo.setCreateTime(createTime);
    }

    @Override
    public void setCargoName(String cargo) {
        mGetOrderInfo.setCargoName(cargo);
    }

    @Override
    public void setGetPackageAddress(String address) {
        mGetOrderInfo.setGetPackageAddress(address);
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
        // Delegates with notUseWatcher false, so the default path detaches the change listener
        // while setting the text and presenter.expressNumberIsChange is not triggered.
        setExpressNumber(expressNumber, false);
    }

    @Override
    public void setExpressNumber(String expressNumber, boolean notUseWatcher) {
        DetailItem.ContentChangeListener listener = null;
        // As written, false means the listener is taken off for the duration of setText and then
        // put back; true leaves it attached so the text change is reported to the presenter like a
        // user edit.
        if (!notUseWatcher) {
            listener = mExpressNumberItem.getContentChangeListener();
            mExpressNumberItem.setContentChangeListener(null);
        }
        mExpressNumberItem.setText(expressNumber);
        if (!notUseWatcher)
            mExpressNumberItem.setContentChangeListener(listener);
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
        // The layout listener is registered before setText so adjustLabelPosition runs once after
        // the layout that reflects the new freight text.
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
    public void setAccountName(String accountName) {

    }

    @Override
    public void setOtherFee(String otherFee) {
        mOtherFee.setText(otherFee);
    }

    @Override
    public void setDepartment(String department) {

    }

    @Override
    public void setValins(String valins) {
        // Set between removeWatcher and resumeWatcher like other fields filled from code;
        // setValinsPay and the other fee setters below do not use this bracket.
        mValins.removeWatcher();
        mValins.setText(valins);
        mValins.resumeWatcher();
    }

    @Override
    public void setValinsPay(String valinsPay) {
        mValinsPay.setText(valinsPay);
    }

    @Override
    public void setPayer(String payer) {

    }

    @Override
    public void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> list) {
        // A non-null list replaces any existing menu, killing the old one first, and marks company
        // info as present; a null list reuses the previous menu, and with no previous menu nothing
        // appears.
        if (list != null) {
            if (chooseCompanyAndServiceTypeMenu != null) {
                chooseCompanyAndServiceTypeMenu.killSelf();
            }
            chooseCompanyAndServiceTypeMenu = new ChooseCompanyAndServiceTypeMenu(getActivity(), list);
            chooseCompanyAndServiceTypeMenu.setEnsureClickListener(new ChooseCompanyAndServiceTypeMenu.EnsureClickListener() {
                @Override
                public void ensureClick(String company, String comcode, String serviceType) {
                    // An empty service type is accepted only when
                    // presenter.shouldHasServiceType(company) is false, in which case the fixed
                    // standard-express text is used; otherwise the price-table dialog opens and
                    // the selection is dropped.
                    if (StringUtils.noValue(serviceType)) {
                        if (presenter.shouldHasServiceType(company)) {
                            showNoPriceTableDialog(company, comcode);
                            return;
                        } else {
                            serviceType = "标准快递";
                        }
                    }
                    // The page is updated before the presenter is told, so
                    // presenter.companyAndServiceChange can read the new values back through
                    // getCompany and getServiceType.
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
     * 显示没有价格表的弹窗
     */
    private void showNoPriceTableDialog(String company, final String comcode) {
        // The left button only dismisses; the right one opens the price table list for the chosen
        // company code.
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(getActivity());
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                // 去价格表添加页面
                Intent intent = new Intent(getAc(), PriceTableListNormal.class);
                intent.putExtra("comcode", comcode);
                // Started from the fragment with request code 120; acBack passes request codes and
                // results on to the presenter.
                startActivityForResult(intent, 120);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("去开启");
        dialog.setDialogTitle("请先添加或开启" + company + "价格表");
        dialog.show();
    }

    @Override
    public void toast(String message) {
        // Toasts are dropped when the activity is missing or finishing, so late presenter
        // callbacks do not post to a dead window.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void proHide() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressHelper != null)
                progressHelper.hide();
        }
    }

    @Override
    public void proShow(String hit) {
        // The helper is created even when the activity is finishing, but show is only called while
        // the activity is alive; creation needs getActivity() at the time of the first call.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(getActivity());
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressHelper.show(hit);
        }
    }

    @Override
    public boolean hasCompanyInfo() {
        return hasCompanyInfo;
    }

    @Override
    public FragmentActivity getAc() {
        return getActivity();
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
        // A hidden row and an empty row both read as "0", so the presenter can add the fees
        // without checking visibility; e.g. hidden after hideVisitAndTransFee gives "0" even if
        // text was typed earlier.
        if (mVisitFee.getVisibility() == View.VISIBLE) {
            String content = mVisitFee.getContent();
            if (TextUtils.isEmpty(content))
                return "0";
            return content;
        }
        return "0";
    }

    @Override
    public String getTransFee() {
        if (mTransFee.getVisibility() == View.VISIBLE) {
            String content = mTransFee.getContent();
            if (TextUtils.isEmpty(content))
                return "0";
            return content;
        }
        return "0";
    }


    @Override
    public String getFreight() {
        return getFeeZeroIfEmpty(mFreightItem);
    }

    @Override
    public String getValinsPay() {
        // When the presenter marks the insurance as platform insurance, the page value is ignored
        // and "0" is returned; getValinsPayInPage always returns what the page shows.
        if (presenter.isPlatformValins)
            return "0";
        return getValinsPayInPage();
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
        // The value is shown read-only because input is disabled before the text is set.
        mBetterSendFee.disableInput();
        mBetterSendFee.setText(betterSendFee);
    }


    @Override
    public void setValinsPayCanInputText() {
        // Switches the insured-fee field to plain text input, so a non-numeric value can be typed
        // there.
        mValinsPay.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void showBottomTip(CharSequence tip) {
        mBottomButton.showTip(tip);
    }

    @Override
    public void hideBottomTip() {
        mBottomButton.hideTip();
    }

    @Override
    public void setOtherFeeSetting() {
        mOtherFee.setTitle("给客户优惠：");
        mOtherFee.setInputHint("请输入要优惠的价钱（元）");
        // Retitles the other-fee row and its hint and calls setCanOnlyBeMinus on it; getOtherFee
        // still returns whatever the row contains, or "0".
        mOtherFee.setCanOnlyBeMinus();
    }

    @Override
    public void dealBusinessSendShow() {
        // Business sending hides most optional rows; mLlMoreFee is hidden and then shown again, so
        // the expanded fee list stays visible while its more-fee header row is hidden.
        mGetOrderInfo.hideGetCode();
        mPackageCount.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mBetterSendFee.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.GONE);
        mMoreFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.VISIBLE);
        mPackageFee.setVisibility(View.VISIBLE);
        mLlValins.setVisibility(View.GONE);
        mValinsPay.setVisibility(View.GONE);
        mCollection.setVisibility(View.GONE);
        mOtherFee.setVisibility(View.GONE);
        mPayer.setVisibility(View.GONE);
        // The bottom tip text is fixed here; the meaning of the numeric arguments belongs to
        // DetailBottomButtonView.
        mBottomButton.showButtonTip(4, "", 0,"(确认收款后，费用会自动入账)");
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
    public void dealDeliveryTypeShow(boolean isShow, String type) {
        // When shown, the arrow is turned on and the type text is set before the row becomes
        // visible; when hidden, the previous text is kept.
        if (isShow) {
            mDeliveryServiceItem.dealArrowShow(true);
            mDeliveryServiceItem.setText(type);
            mDeliveryServiceItem.setVisibility(View.VISIBLE);
        } else {
            mDeliveryServiceItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealFreightRightTipShow(String tip) {
        // The right tip is shown next to the freight row with a click that opens a fixed web page
        // through WebHelper.
        mFreightItem.dealRightTipShow(tip, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHelper.openWeb(getActivity(), "https://m.express-app.example/h5activities/merchantPrice/index.html?applyType=merchant");
            }
        });
    }

    /**
     * Shared rule for fee getters: only a visible row contributes, and an empty one counts as "0";
     * e.g. a visible package fee row with "" gives "0", with "5" gives "5".
     */
    private String getFeeZeroIfEmpty(DetailItem fee) {
        if (fee.getVisibility() == View.VISIBLE) {
            String content = fee.getContent();
            if (TextUtils.isEmpty(content))
                return "0";
            return content;
        }
        return "0";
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
    public void setTotalPrice(String price, boolean visiableAdd, boolean visiableSubtract) {
        mBottomButton.setMoney(price, visiableAdd, visiableSubtract);
        // After the bottom button's amount changes, its right text and money are read back and
        // sent to the presenter, so the presenter sees the value as the button shows it.
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    @Override
    public void changeMoreFeeShowState() {
        // Toggles the expanded fee list: collapsing rotates the arrow from -90 to 90, expanding
        // rotates it from 90 to -90 and scrolls, both instantly.
        if (mLlMoreFee.getVisibility() == View.VISIBLE) {
            mLlMoreFee.setVisibility(View.GONE);
            mTvMoreFee.setText("更多");
            adjustMoreFeeArrow(-90, 90, 0);
        } else {
            mLlMoreFee.setVisibility(View.VISIBLE);
            mTvMoreFee.setText("收起");
            scrollViewCoopAfterMoreFeeShow();
            adjustMoreFeeArrow(90, -90, 0);

        }

    }

    /**
     * Scrolls the page down by the expanded list's height after its first layout, so the newly
     * shown fees move into view; before layout the measured height would not include the new rows.
     */
    private void scrollViewCoopAfterMoreFeeShow() {
        // 更多费用展开并布局完成后，向下滚动其高度
        mLlMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                mContent.scrollBy(0, mLlMoreFee.getMeasuredHeight());
            }
        });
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
        // Same platform-insurance rule as getValinsPay: "0" when the presenter says the platform
        // covers it, otherwise the page value or "0" if empty or hidden.
        if (presenter.isPlatformValins)
            return "0";
        return getValinsInPage();
    }

    @Override
    public String getValinsInPage() {
        return getFeeZeroIfEmpty(mValins);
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
    public void showGetCode(String text) {
        mGetOrderInfo.showGetCode(text);
    }

    @Override
    public void showDarkHead() { // 黑单表头显示
        // Removes the content's top margin so the dark-order header sits directly above it;
        // hideDarkView restores a 10 dp margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        layoutParams.topMargin = 0;
        mContent.setLayoutParams(layoutParams);

        mGetDark.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDarkOrderFee(String fee, boolean payed) {
        mDarkOrderFee.setVisibility(View.VISIBLE);
        mDarkOrderFee.disableInput();
        // Builds HTML with the fee in one colour and, when payed is true, a prepaid suffix in a
        // second colour; input is disabled first so the row is read-only.
        mDarkOrderFee.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", fee) + (payed ? FromHtmlUtil.getHtmlString("ff4200", "（已预付）") : "")));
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
        mContainerValinsTell.setVisibility(View.VISIBLE);
        mValinsCamera.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getValinsPicView() {
        return mValinsCamera;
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
    public void addView(View view, RelativeLayout.LayoutParams params) {
        // Views are added only to the container of UnPayOrderDetailWithTransPage; under any other
        // host the view is not added anywhere. Null params use the container's default layout
        // params.
        ViewGroup sp = getParentSp();
        if (sp != null) {
            if (params == null)
                sp.addView(view);
            else
                sp.addView(view, params);
        }
    }

    private ViewGroup getParentSp() {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            return ((UnPayOrderDetailWithTransPage) ac).getSp();
        }
        return null;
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
        return mSenderInfo.getPhone();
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
        // The content-change listener is detached around the clear so clearing is not reported to
        // the presenter as a change, then the left bottom button text goes back to its get-number
        // label.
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
        // Detaches the listener without keeping a reference; only a later setContentChangeListener
        // call, such as a new passEventToPresenter run, reconnects it.
        mExpressNumberItem.setContentChangeListener(null);
    }

    @Override
    public void showRightTopButton() {
        getRightTextView().setText("更多");
        getRightTextView().setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the host page's title-bar TextView; any other host gets a new, unattached TextView
     * so callers can set text and listeners without a null check.
     */
    private TextView getRightTextView() {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            return ((UnPayOrderDetailWithTransPage) ac).getRightTextView();
        }
        return new TextView(getAc());
    }

    @Override
    public void setStateColor(int color) {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            ((UnPayOrderDetailWithTransPage) ac).setStatusBarTint(color);
        }
    }

    @Override
    public void setIfCanChangeFreight(boolean canChange) {
        // Switches the freight row between editable and read-only; the false passed to enableInput
        // is forwarded as is.
        if (canChange)
            mFreightItem.enableInput(false);
        else
            mFreightItem.disableInput();
    }

    @Override
    public void showAuthIcon(boolean show) {
        mSenderInfo.showAuthIcon(show);
    }

    @Override
    public void showAuthTips(boolean canCopy) {
        // The tip text depends on canCopy: one text asks for a long press to copy ID details, the
        // other asks for a tap to add them; the tip is always made visible.
        mTipAuth.setContent(canCopy ? "长按可复制身份证信息" : "点击添加实名认证信息");
        mTipAuth.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreFeeTip(){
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
    public void setPreText(String text) {
        mBottomButton.setPreText(text);
        // Same feedback as setTotalPrice: the changed bottom text and money are passed back to the
        // presenter.
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    @Override
    public void isPayed() {
        // Locks the page after payment: the title button, sender click, swap button, company,
        // payer and every editable fee row stop responding. Rows such as express number, stamp,
        // collection and package count are left as they were.
        getRightTextView().setEnabled(false);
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
    public void setStateColorResource(int id) {
        // Resolves the colour resource with getResources(), so the fragment must be attached when
        // this is called.
        setStateColor(getResources().getColor(id));
    }

    @Override
    public void titleAnim(boolean startAnim) {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            ((UnPayOrderDetailWithTransPage) ac).defenseAnim(startAnim, -1);
        }
    }

    public void acBack(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the presenter; it is guarded against a result arriving
        // before onCreateView created it.
        if (presenter != null)
            presenter.acBack(requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        // Returns the presenter's decision on whether the back press was handled; presenter must
        // exist.
        return presenter.backPress();
    }

    public boolean shouldRefreshData() {
        return presenter.shouldRefreshData;
    }

    @Override
    public void onResume() {
        // super runs first in onResume and onStop, while onDestroy tells the presenter before
        // super, so the presenter can still use the fragment while it tears down.
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public void restoreTrigger() {
        // Tells the presenter the page is being restored after the process was killed by the
        // system.
        presenter.isKilledBySystem(true);

    }

    public Boolean getIsPDOOrder() {
        // Returns null instead of false when the presenter does not exist yet, so callers can tell
        // "unknown" from a real answer.
        if (presenter != null) {
            return presenter.getIsPDOOrder();
        }
        return  null;
    }

    protected int getContentLayoutId() {
        return R.layout.page_unpay_order_detail;
    }
    @Override
    public String getIdInfo() {
        return "";
    }

}
