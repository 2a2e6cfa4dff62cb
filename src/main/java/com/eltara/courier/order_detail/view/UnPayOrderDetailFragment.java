/*
 * Shows the detail page of an unpaid order as the passive view of UnPayOrderDetailPresenter.
 * onCreateView binds the annotated views, reads "expid" from the arguments, wires both contact
 * cards to a plaintext coordinator, then creates the presenter and asks it to load while a loading
 * animation plays. The presenter answers with loadDataEnd or showLoadFail. After loading it fills
 * the page through the setters here and reads values back through getters, many of which turn
 * hidden or blank items into "0" or "". Positions that depend on layout, such as the exchange
 * lines, the tips and the labels, are computed in one-shot global layout listeners. When the host
 * is UnPayOrderDetailWithTransPage it supplies the title button, status bar tint and overlay
 * container; any other host gets a fallback or a no-op.
 */
package com.eltara.courier.order_detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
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
 * onClick is the single handler this class exposes for plain clicks. It handles a retry after a
 * failed load itself and forwards every other view to the presenter, which tells them apart by
 * view id.
 */
public class UnPayOrderDetailFragment extends Fragment implements UnPayOrderDetailViewInterface, View.OnClickListener {
    /**
     * Null until onCreateView runs. onBackPressed, onResume, onStop, onDestroy, restoreTrigger and
     * the valins getters use it without a null check, so they rely on the view having been created
     * first.
     */
    private UnPayOrderDetailPresenter presenter;
    /**
     * Obtained in onCreateView. Its view model is shared by both PeopleInfoView bindings, and
     * runWithPlaintext defers actions, such as the sender phone click, until the coordinator lets
     * them run.
     */
    private DetailPlaintextCoordinator plaintextCoordinator;
    /**
     * Read from the "expid" argument in onCreateView. The supplier lambda given to the plaintext
     * helper reads this field on each call rather than a copy.
     */
    private String currentExpid;

    /**
     * Container for the extra fee rows. changeMoreFeeShowState toggles it, and its visibility is
     * the only state that decides whether the next toggle expands or collapses.
     */
    @FVBId(R.id.page_unpay_order_detail_ll_more_fee)
    private LinearLayout mLlMoreFee;
    /**
     * Row that toggles the extra fees. setPosition uses its measured width and top to place
     * mTipMoreFee.
     */
    @FVBId(R.id.page_unpay_order_detail_rl_more_fee)
    @Click
    private RelativeLayout mMoreFee;
    @FVBId(R.id.page_unpay_order_detail_tv_more_fee)
    private TextView mTvMoreFee;
    /**
     * Arrow rotated by adjustMoreFeeArrow: it sits at 90 degrees when collapsed and at -90 when
     * expanded.
     */
    @FVBId(R.id.page_unpay_order_detail_arrow_more_fee)
    private ImageView mArrowMoreFee;

    @FVBId(R.id.page_unpay_order_detail_ll_valins)
    private LinearLayout mLlValins;

    @FVBId(R.id.page_unpay_order_detail_container_valins_camera)
    @Click
    private ImageView mValinsCamera;

    @FVBId(R.id.page_unpay_order_detail_container_valins_tell)
    @Click
    private RelativeLayout mContainerValinsTell;

    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    @FVBId(R.id.page_unpay_order_detail_pay_way_tv)
    private TextView mPayWayTv;
    @Click
    @FVBId(R.id.page_unpay_order_detail_payer)
    private RelativeLayout mPayer;

    @FVBId(R.id.page_unpay_order_detail_sender_info)
    @Click
    private PeopleInfoView mSenderInfo;
    @FVBId(R.id.page_unpay_order_detail_receiver_info)
    @Click
    private PeopleInfoView mReceiverInfo;
    @FVBId(R.id.page_unpay_order_detail_get_order_info)
    private GetOrderInfoView mGetOrderInfo;
    @FVBId(R.id.page_unpay_order_detail_company)
    @Click
    private CompanyItem mCompanyItem;
    @FVBId(R.id.page_unpay_order_detail_kuaidi_number)
    private DetailItem mExpressNumberItem;
    @FVBId(R.id.page_unpay_order_detail_stamp)
    private DetailItem mStampItem;
    @FVBId(R.id.page_unpay_order_detail_weight)
    private DetailItem mWeightItem;
    @FVBId(R.id.page_unpay_order_detail_weight_package_count)
    private DetailItem mPackageCount;
    @Click
    @FVBId(R.id.page_unpay_order_detail_volume)
    private DetailItem mVolume;
    @FVBId(R.id.page_unpay_order_detail_freight)
    private DetailItem mFreightItem;
    @FVBId(R.id.page_unpay_order_detail_visit_fee)
    private DetailItem mVisitFee;
    @FVBId(R.id.page_unpay_order_detail_trans_fee)
    private DetailItem mTransFee;
    @FVBId(R.id.page_unpay_order_detail_valins)
    private DetailItem mValins;
    @FVBId(R.id.page_unpay_order_detail_valins_pay)
    private DetailItem mValinsPay;
    @FVBId(R.id.page_unpay_order_detail_package_fee)
    private DetailItem mPackageFee;
    @FVBId(R.id.page_unpay_order_detail_other_fee)
    private DetailItem mOtherFee;
    @FVBId(R.id.page_unpay_order_detail_elec_account)
    @Click
    private DetailItem mElecAccountItem;
    @FVBId(R.id.page_unpay_order_detail_fee_account)
    private DetailItem mFeeAccount;
    @FVBId(R.id.page_unpay_order_detail_department)
    private DetailItem mDepartment;

    @FVBId(R.id.page_unpay_order_detail_line_exchange_top)
    private View mLineExchangeTop;
    @FVBId(R.id.page_unpay_order_detail_line_between_sender_receiver)
    private View mLineExchangeCenter;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_bottom)
    private View mLineExchangeBottom;
    @FVBId(R.id.page_unpay_order_detail_exchange)
    @Click
    private ImageView mExchange;
    @FVBId(R.id.page_unpay_order_detail_ll_exchange)
    @Click
    private LinearLayout mLlExchange;
    @FVBId(R.id.page_unpay_order_detail_collection)
    private DetailItem mCollection;
    @FVBId(R.id.page_unpay_order_detail_delivery)
    @Click
    private DetailItem mDeliveryServiceItem;

    @FVBId(R.id.page_unpay_order_detail_tip_stamp)
    @Click
    private DetailTipView mTipStamp;
    @FVBId(R.id.page_unpay_order_detail_tip_auth)
    @Click
    private DetailTipView mTipAuth;
    @FVBId(R.id.page_unpay_order_detail_tip_more_fee)
    @Click
    private DetailTipView mTipMoreFee;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_scan)
    @Click
    private ImageView mScanGetCode;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_text)
    @Click
    private TextView mButtonGetCode;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_part)
    private RelativeLayout mGetCodePart;
    @FVBId(R.id.page_unpay_order_detail_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.head_get_dark)
    private TextView mGetDark;
    private final int srcHeight = -1;
    @FVBId(R.id.page_unpay_order_detail_dark_order_fee)
    private DetailItem mDarkOrderFee;
    @FVBId(R.id.page_unpay_order_detail_pic_loading)
    private ImageView mLoading;
    /**
     * True until the first showLoading call starts the GIF. Later calls, such as a retry after a
     * failed load, only make the existing image visible again.
     */
    private boolean NotLoadLoadingGif = true;
    @Click
    @FVBId(R.id.page_unpay_order_detail_pic_load_fail)
    private ImageView mLoadFail;
    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;
    @FVBId(R.id.page_unpay_order_detail_better_send_fee)
    private DetailItem mBetterSendFee;

    //创建一个用于选择月结电子面单的启动器
    private ActivityResultLauncher<Intent> lauchForResult2UpdateSelectedElecData;

    /**
     * Sets up only the activity-result launcher. Views and the presenter are created later, in
     * onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册一个 call back
        lauchForResult2UpdateSelectedElecData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 我们需要在这个回调里面更新显示的版式
                        if (presenter != null) {
                            // Runs for any result, whatever the result code. The null check covers
                            // a result delivered while no presenter exists yet.
                            presenter.staffOpenShareCaseEleDataUpdate();
                        }
                    }
                }
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root element's layout_* attributes are not applied. The
        // container handed to onCreateView is not used.
        View inflate = View.inflate(getActivity(), getContentLayoutId(), null);

        // LW.go receives the fragment and the inflated root. Every annotated field is read right
        // after this call, so it must come before any code that touches them.
        LW.go(this, inflate);

        Bundle arguments = getArguments();

        // Assumes the fragment was created with an arguments Bundle. The id may still be null if
        // "expid" was never put there.
        currentExpid = arguments.getString("expid");

        // Created here when proShow has not already created it, so the plaintext coordinator is
        // handed a non-null helper.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(getActivity());
        }

        // Observes through the view lifecycle owner, so the observation ends with this view rather
        // than with the fragment.
        plaintextCoordinator = PlaintextDisplayHelper
                .observeDetailPlaintextEventForPeopleInfo(getViewLifecycleOwner(), this, () -> currentExpid, progressHelper, this.mSenderInfo, this.mReceiverInfo);

        // The boolean marks which card is the sender: true here and false for the receiver. Both
        // cards share the coordinator's view model.
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mSenderInfo, this.currentExpid, true, plaintextCoordinator.getViewModel());
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mReceiverInfo, this.currentExpid, false, plaintextCoordinator.getViewModel());

        // Created only after the views are bound, because the presenter receives this fragment as
        // its view.
        presenter = new UnPayOrderDetailPresenter(this);

        //是获取单据：
        presenter.setIsGetOrder();
        //载入光圈
        showLoading();
        // Loading is asynchronous from this fragment's side. Success arrives through loadDataEnd
        // and failure through showLoadFail.
        presenter.loadData(getIntent());

        //系统空闲时执行的任务
        Looper.myQueue().addIdleHandler(new ProxyIdleTask());

        return inflate;
    }

    /**
     * Wraps the "expid" argument in a fresh Intent so that presenter.loadData can read it as it
     * would an activity intent. Nothing else from the arguments is copied.
     */
    private Intent getIntent() {
        Intent intent = new Intent();
        intent.putExtra("expid", getArguments().getString("expid"));
        return intent;
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // A tap on the failure image is a retry: it shows the loading state again and reloads with
        // the same expid.
        if (v.getId() == R.id.page_unpay_order_detail_pic_load_fail) {
            showLoading();
            presenter.loadData(getIntent());
        } else {
            presenter.onClick(v);
        }
    }

    /**
     * Hides content, failure image and bottom buttons so that only the animation shows. The GIF is
     * loaded through Glide only on the first call.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            Glide.with(this).asGif().load(R.drawable.find_order_info_finding).into(mLoading);
        }
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    /**
     * Mirror of showLoading: only the failure image stays visible, and tapping it triggers the
     * retry branch in onClick.
     */
    @Override
    public void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    /**
     * The watcher is removed around setText so that clearing the stamp does not report a content
     * change back to the presenter.
     */
    @Override
    public void clearStamp() {
        mStampItem.removeWatcher();
        mStampItem.setText("");
        mStampItem.resumeWatcher();
    }

    /**
     * Set by the presenter through readyToShowCanRealName and read only in setPosition after
     * layout. Nothing in this class resets it.
     */
    private boolean readyToShowCanRealName;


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
        // Returns a two-element array, x then y, taken from the sender card's auth icon. These are
        // the same coordinates setPosition uses for mTipAuth.
        return new int[]{mSenderInfo.getAuthX(), mSenderInfo.getAuthY()};
    }

    @Override
    public void readyToShowCanRealName() {
        readyToShowCanRealName = true;
    }

    @Override
    public void changeVolumeShowState(boolean isShow) {
        mVolume.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVolume(String volumeStr) {
        mVolume.setText(volumeStr);
    }

    /**
     * Silent update: removeWatcher and resumeWatcher keep packageCountIsChange from firing for a
     * value set by code.
     */
    @Override
    public void setPackageCount(String count) {
        mPackageCount.removeWatcher();
        mPackageCount.setText(count);
        mPackageCount.resumeWatcher();
    }

    /**
     * A hidden package-count item counts as one package. A visible one returns its text as typed,
     * which may be empty.
     */
    @Override
    public String getPackageCount() {
        if (mPackageCount.getVisibility() == View.VISIBLE) {
            return mPackageCount.getContent();
        } else {
            return "1";
        }
    }

    @Override
    public String getVolume() {
        // A hidden volume item reports an empty string, not "0" as the fee getters do.
        if (mVolume.getVisibility() == View.VISIBLE) {
            return mVolume.getContent();
        } else {
            return "";
        }
    }

    @Override
    public void changeIfHasChildOrderSign(int childCount) {
        // Example: childCount 3 shows the badge with the text "含3个子单". A count of 0 or less hides
        // the badge and leaves the old text in place.
        if (childCount > 0) {
            mExpressNumberItem.setShowHasChildOrder(true);
            mExpressNumberItem.setHasChildText("含" + childCount + "个子单");
        } else {
            mExpressNumberItem.setShowHasChildOrder(false);
        }
    }

    @Override
    public void changePackageCountShowState(boolean isShow) {
        mPackageCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setValinsPayCanNotChange() {
        mValinsPay.disableInput();
    }

    @Override
    public void syncCollectionShowState(boolean show) {
        mCollection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCollection() {
        // Same visibility rule as getVolume: a hidden collection item reports "".
        if (mCollection.getVisibility() == View.VISIBLE) {
            return mCollection.getContent();
        } else {
            return "";
        }
    }

    @Override
    public void setCollection(String collection) {
        // Silent update, so collectionIsChange fires only for edits made by the user.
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
    public void setExpressNumberHint(String hint) {
        mExpressNumberItem.setInputHint(hint);
    }

    @Override
    public void adjustCargoLabel() {
        // One-shot listener: it removes itself before adjusting, so the label is placed once,
        // after the next layout pass, when sizes are measured.
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }

    @Override
    public void addFreightPrePayView(String prePay) {
        // Besides adding the prepaid view under the freight row, this also switches the bottom bar
        // to show its supplement.
        mFreightItem.addPrePayView(prePay);
        mBottomButton.showSupplement();
    }

    @Override
    public void showPrintAndGetPart() {
        // The print/get bottom bar and the get-code input area are shown one at a time;
        // showGetCodePart swaps them the other way.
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
    public void syncLabel(boolean isPerishable, boolean isBattery) {
        mGetOrderInfo.syncLabel(isPerishable, isBattery);
    }

    @Override
    public void loadDataEnd() {
        // Skips everything when the activity is gone or finishing, because the steps below touch
        // views and layout.
        if (getAc() == null || getAc().isFinishing()) {
            return;
        }
        // Content is made visible first, so the layout listeners registered below get a layout
        // pass to run in.
        showLoadEndInfo();

        // A zero-length rotation from 0 to 90 degrees puts the arrow in its collapsed position
        // with no visible animation.
        adjustMoreFeeArrow(0, 90, 0);

        // initPageInfo fills the views before passEventToPresenter attaches the content listeners.
        // Values written during the initial fill therefore do not reach the listeners attached
        // here.
        presenter.initPageInfo();

        passEventToPresenter();

        adjustTipPosition();

        addAdjustExchangeLinesListener();
        mReceiverInfo.normalPhoneColor();

    }

    private void showLoadEndInfo() {
        mLoading.setVisibility(View.GONE);
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    private void adjustMoreFeeArrow(float fromDegrees, float toDegrees, long duration) {
        // Rotation pivots on the arrow's own centre, because both axes use RELATIVE_TO_SELF with
        // 0.5.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        // fillAfter keeps the end angle after the animation. Without it the arrow would snap back
        // to its unrotated drawable.
        rotateAnimation.setFillAfter(true);
        mArrowMoreFee.startAnimation(rotateAnimation);
    }

    @Override
    public void addAdjustExchangeLinesListener() {
        // One-shot listener on the receiver card, so calcPositionAndSet runs after the card is
        // laid out and the icon positions are real.
        mReceiverInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mReceiverInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                UnPayOrderDetailFragment.this.calcPositionAndSet();
            }
        });
    }

    @Override
    public void setAccountName(String accountName) {
    }


    @Override
    public void setPayWayText(String text) {
        mPayWayTv.setText(text);
    }

    @Override
    public void setDepartment(String department) {
    }


    @Override
    public void setPayer(String payer) {
    }


    @Override
    public boolean hasExpressNumber() {
        // True when StringUtils.noValue rejects the current number text.
        return !StringUtils.noValue(getExpressNumber());
    }

    @Override
    public EditText getExpressNumberInputView() {
        return mExpressNumberItem.getET();
    }

    @Override
    public void adjustWeightUIWithSteelyardStatus(boolean steelyardStatus) {
        // A new steelyard part is built on each call and kept in the field, so setSteelyardStatus
        // can later update the one most recently added.
        steelyardPartInWeightItem = new SteelyardPartInWeightItem(getActivity(), steelyardStatus);
        steelyardPartInWeightItem.setOnSomethingClickListener(new SteelyardPartInWeightItem.OnSomeThingClickListener() {
            @Override
            public void onRefreshClick() {
                // Refresh asks the presenter for a fresh weight reading; tapping the connection
                // status goes to steelyardStatusClick.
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
    public void setSteelyardStatus(boolean linked) {
        // Before adjustWeightUIWithSteelyardStatus has run, no part exists and only the weight
        // item is synced.
        if (steelyardPartInWeightItem != null) {
            steelyardPartInWeightItem.setStatus(linked);
        }
        mWeightItem.syncUIWithSteelyardStatus(linked);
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
     * Draws the lines above and below the exchange icon between sender and receiver. It needs
     * measured views, so it is called from a layout listener. The casts require mLlExchange inside
     * a RelativeLayout and mExchange inside a LinearLayout.
     */
    public void calcPositionAndSet() {
        RelativeLayout.LayoutParams llExchangeParams = (RelativeLayout.LayoutParams) mLlExchange.getLayoutParams();
        // The exchange column starts 2dp below the sender card's icon.
        llExchangeParams.topMargin = mSenderInfo.getIconBottomPosition() + ToolUtil.dp2px(2);
        mLlExchange.setLayoutParams(llExchangeParams);

        int top = mLineExchangeCenter.getTop();
        int margin = ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).topMargin;
        // Example: centre line top 300, column top margin 120, icon height 40 and icon top margin
        // 8 give a top line of 300 - 120 - 20 - 8 = 152 px.
        int height = top - llExchangeParams.topMargin - mExchange.getMeasuredHeight() / 2 - margin;
        ViewGroup.LayoutParams topLineParams = mLineExchangeTop.getLayoutParams();
        topLineParams.height = height;
        mLineExchangeTop.setLayoutParams(topLineParams);

        LinearLayout.LayoutParams exchangeParams = (LinearLayout.LayoutParams) mExchange.getLayoutParams();
        // Example: receiver icon top 400, icon bottom margin 8 and icon height 40 give a bottom
        // line of 400 - 8 - 20 - 2dp, which is 368 px at a density of 2.
        int bottom = mReceiverInfo.getIconTopPosition() - exchangeParams.bottomMargin - mExchange.getMeasuredHeight() / 2 - ToolUtil.dp2px(2);
        ViewGroup.LayoutParams layoutParams = mLineExchangeBottom.getLayoutParams();
        layoutParams.height = bottom;

        mLineExchangeBottom.setLayoutParams(layoutParams);
    }

    private void adjustTipPosition() {
        // One-shot listener on the more-fee row, so setPosition reads measured sizes after the
        // next layout.
        mMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                UnPayOrderDetailFragment.this.setPosition();
            }
        });
    }

    private void setPosition() {
        int x = mMoreFee.getMeasuredWidth();
        int top = mMoreFee.getTop();
        // The more-fee tip points at the horizontal middle of the row, at the row's top edge.
        mTipMoreFee.setPosition(x / 2, top);
        int authX = mSenderInfo.getAuthX();
        int authY = mSenderInfo.getAuthY();
        mTipAuth.setPosition(authX, authY);
        if (readyToShowCanRealName) {
            // The real-name hint points 16dp (8 * 2) below the auth icon, and only when the
            // presenter flagged it earlier.
            presenter.showCanRealNameAndPointTo(authX, authY + ToolUtil.dp2px(8 * 2));
        }
        int x1 = mStampItem.getStampTipX() - ToolUtil.dp2px(10);
        // Example: stamp item top 500 and height 80 place the stamp tip at y 540, 10dp left of the
        // stamp's tip x.
        int y = mStampItem.getTop() + mStampItem.getMeasuredHeight() / 2;
        mTipStamp.setPosition(x1, y);
    }

    /**
     * Attaches every user-input listener. Each one only forwards to the presenter. It is called
     * from loadDataEnd, after initPageInfo, so the first fill of the page does not come back as
     * edits.
     */
    private void passEventToPresenter() {
        mCollection.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.collectionIsChange(content);
            }
        });
        // The phone tap is wrapped in runWithPlaintext, so presenter.onPhoneClick runs only when
        // the coordinator lets it.
        mSenderInfo.setOnPhoneClickListener(v -> plaintextCoordinator.runWithPlaintext(new Runnable() {
            @Override
            public void run() {
                presenter.onPhoneClick();
            }
        }));

        mSenderInfo.setOnAuthClickListener(new View.OnClickListener() {
            @Override
            @AopKeep
            public void onClick(View v) {
                presenter.authClick();
            }
        });
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press passes the card's eye-toggle state and its plaintext card number,
                // so the presenter knows which form of the number the card currently holds.
                presenter.authLongClick(mSenderInfo.isEyeChecked(), mSenderInfo.getPlaintextCardNo());
                // Returning true consumes the long press, so a plain click is not delivered for
                // the same touch.
                return true;
            }
        });
        mGetOrderInfo.setCallBack(new GetOrderInfoView.CallBack() {
            @Override
            public void thingPicClick() {
                presenter.thingPicClick();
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

            @Override
            public void cargoChange(String cargo) {
                presenter.cargoIsChange(cargo);
            }

            @Override
            public void noteChange(String note) {
                presenter.noteIsChange(note);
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
            @AopKeep
            public void onClick(View v) {
                presenter.expressNumberItemClick();
            }
        });
        mExpressNumberItem.setOnLongClickListener(new View.OnLongClickListener() {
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
            public void contentChange(String content) {
                presenter.expressNumberIsChange(content);
            }
        });
        mExpressNumberItem.setOnHasChildClickListener(new View.OnClickListener() {
            @Override
            @AopKeep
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
        // The fee listeners from here on drop the text and notify the presenter only. The
        // presenter reads the amounts back through the fee getters, which apply the zero-if-empty
        // rule.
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


        // Unlike the fee rows, the package count passes its text, because packageCountIsChange
        // takes it as an argument.
        mPackageCount.setContentChangeListener(new DetailItem.ContentChangeListener() {
            @Override
            public void contentChange(String content) {
                presenter.packageCountIsChange(content);
            }
        });


        // The bottom bar has four callbacks (print, get number, collect money, tip), each
        // forwarded one to one.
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
            @AopKeep
            public void onClick(View v) {
                ToggleLog.d("etTouch", "detailItem is click");
                presenter.feeAccountClick();
            }
        });
        // On a host other than UnPayOrderDetailWithTransPage this listener lands on a detached
        // TextView and never fires.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @AopKeep
            @Override
            public void onClick(View v) {
                presenter.rightTopButtonClick();
            }
        });
    }

    /**
     * Returns the host's title-bar text view, or otherwise a new unattached TextView on each call.
     * Callers can then set text, visibility or listeners without a null check.
     */
    private TextView getRightTextView() {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            return ((UnPayOrderDetailWithTransPage) ac).getRightTextView();
        }
        return new TextView(getAc());
    }

    /**
     * Only UnPayOrderDetailWithTransPage hosts have a red dot; any other host ignores the call.
     */
    @Override
    public void setRightTopRedDotIsShow(boolean isShow) {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            ((UnPayOrderDetailWithTransPage) ac).dealRedDotVisibility(isShow);
        }
    }


    @Override
    public void setSenderAddress(String xzq, String address, String addrDetail) {
        mSenderInfo.setAddress(xzq, address, addrDetail);
    }

    @Override
    public void setSenderName(String name) {
        mSenderInfo.setName(name);
    }

    @Override
    public void setSenderContactInformation(String contact) {
        mSenderInfo.setPhone(contact);
    }

    @Override
    public void setReceiverAddress(String xzq, String address, String addrDetail) {
        mReceiverInfo.setAddress(xzq, address, addrDetail);
    }

    @Override
    public void setReceiverName(String name) {
        mReceiverInfo.setName(name);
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
    public void setCargoName(String cargo) {
        mGetOrderInfo.setCargoName(cargo);
    }


    @Override
    public void setGetPackageAddress(String address) {
        mGetOrderInfo.setGetPackageAddress(address);
    }

    @Override
    public void dealPhotoRecordShow(boolean isHasPic) {
        mGetOrderInfo.showPhotoRecordText(isHasPic);
    }

    @Override
    public void showNoTouchAddressSettingBtn(boolean hasNoTouchAddress) {
        mGetOrderInfo.showPlacementSettingButton(hasNoTouchAddress);
    }

    @Override
    public void setNote(String remark) {
        mGetOrderInfo.setNote(remark);
    }

    @Override
    public void setCompanyNameAndServiceType(String company, String serviceType) {
        mCompanyItem.setCompanyAndServiceType(company, serviceType);
    }

    @Override
    public void setExpressNumber(String number) {
        // The single-argument form is always a silent set: the content listener is detached while
        // the text changes.
        setExpressNumber(number, false);
    }

    /**
     * 设置单号的输入框文本
     *
     * @param number    要设置的值
     * @param isEditing 为false时先暂时移除内容监听，设置完成后再恢复；为true时直接设置，会触发监听
     */
    @Override
    public void setExpressNumber(String number, boolean isEditing) {
        // When isEditing is false, the listener is saved and cleared, then restored after setText.
        // The other items use removeWatcher and resumeWatcher for the same purpose.
        DetailItem.ContentChangeListener loadWatcher = null;
        if (!isEditing) {
            loadWatcher = mExpressNumberItem.getContentChangeListener();
            mExpressNumberItem.setContentChangeListener(null);
        }

        mExpressNumberItem.setText(number);

        if (!isEditing) {
            mExpressNumberItem.setContentChangeListener(loadWatcher);
        }
    }

    /**
     * Not silent: once passEventToPresenter has run, this triggers stampNumberIsChange. setWeight
     * and setFreight behave the same way for their own listeners.
     */
    @Override
    public void setStampNumber(String number) {
        mStampItem.setText(number);
    }

    @Override
    public void setWeight(String weight) {
        mWeightItem.setText(weight);
    }

    @Override
    public void setFreight(String freight) {
        // The listener is registered before setText, so the layout pass caused by the new text
        // re-positions the freight label once.
        final ViewTreeObserver observer = mFreightItem.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
        // Silent update, so valinsIsChange fires only for edits made by the user.
        mValins.removeWatcher();
        mValins.setText(valins);
        mValins.resumeWatcher();
    }

    @Override
    public void setValinsPay(String valinsPay) {
        mValinsPay.setText(valinsPay);
    }


    /**
     * Reused across calls. It is rebuilt only when new data arrives, and the previous menu is
     * dismissed through killSelf.
     */
    private ChooseCompanyAndServiceTypeMenu chooseCompanyAndServiceTypeMenu;

    @Override
    public void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> data) {
        // With data, the menu is rebuilt and hasCompanyInfo becomes true. With null data, the
        // existing menu, if any, is shown again unchanged. With no menu at all, nothing appears.
        if (data != null) {
            if (chooseCompanyAndServiceTypeMenu != null) {
                chooseCompanyAndServiceTypeMenu.killSelf();
            }

            chooseCompanyAndServiceTypeMenu = new ChooseCompanyAndServiceTypeMenu(getActivity(), data);

            chooseCompanyAndServiceTypeMenu.setEnsureClickListener(new ChooseCompanyAndServiceTypeMenu.EnsureClickListener() {
                @Override
                public void ensureClick(String company, String comcode, String serviceType) {
                    // Example: the user picks a company with no service type. If the presenter
                    // requires one for that company, a dialog pointing to the price table opens
                    // and the choice is dropped. Otherwise the service type defaults to "标准快递".
                    if (StringUtils.noValue(serviceType)) {

                        if (presenter.shouldHasServiceType(company)) {
                            showNoPriceTableDialog(company, comcode);
                            return;
                        } else {
                            serviceType = "标准快递";
                        }
                    }
                    // The company item is updated before the presenter is told, so getCompany and
                    // getServiceType already return the new choice when companyAndServiceChange
                    // reads them.
                    UnPayOrderDetailFragment.this.setCompanyNameAndServiceType(company, serviceType);
                    presenter.companyAndServiceChange(company, serviceType);
                }
            });
            hasCompanyInfo = true;
        }

        if (chooseCompanyAndServiceTypeMenu != null) {
            chooseCompanyAndServiceTypeMenu.appear();
        }

    }

    private void showNoPriceTableDialog(String company, final String comcode) {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(getActivity());
        // Only the right button does anything: it opens PriceTableListNormal for the chosen
        // company code. The left button's callback is empty.
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                Intent intent = new Intent(getAc(), PriceTableListNormal.class);
                intent.putExtra("comcode", comcode);
                // Started with the presenter's REQUEST_CODE_PRICE_TABLE, so the result comes back
                // under that request code.
                startActivityForResult(intent, UnPayOrderDetailPresenter.REQUEST_CODE_PRICE_TABLE);

            }
        });
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("去开启");
        dialog.setDialogTitle(
                "请先添加或开启" + company + "价格表"
        );
        dialog.show();
    }

    @Override
    public void toast(String str) {
        // Skips the toast once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void runWithPlaintextThen(Runnable runnable) {
        // Before onCreateView has created the coordinator, the runnable is dropped without
        // running.
        if (plaintextCoordinator != null) {
            plaintextCoordinator.runWithPlaintext(runnable);
        }
    }

    /**
     * Created lazily by onCreateView or proShow, whichever runs first; proHide tolerates it being
     * null.
     */
    private ProgressHelper progressHelper;

    @Override
    public void proHide() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void proShow(String message) {
        // The helper is created even when the guard below returns early, so a later proHide has
        // something to hide.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(getActivity());
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        progressHelper.show(message);
    }

    /**
     * Becomes true the first time the company menu is built with data. Nothing in this class sets
     * it back.
     */
    private boolean hasCompanyInfo = false;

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
        // Visit, transport and freight fees all go through getFeeZeroIfEmpty, so a hidden or blank
        // item reads as "0".
        return getFeeZeroIfEmpty(mVisitFee);
    }

    @Override
    public String getTransFee() {
        return getFeeZeroIfEmpty(mTransFee);
    }

    @Override
    public String getFreight() {
        return getFeeZeroIfEmpty(mFreightItem);
    }

    @Override
    public String getValinsPay() {
        // When the presenter marks insurance as platform-provided, the fee reported is "0"
        // whatever the page shows. getValinsPayInPage returns the field itself. Example: the page
        // shows 5, so getValinsPay gives "0" and getValinsPayInPage gives "5".
        if (presenter.isPlatformValins) {
            return "0";
        } else {
            return getFeeZeroIfEmpty(mValinsPay);
        }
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
        // Shown read-only: input is disabled before the text is set.
        mBetterSendFee.setVisibility(View.VISIBLE);
        mBetterSendFee.disableInput();
        mBetterSendFee.setText(betterSendFee);
    }

    private @Nullable
    SteelyardPartInWeightItem steelyardPartInWeightItem;

    @Override
    public void setValinsPayCanInputText() {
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
        // Relabels the other-fee row with a new title and hint; its input then goes through
        // setCanOnlyBeMinus.
        mOtherFee.setTitle("给客户优惠：");
        mOtherFee.setInputHint("请输入要优惠的价钱（元）");
        mOtherFee.setCanOnlyBeMinus();
    }

    @Override
    public void dealBusinessSendShow() {
        // Hides the rows this send mode does not use. The bottom bar gets a fixed note about fees
        // being credited after payment is confirmed.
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
        mBottomButton.showButtonTip(4, "", 0, "(确认收款后，费用会自动入账)");
    }

    @Override
    public void dealCabinetSendShow() {
        // A smaller variant of the hiding in dealBusinessSendShow: the more-fee area and payer row
        // are hidden, but the insurance, collection and other-fee rows are left as they are.
        mPackageCount.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mBetterSendFee.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.GONE);
        mMoreFee.setVisibility(View.GONE);
        mPayer.setVisibility(View.GONE);

    }

    @Override
    public void dealDeliveryTypeShow(boolean show, String cnName) {
        // The row appears with its arrow and the given name only when show is true; otherwise
        // cnName is ignored.
        if (show) {
            //有配送方式
            mDeliveryServiceItem.dealArrowShow(true);
            mDeliveryServiceItem.setText(cnName);
            mDeliveryServiceItem.setVisibility(View.VISIBLE);
        } else {
            mDeliveryServiceItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealElecAccountShow(boolean show, String cnName) {
        if (show) {
            mElecAccountItem.dealArrowShow(true);
            mElecAccountItem.setText(cnName);
            // Moves the cursor to the start so the beginning of a long account name stays in view.
            mElecAccountItem.setSelection(0);
            mElecAccountItem.setVisibility(View.VISIBLE);
        } else {
            mElecAccountItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealFreightRightTipShow(String content) {
        // Adds a tappable tip to the freight row whose click opens a web page through WebHelper.
        mFreightItem.dealRightTipShow(content, true, new View.OnClickListener() {
            @AopKeep
            @Override
            public void onClick(View v) {
                WebHelper.openWeb(getActivity(), "https://m.express.example/h5activities/merchantPrice/index.html?applyType=merchant");
            }
        });
    }

    @Override
    public void hidePlatformValins() {
        mLlValins.setVisibility(View.GONE);
        mValinsPay.setVisibility(View.GONE);
    }

    @Override
    public ActivityResultLauncher<Intent> getStaffShareOpenLauncher() {
        // Lets the presenter start the staff-share screen. Whatever it returns triggers
        // staffOpenShareCaseEleDataUpdate in the callback registered in onCreate.
        return lauchForResult2UpdateSelectedElecData;
    }


    /**
     * Visible with text returns the text unchanged. Visible but null or empty returns "0", and
     * hidden returns "0". Example: a visible item holding "12.5" returns "12.5", and a hidden item
     * holding "12.5" returns "0". The text is not checked to be a number.
     */
    private String getFeeZeroIfEmpty(DetailItem detail) {
        if (detail.getVisibility() == View.VISIBLE) {
            String content = detail.getContent();
            if (TextUtils.isEmpty(content)) {
                return "0";
            } else {
                return content;
            }
        } else {
            return "0";
        }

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
    public void setTotalPrice(String price, boolean isQRType, boolean isPreShow) {
        // After the bottom bar updates, its right text and money are reported back, so the
        // presenter's copy matches what is shown.
        mBottomButton.setMoney(price, isQRType, isPreShow);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    @Override
    public void changeMoreFeeShowState() {
        // Visibility of the container decides the direction: visible collapses it with the arrow
        // going from -90 to 90, and hidden expands it with the arrow going from 90 to -90.
        if (mLlMoreFee.getVisibility() == View.VISIBLE) {
            mLlMoreFee.setVisibility(View.GONE);
            mTvMoreFee.setText("更多");
            adjustMoreFeeArrow(-90, 90, 0);
        } else {
            mLlMoreFee.setVisibility(View.VISIBLE);
            mTvMoreFee.setText("收起");
            // The scroll is deferred to the next layout, because the container's height is only
            // measured after it becomes visible.
            scrollViewCoopAfterMoreFeeShow();
            adjustMoreFeeArrow(90, -90, 0);
        }
    }

    private void scrollViewCoopAfterMoreFeeShow() {
        mLlMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Scrolls down by the container's full measured height, so the newly shown fee
                // rows come into view.
                mContent.scrollBy(0, mLlMoreFee.getMeasuredHeight());
            }
        });
    }

    @Override
    public String getExpressNumber() {
        // Unlike the fee getters, this returns the raw text regardless of visibility.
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
        } else {
            return getFeeZeroIfEmpty(mValins);
        }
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
    public void showGetCode(String code) {
        mGetOrderInfo.showGetCode(code);
    }

    @Override
    public void showDarkHead() {
        // The content's top margin drops to 0 while the dark header shows; hideDarkView restores
        // it to 10dp. The cast requires MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        params.topMargin = 0;
        mContent.setLayoutParams(params);
        mGetDark.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDarkOrderFee(String money, boolean isPrePayed) {
        mDarkOrderFee.setVisibility(View.VISIBLE);
        mDarkOrderFee.disableInput();
        // The amount is wrapped in a colored HTML span, and when isPrePayed is true a second
        // colored span "（已预付）" follows it. The combined string is parsed with Html.fromHtml.
        mDarkOrderFee.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", money) + (isPrePayed ? FromHtmlUtil.getHtmlString("ff4200", "（已预付）") : "")));
    }

    @Override
    public void hideDarkView() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        params.topMargin = ToolUtil.dp2px(10);
        mContent.setLayoutParams(params);
        mGetDark.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
    }

    @Override
    public void showPlatformValinsView() {
        mContainerValinsTell.setVisibility(View.GONE);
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
        // Delegates with null params, so the overlay container uses its own defaults.
        addView(view, null);
    }

    @Override
    public void addView(View view, RelativeLayout.LayoutParams params) {
        // Without an UnPayOrderDetailWithTransPage host there is no container, and the view is not
        // added anywhere.
        ViewGroup sp = getParentSp();
        if (sp != null) {
            if (params == null) {
                sp.addView(view);
            } else {
                sp.addView(view, params);
            }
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
        // Silent clear: the listener is detached around setText. The left bottom button then goes
        // back to "获取单号".
        DetailItem.ContentChangeListener listener = mExpressNumberItem.getContentChangeListener();
        mExpressNumberItem.setContentChangeListener(null);
        mExpressNumberItem.setText("");
        mExpressNumberItem.setContentChangeListener(listener);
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
        // Leaves the listener null. A later setExpressNumber with isEditing false restores that
        // null, so only a new setContentChangeListener call re-enables change events.
        mExpressNumberItem.setContentChangeListener(null);
    }

    @Override
    public void showRightTopButton() {
        // Each getRightTextView call on a non-matching host returns a different detached view, so
        // these two lines only take effect when hosted by UnPayOrderDetailWithTransPage.
        getRightTextView().setText("更多");
        getRightTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setStateColor(int color) {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            ((UnPayOrderDetailWithTransPage) ac).setStatusBarTint(color);
        }
    }

    @Override
    public void setIfCanChangeFreight(boolean isCan) {
        // Toggles whether the freight row accepts input.
        if (isCan) {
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
    public void showAuthTips(boolean isAuth) {
        // The tip text depends on whether the sender is verified: a copy hint when verified, an
        // add-details hint otherwise.
        if (isAuth) {
            mTipAuth.setContent("长按可复制身份证信息");
        } else {
            mTipAuth.setContent("点击添加实名认证信息");
        }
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
    public void setPreText(String text) {
        // Same report-back as setTotalPrice, because the pre-text changes the bottom bar's right
        // text.
        mBottomButton.setPreText(text);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }


    @Override
    public void isPayed() {
        // Locks the paid order: the title button is disabled, the sender card loses its click
        // listener, and the receiver card and fee rows stop responding. Nothing here undoes these
        // changes.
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
    public void setStateColorResource(int redId) {
        // Resolves the color resource and forwards it to setStateColor, which applies it only for
        // the expected host.
        setStateColor(getResources().getColor(redId));
    }


    @Override
    public void titleAnim(boolean show) {
        FragmentActivity ac = getActivity();
        if (ac instanceof UnPayOrderDetailWithTransPage) {
            ((UnPayOrderDetailWithTransPage) ac).defenseAnim(show, -1L);
        }
    }

    /**
     * Entry point for activity results forwarded by the host. It is null-safe, unlike most other
     * presenter calls here.
     */
    public void acBack(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.acBack(requestCode, resultCode, data);
        }

    }

    public boolean onBackPressed() {
        // Returns the presenter's decision about whether the back press was handled; the host acts
        // on the boolean.
        return presenter.backPress();
    }


    public boolean shouldRefreshData() {
        // Exposes the presenter flag to the host, which reads it without calling into the
        // presenter's logic.
        return presenter.shouldRefreshData;
    }


    @Override
    @AopKeep
    public void onResume() {
        super.onResume();
        // Forwarded after super, so the presenter sees the fragment already resumed.
        presenter.onResume();
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, while the fragment state is still
        // intact.
        presenter.onDestroy();
        super.onDestroy();
    }

    public void restoreTrigger() {
        // Flags the presenter that the page is being restored after the system killed it.
        presenter.isKilledBySystem(true);
    }

    public Boolean getIsPDOOrder() {
        // Returns null when no presenter exists yet, so callers can tell "not yet known" apart
        // from false.
        if (presenter != null) {
            return presenter.getIsPDOOrder();
        } else {
            return null;
        }
    }

    @AopKeep
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Layout used by onCreateView. A subclass may return another layout, but it has to contain
     * every id the annotated fields bind.
     */
    protected int getContentLayoutId() {
        return R.layout.page_unpay_order_detail;
    }

    @Override
    public String getIdInfo() {
        return "";
    }


}
