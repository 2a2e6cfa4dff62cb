/*
 * Exposes the nine views of the order user info layout: two dividers, a check box, three image
 * views and three text views. inflate attaches the layout's views to a required parent and binds
 * against it, so getRoot returns that parent. bind resolves the ids one by one in a fixed order
 * and throws as soon as one is absent. A binding that is returned therefore holds all nine views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewOrderUserInfoBinding implements ViewBinding {
  /**
   * Whatever view bind was given; inflate supplies the parent here, so the binding has no root of
   * its own.
   */
  @NonNull
  private final View rootView;

  /**
   * The two dividers are typed as plain View, so bind accepts any view class under their ids.
   */
  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  @NonNull
  public final CheckBox viewUserInfoCbEye;

  @NonNull
  public final ImageView viewUserInfoIvAuth;

  @NonNull
  public final ImageView viewUserInfoIvPhone;

  @NonNull
  public final TextView viewUserInfoTvAddress;

  @NonNull
  public final TextView viewUserInfoTvName;

  @NonNull
  public final TextView viewUserInfoTvPhone;

  @NonNull
  public final ImageView viewUserIvIdentity;

  private ViewOrderUserInfoBinding(@NonNull View rootView, @NonNull View viewDividerBottom,
      @NonNull View viewDividerTop, @NonNull CheckBox viewUserInfoCbEye,
      @NonNull ImageView viewUserInfoIvAuth, @NonNull ImageView viewUserInfoIvPhone,
      @NonNull TextView viewUserInfoTvAddress, @NonNull TextView viewUserInfoTvName,
      @NonNull TextView viewUserInfoTvPhone, @NonNull ImageView viewUserIvIdentity) {
    this.rootView = rootView;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
    this.viewUserInfoCbEye = viewUserInfoCbEye;
    this.viewUserInfoIvAuth = viewUserInfoIvAuth;
    this.viewUserInfoIvPhone = viewUserInfoIvPhone;
    this.viewUserInfoTvAddress = viewUserInfoTvAddress;
    this.viewUserInfoTvName = viewUserInfoTvName;
    this.viewUserInfoTvPhone = viewUserInfoTvPhone;
    this.viewUserIvIdentity = viewUserIvIdentity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked here because the views are attached to parent and looked up in it; a null parent
    // stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to parent; the returned view is ignored because binding runs
    // on parent itself.
    inflater.inflate(R.layout.view_order_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block knows which one failed.
    int id;
    missingId: {
      // The bottom divider is checked first; if it is absent, none of the other eight ids are
      // looked up.
      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      id = R.id.view_user_info_cb_eye;
      CheckBox viewUserInfoCbEye = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoCbEye == null) {
        break missingId;
      }

      id = R.id.view_user_info_iv_auth;
      ImageView viewUserInfoIvAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoIvAuth == null) {
        break missingId;
      }

      id = R.id.view_user_info_iv_phone;
      ImageView viewUserInfoIvPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoIvPhone == null) {
        break missingId;
      }

      id = R.id.view_user_info_tv_address;
      TextView viewUserInfoTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoTvAddress == null) {
        break missingId;
      }

      id = R.id.view_user_info_tv_name;
      TextView viewUserInfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoTvName == null) {
        break missingId;
      }

      id = R.id.view_user_info_tv_phone;
      TextView viewUserInfoTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoTvPhone == null) {
        break missingId;
      }

      id = R.id.view_user_iv_identity;
      ImageView viewUserIvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (viewUserIvIdentity == null) {
        break missingId;
      }

      // All nine lookups returned views, so the constructor receives no nulls.
      return new ViewOrderUserInfoBinding(rootView, viewDividerBottom, viewDividerTop,
          viewUserInfoCbEye, viewUserInfoIvAuth, viewUserInfoIvPhone, viewUserInfoTvAddress,
          viewUserInfoTvName, viewUserInfoTvPhone, viewUserIvIdentity);
    }
    // Converts the numeric id to its resource name; for example, an absent phone text yields a
    // message ending in id/view_user_info_tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
