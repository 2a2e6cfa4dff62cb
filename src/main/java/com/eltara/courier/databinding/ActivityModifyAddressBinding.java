/*
 * Binds the activity_modify_address layout: one ImageView, five EditText fields and two TextViews
 * below a LinearLayout root. inflate creates the tree and passes the root to bind. bind must find
 * all eight children before it calls the private constructor, so a returned instance never has a
 * null field. A layout missing any of them throws instead of returning a partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityModifyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLocate1;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etSendAddressDetail;

  @NonNull
  public final EditText etSendFixedphone;

  @NonNull
  public final EditText etSendName;

  @NonNull
  public final EditText etSendPhone;

  @NonNull
  public final TextView tvGenerateOrder;

  @NonNull
  public final TextView tvSendAddressArea;

  private ActivityModifyAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLocate1, @NonNull EditText etCompany,
      @NonNull EditText etSendAddressDetail, @NonNull EditText etSendFixedphone,
      @NonNull EditText etSendName, @NonNull EditText etSendPhone,
      @NonNull TextView tvGenerateOrder, @NonNull TextView tvSendAddressArea) {
    this.rootView = rootView;
    this.btnLocate1 = btnLocate1;
    this.etCompany = etCompany;
    this.etSendAddressDetail = etSendAddressDetail;
    this.etSendFixedphone = etSendFixedphone;
    this.etSendName = etSendName;
    this.etSendPhone = etSendPhone;
    this.tvGenerateOrder = tvGenerateOrder;
    this.tvSendAddressArea = tvSendAddressArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the layout's own root, which bind needs.
    // A non-null parent still lets the inflater create layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_modify_address, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAddressBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order, and each one first writes its ID into id. If
    // et_send_name were the first missing view, id would end as R.id.et_send_name, and
    // et_send_phone, tv_generate_order and tv_send_address_area would not be searched.
    missingId: {
      id = R.id.btn_locate1;
      ImageView btnLocate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate1 == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_send_address_detail;
      EditText etSendAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etSendAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_send_fixedphone;
      EditText etSendFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etSendFixedphone == null) {
        break missingId;
      }

      id = R.id.et_send_name;
      EditText etSendName = ViewBindings.findChildViewById(rootView, id);
      if (etSendName == null) {
        break missingId;
      }

      id = R.id.et_send_phone;
      EditText etSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_generate_order;
      TextView tvGenerateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateOrder == null) {
        break missingId;
      }

      id = R.id.tv_send_address_area;
      TextView tvSendAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddressArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other type throws
      // ClassCastException.
      return new ActivityModifyAddressBinding((LinearLayout) rootView, btnLocate1, etCompany,
          etSendAddressDetail, etSendFixedphone, etSendName, etSendPhone, tvGenerateOrder,
          tvSendAddressArea);
    }
    // Converts the stored integer ID into its resource name so the exception message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
