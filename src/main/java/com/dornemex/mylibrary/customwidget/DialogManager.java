/*
 * Shows a dialog for entering a weight, with a text field, two preset buttons (0.5 and 1.0), a row
 * repeating the last saved weight, and cancel. All state is static: each call builds a fresh
 * dialog for the given activity and stores the callback in mAddWeightCallBack. The listeners read
 * that field and mContext at click time. Every save path dismisses the dialog before calling the
 * callback, and saved weights persist in lastWeight across calls.
 */
package com.dornemex.mylibrary.customwidget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.util.ToastUtil;
import com.eltara.courier.base.R;

/**
 * Keeps one static dialog. It is rebuilt on every call for the calling activity.
 */
public class DialogManager {

    /**
     * Last weight passed to save, shared by all dialogs; it starts as "0", which the last-weight
     * row refuses outside export mode.
     */
    private static String lastWeight = "0";

    public static DialogCallBackImp mAddWeightCallBack;

    public static Dialog mAddWeightDialog;

    public static Activity mContext;

    private static TextView mTvLastWeight;

    private static EditText mEtWeight;

    private static String selectedItem;

    /**
     * 新加重量弹框
     *
     * @param context
     */
    public static void showAddWeightDialog(Activity context, String weight, DialogCallBackImp callBack) {
        // Non-export variant: a given weight prefills the field, switches the title to the modify
        // text, and the zero checks apply.
        showAddWeightDialog(false, context, weight, callBack);
    }

    /**
     * 新加重量弹框
     *
     * @param context
     */
    public static void showAddWeightDialog(final boolean isExport, Activity context, String weight, final DialogCallBackImp callBack) {
        // Rebuilt on every call, so the isExport flag, prefilled weight and context of this call
        // are the ones captured in the listeners.
        if (mAddWeightDialog != null && mContext == context && mAddWeightDialog.isShowing()) {
            // Closes a dialog still open for the same activity before a new one replaces the
            // reference.
            mAddWeightDialog.dismiss();
        }
        mAddWeightDialog = null;
        if (mAddWeightDialog == null) {
            mAddWeightDialog = new Dialog(context);
            // Listeners use this static context for their toasts, so it must point at the activity
            // of the latest call.
            DialogManager.mContext = context;
            mAddWeightDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_add_weight, null);

            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
            mEtWeight = (EditText) layout.findViewById(R.id.add_weight_input_number);
            mTvLastWeight = (TextView) layout.findViewById(R.id.weight_last_time);
            RelativeLayout layoutWeightLastTime = (RelativeLayout) layout.findViewById(R.id.layout_weight_last_time);
            Button btnCancel = (Button) layout.findViewById(R.id.add_weight_btn_cancel);
            Button btnSave = (Button) layout.findViewById(R.id.add_weight_btn_save);
            LinearLayout layoutWeight05 = (LinearLayout) layout.findViewById(R.id.layout_weight_0_5);
            LinearLayout layoutWeight10 = (LinearLayout) layout.findViewById(R.id.layout_weight_1_0);
            // In export mode the field always starts empty; otherwise a non-empty weight prefills
            // it with the whole text selected, so typing replaces it.
            if (!isExport && !TextUtils.isEmpty(weight)) {
                tvTitle.setText(R.string.add_weight_dialog_modify_title);
                mEtWeight.setText(weight);
                mEtWeight.setSelection(0, weight.length());
            }

            layoutWeightLastTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isExport){
                        // Only the exact string "0", the initial value, is refused here; any saved
                        // weight passes.
                        if (lastWeight.equals("0")){
                            Toast.makeText(mContext, "重量不可为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mAddWeightDialog.dismiss();
                    if (mAddWeightCallBack != null) {
                        mAddWeightCallBack.save(lastWeight);
                    }
                }
            });


            //  保存
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-export saves require a non-empty value that is not exactly "0"; in
                    // export mode any text, even empty, is passed on.
                    String weight = mEtWeight.getText().toString();
                    if (!isExport) {
                        if (TextUtils.isEmpty(weight)) {
                            ToastUtil.show(mContext, R.string.add_weight_dialog_hint_tips);
                            return;
                        }

                        if (weight.equals("0")){
                            Toast.makeText(mContext, "重量不可为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    mAddWeightDialog.dismiss();
                    if (mAddWeightCallBack != null) {
                        String edittextWeight = mEtWeight.getText().toString();
                        mAddWeightCallBack.save(edittextWeight);
                        // Updated after the callback and only when one is set, so the next dialog
                        // shows this value in the last-weight row.
                        lastWeight = edittextWeight;
                    }
                }
            });

            //  取消
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddWeightDialog.dismiss();
                    if (mAddWeightCallBack != null) {
                        mAddWeightCallBack.cancel();
                    }
                }
            });

            layoutWeight05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddWeightDialog.dismiss();
                    if (mAddWeightCallBack != null) {
                        // Presets bypass the text field and its checks.
                        mAddWeightCallBack.save("0.5");
                        lastWeight = "0.5";
                    }
                }
            });

            layoutWeight10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddWeightDialog.dismiss();
                    if (mAddWeightCallBack != null) {
                        mAddWeightCallBack.save("1.0");
                        lastWeight = "1.0";
                    }
                }
            });

            mAddWeightDialog.setContentView(layout);
            //点击外部不关闭
            mAddWeightDialog.setCanceledOnTouchOutside(false);
        }
        // Assigned after the listeners are built; they read this field at click time, so they call
        // this callback.
        mAddWeightCallBack = callBack;
        // Runs on every call, so the row shows the value saved through any earlier dialog.
        mTvLastWeight.setText(lastWeight);
        mAddWeightDialog.show();
    }

}
