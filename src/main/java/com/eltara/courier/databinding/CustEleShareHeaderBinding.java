/*
 * Gives typed access to the five child views of the cust_ele_share_header layout: two ImageViews,
 * a ConstraintLayout and two TextViews under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind checks the ids in a fixed order, from iv_arrow to tv_title, and stops at
 * the first absent one by throwing. A returned binding therefore has all five fields set, all
 * pointing into the same inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CustEleShareHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ConstraintLayout layoutPrinterSettingHelper;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind invokes it only after all five lookups succeeded, so no argument is null.
   */
  private CustEleShareHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIconLeft, @NonNull ConstraintLayout layoutPrinterSettingHelper,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIconLeft = ivIconLeft;
    this.layoutPrinterSettingHelper = layoutPrinterSettingHelper;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, as narrowed by this override of the interface
    // method.
    return rootView;
  }

  @NonNull
  public static CustEleShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustEleShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; parent only provides layout params, and the
    // view is added below when the flag is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.cust_ele_share_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustEleShareHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      // This id uses camel case, unlike the snake case ids around it, and the lookup matches it
      // exactly as written.
      id = R.id.layoutPrinterSettingHelper;
      ConstraintLayout layoutPrinterSettingHelper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinterSettingHelper == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is the last requirement: a layout root other than LinearLayout throws here
      // despite every child being present.
      return new CustEleShareHeaderBinding((LinearLayout) rootView, ivArrow, ivIconLeft,
          layoutPrinterSettingHelper, tvSubTitle, tvTitle);
    }
    // id holds the first failed id in lookup order; if iv_icon_left and tv_title are both missing,
    // the lookup stops at iv_icon_left and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
