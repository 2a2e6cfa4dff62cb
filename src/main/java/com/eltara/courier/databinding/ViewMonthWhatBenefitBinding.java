/*
 * Wraps the view_month_what_benefit layout, a FrameLayout root holding an EmptyView and a
 * ScrollView that bind finds by id. inflate creates the root detached, optionally adds it to a
 * parent and passes it to bind. bind returns a binding only when both children exist and otherwise
 * throws a NullPointerException naming the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.EmptyView;

public final class ViewMonthWhatBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ScrollView guideView;

  private ViewMonthWhatBenefitBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ScrollView guideView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthWhatBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthWhatBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_month_what_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthWhatBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The EmptyView is looked up first, so when both children are missing the error names
      // empty_view.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ScrollView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // All three fields are final and set once here, so a binding always refers to the views
      // found at bind time.
      return new ViewMonthWhatBenefitBinding((FrameLayout) rootView, emptyView, guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
