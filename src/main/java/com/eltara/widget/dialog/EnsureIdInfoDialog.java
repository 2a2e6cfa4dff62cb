/*
 * Shows a name and ID-number pair for the user to check, filled by callers through setName and
 * setNumber; the ensure text and the close icon both just dismiss the dialog.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.courier.R;

public class EnsureIdInfoDialog extends MineDialog {
    public EnsureIdInfoDialog(Context context) {
        super(context);
    }
    /**
     * Assigned in initDialog; setName and setNumber dereference these fields, so calling them
     * before initDialog has run throws a NullPointerException.
     */
    private TextView mtvName,mtvNumber;
    @Override
    protected void initDialog(View dialog) {
        mtvName = dialog.findViewById(R.id.dialog_ensure_id_info_name);
        mtvNumber = dialog.findViewById(R.id.dialog_ensure_id_info_id_number);
        TextView mtvEnsure = dialog.findViewById(R.id.dialog_ensure_id_info_ensure);
        mtvEnsure.setOnClickListener(view -> dismiss());
        ImageView mivClose = dialog.findViewById(R.id.dialog_ensure_id_info_close);
        mivClose.setOnClickListener(view -> dismiss());
    }

    /**
     * 设置姓名
     * @param name 姓名
     */
    public void setName(String name){
        mtvName.setText(name);
    }

    /**
     * 设置身份证号码
     * @param idNumber 身份证号码
     */
    public void setNumber(String idNumber){
        mtvNumber.setText(idNumber);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ensure_id_info;
    }
}
