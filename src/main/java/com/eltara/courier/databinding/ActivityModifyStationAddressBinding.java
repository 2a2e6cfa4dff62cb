/*
 * Gives typed access to the views of the activity_modify_station_address layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * six children in order and either builds the binding or throws a NullPointerException that names
 * the first id it could not find. Fields are final and assigned once in the private constructor.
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

public final class ActivityModifyStationAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDetailAddress;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final LinearLayout llAddress;

  /**
   * Top bar widget from the QMUI library, looked up the same way as the platform views.
   */
  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvXzqName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewAddress;

  private ActivityModifyStationAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDetailAddress, @NonNull ImageView ivLocate,
      @NonNull LinearLayout llAddress, @NonNull QMUITopBar topBar, @NonNull TextView tvXzqName,
      @NonNull View viewAddress) {
    this.rootView = rootView;
    this.edtDetailAddress = edtDetailAddress;
    this.ivLocate = ivLocate;
    this.llAddress = llAddress;
    this.topBar = topBar;
    this.tvXzqName = tvXzqName;
    this.viewAddress = viewAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyStationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyStationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; the attach
    // flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_station_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyStationAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, so when several views are absent only the first one in this
    // order is reported.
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

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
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

      id = R.id.view_address;
      View viewAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view; the root is cast to LinearLayout, so a layout
      // with another root type fails with ClassCastException.
      return new ActivityModifyStationAddressBinding((LinearLayout) rootView, edtDetailAddress,
          ivLocate, llAddress, topBar, tvXzqName, viewAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
