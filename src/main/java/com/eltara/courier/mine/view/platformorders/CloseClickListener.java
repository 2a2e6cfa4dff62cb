/*
 * Handles taps on the page's close control by showing a yes/no confirmation dialog whose "yes"
 * (right) button is wired to CloseConfirmListener, which turns platform orders off.
 */
package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.eltara.widget.dialog.MineYesOrNotDialog;

class CloseClickListener implements View.OnClickListener {
    final PlatFormOrdersPage page;

    CloseClickListener(final PlatFormOrdersPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built only on the first tap and stored on the page, so later taps reuse
        // the same instance and listener.
        if (page.closeDialog == null) {
            page.closeDialog = new MineYesOrNotDialog(page);
            page.closeDialog.setDialogTitle("是否要关闭推单");
            page.closeDialog.setLeftButtonText("否");
            page.closeDialog.setRightButtonText("是");
            page.closeDialog.setButtonClickListener(new CloseConfirmListener(this));
        }
        page.closeDialog.show();
    }


}
