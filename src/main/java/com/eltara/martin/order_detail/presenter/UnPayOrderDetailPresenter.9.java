package com.eltara.martin.order_detail.presenter;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ui.PicturePreviewActivity;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.martin.PrepayActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.martin.order_detail.bean.CompanySupportData;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.BackupPhotoDialog;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.ChildNumsDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
	private static CompanySupportData companySupportData;
	private static boolean needRefreshCompanySupprotCache;

	public boolean shouldRefreshData;
	private Intent intent;
	private boolean ifGetOrder;
	private JSONObject jo;
	UnPayOrderDetailViewInterface view;

	private String expid;

	private Handler handler;

	private ChildNumsDialog childNumsDialog;

	private Runnable r, syncOrderInfoTask, showNeedNewExpressNumberTask, queryPriceTask,uploadPackageCountTask;

	private PDOBusinessOrderHelper businessOrderHelper;
	private String[] childNums;
	private String recAddr;
	private String sendAddr;
	private MineYesOrNotDialog needValinsPicDialog;
	private boolean enableMineCopyExpressNumber;
	private OrderDetailConfigHelper orderConfigHelper;
	private boolean enableExpressNumberNotInputListener;
	private boolean hasBackUpPic;
	private String source;
	private boolean mHasUpdateAddress;
	private String noTouchImageUrl;//无接触照片
	private String thingImageUrl;
	private boolean isRunning;
	private boolean isWaitingPC1;
	private boolean isWaitingPC2;
	private boolean needCheckSteelyard;
	private boolean sendPCTaskFromButton;
	boolean isBusinessSend;
	private int mGetPriceType;

	public void steelyardStatusClick() {
		if (BlueToothChecker.isBlueDisable()) {
			view.toast("请先开启蓝牙");
			view.getAc().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
		} else {
			view.getAc().startActivity(SteelyardSettingActivity.Companion.getSteelyardSettingIntent(view.getAc()));
		}
	}

	public void onResume() {
		if (needCheckSteelyard) {
			initBlueToothSteelyardThing(true);
		}
	}

	public void onStop() {
		// This marks that the page left the foreground, e.g. for Bluetooth or steelyard settings,
		// so onResume re-checks the steelyard.
		needCheckSteelyard = true;
	}

	public void isKilledBySystem() {
		isKilledBySystem(false);
	}

	public void isKilledBySystem(boolean needResumeData) {
		shouldRefreshData = true;
		Intent intent = new Intent();
		intent.putExtra("expid", expid);
		// Result code 131 carries expid back to the caller. The preferences record the resume flag
		// and the expid.
		view.getAc().setResult(131, intent);
		SharedPrefsUtil.putValue(view.getAc(), "NEED_RESUME_DATA", true);
		SharedPrefsUtil.putValue(view.getAc(), "NEED_RESUME_DATA", needResumeData);
		SharedPrefsUtil.putValue(view.getAc(), "NEED_RESUME_EXPID", expid);
		view.getAc().finish();
	}

	public void loadData(Intent intent) {
		this.intent = intent;
		this.expid = intent.getStringExtra("expid");

		// A second loadData reuses the parsed order and reloads only the company support data.
		if (jo == null) {
			CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
				@Override
				public void findOrderInfoByExpidSuc(String jsonStr) {
					try {
						// If parsing fails, loading stops here, so loadDataEnd is never reached
						// without an order object.
						jo = new JSONObject(jsonStr);
					} catch (Exception e) {
						e.printStackTrace();
						view.toast("数据异常");
						view.showLoadFail();
						return;
					}
					loadCompanySupportData();
				}

				@Override
				public void findOrderInfoByExpidFail(String str) {
					view.toast("查询订单信息失败，" + str);
					view.showLoadFail();
				}
			});
		} else {
			loadCompanySupportData();
		}
	}

	private void loadCompanySupportData() {
		// The cache is static, so it is shared by every presenter instance. It reloads only when
		// nothing is cached or signNeedRefreshCompanySupportCache was called. The flag clears only
		// on success, so a failed load retries on the next loadData.
		if (companySupportData == null || needRefreshCompanySupprotCache) {
			CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
				@Override
				public void loadCompanySupportDataSuc(CompanySupportData obj) {
					companySupportData = obj;
					needRefreshCompanySupprotCache = false;
					view.loadDataEnd();
				}

				@Override
				public void loadCompanySupportDataFail(String str) {
					view.toast("获取公司信息失败，" + str);
					view.showLoadFail();
				}
			});
		} else {
			view.loadDataEnd();
		}
	}

	public void showCanRealNameAndPointTo(int nowRealNamePos, int nowPointToPos) {
		showTellCanRealNameView(nowRealNamePos, nowPointToPos);
	}

	public void packageCountIsChange(String packageCount) {
		sendPCTaskFromButton = false;
		String expressNumber = view.getExpressNumber();

		// This is a 2000 ms debounce. Both pending tasks are cancelled first, so a burst of edits
		// runs one task with the last count. With an express number present, the prompt task is
		// queued; otherwise the upload task is.
		handler.removeCallbacks(showNeedNewExpressNumberTask);
		handler.removeCallbacks(uploadPackageCountTask);
		if (StringUtils.hasValue(expressNumber)) {
			isWaitingPC1 = true;
			handler.postDelayed(showNeedNewExpressNumberTask, 2000);
		} else {
			isWaitingPC2 = true;
			handler.postDelayed(uploadPackageCountTask, 2000);
		}
	}

	public void expressNumberLongClick() {
		// Copying works only when enabled and an express number is present.
		if (enableMineCopyExpressNumber && StringUtils.hasValue(view.getExpressNumber())) {
			copyInfo(23);
		}
	}

	public void hasChildClick() {
		showChildNums();
	}

	private void showChildNums() {
		if (childNums != null) {
			childNumsDialog = new ChildNumsDialog(view.getAc(), childNums);
			childNumsDialog.show();
		} else {
			view.toast("无子单数据");
		}
	}

	public void collectionIsChange(String collection) {
		// This is a 1000 ms debounce: each change restarts the wait, so only the last edit syncs.
		handler.removeCallbacks(syncOrderInfoTask);
		handler.postDelayed(syncOrderInfoTask, 1000);
	}

	public static void signNeedRefreshCompanySupportCache() {
		needRefreshCompanySupprotCache = true;
	}

	public void expressNumberItemClick() {
		if (enableExpressNumberNotInputListener) {
			view.toast("该品牌暂不支持手动输入单号");
		}
	}

	public void setNoTouchPlacement() {
		// No-touch placement may be set only once per order.
		if (mHasUpdateAddress) {
			view.toast("每个订单只允许设置一次无接触寄件");
		} else {
			UmengEventCountHelper.countEvent("no-touch-express_detail-page");
			view.getAc().startActivityForResult(PlacementSettingActivity.Companion.newIntent(view.getAc(), true, expid), 130);
		}
	}

	public void showBackUpPicDialog() {
		orderConfigHelper.getOrderBankUpPic(true, expid, images -> {
			// A backup photo exists only if the list is non-null and non-empty.
			hasBackUpPic = (images != null && images.size() != 0);
			view.dealPhotoRecordShow(hasBackUpPic);
			BackupPhotoDialog backupPhotoDialog = BackupPhotoDialog.Companion.newInstance(expid, view.getCargo(), images);
			backupPhotoDialog.setOnDismissListener((cargo, aBoolean) -> {
				// When the cargo was edited in the dialog, the cached order and the view are
				// updated and the caller is told to refresh.
				if (!TextUtils.equals(view.getCargo(), cargo)) {
					refreshJson(jo, "cargo", cargo);
					view.setCargoName(cargo);
					shouldRefreshData = true;
				}
				// A null dialog result counts as no backup photo.
				hasBackUpPic = aBoolean == null ? false : aBoolean;
				view.dealPhotoRecordShow(aBoolean);
				return null;
			});
			backupPhotoDialog.show(view.getAc().getSupportFragmentManager(), null);
			return null;
		});
	}

	public void thingPicClick() {
		// The thing photo comes first, then the no-touch photo. Preview opens at the first one and
		// does nothing if both are empty.
		ArrayList<String> urlArrayList = new ArrayList<>();
		if (!TextUtils.isEmpty(thingImageUrl)) {
			urlArrayList.add(thingImageUrl);
		}
		if (!TextUtils.isEmpty(noTouchImageUrl)) {
			urlArrayList.add(noTouchImageUrl);
		}
		if (urlArrayList.size() != 0) {
			PicturePreviewActivity.Companion.start(view.getAc(), urlArrayList, 0);
		}
	}

	public void setIsGetOrder() {
		ifGetOrder = true;
	}

	public void showNeedValinsPicDialog() {
		// The dialog is built once and reused on later calls.
		if (needValinsPicDialog == null) {
			needValinsPicDialog =  new MineYesOrNotDialog(view.getAc());
			needValinsPicDialog.setDialogTitle("保价大于1000元必须先拍摄并上传物品图片，才能完成收款");
			needValinsPicDialog.setLeftButtonText("取消");
			needValinsPicDialog.setRightButtonText("马上拍摄");
			needValinsPicDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {

				}

				@Override
				public void rightButtonClick() {
					toTakeThingsPicForValinsPage();
				}
			});
		}
		needValinsPicDialog.show();
	}

	private boolean isPrepayServiceOpened() {
		return LoginData.getInstance().getLoginData().isPrepaidServiceOpened();
	}

	public void bottomTipClick() {
		// The prepay page opens only for common orders whose prepaid service is not yet opened.
		if (isCommonOrder() && !isPrepayServiceOpened()) {
			Intent intent = new Intent(view.getAc(), PrepayActivity.class);
			view.getAc().startActivityForResult(intent, 129);
		}
	}

	private void getPayStatus(final String expid) {
		// 向服务器查询是否已经支付成功
		CourierHelperApi.getPayStatus(expid, new CourierHelperApi.GetPayStatusCallBack() {
			@Override
			public void payed() {
				// Polling stops before the activity check, so it ends even if the activity is
				// gone.
				isRunning = false;
				handler.removeCallbacks(r);
				Intent intent = new Intent();
				intent.setAction("com.eltara.zhifubao");
				if (view.getAc() == null) {
					return;
				}
				view.getAc().sendBroadcast(intent);
			}

			@Override
			public void notPayed() {
			}

			@Override
			public void getPayStatusFail(String str) {
			}
		});
	}

	private void method_contactsmod(AddressBook addressBook, final String type, final String company) {
		// Business orders are modified through the business helper. All others are modified
		// through the contactsmod request.
		if (isBusinessSend) {
			changeBusinessAddress(type, addressBook.getName(), addressBook.getPhone(),
					addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
		} else {
			changeInfo(type, addressBook.getName(), addressBook.getPhone(),
					addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
		}
	}

	private void changeBusinessAddress(String shipTag, String name, String mobile, String tel, String company, String addressWithXZQ, String detailAddress) {
		// The business helper takes the region joined by '#', and the success listener below
		// splits it on '#' again, e.g. "Guangdong,Shenzhen,Nanshan" becomes
		// "Guangdong#Shenzhen#Nanshan".
		addressWithXZQ = addressWithXZQ.replaceAll(",", "#");
		// Any tag other than "SENDER" is treated as the receiver.
		if (TextUtils.equals(shipTag, "SENDER")) {
			businessOrderHelper.modifySendInfo(expid, name, mobile, detailAddress, addressWithXZQ, tel, company);
		} else {
			businessOrderHelper.modifyReceiveInfo(expid, name, mobile, detailAddress, addressWithXZQ, tel, company);
		}
		businessOrderHelper.setModifySuccessListener((isSender, userID, senderName, senderMobile,
													  senderDetailAddress, addressWithXZQ_, senderTel, senderCompanyName) -> {
			shouldRefreshData = true;
			// The value must hold at least two '#'-separated parts, province then city, or
			// strings[1] throws.
			String[] strings = addressWithXZQ_.split("#");
			refreshJson(jo, "province", strings[0]);
			refreshJson(jo, "city", strings[1]);
			view.addAdjustExchangeLinesListener();
			if (isSender) {
				view.toast("修改寄件人信息成功");
				String addr = addressWithXZQ_.replaceAll("#", " ");
				refreshJson(jo, "sendxzq", addressWithXZQ_);
				refreshJson(jo, "sendcompany", senderCompanyName);
				refreshJson(jo, "sendaddr", addr);
				sendAddr = addr;
				refreshJson(jo, "sendname", senderName);
				refreshJson(jo, "sendmobile", senderMobile);
				refreshJson(jo, "sendtel", senderTel);
				refreshJson(jo, "sendaddrdet", senderDetailAddress);
				initSenderInfo();
			} else {
				view.toast("修改收件人信息成功");
				String addr = addressWithXZQ_.replaceAll("#", " ");
				refreshJson(jo, "recxzq", addressWithXZQ_);
				refreshJson(jo, "reccompany", senderCompanyName);
				refreshJson(jo, "recaddr", addr);
				recAddr = addr;
				refreshJson(jo, "recname", senderName);
				refreshJson(jo, "recmobile", senderMobile);
				refreshJson(jo, "rectel", senderTel);
				refreshJson(jo, "recaddrdet", senderDetailAddress);
				initReceiverInfo();
			}
			// After an address change, re-query the price, then check whether the new receiver
			// address needs a new express number.
			mGetPriceType = 38;
			handler.post(queryPriceTask);
			checkIfRecAddressChangeNeedNewExpressNumber();

			return null;
		});
	}

	private void changeInfo(final String type, final String name, final String mobile, final String tel, final String companyName, final String xzq, final String addr) {
		MyHttpParams params = new MyHttpParams();

		params.put("shiptag", type);
		params.put("expid", expid);
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("tel", tel);
		params.put("company", companyName);

		// Only the first three comma parts are sent, as province, city and district; extra parts
		// are ignored. "A,B" sends no district.
		String[] strings = com.dornemex.mylibrary.util.StringUtils.getString(xzq).split(",");
		int i = 0;
		for (String string : strings) {
			ToggleLog.e("contactsmod", string);
			if (i == 0) {
				params.put("province", string);
			} else if (i == 1) {// 市
				params.put("city", string);
			} else if (i == 2) {// 区
				params.put("district", string);
			}
			i++;
		}
		params.put("addr", addr);
		RxVolleyHttpHelper.easyPost("contactsmod", params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject jsonObject) {
				shouldRefreshData = true;
				// Only province and city are written back into the cached order; district is sent
				// but not cached.
				for (int i = 0; i < strings.length; i++) {
					if (i == 0) {
						refreshJson(jo, "province", strings[i]);
					} else if (i == 1) {
						refreshJson(jo, "city", strings[i]);
					}
				}
				view.addAdjustExchangeLinesListener();
				// Only "SENDER" and "ADDRESSEE" update contact fields. Any other type still
				// refreshes province and city and re-queries the price.
				if ("SENDER".equals(type)) {
					view.toast("修改寄件人信息成功");
					String xzqAddr = com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", " ");
					// The region is cached two ways: '#'-joined in sendxzq and space-joined in
					// sendaddr, the same as the business path.
					refreshJson(jo, "sendxzq", com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", "#"));
					refreshJson(jo, "sendcompany", companyName);
					refreshJson(jo, "sendaddr", xzqAddr);
					sendAddr = xzqAddr;
					refreshJson(jo, "sendname", name);
					refreshJson(jo, "sendmobile", mobile);
					refreshJson(jo, "sendtel", tel);
					refreshJson(jo, "sendaddrdet", addr);
					initSenderInfo();
				} else if ("ADDRESSEE".equals(type)) {
					view.toast("修改收件人信息成功");
					String xzqAddr = com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", " ");
					refreshJson(jo, "recxzq", com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", "#"));
					refreshJson(jo, "reccompany", companyName);
					refreshJson(jo, "recaddr", xzqAddr);
					recAddr = xzqAddr;
					refreshJson(jo, "recname", name);
					refreshJson(jo, "recmobile", mobile);
					refreshJson(jo, "rectel", tel);
					refreshJson(jo, "recaddrdet", addr);
					initReceiverInfo();
				}
				mGetPriceType = 38;
				handler.post(queryPriceTask);
				checkIfRecAddressChangeNeedNewExpressNumber();
			}

			@Override
			public void notSuc(String str) {
				view.toast("修改失败," + str);
			}
		});
	}

	/**
	 * A failed put is logged and ignored, so the remaining fields still get updated.
	 */
	private void refreshJson(JSONObject json, String name, String value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private boolean isPayed;

	private void toGetFinishPage(int payType) {
		// Nothing happens once the activity is gone or finishing.
		if (view.getAc() == null || view.getAc().isFinishing()) {
			return;
		}
		isPayed = true;
		// With a backup photo the page just closes. Without one, the photo intro page opens with
		// request code 113.
		if (hasBackUpPic) {
			ToastExtKt.toast("取件成功");
			view.getAc().finish();
			shouldRefreshData = true;
		} else {
			Intent intent = new Intent(view.getAc(), TakePicIntroActivity.class);
			intent.putExtra("expid", expid);
			intent.putExtra("paytype", payType);
			intent.putExtra("source", source);
			view.getAc().startActivityForResult(intent, 113);
		}
	}
}
