/*
 * Shows and edits the detail of one unpaid courier order: sender and receiver, carrier and service
 * type, weight, the fee rows, express and stamp numbers, and the bottom action bar. It is the view
 * side of UnPayOrderDetailPresenter. Start-up creates the presenter, shows a loading GIF and asks
 * the presenter to load from the launching intent; the presenter then calls loadDataEnd or
 * showLoadFail. loadDataEnd reveals the content, lets the presenter fill the fields through the
 * setters, and only then wires widget events back to the presenter. Positions that need measured
 * sizes are computed in one-shot global-layout listeners. Fee getters report "0" for hidden or
 * empty rows.
 */
package com.eltara.martin.order_detail.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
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

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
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
import com.eltara.martin.order_detail.widget.GifLoader;
import com.eltara.martin.order_detail.widget.MyScrollView;
import com.eltara.martin.order_detail.widget.PeopleInfoView;
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

/**
 * The presenter gets this activity in its constructor and calls back into the interface methods
 * below. User input goes the other way, through the listeners set in passEventToPresenter and
 * through onClickNotBack.
 */
public class UnPayOrderDetailPage extends TitleFragmentActivity implements UnPayOrderDetailViewInterface {

    /**
     * mContent, mBottomButton, mLoading and mLoadFail are switched together by showLoading,
     * showLoadEndInfo and showLoadFail. Each of those three methods leaves exactly one of the
     * loading, failure or content states on screen.
     */
    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;
    @FVBId(R.id.page_unpay_order_detail_sender_info)
    @Click
    private PeopleInfoView mSenderInfo;
    @FVBId(R.id.page_unpay_order_detail_receiver_info)
    @Click
    private PeopleInfoView mReceiverInfo;
    @FVBId(R.id.page_unpay_order_detail_weight)
    private DetailItem mWeightItem;
    @FVBId(R.id.page_unpay_order_detail_company)
    @Click
    private CompanyItem mCompanyItem;
    @FVBId(R.id.page_unpay_order_detail_freight)
    private DetailItem mFreightItem;
    @FVBId(R.id.page_unpay_order_detail_visit_fee)
    private DetailItem mVisitFee;
    @FVBId(R.id.page_unpay_order_detail_trans_fee)
    private DetailItem mTransFee;
    @FVBId(R.id.page_unpay_order_detail_better_send_fee)
    private DetailItem mBetterSendFee;
    @FVBId(R.id.page_unpay_order_detail_package_fee)
    private DetailItem mPackageFee;
    @FVBId(R.id.page_unpay_order_detail_collection)
    private DetailItem mCollection;
    @FVBId(R.id.page_unpay_order_detail_valins)
    private DetailItem mValins;
    @FVBId(R.id.page_unpay_order_detail_valins_pay)
    private DetailItem mValinsPay;
    @FVBId(R.id.page_unpay_order_detail_other_fee)
    private DetailItem mOtherFee;
    @FVBId(R.id.page_unpay_order_detail_kuaidi_number)
    private DetailItem mExpressNumberItem;
    @FVBId(R.id.page_unpay_order_detail_stamp)
    private DetailItem mStampItem;
    @FVBId(R.id.page_unpay_order_detail_get_order_info)
    private GetOrderInfoView mGetOrderInfo;
    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    /**
     * Its measured height and its top and bottom margins are inputs to calcPositionAndSet. isPayed
     * disables it once the order is paid.
     */
    @FVBId(R.id.page_unpay_order_detail_exchange)
    @Click
    private ImageView mExchange;
    /**
     * The heights of this top line and of the bottom line below are computed in
     * calcPositionAndSet, so the connector lines meet the exchange icon.
     */
    @FVBId(R.id.page_unpay_order_detail_line_exchange_top)
    private View mLineExchangeTop;
    @FVBId(R.id.page_unpay_order_detail_line_exchange_bottom)
    private View mLineExchangeBottom;
    /**
     * Its top position is the point the exchange icon's centre is aligned to in
     * calcPositionAndSet.
     */
    @FVBId(R.id.page_unpay_order_detail_line_between_sender_receiver)
    private View mLineExchangeCenter;
    @FVBId(R.id.page_unpay_order_detail_fee_account)
    private DetailItem mFeeAccount;
    @FVBId(R.id.page_unpay_order_detail_department)
    private DetailItem mDepartment;
    @FVBId(R.id.page_unpay_order_detail_pic_loading)
    private GifLoader mLoading;
    @FVBId(R.id.page_unpay_order_detail_pic_load_fail)
    @Click
    private ImageView mLoadFail;
    @FVBId(R.id.page_unpay_order_detail_ll_valins)
    private LinearLayout mLlValins;
    @FVBId(R.id.page_unpay_order_detail_ll_exchange)
    @Click
    private LinearLayout mLlExchange;
    /**
     * Root container that receives views passed to the two addView overloads.
     */
    @FVBId(R.id.page_unpay_order_detail_super_parent)
    private RelativeLayout mSuperParent;
    /**
     * Its measured width and top position anchor the more-fee guide tip in setPosition.
     */
    @FVBId(R.id.page_unpay_order_detail_rl_more_fee)
    @Click
    private RelativeLayout mMoreFee;
    /**
     * Block of extra fee rows that changeMoreFeeShowState expands and collapses. Its measured
     * height is the scroll distance used after it expands.
     */
    @FVBId(R.id.page_unpay_order_detail_ll_more_fee)
    private LinearLayout mLlMoreFee;
    @FVBId(R.id.page_unpay_order_detail_tv_more_fee)
    private TextView mTvMoreFee;
    /**
     * Rotated by adjustMoreFeeArrow. It rests at 90 degrees while collapsed and at -90 while
     * expanded.
     */
    @FVBId(R.id.page_unpay_order_detail_arrow_more_fee)
    private ImageView mArrowMoreFee;
    @FVBId(R.id.page_unpay_order_detail_tip_more_fee)
    @Click
    private DetailTipView mTipMoreFee;
    @FVBId(R.id.page_unpay_order_detail_tip_auth)
    @Click
    private DetailTipView mTipAuth;
    @FVBId(R.id.page_unpay_order_detail_pay_way_tv)
    private TextView mPayWayTv;
    @FVBId(R.id.page_unpay_order_detail_payer)
    @Click
    private RelativeLayout mPayer;
    @FVBId(R.id.page_unpay_order_detail_volume)
    @Click
    private DetailItem mVolume;
    @FVBId(R.id.page_unpay_order_detail_weight_package_count)
    private DetailItem mPackageCount;
    @FVBId(R.id.page_unpay_order_detail_container_valins_camera)
    @Click
    private ImageView mValinsCamera;
    @FVBId(R.id.page_unpay_order_detail_delivery)
    @Click
    private DetailItem mDeliveryServiceItem;
    /**
     * Shown by showDarkHead and hidden by hideDarkView, together with the content top-margin
     * change each of them makes.
     */
    @FVBId(R.id.head_get_dark)
    private TextView mGetDark;
    @FVBId(R.id.page_unpay_order_detail_container_valins_tell)
    @Click
    private RelativeLayout mContainerValinsTell;
    @FVBId(R.id.page_unpay_order_detail_tip_stamp)
    @Click
    private DetailTipView mTipStamp;

    /**
     * Called last in loadDataEnd. Before the first layout pass, the view tops and measured heights
     * that calcPositionAndSet reads would still be zero. The listener removes itself first, so the
     * line sizing runs on one layout pass only and not on every later relayout.
     */
    @Override
    public void addAdjustExchangeLinesListener() {
        mReceiverInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mReceiverInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                calcPositionAndSet();
            }
        });
    }

    /**
     * Works in three steps. It places the exchange column 2dp below the sender icon, stretches the
     * top connector line so the icon's centre lands on the top of the divider between sender and
     * receiver, and sizes the bottom connector from the receiver icon's top position. It needs
     * measured views, so it should only run after layout, as addAdjustExchangeLinesListener
     * arranges.
     */
    public void calcPositionAndSet() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlExchange.getLayoutParams();
        //设置一下交换内容的Margin
        lp.topMargin = mSenderInfo.getIconBottomPosition() + ToolUtil.dp2px(2);
        mLlExchange.setLayoutParams(lp);
        //top的高度
        int topLineBottomPosi = mLineExchangeCenter.getTop();
        // Column top + top line + icon top margin + half the icon height equals the divider top.
        // Example: divider top 300, column top margin 104, icon height 40, icon top margin 6 gives
        // a top line of 300 - 104 - 20 - 6 = 170, and 104 + 170 + 6 + 20 = 300.
        int lineTopHeight = topLineBottomPosi - lp.topMargin - mExchange.getMeasuredHeight() / 2 - ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).topMargin;
        ViewGroup.LayoutParams topLayoutParams = mLineExchangeTop.getLayoutParams();
        topLayoutParams.height = lineTopHeight;
        mLineExchangeTop.setLayoutParams(topLayoutParams);
        //bottom的高度
        int bottomHeight = mReceiverInfo.getIconTopPosition() - ((LinearLayout.LayoutParams) mExchange.getLayoutParams()).bottomMargin - mExchange.getMeasuredHeight() / 2 - ToolUtil.dp2px(2);
        ViewGroup.LayoutParams bottomLayoutParams = mLineExchangeBottom.getLayoutParams();
        bottomLayoutParams.height = bottomHeight;
        mLineExchangeBottom.setLayoutParams(bottomLayoutParams);
    }


    /**
     * Uses the same one-shot layout pattern as the exchange lines. This is the only place
     * setPosition is called from, and loadDataEnd is its only caller.
     */
    private void adjustTipPosition() {
        mMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setPosition();
            }
        });
    }

    /**
     * Created on the first proShow call. Until then proHide has nothing to hide and returns
     * quietly.
     */
    private ProgressHelper progressHelper;

    /**
     * Shows only the loading GIF. The content, the failure image and the bottom bar are hidden, so
     * a retry after a failure starts from the same clean state as the first load.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        // Glide is asked to load the GIF only on the first call. Later retries reuse the drawable
        // already set on mLoading.
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            Glide.with(this).asGif().load(R.drawable.find_order_info_finding).diskCacheStrategy(DiskCacheStrategy.DATA).into(mLoading);
        }
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    /**
     * The measured height of the block is zero until it has been laid out. This waits for that
     * layout, then scrolls the content down by the block's height so the newly shown rows come
     * into view.
     */
    private void scrollViewCoopAfterMoreFeeShow() {
        mLlMoreFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlMoreFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mContent.scrollBy(0, mLlMoreFee.getMeasuredHeight());
            }
        });
    }

    /**
     * Set only by readyToShowCanRealName() and read only in setPosition. No code shown resets it
     * to false.
     */
    private boolean readyToShowCanRealName;

    /**
     * Computes anchor points for three guide tips from measured views, so it must run after
     * layout. The more-fee tip points at the horizontal centre of its row: a row 720px wide gives
     * x = 360 at the row's top.
     */
    private void setPosition() {
        //更多的点击引导
        int x = mMoreFee.getMeasuredWidth() / 2;
        int y = mMoreFee.getTop();
        mTipMoreFee.setPosition(x, y);
        //实名认证点击引导
        int authX = mSenderInfo.getAuthX();
        int authY = mSenderInfo.getAuthY();
        mTipAuth.setPosition(authX, authY);
        //实名认证强调可复制信息
        if (readyToShowCanRealName) {
            // The real-name hint is lifted 24dp above the auth anchor, so it sits above the point
            // the auth tip uses.
            presenter.showCanRealNameAndPointTo(authX, authY - ToolUtil.dp2px(24));
        }
        //邮码的显示位置
        int stampTipX = mStampItem.getStampTipX() - ToolUtil.dp2px(10);

        // Vertical middle of the stamp row. Example: row top 500 and height 96 give y = 548. The x
        // value is the stamp item's tip position moved 10dp to the left.
        int stampTipY = mStampItem.getTop() + mStampItem.getMeasuredHeight() / 2;
        mTipStamp.setPosition(stampTipX, stampTipY);
    }

    /**
     * Builds a new adapter on each call that routes order-info widget events to the presenter. The
     * photo-record event is sent to presenter.showBackUpPicDialog.
     */
    private GetOrderInfoView.CallBack mCallBack() {
        return new GetOrderInfoView.CallBack() {
            @Override
            public void noteChange(String noteNow) {
                presenter.noteIsChange(noteNow);
            }

            @Override
            public void cargoChange(String cargoNow) {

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
            public void thingPicClick() {
                presenter.thingPicClick();
            }
        };
    }

    /**
     * Called from loadDataEnd after presenter.initPageInfo, so the listeners are attached only
     * after the initial values have been written into the fields.
     */
    private void passEventToPresenter() {
        // The collection, express number, stamp, weight, declared-value and package-count
        // listeners pass the new text to the presenter.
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
        // Returning true consumes the long press, so no ordinary click follows it. The other
        // long-press handlers here do the same.
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.authLongClick();
                return true;
            }
        });
        mGetOrderInfo.setCallBack(mCallBack());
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
        // The scan icon inside the express-number row. The stamp row has its own scan handler
        // below.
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

        // Tap on the child-order label that changeIfHasChildOrderSign shows.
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
        // These fee listeners send no content. The getters such as getFreight, getPackageFee and
        // getOtherFee expose the current values, with "0" for empty or hidden rows.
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

        // Routes the four bottom-bar actions (print, get number, collect money, tip) to their
        // presenter methods.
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
        // Logs the touch before forwarding it, as a trace for touch handling on the fee-account
        // row.
        mFeeAccount.setOnClickListener(v -> {
            ToggleLog.d("etTouch","detailItem is click");
            presenter.feeAccountClick();
        });

        // mTextRight is the title bar's right-hand text. showRightTopButton makes it visible and
        // isPayed disables it.
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rightTopButtonClick();
            }
        });
    }

    /**
     * The load-failure image is the only click handled here. It restarts loading with the same
     * launch intent. Every other click goes to presenter.onClick, which tells views apart by their
     * ids.
     */
    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.page_unpay_order_detail_pic_load_fail) {
            showLoading();
            presenter.loadData(getIntent());
        } else {
            presenter.onClick(v);
        }
    }

    /**
     * The early return keeps a load that completes after the user has left from touching views.
     * The order matters: fields are filled by initPageInfo before listeners are attached, and
     * layout-dependent positioning is queued last.
     */
    @Override
    public void loadDataEnd() {
        if (isFinishing()) return;
        showLoadEndInfo();
        // A zero-length rotation from 0 to 90 with fill-after snaps the arrow to its collapsed
        // angle. This matches where changeMoreFeeShowState expects it when the block is collapsed.
        adjustMoreFeeArrow(0, 90, 0);
        presenter.initPageInfo();
        passEventToPresenter();
        adjustTipPosition();
        addAdjustExchangeLinesListener();
        mReceiverInfo.normalPhoneColor();
    }

    @Override
    public void setPayWayText(String text) {
        mPayWayTv.setText(text);
    }

    /**
     * The result depends only on the current content of the express-number field, as judged by
     * StringUtils.noValue.
     */
    @Override
    public boolean hasExpressNumber() {
        return !StringUtils.noValue(getExpressNumber());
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
    public void changeVolumeShowState(boolean shouldShow) {
        mVolume.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * One-shot relabelling after the next layout of the order-info view. It uses the
     * non-deprecated removeOnGlobalLayoutListener.
     */
    @Override
    public void adjustCargoLabel() {
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }

    @Override
    public void setRightTopRedDotIsShow(boolean isShow) {
        setIvRedDotIsShow(isShow);
    }

    @Override
    public void setSenderAddress(String senderAddress) {
        mSenderInfo.setAddress(senderAddress);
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
    public void setReceiverAddress(String receiverAddress) {
        mReceiverInfo.setAddress(receiverAddress);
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

    /**
     * The listener is registered before the text changes, so adjustLabelPosition runs on the
     * layout pass that follows the new cargo name.
     */
    @Override
    public void setCargoName(String cargoName) {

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
    public void showNoTouchAddressSettingBtn(boolean show) {
        mGetOrderInfo.showPlacementSettingButton(show);
    }

    @Override
    public void setNote(String note) {
        mGetOrderInfo.setNote(note);
    }

    @Override
    public void setCompanyNameAndServiceType(String companyName, String serviceType) {
        mCompanyItem.setCompanyAndServiceType(companyName, serviceType);
    }

    /**
     * Defaults to detaching the change listener while the text is written.
     */
    @Override
    public void setExpressNumber(String expressNumber) {
        setExpressNumber(expressNumber, false);
    }

    /**
     * When keepListener is false, the current listener is saved, cleared and restored around
     * setText. Any change callback DetailItem raises during the write then finds no listener, so
     * presenter.expressNumberIsChange does not hear it. With true, the listener stays attached for
     * the write.
     */
    @Override
    public void setExpressNumber(String expressNumber, boolean keepListener) {
        DetailItem.ContentChangeListener listener = null;
        if (!keepListener) {
            listener = mExpressNumberItem.getContentChangeListener();  //记录原来的监听再清空
            mExpressNumberItem.setContentChangeListener(null);
        }
        mExpressNumberItem.setText(expressNumber);
        if (!keepListener)
            mExpressNumberItem.setContentChangeListener(listener);

    }

    /**
     * Unlike the express number, the stamp text is written with its listener attached. clearStamp
     * is the path that suppresses the watcher.
     */
    @Override
    public void setStampNumber(String stampNumber) {
        mStampItem.setText(stampNumber);
    }

    @Override
    public void setWeight(String weight) {
        mWeightItem.setText(weight);
    }

    /**
     * The listener goes in before setText, as in setCargoName, so the freight label is
     * repositioned after the layout pass that follows the new text.
     */
    @Override
    public void setFreight(String freight) {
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

    /**
     * The declared-value watcher is paused only for this programmatic write and is resumed right
     * after it.
     */
    @Override
    public void setValins(String valins) {
        mValins.removeWatcher();
        mValins.setText(valins);
        mValins.resumeWatcher();
    }

    @Override
    public void setValinsPay(String valinsPay) {
        mValinsPay.setText(valinsPay);
    }

    /**
     * Kept so that a call with a null list can reopen the last menu instead of building a new one.
     */
    private ChooseCompanyAndServiceTypeMenu chooseCompanyAndServiceTypeMenu;

    /**
     * A non-null list discards any previous menu, builds a new one and marks hasCompanyInfo. A
     * null list reopens the last menu. If no menu has been built yet, a null call shows nothing.
     */
    @Override
    public void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> infos) {
        if (infos != null) {
            if (chooseCompanyAndServiceTypeMenu != null) {
                chooseCompanyAndServiceTypeMenu.killSelf();
            }
            chooseCompanyAndServiceTypeMenu = new ChooseCompanyAndServiceTypeMenu(this, infos);
            chooseCompanyAndServiceTypeMenu.setEnsureClickListener(new ChooseCompanyAndServiceTypeMenu.EnsureClickListener() {
                // A blank service type has two outcomes. If the presenter says the company needs a
                // price table, the price-table dialog opens and nothing changes. Otherwise the
                // service type falls back to the fixed default string. Only then are the display
                // and the presenter updated, in that order.
                @Override
                public void ensureClick(String name, String comcode, String serviceType) {
                    //增加下业务类型为空时的逻辑
                    if (StringUtils.noValue(serviceType)) {
                        if (presenter.shouldHasServiceType(name)) {  //为空的情况下要检查下该公司是否有价格表
                            //需要有价格表但是又没有价格表，弹框让用户选择是否跳到价格表界面
                            showNoPriceTableDialog(name, comcode);
                            return;
                        } else {
                            serviceType = "标准快递";  //如果为空，并且不需要价格表的情况下，就设置为标准快递
                        }
                    }
                    setCompanyNameAndServiceType(name, serviceType);
                    presenter.companyAndServiceChange(name, serviceType);
                }
            });
            // This is the only place the flag is set. It becomes true with the first non-null list
            // and stays true.
            hasCompanyInfo = true;
        }

        if (chooseCompanyAndServiceTypeMenu != null) {  //保险起见,再判空一次
            chooseCompanyAndServiceTypeMenu.appear();
        }
    }

    /**
     * The right button opens the price-table list for the chosen company code with request code
     * 120. That result comes back through onActivityResult to presenter.acBack. The left button
     * has no action of its own here.
     */
    private void showNoPriceTableDialog(String comName, final String comCode) {

        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(this);
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                Intent intent = new Intent(UnPayOrderDetailPage.this, PriceTableListNormal.class);
                intent.putExtra("comcode", comCode);
                startActivityForResult(intent, 120);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        mineYesOrNotDialog.setLeftButtonText("取消");
        mineYesOrNotDialog.setRightButtonText("去开启");
        mineYesOrNotDialog.setDialogTitle("请先添加或开启" + comName + "价格表");
        mineYesOrNotDialog.show();
    }

    @Override
    public void toast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean needNewThreadAddContent() {
        return false;
    }

    /**
     * Skips the hide while finishing, and skips it if proShow never created the helper.
     */
    @Override
    public void proHide() {
        if (isFinishing()) return;
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    /**
     * The helper is created on first use and reused after that. Nothing is shown once the activity
     * is finishing.
     */
    @Override
    public void proShow(String info) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(this);
        }
        if (isFinishing()) return;
        progressHelper.show(info);
    }

    private boolean hasCompanyInfo = false;

    @Override
    public boolean hasCompanyInfo() {
        return hasCompanyInfo;
    }

    /**
     * While hidden, both rows report "0" through getFeeZeroIfEmpty, whatever text they still hold.
     */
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
     * Returns "0" unless the row is VISIBLE and non-empty, so INVISIBLE rows also give "0".
     * Examples: GONE with "12.5" gives "0", VISIBLE with "" gives "0", VISIBLE with "12.5" gives
     * "12.5". Content is returned as typed, with no parsing.
     */
    private String getFeeZeroIfEmpty(DetailItem detailItem) {
        if (detailItem.getVisibility() == View.VISIBLE) {
            String trans = detailItem.getContent();
            if (TextUtils.isEmpty(trans)) {
                return "0";
            } else {
                return trans;
            }
        } else {
            return "0";
        }
    }

    @Override
    public String getFreight() {
        return getFeeZeroIfEmpty(mFreightItem);
    }

    /**
     * When presenter.isPlatformValins is set, this reports "0" even if the row holds a value.
     * getValinsPayInPage below always reads the row itself.
     */
    @Override
    public String getValinsPay() {
        return presenter.isPlatformValins ? "0" : getFeeZeroIfEmpty(mValinsPay);
    }

    @Override
    public String getValinsPayInPage() {
        return getFeeZeroIfEmpty(mValinsPay);
    }

    /**
     * Cleared by the first showLoading, so the GIF is requested from Glide only once for each page
     * instance.
     */
    private boolean NotLoadLoadingGif = true;


    /**
     * Besides swapping visibility, this stops the GIF loader's animation thread. onDestroy stops
     * it again.
     */
    private void showLoadEndInfo() {
        mLoading.setVisibility(View.GONE);
        mLoading.stopAnimThread();
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mBottomButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValinsPicShowDefault() {
        mValinsCamera.setImageResource(R.drawable.valins_camera);
    }

    @Override
    public void setBenefitValinsPayHint() {
        mValinsPay.setInputHint("保价费的20%归快递员");
    }

    /**
     * Shown as read-only: input is disabled before the value is written.
     */
    @Override
    public void showBetterSendFee(String fee) {
        mBetterSendFee.setVisibility(View.VISIBLE);
        mBetterSendFee.disableInput();
        mBetterSendFee.setText(fee);
    }

    @Override
    public void setValinsPayCanInputText() {
        mValinsPay.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void showBottomTip(CharSequence s) {
        mBottomButton.showTip(s);
    }

    @Override
    public void hideBottomTip() {
        mBottomButton.hideTip();
    }

    /**
     * Rotates about the arrow's centre. Fill-after keeps the final angle once the animation ends.
     * Every caller passes a duration of 0, so the arrow snaps straight to the end angle.
     */
    private void adjustMoreFeeArrow(float start, float end, long duration) {
        RotateAnimation rotateAnimation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillAfter(true);
        mArrowMoreFee.startAnimation(rotateAnimation);
    }


    /**
     * Turns the other-fee row into a discount row with a new title and hint, and with DetailItem's
     * minus-only input setting.
     */
    @Override
    public void setOtherFeeSetting() {
        mOtherFee.setTitle("给客户优惠：");
        mOtherFee.setInputHint("请输入要优惠的价钱（元）");
        mOtherFee.setCanOnlyBeMinus();
    }

    private UnPayOrderDetailPresenter presenter;

    /**
     * The presenter must exist before loadData runs, because the load ends by calling back
     * loadDataEnd or showLoadFail on this activity.
     */
    @Override
    protected void childCreateThing() {

        presenter = new UnPayOrderDetailPresenter(this);

        showLoading();

        presenter.loadData(getIntent());

    }

    /**
     * The failure image is the retry target handled in onClickNotBack.
     */
    @Override
    public void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    /**
     * Strips the page down for the business-send case. Extra rows, declared value, collection,
     * other fee and the payer row are hidden, the package fee stays visible, and a fixed note is
     * set on the bottom bar.
     */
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
        //没有向谁付款
        mPayer.setVisibility(View.GONE);

        mBottomButton.showButtonTip(4, "", View.VISIBLE, "(确认收款后，费用会自动入账)");
    }

    /**
     * A narrower reduction than dealBusinessSendShow. The declared-value, collection and other-fee
     * rows keep their current visibility.
     */
    @Override
    public void dealCabinetSendShow() {
        mPackageCount.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mBetterSendFee.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
        mLlMoreFee.setVisibility(View.GONE);
        mMoreFee.setVisibility(View.GONE);
        //没有向谁付款
        mPayer.setVisibility(View.GONE);
    }

    /**
     * When shown, the row gets its arrow and the given text. When hidden, only the visibility
     * changes.
     */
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

    /**
     * Adds a tappable tip to the freight row's right side. Tapping it opens a fixed web page
     * through WebHelper.
     */
    @Override
    public void dealFreightRightTipShow(String rightText) {
        mFreightItem.dealRightTipShow(rightText, true, v -> WebHelper.openWeb(UnPayOrderDetailPage.this, "https://m.app.example/h5activities/merchantPrice/index.html?applyType=merchant"));
    }

    @Override
    public String getPackageFee() {
        return getFeeZeroIfEmpty(mPackageFee);
    }

    @Override
    public String getOtherFee() {
        return getFeeZeroIfEmpty(mOtherFee);
    }

    /**
     * After the bottom bar updates, its displayed right text and amount are reported back to the
     * presenter, so the presenter works from exactly what is on screen.
     */
    @Override
    public void setTotalPrice(String totalPrice, boolean serviceFeeIsShow, boolean isPrintIsShow) {
        mBottomButton.setMoney(totalPrice, serviceFeeIsShow, isPrintIsShow);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    /**
     * The current visibility of the block decides the direction. Expanding also queues the scroll
     * that brings the new rows into view. The arrow ends at -90 when expanded and at 90 when
     * collapsed.
     */
    @Override
    public void changeMoreFeeShowState() {
        //展开或收起更多费用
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
     * Animates the more-fee block's height from start to end. The block becomes VISIBLE when the
     * animation starts if start is 0, and becomes GONE when it ends if end is 0. Example: ofInt(0,
     * 300) opens the block and grows it to 300px.
     */
    private void heightAnim(int start, int end, long duration) {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLlMoreFee.getLayoutParams();
                layoutParams.height = animatedValue;
                mLlMoreFee.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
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
        valueAnimator.start();
    }

    /**
     * Returns the field's raw text with no trimming. hasExpressNumber is built on this value.
     */
    @Override
    public String getExpressNumber() {
        return mExpressNumberItem.getContent();
    }

    @Override
    public void disableStamp() {
        mStampItem.disableInput();
    }

    /**
     * Every finish path, back press included, sets a result code chosen by
     * presenter.shouldRefreshData before the activity closes. This is how the caller learns
     * whether it should reload.
     */
    @Override
    public void finish() {
        if (presenter.shouldRefreshData) {
            setResult(666);
        } else {
            setResult(789);
        }
        super.finish();
    }

    @Override
    public void setBottomLeftButtonText(String text) {
        mBottomButton.setLeftButtonText(text);
    }

    /**
     * Builds a new steelyard part on each call and adds it to the weight row. Its refresh and
     * status taps go to the presenter. The part is kept so setSteelyardStatus can update it later.
     */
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

    private SteelyardPartInWeightItem steelyardPartInWeightItem;

    /**
     * The stored part may be null if adjustWeightUIWithSteelyardStatus has not run yet. The weight
     * row is synced either way.
     */
    @Override
    public void setSteelyardStatus(boolean isConnected) {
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

    /**
     * Reports "0" for platform declared value, like getValinsPay. getValinsInPage always reads the
     * row.
     */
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
    public String getComment() {
        return mGetOrderInfo.getNote();
    }

    @Override
    public String getCargo() {
        return mGetOrderInfo.getCargo();
    }

    /**
     * Passing null params makes the two-argument overload use the container's default layout
     * params.
     */
    @Override
    public void addView(View view) {
        addView(view, null);
    }

    @Override
    public void addView(View view, RelativeLayout.LayoutParams params) {
        if (params == null) {
            mSuperParent.addView(view);
        } else {
            mSuperParent.addView(view, params);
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

    /**
     * Clears the number using the same save, clear and restore of the listener as
     * setExpressNumber. It also resets the bottom-left button to its fixed label for getting a
     * number.
     */
    @Override
    public void clearExpressNumber() {
        DetailItem.ContentChangeListener listener = mExpressNumberItem.getContentChangeListener();  //记录原来的监听再清空
        mExpressNumberItem.setContentChangeListener(null);
        mExpressNumberItem.setText("");
        mExpressNumberItem.setContentChangeListener(listener);
        mBottomButton.setLeftButtonText("获取单号");
    }

    /**
     * The watcher is paused only around the clearing write.
     */
    @Override
    public void clearStamp() {
        mStampItem.removeWatcher();
        mStampItem.setText("");
        mStampItem.resumeWatcher();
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

    /**
     * Detaches the listener with no restore. Later setExpressNumber calls save and restore this
     * null listener, so the presenter hears no express edits until passEventToPresenter runs
     * again.
     */
    @Override
    public void removeExpressWatcher() {
        mExpressNumberItem.setContentChangeListener(null);
    }

    @Override
    public void showRightTopButton() {
        mTextRight.setText("更多");
        mTextRight.setVisibility(View.VISIBLE);
    }

    /**
     * Tints the status bar through the base activity. setStateColorResource resolves a color
     * resource id and calls this.
     */
    @Override
    public void setStateColor(int color) {
        setStatusBarTint(color);
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    /**
     * Re-enables or locks the freight row. canChangeFreight reads the resulting state back from
     * the row.
     */
    @Override
    public void setIfCanChangeFreight(boolean canChange) {
        if (canChange) {
            mFreightItem.enableInput(false);
        } else {
            mFreightItem.disableInput();
        }
    }

    @Override
    public void showAuthIcon(boolean show) {
        mSenderInfo.showAuthIcon(show);
    }

    /**
     * The tip text depends on whether auth info exists: one text for copying by long press,
     * another for adding it. The tip is made visible in both cases.
     */
    @Override
    public void showAuthTips(boolean hasAuth) {
        mTipAuth.setContent(hasAuth ? "长按可复制身份证信息" : "点击添加实名认证信息");
        mTipAuth.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreFeeTip() {
        mTipMoreFee.setVisibility(View.VISIBLE);
    }

    /**
     * Judged only by the tip's visibility.
     */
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

    /**
     * Like setTotalPrice, this reports the bottom bar's resulting text and amount back to the
     * presenter.
     */
    @Override
    public void setPreText(String text) {
        mBottomButton.setPreText(text);
        presenter.bottomRightTextIsChange(mBottomButton.getRightText(), mBottomButton.getMoney());
    }

    /**
     * Locks the page after payment. The title button, exchange, company and payer are disabled,
     * the sender click is removed, and the listed rows are set to no response.
     */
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
    public void showGetCode(String barCode) {
        mGetOrderInfo.showGetCode(barCode);
    }

    /**
     * Pulls the content up to the top with a zero margin and shows the dark header. hideDarkView
     * sets the margin back to 10dp.
     */
    @Override
    public void showDarkHead() {
        //让content顶上去
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        lp.topMargin = 0;
        mContent.setLayoutParams(lp);
        mGetDark.setVisibility(View.VISIBLE);
    }


    /**
     * Shown by showDarkOrderFee and hidden by the deal*Show methods and by hideDarkView.
     */
    @FVBId(R.id.page_unpay_order_detail_dark_order_fee)
    @Click
    private DetailItem mDarkOrderFee;

    /**
     * The fee is set as HTML in one color. When isPrePayed is true, a second colored suffix
     * marking prepayment is added. Input is disabled first, so the row is display-only.
     */
    @Override
    public void showDarkOrderFee(String feeString, boolean isPrePayed) {
        mDarkOrderFee.setVisibility(View.VISIBLE);
        mDarkOrderFee.disableInput();
        mDarkOrderFee.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", feeString) + (isPrePayed ? FromHtmlUtil.getHtmlString("ff4200", "（已预付）") : "")));
    }

    @Override
    public void hideDarkView() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContent.getLayoutParams();
        lp.topMargin = ToolUtil.dp2px(10);
        mContent.setLayoutParams(lp);
        mGetDark.setVisibility(View.GONE);
        mDarkOrderFee.setVisibility(View.GONE);
    }

    /**
     * A count of 3 shows the child-order label with 3 in its text. Zero or a negative count hides
     * the label.
     */
    @Override
    public void changeIfHasChildOrderSign(int count) {
        if (count > 0) {
            mExpressNumberItem.setShowHasChildOrder(true);
            mExpressNumberItem.setHasChildText("含" + count + "个子单");
        } else {
            mExpressNumberItem.setShowHasChildOrder(false);
        }
    }

    /**
     * A hidden count row reports "1", not "0". A visible row returns its raw text, which may be
     * empty.
     */
    @Override
    public String getPackageCount() {
        if (mPackageCount.getVisibility() == View.VISIBLE) {
            return mPackageCount.getContent();
        } else {
            return "1";
        }
    }

    /**
     * The watcher is paused around the write so the presenter's packageCountIsChange listener path
     * is bypassed.
     */
    @Override
    public void setPackageCount(String packageCount) {
        mPackageCount.removeWatcher();
        mPackageCount.setText(packageCount);
        mPackageCount.resumeWatcher();
    }

    @Override
    public void setVolume(String volume) {
        mVolume.setText(volume);
    }

    /**
     * A hidden volume row reports an empty string, not "0".
     */
    @Override
    public String getVolume() {
        if (mVolume.getVisibility() == View.VISIBLE) {
            return mVolume.getContent();
        } else {
            return "";
        }
    }

    @Override
    public void showPlatformValinsView() {

        mContainerValinsTell.setVisibility(View.VISIBLE);
        mValinsCamera.setVisibility(View.VISIBLE);
    }

    @Override
    public void changePackageCountShowState(boolean shouldShow) {
        mPackageCount.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setValinsPayCanNotChange() {
        mValinsPay.disableInput();
    }

    @Override
    public void setExpressNumberHint(String text) {
        mExpressNumberItem.setInputHint(text);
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
    public void syncLabel(boolean cargoIsEmpty, boolean noteIsEmpty) {
        mGetOrderInfo.syncLabel(cargoIsEmpty, noteIsEmpty);
    }

    @Override
    public void syncCollectionShowState(boolean shouldShow) {
        mCollection.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Like getVolume, a hidden collection row reports an empty string.
     */
    @Override
    public String getCollection() {
        if (mCollection.getVisibility() == View.VISIBLE) {
            return mCollection.getContent();
        } else {
            return "";
        }
    }

    /**
     * Pauses the watcher around the write, like setPackageCount.
     */
    @Override
    public void setCollection(String text) {
        mCollection.removeWatcher();
        mCollection.setText(text);
        mCollection.resumeWatcher();
    }

    @Override
    public void setAccountName(String value) {
    }

    @Override
    public void setDepartment(String value) {
    }

    @Override
    public void setPayer(String value) {
    }

    /**
     * Calls DetailItem's disableInput(true) overload. expressNumberSupportInput reverses this.
     */
    @Override
    public void expressNumberNotSupportInput() {
        mExpressNumberItem.disableInput(true);
    }

    @Override
    public void expressNumberSupportInput() {
        mExpressNumberItem.enableInput();
    }

    /**
     * Gives the presenter this activity as a FragmentActivity.
     */
    @Override
    public FragmentActivity getAc() {
        return this;
    }

    @Override
    public String getIdInfo() {
        return "";
    }

    /**
     * showGetCodePart shows this entry area and showPrintAndGetPart hides it. The bottom bar takes
     * the opposite visibility in each case.
     */
    @FVBId(R.id.page_unpay_order_detail_input_get_code_part)
    private RelativeLayout mGetCodePart;

    @FVBId(R.id.page_unpay_order_detail_input_get_code_text)
    @Click
    private TextView mButtonGetCode;
    @FVBId(R.id.page_unpay_order_detail_input_get_code_scan)
    @Click
    private ImageView mScanGetCode;

    /**
     * Shows the bottom bar and hides the get-code entry area. showGetCodePart does the reverse.
     */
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

    /**
     * Adds the prepay view to the freight row and switches the bottom bar to show its supplement.
     */
    @Override
    public void addFreightPrePayView(String text) {
        mFreightItem.addPrePayView(text);
        mBottomButton.showSupplement();
    }

    @Override
    public EditText getExpressNumberInputView() {
        return mExpressNumberItem.getET();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_unpay_order_detail;
    }

    /**
     * Forwards every result to presenter.acBack, including the price-table screen's request code
     * 120. The null check skips results that arrive before childCreateThing has created the
     * presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.acBack(requestCode, resultCode, data);
        }
    }

    /**
     * The presenter handles back first. Only when backPress returns false does the default back
     * handling, and with it finish, run.
     */
    @Override
    public void onBackPressed() {
        if (!presenter.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * The presenter is torn down and the GIF thread stopped before the base class destroys the
     * activity.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        mLoading.stopAnimThread();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ToggleLog.d(TAG + " state", "onSaveInstanceState");
    }

    /**
     * Logs the restore and tells the presenter that the activity was recreated by the system.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ToggleLog.d(TAG + " state", "onRestoreInstanceState");
        presenter.isKilledBySystem();
    }

    @Override
    public void setStateColorResource(int colorId) {
        setStateColor(getResources().getColor(colorId));
    }

    @Override
    public ImageView getValinsPicView() {
        return mValinsCamera;
    }

    /**
     * Returns the same auth anchor setPosition uses, without the 24dp lift applied to the
     * real-name hint. The values are only meaningful after layout.
     */
    @Override
    public int[] getRealNamePosition() {
        int authX = mSenderInfo.getAuthX();
        int authY = mSenderInfo.getAuthY();
        return new int[]{authX, authY};
    }

    /**
     * Only sets a flag. setPosition reads it, and that runs solely from the one-shot listener
     * queued in loadDataEnd. The flag has to be set before that layout pass for the hint to
     * appear.
     */
    @Override
    public void readyToShowCanRealName() {
        readyToShowCanRealName = true;
    }

    /**
     * Delegates to the base class's defenseAnim, passing -1 as its second argument.
     */
    @Override
    public void titleAnim(boolean disappear) {
        defenseAnim(disappear, -1);
    }

}
