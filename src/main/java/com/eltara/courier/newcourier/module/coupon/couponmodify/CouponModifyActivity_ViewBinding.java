/*
 * Binds CouponModifyActivity's annotated fields to views in the inflated layout and wires its
 * click handlers. The constructor looks up each view by id and stores it in the matching
 * package-private activity field. It then attaches debounced listeners on four ids that all
 * forward to the activity's onClick. unbind reverses all of this, and may be called only once.
 */
package com.eltara.courier.newcourier.module.coupon.couponmodify;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltara.courier.R;

/**
 * Instantiated by ButterKnife.bind(this) in the activity's onCreate, with the window's decor view
 * as the source.
 */
public class CouponModifyActivity_ViewBinding<T extends CouponModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners again.
   */
  private View getConditionView;

  private View backView;

  private View saveView;

  private View invalidView;

  @UiThread
  public CouponModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_coupon_money = Utils.findRequiredViewAsType(source, R.id.rl_coupon_money, "field 'rl_coupon_money'", RelativeLayout.class);
    target.rl_coupon_discount = Utils.findRequiredViewAsType(source, R.id.rl_coupon_discount, "field 'rl_coupon_discount'", RelativeLayout.class);
    // rl_get_condition is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_get_condition, "field 'rl_get_condition' and method 'onClick'");
    target.rl_get_condition = Utils.castView(view, R.id.rl_get_condition, "field 'rl_get_condition'", RelativeLayout.class);
    getConditionView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_coupon_disname = Utils.findRequiredViewAsType(source, R.id.tv_coupon_disname, "field 'tv_coupon_disname'", TextView.class);
    target.et_coupon_name = Utils.findRequiredViewAsType(source, R.id.et_coupon_name, "field 'et_coupon_name'", TextView.class);
    target.et_coupon_money = Utils.findRequiredViewAsType(source, R.id.et_coupon_money, "field 'et_coupon_money'", TextView.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", TextView.class);
    target.et_totle_num = Utils.findRequiredViewAsType(source, R.id.et_totle_num, "field 'et_totle_num'", TextView.class);
    target.et_coupon_num = Utils.findRequiredViewAsType(source, R.id.et_coupon_num, "field 'et_coupon_num'", EditText.class);
    target.et_coupon_explain = Utils.findRequiredViewAsType(source, R.id.et_coupon_explain, "field 'et_coupon_explain'", TextView.class);
    target.tv_validate_time = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tv_validate_time'", TextView.class);
    target.tv_get_condition = Utils.findRequiredViewAsType(source, R.id.tv_get_condition, "field 'tv_get_condition'", TextView.class);
    target.et_minimum_amount = Utils.findRequiredViewAsType(source, R.id.et_minimum_amount, "field 'et_minimum_amount'", TextView.class);
    target.et_highest_amount = Utils.findRequiredViewAsType(source, R.id.et_highest_amount, "field 'et_highest_amount'", EditText.class);
    target.rl_highest_amount = Utils.findRequiredViewAsType(source, R.id.rl_highest_amount, "field 'rl_highest_amount'", RelativeLayout.class);
    target.tv_highest_amount_hint = Utils.findRequiredViewAsType(source, R.id.tv_highest_amount_hint, "field 'tv_highest_amount_hint'", TextView.class);
    // rl_back, tv_save and tv_invalid have no field in the activity. They are looked up only to
    // attach click forwarding.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid, "method 'onClick'");
    invalidView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views. Activity code that runs
    // after this sees null.
    target.rl_coupon_money = null;
    target.rl_coupon_discount = null;
    target.rl_get_condition = null;
    target.tv_coupon_disname = null;
    target.et_coupon_name = null;
    target.et_coupon_money = null;
    target.et_discount = null;
    target.et_totle_num = null;
    target.et_coupon_num = null;
    target.et_coupon_explain = null;
    target.tv_validate_time = null;
    target.tv_get_condition = null;
    target.et_minimum_amount = null;
    target.et_highest_amount = null;
    target.rl_highest_amount = null;
    target.tv_highest_amount_hint = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    getConditionView.setOnClickListener(null);
    getConditionView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    invalidView.setOnClickListener(null);
    invalidView = null;

    this.target = null;
  }
}
