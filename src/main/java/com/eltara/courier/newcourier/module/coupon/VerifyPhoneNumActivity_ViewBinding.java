/*
 * The constructor fills mGetValidCode, mValidCode and mPhone from the given root view and sends
 * clicks on the code view, the bottom button and rl_back to the activity's one onClick. unbind
 * undoes exactly that and then drops the target.
 */
package com.eltara.courier.newcourier.module.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltara.courier.R;

/**
 * Binds the code button, the code field and the phone label, and the clicks of the submit, code and
 * back views. unbind() clears them again.
 */
public class VerifyPhoneNumActivity_ViewBinding<T extends VerifyPhoneNumActivity> implements Unbinder {
  protected T target;

  private View getValidCodeView;

  private View buttonBottomView;

  private View rlBackView;

  @UiThread
  public VerifyPhoneNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The code view is both a field and a click source, so one findRequiredView lookup serves
    // both, followed by castView to TextView.
    view = Utils.findRequiredView(source, R.id.page_valid_code_and_undo_get_valid_code, "field 'mGetValidCode' and method 'onClick'");
    target.mGetValidCode = Utils.castView(view, R.id.page_valid_code_and_undo_get_valid_code, "field 'mGetValidCode'", TextView.class);
    getValidCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If a view of another type sits under this id, the cast fails with an error naming
    // mValidCode.
    target.mValidCode = Utils.findRequiredViewAsType(source, R.id.page_valid_code_and_undo_valid_code, "field 'mValidCode'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.page_valid_code_and_undo_phone, "field 'mPhone'", TextView.class);
    // The bottom button has no activity field, so buttonBottomView is the only reference unbind
    // can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.page_valid_code_and_undo_button_bottom, "method 'onClick'");
    buttonBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local first, so the null check catches a second call to unbind, which
    // throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetValidCode = null;
    target.mValidCode = null;
    target.mPhone = null;

    getValidCodeView.setOnClickListener(null);
    getValidCodeView = null;
    buttonBottomView.setOnClickListener(null);
    buttonBottomView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
