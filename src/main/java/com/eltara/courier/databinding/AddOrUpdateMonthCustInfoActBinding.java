/*
 * Inflates or wraps the add_or_update_month_cust_info_act layout and gives typed access to its
 * QMUITopBar, the comment, customer name and phone edit texts, the ActionArrowItem
 * itemKuaidiCompanies, the OK button and six TextView labels. Both inflate overloads hand the new
 * view tree to bind, which resolves twelve ids in declaration order and builds the binding only
 * when every one is present. Any failure skips construction and throws a NullPointerException
 * carrying the resource name of the first missing view, so callers never see a partly filled
 * binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class AddOrUpdateMonthCustInfoActBinding implements ViewBinding {
  /**
   * Private root, cast to LinearLayout in bind and returned by getRoot. A layout whose root has
   * another type fails with ClassCastException at that cast, after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etCustomerPhone;

  @NonNull
  public final ActionArrowItem itemKuaidiCompanies;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandTips;

  @NonNull
  public final TextView tvCourier;

  @NonNull
  public final TextView tvCourierTips;

  @NonNull
  public final TextView tvCustomerAccount;

  @NonNull
  public final TextView tvCustomerIdTips;

  /**
   * Private, so only bind constructs it, with all twelve views already checked.
   */
  private AddOrUpdateMonthCustInfoActBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etComment, @NonNull EditText etCustomerName,
      @NonNull EditText etCustomerPhone, @NonNull ActionArrowItem itemKuaidiCompanies,
      @NonNull QMUITopBar topBar, @NonNull TextView tvBrand, @NonNull TextView tvBrandTips,
      @NonNull TextView tvCourier, @NonNull TextView tvCourierTips,
      @NonNull TextView tvCustomerAccount, @NonNull TextView tvCustomerIdTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etComment = etComment;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.itemKuaidiCompanies = itemKuaidiCompanies;
    this.topBar = topBar;
    this.tvBrand = tvBrand;
    this.tvBrandTips = tvBrandTips;
    this.tvCourier = tvCourier;
    this.tvCourierTips = tvCourierTips;
    this.tvCustomerAccount = tvCustomerAccount;
    this.tvCustomerIdTips = tvCustomerIdTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOrUpdateMonthCustInfoActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree; with a null parent, no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOrUpdateMonthCustInfoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_or_update_month_cust_info_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOrUpdateMonthCustInfoActBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup so that a break leaves it on the failing view. If btn_ok
    // through tv_brand_tips all resolve but tv_courier does not, the message names tv_courier and
    // the last three lookups are skipped.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_customer_phone;
      EditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
        break missingId;
      }

      id = R.id.item_kuaidi_companies;
      ActionArrowItem itemKuaidiCompanies = ViewBindings.findChildViewById(rootView, id);
      if (itemKuaidiCompanies == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand_tips;
      TextView tvBrandTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTips == null) {
        break missingId;
      }

      id = R.id.tv_courier;
      TextView tvCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tv_courier_tips;
      TextView tvCourierTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierTips == null) {
        break missingId;
      }

      id = R.id.tv_customer_account;
      TextView tvCustomerAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAccount == null) {
        break missingId;
      }

      id = R.id.tv_customer_id_tips;
      TextView tvCustomerIdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerIdTips == null) {
        break missingId;
      }

      // Argument order must mirror the constructor parameters: tvBrand and tvBrandTips, for
      // instance, are both TextView and would silently trade places if swapped.
      return new AddOrUpdateMonthCustInfoActBinding((LinearLayout) rootView, btnOk, etComment,
          etCustomerName, etCustomerPhone, itemKuaidiCompanies, topBar, tvBrand, tvBrandTips,
          tvCourier, tvCourierTips, tvCustomerAccount, tvCustomerIdTips);
    }
    // Only reached through a break; the numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
