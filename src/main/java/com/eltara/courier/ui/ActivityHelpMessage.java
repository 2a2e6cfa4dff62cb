/*
 * Shows a full-window, dialog-styled help screen with a fixed image and a colored notice text.
 * Tapping the close icon or the acknowledge text finishes it.
 */
package com.eltara.courier.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.courier.R;

public class ActivityHelpMessage extends MyActivity implements View.OnClickListener {
	ImageView btn_close = null;
	ImageView img_content = null;
	TextView tv_content = null;
	TextView tv_title = null;
	TextView tv_I_konw = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_image);
		setStatusBarTintColor(R.color.colorPrimaryDialog);
		// Stretches the window to match the parent in both directions, whatever size the dialog
		// layout alone would take.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		img_content = (ImageView) findViewById(R.id.image_content);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_I_konw = (TextView) findViewById(R.id.tv_I_konw);
		btn_close = (ImageView) findViewById(R.id.btn_close1);
		// The title view is looked up through the scanner module's R class, and setText(null)
		// leaves it empty.
		tv_title = (TextView) findViewById(com.eltara.scanner.R.id.tv_title);
		btn_close.setOnClickListener(this);
		img_content.setImageResource(R.drawable.pic);
		// Html.fromHtml turns the font tags into colored spans: the middle phrase in red and the
		// text around it in dark gray.
		tv_content.setText(Html.fromHtml("<font color=\"#3a3a3a\">新增4个模版，该模版可以给用户绑定的手机号的QQ上</font>" +
				"<font color=\"#ff0000\">免费</font>" +
				"<font color=\"#3a3a3a\">发QQ消息提醒</font>"));
		tv_title.setText(null);
		tv_I_konw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
			case R.id.btn_close1:
			// Each of these ids simply closes the screen; other ids are ignored.
			case R.id.tv_I_konw:
				finish();
				break;
			default:
				break;
		}
	}
}
