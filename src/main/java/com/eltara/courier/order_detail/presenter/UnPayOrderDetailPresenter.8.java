package com.eltara.courier.order_detail.presenter;

import android.os.Handler;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.OrderInfoSyncManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.SendOrderToClientDialog;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
	private final Handler handler;
    private final UnPayOrderDetailViewInterface view;
	public PayWayChooseMenu payWayChooseMenu;
	private GetQuicklyMenu getQuicklyMenu;
	private OrderInfoSyncManager orderInfoSyncManager;
	private boolean isWaitingPC1;
	private boolean isWaitingPC2;
	private JSONObject jo;
	public String comcode;
	private String serviceType;
	private String expid;
	public String price;
	private String recAddr;
	private String priceFromQuick;
	private String payTypeStrFromQuickMenu;
	private boolean isFromQuick;
	private boolean isPayed;
	private double off;
	private String source;
	boolean isPrivate; // 是否私密下单
	String payAccountId;
	private String expressNumber;
	public boolean isPlatformValins;
	boolean isCabinet;
	private EleBillAccountSimpleData eleBillAccount;
	private boolean isSendTogetherType;

	private NormalOrderHelper normalOrderHelper;
	private PriceAddManager priceAddManager;
	private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
	private String paywayFromMenuBeforePay;

	private final Runnable numberUploadTask;
	private final Runnable uploadPackageCountTask;
	private final Runnable showNeedNewExpressNumberTask;
	private boolean isPDOOrder;
	// 运力专送相关
	public boolean isBetterSend;
	private String currentCusId;
	private Long optStatus;
	boolean isBusinessSend;
	private PDOBusinessOrderHelper businessOrderHelper;

	private boolean sendPCTaskFromButton;
	private final String[] CANNOT_GET_NUMBER;
	private final String[] NONEED_SERVICETYPE_LIST;

	private SingleOrderRequestPayInfo currentRequestPayParams;
	public boolean shouldRefreshData;
	private boolean isWeiXinPayScore;

	private interface OnNextActionListener {
		void onNext();
	}

	/**
	 * 点击了获取单号按钮
	 */
    public void getNumberClick(){

		if (LoginData.isJDSEND() && comcode.equals("jd") && StringUtils.noValue(view.getVolume())) {
			view.toast("请输入体积");
			return;
		}

		// Any pending upload of the number is dropped first, so a button press does not also fire
		// an earlier scheduled upload.
		handler.removeCallbacks(numberUploadTask);
		if(cannotGetNumber()) {
			view.toast("该单暂无法获取单号，将以下单号作为快递单号");
			view.setExpressNumber(expid);
			view.setBottomLeftButtonText("");
		}else {
			// isWaitingPC1 is checked before isWaitingPC2, so when both are set only the
			// new-number prompt is shown.
			if(isWaitingPC1) {
				handler.removeCallbacks(showNeedNewExpressNumberTask);
				handler.post(showNeedNewExpressNumberTask);
			}else if (isWaitingPC2) {
				// 标记该任务为按钮触发的
				sendPCTaskFromButton = true;
				handler.removeCallbacks(uploadPackageCountTask);
				handler.post(uploadPackageCountTask);
			}else {
				syncWeight();
			}
		}
	}

	private void syncWeight(){
		view.proShow("正在同步数据...");
		syncOrderInfo(new MyHttpCallBack() {
			@Override
			public void suc(JSONObject jo) {
				view.proHide();
				// A number is requested only after the order info has synced; on failure the user
				// just sees the reason.
				getExpressNumber();
			}

			@Override
			public void notSuc(String info) {
				view.proHide();
				view.toast("同步数据失败，"+info);
			}
		});
	}

	private void syncOrderInfo(MyHttpCallBack myHttpCallBack) {
		// When the gray flag is on, the new sync call is used, which also sends eleBillAccount.
		if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
			orderInfoSyncManager.syncInfoNew(expid, view.getWeight(), view.getFreight(), view.getValinsPay(), view.getVisitFee(), view.getTransFee(),
					view.getPackageFee(), view.getOtherFee(), view.getVolume(), view.getCollection(), eleBillAccount, myHttpCallBack);
		} else {
			orderInfoSyncManager.syncInfo(expid, view.getWeight(), view.getFreight(), view.getValinsPay(), view.getVisitFee(), view.getTransFee(),
					view.getPackageFee(), view.getOtherFee(), view.getVolume(), view.getCollection(), myHttpCallBack);
		}
	}

	private boolean cannotGetNumber() {
		// For debangwuliu the service type decides: "德邦快递" can get a number and "德邦物流" cannot; any
		// other or null service type falls through to the list check.
		if(comcode != null && comcode.equals("debangwuliu")) {
			if(serviceType != null) {
				if(serviceType.equals("德邦快递")) {
					return false;
				}else if(serviceType.equals("德邦物流")){
					return true;
				}
			}
		}
		for (String s : CANNOT_GET_NUMBER) {
			// The comparison is written as s.equals(comcode), so a null comcode matches no entry
			// and gives false.
			if (s.equals(comcode)) {
				return true;
			}
		}
		return false;
	}

	private void showGetQuicklyDialog() {
        // The menu and its listeners are created only once; the setters below run on every call so
        // the menu shows the current order values.
        if(getQuicklyMenu == null) {
            getQuicklyMenu = new GetQuicklyMenu(view.getAc(), off);
            getQuicklyMenu.setGetMoneyClickListener((price, weight, payTypeStr, payment) -> {
                isFromQuick = true;
                priceFromQuick = price;
                payTypeStrFromQuickMenu = payTypeStr;
                // isFromQuick and the quick-menu price and pay type are stored before the value
                // check runs, so they keep the quick-menu values even when the check stops the
                // flow here.
                if (!GetOrderValueChecker.checkValue(0, this, view)) {
                    return;
                }
                if (isSendTogetherType()) {
                    checkIfEnoughCount();
                } else {
                    quickMenuGetOrder(weight, payTypeStrFromQuickMenu, payment);
                }
            });
            getQuicklyMenu.setDisappearTriggerListener(new GetQuicklyMenu.AppearStateListener() {
                @Override
                public void disappearTrigger() {
                    coopDisappear();
                }

                @Override
                public void appearTrigger() {
                    coopAppear();
                }
            });
            getQuicklyMenu.setSendOrderSmsListener(() -> {
                JAnalyticsUtil.countEvent("send_message_after_printing_01");
                new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
            });
            view.addView(getQuicklyMenu);
        }

        getQuicklyMenu.setComCode(comcode);
        getQuicklyMenu.setServiceType(view.getServiceType());
        getQuicklyMenu.setRecAddress(recAddr);
        getQuicklyMenu.setIsPrivate(isPrivate);
        getQuicklyMenu.setPayment(jo.optString("payment"));
        getQuicklyMenu.setSource(source);
        getQuicklyMenu.setPayAccountId(payAccountId);
        getQuicklyMenu.setFreightEditable(view.canChangeFreight());
		getQuicklyMenu.setWeight(view.getWeight());
        getQuicklyMenu.appear();
	}

	private void quickMenuGetOrder(String weight, String payTypeStr, String payment) {
		int intPayment;
		// Maps the menu's payment string to the int code used by getOrder; an unknown string
		// becomes -1 and is passed on as is.
		switch (payment) {
			case "SHIPPER":
				intPayment = 0;
				break;
			case "CONSIGNEE":
				intPayment = 1;
				break;
			case "MONTHLY":
				intPayment = 2;
				break;
			default:
				intPayment = -1;
				break;
		}
		view.proShow("正在取件...");
		// The quick path sends "0" for every fee field and uses the weight chosen in the menu.
		GetOrderHelper.getOrder(
				isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(priceFromQuick),
				intPayment, payTypeStr, view.getServiceType(), weight, "0", "0",
				"0", "0", "0", "0", payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
					@Override
					public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
						view.proHide();
						getOrderSucDispatch(getOrderInfo);
					}

					@Override
					public void getOrderFail(String reason) {
						view.proHide();
						view.toast("取件失败，" + reason);
					}

					@Override
					public void getOrderErrorInfo(String code, String info) {
					}
				});
	}

    private void saveLastPrint(int type) {
		SharedPrefsUtil.putValue(view.getAc(), "PRINT_TYPE", type);
	}

	private boolean isLastCloud() {
		// With nothing stored the type defaults to 1, so this is false until 0 has been saved.
		int type = SharedPrefsUtil.getValue(view.getAc(), "PRINT_TYPE", 1);
		return type == 0;
	}

	private boolean needServiceType() {
		for (String s : NONEED_SERVICETYPE_LIST) {
			// A null comcode matches nothing here, so the service type counts as needed.
			if(s.equals(comcode)) {
				return false;
			}
		}
		return true;
	}

    public void getMoneyClick() {
		// Business orders take their own path and never reach the pay-way menus below.
		if(isBusinessSend) {
			if (StringUtils.noValue(expressNumber)) {
				ToastUtils.showLong("请先获取单号");
			} else if (!businessOrderHelper.isPayed(optStatus)) {
				businessOrderHelper.queryHasCheckCode(currentCusId);
			} else {
				ToastUtils.showLong("当前订单已发起收款");
			}
			return;
		}
		// 这里要判断一下是否支持现付，当是现付单且费用总和会小于0的时候，就要提示
		if (isPrepaid() && checkIfSmallThanZero()) {
			showAmountSmallThanZeroDialog(new OnNextActionListener() {
				@Override
				public void onNext() {
					String priceTotal = view.getPriceTotal();
					if(shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
						showEnsurePayWayMenu();
					}else {
						// PDO orders skip the pay-way choose dialog and go straight on with from =
						// 2.
						if(!isPDOOrder) {
							showChoosePayWayDialog();
						}else {
							doGetMoneyThing(2);
						}
					}
				}
			});
		} else {
			String priceTotal = view.getPriceTotal();
			if(shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
				showEnsurePayWayMenu();
			}else {
				if(!isPDOOrder) {
					showChoosePayWayDialog();
				}else {
					doGetMoneyThing(2);
				}
			}
		}
	}

	private boolean shouldShowEnsurePayWayMenuBeforePay() {
		// Only PDO or better-send orders get the ensure menu, and never WeiXin pay score or
		// cabinet orders.
		return (isPDOOrder || isBetterSend) && !isWeiXinPayScore && !isCabinet;
	}

	private void showEnsurePayWayMenu() {
		if(payWayEnsureMenuBeforePay == null) {
			payWayEnsureMenuBeforePay = new PayWayEnsureMenuBeforePay(view.getAc());
			payWayEnsureMenuBeforePay.syncPushStatus(source);
			payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
			if(showSetCheapPart()){
				payWayEnsureMenuBeforePay.showSetCheapPart();
				payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
			}
			payWayEnsureMenuBeforePay.setCallBack(new PayWayEnsureMenuBeforePay.CallBack() {
				/**
				 * 付款方式已经选定，进行下一步
				 */
				@Override
				public void paywayEnsure(String payway) {
					// This must be stored before doGetMoneyThing(1), because getOrderDifferentWay
					// reads paywayFromMenuBeforePay as the payway when from is 1.
					UnPayOrderDetailPresenter.this.paywayFromMenuBeforePay = payway;
					doGetMoneyThing(1);
				}

				@Override
				public void cheapTextIsCorrect(String cheapText) {
					view.setOtherFee(cheapText);
				}
			});
		}
		// Coupon and tip visibility is set on every appearance, because the menu instance is
		// reused.
		if(isBetterSend){
			payWayEnsureMenuBeforePay.showCouponAndTip();
		}else {
			payWayEnsureMenuBeforePay.hideCouponAndTip();
		}
		payWayEnsureMenuBeforePay.appear();
	}

	private boolean showSetCheapPart() {
		return isBetterSend;
	}

	/**
	 * 判断条件过了就把单发起来吧
	 * @param from 1表示来自付款前的付款方式确认菜单，其他值使用付款方式选择菜单
	 */
	private void doGetMoneyThing(int from) {
		if (!GetOrderValueChecker.checkValue(1, this, view)) {
			return;
		}
		// Cleared so this flow is not taken as coming from the quick menu.
		isFromQuick = false;
		if (isSendTogetherType()) {
			checkIfEnoughCount();
		} else {
			getOrderDifferentWay(from);
		}
	}

	/**
	 * 根据不同的下单进入不同的流程
	 */
	private void getOrderDifferentWay() {
		// With no source given, the pay-way choose menu decides payment and payway.
		getOrderDifferentWay(2);
	}

	private void getOrderDifferentWay(int from) {
		int payment;
		// An order sent from the ensure menu is always treated as payment 0 (shipper pays), and
		// the choose menu is not read.
		if (from == 1) {
			payment = 0;
		} else {
			payment = payWayChooseMenu.getPayment();
		}

		if (isPayed) {
			view.proShow("正在取件...");

			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, jo.optString("payway"), view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();
					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
					view.toast("取件失败，" + reason);
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
				}
			});
		}

		if (payment == 0) {
			String payway;
			if(from == 1) {
				payway = paywayFromMenuBeforePay;
			}else {
				payway = payWayChooseMenu.getPayWay();
			}
			view.proShow("正在收款");
			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, payway, view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();

					shouldRefreshData = true;


					// Only when action is 0 are the request parameters kept in
					// currentRequestPayParams; payment is fixed to "SHIPPER" because this branch
					// runs only for payment 0.
					if (getOrderInfo.action == 0) {
						currentRequestPayParams = new SingleOrderRequestPayInfo();
						currentRequestPayParams.setExpId(expid);
						currentRequestPayParams.setHasPayed(isPayed);
						currentRequestPayParams.setPrice(price);
						currentRequestPayParams.setPayment("SHIPPER");
						currentRequestPayParams.setPayway(payway);
						currentRequestPayParams.setSentunit("PERSONAL");
						currentRequestPayParams.setPayaccount(payAccountId);
						currentRequestPayParams.setDepartment(payWayChooseMenu.getDepartment());
						currentRequestPayParams.setServicetype(view.getServiceType());
						currentRequestPayParams.setWeight(view.getWeight());
						currentRequestPayParams.setVisitfee(view.getVisitFee());
						currentRequestPayParams.setTransfee(view.getTransFee());
						currentRequestPayParams.setBaggingfee(view.getPackageFee());
						currentRequestPayParams.setOtherfee(view.getOtherFee());
						currentRequestPayParams.setValins(view.getValins());
						currentRequestPayParams.setValinspay(view.getValinsPay());
						currentRequestPayParams.setNormalOrder(!isPDOOrder);
					}

					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
					// Normal orders show the online-pay error dialog; PDO orders only get a toast.
					if(!isPDOOrder) {
						normalOrderHelper.showOnlinePayErrorDialog(code, info);
					}else {
						view.toast("取件失败，" + info);
					}
				}
			});
		} else {
			view.proShow("正在取件...");
			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, null, view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();

					shouldRefreshData = true;

					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
					view.toast("取件失败，" + reason);
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
				}
			});
		}
	}

	/**
	 * 平台保价时从价格中扣除页面上的保价费
	 *
	 * @param price 订单中的原始价格
	 * @return 在线支付时提交给服务器的价格
	 */
	private String getGetMoneyNeedPrice(String price) {
		if (isPlatformValins) {
			// The page's valins fee is passed with a leading minus so calcTotal deducts it; a
			// price of "20" with 2 on the page calls calcTotal("20", "-2").
			return priceAddManager.calcTotal(price, "-" + view.getValinsPayInPage());
		} else {
			return price;
		}
	}

}
