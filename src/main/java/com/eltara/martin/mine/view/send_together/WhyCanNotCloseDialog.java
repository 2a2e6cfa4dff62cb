/*
 * Dialog that tells the user how many together-send tabs are still running and closes when its
 * acknowledge button is pressed.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class WhyCanNotCloseDialog extends MineDialog implements View.OnClickListener {

    @FVBId(R.id.dialog_why_can_not_close_text)
    private TextView mText;

    @Click
    @FVBId(R.id.dialog_why_can_not_close_know)
    private TextView mKnow;

    protected WhyCanNotCloseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this,view);
    }

    /**
     * The count is put into the message before the dialog is shown, so each call can show a
     * different number.
     */
    public void show(int tabNum) {
        String text = "您有" + tabNum + "个拼单正在运行中，请先完成订单才能关闭拼单收件";
        mText.setText(text);
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the acknowledge view dismisses the dialog; clicks on any other view are ignored.
        if(v.getId() == R.id.dialog_why_can_not_close_know) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_why_can_not_close;
    }
}
