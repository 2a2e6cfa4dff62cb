/*
 * Declares the screen contract for an unpaid order's detail view, judged from its signatures.
 * Setters push sender, receiver, cargo, fee, weight, volume, stamp and express-number values into
 * the view. Getters read the current entries back as strings. Show, hide and change methods switch
 * parts of the screen on or off or make them read-only. The contract fixes no call order; any
 * ordering depends on the implementing class.
 */
package com.eltara.martin.order_detail.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;

import java.util.List;

public interface UnPayOrderDetailViewInterface {

	void setSenderName(String name);

	void setSenderContactInformation(String senderContactInformation);

	void setSenderAddress(String from);

	void setReceiverName(String name);

	void setReceiverContactInformation(String receiverContactInformation);

	void setReceiverAddress(String toAddress);

	void setPreText(String text);

	void disableCargoChange();

	void changeMoreFeeShowState();

	void dealBusinessSendShow();

	// 设置单号不能修改
	void setCanNotChangeExpressNumber();

	// 修改colorstate
	void setStateColor(final int color);

	/**
	 * The total arrives as an already formatted string, and two separate flags go with it, so the
	 * view does no price arithmetic here.
	 */
	void setTotalPrice(final String totalPrice, boolean isHighPrice, boolean benefit);

	// 清空单号
	void clearExpressNumber();

	void showLoadFail();

	// 设置付款人
	void setPayer(String payer);

	void removeExpressWatcher();

	void setStateColorResource(final int resid);

	String getCargo();

	void setCargoName(String cargo);

	boolean hasExpressNumber();

	void disableStamp();

	void clearStamp();

	void showPlatformValinsView();

	void showPrintAndGetPart();

	void showGetCodePart();

	void expressNumberNotSupportInput();

	String getNote();

	boolean canChangeFreight();

	void setGetPackageAddress(String getAddress);

	// 当前单号支持输入单号
	void expressNumberSupportInput();

	/**
	 * This overload takes only the number; the next one also takes a canNotChange flag, so callers
	 * pick one according to whether they want to control editability.
	 */
	void setExpressNumber(String expressNumber);

	// 设置单号
	void setExpressNumber(String expressNumber, boolean canNotChange);

	void setRightTopRedDotIsShow(boolean br);

	void showRightTopButton();

	String getIdInfo();

	// 设置按键的文字
	void setBottomLeftButtonText(String text);

	void hideCopy();

	// 设置是否能修改运费
	void setIfCanChangeFreight(boolean canChangeFreight);

	/**
	 * Fee, weight, volume, count and price getters in this contract all return String rather than
	 * numbers, so any parsing is left to whoever reads them.
	 */
	String getOtherFee();

	EditText getExpressNumberInputView();

	void showNoTouchPic();

	void showThingPic();

	void hideDarkView();

	void showDarkHead();

	void setStampNumber(String stampNumber);

	// 获取寄件地址
	String getSenderAddress();

	String getSenderName();

	String getSenderPhone();

	/**
	 * Despite the is- prefix this returns nothing; it is a command to the view, not a query.
	 */
	void isPayed();

	void showStamp();

	String getTransFee();

	String getPackageFee();

	// 获取到快递公司
	String getCompany();

	int[] getRealNamePosition();

	String getWeight();

	String getVolume();

	void hideBottomTip();

	void hideStamp();

	String getCollection();

	String getVisitFee();

	String getExpressNumber();

	void setPayWayText(String text);

	void hideVisitAndTransFee();

	void addFreightPrePayView(String collection);

	void addAdjustExchangeLinesListener();

	void setCreateTime(String createdate);

	void dealPhotoRecordShow(boolean needDesensitization);

	void showGetCode(String getCode);

	/**
	 * One overload adds a view with no parameters; a second one further down takes
	 * RelativeLayout.LayoutParams for placement.
	 */
	void addView(View v);

	void setOtherFee(String otherFee);

	void setOtherFeeSetting();

	void syncLabel(boolean changeShowState, boolean freightOnFPPage);

	// 设置部门
	void setDepartment(String department);

	void changeIfHasChildOrderSign(int sign);

	/**
	 * Pairs with proShow(String), which takes the message to display.
	 */
	void proHide();

	void setAccountName(String account_name);

	void setValinsPay(String valinsPay);

	void setValins(String valins);

	String getReceiverName();

	String getReceiverPhone();

	String getReceiverAddress();

	void setExpressNumberHint(String text);

	void loadDataEnd();

	String getPriceTotal();

	void addView(View v, RelativeLayout.LayoutParams params);

	String getComment();

	void syncCollectionShowState(boolean show);

	String getServiceType();

	void setCompanyNameAndServiceType(String company, String serviceType);

	void showVisitAndTransFee();

	void dealCabinetSendShow();

	void toast(final String text);

	void titleAnim(boolean hide);

	void showCompanyAndServiceTypeDialog(List<CompanyAndServiceTypeInfo> companyAndServiceTypeInfos);

	void readyToShowCanRealName();

	String getPackageCount();

	void setPackageCount(String packageCount);

	void setPackageFee(String packageFee);

	void showNoTouchAddressSettingBtn(boolean canRealName);

	// 设置物品重量
	void setWeight(String weight);

	/**
	 * Both this and adjustWeightUIWithSteelyardStatus take the same connected flag and are
	 * declared as separate operations.
	 */
	void setSteelyardStatus(boolean connected);

	void adjustWeightUIWithSteelyardStatus(boolean connected);

	void showAuthTips(boolean show);

	void adjustCargoLabel();

	// 设置物品体积
	void setVolume(String volume);

	boolean hasCompanyInfo();

	void setValinsPayCanInputText();

	void setValinsPayCanNotChange();

	String getValins();

	/**
	 * Declared next to getValins as a second, separate getter; the contract does not relate their
	 * results.
	 */
	String getValinsInPage();

	void showAuthIcon(boolean show);

	void hideAuthTip();

	void dealDeliveryTypeShow(boolean isShowDeliveryType, String deliveryType);

	void showMoreFeeTip();

	void hideMoreFeeTip();

	void dealFreightRightTipShow(String freightRightTipText);

	void setBenefitValinsPayHint();

	// 设置体积固定可修改/不可修改
	void changeVolumeShowState(boolean canSet);

	void setFreight(String freight);

	String getFreight();

	void setTransFee(String transFee);

	void setVisitFee(String visitFee);

	/**
	 * Unlike the fee setters, which take strings, this takes a raw double.
	 */
	void showOff(double off);

	void showBetterSendFee(String fee);

	boolean isAuthTipShowing();

	void showDarkOrderFee(String collectMoney, boolean showFreight);

	String getValinsPay();

	String getValinsPayInPage();

	void showBottomTip(CharSequence bottomTip);

	ImageView getValinsPicView();

	void setValinsPicShowDefault();

	/**
	 * Exposes the host FragmentActivity, for example for work that needs an activity context or
	 * fragment manager.
	 */
	FragmentActivity getAc();

	void hideSenderPhone();

	void showSenderPhone();

	void setCollection(String collection);

	void changePackageCountShowState(final boolean canSet);

	void proShow(final String message);

	void setNote(final String note);

	void showStampTip();

	void hideStampTip();
}
