/*
 * Wraps the view_reconciliation_tag_filter layout, whose LinearLayout root holds a title TextView
 * and a FlexBoxTagLayout, in typed fields. The root is also exposed as reconciliationLlTagFilter.
 * The inflate overloads create the view tree, optionally attach it to a parent, and pass it to
 * bind. bind resolves the two children by ID and returns the holder, or throws when one is
 * missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;

public final class ViewReconciliationTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reconciliationLlTagFilter;

  @NonNull
  public final TextView reconciliationTagFilterTitle;

  @NonNull
  public final FlexBoxTagLayout reconciliationTagLayout;

  private ViewReconciliationTagFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reconciliationLlTagFilter,
      @NonNull TextView reconciliationTagFilterTitle,
      @NonNull FlexBoxTagLayout reconciliationTagLayout) {
    this.rootView = rootView;
    this.reconciliationLlTagFilter = reconciliationLlTagFilter;
    this.reconciliationTagFilterTitle = reconciliationTagFilterTitle;
    this.reconciliationTagLayout = reconciliationTagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReconciliationTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReconciliationTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reconciliation_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReconciliationTagFilterBinding bind(@NonNull View rootView) {
    // The root is the tag-filter LinearLayout itself, so it is cast here and not searched for. The
    // same object is stored both as rootView and as reconciliationLlTagFilter.
    LinearLayout reconciliationLlTagFilter = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView reconciliationTagFilterTitle = ViewBindings.findChildViewById(rootView, R.id.reconciliation_tag_filter_title);
      if (reconciliationTagFilterTitle == null) {
        id = R.id.reconciliation_tag_filter_title;
        break missingId;
      }
      // findChildViewById is generic, so assigning its result to FlexBoxTagLayout casts
      // implicitly. A view with this ID but of another type throws ClassCastException here rather
      // than being reported as missing.
      FlexBoxTagLayout reconciliationTagLayout = ViewBindings.findChildViewById(rootView, R.id.reconciliation_tag_layout);
      if (reconciliationTagLayout == null) {
        id = R.id.reconciliation_tag_layout;
        break missingId;
      }
      return new ViewReconciliationTagFilterBinding((LinearLayout) rootView,
          reconciliationLlTagFilter, reconciliationTagFilterTitle, reconciliationTagLayout);
    }
    // Only the two children can reach this point. For example, if the title is found but
    // reconciliation_tag_layout is not, id holds that ID and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
