/*
 * Inflates or wraps the activity_real_name_setting layout and exposes six of its descendant views
 * as typed final fields beside a LinearLayout root. Both inflate overloads end in bind, which
 * looks up each view by ID in a fixed order. It builds the object only when all six are found, and
 * otherwise throws an exception naming the first absent ID. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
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
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Instances are immutable, and because the constructor is private, bind is the only way to obtain
 * one.
 */
public final class ActivityRealNameSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailShowRealNameLlTitle;

  @NonNull
  public final SwitchButton detailShowRealNameSwitch;

  @NonNull
  public final TextView realNameSettingTvTip;

  @NonNull
  public final LinearLayout syncAnYiDiLlTitle;

  @NonNull
  public final SwitchButton syncAnYiDiSwitch;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityRealNameSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailShowRealNameLlTitle,
      @NonNull SwitchButton detailShowRealNameSwitch, @NonNull TextView realNameSettingTvTip,
      @NonNull LinearLayout syncAnYiDiLlTitle, @NonNull SwitchButton syncAnYiDiSwitch,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.detailShowRealNameLlTitle = detailShowRealNameLlTitle;
    this.detailShowRealNameSwitch = detailShowRealNameSwitch;
    this.realNameSettingTvTip = realNameSettingTvTip;
    this.syncAnYiDiLlTitle = syncAnYiDiLlTitle;
    this.syncAnYiDiSwitch = syncAnYiDiSwitch;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_real_name_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and lands on the
    // throw below while id still holds the failing ID.
    missingId: {
      id = R.id.detail_show_realName_ll_title;
      LinearLayout detailShowRealNameLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailShowRealNameLlTitle == null) {
        break missingId;
      }

      id = R.id.detail_show_realName_switch;
      SwitchButton detailShowRealNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (detailShowRealNameSwitch == null) {
        break missingId;
      }

      id = R.id.realName_setting_tv_tip;
      TextView realNameSettingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (realNameSettingTvTip == null) {
        break missingId;
      }

      id = R.id.sync_AnYiDi_ll_title;
      LinearLayout syncAnYiDiLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncAnYiDiLlTitle == null) {
        break missingId;
      }

      id = R.id.sync_AnYiDi_switch;
      SwitchButton syncAnYiDiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncAnYiDiSwitch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a different root type fails here with
      // ClassCastException even after all lookups succeeded.
      return new ActivityRealNameSettingBinding((LinearLayout) rootView,
          detailShowRealNameLlTitle, detailShowRealNameSwitch, realNameSettingTvTip,
          syncAnYiDiLlTitle, syncAnYiDiSwitch, topBar);
    }
    // getResourceName yields a package:type/entry string, so a missing top bar is reported ending
    // in :id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
