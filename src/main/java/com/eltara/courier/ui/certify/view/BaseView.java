/*
 * Common view operations presenters call: toasts, error text, a cancellable loading dialog, and
 * the hosting Activity for launching screens.
 */
package com.eltara.courier.ui.certify.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;

public interface BaseView {
    void showToast(String msg);
    void showError(String msg);
    void showError(SpannableString msg);
    void dismissLoading();
    Activity getAct();

    void showLoading(String msg, DialogInterface.OnCancelListener listener);
}
