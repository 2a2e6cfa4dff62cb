/*
 * Shows the result of a collected payment from the intent extras paytype, price, expid and time,
 * which are copied into fields and written into the finish layout. Both the back image and the
 * finish button just close the screen.
 */
package com.eltara.courier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 显示收款结果的Activity
 *
 */
public class PayedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the window feature can no longer be changed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrcode_finish);
		Intent intent = this.getIntent();
		paytype = intent.getStringExtra("paytype");
		price = intent.getStringExtra("price");
		expid = intent.getStringExtra("expid");
		mTime = intent.getStringExtra("time");
		TextView number = (TextView) this.findViewById(R.id.id_qr_tv_number);
		number.setText(expid);
		TextView tvType = (TextView) this.findViewById(R.id.id_tv_paytype);
		// Only these two codes set a label; any other paytype leaves the layout's text.
		if ("WEIXIN".equals(paytype)) {
			tvType.setText("微信收款");
		} else if ("QR_ZHIFUBAO".equals(paytype)) {
			tvType.setText("支付宝收款");
		}
		TextView tv = (TextView) this.findViewById(R.id.id_qr_tv_price_rec);
		// The price is appended as given, e.g. "8" shows "收到运费￥8". A missing extra prints "null"
		// after the sign.
		String text = "收到运费￥" + price;
		tv.setText(text);
		TextView tvTime = (TextView) this.findViewById(R.id.id_qr_tv_time);
		tvTime.setText(mTime);
		ImageView back = (ImageView) this.findViewById(R.id.id_im_qr_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				PayedActivity.this.finish();
			}
		});
		
		Button finish = (Button) this.findViewById(R.id.id_btn_pay_finish);
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				PayedActivity.this.finish();
			}
		});

	}

	private String paytype;
	private String price;
	private String expid;
	private String mTime;

}
