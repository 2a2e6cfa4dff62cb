/*
 * Declares the view side of the unpaid order-detail screen. A caller pushes order fields, fees,
 * the express number, stamp, auth and tip states into the view through setters and show or hide
 * calls. It reads the edited form back through getters, which the file groups as payment related.
 * Amounts, counts and weights cross this contract as String, so parsing them and handling empty
 * text stay with the two sides rather than with the interface.
 */
package com.eltara.courier.order_detail.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;

import java.util.List;

public interface UnPayOrderDetailViewInterface {
    void toast(String msg);

    void loadDataEnd();

    /**
     * needBreak and showMoreFeeTip are plain flags for how the price text is shown. getPriceTotal
     * is the matching read of the total the page displays.
     */
    void setTotalPrice(String price, boolean needBreak, boolean showMoreFeeTip);

    /**
     * 判断是否可以修改运费
     * @return true:可以修改运费 false:不可以修改运费
     */
    boolean canChangeFreight();

    /**
     * 设置是否可以修改运费
     * @param canChangeFreight true:可以修改运费 false:不可以修改运费
     */
    void setIfCanChangeFreight(boolean canChangeFreight);

    /**
     * 设置运费
     */
    void setFreight(String freight);

    void setCompanyNameAndServiceType(String companyName, String serviceType);

    void setBenefitValinsPayHint();

    void setValinsPayCanNotChange();

    void setValinsPayCanInputText();

    /**
     * Pairs with getValinsPay and getValinsPayInPage. Editability is set through the separate
     * setValinsPayCanNotChange and setValinsPayCanInputText calls.
     */
    void setValinsPay(String valinsPay);

    void setCollection(String collection);

    void syncCollectionShowState(boolean isVisible);

    /**
     * 支付了
     */
    void isPayed();

    void readyToShowCanRealName();

    /**
     * An address goes in as three strings: xzq, address and addrDetail, the same split that
     * setSenderAddress uses. getReceiverAddress and getSenderAddress each return a single string,
     * so a read does not give the three parts back.
     */
    void setReceiverAddress(String xzq, String address, String addrDetail);

    void setReceiverName(String name);

    void setReceiverContactInformation(String receiverContactInformation);

    void setSenderAddress(String xzq, String address, String addrDetail);

    void setSenderName(String name);

    void setSenderContactInformation(String contact);

    void setVolume(String volume);

    /**
     * 设置包裹数量
     *
     * @param count 数量
     */
    void setPackageCount(String count);

    /**
     * 设置发货重量
     *
     * @param weight 重量
     */
    void setWeight(String weight);

    /**
     * 赋值运单号
     *
     * @param number 运单号
     */
    void setExpressNumber(String number);

    /**
     * 赋值运单号 是否可以输入
     *
     * @param number 运单号
     * @param doInput 是否可以输入
     */
    void setExpressNumber(String number, boolean doInput);

    /**
     * 返回是否有运单号
     *
     * @return 是否有运单号
     */
    boolean hasExpressNumber();

    /**
     * 设置运单号提示
     */
    void setExpressNumberHint(String hint);

    /**
     * 设置运单号不可输入
     */
    void expressNumberNotSupportInput();

    /**
     * 设置运单号可以输入
     */
    void expressNumberSupportInput();

    /**
     * This is one of several express-number input switches, alongside expressNumberSupportInput,
     * expressNumberNotSupportInput and setExpressNumber(number, doInput). The contract does not
     * say how they combine when more than one is called.
     */
    void setCanNotChangeExpressNumber();

    /**
     * 移除运单号修改监听
     */
    void removeExpressWatcher();

    void clearExpressNumber();

    /**
     * 获取运单号输入框
     */
    EditText getExpressNumberInputView();

    /**
     * 获取运单号
     */
    String getExpressNumber();

    /**
     * 设置付款方式
     */
    void setPayWayText(String wayText);

    /**
     * 获取总价
     */
    String getPriceTotal();

    @Deprecated
    void setDepartment(String department);

    /**
     * 设置内件名
     */
    void setCargoName(String cargoName);

    /**
     * 调整内件名标签
     */
    void adjustCargoLabel();

    /**
     * 调整标签和代收按钮显示情况
     *
     * @param isShowLabel 是否显示标签
     * @param isShowCollection 是否显示代收
     */
    void syncLabel(boolean isShowLabel, boolean isShowCollection);

    @Deprecated
    void setPayer(String payer);

    /**
     * 设置备注
     *
     * @param note 备注
     */
    void setNote(String note);

    void setCreateTime(String createTime);

    /**
     * 显示loading
     * @param content 显示语句
     */
    void proShow(String content);

    /**
     * 隐藏loading
     */
    void proHide();

    void setPreText(String text);

    /**
     * The caller receives a ready ActivityResultLauncher. AndroidX requires such launchers to be
     * registered before the host is started, so registration belongs to the implementation and
     * callers only launch it.
     */
    ActivityResultLauncher<Intent> getStaffShareOpenLauncher();

    /**
     * 添加付款时支付预付运费的显示布局
     * @param showPrice 预付运费文本
     */
    void addFreightPrePayView(String showPrice);

    // 付款相关
    /**
     * 获取包裹数量
     */
    String getPackageCount();

    /**
     * 获取发件人姓名
     */
    String getSenderName();

    /**
     * 获取发件人电话
     */
    String getSenderPhone();

    /**
     * 获取发件人详细地址
     */
    String getSenderAddress();

    /**
     * 获取收件人姓名
     */
    String getReceiverName();

    /**
     * 获取收件人电话
     */
    String getReceiverPhone();

    /**
     * 获取收件人详细地址
     */
    String getReceiverAddress();

    /**
     * 获取保价金额
     */
    String getValins();

    /**
     * 界面上的保价金额
     */
    String getValinsInPage();

    /**
     * 获取上门费
     */
    String getVisitFee();

    /**
     * 获取物品费
     */
    String getPackageFee();

    /**
     * 获取代收金额
     */
    String getCollection();

    /**
     * 获取快递费
     */
    String getFreight();

    /**
     * This is one of the fee reads used at pay time, together with getVisitFee, getPackageFee,
     * getFreight, getTransFee and getCollection; setOtherFee and setOtherFeeSetting are the
     * writes. Each value comes back as text, so turning an empty field into a number is left to
     * the caller.
     */
    String getOtherFee();

    /**
     * 获取转件费
     */
    String getTransFee();

    /**
     * 获取重量
     */
    String getWeight();

    /**
     * 获取体积
     */
    String getVolume();

    /**
     * 设置取件地址
     */
    void setGetPackageAddress(String content);

    /**
     * 获取内件名
     */
    String getCargo();

    /**
     * 获取备注
     */
    String getNote();

    String getValinsPay();

    /**
     * As with getValins and getValinsInPage, the plain read and the read of what the page shows
     * are separate calls. The two values may therefore differ while the user is editing.
     */
    String getValinsPayInPage();

    String getServiceType();

    String getCompany();

    String getComment();

    /**
     * Returns a position as an int[] with no declared length. Callers must agree with the
     * implementation on the array's size and the order of its entries.
     */
    int[] getRealNamePosition();

    void changePackageCountShowState(boolean selected);

    void changeVolumeShowState(boolean selected);

    void setValins(String valins);

    String getIdInfo();
    boolean hasCompanyInfo();

    void setVisitFee(String visitFee);

    void titleAnim(boolean isFordward);
    void setBottomLeftButtonText(String text);

    void disableCargoChange();

    FragmentActivity getAc();

    void showBottomTip(CharSequence text);

    void hideBottomTip();

    void changeMoreFeeShowState();

    void changeIfHasChildOrderSign(int seq);

    void showDarkHead();
    void showNoTouchPic();

    void showThingPic();
    void hideDarkView();

    void hideCopy();
    void showNoTouchAddressSettingBtn(boolean isShow);

    void showVisitAndTransFee();

    void hideVisitAndTransFee();
    void setRightTopRedDotIsShow(boolean isShow);

    void hidePlatformValins();
    void showPlatformValinsView();

    void showPrintAndGetPart();

    void showBetterSendFee(String betterSend);

    void showGetCodePart();

    ImageView getValinsPicView();

    void hideStamp();

    void clearStamp();

    void disableStamp();

    void showStamp();

    void setStampNumber(String stampNumberOutside);

    void setStateColor(int fontColorInt);

    void setStateColorResource(int fontColorInt);

    void setSteelyardStatus(boolean conSteel);

    void adjustWeightUIWithSteelyardStatus(boolean status);

    void setPackageFee(String packageFee);

    void addAdjustExchangeLinesListener();

    void dealDeliveryTypeShow(boolean isShow, String defaultValue);

    /**
     * The RelativeLayout.LayoutParams type implies the target container is a RelativeLayout. The
     * single-argument overload below leaves placement entirely to the implementation.
     */
    void addView(View view, RelativeLayout.LayoutParams layoutParams);

    void addView(View expressLineLayout);

    /**
     * The work is handed over as a Runnable, so it may run after this call returns. Callers cannot
     * assume it has finished when runWithPlaintextThen returns.
     */
    void runWithPlaintextThen(Runnable runnable);

    @Deprecated
    void setAccountName(String accountNameInServerUnEnc);

    void setValinsPicShowDefault();

    void hideAuthTip();

    boolean isAuthTipShowing();

    void showSenderPhone();

    void hideSenderPhone();

    void dealElecAccountShow(boolean isShow, String account);

    void dealCabinetSendShow();

    void dealPhotoRecordShow(boolean isShow);

    void dealBusinessSendShow();

    void dealFreightRightTipShow(String tip);

    void showMoreFeeTip();

    void hideMoreFeeTip();

    void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> companyAndServiceTypeInfos);

    void showAuthTips(boolean isAuth);

    void showAuthIcon(boolean show);

    void showStampTip();
    void hideStampTip();

    /**
     * This is the only amount passed as a double; every other fee in the contract travels as a
     * String. Formatting the value of off for display therefore happens inside the view.
     */
    void showOff(double off);

    void showDarkOrderFee(String money, boolean isPrePayed);

    void showRightTopButton();

    void setOtherFee(String otherFee);

    void setOtherFeeSetting();

    void setTransFee(String transFee);

    void showGetCode(String code);

    void showLoadFail();
}
