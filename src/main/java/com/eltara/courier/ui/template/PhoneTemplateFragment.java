/*
 * Lets the user write an SMS template and save it. A text watcher keeps a colored character count
 * against 70 under the edit box. The save button trims the text and rejects invalid content. When
 * the text carries no phone number, it appends a signature made from the logged-in company name
 * and phone. It then checks the local database for a duplicate and passes the final text to
 * SaveTemplateTask. checkToSave is the exit path: it finishes the activity for an empty box, or
 * offers a dialog whose save choice re-enters onClick through the save button.
 */
package com.eltara.courier.ui.template;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;

import java.util.List;

import org.json.JSONObject;

public class PhoneTemplateFragment extends MyFragment implements View.OnClickListener {
	public static final String ARG_PAGE = "ARG_PAGE";
	/**编辑短信内容*/
	private EditText et_message = null;
	private Handler mHandler = null;

	private LinearLayout layout_message;
	ProgressDialog mLoadingDialog;

	/**输入文字数大小*/
	private TextView tv_num;
	/**
	 * Keeps the page index in the arguments Bundle, which the framework restores when it
	 * re-creates the fragment, so onCreate can read it back.
	 */
	public static PhoneTemplateFragment newInstance(int page) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, page);
		PhoneTemplateFragment fragment = new PhoneTemplateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private int mPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_phone_message, container, false);
		layout_message = (LinearLayout) rootView.findViewById(R.id.layout_message);
		et_message = (EditText) rootView.findViewById(R.id.custom_dialog_phone_et_content);
		tv_num = (TextView) rootView.findViewById(R.id.fg_add_phone_template_tv_num);

		rootView.findViewById(R.id.custom_dialog_phone_btn_save).setOnClickListener(this);

		et_message.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

			@Override
			public void afterTextChanged(Editable s) {
				int len = 0;
				if (StringUtils.isEmpty(s.toString())){
					len = 0;
				} else {
					len = s.toString().length();
				}
				// The counter reads 字： plus the length and the 70 limit. For 12 characters the
				// text is 字：12/70, indexOf finds 12 at index 2, and the span covers indices 2 to
				// 4, so only the number is colored.
				String old_send_str = "字：" + len + "/70";
				SpannableStringBuilder builder = new SpannableStringBuilder(old_send_str);
				int start = old_send_str.indexOf(String.valueOf(len));
				int end = start + String.valueOf(len).length();
				ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.blue_kuaidi100));
				builder.setSpan(color, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				tv_num.setText(builder);
			}
		});

		return rootView;
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.custom_dialog_phone_btn_save:
				String sms = et_message.getText().toString();
				if (StringUtils.isEmpty(sms)) {
					Toast.makeText(getActivity(), "请添加短信模板内容", Toast.LENGTH_LONG).show();
					return;
				} else if (sms.endsWith("\n")) {
					int index = sms.lastIndexOf("\n");
					sms = sms.substring(0, index).trim();
				}
				String tel = StringUtils.getTelnum(sms);
				// Signature in the form 【company+phone】 from the current login. It serves both as
				// the guard below and as the suffix added to texts without a phone number.
				String lastPrex = "【" + LoginData.getInstance().getLoginData().getCompanyName()
						+ LoginData.getInstance().getLoginData().getPhone() + "】";
				String realSms = sms;
				// Rejects text that, with spaces removed, is contained in the signature (for
				// example just the company name), or that StringUtils.isCellPhone accepts as a
				// phone number.
				if (lastPrex.contains(sms.replaceAll(" ", ""))|| StringUtils.isCellPhone(sms)) {
					Toast.makeText(getActivity(), "内容不合法", Toast.LENGTH_LONG).show();
					return;
				}
				// The signature is appended only when StringUtils.getTelnum yields an empty
				// result, so texts that already contain a number keep their own.
				if (StringUtils.isEmpty(tel)) {
					realSms = realSms + lastPrex;
				}

				// The duplicate lookup uses the final text, including any appended signature,
				// which is the same string handed to SaveTemplateTask. One stored match aborts the
				// save.
				List<JSONObject> olds = DBHelper.getSmsTemplateByContent(getActivity(), realSms);
				if (olds != null && olds.size() == 1) {
					Toast.makeText(getActivity(), "模板已存在", Toast.LENGTH_LONG).show();
					return;
				}

				SaveTemplateTask task = new SaveTemplateTask(getActivity(), realSms);
				task.execute();
				break;

		}
	}

	/**
	 * An empty box finishes the activity at once. Text that becomes empty after the trailing
	 * newline is cut, such as a lone newline, returns without finishing. Text with no stored
	 * template opens the save prompt. Text already stored leaves the activity open.
	 */
	public void checkToSave() {
		String sms = null;
		if (et_message !=null) {
			sms = et_message.getText().toString();
		}
		if (TextUtils.isEmpty(sms)) {
			getActivity().finish();
		}
		else if (sms != null) {
			if(sms.endsWith("\n")){
				int index = sms.lastIndexOf("\n");
				sms = sms.substring(0,index).trim();
			}

			if(StringUtils.isEmpty(sms)){
				return;
			}
			List<JSONObject> olds = DBHelper.getSmsTemplateByContent(getActivity(), sms);
			// 当前内容在数据库中不存在，提示用户保存
			if (olds == null || olds.size() == 0) {
				showConfirmDialog(getActivity());
			}
		}
	}

	Dialog callConfirmDialog = null;
	/**
	 * A new dialog is built only when none is showing, so repeated calls while it is open do not
	 * stack dialogs.
	 */
	public void showConfirmDialog(final Activity context) {
		if (callConfirmDialog == null || !callConfirmDialog.isShowing()) {
			callConfirmDialog = new Dialog(context);
			callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_dialog_2, null);

			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
			TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
			TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);

			tv_content.setText("是否需要保存模板内容？");
			tv_tip.setVisibility(View.GONE);

			// btn_ok discards the text and finishes the activity without saving.
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissCallConfrimDialog();
					getActivity().finish();
				}
			});
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dissMissCallConfrimDialog();
					// btn_cancel saves by clicking the save button found in the activity's view
					// tree, so the text passes the same checks in onClick as a direct tap.
					getActivity().findViewById(R.id.custom_dialog_phone_btn_save).performClick();
				}
			});

			callConfirmDialog.setCanceledOnTouchOutside(false);
			callConfirmDialog.setContentView(view);
			callConfirmDialog.show();
		}
	}

	private void dissMissCallConfrimDialog() {
		if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
			callConfirmDialog.dismiss();
		}
	}
}
