/*
 * Binds the share-top layout: a LinearLayout root and two text views. inflate creates the root,
 * adds it to parent only when asked, and hands it to bind. bind resolves both ids in order and
 * throws naming the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewPayQrcodeShareTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payShareTopTvName;

  @NonNull
  public final TextView payShareTopTvPhone;

  private ViewPayQrcodeShareTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payShareTopTvName, @NonNull TextView payShareTopTvPhone) {
    this.rootView = rootView;
    this.payShareTopTvName = payShareTopTvName;
    this.payShareTopTvPhone = payShareTopTvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayQrcodeShareTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayQrcodeShareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; the addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_pay_qrcode_share_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayQrcodeShareTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_share_top_tv_name;
      TextView payShareTopTvName = ViewBindings.findChildViewById(rootView, id);
      if (payShareTopTvName == null) {
        break missingId;
      }

      // Reached only after the name text was found; if this phone lookup fails, id already holds
      // its id for the message.
      id = R.id.pay_share_top_tv_phone;
      TextView payShareTopTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (payShareTopTvPhone == null) {
        break missingId;
      }

      // Both views exist; the cast needs the layout root to be a LinearLayout.
      return new ViewPayQrcodeShareTopBinding((LinearLayout) rootView, payShareTopTvName,
          payShareTopTvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
