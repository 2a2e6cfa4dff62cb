/*
 * Connects the company detail item layout to typed references for its arrow image and its two text
 * views. inflate creates the tree and passes it to bind. bind looks up the three children and
 * builds an instance only when all are present, so the public fields are never null. A missing
 * child ends binding with a NullPointerException naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DetailItemCompanyBinding implements ViewBinding {
  /**
   * Top of the item, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detailItemCompanyArrow;

  @NonNull
  public final TextView detailItemCompanyInfo;

  @NonNull
  public final TextView detailItemCompanyTitle;

  private DetailItemCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView detailItemCompanyArrow, @NonNull TextView detailItemCompanyInfo,
      @NonNull TextView detailItemCompanyTitle) {
    this.rootView = rootView;
    this.detailItemCompanyArrow = detailItemCompanyArrow;
    this.detailItemCompanyInfo = detailItemCompanyInfo;
    this.detailItemCompanyTitle = detailItemCompanyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching happens afterwards through addView. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.detail_item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run arrow, info, title; the first null breaks out with id still set to it. Missing
    // both info and title reports info.
    missingId: {
      id = R.id.detail_item_company_arrow;
      ImageView detailItemCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailItemCompanyArrow == null) {
        break missingId;
      }

      id = R.id.detail_item_company_info;
      TextView detailItemCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailItemCompanyInfo == null) {
        break missingId;
      }

      id = R.id.detail_item_company_title;
      TextView detailItemCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailItemCompanyTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DetailItemCompanyBinding((RelativeLayout) rootView, detailItemCompanyArrow,
          detailItemCompanyInfo, detailItemCompanyTitle);
    }
    // Converts the failing id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
