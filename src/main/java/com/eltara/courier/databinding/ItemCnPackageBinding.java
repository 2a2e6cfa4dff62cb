/*
 * Binds the item_cn_package layout: a FrameLayout root holding a CardView, a rounded content
 * layout and three text views for count, price and tag. Both inflate overloads end in bind, which
 * resolves the five children in declaration order. The binding is built only when all five are
 * present; otherwise bind throws with the resource name of the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemCnPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPackage;

  @NonNull
  public final QMUIRoundLinearLayout llContent;

  @NonNull
  public final TextView tvPackageCount;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageTag;

  private ItemCnPackageBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPackage,
      @NonNull QMUIRoundLinearLayout llContent, @NonNull TextView tvPackageCount,
      @NonNull TextView tvPackagePrice, @NonNull TextView tvPackageTag) {
    this.rootView = rootView;
    this.cvPackage = cvPackage;
    this.llContent = llContent;
    this.tvPackageCount = tvPackageCount;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageTag = tvPackageTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated FrameLayout, not parent. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_package;
      CardView cvPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvPackage == null) {
        break missingId;
      }

      // ll_content is looked up as a descendant here, not taken from the root, so the layout must
      // give an inner view that id.
      id = R.id.ll_content;
      QMUIRoundLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_package_count;
      TextView tvPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCount == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_tag;
      TextView tvPackageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTag == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's root uses
      // another container type.
      return new ItemCnPackageBinding((FrameLayout) rootView, cvPackage, llContent, tvPackageCount,
          tvPackagePrice, tvPackageTag);
    }
    // For example, if tv_package_price is missing, the card, content and count lookups have
    // already succeeded, and the message names the price id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
