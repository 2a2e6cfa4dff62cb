/*
 * Binds the already_get_tab layout's four tab containers and their count labels to typed fields.
 * inflate merges the layout into the caller's parent and then calls bind on that same parent, so
 * the parent becomes the binding root and the eight children are searched beneath it. bind looks
 * the views up in a fixed order and either returns a binding with every field filled or throws, so
 * callers never get a partial one.
 */
package com.eltara.courier.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.receive.R;

public final class AlreadyGetTabBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created from the layout, and getRoot
   * hands back that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each tab is a LinearLayout paired with the TextView declared right after it, whose id is the
   * tab's id plus a _count suffix.
   */
  @NonNull
  public final LinearLayout alreadyGetTabAll;

  @NonNull
  public final TextView alreadyGetTabAllCount;

  @NonNull
  public final LinearLayout alreadyGetTabNotPay;

  @NonNull
  public final TextView alreadyGetTabNotPayCount;

  @NonNull
  public final LinearLayout alreadyGetTabPayed;

  @NonNull
  public final TextView alreadyGetTabPayedCount;

  @NonNull
  public final LinearLayout alreadyGetTabUnsure;

  @NonNull
  public final TextView alreadyGetTabUnsureCount;

  private AlreadyGetTabBinding(@NonNull View rootView,
      @NonNull LinearLayout alreadyGetTabAll, @NonNull TextView alreadyGetTabAllCount,
      @NonNull LinearLayout alreadyGetTabNotPay, @NonNull TextView alreadyGetTabNotPayCount,
      @NonNull LinearLayout alreadyGetTabPayed, @NonNull TextView alreadyGetTabPayedCount,
      @NonNull LinearLayout alreadyGetTabUnsure, @NonNull TextView alreadyGetTabUnsureCount) {
    this.rootView = rootView;
    this.alreadyGetTabAll = alreadyGetTabAll;
    this.alreadyGetTabAllCount = alreadyGetTabAllCount;
    this.alreadyGetTabNotPay = alreadyGetTabNotPay;
    this.alreadyGetTabNotPayCount = alreadyGetTabNotPayCount;
    this.alreadyGetTabPayed = alreadyGetTabPayed;
    this.alreadyGetTabPayedCount = alreadyGetTabPayedCount;
    this.alreadyGetTabUnsure = alreadyGetTabUnsure;
    this.alreadyGetTabUnsureCount = alreadyGetTabUnsureCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyGetTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into a
    // NullPointerException naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated views to it and the returned view is ignored; bind
    // then searches the whole parent, so these ids must not also appear elsewhere under it.
    inflater.inflate(R.layout.already_get_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static AlreadyGetTabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the error below names the first missing view in declaration order; for example, if the
    // not-pay count label is absent, the message ends with the resource name of
    // already_get_tab_not_pay_count.
    missingId: {
      id = R.id.already_get_tab_all;
      LinearLayout alreadyGetTabAll = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabAll == null) {
        break missingId;
      }

      id = R.id.already_get_tab_all_count;
      TextView alreadyGetTabAllCount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabAllCount == null) {
        break missingId;
      }

      id = R.id.already_get_tab_not_pay;
      LinearLayout alreadyGetTabNotPay = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabNotPay == null) {
        break missingId;
      }

      id = R.id.already_get_tab_not_pay_count;
      TextView alreadyGetTabNotPayCount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabNotPayCount == null) {
        break missingId;
      }

      id = R.id.already_get_tab_payed;
      LinearLayout alreadyGetTabPayed = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabPayed == null) {
        break missingId;
      }

      id = R.id.already_get_tab_payed_count;
      TextView alreadyGetTabPayedCount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabPayedCount == null) {
        break missingId;
      }

      id = R.id.already_get_tab_unsure;
      LinearLayout alreadyGetTabUnsure = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabUnsure == null) {
        break missingId;
      }

      id = R.id.already_get_tab_unsure_count;
      TextView alreadyGetTabUnsureCount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetTabUnsureCount == null) {
        break missingId;
      }

      return new AlreadyGetTabBinding(rootView, alreadyGetTabAll, alreadyGetTabAllCount,
          alreadyGetTabNotPay, alreadyGetTabNotPayCount, alreadyGetTabPayed, alreadyGetTabPayedCount,
          alreadyGetTabUnsure, alreadyGetTabUnsureCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
