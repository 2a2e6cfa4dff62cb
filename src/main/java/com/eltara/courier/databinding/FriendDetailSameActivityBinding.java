/*
 * Gives typed access to the views of a same-store friend-detail layout: toolbar, avatar, name,
 * phone, store name and a QR code view. inflate creates the view tree and hands it to bind. bind
 * finds the six ids in order and builds the holder once all are present. If any is missing, it
 * throws with that id's resource name. Because the fields are final, a holder stays tied to the
 * views it was built with.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.google.zxing.client.android.QRCodeView;

/**
 * Binding of R.layout.friend_detail_same_activity: a courier of the same store with the QR code
 * that links orders to them.
 */
public final class FriendDetailSameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final QRCodeView qrcodeView;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found. The fields never change afterwards.
   */
  private FriendDetailSameActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvMarketName, @NonNull QRCodeView qrcodeView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvMarketName = tvMarketName;
    this.qrcodeView = qrcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendDetailSameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDetailSameActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the root itself is returned. Adding it to parent is a separate
    // step, taken only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_detail_same_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDetailSameActivityBinding bind(@NonNull View rootView) {
    // The lookup order is toolbar, iv_avatar, tv_name, tv_phone, tv_market_name, then qrcode_view.
    // Only the first missing id in this sequence is ever reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      // The found view must actually be a QRCodeView. If the id sits on another view type, the
      // assignment fails with a ClassCastException instead of the missing-view error.
      QRCodeView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      return new FriendDetailSameActivityBinding((LinearLayout) rootView, toolbar, ivAvatar, tvName, tvPhone, tvMarketName, qrcodeView);
    }
    // getResourceName converts the numeric id into its package:id/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
