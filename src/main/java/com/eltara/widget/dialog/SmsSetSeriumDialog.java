/*
 * Dialog that edits a number prefilled from the constructor. The right button parses it and
 * reports it with the checkbox state through SetDialogCallBack, the left button reports cancel,
 * and the close icon only dismisses. setDialogCallBack must be called before either button is
 * tapped.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.courier.R;

public class SmsSetSeriumDialog extends MineDialog {

	public interface SetDialogCallBack {
		public void ok(int serium, boolean currentJob);// 返回输入的序号

		public void cancel();// 点击了左侧按钮

	}

	private SetDialogCallBack callBack;
	private EditText et_modify_number;

	public SmsSetSeriumDialog(Context context, int num) {
		super(context);

		// et_modify_number must already be assigned by initDialog when super returns, or this line
		// throws NullPointerException.
		et_modify_number.setText(String.valueOf(num));
		// Puts the cursor after the last digit, e.g. 12 gives position 2.
		et_modify_number.setSelection(String.valueOf(num).length());
	}

	public void setDialogCallBack(SetDialogCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void setWidthScale(float widthMetric) {
		// Ignores the argument and always uses 0.9.
		super.setWidthScale(0.9f);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sms_set_serium;
	}

	@Override
	protected void initDialog(View view) {
		et_modify_number = (EditText) view.findViewById(R.id.et_modify_number);
		ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);
		final CheckBox cb_modify_current = (CheckBox) view.findViewById(R.id.cb_modify_current);
		TextView tvLeft = (TextView) view.findViewById(R.id.tv_dialog_btn_left);
		TextView tvRight = (TextView) view.findViewById(R.id.tv_dialog_btn_right);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// 输入无法解析时使用 1
				int s;
				try {
					s = Integer.parseInt(et_modify_number.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
					// Empty, non-numeric or out-of-int-range text, e.g. "" or "abc", falls back to
					// 1.
					s = 1;
				}
				callBack.ok(s,cb_modify_current.isChecked());
			}
		});
		tvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callBack.cancel();
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses without notifying the callback, unlike the left button.
				SmsSetSeriumDialog.this.dismiss();
			}
		});
	}
}
