/*
 * Holds typed references to the views of the brand_share_code_activity layout, whose root is a
 * LinearLayout. Among these views are a radio group with two radio buttons and a container view.
 * Both inflate variants produce the root and pass it to bind. bind resolves all five children and
 * either builds the binding or throws, naming the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class BrandShareCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RadioButton rbEle;

  @NonNull
  public final RadioButton rbPrice;

  @NonNull
  public final RadioGroup rgCode;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private BrandShareCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ivBack,
      @NonNull RadioButton rbEle, @NonNull RadioButton rbPrice, @NonNull RadioGroup rgCode) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.rbEle = rbEle;
    this.rbPrice = rbPrice;
    this.rgCode = rgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout's own root, then attaches by hand. A true
    // attachToParent with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.brand_share_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandShareCodeActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order: fragment_container, iv_back, rb_ele, rb_price, rg_code. The
    // first null breaks out with id holding that ID, so each call reports only one missing view
    // even when several are absent.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_ele;
      RadioButton rbEle = ViewBindings.findChildViewById(rootView, id);
      if (rbEle == null) {
        break missingId;
      }

      id = R.id.rb_price;
      RadioButton rbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbPrice == null) {
        break missingId;
      }

      id = R.id.rg_code;
      RadioGroup rgCode = ViewBindings.findChildViewById(rootView, id);
      if (rgCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. A root of
      // another type throws ClassCastException at this point rather than NullPointerException.
      return new BrandShareCodeActivityBinding((LinearLayout) rootView, fragmentContainer, ivBack,
          rbEle, rbPrice, rgCode);
    }
    // getResourceName converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
