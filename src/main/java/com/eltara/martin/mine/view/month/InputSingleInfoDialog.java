/*
 * Dialog with one input field between a label and a unit, plus cancel and save buttons. initDialog
 * looks up the views in the given view and wires the buttons. initDialogFace and setInputType use
 * those views, so they work only after initDialog has run. Save checks the input through
 * TextViewContentChecker and hands the content, together with the dialog itself, to the registered
 * SaveClickListener.
 */
package com.eltara.martin.mine.view.month;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.TextViewContentChecker;
import com.eltara.widget.dialog.MineDialog;

/**
 * 包含一个edittext输入框的弹窗
 * 可以设置弹窗的名称，edittext的前面两个textview的名称，后面一个单位的名称
 */
public class InputSingleInfoDialog extends MineDialog {

    private TextView mTitle , mWhat , mUnit , mInput , mCancel , mSave;

    public InputSingleInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        mTitle = view.findViewById(R.id.dialog_input_single_info_title);
        mWhat = view.findViewById(R.id.dialog_input_single_info_text_what);
        mUnit = view.findViewById(R.id.dialog_input_single_info_text_unit);
        mInput = view.findViewById(R.id.dialog_input_single_info_input);
        mCancel = view.findViewById(R.id.dialog_input_single_info_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSave = view.findViewById(R.id.dialog_input_single_info_save);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows 请输入 plus the current field name: what set to 重量 gives 请输入重量,
                // and the default gives 请输入信息.
                TextViewContentChecker.Result result = TextViewContentChecker.checkIfNoValue(mInput);
                if (!result.isOk){
                    Toast.makeText(mContext, "请输入" + what, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save never dismisses the dialog itself; the listener gets the dialog and decides
                // when to close it. Without a listener the button does nothing beyond the check.
                if (saveClickListener != null)
                saveClickListener.saveClick(result.content,InputSingleInfoDialog.this);
            }
        });
    }

    /**
     * Default field name used in the empty-input toast until initDialogFace replaces it.
     */
    private String what = "信息";

    /**
     * 初始化弹窗的外观显示
     * @param title 弹窗标题
     * @param what 字段名称
     * @param unit 字段单位
     */
    public void initDialogFace(String title , String what , String unit){
        mTitle.setText(title);
        this.what = what;
        mWhat.setText(what);
        mUnit.setText(unit);
    }

    /**
     * 设置输入框的输入类型
     * @param inputType 参数可参照{@link android.text.InputType}
     */
    public void setInputType(int inputType){
        mInput.setInputType(inputType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_single_info;
    }

    public interface SaveClickListener{
        void saveClick(String value , Dialog dialog);
    }

    private SaveClickListener saveClickListener;

    public void setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
