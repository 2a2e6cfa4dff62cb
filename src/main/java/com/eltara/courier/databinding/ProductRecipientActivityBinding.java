/*
 * Holds typed references to the views of the product_recipient_activity layout: a LinearLayout
 * root containing three EditText fields, a Toolbar, two TextViews and an inner LinearLayout. Both
 * inflate overloads build the view tree and pass its root to bind, which looks up every required
 * child by id and creates an instance only when all seven are found. The fields are final and set
 * once in the private constructor, so a binding stays tied to the tree it was made from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class ProductRecipientActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout rlCouponMoney;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvRegion;

  private ProductRecipientActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout rlCouponMoney, @NonNull Toolbar toolbar, @NonNull TextView tvCouponMoney,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.rlCouponMoney = rlCouponMoney;
    this.toolbar = toolbar;
    this.tvCouponMoney = tvCouponMoney;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecipientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecipientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the layout's own root instead of parent, while
    // parent still supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.product_recipient_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecipientActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found; the lookup order decides which one gets reported.
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.rl_coupon_money;
      LinearLayout rlCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponMoney == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root holding these ids
      // fails here with ClassCastException.
      return new ProductRecipientActivityBinding((LinearLayout) rootView, etAddress, etName,
          etPhone, rlCouponMoney, toolbar, tvCouponMoney, tvRegion);
    }
    // Example: if etAddress and etName are found but etPhone is not, id still holds R.id.etPhone,
    // and the message ends with its full resource name, of the form package:id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
