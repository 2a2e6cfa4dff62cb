/*
 * Butter Knife binding for ShowCouponConditionActivity. The constructor looks up the four
 * annotated views under the given root, assigns them to the activity's fields, and routes rl_back
 * clicks through a debouncing listener to onClick. unbind reverses this by clearing the fields and
 * the listener, and can succeed once per binding.
 */
package com.eltara.courier.newcourier.module.coupon.couponmodify;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltara.courier.R;

public class ShowCouponConditionActivity_ViewBinding<T extends ShowCouponConditionActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  @UiThread
  public ShowCouponConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tv_num_limit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'tv_num_limit'", TextView.class);
    target.rl_receiptors = Utils.findRequiredViewAsType(source, R.id.rl_receiptors, "field 'rl_receiptors'", RelativeLayout.class);
    target.tv_receiptors = Utils.findRequiredViewAsType(source, R.id.tv_receiptors, "field 'tv_receiptors'", TextView.class);
    target.tv_coupon_crowd_hint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_crowd_hint, "field 'tv_coupon_crowd_hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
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
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_num_limit = null;
    target.rl_receiptors = null;
    target.tv_receiptors = null;
    target.tv_coupon_crowd_hint = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
