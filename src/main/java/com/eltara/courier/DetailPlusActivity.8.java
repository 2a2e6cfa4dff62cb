package com.eltara.courier;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.util.HttpFunction;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.PrintMenu;
import java.util.List;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {
	private RadioGroup mPayer;
	public static HttpFunction func = null;
	private PrintMenu mPMenu;

	String code;
	String comcode;
	String comment;
	private List<CourierInfo> courierList;
	private TextView etBusinessType;
	private EditText etDepartment;
	private TextView etMoney;
	private EditText etOrder;
	private boolean isAutoGet;
	boolean isPrivate;
	String kuaidiCom;
	String expid;
	private TextView mCom;
	private EditText mFreight;
	private EditText mInsuranceGet;
	private EditText mInsuranceGive;
	private RelativeLayout mSuperParent;
	private String payAccountId;
	String paystatus;
	String price;
	String recaddr;
	private String serviceType;
	String source;
	private String transFee;
	private TextView tvComment;
	private String valins;
	private String valinspay;
	private String visitFee;
	String weight;
	private Context context = null;
	private JSONObject jo = null;
	/**
	 * These are the default payer and pay type. payType 1 maps to QR_WEIXIN in
	 * dispathSentPayEvent.
	 */
	private String payment = "SHIPPER";
	private int payType = 1;
	private boolean testQuick = false;
	private boolean isInsurance;

	private EditText etWeight;
	private TextView etPayAccount;


	private EditText mFeeOther;
	private EditText mFeePackage;
	private EditText mFeeTakeThing;
	private EditText mFeeToYourDoor;
	private EditText mCargo;

	private RelativeLayout rl_money;
	private TextView mPassOrCancel; //通过或取消

	public void confirm_detail(View v) {
		showTipsDialog("正在收款...");
		// testQuick skips all validation and opens the quick pickup dialog instead.
		if (testQuick) {
			showGetQuicklyDialog();
		} else {
			isFromQuick = false;
			price = etMoney.getText().toString();
			if (TextUtils.isEmpty(price)) {
				Toast.makeText(context, "价格不能为空", Toast.LENGTH_LONG).show();
				dialogDismiss();
			} else {
				String pre = "合计";
				// The total label reads like "合计12.5元". The amount is the text between "合计" and
				// "元", so start is 0+2=2, end is 6, and price becomes "12.5".
				int start = price.indexOf(pre) + pre.length();
				int end = price.indexOf("元");
				price = price.substring(start, end);
				ToggleLog.d("price", "price=" + price);

				code = etOrder.getText().toString();
				// A bound stamp code takes the place of the order number, so an empty number is
				// rejected only when no stamp is bound.
				if (!bindStampSuccess && code.equals("")) {
					dialogDismiss();
					Toast.makeText(context, "单号不能为空", Toast.LENGTH_LONG).show();
				} else {
					String getWeight = etWeight.getText().toString();
					// Auto-get orders fall back to a weight of "1" when the field is blank. Other
					// orders must enter one.
					if (StringUtils.noValue(getWeight) && isAutoGet){
						getWeight = "1";
					}
					if (StringUtils.noValue(getWeight)) {
						dialogDismiss();
						Toast.makeText(context, "重量不能为空", Toast.LENGTH_LONG).show();
					} else {
						String servicetypeName = etBusinessType.getText().toString();
						if (StringUtils.noValue(servicetypeName) && isAutoGet) {
							servicetypeName = "标准快递";
						}
						if (StringUtils.noValue(servicetypeName)) {
							dialogDismiss();
							Toast.makeText(context, "请选择业务类型！", Toast.LENGTH_LONG).show();
						} else {
							
							String visitFee = mFeeToYourDoor.getText().toString();
							// Blank fee fields are sent as "0".
							if (StringUtils.noValue(visitFee)){
								visitFee = "0";
							}
							String transFee = mFeeTakeThing.getText().toString();
							if (StringUtils.noValue(transFee)){
								transFee = "0";
							}
							String packageFee = mFeePackage.getText().toString();
							if (StringUtils.noValue(packageFee)){
								packageFee = "0";
							}
							String otherFee = mFeeOther.getText().toString();
							if (StringUtils.noValue(otherFee)){
								otherFee = "0";
							}
							String valins = mInsuranceGet.getText().toString();
							String valinspay = mInsuranceGive.getText().toString();
							if (notChange(valins) && notChange(valinspay)) {
								isInsurance = false;
								ToggleLog.d("valins", "不保价");
							} else {
								isInsurance = true;
								ToggleLog.d("valins", "保价");
								
							}
							ToggleLog.d("valins", "valins=" + valins.toString());
							ToggleLog.d("valins", "valinspay=" + valinspay.toString());
							String comment = tvComment.getText().toString();

							System.out.println(price + "|" + code);
							String serviceType = etBusinessType.getText().toString();
							try {
								// Amounts below 0.01, including zero and negatives, are refused.
								// Text that cannot be parsed lands in the catch and gets the same
								// toast.
								if (Float.parseFloat(price) >= 0.01F) {
									// These listeners are cleared before sending, so the amount
									// and pass/cancel controls cannot be used while the payment
									// request runs.
									rl_money.setOnClickListener(null);
									mPassOrCancel.setOnClickListener(null);
									dispathSentPayEvent(payType, getWeight, valins, valinspay, comment, serviceType, visitFee, transFee, packageFee, otherFee);
								} else {
									dialogDismiss();
									Toast.makeText(context, "请输入正确价格", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								dialogDismiss();
								Toast.makeText(context, "请输入正确价格", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
	}
	
	private void dispathSentPayEvent(int payType, String getWeight, String valins, String valinspay, String comment, String serviceType, String visitFee, String transFee, String packageFee, String otherFee) {
		String payTypeStr = "";
		// 1 and 2 are QR codes, 3 is WEIXIN and 4 is cash. Any other value leaves payTypeStr
		// empty.
		if (payType == 1) {
			payTypeStr = "QR_WEIXIN";
		} else if (payType == 2) {
			payTypeStr = "QR_ZHIFUBAO";
		} else if (payType == 3) {
			payTypeStr = "WEIXIN";
		} else if (payType == 4) {
			payTypeStr = "CASH"; // 现金
		}
		// For an order that is already paid, the recorded pay way in jo replaces the locally
		// chosen type.
		if (paystatus.equals("PAYED")) {
			payTypeStr = jo.optString("payway");
		}
		// Without insurance, both amounts go out as "0" whatever the fields hold.
		if(!isInsurance){
			valins = "0";
			valinspay = "0";
		}
		func.sentPay(price, expid, payTypeStr, kuaidiCom, code, getWeight, valins, valinspay, payment, comment, serviceType, visitFee, transFee, packageFee, otherFee);
		
	}
	
	/**
	 * Insurance counts as unchanged when the field is empty or parses to zero, such as "0.00".
	 * Text that is not a number makes parseDouble throw NumberFormatException.
	 */
	private boolean notChange(String valins) {
		return TextUtils.isEmpty(valins) || Double.parseDouble(valins)==0;
	}

	public void confirm_company(View v) {
		showTipsDialog("正在收款...");
		isFromQuick = false;
		// A paid order never reaches the company payment call.
		if (paystatus.equals("PAYED")) {
			dialogDismiss();
			Toast.makeText(context, "已支付！", Toast.LENGTH_LONG).show();
		} else {
			price = etMoney.getText().toString();
			if (price.equals("")) {
				dialogDismiss();
				Toast.makeText(context, "价格不能为空", Toast.LENGTH_LONG).show();
			} else {
				String pre = "合计";
				// This parses the total the same way as confirm_detail: "合计8元" gives start 2, end
				// 3 and price "8".
				int start = price.indexOf(pre) + pre.length();
				int end = price.indexOf("元");
				price = price.substring(start, end);
				ToggleLog.d("price", "price=" + price);
				String getWeight = etWeight.getText().toString();
				if (StringUtils.noValue(getWeight) && isAutoGet){
					getWeight = "1";
				}
				if (StringUtils.noValue(getWeight)) {
					dialogDismiss();
					Toast.makeText(context, "重量不能为空", Toast.LENGTH_LONG).show();
				} else {
						String dept = etDepartment.getText().toString();
						String payAcount = etPayAccount.getText().toString();
						// Department and fee account are checked only for monthly settlement. The
						// department is required only when LoginData.isInside() holds, and
						// auto-get orders default it to "默认部门".
						if ("MONTHLY".equals(payment)){
							if (StringUtils.noValue(dept) && isAutoGet) {
								dept = "默认部门";
							}
							if (LoginData.isInside() && StringUtils.noValue(dept)){
									dialogDismiss();
									Toast.makeText(context, "费用部门不能为空！", Toast.LENGTH_LONG).show();
									return;
							}
							// The account label must be filled in, but the request carries
							// payAccountId.
							if (StringUtils.noValue(payAcount)){
								dialogDismiss();
								ToastUtil.show(context, "请选择费用账户！");
								return;
							}
						}
						String servicetypeName = etBusinessType.getText().toString();
						if (StringUtils.noValue(servicetypeName) && isAutoGet) {
							servicetypeName = "标准快递";
						}
						if (StringUtils.noValue(servicetypeName)) {
							dialogDismiss();
							Toast.makeText(context, "请选择业务类型！", Toast.LENGTH_LONG).show();
						} else {
							String valins = mInsuranceGet.getText().toString();
							String valinspay = mInsuranceGive.getText().toString();
							code = etOrder.getText().toString();
							// As in confirm_detail, a bound stamp lets an empty order number
							// through.
							if (!bindStampSuccess && StringUtils.noValue(code)) {
								dialogDismiss();
								Toast.makeText(this, "请先获取快递单号", Toast.LENGTH_SHORT).show();
							} else {
								String visitFee = mFeeToYourDoor.getText().toString();
								if (StringUtils.noValue(visitFee)){
									visitFee = "0";
								}
								String transFee = mFeeTakeThing.getText().toString();
								if (StringUtils.noValue(transFee)){
									transFee = "0";
								}
								String packageFee = mFeePackage.getText().toString();
								if (StringUtils.noValue(packageFee)){
									packageFee = "0";
								}
								String otherFee = mFeeOther.getText().toString();
								if (StringUtils.noValue(otherFee)){
									otherFee = "0";
								}
								if (notChange(valins) && notChange(valinspay)) {
									isInsurance = false;
									ToggleLog.d("valins", "不保价");
								} else {
									isInsurance = true;
									ToggleLog.d("valins", "保价");
								}
								String comment = tvComment.getText().toString();
								String servicetype = etBusinessType.getText().toString();
								if (isInsurance) {
									sentComPay(price, dept, getWeight, servicetype, payAccountId, valins, valinspay, payment, comment, visitFee, transFee, packageFee, otherFee);
								} else {
									sentComPay(price, dept, getWeight, servicetype, payAccountId, "0", "0", payment, comment,visitFee, transFee, packageFee, otherFee);
								}
							}
						}
				}
			}
		}
	}

	public void sentComPay(String price, String dept, String weight, String servicetype, String payAccountId, String valins, String valinspay, String payment, String comment, String visitFee, String transFee, String packageFee, String otherFee) {
		func.sentComPay(price, dept, weight, expid, code, comcode, servicetype, payAccountId, valins, valinspay, payment, comment, visitFee, transFee, packageFee, otherFee);
	}

	private String passOrder(String name) {
		String id = getId(name);
		return HttpFunction.passOrder(expid, id);
	}

	/**
	 * This is a linear search of the shared courier list, and the first name match wins. It
	 * returns "" when nothing matches or the list is null.
	 */
	private String getId(String currentItem) {
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.name.equals(currentItem)) {
					return courierInfo.id;
				}
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * This matches on id, not name, and returns "" when nothing is found.
	 */
	private String getNameById(String currentItemName){
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.id.equals(currentItemName)) {
					return courierInfo.name;
				}
			}
			return "";
		} else {
			return "";
		}
	}
	
	private String getIconById(String currentItemName){
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.id.equals(currentItemName)) {
					return courierInfo.iconUrl;
				}
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * This searches this activity's courierList, not the shared one, and returns null rather than
	 * "" when nothing matches.
	 */
	private String getUrl(String currentItem) {
		if (courierList != null) {
			for (int i = 0; i < courierList.size(); i++) {
				if (courierList.get(i).name.equals(currentItem)) {
					return courierList.get(i).iconUrl;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public void scan_detail(View v) {
		// Request code 1 is the order-number scan and 2 is the stamp binding. Binding is refused
		// once a stamp is bound.
		if (v.getId() == R.id.id_ib_scan) {
			Intent intent = new Intent(context, CaptureActivity2.class);
			startActivityForResult(intent, 1);
		}else{
			if (bindStampSuccess){
				// 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, "已绑定邮码", 0).show();
			}else{
				Intent intent = new Intent(context, CaptureActivity2.class);
				startActivityForResult(intent, 2);
			}
		}
	}
	
	private void showPrintMenu() {
		// The menu is built and added to mSuperParent only once. Later calls just show it again
		// with the current comcode.
		if (mPMenu == null) {
			mPMenu = new PrintMenu(new PrintMenu.Listener() {

				@Override
				public void cloudPrintClick(){
					saveLastPrint(0);
					mPMenu.cloudPrint(jo, comcode, mCom.getText().toString(), etOrder.getText().toString(), etWeight.getText().toString(), tvComment.getText().toString(), price, mInsuranceGet.getText().toString(), mInsuranceGive.getText().toString(), ((RadioButton)findViewById(mPayer.getCheckedRadioButtonId())).getText().toString(), etBusinessType.getText().toString() , mCargo.getText().toString());
				}

				@Override
				public void blueToothPrintClick() {
					saveLastPrint(1);
				}
				
			}, this, this);
			mPMenu.setPrintOverListener(new PrintMenu.PrintOverListener() {
				@Override
				public void printOver() {
					// After printing, an unpaid order goes straight to the quick pickup payment
					// dialog.
					if (!"PAYED".equals(paystatus)){
						showGetQuicklyDialog();
					}
					
				}
			});
			mSuperParent.addView(mPMenu);
			if (isLastCloud()) {
				mPMenu.setCloudFirst();
			}
			mPMenu.appear(comcode);
		}else{
			mPMenu.appear(comcode);
		}
	}

	// 0 = cloud print, 1 = bluetooth print
	private boolean isLastCloud() {
		// With nothing saved, the default 1 means bluetooth, so cloud printing comes first only
		// after it was the last choice.
		return SharedPrefsUtil.getValue(this, "PRINT_TYPE", 1) == 0;
	}

	private void saveLastPrint(int printType) {
		SharedPrefsUtil.putValue(this, "PRINT_TYPE", printType);
	}

	// -----------------------即时揽件------------------------
	private GetQuicklyMenu getQuicklyMenu;
	private boolean isFromQuick ;
	private boolean bindStampSuccess;
	private String priceFromQuick;

	private void showGetQuicklyDialog() {
		// The dialog is built and added to the layout once. appear runs on every call, so it picks
		// up the current field values.
		if (getQuicklyMenu == null){
			getQuicklyMenu = new GetQuicklyMenu(this, false, 0.0);
			getQuicklyMenu.setGetMoneyClickListener(new GetQuicklyMenu.GetMoneyClickListener() {
				@Override
				public void getMoneyClick(String price, String weight, String payTypeStr, String payment) {
					isFromQuick = true;
					priceFromQuick = price;
					// Quick pickup sends insurance and the four extra fees as "0".
					if (isPrivate){
						func.sentPay(price, expid, payTypeStr, kuaidiCom, code, weight, "0", "0", payment, comment, etBusinessType.getText().toString(),"0","0","0","0");
					}else{
						// Unlike confirm_company, monthly settlement here requires the department
						// whatever LoginData.isInside() returns.
						if (payment.equals("MONTHLY")){
							if (StringUtils.noValue(etPayAccount.getText().toString())){
								Toast.makeText(DetailPlusActivity.this, "请选择费用账号", 0).show();
								return;
							}else if (StringUtils.noValue(etDepartment.getText().toString())){
								Toast.makeText(DetailPlusActivity.this, "请输入费用部门", 0).show();
								return;
							}
						}
						String dept = etDepartment.getText().toString();
						func.sentComPay(price, dept, weight, expid, code, comcode, etBusinessType.getText().toString(), payAccountId, "0", "0", payment, comment, "0","0","0","0");
					}
				}
			});
			mSuperParent.addView(getQuicklyMenu);
		}
		getQuicklyMenu.appear(comcode, etBusinessType.getText().toString(), recaddr, isPrivate,jo.optString("payment"),source, payAccountId, mFreight.isEnabled(), etWeight.getText().toString());
	}
	
}
