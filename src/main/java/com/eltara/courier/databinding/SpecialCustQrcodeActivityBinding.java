/*
 * Binds the special_cust_qrcode_activity layout: a RelativeLayout root that holds a Toolbar and
 * two included tab layouts, each wrapped in its own binding object. bind looks up the children in
 * a fixed order: leftTab, then rightTab, then toolbar. It hands each tab's view to that tab
 * binding's bind, so a view missing inside a tab throws before the toolbar is checked. Callers
 * reach the tabs' widgets through leftTab and rightTab.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class SpecialCustQrcodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final SpecialCustQrcodeTabLeftBinding leftTab;

  @NonNull
  public final SpecialCustQrcodeTabRightBinding rightTab;

  /**
   * Holds the same object as rootView_ and getRoot(), because both are filled from the one root
   * view passed to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private SpecialCustQrcodeActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull SpecialCustQrcodeTabLeftBinding leftTab,
      @NonNull SpecialCustQrcodeTabRightBinding rightTab, @NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SpecialCustQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialCustQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take its layout params from it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.special_cust_qrcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialCustQrcodeActivityBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.leftTab;
      View leftTab = ViewBindings.findChildViewById(rootView, id);
      if (leftTab == null) {
        break missingId;
      }
      // Throws its own NullPointerException, naming the missing id, if the left tab lacks any of
      // its required children.
      SpecialCustQrcodeTabLeftBinding binding_leftTab = SpecialCustQrcodeTabLeftBinding.bind(leftTab);

      id = R.id.rightTab;
      View rightTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTab == null) {
        break missingId;
      }
      SpecialCustQrcodeTabRightBinding binding_rightTab = SpecialCustQrcodeTabRightBinding.bind(rightTab);

      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SpecialCustQrcodeActivityBinding((RelativeLayout) rootView, binding_leftTab,
          binding_rightTab, rootView_, toolbar);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if both tabs were found but the toolbar was not, the message ends in
    // "com.eltara.courier:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
