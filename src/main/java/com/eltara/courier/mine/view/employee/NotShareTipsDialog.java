/*
 * The layout comes from getLayoutId, and initDialog wires its only control, the know button, to
 * dismiss. Nothing is reported back, and the protected constructor limits creation to this package
 * and to subclasses.
 */
package com.eltara.courier.mine.view.employee;

import android.content.Context;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

/**
 * Tips dialog shown from its own layout; the single "know" button only closes it.
 */
public class NotShareTipsDialog extends MineDialog {

    protected NotShareTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View dialogView) {
        // Looked up on the dialog after the layout is set, not through dialogView.
        View know = findViewById(R.id.dialog_not_share_tips_know);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_not_share_tips;
    }
}
