/*
 * Binds the account-security layout to a LinearLayout root plus ten child views: three ImageViews,
 * two LinearLayouts, two RelativeLayouts, two TextViews and a QMUITopBar. inflate builds the view
 * tree and hands it to bind, which looks up each id in turn and constructs the object only once
 * all ten are non-null. The first id that cannot be found ends bind with a NullPointerException
 * carrying that id's resource name, so no partly filled instance is returned. Callers then read
 * the public final fields, and getRoot returns the same root view that bind received.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView securityIvDeviceSkip;

  @NonNull
  public final ImageView securityIvDeviceTip;

  @NonNull
  public final ImageView securityIvPhoneSkip;

  /**
   * Typed as LinearLayout; if the layout puts this id on another view type, the assignment from
   * findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout securityLlCancellation;

  @NonNull
  public final LinearLayout securityLlModifyPassword;

  @NonNull
  public final RelativeLayout securityRlChangePhone;

  @NonNull
  public final RelativeLayout securityRlDevice;

  @NonNull
  public final TextView securityTvDeviceTitle;

  @NonNull
  public final TextView securityTvPhone;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView securityIvDeviceSkip, @NonNull ImageView securityIvDeviceTip,
      @NonNull ImageView securityIvPhoneSkip, @NonNull LinearLayout securityLlCancellation,
      @NonNull LinearLayout securityLlModifyPassword, @NonNull RelativeLayout securityRlChangePhone,
      @NonNull RelativeLayout securityRlDevice, @NonNull TextView securityTvDeviceTitle,
      @NonNull TextView securityTvPhone, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.securityIvDeviceSkip = securityIvDeviceSkip;
    this.securityIvDeviceTip = securityIvDeviceTip;
    this.securityIvPhoneSkip = securityIvPhoneSkip;
    this.securityLlCancellation = securityLlCancellation;
    this.securityLlModifyPassword = securityLlModifyPassword;
    this.securityRlChangePhone = securityRlChangePhone;
    this.securityRlDevice = securityRlDevice;
    this.securityTvDeviceTitle = securityTvDeviceTitle;
    this.securityTvPhone = securityTvPhone;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // When this is true, parent must be non-null, since addView is called on it; the root is
    // attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ten lookups follow the field order. If security_iv_device_skip and
      // security_iv_device_tip resolve but security_iv_phone_skip does not, the break leaves id at
      // R.id.security_iv_phone_skip and only that name appears in the message, even if later views
      // are absent as well.
      id = R.id.security_iv_device_skip;
      ImageView securityIvDeviceSkip = ViewBindings.findChildViewById(rootView, id);
      if (securityIvDeviceSkip == null) {
        break missingId;
      }

      id = R.id.security_iv_device_tip;
      ImageView securityIvDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (securityIvDeviceTip == null) {
        break missingId;
      }

      id = R.id.security_iv_phone_skip;
      ImageView securityIvPhoneSkip = ViewBindings.findChildViewById(rootView, id);
      if (securityIvPhoneSkip == null) {
        break missingId;
      }

      id = R.id.security_ll_cancellation;
      LinearLayout securityLlCancellation = ViewBindings.findChildViewById(rootView, id);
      if (securityLlCancellation == null) {
        break missingId;
      }

      id = R.id.security_ll_modify_password;
      LinearLayout securityLlModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (securityLlModifyPassword == null) {
        break missingId;
      }

      id = R.id.security_rl_change_phone;
      RelativeLayout securityRlChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (securityRlChangePhone == null) {
        break missingId;
      }

      id = R.id.security_rl_device;
      RelativeLayout securityRlDevice = ViewBindings.findChildViewById(rootView, id);
      if (securityRlDevice == null) {
        break missingId;
      }

      id = R.id.security_tv_device_title;
      TextView securityTvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (securityTvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.security_tv_phone;
      TextView securityTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (securityTvPhone == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Each argument here is non-null, because every lookup above either succeeded or broke out;
      // the root cast still requires a LinearLayout at the top of the layout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, securityIvDeviceSkip,
          securityIvDeviceTip, securityIvPhoneSkip, securityLlCancellation, securityLlModifyPassword,
          securityRlChangePhone, securityRlDevice, securityTvDeviceTitle, securityTvPhone, topBar);
    }
    // Reached only through a break, so id is always the first failing id. getResourceName throws
    // Resources.NotFoundException instead of returning if that id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
