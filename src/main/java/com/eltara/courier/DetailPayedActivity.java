/*
 * Shows a read-only detail page for one courier order. onCreate parses the JSON string passed in
 * the "detail" extra, keeps the values in fields, and then fills the sender, receiver, price,
 * payment and pickup views from them. The payment method decides which radio button stays visible
 * and what it says, and the sender phone can be tapped to call. The status bar is made translucent
 * and tinted, and the top view is padded by the status bar height so content is not drawn under
 * it. All of this happens once in onCreate, and the back handler just finishes.
 */
package com.eltara.courier;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltara.widget.SystemBarTintManager;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailPayedActivity extends Activity {
	private TextView name;
	private TextView phone;
	private TextView street;
	private TextView city;

	private TextView nameTo;
	private TextView phoneTo;
	private TextView streetTo;
	private TextView cityTo;


	/**
	 * Parsed order object. It is kept after the parsing block because the address and phone fields
	 * are read from it directly further down onCreate.
	 */
	private JSONObject jo = null;
	private TextView tvCom;
	private TextView tvCa;
	private TextView tvWeight;
	private TextView tvNumber;
	private TextView tvTime;
	private TextView tvComment;
	String expid;
	String com_2;
	String code;
	String comment;
	String weight;
	String collectAddr;
	String price;
	String paystatus;
	String payway;
	
	/**
	 * Holds the "paycomment" field, which becomes the label of the cash button for company
	 * payments.
	 */
	String sentdept;

	String sentuint;
	String gotaddr;
	private TextView tvPayStatus;
	private TextView tvMoney;
	private TextView tvCode;
	private TextView tvNameAndPhone;
	
	private String gotTime;
	private TextView tvReceiveTime;
	private String created;
	
	/**
	 * Looks up the platform's status_bar_height dimension by name. If the identifier is not found
	 * (0), the height is 0, so the padding in onCreate adds nothing.
	 */
	private static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
 /**
  * Lets content draw under the status bar, which is why onCreate pads the top view afterwards; the
  * tint manager then colours that strip.
  */
 @TargetApi(Build.VERSION_CODES.KITKAT)
private void setTranslucentStatus(boolean on) {
     getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
 }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			this.setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 状态栏着色
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.blue_kuaidi100);
		}
		setContentView(R.layout.activity_detail_payed);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			// Must run after setContentView, since the top view does not exist before the layout
			// is inflated.
			this.findViewById(R.id.top).setPadding(0, getStatusBarHeight(this), 0, 0);;
		}
		Intent intent = getIntent();
		String detail = intent.getStringExtra("detail");
		ToggleLog.d("detail", "detail="+detail);
		try {
			jo = new JSONObject(detail);
			expid = jo.optString("expid");
			com_2 = jo.optString("kuaidicom");
			code = jo.optString("kuaidinum");
			comment = jo.optString("comment");
			weight = jo.optString("weight");
			collectAddr = jo.optString("collectaddr");
			
			price = jo.optString("price");
			gotaddr = jo.optString("gotaddr");
			payway = jo.optString("payway");
			paystatus = jo.optString("paystatus");
			sentuint = jo.optString("sentuint");
			sentdept = jo.optString("paycomment");
			created = jo.optString("created");
			gotTime = jo.optString("gottime");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// indexOf matches the code anywhere in the value, so longer codes containing "WEIXIN" also
		// land here. The first matching branch wins, and each branch hides the zhifubao button.
		if (payway != null && payway.indexOf("WEIXIN") >= 0) {
			RadioButton weixin = (RadioButton) findViewById(R.id.id_radio_weixin);
			weixin.setVisibility(View.VISIBLE);
			weixin.setTextColor(getResources().getColor(R.color.blue));
			findViewById(R.id.id_radio_zhifubao).setVisibility(View.INVISIBLE);
		} else if (payway != null && payway.indexOf("COMPANY") >= 0) {
			RadioButton rdCom = (RadioButton) findViewById(R.id.id_radio_cash);
			rdCom.setVisibility(View.VISIBLE);
			rdCom.setTextColor(getResources().getColor(R.color.blue));
			rdCom.setText(sentdept);
			
			
			findViewById(R.id.id_radio_zhifubao).setVisibility(View.INVISIBLE);
		} else if (payway != null && payway.equals("null")) {
			RadioButton rdCom = (RadioButton) findViewById(R.id.id_radio_cash);
			rdCom.setVisibility(View.VISIBLE);
			rdCom.setTextColor(getResources().getColor(R.color.blue));
			rdCom.setText("无支付方式");
			findViewById(R.id.id_radio_zhifubao).setVisibility(View.INVISIBLE);
		}

		tvCom = (TextView) findViewById(R.id.id_tv_com);
		tvCa = (TextView) findViewById(R.id.id_tv_ca);
		tvComment = (TextView) findViewById(R.id.id_tv_comment);
		tvWeight = (TextView) findViewById(R.id.id_tv_dt_weight);
		tvNumber = (TextView) findViewById(R.id.id_tv_number);
		tvTime = (TextView) findViewById(R.id.id_tv_time);

		tvCom.setText(com_2);
		tvComment.setText(ToolUtil.replaceNull(comment));
		// Appends the unit to the raw text, e.g. "2.5" becomes "2.5公斤".
		weight = weight + "公斤";
		tvWeight.setText(weight);
		tvNumber.setText(expid);
		tvCa.setText(ToolUtil.replaceNull(gotaddr));
		tvTime.setText(created);
		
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

		tvCode = (TextView) findViewById(R.id.id_tv_on);
		tvMoney = (TextView) findViewById(R.id.id_tv_money);
		tvPayStatus = (TextView) findViewById(R.id.id_tv_rec_money);
		
		tvNameAndPhone = (TextView) findViewById(R.id.tv_name_and_phone);
		// Reads the signed-in courier from the LoginData singleton, so this screen expects a login
		// to have filled it first.
		tvNameAndPhone.setText("取件员:" + LoginData.getInstance().getLoginData().getName() + " " + LoginData.getInstance().getLoginData().getPhone());
		
		tvReceiveTime = (TextView) findViewById(R.id.tv_receive_time);
		tvReceiveTime.setText(gotTime);
		
		
		// Missing, JSON-null or empty prices show "无". Otherwise the yuan sign is prefixed, e.g.
		// "12" shows as "￥12".
		if (price == null || price.equals("null") || price.length() <= 0) {
			tvMoney.setText("无");
		} else {
			price = "￥" + price;
			tvMoney.setText(price);
		}
		
		tvCode.setText(code);

		// Only a status other than "PAYED" rewrites the label; for paid orders the layout's own
		// text stays.
		if (!paystatus.equals("PAYED")) {
			tvPayStatus.setText("未收款");
		}
		
		city.setText(jo.optString("sendaddr"));
		street.setText(jo.optString("sendaddrdet"));
		name.setText(jo.optString("sendname"));
		// If replaceNull gives back "无" for the mobile, the landline field is tried instead. The
		// receiver phone below follows the same rule.
		String sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
		if (sendMobile.equals("无")) {
			sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
		}
		
		// Underlined and coloured blue to mark the number as tappable.
		phone.setText(Html.fromHtml("<u>"+sendMobile+"</u>"));
		phone.setTextColor(getResources().getColor(R.color.blue));
		phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (phone.getText() != null) {
					// ACTION_CALL places the call straight away but needs the call permission.
					// When that permission is refused, a SecurityException is thrown and
					// ACTION_DIAL opens the dialer with the number filled in instead.
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ phone.getText().toString()));
					try {
						startActivity(intent);
					} catch (SecurityException e) {
						startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ phone.getText().toString())));
					}
				}
			}
		});
		
		cityTo.setText(jo.optString("recaddr"));
		streetTo.setText(jo.optString("recaddrdet"));
		nameTo.setText(jo.optString("recname"));
		String recMobile = ToolUtil.replaceNull(jo.optString("recmobile"));
		if (recMobile.equals("无")) {
			recMobile = ToolUtil.replaceNull(jo.optString("rectel"));
		}
		phoneTo.setText(recMobile);
		
		RadioGroup group = (RadioGroup) findViewById(R.id.id_rg);
		// Only logs the checked id, with an extra line when it is the zhifubao button.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				int checkedID = radioGroup.getCheckedRadioButtonId();
				RadioButton rdb = (RadioButton) DetailPayedActivity.this.findViewById(checkedID);
					System.out.println(checkedID);
					if (R.id.id_radio_zhifubao == checkedID) {
						System.out.println("zhifubao clicked");
					}
				
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("DetailPayedActivity onResume()");
	}
	/**
	 * Its (View) signature lets a layout's android:onClick attribute call it; it closes the screen
	 * without setting a result.
	 */
	public void quit_payed_detail(View v) {
		finish();
	}
}
