/*
 * Binds a ConstraintLayout item with a decorative view, a description and a title. The inflate
 * overloads produce the tree and delegate to bind. bind checks each id in turn and either
 * constructs the binding with all three or throws naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMonthBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so it can be any view class in the layout; no subtype methods are
   * available through this field.
   */
  @NonNull
  public final View itemMonthBenefitDecorate;

  @NonNull
  public final TextView itemMonthBenefitDes;

  @NonNull
  public final TextView itemMonthBenefitTitle;

  private ItemMonthBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemMonthBenefitDecorate, @NonNull TextView itemMonthBenefitDes,
      @NonNull TextView itemMonthBenefitTitle) {
    this.rootView = rootView;
    this.itemMonthBenefitDecorate = itemMonthBenefitDecorate;
    this.itemMonthBenefitDes = itemMonthBenefitDes;
    this.itemMonthBenefitTitle = itemMonthBenefitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBenefitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Checked first; if it is missing, neither text view is looked up and the error names this
      // id.
      id = R.id.item_month_benefit_decorate;
      View itemMonthBenefitDecorate = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthBenefitDecorate == null) {
        break missingId;
      }

      id = R.id.item_month_benefit_des;
      TextView itemMonthBenefitDes = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthBenefitDes == null) {
        break missingId;
      }

      id = R.id.item_month_benefit_title;
      TextView itemMonthBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthBenefitTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has already succeeded.
      return new ItemMonthBenefitBinding((ConstraintLayout) rootView, itemMonthBenefitDecorate,
          itemMonthBenefitDes, itemMonthBenefitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
