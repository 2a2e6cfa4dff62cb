package com.eltara.courier;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.martin.mine.view.ele.CooperationCompaniesListActivity;
import com.eltara.util.PrintHelper;
import com.eltara.util.ToastUtil;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.HowToUsePaperOrderDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qr.print.PrintPP_CPCL;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {
	/**
	 * This field is static, so one printer instance is shared by every DetailPlusActivity.
	 */
	public static PrintPP_CPCL printer = new PrintPP_CPCL();
	String expid;
	String source;
	String kuaidiCom;
	String comcode;
	String code;
	private HowToUsePaperOrderDialog howToUsePaperOrderDialog;
	//未设置电子面单时展示的弹窗
	private MineYesOrNotDialog noEleOrderDialog;
	private TextWatcher orderWatcher;
	private RadioGroup mPayer;
	private ProgressDialog dialog;

	private LinearLayout mAddIdInfo;    //写身份证号码的线性布局
	private ImageView mIvInfoLabel;
	private TextView mTvCardInfo;    //未写身份证的时候的提示,，写了身份证就是身份证名字和号码拼接
	private TextView mCopyIdInfo;    //复制

	private RelativeLayout mSuperParent;

	private TextView etBusinessType;
	private EditText etOrder;
	private EditText mStamp;
	private TextView name;

	private int payaccount;
	private String payment = "SHIPPER";
	private EleOrderLeftCountMenu eleOrderLeftCountMenu;
	private PrintInfo info;
	boolean isPayed = false;

	private Context context = null;
	private int payType = 1;

	private String serviceType;
	private PrintHelper mPrintHelper;
	private HttpParams mParams;
	private String mUrl;
	private Handler handler = new MyHandler(this);

	private PrintMenu mPMenu;
	private TextView mPrint;

	private boolean backWrite;
	private boolean needBindStamp = false;
	private boolean bindStampSuccess;

	//这些快递公司不能获取单号
	private final String[] CANNOT_GET_NUMBER = new String[]{"tnt", "fedex", "ups", "dhl"};


	private void updatePayWay() {
		showTipsDialog("正在保存支付方式...");

		HttpParams params = new HttpParams();
		params.put("method", "modbeforepay");
		params.put("paymentonly", "true");
		params.put("payment", payment);
		// MONTHLY sends sentunitmod 1 and SHIPPER sends -1. Any other payment omits the field.
		if (payment.equals("MONTHLY")) {
			params.put("sentunitmod", 1);
		} else if (payment.equals("SHIPPER")) {
			params.put("sentunitmod", -1);
		}
		params.put("expid", expid);
		params.put("freight", 1);

		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				dismissDialog();
				// removeKuaidiNumber runs before the toast asks the courier to fetch a number
				// again under the new payment.
				removeKuaidiNumber();
				Toast.makeText(DetailPlusActivity.this, "支付方式保存成功，请重新获取单号",
						Toast.LENGTH_SHORT).show();
			}

			public void fail(String msg) {
				dismissDialog();
				super.fail(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式保存失败，请检查网络", Toast.LENGTH_SHORT).show();
			}

			public void not200(String msg) {
				dismissDialog();
				super.not200(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式保存失败\r\n" + msg,
						Toast.LENGTH_SHORT).show();
			}

			public void jsonExc(String msg) {
				dismissDialog();
				super.jsonExc(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式上传失败（E）", Toast.LENGTH_SHORT).show();
			}
		});
	}


	private void updateOrder(String kuaidinum, String weight, String valins, String valinspay,
							 String serviceType, String payAccount, String department, String visitFee, String transFee) {
		this.initDataForUpdateOrder(kuaidinum, weight, valins, valinspay, serviceType, payAccount, department, visitFee, transFee);
		RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				// The reply is only logged. Nothing in the screen depends on it.
				ToggleLog.d("updateExportOrder", "result=" + t);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				ToggleLog.d("updateExportOrder", errorNo + "  error=" + strMsg);
				super.onFailure(errorNo, strMsg);
			}
		});
	}

	private void initDataForUpdateOrder(String kuaidinum, String weight, String valins, String valinspay,
										String serviceType, String payAccount, String department, String visitFee, String transFee) {
		try {
			mUrl = Constant.host + Constant.path;
			mParams = CourierHelperApi.getBaseHttpParams();
			mParams.put("valins", valins);
			mParams.put("method", "modbeforepay");
			mParams.put("expid", expid);
			mParams.put("nu", kuaidinum);
			mParams.put("visitfee", visitFee);//收件费用  即上门费用
			mParams.put("transfee", transFee);//运费
			mParams.put("weight", weight);
			mParams.put("time", "" + System.currentTimeMillis());
			mParams.put("valinspay", valinspay);

			mParams.put("payment", payment);
			if (payment.equals("MONTHLY")) {
				mParams.put("sentunitmod", 1);
			} else if (payment.equals("SHIPPER")) {
				mParams.put("sentunitmod", -1);
			}
			// UTF-8 is always supported, so this encode does not reach the catch for charset
			// reasons.
			mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
			// payaccount and department are sent only when the monthly payer button is checked.
			if (isCompany()) {
				mParams.put("payaccount", payAccount);
				mParams.put("department", URLEncoder.encode(department, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private boolean isCompany() {
		return mPayer.getCheckedRadioButtonId() == R.id.payer_month_give;
	}

	private void doPrint() {
		this.showTipsDialog("正在获取快递单号...");
		this.initDataForGetNumber();
		final HttpCallback callback = new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				ToggleLog.d("getNumber", "result=" + t);
				processGetNumberData(t, true);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// Only failure closes the dialog here. On success, processGetNumberData decides
				// when to close it.
				dialogDismiss();
				ToastUtil.show(DetailPlusActivity.this, "获取单号失败，请检查网络");
			}
		};

		RxVolleyHttpHelper.get(mUrl, mParams, callback);
	}

	private boolean notGetPrintInfo() {
		// Always returns true.
		return true;
	}

	private void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void initDataForGetNumber() {
		try {
			mUrl = Constant.host + Constant.path;
			// Unlike updateOrder, this starts from empty HttpParams rather than the base params.
			mParams = new HttpParams();
			mParams.put("method", "elecorderinfo");
			String serviceType = etBusinessType.getText().toString();
			mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
			mParams.put("time", "" + System.currentTimeMillis());
			ToggleLog.d("getNumber", "kuaidicom=" + comcode);
			mParams.put("kuaidicom", comcode);
			mParams.put("id", expid);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void showTipsDialog(String s) {
		// Nothing is shown once the activity is finishing.
		if (isFinishing()) {
			return;
		}

		// One ProgressDialog is reused. Each step only replaces its message, and show is called
		// only when it is not already visible.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.setMessage(s);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void onlyPrint() {
		showTipsDialog("正在打印...");
		this.newThreadPrint(true);
		// The print state is written back at most once per successful write-back; later prints
		// skip it.
		if (!backWrite) {
			backWritePrintState();
		}
	}

	private boolean cannotGetNumber() {
		boolean cannot = false;
		// comcode must be non-null. debangwuliu is decided by the business type before the list
		// check.
		if (comcode.equals("debangwuliu")) {
			if (etBusinessType.getText().equals("德邦快递")) {
				return false;
			}

			if (etBusinessType.getText().equals("德邦物流")) {
				return true;
			}
		}

		// This is an exact, case-sensitive match against the fixed list.
		for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
			if (CANNOT_GET_NUMBER[i].equals(comcode)) {
				cannot = true;
				break;
			}
		}
		return cannot;
	}

	private void processGetNumberData(String t, boolean print) {
		ToggleLog.d("data", "data=" + t);
		try {
			JSONObject result = new JSONObject(t);
			// optString returns "" when status is missing, so such a reply takes the failure
			// branch. A numeric 200 also reads as "200".
			if (result.optString("status").equals("200")) {
				String bulkpen = result.optString("bulkpen");//笔头
				String destCode = result.optString("destCode");//大头笔
				String originCode = result.optString("orgCode");//小头笔
				String kuaidinum = result.optString("kuaidinum");//单号
				code = kuaidinum;
				String payaccount = result.optString("payaccount");//付款账号
				// optInt gives 0 when rest is missing.
				int leftCount = result.optInt("rest");//剩余数量

				// The watcher is removed before setText and re-added after, so putting the fetched
				// number in does not trigger the handling meant for typed input.
				etOrder.removeTextChangedListener(orderWatcher);
				etOrder.setText(kuaidinum);
				etOrder.addTextChangedListener(orderWatcher);

				info.kuaidiNum = etOrder.getText().toString();
				info.bulkpen = bulkpen;
				info.destCode = destCode;
				info.originCode = originCode;
				info.payAccountFromGetNumber = payaccount;
				info.pkgCode = result.optString("pkgCode");
				info.pkgName = result.optString("pkgName");
				// Re-parsed from its text so that info holds its own copy of the reply.
				info.getNumberBackJson = new JSONObject(result.toString());

				// print=true prints at once after the number arrives. print=false closes the
				// dialog, shows the remaining-count menu and changes the button to print.
				if (print) {
					showTipsDialog("正在打印");
					newThreadPrint(false);
					if (!backWrite) {
						backWritePrintState();
					}
				} else {
					dismissDialog();
					showEleOrderLeftCountMenu(leftCount, kuaidinum, getDaTouBi(result));
					mPrint.setText("打印");
				}

			} else {

				dismissDialog();

				String message = result.optString("message");
				// The no-account dialog appears only for this exact message, courier type 132 and
				// a MANAGER login. The toast below is shown for every failure.
				if (message.equals("找不到电子面单账号")
						&& Constant.COURIER_TYPE == 132
						&& LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
					// Built once and reused on later failures.
					if (noEleOrderDialog == null) {
						noEleOrderDialog = new MineYesOrNotDialog(this);
						noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");

						noEleOrderDialog.setLeftButtonText("使用纸质面单");
						noEleOrderDialog.setRightButtonText("启用电子面单");
						noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
							@Override
							public void leftButtonClick() {
								if (howToUsePaperOrderDialog == null) {
									howToUsePaperOrderDialog = new HowToUsePaperOrderDialog(DetailPlusActivity.this);
									howToUsePaperOrderDialog.setWidthScale(0.90909094F);
									howToUsePaperOrderDialog.setOnKnowClickListener(new HowToUsePaperOrderDialog.OnKnowClickListener() {
										@Override
										public void knowClick() {
											etOrder.requestFocus();
											// The keyboard is requested 500 ms after focus so that
											// the focus change is in place first.
											handler.postDelayed(new Runnable() {
												@Override
												public void run() {
													InputMethodManager imm = (InputMethodManager)
															getSystemService(Context.INPUT_METHOD_SERVICE);
													imm.showSoftInput(etOrder,
															InputMethodManager.SHOW_FORCED);
												}
											}, 500);
										}
									});
								}
								howToUsePaperOrderDialog.show();
							}

							@Override
							public void rightButtonClick() {
								Intent intent = new Intent(DetailPlusActivity.this, CooperationCompaniesListActivity
										.class);
								startActivity(intent);
							}
						});
					}

					// A dialog is not shown on an activity that is finishing.
					if (!isFinishing()) {
						noEleOrderDialog.show();
					}
				}
				ToastUtil.show(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//跟据不同的公司获取对应的大头笔
	private String getDaTouBi(JSONObject result) {
		String s;
		// comcode must not be null here, because a switch on a null String throws.
		switch (comcode) {
			case "shunfeng":
				s = result.optString("destCode");
				break;
			case "huitongkuaidi":
				// Both parts are joined with no separator. For example, bulkpen "A1" and
				// destSortingCode "B2" give "A1B2".
				s = result.optString("bulkpen") + result.optString("destSortingCode");
				break;
			default:
				s = result.optString("bulkpen");//大头笔
		}

		return s;
	}

	private void showEleOrderLeftCountMenu(int leftCount, String number, String daTouBi) {
		// The menu is created and added to mSuperParent only on the first call. Later calls
		// neither recreate it nor add it twice.
		if (eleOrderLeftCountMenu == null) {
			eleOrderLeftCountMenu = new EleOrderLeftCountMenu(this);
			eleOrderLeftCountMenu.setOnToPrintClickListener(new EleOrderLeftCountMenu
					.OnToPrintClickListener() {
				@Override
				public void toPrintClick() {
					showPrintMenu();
				}
			});
			mSuperParent.addView(eleOrderLeftCountMenu);
		}
	}

	private void bindStamp() {
		String stamp = mStamp.getText().toString();
		HttpParams params = new HttpParams();
		params.put("method", "bindyoupiao");
		params.put("id", stamp);
		params.put("expid", expid);
		params.put("kuaidicom", comcode);
		showTipsDialog("正在绑定邮码...");
		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				dialogDismiss();
				bindStampSuccess = true;
				Toast.makeText(context, "邮码已绑定", Toast.LENGTH_SHORT).show();
				// The stamp field is locked so the bound code cannot be changed.
				mStamp.setEnabled(false);

				String no = etOrder.getText().toString();
				// Once the stamp is bound and no number has been entered yet, a number is fetched
				// without printing.
				if (TextUtils.isEmpty(no)) {
					needBindStamp = true;
					getNumberNotPrint(false);
				}

				super.suc(json);
			}

			@Override
			public void notSuc(String info) {
				dialogDismiss();
				Toast.makeText(context, "邮码绑定失败\r\n" + info, Toast.LENGTH_SHORT).show();
				super.notSuc(info);
			}
		});
	}

	private void backWritePrintState() {
		this.initDataForBackWriteState();
		showTipsDialog("打印完成，正在回写打印状态...");
		RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
			@Override
			public void onSuccess(String r) {
				ToggleLog.d("backWrite", "result=" + r);
				try {
					JSONObject result = new JSONObject(r);
					if (result.optString("status").equals("200")) {
						dialogDismiss();
						backWrite = true;
						// backWrite becomes true only on status 200, so a failed write-back is
						// retried the next time a print finishes.
						ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写成功");
					} else {
						dialogDismiss();
						ToastUtil.show(MyApplication.getInstance().getApplicationContext(), 
								"打印状态回写失败\r\n" + result.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dialogDismiss();
					ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写失败（E）");
				}
			}

			@Override
			public void onFailure(int e, String m) {
				ToggleLog.d("backWrite", "error,msg=" + m);
				dialogDismiss();
				ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写失败,请检查网络");
			}
		});
	}

	private void initDataForBackWriteState() {
		mUrl = Constant.host + Constant.path;
		// Adds to the existing mParams instead of building new ones, so mParams must already be
		// set. Whatever the earlier get-number or update request put there (servicetype, time,
		// kuaidicom and so on) is sent again, with method and id replaced.
		mParams.put("method", "print");
		mParams.put("company", comcode);
		mParams.put("id", expid);
	}


	private void newThreadPrint(final boolean cannotGet) {
		// Printing runs on a new thread on every call.
		new Thread(new Runnable() {

			@Override
			public void run() {

				// The Shunfeng print path is chosen by the display name in kuaidiCom, not by
				// comcode.
				if (kuaidiCom.equals("顺丰")) {
					mPrintHelper.SFRemotePrint(DetailPlusActivity.this, printer,
							mPMenu.getOri());
				} else {
					mPrintHelper.UniversalRemotePrint(DetailPlusActivity.this, printer,
							cannotGet, mPMenu.getOri(), "");
				}

				dialogDismiss();
			}
		}).start();
	}

	private void toGetFinishPage() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, TakePicIntroActivity.class);
		intent.putExtra("expid", expid);
		intent.putExtra("paytype", payType);
		intent.putExtra("source", source);
		// The result comes back under request code 888, and isPayed is set once the page has been
		// started.
		startActivityForResult(intent, 888);
		isPayed = true;
	}

	private void queryUserCardInfo(String customerid) {
		JSONObject json = new JSONObject();
		try {
			json.put("customerid", customerid);
			json.put("sign", LoginData.getInstance().getMktInfo().getSign());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		MyHttpParams myHttpParams = HttpParamsUtil.getHttpParams("queryUserCardInfo", json);

		RxVolleyHttpHelper.post(Constant.http_kdmkt_order, myHttpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				ToggleLog.d("queryUserCardInfo", json.toString());
				JSONObject data = json.optJSONObject("data");
				mAddIdInfo.setVisibility(View.VISIBLE);
				// With no card data the row becomes an "add ID" prompt (centred, blue, plus icon).
				// Otherwise it shows name and number.
				if (data == null) {
					mAddIdInfo.setGravity(Gravity.CENTER);
					mTvCardInfo.setTextColor(ContextCompat.getColor(DetailPlusActivity.this, R.color.blue_kuaidi100));
					mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
				} else {
					String name = data.optString("name");
					String cardNo = data.optString("cardno");
					setTvCardInfo(name, cardNo);
				}
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
			}
		});
	}

	//显示客户姓名和身份证号拼接
	private void setTvCardInfo(String name, String cardNo) {
		mAddIdInfo.setGravity(Gravity.START);
		mCopyIdInfo.setVisibility(View.VISIBLE);
		mIvInfoLabel.setImageResource(R.drawable.idcard_label);
		mTvCardInfo.setTextColor(ContextCompat.getColor(this, R.color.black_333));
		// The text is cleared first so that repeated calls do not keep appending.
		mTvCardInfo.setText(null);
		// An empty name drops both the name and its spacing. For example, "A" and "123" give "A
		// 123", and an empty name gives "123".
		if (StringUtils.isNotEmpty(name)) {
			mTvCardInfo.append(name);
			mTvCardInfo.append("    ");
		}
		mTvCardInfo.append(cardNo);
	}
}
