/*
 * Binds coupon_share_adapter_item, a FrameLayout holding an image view and a loading indicator.
 * inflate passes the inflated root to bind, which requires both children by ID before building the
 * binding, and otherwise throws naming the missing one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class CouponShareAdapterItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivCodeCard;

  public final QMUILoadingView progressBar;

  private CouponShareAdapterItemBinding(FrameLayout rootView, ImageView ivCodeCard,
      QMUILoadingView progressBar) {
    this.rootView = rootView;
    this.ivCodeCard = ivCodeCard;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CouponShareAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponShareAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_share_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponShareAdapterItemBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_code_card;
      ImageView ivCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeCard == null) {
        break missingId;
      }

      // The image is looked up first, so if both children are absent the error names iv_code_card.
      id = R.id.progressBar;
      QMUILoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new CouponShareAdapterItemBinding((FrameLayout) rootView, ivCodeCard, progressBar);
    }
    // id holds whichever of the two IDs failed; getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
