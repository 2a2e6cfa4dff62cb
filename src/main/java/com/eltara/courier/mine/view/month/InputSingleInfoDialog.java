/*
 * A single-field input dialog. initDialog finds the title, prompt, unit, input, cancel and save
 * views in the layout; cancel dismisses the dialog, and save checks that the input has a value.
 * Empty input shows a toast of "请输入" plus the current prompt word; otherwise the checked content
 * and this dialog go to the registered SaveClickListener. initDialogFace and setInputType write to
 * views that initDialog assigns, so calling them earlier hits null fields.
 */
package com.eltara.courier.mine.view.month;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.TextViewContentChecker;
import com.eltara.widget.dialog.MineDialog;

/**
 * 这个dialog其实就只有一个EditText，让输入一些东西。具体是什么看你怎么用。
 */
public class InputSingleInfoDialog extends MineDialog {

	//初始化界面
	private TextView mTitle;	//顶部的标题
	private TextView mWhat;	//让你输入什么的提示
	private TextView mUnit;	//单位（如果有的话）
	private TextView mInput;	//你的输入
	private TextView mCancel;	//取消按钮
	private TextView mSave;	//保存按钮

	/**
	 * Used in the empty-input toast; stays "信息" until initDialogFace replaces it.
	 */
	private String what="信息";	//你要输入的东西是什么



	public InputSingleInfoDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_input_single_info;
	}

	@Override
	protected void initDialog(View dialogLayout) {
		mTitle=dialogLayout.findViewById(R.id.dialog_input_single_info_title);
		mWhat=dialogLayout.findViewById(R.id.dialog_input_single_info_text_what);
		mUnit=dialogLayout.findViewById(R.id.dialog_input_single_info_text_unit);
		mInput=dialogLayout.findViewById(R.id.dialog_input_single_info_input);
		mCancel=dialogLayout.findViewById(R.id.dialog_input_single_info_cancel);
		mSave=dialogLayout.findViewById(R.id.dialog_input_single_info_save);

		//设置按钮点击事件
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//检查输入是否为空
				TextViewContentChecker.Result result = TextViewContentChecker.checkIfNoValue(mInput);
				// If initDialogFace set what to "工号" and the box is empty, the toast reads
				// "请输入工号". Save never dismisses by itself; the listener gets the dialog so it can
				// close it when done.
				if (!result.isOk){
					//出错了
					Toast.makeText(mContext, "请输入"+what, Toast.LENGTH_SHORT).show();
				} else if (saveClickListener != null){
					saveClickListener.saveClick(result.content, InputSingleInfoDialog.this);
				}
			}
		});
	}

	/**
	 * 这个dialog有一个保存键。在外部赋予这个保存键点击事件。
	 */
	public interface SaveClickListener{
		/**
		 * 保存键被点击时回调
		 * @param input 输入的信息
		 * @param dialog 当前的dialog
		 */
		void saveClick(String input, Dialog dialog);
	}
    private SaveClickListener saveClickListener;
	public void setSaveClickListener(SaveClickListener saveClickListener){
		this.saveClickListener=saveClickListener;
	}

	/**
	 * 设置这个dialog的外观。
	 * @param title dialog的标题（如申通小件员账号等）
	 * @param what 让输入什么内容的提示（如请输入工号等）
	 * @param unit 输入内容的单位（如果有，如元等）
	 */
	public void initDialogFace(String title, String what, String unit){
		mTitle.setText(title);
		// Stored as well as shown, so the empty-input toast uses the same prompt word as the
		// label.
		this.what=what;
		mWhat.setText(what);
		mUnit.setText(unit);
	}

	/**
	 * 设置输入框的InputType
	 * @param type 参考EditText.setInputType(int)
	 */
	public void setInputType(int type){
		mInput.setInputType(type);
	}
}
