/*
 * Binds the views of the layout_my_address_item layout, rooted at a FrameLayout, to eight typed
 * fields. The inflate methods build the tree and pass it to bind. bind looks up each id in field
 * order, throws naming the first one absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutMyAddressItemBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot and never looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Typed as TextView while the other btn fields are ImageView. The lookup throws
   * ClassCastException if the view with this id is not a TextView.
   */
  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final ImageView ivEyeStatus;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvDefaultTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private LayoutMyAddressItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnEdit,
      @NonNull TextView btnFavorite, @NonNull ImageView btnSelect, @NonNull ImageView ivEyeStatus,
      @NonNull TextView tvAddr, @NonNull TextView tvDefaultTag, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnFavorite = btnFavorite;
    this.btnSelect = btnSelect;
    this.ivEyeStatus = ivEyeStatus;
    this.tvAddr = tvAddr;
    this.tvDefaultTag = tvDefaultTag;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are left for the caller to set when adding
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned tree's root is the layout's FrameLayout rather than
    // parent. Attaching happens below only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_my_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAddressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A miss leaves the block with id still set to the failing lookup. If all eight views are
    // found, the method returns from inside the block.
    missingId: {
      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_select;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_eye_status;
      ImageView ivEyeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeStatus == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_default_tag;
      TextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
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

      // The root cast requires the layout's top view to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new LayoutMyAddressItemBinding((FrameLayout) rootView, btnEdit, btnFavorite, btnSelect,
          ivEyeStatus, tvAddr, tvDefaultTag, tvName, tvPhone);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
