/*
 * Wraps the market_modify_address layout, a LinearLayout exposing an EditText, an ImageView, a
 * QMUITopBar and a TextView as final fields. Both inflate overloads delegate to bind, which
 * resolves the four children in order. It builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id.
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
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class MarketModifyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDetailAddress;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvXzqName;

  private MarketModifyAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDetailAddress, @NonNull ImageView ivLocate, @NonNull QMUITopBar topBar,
      @NonNull TextView tvXzqName) {
    this.rootView = rootView;
    this.edtDetailAddress = edtDetailAddress;
    this.ivLocate = ivLocate;
    this.topBar = topBar;
    this.tvXzqName = tvXzqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketModifyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching depends on attachToParent alone. That is
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.market_modify_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketModifyAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error. If top_bar and tv_xzq_name are both missing, top_bar is
    // reported because it is checked third.
    missingId: {
      id = R.id.edt_detail_address;
      EditText edtDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailAddress == null) {
        break missingId;
      }

      id = R.id.iv_locate;
      ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_xzq_name;
      TextView tvXzqName = ViewBindings.findChildViewById(rootView, id);
      if (tvXzqName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException instead.
      return new MarketModifyAddressBinding((LinearLayout) rootView, edtDetailAddress, ivLocate,
          topBar, tvXzqName);
    }
    // The id resolves to a full name like "com.eltara.courier:id/edt_detail_address" before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
