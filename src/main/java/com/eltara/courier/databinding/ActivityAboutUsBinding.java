/*
 * Wraps the inflated about-us layout, holding its LinearLayout root and eight child views as final
 * fields so callers can reach them without their own lookups. Both inflate overloads end in bind,
 * which resolves each child by id in a fixed order and only then calls the private constructor. An
 * instance therefore exists only when every view was found. A child that cannot be found stops
 * bind with a NullPointerException naming that id, and a root that is not a LinearLayout fails the
 * cast in bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView btnWebsite;

  @NonNull
  public final TextView btnWeibo;

  @NonNull
  public final TextView btnWeixin;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private so that instances come only from bind, after all eight child lookups have returned
   * non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnPolicy, @NonNull ImageView btnShare, @NonNull TextView btnWebsite,
      @NonNull TextView btnWeibo, @NonNull TextView btnWeixin, @NonNull TextView tvCopyright,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPolicy = btnPolicy;
    this.btnShare = btnShare;
    this.btnWebsite = btnWebsite;
    this.btnWeibo = btnWeibo;
    this.btnWeixin = btnWeixin;
    this.tvCopyright = tvCopyright;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the addView below. attachToParent true with a null parent fails at that call, so
    // a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checks run in field order. If btn_back resolves but btn_policy does not, id still holds
      // R.id.btn_policy when the break lands, and that is the only name reported, even if later
      // views are absent too.
      id = R.id.btn_policy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_website;
      TextView btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btn_weibo;
      TextView btnWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnWeibo == null) {
        break missingId;
      }

      id = R.id.btn_weixin;
      TextView btnWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixin == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityAboutUsBinding((LinearLayout) rootView, btnBack, btnPolicy, btnShare,
          btnWebsite, btnWeibo, btnWeixin, tvCopyright, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
