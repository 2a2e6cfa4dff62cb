/*
 * Holds direct references to the views of the coupon_bind_type_fragment layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child by id and builds the holder, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;
import com.eltara.courier.base.widget.Toolbar;

public final class CouponBindTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final AspectImageView ivStub;

  @NonNull
  public final RecyclerView recyclerCoupon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHelp;

  private CouponBindTypeFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnBind,
      @NonNull AspectImageView ivStub, @NonNull RecyclerView recyclerCoupon,
      @NonNull Toolbar toolbar, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivStub = ivStub;
    this.recyclerCoupon = recyclerCoupon;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBindTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBindTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters while the add happens below. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.coupon_bind_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBindTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break out of the labelled block at the first miss, leaving
    // that id in id. For example, with btn_bind and tv_help both absent, the message names
    // btn_bind.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_stub;
      AspectImageView ivStub = ViewBindings.findChildViewById(rootView, id);
      if (ivStub == null) {
        break missingId;
      }

      id = R.id.recycler_coupon;
      RecyclerView recyclerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCoupon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new CouponBindTypeFragmentBinding((ScrollView) rootView, btnBind, ivStub,
          recyclerCoupon, toolbar, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
