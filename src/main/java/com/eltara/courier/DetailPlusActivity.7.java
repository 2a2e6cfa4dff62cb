package com.eltara.courier;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.util.HttpUtil;
import com.eltara.util.NetReUtils;
import com.eltara.util.ToastUtil;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.PrintMenu;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements
		MoreOperationMenu.CallBack {

	private Context context = null;
	private JSONObject jo = null;

	boolean isPrivate;
	String comcode;
	String expid;
	String sendCompany;
	String recCompany;
	String recaddr;
	String weight;
	String price;
	String code;
	String kuaidiCom;
	private PrintInfo info;
	private String payment="SHIPPER";
	private String payAccountId;
	private String serviceType;
	private String valins;

	boolean isBind = false;
	boolean isPayed = false;

	private TextView name;
	private TextView phone;
	private TextView city;
	private TextView street;

	private TextView phoneTo;
	private TextView nameTo;
	private TextView cityTo;
	private TextView streetTo;
	private TextView etBusinessType;
	private TextView tvCom;

	private EditText etOrder;
	private EditText etWeight;

	private RadioButton rbWeixin;
	private RadioButton rbZhifubao;
	private RadioButton mNowGive;
	private RadioButton mGetGive;
	private RadioButton mMonthGive;

	private EditText mInsuranceGive;
	private EditText mInsuranceGet;
	private EditText mFreight;

	private TextView mPassOrCancel;
	private TextView mPrint;
	private ImageButton btnScan;
	private RelativeLayout rl_business_type;
	private RelativeLayout rl_order;
	private RelativeLayout rl_money;

	private MoreOperationMenu moreOperationMenu;
	private GetQuicklyMenu getQuicklyMenu;
	private PrintMenu mPMenu;
	private EleOrderLeftCountMenu eleOrderLeftCountMenu;

	private Handler handler = new MyHandler(this);
	private int mGetPriceType = -1;
	private TextWatcher orderWatcher;

	/**
	 * Sends the edited sender or receiver contact to the server and, only on success, mirrors it
	 * into jo and the screen, then calls getNumber().
	 */
	private void changeInfo(final String shipTag, final String name, final String mobile, final String tel, final String company, final String city, final String addr) {
		MyHttpParams httpParams = new MyHttpParams();
		httpParams.put("method", "contactsmod");
		httpParams.put("shiptag", shipTag);
		httpParams.put("expid", expid);
		httpParams.put("name", name);
		httpParams.put("mobile", mobile);
		httpParams.put("tel", tel);
		httpParams.put("company", company);
		// The region string is comma-separated: "A,B,C" sends province=A, city=B, district=C.
		// Parts after the third are ignored, and fewer parts leave the later keys unset.
		final String[] xzqs = com.dornemex.mylibrary.util.StringUtils.getString(city).split(",");
		int i = 0;
		for (String xzq : xzqs) {
			com.eltara.util.ToggleLog.e("contactsmod", xzq);
			if (i == 0) {
				httpParams.put("province", xzq);
			} else if (i == 1) {
				httpParams.put("city", xzq);
			} else if (i == 2) {
				httpParams.put("district", xzq);
			}
			i++;
		}

		httpParams.put("addr", addr);
		RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				// Only province and city are written back into jo; the district is not.
				for (int i = 0; i < xzqs.length; i++) {
					if (i == 0) {
						refreshJson(jo, "province", xzqs[i]);
					} else if (i == 1) {
						refreshJson(jo, "city", xzqs[i]);
					}
				}
				// A shipTag other than SENDER or ADDRESSEE updates nothing here, but getNumber()
				// still runs.
				if ("SENDER".equals(shipTag)) {
					ToastUtil.show(DetailPlusActivity.this, "修改寄件人信息成功");
					try {
						// jo stores the region joined with "#", while the screen shows it joined
						// with spaces.
						jo.put("sendxzq", com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", "#"));
						jo.put("sendcompany", company);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					sendCompany = company;
					String s = com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", " ");

					DetailPlusActivity.this.city.setText(s);
					refreshJson(jo, "sendaddr", s);
					DetailPlusActivity.this.name.setText(name);
					refreshJson(jo, "sendname", name);
					// The mobile number wins over the landline; if both are empty the shown phone
					// stays unchanged.
					if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(mobile)) {
						phone.setText(mobile);
						refreshJson(jo, "sendmobile", mobile);
					} else if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(tel)) {
						phone.setText(tel);
						refreshJson(jo, "sendtel", tel);
					}
					street.setText(addr);
					refreshJson(jo, "sendaddrdet", addr);
				} else if ("ADDRESSEE".equals(shipTag)) {
					ToastUtil.show(DetailPlusActivity.this, "修改收件人信息成功");
					try {
						jo.put("recxzq", com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", "#"));
						jo.put("reccompany", company);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					recCompany = company;
					String s = com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", " ");

					cityTo.setText(s);
					refreshJson(jo, "recaddr", s);
					// Kept in the field because refreshMoney passes recaddr as sendAddr to the
					// price query.
					recaddr = s;
					nameTo.setText(name);
					refreshJson(jo, "recname", name);
					if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(mobile)) {
						phoneTo.setText(mobile);
						refreshJson(jo, "recmobile", mobile);
					} else if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(tel)) {
						phoneTo.setText(tel);
						refreshJson(jo, "rectel", tel);
					}
					streetTo.setText(addr);
					refreshJson(jo, "recaddrdet", addr);
				}
				getNumber();
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
				ToastUtil.show(DetailPlusActivity.this, "修改失败," + info);
			}
		});
	}

	/**
	 * Swallows JSONException so one bad put does not stop the updates that follow it.
	 */
	private void refreshJson(JSONObject jo, String key, String value) {
		try {
			jo.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stamp is bound only after the server reports it as valid; on failure nothing is bound.
	 */
	private void checkStampIfIsUseable(String stamp) {
		HttpParams params = new HttpParams();
		params.put("method", "bindyoupiao");
		params.put("id", stamp);
		params.put("act", "vaildcheck");
		showTipsDialog("正在检查邮码是否有效...");
		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				dialogDismiss();
				Toast.makeText(context, "有效邮码", Toast.LENGTH_SHORT).show();
				bindStamp();
			}

			@Override
			public void notSuc(String info) {
				dialogDismiss();
				super.notSuc(info);
				Toast.makeText(context, "邮码检查失败\r\n" + info, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * The watcher is detached while the text is cleared so orderWatcher does not react to this
	 * reset, then it is attached again.
	 */
	private void removeKuaidiNumber() {
		etOrder.removeTextChangedListener(orderWatcher);
		etOrder.setText("");
		etOrder.addTextChangedListener(orderWatcher);
		mPrint.setText("获取单号");
	}

	/**
	 * Only the first entry of "data" is used. An empty or missing array, a parse error or a
	 * network failure clears the business type and stops there.
	 */
	private void getServiceType() {
		HttpParams params = new HttpParams();
		params.put("method", "kuaidiservice");
		params.put("kuaidicom", comcode);
		showTipsDialog("正在重新获取业务类型");
		RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.d("getServiceType", "result=" + t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					JSONArray data = jsonObject.optJSONArray("data");
					if (data == null || data.length() == 0) {
						dialogDismiss();
						Toast.makeText(DetailPlusActivity.this, "获取业务类型为空", Toast
								.LENGTH_SHORT).show();
						etBusinessType.setText("");
						return;
					}
					String serviceType = data.optJSONObject(0).optString("name");
					etBusinessType.setText(serviceType);
					// The pay-on-receipt option is enabled and selected only for this one service
					// name. Otherwise it is disabled and the default pay way is restored, unless
					// kuaidiCom matches the name checked below.
					if (serviceType.equals("京东到付")) {
						mGetGive.setEnabled(true);
						mGetGive.setChecked(true);
					} else {
						if (!kuaidiCom.equals("顺丰")) {
							mGetGive.setEnabled(false);
							setDefaultPayWay();
						}
					}
					// The price type and the new service type are set before the price is
					// refreshed and the number is fetched again.
					mGetPriceType = 31;
					refreshMoney(serviceType);
					info.serviceType = serviceType;
					reGetNumber();
				} catch (JSONException e) {
					dialogDismiss();
					e.printStackTrace();
					Toast.makeText(DetailPlusActivity.this, "获取业务类型失败（E）", Toast
							.LENGTH_SHORT).show();
					etBusinessType.setText("");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				dialogDismiss();
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "获取业务类型失败，请检查网络", Toast
						.LENGTH_SHORT).show();
				etBusinessType.setText("");
			}
		});
	}

	private void reGetNumber() {
		getNumberNotPrint(true);
	}

	/**
	 * Reports the current order number and company for this expid; the outcome is only shown as a
	 * toast.
	 */
	private void uploadCompany() {
		HttpParams params = new HttpParams();
		params.put("method", "resent");
		params.put("kuaidinum", etOrder.getText().toString());
		params.put("kuaidicom", comcode);
		params.put("id", expid);
		RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.d("uploadCompany", "result=" + t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if (NetReUtils.is200(jsonObject)) {
						Toast.makeText(DetailPlusActivity.this, "快递公司修改成功", Toast
								.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DetailPlusActivity.this, "快递公司修改失败", Toast
								.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					Toast.makeText(DetailPlusActivity.this, "快递公司修改失败（E）", Toast
							.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "快递公司修改失败，请检查网络", Toast
						.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Also stores the current weight text in the field. The price query runs only when the weight
	 * has a value.
	 */
	private void refreshMoney(String serviceType) {
		weight = etWeight.getText().toString();
		if (!StringUtils.noValue(weight)) {
			sendPriceNew(comcode, recaddr, weight, serviceType, valins);
		}
	}

	/**
	 * Makes the order read-only once paid. isPayed is set first so quit_detail returns the price.
	 */
	private void payedSetUi() {
		isPayed = true;
		//关闭点击事件
		rl_money.setOnClickListener(null);
		mPassOrCancel.setOnClickListener(null);
		mFreight.setEnabled(false);
		rl_business_type.setOnClickListener(null);
		mNowGive.setEnabled(false);
		mGetGive.setEnabled(false);
		mMonthGive.setEnabled(false);
		mInsuranceGive.setEnabled(false);
		mInsuranceGet.setEnabled(false);
		rbWeixin.setClickable(false);
		rbZhifubao.setClickable(false);

		//删除editText和扫描按钮
		rl_order.removeView(etOrder);
		rl_order.removeView(btnScan);
		rl_money.removeAllViews();

		//创建新的view
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsLeft.setMargins(dip2px(20), 0, 0, 0);

        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRight.setMargins(0, 0, dip2px(30), 0);


		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(dip2px(10), 0, 0, 0);
		params.addRule(RelativeLayout.RIGHT_OF,tvCom.getId());

		TextView orderView = new TextView(context);
		orderView.setTextColor(getResources().getColor(R.color.gold));
		orderView.setLayoutParams(params);
		rl_order.addView(orderView);

		TextView orderStatusView = new TextView(context);
		orderStatusView.setTextColor(getResources().getColor(R.color.gold));
		orderStatusView.setLayoutParams(paramsRight);
		rl_order.addView(orderStatusView);

		if (code != null && code.length() > 0) {
			orderView.setText(code);
			orderStatusView.setText("已录入");
		} else {
			orderStatusView.setText("未录入");
		}

		TextView tvPrice = new TextView(context);
		tvPrice.setTextColor(getResources().getColor(R.color.gold));
		tvPrice.setLayoutParams(paramsLeft);
		String strPrice = "￥" + price;
		tvPrice.setText(strPrice);
		rl_money.addView(tvPrice);

		TextView tvPayment = new TextView(context);
		tvPayment.setTextColor(getResources().getColor(R.color.gold));
		tvPayment.setLayoutParams(paramsRight);

		// A payment value other than SHIPPER or CONSIGNEE leaves the payment label empty.
		if (payment.equals("SHIPPER")) {
			tvPayment.setText("已收款");
		} else if (payment.equals("CONSIGNEE")) {
			tvPayment.setText("已上传");
		}

		rl_money.addView(tvPayment);
		etWeight.setEnabled(false);
	}

	/**
	 * Adding 0.5 rounds to the nearest pixel, e.g. 30dp at density 2.75 is 82.5 + 0.5, which gives
	 * 83.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The request runs on a new thread. The result reaches the UI only through handler: what=1
	 * carries the JSON text on status 200, and what=0 carries an error message.
	 */
	private void sendPriceNew(final String comcode, final String recaddr, final String weight, final String serviceType, final String valins) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = Constant.host + Constant.sentpath;
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("method", "sentpricenew"));
				params.add(new BasicNameValuePair("kuaidicom", comcode));
				params.add(new BasicNameValuePair("sendAddr", recaddr));
				params.add(new BasicNameValuePair("mktid", LoginData.getInstance().getMktInfo().getId() + ""));
				// userid is sent only for non-private orders.
				if (!isPrivate) {
					params.add(new BasicNameValuePair("userid", payAccountId));
				}
				params.add(new BasicNameValuePair("weight", weight));
				params.add(new BasicNameValuePair("service", serviceType));
				params.add(new BasicNameValuePair("valins", valins));
				String ret = HttpUtil.goGet(url, params);
				ToggleLog.d("result", "result=" + ret);

				try {
					JSONObject jsRet = new JSONObject(ret);

					// A missing "status" throws and lands in the catch, which also sends what=0.
					if (jsRet.getInt("status") == 200) {
						// isBind is written from the worker thread, not the UI thread.
						isBind = true;
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = jsRet.toString();
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = "获取价格失败\r\n" + jsRet.optString("message");
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = "获取价格失败（E）";
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Returns the price and expid only when the order was paid; otherwise no result is set. It
	 * takes a null view when called from onKeyDown.
	 */
	public void quit_detail(View v) {
		if (isPayed) {
			Intent mIntent = new Intent();
			mIntent.putExtra("price", price);
			mIntent.putExtra("expid", expid);
			// 设置结果，并进行传送
			setResult(RESULT_OK, mIntent);
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes whichever menu is visible, checked in this order, and consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE) {
				moreOperationMenu.disappear();
				return true;
			}

			if (getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE) {
				getQuicklyMenu.disappear();
				return true;
			}

			if (mPMenu != null && mPMenu.getVisibility() == View.VISIBLE) {
				mPMenu.disappear();
				return true;
			}

			if (eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE) {
				eleOrderLeftCountMenu.disappear();
				return true;
			}

			quit_detail(null);

		}
		// After quit_detail has already called finish(), false lets the default back handling run
		// too.
		return false;
	}
}
