/*
 * Gives typed access to ten child views of the view_ele_bill_num_setting layout, whose root must
 * be a LinearLayout. Both inflate overloads build that layout and hand its root to bind, and bind
 * also serves callers that already hold an inflated root. bind resolves the ids beneath the root
 * in a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. A binding therefore only exists with every field filled, and the fields are final, so
 * it keeps pointing at the same views for its whole life.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewEleBillNumSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText viewEtNumSetting;

  @NonNull
  public final LinearLayout viewLlNumLimit;

  @NonNull
  public final LinearLayout viewLlNumNoLimit;

  @NonNull
  public final LinearLayout viewLlNumSettingContent;

  @NonNull
  public final RadioButton viewRbNumLimit;

  @NonNull
  public final RadioButton viewRbNumNoLimit;

  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvNumLimit;

  @NonNull
  public final TextView viewTvNumNoLimit;

  private ViewEleBillNumSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText viewEtNumSetting, @NonNull LinearLayout viewLlNumLimit,
      @NonNull LinearLayout viewLlNumNoLimit, @NonNull LinearLayout viewLlNumSettingContent,
      @NonNull RadioButton viewRbNumLimit, @NonNull RadioButton viewRbNumNoLimit,
      @NonNull TextView viewTvCancel, @NonNull TextView viewTvConfirm,
      @NonNull TextView viewTvNumLimit, @NonNull TextView viewTvNumNoLimit) {
    this.rootView = rootView;
    this.viewEtNumSetting = viewEtNumSetting;
    this.viewLlNumLimit = viewLlNumLimit;
    this.viewLlNumNoLimit = viewLlNumNoLimit;
    this.viewLlNumSettingContent = viewLlNumSettingContent;
    this.viewRbNumLimit = viewRbNumLimit;
    this.viewRbNumNoLimit = viewRbNumNoLimit;
    this.viewTvCancel = viewTvCancel;
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvNumLimit = viewTvNumLimit;
    this.viewTvNumNoLimit = viewTvNumNoLimit;
  }

  /**
   * Returns the same root passed to the constructor, narrowed from the View type that ViewBinding
   * declares to LinearLayout so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ViewEleBillNumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEleBillNumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout params
    // for the root, and attaching is done by hand just below when requested.
    View root = inflater.inflate(R.layout.view_ele_bill_num_setting, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a child view is missing the exception is thrown
      // with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEleBillNumSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and drops to the throw below, with id still
    // holding the id of the lookup that failed; views found before it are discarded.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported:
      // if both view_ll_num_noLimit and view_tv_cancel are absent, the message names
      // view_ll_num_noLimit.
      id = R.id.view_et_num_setting;
      EditText viewEtNumSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewEtNumSetting == null) {
        break missingId;
      }

      id = R.id.view_ll_num_limit;
      LinearLayout viewLlNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewLlNumLimit == null) {
        break missingId;
      }

      id = R.id.view_ll_num_noLimit;
      LinearLayout viewLlNumNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewLlNumNoLimit == null) {
        break missingId;
      }

      id = R.id.view_ll_num_setting_content;
      LinearLayout viewLlNumSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (viewLlNumSettingContent == null) {
        break missingId;
      }

      id = R.id.view_rb_num_limit;
      RadioButton viewRbNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewRbNumLimit == null) {
        break missingId;
      }

      id = R.id.view_rb_num_noLimit;
      RadioButton viewRbNumNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewRbNumNoLimit == null) {
        break missingId;
      }

      id = R.id.view_tv_cancel;
      TextView viewTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTvCancel == null) {
        break missingId;
      }

      id = R.id.view_tv_confirm;
      TextView viewTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewTvConfirm == null) {
        break missingId;
      }

      id = R.id.view_tv_num_limit;
      TextView viewTvNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewTvNumLimit == null) {
        break missingId;
      }

      id = R.id.view_tv_num_noLimit;
      TextView viewTvNumNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewTvNumNoLimit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ViewEleBillNumSettingBinding((LinearLayout) rootView, viewEtNumSetting,
          viewLlNumLimit, viewLlNumNoLimit, viewLlNumSettingContent, viewRbNumLimit,
          viewRbNumNoLimit, viewTvCancel, viewTvConfirm, viewTvNumLimit, viewTvNumNoLimit);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
