/*
 * Shows one pickup order passed in as JSON in the "detail" extra, lets the courier scan or type a
 * tracking number, and quotes the shipping price. The JSON is parsed once in onCreate. Worker
 * threads then fetch the price and upload the tracking number, posting their results to a
 * main-thread Handler that updates views or opens payment screens. When a payment screen returns
 * OK, the order and money rows are replaced with read-only text. quit_detail hands price and expid
 * back to the caller only after that has happened.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.HttpFunction;
import com.eltara.util.HttpUtil;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DetailActivity extends Activity{
	
	/**
	 * Static, so it is shared by every instance of this screen; onCreate replaces it only after
	 * the JSON parses.
	 */
	public static HttpFunction func = null;
	private Context context = null;
	private EditText etOrder = null;
	private EditText etMoney = null;
	private Button confirmMoney;
	private JSONObject jo = null;
	private ProgressDialog dialog;
	private ImageButton btnScan;
	private TextView city, street, name, phone, cityTo, streetTo, nameTo,
			phoneTo, tvNumber, tvCom, tvCa, tvComment;
	private EditText etWeight;
	private RelativeLayout rl_order, rl_money;

	/**
	 * Set on parse when a real tracking number is already present, and by either worker thread on
	 * a 200 status.
	 */
	Boolean isBind = false;
	/**
	 * Set only when request 2 returns OK; quit_detail uses it to decide whether to return a
	 * result.
	 */
	Boolean isPayed = false;

	// 寄件信息
	String expid;// 编号
	String com_2;// 快递公司
	String code;// 快递单号
	String comment;// 备注
	String weight;// 重量
	String sendaddr;// 发件地址
	String recaddr;// 收件地址
	String paystatus;// 支付状态
	String gotaddr;// 取件地址
	String collectAddr;
	/**
	 * Last quoted price from message 1; the payment screens and the result intent carry it, so it
	 * is null until the first quote arrives.
	 */
	String price;
	private SwipeRefreshLayout mSwipeLayout;
	private int flag = 0;
	/**
	 * 1 while id_radio_weixin is checked, 2 for id_radio_zhifubao; starts at 1.
	 */
	private int payType = 1;

	/**
	 * Built during construction on the main thread, so messages posted from worker threads run
	 * where views may be touched. Codes 100 to 103 are posted by no method here; func is given
	 * this handler.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 0, 1, 100 and 101 require msg.obj to be a String.
			if (msg.what == 0) {
				String result = (String) msg.obj;
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {// 获取快递单价成功
				String result = (String) msg.obj;
				price = result;
				etMoney.setText(result);
			} else if (msg.what == 100) {
				String result = (String) msg.obj;
				Intent it = new Intent(context, QRcodeActivity.class);
				it.putExtra("paytype", "QR_WEIXIN");
				it.putExtra("price", price);
				it.putExtra("expid", expid);
				it.putExtra("payurl", result);
				// Request code 2 is the branch in onActivityResult that marks the order paid.
				startActivityForResult(it, 2);
			} else if (msg.what == 101) { // 支付宝二维码获取成功
				String result = (String) msg.obj;
				Intent it = new Intent(context, QRcodeActivity.class);
				it.putExtra("paytype", "QR_ZHIFUBAO");
				it.putExtra("price", price);
				it.putExtra("expid", expid);
				it.putExtra("payurl", result);
				startActivityForResult(it, 2);
			} else if (msg.what == 102) {
				// Code 103 dismisses this dialog, so it relies on a 102 having arrived first.
				dialog = ProgressDialog.show(context, null, "等待支付...");
				dialog.setCancelable(true);
			} else if (msg.what == 103) {
				dialog.dismiss();
				Intent it = new Intent(context, PayedActivity.class);
				it.putExtra("paytype", "WEIXIN");
				it.putExtra("price", price);
				it.putExtra("expid", expid);
				startActivity(it);
				DetailActivity.this.finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail);
		context = this;
		
		//处理获取获取到的寄件详情
		String detail = getIntent().getStringExtra("detail");
		try {
			// A missing extra or malformed JSON throws into the catch, which toasts and finishes
			// before any view is bound.
			jo = new JSONObject(detail);
			// optString gives "" for a missing key, so these fields are non-null after a
			// successful parse.
			expid = jo.optString("expid");
			com_2 = jo.optString("kuaidicom");//快递公司
			code = jo.optString("kuaidinum");//快递单号
			comment = jo.optString("comment");//备注
			weight = jo.optString("weight");//重量
			collectAddr = jo.optString("collectaddr");
			sendaddr = jo.optString("sendaddr");
			recaddr = jo.optString("recaddr");
			paystatus = jo.optString("paystatus");
			gotaddr = jo.optString("gotaddr");

			// A placeholder number is blanked, e.g. "UNKNOW123" becomes "", so the input starts
			// empty and isBind stays false.
			if (code != null && !code.equals("") && code.indexOf("UNKNOW") >= 0) {// 考虑解析不出单号的的情况
				code = "";
			}

			// After the blanking above, this holds exactly when a real number remains.
			if (code != null && !code.equals("") && code.indexOf("UNKNOW") < 0) {//代领寄件已被绑定的情况
				isBind = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "服务繁忙，请重试", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		//初始化代领寄件单号、付款详情
		rl_order = (RelativeLayout) findViewById(R.id.id_rl_order);
		rl_money = (RelativeLayout) findViewById(R.id.id_rl_money);

		tvCom = (TextView) findViewById(R.id.id_tv_com);
		tvCa = (TextView) findViewById(R.id.id_tv_ca);
		tvComment = (TextView) findViewById(R.id.id_tv_comment);
		etWeight = (EditText) findViewById(R.id.id_et_dt_weight);
		tvNumber = (TextView) findViewById(R.id.id_tv_number);

		tvCom.setText(com_2);
		tvComment.setText(ToolUtil.replaceNull(comment));
		etWeight.setText(weight);
		// Puts the cursor after the existing weight.
		etWeight.setSelection(weight.length());
		tvNumber.setText(expid);
		tvCa.setText(ToolUtil.replaceNull(gotaddr));
		//初始化寄、收件人信息
		city = (TextView) findViewById(R.id.id_tv_city_from);
		street = (TextView) findViewById(R.id.id_tv_street_from);
		name = (TextView) findViewById(R.id.id_tv_name_from);
		phone = (TextView) findViewById(R.id.id_tv_phone_from);
		street = (TextView) findViewById(R.id.id_tv_street_from);

		cityTo = (TextView) findViewById(R.id.id_tv_city_to);
		streetTo = (TextView) findViewById(R.id.id_tv_street_to);
		nameTo = (TextView) findViewById(R.id.id_tv_name_to);
		phoneTo = (TextView) findViewById(R.id.id_tv_phone_to);
		streetTo = (TextView) findViewById(R.id.id_tv_street_to);

		city.setText(sendaddr);
		street.setText(jo.optString("sendaddrdet"));
		name.setText(jo.optString("sendname"));
		// Underlined to show the number can be tapped; fromHtml strips the tags, so getText later
		// yields the plain number.
		phone.setText(Html.fromHtml("<u>"+ToolUtil.replaceNull(jo.optString("sendmobile"))+"</u>"));
		phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL throws SecurityException without the call permission; the fallback
				// ACTION_DIAL only opens the dialer with the number filled in.
				Intent i=new Intent("android.intent.action.CALL",Uri.parse("tel:"+phone.getText().toString()));       
				try {
					startActivity(i);  
				} catch (SecurityException e) {
					startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone.getText().toString())));
				}
			}
		});

		cityTo.setText(recaddr);
		streetTo.setText(jo.optString("recaddrdet"));
		nameTo.setText(jo.optString("recname"));
		phoneTo.setText(ToolUtil.replaceNull(jo.optString("recmobile")));
		//扫码按钮
		btnScan = (ImageButton) findViewById(R.id.id_ib_scan);
		// 确认运费
		confirmMoney = (Button) findViewById(R.id.id_btn_confirm_money);
		etMoney = (EditText) findViewById(R.id.id_et_money);
		// 运单号
		etOrder = (EditText) findViewById(R.id.id_et_on);
		etOrder.setText(code);

		btnScan.setOnClickListener((new View.OnClickListener() {//启动二维码扫描
					public void onClick(View v) {
						Intent it = new Intent(context, CaptureActivity2.class);
						// Request code 1 is handled in onActivityResult, which fills etOrder and
						// uploads the scan.
						startActivityForResult(it, 1);
					}
				}));
		//单选框
		RadioGroup rg = (RadioGroup) findViewById(R.id.id_rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int selectId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(selectId);
						System.out.println(selectId);
						if (R.id.id_radio_zhifubao == selectId) {
							payType = 2;
							System.out.println("qr_zhifubao clicked|"
									+ payType);
						} else if (R.id.id_radio_weixin == selectId) {
							payType = 1;
							System.out.println("qr_weixin clicked|" + payType);
						}
					}
				});

		// Created after the handler exists and given it, so its replies reach this screen's
		// handler.
		func = new HttpFunction(context.getApplicationContext(), handler);

		// 异步请求发送费用
		sendPrice(com_2, recaddr, weight, null, null);
		//监听输入重量的变化，从而改变预计运费
		etWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a new request, so typing "1.5" sends "1", "1." and "1.5", and
				// whichever reply arrives last sets etMoney.
				String tnum = s.toString();
				System.out.println(tnum);
				if (tnum != null && tnum.length() > 0) {
					// 异步请求发送费用
					sendPrice(com_2, recaddr, tnum, null, null);
				} else {
					// An emptied field sends no request and leaves the old price in place.
					Toast.makeText(context, "请输入正确数据", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("DetailActivity onResume()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Can still be null if onCreate returned at the parse failure and no earlier instance had
		// set it.
		if (func != null) {
			func.removeCallback();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//扫码返回输入单号
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			// The scan result is stored in code so the paid layout can show it later.
			code = bundle.getString("text");
			System.out.println(code);
			etOrder.setText(code);
			sendOrderNumber(code);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {//二维码收款完成返回
			// Paid branch: the editable rows are rebuilt as fixed gold text, so no further scans
			// or price edits are possible.
			isPayed = true;

			// Removes the input and scan button from the order row and clears the money row
			// completely.
			rl_order.removeView(etOrder);
			rl_order.removeView(btnScan);
			rl_money.removeAllViews();
			// The money amount uses these params: vertically centred, 20 dp from the left.
			RelativeLayout.LayoutParams orderInput = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			orderInput.addRule(RelativeLayout.CENTER_VERTICAL);
			orderInput.setMargins(dip2px(20), 0, 0, 0);
			// Shared by both status labels, right-aligned 30 dp from the edge.
			RelativeLayout.LayoutParams orderStatus = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			orderStatus.addRule(RelativeLayout.CENTER_VERTICAL);
			orderStatus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			orderStatus.setMargins(0, 0, dip2px(30), 0);
			RelativeLayout.LayoutParams order = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			order.addRule(RelativeLayout.CENTER_VERTICAL);
			order.setMargins(dip2px(10), 0, 0, 0);
			// Places the tracking number just to the right of the company name.
			order.addRule(RelativeLayout.RIGHT_OF, tvCom.getId());
			TextView tvOrder = new TextView(context);
			tvOrder.setTextColor(getResources().getColor(R.color.gold));
			tvOrder.setLayoutParams(order);
			rl_order.addView(tvOrder);
			TextView tvOrderStatus = new TextView(context);
			tvOrderStatus.setTextColor(getResources().getColor(R.color.gold));
			tvOrderStatus.setLayoutParams(orderStatus);
			rl_order.addView(tvOrderStatus);
			// With no number, only the "未录入" status is shown.
			if (code != null && code.length() > 0) {
				tvOrder.setText(code);
				tvOrderStatus.setText("已录入");
			} else {
				tvOrderStatus.setText("未录入");
			}

			TextView tvMoney = new TextView(context);
			tvMoney.setTextColor(getResources().getColor(R.color.gold));
			tvMoney.setLayoutParams(orderInput);
			// Shows the last quote; if none arrived, this reads "￥null".
			tvMoney.setText("￥" + price);
			rl_money.addView(tvMoney);
			TextView tvMoneyStatus = new TextView(context);
			tvMoneyStatus.setTextColor(getResources().getColor(R.color.gold));
			tvMoneyStatus.setLayoutParams(orderStatus);
			tvMoneyStatus.setText("已收款");
			rl_money.addView(tvMoneyStatus);
		}
	}

	public int dip2px(float dpValue) {
		// Rounds to the nearest pixel, e.g. density 3.0 and 20 dp give 60 + 0.5, truncated to 60.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 上传快递单号
	 * 
	 * @param on
	 *            快递单号
	 */
	private void sendOrderNumber(final String on) {
		// Network work runs off the main thread, and every outcome comes back as a code 0 toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = Constant.host + Constant.path;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("method", "sent"));
				params.add(new BasicNameValuePair("uid", Constant.uid));
				// Courier id and token come from the current login session.
				params.add(new BasicNameValuePair("courierid", LoginData
						.getInstance().getLoginData().getCourierId() + ""));
				params.add(new BasicNameValuePair("token", LoginData
						.getInstance().getLoginData().getToken()));
				// The company is sent as the literal "TNT", whatever com_2 holds.
				params.add(new BasicNameValuePair("kuaidicom", "TNT"));
				params.add(new BasicNameValuePair("kuaidinum", on));
				params.add(new BasicNameValuePair("expid", jo
						.optString("expid")));

				String ret = HttpUtil.doPost(url, params);
				System.out.println(ret);
				try {
					JSONObject jsRet = new JSONObject(ret);
					// Only status 200 counts as success; any other status, or a reply that is not
					// JSON (the parse throws), ends in a toast.
					if (jsRet.getInt("status") == 200) {
						isBind = true;

						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = "上传成功";
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = "服务繁忙，请稍候再试";
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = "网络繁忙，请稍候再试";
					handler.sendMessage(msg);
				}

			}
		}).start();
	}

	private void sendPrice(final String company, final String addr,
			final String weight, final String service, final String valins) {
		Log.i("sendPrice", company + "|" + addr + "|" + weight);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Uses sentpath, unlike the upload, and a GET rather than a POST.
				String url = Constant.host + Constant.sentpath;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("method", "sentprice"));
				params.add(new BasicNameValuePair("kuaidicom", company));
				params.add(new BasicNameValuePair("sendAddr", addr));
				params.add(new BasicNameValuePair("weight", weight));
				params.add(new BasicNameValuePair("service", service));
				params.add(new BasicNameValuePair("valins", valins));

				String ret = HttpUtil.goGet(url, params);
				System.out.println(ret);
				try {
					JSONObject jsRet = new JSONObject(ret);
					if (jsRet.getInt("status") == 200) {
						isBind = true;

						Message msg = handler.obtainMessage();
						msg.what = 1;
						// A missing price key gives "", which then clears etMoney.
						msg.obj = jsRet.optString("price");
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						// On a non-200 status the server's message text is shown as the toast.
						msg.obj = jsRet.optString("message");
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = "网络繁忙，请稍候再试";
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 返回 刷新列表
	 */
	public void quit_detail(View v) {
		// Without payment no result is set, so the caller receives the default RESULT_CANCELED.
		if (isPayed) {
			Intent mIntent = new Intent();
			mIntent.putExtra("price", price);
			mIntent.putExtra("expid", expid);
			setResult(RESULT_OK, mIntent);
		}
		finish();

	}
}
