package com.eltara.courier.order_detail.presenter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.eltara.api.CourierHelperApi;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.order.helper.OrderEleDialogHelper;
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.courier.order_detail.model.CompanyManager;
import com.eltara.courier.order_detail.model.ExpressNumberManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.IfChangeExpressNumberDialog;
import com.eltara.courier.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.AccountType;
import com.eltara.courier.router.AppRouter;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.CourierListUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.dialog.ConfirmDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.util.List;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

	private final UnPayOrderDetailViewInterface view;
	private CompanyManager companyManager;
	public boolean shouldRefreshData = false;  //返回时是否刷新数据
	public String comcode;
	private String serviceType;
	private String expid;
	private String betterSendFee;
	private String weight;
	private String valins;
	private double off;
	private int accountType;
	private double darkOrderFee;//暗单服务费

	public String price; //订单总价

	public boolean isPlatformValins = false;

	private String expressNumber;
	private String expressNumberLast;
	public boolean isBetterSend = false;
	private EleBillAccountSimpleData eleBillAccount;
	private IfChangeExpressNumberDialog ifChangeExpressNumberDialog;
	private boolean getNumberFinishThenGetMoney;

	private String[] childNums;
	private final Handler handler;

	private EleOrderLeftCountMenu eleOrderLeftCountMenu;
	private Intent intent;
	private ExpressNumberManager expressNumberManager;
	private int mGetPriceType;
	private OrderEleDialogHelper eleDialogHelper;

	private JSONObject authJson;
	private String partnerId;
	private String partnerName;


	/**
	 * Business-send and cabinet orders keep their carrier; the company list is fetched again only
	 * when flagged stale or when the view has none, and otherwise the dialog is reopened with null
	 * to reuse what it already holds.
	 */
	private void companyClick() {
		if (isBusinessSend) {
			view.toast("暂不支持修改快递公司");
			return;
		} else if (isCabinet) {
			view.toast("暂不支持修改快递公司");
			return;
		}
		if (needRefreshCompanyAndServiceTypeInfo || !view.hasCompanyInfo()) {
			view.proShow("正在获取公司信息...");

			companyManager.getCompaniesAndServiceTypes(expid, view.getAc(), new CompanyManager.GetDataCallBack() {
				@Override
				public void getCompaniesAndServiceTypesSuc(List<CompanyAndServiceTypeInfo> list) {
					needRefreshCompanyAndServiceTypeInfo = false;
					view.proHide();
					view.showCompanyAndServiceTypeDialog(list);
				}

				@Override
				public void getCompaniesAndServiceTypesFail(String msg) {
					view.proHide();
					view.toast("获取公司信息失败，" + msg);
				}
			});
		} else {
			view.showCompanyAndServiceTypeDialog(null);
		}
	}

	// 单号输入框变化
	public void expressNumberIsChange(String number) {
		expressNumber = number;
		handler.removeCallbacks(clearExpressNumberTask);
		handler.removeCallbacks(numberUploadTask);
		handler.removeCallbacks(showIfChangeExpressNumberDialogTask);

		if (StringUtils.noValue(number)) {
			view.setBottomLeftButtonText("获取单号");
			handler.postDelayed(clearExpressNumberTask, 2000L);
		} else {
			view.setBottomLeftButtonText("打印");
			if (StringUtils.noValue(expressNumberLast)) {
				handler.postDelayed(numberUploadTask, 2000L);
			} else {
				handler.postDelayed(showIfChangeExpressNumberDialogTask, 2000L);
			}
		}
	}

	private final Runnable showIfChangeExpressNumberDialogTask;

	/**
	 * The dialog is built once and reused. Left uploads the typed number at once. Right puts back
	 * the number obtained last.
	 */
	private void showIfChangeExpressNumberDialog() {
		if (ifChangeExpressNumberDialog == null) {
			ifChangeExpressNumberDialog = new IfChangeExpressNumberDialog(view.getAc(), new IfChangeExpressNumberDialog.CallBack() {
				@Override
				public void leftClick() {
					handler.post(numberUploadTask);
				}

				@Override
				public void rightClick() {
					view.setExpressNumber(expressNumberLast);
				}
			});
			ifChangeExpressNumberDialog.setWidthScale(0.909090909f);
		}
		ifChangeExpressNumberDialog.show(expressNumberLast, expressNumber);
	}

	public void expressScanClick() {
		toScanPage(110);
	}

	private void toScanPage(int requestCode) {
		Intent intent = new Intent(view.getAc(), OtherScanSupportBase.class);
		view.getAc().startActivityForResult(intent, requestCode);
	}

	/**
	 * Debounced by 2 s, so only the last edit starts a stamp check.
	 */
	public void stampNumberIsChange(String number) {
		stampNumber = number;
		handler.removeCallbacks(checkStampTask);
		handler.postDelayed(checkStampTask, 2000L);
	}

	/**
	 * A carrier must be chosen first. On success, expressNumberLast is set, so later edits go
	 * through the replace dialog instead of uploading directly.
	 */
	private void getExpressNumber() {
		if (StringUtils.noValue(comcode)) {
			view.toast("请先选择快递公司");
			return;
		}
		view.proShow("正在获取单号...");
		expressNumberManager.getExpressNumber(expid, comcode, serviceType, eleBillAccount, new CourierHelperApi.GetNumberCallBack() {
			@Override
			public void getNumberSuc(GetNumberBackBean getNumberBackBean) {
				view.proHide();
				// Records the receiver address the number was obtained for.
				getNumberAddr = recAddr;   //获取单号地址
				expressNumber = getNumberBackBean.expressNumber;   // 快递单号
				expressNumberLast = getNumberBackBean.expressNumber;
				view.setExpressNumber(getNumberBackBean.expressNumber);
				view.setBottomLeftButtonText("打印");
				view.changeIfHasChildOrderSign(getNumberBackBean.childOrderCount);
				childNums = getNumberBackBean.childNums;

				// If a payment was waiting for the number, it goes on now, and the remaining-count
				// menu is not shown.
				if (getNumberFinishThenGetMoney) {
					doGetMoneyThing(2);
				} else {
					showEleOrderLeftCountMenu(getNumberBackBean);
				}
				shouldRefreshData = true;
			}

			@Override
			public void getNumberFail(String errCode, String errMsg, String jsonType, JSONObject json) {
				// Reset so a later, unrelated fetch does not start a payment.
				getNumberFinishThenGetMoney = false;
				view.proHide();
				boolean toTaoBaoAuth = dispatchGuide(errCode, errMsg, jsonType, json);
				boolean needToMall = TextUtils.equals(errCode, "696");
				if (needToMall){
					ConfirmDialog confirmDialog = UIExtKt.showAlert2(view.getAc(), null, "寄件金余额不足，未能获取单号，\n是否前往充值？", "去充值", fragment -> {
						AppRouter.INSTANCE.jumpMiniApp(view.getAc(), Uri.parse("sjd://app.example/wxminiapp?userName=YOUR_MINIAPP_ID&path=/pages/index/index?token=" + LoginData.getInstance().getLoginData().getToken()), "");
						fragment.dismiss();
						return null;
					}, "取消", null);
					if (confirmDialog != null) {
						confirmDialog.setGravity(null, Gravity.CENTER);
						confirmDialog.setLineSpacing(null, 11f);
						confirmDialog.setTextSize(null, 17f, null, null);
					}
					// Set so the generic failure toast is not shown on top of the recharge dialog.
					toTaoBaoAuth = true;
				}
				boolean vipErrorTriger = false;
				if (TextUtils.equals(errCode, "659")){
					VipHelper.Companion.dealServerVipErrorShow(view.getAc(), errMsg);
					vipErrorTriger = true;
				}
				// The toast is shown only when no guide, auth, recharge or VIP dialog dealt with
				// the error.
				if (!(toTaoBaoAuth | vipErrorTriger)) {
					view.toast("获取单号失败，" + errMsg);
				}
			}
		});
	}

	/**
	 * Returns true when it showed a dialog for the error. errMsg must not be null. Auth codes are
	 * handled only when jsonType is present. Code 610 maps "cainiao" to type 0 and anything else
	 * to 1; code 623 maps "pinduoduo" to 4 and anything else to 5. If the 600 guide may not be
	 * shown, false is returned without trying the other codes.
	 */
	private boolean dispatchGuide(String errCode, String errMsg, String jsonType, JSONObject json) {
		if (errMsg.equals("未配置电子面单账号") || errCode != null && errCode.equals("600")) {
			if (canShowEleAccountGuide()) {
				showNoEleAccountGuide();
				return true;
			}
		} else if (errCode != null && errCode.equals("610") && jsonType != null) {
			showToAuthDialog(jsonType.equals("cainiao") ? 0 : 1, json);
			return true;
		} else if (errCode != null && errCode.equals("613") && jsonType != null) {
			showToAuthDialog(3, json);
			return true;
		} else if (errCode != null && errCode.equals("623") && jsonType != null) { //拼多多
			showToAuthDialog(jsonType.equals("pinduoduo") ? 4 : 5, json);
			return true;
		} else if (errCode != null && errCode.equals("633") && jsonType != null) {
			showToAuthDialog(7, json);
			return true;
		} else if (errCode != null && errCode.equals("643") && jsonType != null) {
			showToAuthDialog(8, json);
			return true;
		}
		return false;
	}

	/**
	 * Only for courier type 132: managers always qualify, and other staff only when their
	 * "needmktelec" info equals "1".
	 */
	private boolean canShowEleAccountGuide() {
		if (Constants.COURIER_TYPE == 132) {
			if (LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
				return true;
			}
			String needmktelec = CourierListUtil.getMyInfo("needmktelec", String.class);
			return needmktelec != null && needmktelec.equals("1");
		}
		return false;
	}

	private MineYesOrNotDialog toTaoBaoAuthDialog;

	/**
	 * json must not be null. The dialog and its listener are built on the first call; the title is
	 * rebuilt on every call, so it names the current account type and partner.
	 */
	private void showToAuthDialog(final int accountType, JSONObject json) {
		this.accountType = accountType;
		authJson = json;
		partnerId = json.optString("partnerId");
		partnerName = json.optString("partnerName");
		if (toTaoBaoAuthDialog == null) {
			toTaoBaoAuthDialog = new MineYesOrNotDialog(view.getAc());
			toTaoBaoAuthDialog.setLeftButtonText("取消");
			toTaoBaoAuthDialog.setRightButtonText("去授权");
			toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {
				}

				@Override
				public void rightButtonClick() {
					Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
					intent.putExtra("accountType", accountType);
					view.getAc().startActivityForResult(intent, 122);
				}
			});
		}
		toTaoBaoAuthDialog.setDialogTitle("您的" + AccountType.getAccountName(accountType) + "电子面单账号（" + partnerName + "）授权已过期，请先授权后再使用");
		toTaoBaoAuthDialog.show();
	}

	private MineYesOrNotDialog noEleOrderDialog;

	private void showNoEleAccountGuide() {
		if (noEleOrderDialog == null) {
			noEleOrderDialog = new MineYesOrNotDialog(view.getAc());
			noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");
			noEleOrderDialog.setLeftButtonText("使用纸质面单");
			noEleOrderDialog.setRightButtonText("启用电子面单");
			noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {
					view.toast("请输入单号或扫描快递面单");
					final EditText etOrder = view.getExpressNumberInputView();
					etOrder.requestFocus();
					// Waits 500 ms after focusing, which gives the field time to take focus before
					// the keyboard is asked for.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showKeyboard(etOrder);
						}
					}, 500);
				}

				@Override
				public void rightButtonClick() {
					Intent intent = new Intent(view.getAc(), EleAcctTypeActivity.class);
					intent.putExtra("operationType", 0);
					intent.putExtra("comcode", comcode);
					view.getAc().startActivity(intent);
				}
			});
		}
		// A dialog shown on a finishing activity fails with a bad window token, so it is skipped
		// then.
		if (!view.getAc().isFinishing()) {
			noEleOrderDialog.show();
		}
	}

	private final Runnable checkStampTask;

	private final Runnable clearExpressNumberTask;

	private final Runnable numberUploadTask;

	private final Runnable queryPriceTask;

	private final Runnable showEnsureValinsChangeDialog;

	private final Runnable calcValinsPlatformTask;

	private void showKeyboard(View contentView) {
		InputMethodManager manager = (InputMethodManager) view.getAc().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(contentView, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * The menu is created and added to the view once and reused. The balance callbacks are, in
	 * order: failure (shows -2), loading, and success with the count and text.
	 */
	private void showEleOrderLeftCountMenu(GetNumberBackBean data) {
		if (eleOrderLeftCountMenu == null) {
			eleOrderLeftCountMenu = new EleOrderLeftCountMenu(view.getAc());
			eleOrderLeftCountMenu.setOnToPrintClickListener(new EleOrderLeftCountMenu.OnToPrintClickListener() {
				@Override
				public void toPrintClick() {
					showPrintMenu();
				}
			});
			eleOrderLeftCountMenu.setDisappearTriggerListener(new EleOrderLeftCountMenu.AppearStateListener() {
				@Override
				public void disappearTrigger() {
					coopDisappear();
				}

				@Override
				public void appearTrigger() {
					coopAppear();
				}
			});
			view.addView(eleOrderLeftCountMenu);
		}
		eleOrderLeftCountMenu.appear(data);

		eleDialogHelper.getEleBalance(
				expid,
				eleBillAccount,
				() -> {
					eleOrderLeftCountMenu.dealShowLoadingView(false);
					eleOrderLeftCountMenu.dealShowEleNumView(true, -2, "");
					return null;
				},
				() -> {
					eleOrderLeftCountMenu.dealShowLoadingView(true);
					eleOrderLeftCountMenu.dealShowEleNumView(false, 0, "");
					return null;
				},
				(i, s) -> {
					eleOrderLeftCountMenu.dealShowLoadingView(false);
					eleOrderLeftCountMenu.dealShowEleNumView(true, i, s);
					return null;
				}
		);
	}

	private void coopAppear() {
		stateCoop(true);
		titleAnim(true);
	}

	private void coopDisappear() {
		stateCoop(false);
		titleAnim(false);
	}

	/**
	 * With disable true, both colours are defense_status, so no colour change is seen.
	 */
	private void stateCoop(boolean disable) {
		stateAnim(R.color.defense_status, disable ? R.color.defense_status : R.color.blue_kuaidi100);
	}

	public void stampScanClick() {
		if (bindStampSuccess) {
			view.toast("已绑定邮码");
			return;
		}
		toScanPage(111);
	}

	/**
	 * Requotes 1 s after the last weight edit.
	 */
	public void weightIsChange(String weight) {
		mGetPriceType = 33;
		this.weight = weight;
		handler.removeCallbacks(queryPriceTask);
		ToggleLog.d("queryPriceTask", "sendQueryPriceTask weight is change");
		handler.postDelayed(queryPriceTask, 1000L);
	}

	/**
	 * Platform insurance is recalculated after 1 s. Any other change asks for confirmation after 2
	 * s.
	 */
	public void valinsIsChange(String number) {
		valins = number;
		if (isPlatformValins) {
			handler.removeCallbacks(calcValinsPlatformTask);
			handler.postDelayed(calcValinsPlatformTask, 1000L);
		} else {
			mGetPriceType = 34;
			handler.removeCallbacks(showEnsureValinsChangeDialog);
			handler.postDelayed(showEnsureValinsChangeDialog, 2000L);
		}
	}

	public void freightIsChange() {
		calcPriceTotal();
	}

	public void visitFeeIsChange() {
		calcPriceTotal();
	}

	public void transFeeIsChange() {
		calcPriceTotal();
	}

	public void packageFeeIsChange() {
		calcPriceTotal();
	}

	public void otherFeeIsChange() {
		calcPriceTotal(1);
		if (payWayEnsureMenuBeforePay != null && showSetCheapPart()) {
			payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
		}
	}

	public void valinsPayIsChange() {
		calcPriceTotal();
	}

	private void calcPriceTotal() {
		calcPriceTotal(-1);
	}

	/**
	 * flag is 1 only for other-fee edits, which turns on the minimum-fare check. Branches are
	 * tried in order, and only the first matching one sets the total.
	 */
	private void calcPriceTotal(int flag) {
		price = priceAddManager.calcTotal(
				view.getFreight(),
				view.getValinsPayInPage(),
				view.getVisitFee(),
				view.getTransFee(),
				view.getPackageFee(),
				view.getOtherFee());
		if (isSendTogetherType()) {  //合单价格计算
			String priceTotal = priceAddManager.calcTotalWithOff(price, off);
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, false, true);
		} else if (isBusinessSend) {
			view.setTotalPrice(price, false, false);
		} else if (isBetterSend) {
			// Better-send fee and dark-order fee are added, e.g. 12 + 3 + 0.5 = 15.5.
			String priceTotal = priceAddManager.calcTotal(price, betterSendFee, darkOrderFee + "");
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, false, true);
			// The other fee is a discount: if it brings the summed fees under 1 yuan, it is reset
			// to "0".
			if (flag == 1 && Double.parseDouble(price) < 1 && StringUtils.hasValue(view.getOtherFee())) {
				view.toast("优惠价过高，请保证运费不低于1元");
				view.setOtherFee("0");
			}
		} else if (StringUtils.hasValue(prePayFreight)) {
			// Prepaid freight is taken off by adding its negative, e.g. 20 + (-8) = 12.
			String priceTotal = priceAddManager.calcTotal(price, "-" + prePayFreight);
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, isPDOOrder, true);
		} else {
			ToggleLog.d("calcPriceTotal", "设置总价=" + price);
			view.setTotalPrice(price, false, true);
		}
		// Keeps an open pay menu in step with the new total.
		if (payWayEnsureMenuBeforePay != null) {
			payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
		}
	}

	private PriceAddManager priceAddManager;

	private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;

	private boolean isSendTogetherType;

	private String recAddr;
	private String stampNumber;
	boolean bindStampSuccess;

	private String getNumberAddr;

	private String prePayFreight;

	private boolean needRefreshCompanyAndServiceTypeInfo;

	private boolean isPDOOrder;

	boolean isBusinessSend;

	boolean isCabinet;
}
