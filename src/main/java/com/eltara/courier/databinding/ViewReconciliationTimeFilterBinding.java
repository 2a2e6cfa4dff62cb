/*
 * Wraps the view_reconciliation_time_filter layout in typed fields. The layout has a LinearLayout
 * root holding three TextViews, a QMUIRoundRelativeLayout and a FlexBoxTagLayout. The root is also
 * exposed as reconciliationLlTimeFilter, so bind looks up only the five children, in a fixed
 * order, and stops at the first that is absent. Both inflate overloads produce the view tree and
 * hand it to bind. The result is a holder whose six public fields are all non-null.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ViewReconciliationTimeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout reconciliationLlTimeFilter;

  @NonNull
  public final TextView reconciliationOtherFilterTitle;

  @NonNull
  public final QMUIRoundRelativeLayout reconciliationRlTimeFilter;

  @NonNull
  public final TextView reconciliationTimeFilterTitle;

  @NonNull
  public final FlexBoxTagLayout reconciliationTimeTagLayout;

  @NonNull
  public final TextView reconciliationTvTimeFilter;

  private ViewReconciliationTimeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reconciliationLlTimeFilter,
      @NonNull TextView reconciliationOtherFilterTitle,
      @NonNull QMUIRoundRelativeLayout reconciliationRlTimeFilter,
      @NonNull TextView reconciliationTimeFilterTitle,
      @NonNull FlexBoxTagLayout reconciliationTimeTagLayout,
      @NonNull TextView reconciliationTvTimeFilter) {
    this.rootView = rootView;
    this.reconciliationLlTimeFilter = reconciliationLlTimeFilter;
    this.reconciliationOtherFilterTitle = reconciliationOtherFilterTitle;
    this.reconciliationRlTimeFilter = reconciliationRlTimeFilter;
    this.reconciliationTimeFilterTitle = reconciliationTimeFilterTitle;
    this.reconciliationTimeTagLayout = reconciliationTimeTagLayout;
    this.reconciliationTvTimeFilter = reconciliationTvTimeFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReconciliationTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReconciliationTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reconciliation_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReconciliationTimeFilterBinding bind(@NonNull View rootView) {
    // The root is cast here instead of being looked up by ID. A root of another type throws
    // ClassCastException at this point, before any of the five lookups run.
    LinearLayout reconciliationLlTimeFilter = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookup order is other-filter title, round layout, time-filter title, tag layout, then
      // time-filter text. Only the first ID that fails in this order is reported.
      TextView reconciliationOtherFilterTitle = ViewBindings.findChildViewById(rootView, R.id.reconciliation_other_filter_title);
      if (reconciliationOtherFilterTitle == null) {
        id = R.id.reconciliation_other_filter_title;
        break missingId;
      }
      // The type comes from the variable declaration. A view found under this ID that is not a
      // QMUIRoundRelativeLayout throws ClassCastException instead of reaching the missing-view
      // path.
      QMUIRoundRelativeLayout reconciliationRlTimeFilter = ViewBindings.findChildViewById(rootView, R.id.reconciliation_rl_time_filter);
      if (reconciliationRlTimeFilter == null) {
        id = R.id.reconciliation_rl_time_filter;
        break missingId;
      }
      TextView reconciliationTimeFilterTitle = ViewBindings.findChildViewById(rootView, R.id.reconciliation_time_filter_title);
      if (reconciliationTimeFilterTitle == null) {
        id = R.id.reconciliation_time_filter_title;
        break missingId;
      }
      FlexBoxTagLayout reconciliationTimeTagLayout = ViewBindings.findChildViewById(rootView, R.id.reconciliation_time_tag_layout);
      if (reconciliationTimeTagLayout == null) {
        id = R.id.reconciliation_time_tag_layout;
        break missingId;
      }
      TextView reconciliationTvTimeFilter = ViewBindings.findChildViewById(rootView, R.id.reconciliation_tv_time_filter);
      if (reconciliationTvTimeFilter == null) {
        id = R.id.reconciliation_tv_time_filter;
        break missingId;
      }
      // All five lookups have succeeded by this point. The root is passed twice, once as rootView
      // and once as reconciliationLlTimeFilter.
      return new ViewReconciliationTimeFilterBinding((LinearLayout) rootView,
          reconciliationLlTimeFilter, reconciliationOtherFilterTitle, reconciliationRlTimeFilter,
          reconciliationTimeFilterTitle, reconciliationTimeTagLayout, reconciliationTvTimeFilter);
    }
    // Example: if reconciliation_rl_time_filter and reconciliation_tv_time_filter are both absent,
    // only the first is named, in a message ending in id/reconciliation_rl_time_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
