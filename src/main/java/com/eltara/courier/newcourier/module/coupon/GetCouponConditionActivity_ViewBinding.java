/*
 * The constructor looks up each view by id in the given root, stores four of them in the
 * activity's fields and sends clicks on three rows to the activity's one onClick, which tells them
 * apart by the view it receives.
 */
package com.eltara.courier.newcourier.module.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltara.courier.R;

/**
 * Binds the activity's four views and the clicks of the crowd, limit and back rows. unbind() clears
 * them again.
 */
public class GetCouponConditionActivity_ViewBinding<T extends GetCouponConditionActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here as well, so unbind can remove listeners from rl_num_limit and
   * rl_back, which have no activity field.
   */
  private View rlReceiptorsView;

  private View rlNumLimitView;

  private View rlBackView;

  @UiThread
  public GetCouponConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the quoted field if the id is missing from the
    // layout or the view has another type.
    target.tv_receiptors = Utils.findRequiredViewAsType(source, R.id.tv_receiptors, "field 'tv_receiptors'", TextView.class);
    target.tv_num_limit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'tv_num_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_receiptors, "field 'rl_receiptors' and method 'onClick'");
    target.rl_receiptors = Utils.castView(view, R.id.rl_receiptors, "field 'rl_receiptors'", RelativeLayout.class);
    rlReceiptorsView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // back, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_coupon_crowd_hint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_crowd_hint, "field 'tv_coupon_crowd_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_num_limit, "method 'onClick'");
    rlNumLimitView = view;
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
    T target = this.target;
    // A second call to unbind throws here rather than failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_receiptors = null;
    target.tv_num_limit = null;
    target.rl_receiptors = null;
    target.tv_coupon_crowd_hint = null;

    rlReceiptorsView.setOnClickListener(null);
    rlReceiptorsView = null;
    rlNumLimitView.setOnClickListener(null);
    rlNumLimitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
