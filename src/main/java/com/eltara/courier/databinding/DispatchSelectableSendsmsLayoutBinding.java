/*
 * Binds the dispatch_selectable_sendsms_layout: a LinearLayout root with a complete TextView, a
 * select CheckBox inside a LinearLayout container, and a count TextView. It uses the same ids as
 * the output selection binding except btn_reject, looked up in the same relative order. bind
 * builds the binding only if all four views exist, and otherwise throws for the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchSelectableSendsmsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is no reject control here, unlike DispatchSelectableOutputLayoutBinding, so btnComplete
   * is the only action view.
   */
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final TextView tvCount;

  private DispatchSelectableSendsmsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComplete, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout layoutSelect, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.cbSelect = cbSelect;
    this.layoutSelect = layoutSelect;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSelectableSendsmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSelectableSendsmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException; with
    // false, the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.dispatch_selectable_sendsms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSelectableSendsmsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookup order is btn_complete, cb_select, layout_select, tv_count, which decides the
      // reported id when several are missing.
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field is non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DispatchSelectableSendsmsLayoutBinding((LinearLayout) rootView, btnComplete,
          cbSelect, layoutSelect, tvCount);
    }
    // For example, a layout lacking cb_select and tv_count reports only cb_select, because the
    // block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
