/*
 * Gives typed access to the views of the activity_notification_setting layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout resource and hands its root to bind. bind
 * looks up nine child views by id in a fixed order and stops at the first one that is absent. The
 * instance keeps the root and every found view in final fields, so the set of views never changes
 * after construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox notificationCbNoSend;

  @NonNull
  public final CheckBox notificationCbTimingSwitch;

  @NonNull
  public final LinearLayout notificationLlParamsContent;

  @NonNull
  public final LinearLayout notificationLlTiming;

  @NonNull
  public final RelativeLayout notificationRlNoSend;

  @NonNull
  public final RelativeLayout notificationRlTimingSwitch;

  @NonNull
  public final RecyclerView notificationRvType;

  @NonNull
  public final TextView notificationTvTiming;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox notificationCbNoSend, @NonNull CheckBox notificationCbTimingSwitch,
      @NonNull LinearLayout notificationLlParamsContent, @NonNull LinearLayout notificationLlTiming,
      @NonNull RelativeLayout notificationRlNoSend,
      @NonNull RelativeLayout notificationRlTimingSwitch,
      @NonNull RecyclerView notificationRvType, @NonNull TextView notificationTvTiming,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.notificationCbNoSend = notificationCbNoSend;
    this.notificationCbTimingSwitch = notificationCbTimingSwitch;
    this.notificationLlParamsContent = notificationLlParamsContent;
    this.notificationLlTiming = notificationLlTiming;
    this.notificationRlNoSend = notificationRlNoSend;
    this.notificationRlTimingSwitch = notificationRlTimingSwitch;
    this.notificationRvType = notificationRvType;
    this.notificationTvTiming = notificationTvTiming;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent, if any, only supplies layout params;
    // addView then attaches the root, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id names the view that was not
    // found; for example, if notification_ll_timing is absent, the two check boxes and
    // notification_ll_params_content have already been found and the message names
    // notification_ll_timing.
    missingId: {
      id = R.id.notification_cb_noSend;
      CheckBox notificationCbNoSend = ViewBindings.findChildViewById(rootView, id);
      if (notificationCbNoSend == null) {
        break missingId;
      }

      id = R.id.notification_cb_timing_switch;
      CheckBox notificationCbTimingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationCbTimingSwitch == null) {
        break missingId;
      }

      id = R.id.notification_ll_params_content;
      LinearLayout notificationLlParamsContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationLlParamsContent == null) {
        break missingId;
      }

      id = R.id.notification_ll_timing;
      LinearLayout notificationLlTiming = ViewBindings.findChildViewById(rootView, id);
      if (notificationLlTiming == null) {
        break missingId;
      }

      id = R.id.notification_rl_noSend;
      RelativeLayout notificationRlNoSend = ViewBindings.findChildViewById(rootView, id);
      if (notificationRlNoSend == null) {
        break missingId;
      }

      id = R.id.notification_rl_timing_switch;
      RelativeLayout notificationRlTimingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationRlTimingSwitch == null) {
        break missingId;
      }

      id = R.id.notification_rv_type;
      RecyclerView notificationRvType = ViewBindings.findChildViewById(rootView, id);
      if (notificationRvType == null) {
        break missingId;
      }

      id = R.id.notification_tv_timing;
      TextView notificationTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvTiming == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, so the top_bar found here belongs to this
      // tree even though other layouts use the same id name.
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView,
          notificationCbNoSend, notificationCbTimingSwitch, notificationLlParamsContent,
          notificationLlTiming, notificationRlNoSend, notificationRlTimingSwitch,
          notificationRvType, notificationTvTiming, topBar);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
