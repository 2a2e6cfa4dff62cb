/*
 * Reacts to the close-confirmation dialog: the right ("yes") button asks the page to turn platform
 * orders off, and the left ("no") button does nothing.
 */
package com.eltara.courier.mine.view.platformorders;

import com.eltara.widget.dialog.MineYesOrNotDialog;

class CloseConfirmListener implements MineYesOrNotDialog.ButtonClickListener {
    final CloseClickListener outer;

    CloseConfirmListener(final CloseClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void leftButtonClick() {

    }

    @Override
    public void rightButtonClick() {
        outer.page.closePlatformOrders();
    }
}
