package com.eltara.courier;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.bean.CourierInfo;
import com.eltara.martin.SearchBTActivity;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.WheelDialog;
import com.qr.print.PrintPP_CPCL;
import com.umeng.analytics.MobclickAgent;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {
	/**
	 * Static, so every instance shares one printer, and a connection stays open after the activity
	 * is gone.
	 */
	public static PrintPP_CPCL printer = new PrintPP_CPCL();
	private Context context = null;
	boolean isPrivate;
	private RelativeLayout rl_business_type;
	private HashMap<String, String> businessTypeMap;
	private String defaultBusinessType;
	private String created;
	private String transFee;
	private String visitFee;
	private String valins;
	private String valinspay;
	boolean isPayed = false;
	private JSONObject json0;
	private TextView mPassOrCancel;
	private Handler handler = new MyHandler(this);
	private List<CourierInfo> courierList;
	private PassOrderDialog mPassOrderDialog;
	private WheelDialog workersWheelDialog;
	private WheelDialog shopsWheelDialog;
	private String blueToothAddress;
	private String blueToothName;
	private String priceFromQuick;
	private boolean isFromQuick;

	private LinearLayout mItemExtraFee;

	private ImageButton btnScan;
	String code;
	String comcode;
	private EditText etBumenMoney;
	private TextView etBusinessType;
	private EditText etDepartment;
	private TextView etMoney;
	private EditText etOrder;
	private EditText etWeight;
	String expid;
	private RelativeLayout id_rl_pay_account;
	private EditText mFeeOther;
	private EditText mFeePackage;
	private EditText mFeeTakeThing;
	private EditText mFeeToYourDoor;
	private EditText mFreight;
	private RadioButton mGetGive;
	private EditText mInsuranceGet;
	private EditText mInsuranceGive;
	private RadioButton mMonthGive;
	private RadioButton mNowGive;
	private TextView name;
	String paystatus;
	String price;
	private RadioButton rbWeixin;
	private RadioButton rbZhifubao;
	String recaddr;
	private RelativeLayout rl_money;
	private String serviceType;
	String weight;
	/**
	 * Stays -1 until a price request sets it. The price reply reads it to pick extra steps.
	 */
	private int mGetPriceType = -1;
	private Runnable uploadValins;

	/**
	 * Holds the activity only weakly, so a queued message does not keep a finished activity alive.
	 * Messages that arrive after it has been collected are dropped.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<DetailPlusActivity> w;

		public MyHandler(DetailPlusActivity detailPlusActivity) {
			w = new WeakReference<DetailPlusActivity>(detailPlusActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			DetailPlusActivity d = w.get();
			if (d != null) {
				// Any message, whatever its code, first closes the progress dialog.
				d.dialogDismiss();
				if (msg.what == 0) {
					if(msg.obj instanceof JSONArray){
						JSONArray jsonArray = (JSONArray) msg.obj;
						if (jsonArray == null) {
							ToastUtil.show(d,"获取快递公司业务类型失败，请检查是否已启用价格表");
							return;
						}
						// The map is rebuilt on every response. If two entries share a code, the
						// later name wins. The first entry's name becomes the default business
						// type.
						d.businessTypeMap = new HashMap<String, String>();;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							String name = jsonObject.optString("name");
							String code = jsonObject.optString("code");
							ToggleLog.d("serviceType", "获取 "+code+" "+name);
							d.businessTypeMap.put(code, name);
							if(i ==0){
								d.defaultBusinessType=name;
							}
						}
						ToggleLog.d("serviceType", "serviceType="+d.serviceType);
						String businessTypeValue = d.getBusinessTypeValue();
						d.etBusinessType.setText(businessTypeValue);
						d.etBusinessType.setTag(d.serviceType);
						
						// 获取价格
						if(!"PAYED".equals(d.paystatus) && !StringUtils.noValue(d.weight)){
							d.mGetPriceType=35;
							d.sendPriceNew(d.comcode, d.recaddr,
									d.weight, businessTypeValue, d.valins);
						}
					}else{
						ToggleLog.d("errorCheck", "msg.obj==="+msg.obj);
						if(msg.obj instanceof String){
							String entity = (String) msg.obj;
							Toast.makeText(d.context, entity, 0).show();
						}
					}

				} else if (msg.what == 1) {
					try {
						String result = (String) msg.obj;
						JSONObject jsonResult = new JSONObject(result);
						
						d.json0 = (JSONObject) jsonResult.optJSONArray("data").get(0);
						String freight = d.json0.optString("price");
						String valinspay = d.json0.optString("valinspay");
						String visitFee = d.json0.optString("visitfee");
						String transFee = d.json0.optString("transfee");
						
						// If either fee fails to parse, the extra-fee row keeps its current
						// visibility and the rest of the reply is still applied. The row is shown
						// when either fee is non-zero.
						try {
							double visitFeeI = Double.parseDouble(visitFee);
							double transFeeI = Double.parseDouble(transFee);
							if (visitFeeI != 0 || transFeeI != 0) {
								d.showAnim(40 + 3, d.mItemExtraFee);
								d.mFeeToYourDoor.setEnabled(true);
								d.mFeeTakeThing.setEnabled(true);
							} else {
								d.hideAnim(40 + 3, d.mItemExtraFee);
								d.mFeeToYourDoor.setEnabled(false);
								d.mFeeTakeThing.setEnabled(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						d.mFreight.setText(freight);
						d.mInsuranceGive.setText(valinspay);
						// Door and pickup fees the courier already typed are kept unless they are
						// empty or zero.
						String lastVisitFee = d.mFeeToYourDoor.getText().toString();
						String lastTransFee = d.mFeeTakeThing.getText().toString();
						if (StringUtils.noValue(lastVisitFee)
								|| StringUtils.isZero(lastVisitFee)) {
							d.mFeeToYourDoor.setText(visitFee);
						}
						if (StringUtils.noValue(lastTransFee)
								|| StringUtils.isZero(lastTransFee)) {
							d.mFeeTakeThing.setText(transFee);
						}

						// For type 31 the server fees replace the fields even if the courier typed
						// values.
						if(d.mGetPriceType == 31){
							d.mFeeToYourDoor.setText(visitFee);
							d.mFeeTakeThing.setText(transFee);
						}
						if(d.mGetPriceType == 34){
							// Posted rather than run inline, so uploadValins runs after this reply
							// has filled the fields.
							d.handler.post(d.uploadValins);
						}
						
						// Package and other fees are not part of this total. For example, freight
						// 10, valinspay 1, transfee 2 and visitfee 3 give price "16.0".
						double priceD = Double.parseDouble(freight)
								+ Double.parseDouble(valinspay)
								+ Double.parseDouble(transFee)
								+ Double.parseDouble(visitFee);
						
						d.price = priceD + "";

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (msg.what == 100) {
					// Codes 100 and 101 differ only in paytype and request code: 21 for WeChat, 22
					// for Alipay. In quick mode priceFromQuick is sent as both price and freight,
					// and priceJsonBack is "{}".
					String entity = (String) msg.obj;
					Intent intent = new Intent(d.context,
							QRcodeActivity.class);
					intent.putExtra("paytype", "QR_WEIXIN");
					intent.putExtra("price", d.isFromQuick ? d.priceFromQuick : d.price);
					if(d.isFromQuick){
						intent.putExtra("freight", d.priceFromQuick);
					}else{
						intent.putExtra("weight", d.etWeight.getText().toString());
						intent.putExtra("freight", d.mFreight.getText().toString());
						intent.putExtra("valins", d.mInsuranceGet.getText().toString());
						intent.putExtra("valinspay", d.mInsuranceGive.getText().toString());
						intent.putExtra("visitfee", d.mFeeToYourDoor.getText().toString());
						intent.putExtra("transfee", d.mFeeTakeThing.getText().toString());
						intent.putExtra("packagefee", d.mFeePackage.getText().toString());
						intent.putExtra("otherfee", d.mFeeOther.getText().toString());
					}
					if(d.isFromQuick){
						intent.putExtra("priceJsonBack", "{}");
					}else{
						intent.putExtra("priceJsonBack", d.json0==null?"{}":d.json0.toString());
					}
					intent.putExtra("payurl", entity);
					d.startActivityForResult(intent, 21);
				} else if (msg.what == 101) {
					String entity = (String) msg.obj;
					Intent intent = new Intent(d.context, QRcodeActivity.class);
					intent.putExtra("paytype", "QR_ZHIFUBAO");
					intent.putExtra("price", d.isFromQuick ? d.priceFromQuick : d.price);
					if(d.isFromQuick){
						intent.putExtra("freight", d.priceFromQuick);
					}else{
						intent.putExtra("weight", d.etWeight.getText().toString());
						intent.putExtra("freight", d.mFreight.getText().toString());
						intent.putExtra("valins", d.mInsuranceGet.getText().toString());
						intent.putExtra("valinspay", d.mInsuranceGive.getText().toString());
						intent.putExtra("visitfee", d.mFeeToYourDoor.getText().toString());
						intent.putExtra("transfee", d.mFeeTakeThing.getText().toString());
						intent.putExtra("packagefee", d.mFeePackage.getText().toString());
						intent.putExtra("otherfee", d.mFeeOther.getText().toString());
					}
					if(d.isFromQuick){
						intent.putExtra("priceJsonBack", "{}");
					}else{
						intent.putExtra("priceJsonBack", d.json0==null?"{}":d.json0.toString());
					}
					intent.putExtra("payurl", entity);
					d.startActivityForResult(intent, 22);
				} else if (msg.what == 102) {
					d.toGetFinishPage();
				} else if (msg.what == 103) {// 微信支付返回信息
					MobclickAgent.onEvent(d, "pay_weixin_push");
					d.dismissDialog();
					d.payedSetUi();
					ToastUtil.show(d, "用户已支付快递费用!");
				} else if (msg.what == 103) {
					d.dismissDialog();
					Intent intent0 = new Intent(d.context,
							PayedActivity.class);
					intent0.putExtra("paytype", "WEIXIN");
					intent0.putExtra("price", d.price);
					intent0.putExtra("expid", d.expid);
					intent0.putExtra("time", d.created);
					d.startActivity(intent0);
					d.finish();
				} else if (msg.what == 203) {
					// Once paid, every input and click target is disabled so the charged amounts
					// cannot change.
					d.toGetFinishPage();
					d.isPayed = true;
					// 支付成功后 所有控件设置成不可用
					d.rl_business_type.setOnClickListener(null);
					d.mFreight.setEnabled(false);
					d.mNowGive.setEnabled(false);
					d.mGetGive.setEnabled(false);
					d.mMonthGive.setEnabled(false);
					d.mInsuranceGive.setEnabled(false);
					d.mInsuranceGet.setEnabled(false);
					d.etDepartment.setEnabled(false);
					d.btnScan.setClickable(false);
					
					d.etOrder.setEnabled(false);
					d.etMoney.setEnabled(false);
					d.etBumenMoney.setEnabled(false);
					d.etWeight.setEnabled(false);
					
					d.etDepartment.setEnabled(false);
					
					d.rl_money.setOnClickListener(null);

					d.mPassOrCancel.setOnClickListener(null);
					
					d.rbWeixin.setClickable(false);
					d.rbZhifubao.setClickable(false);
					d.rl_business_type.setClickable(false);
					
					d.id_rl_pay_account.setClickable(false);
				} else if (msg.what == 202) {
					/**
					 * 公共or私密操作
					 */
					d.rl_money.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// isPrivate is read at click time, not when this message is handled.
							if (d.isPrivate) {
								/**
								 * 私密
								 */
								d.confirm_detail(v);
							} else {
								/**
								 * 公司
								 */
								d.confirm_company(v);
							}
						}
					});
				} else if (msg.what == 999) {// 取件成功
					ToastUtil.show(d, "取件成功");
					d.payedSetUi();
					d.toGetFinishPage();
				} else if (msg.what == -1) {
					Toast.makeText(d, "取件完成", 0).show();
					// 666 is the result code this screen returns after pickup or transfer
					// completes.
					d.setResult(666);
					d.finish();
				}
			}

		}
	}

	private class GetShopsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Built on the first run only. Later runs show the same dialog and the same fixed shop
			// list.
			if (shopsWheelDialog == null) {
				shopsWheelDialog = new WheelDialog(DetailPlusActivity.this,
						new String[] { "门店1", "门店2", "门店3", "门店4" });
				shopsWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
					@Override
					public void onEnsureClick(String content) {
						mPassOrderDialog.setShopContent(content);
					}
				});
			}
			shopsWheelDialog.show();
			super.onPostExecute(result);
		}

	}

	private class GetWorkersTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// courierList must be filled before this task runs.
			String[] names = new String[courierList.size()];
			for (int i = 0; i < courierList.size(); i++) {
				names[i] = courierList.get(i).name;
			}
			return names;
		}

		@Override
		protected void onPostExecute(String[] names) {
			if (name.length() == 0) {
			}
			// The dialog is created once, with the names from the first run. Later runs reuse it
			// unchanged.
			if (workersWheelDialog == null) {
				workersWheelDialog = new WheelDialog(DetailPlusActivity.this, names);
				workersWheelDialog.setDialogTitle("请选择订单接收人");
				workersWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
					@Override
					public void onEnsureClick(String currentItem) {
						// On the internal network a pick only shows the worker's head and name.
						// Otherwise it starts the order transfer at once.
						if (LoginData.isInside()) {
							// 内网显示头像
							mPassOrderDialog.setWorkerHeadAndName(getUrl(currentItem), currentItem);
						} else {
							new PassOrderTask().execute(currentItem);
						}
					}
				});
			}
			workersWheelDialog.show();
		}

	}

	private class PassOrderTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// passOrder runs on the background thread. Its raw reply is parsed on the UI thread.
			String passOrder = passOrder(params[0]);
			return passOrder;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject json = new JSONObject(result);
				String status = json.optString("status");
				// Only status "200" counts as success. The screen then closes with result 666. Any
				// other status shows the server message and stays open.
				if (status.equals("200")) {
					Toast.makeText(DetailPlusActivity.this, "转单成功", Toast.LENGTH_SHORT).show();
					setResult(666);
					finish();
				} else {
					Toast.makeText(DetailPlusActivity.this, "转单失败\r\n" + json.optString("message"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	private class AutoConnectTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			showTipsDialog("正在自动连接蓝牙打印机...");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			blueToothAddress = SharedPrefsUtil.getValue(DetailPlusActivity.this, "blueToothAddress", "");
			blueToothName = SharedPrefsUtil.getValue(DetailPlusActivity.this, "blueToothName", "");
			// Connects only when an address has been saved and the shared printer is not already
			// connected.
			if (!TextUtils.isEmpty(blueToothAddress) && !printer.isConnected()) {
				printer.connect(blueToothName, blueToothAddress);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Without a connection, the dialog is closed and the courier is sent to pick a
			// printer.
			if (printer.isConnected()) {
				updateAndPrint();
			} else {
				dismissDialog();
				ToastUtil.show(context, "打印机连接失败，请重新添加打印机");
				startActivity(new Intent(DetailPlusActivity.this, SearchBTActivity.class));
			}
		}

	}

}
