/*
 * Wraps the view_push_order_params_show layout in typed fields: a LinearLayout root holding four
 * TextViews and one ImageView. Either inflate overload inflates the layout, optionally attaches it
 * to a parent, and then calls bind. bind checks the five children one after another and builds the
 * holder only when all five are found. If a check fails, it throws a NullPointerException naming
 * the first missing ID. After construction the holder only hands out references, so any text or
 * image set on them changes the live views.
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

public final class ViewPushOrderParamsShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewPushOrderParamsExtra;

  @NonNull
  public final TextView viewPushOrderParamsParams;

  @NonNull
  public final ImageView viewPushOrderParamsPic;

  @NonNull
  public final TextView viewPushOrderParamsTime;

  @NonNull
  public final TextView viewPushOrderParamsTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views for
   * every parameter.
   */
  private ViewPushOrderParamsShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewPushOrderParamsExtra, @NonNull TextView viewPushOrderParamsParams,
      @NonNull ImageView viewPushOrderParamsPic, @NonNull TextView viewPushOrderParamsTime,
      @NonNull TextView viewPushOrderParamsTitle) {
    this.rootView = rootView;
    this.viewPushOrderParamsExtra = viewPushOrderParamsExtra;
    this.viewPushOrderParamsParams = viewPushOrderParamsParams;
    this.viewPushOrderParamsPic = viewPushOrderParamsPic;
    this.viewPushOrderParamsTime = viewPushOrderParamsTime;
    this.viewPushOrderParamsTitle = viewPushOrderParamsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushOrderParamsShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushOrderParamsShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent decides on its own whether
    // addView runs, and attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_push_order_params_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushOrderParamsShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order extra, params, pic, time, title. That order fixes which
      // ID the exception names when several are missing. For example, with pic and title both
      // absent, the message names pic.
      TextView viewPushOrderParamsExtra = ViewBindings.findChildViewById(rootView, R.id.view_push_order_params_extra);
      if (viewPushOrderParamsExtra == null) {
        id = R.id.view_push_order_params_extra;
        break missingId;
      }
      TextView viewPushOrderParamsParams = ViewBindings.findChildViewById(rootView, R.id.view_push_order_params_params);
      if (viewPushOrderParamsParams == null) {
        id = R.id.view_push_order_params_params;
        break missingId;
      }
      ImageView viewPushOrderParamsPic = ViewBindings.findChildViewById(rootView, R.id.view_push_order_params_pic);
      if (viewPushOrderParamsPic == null) {
        id = R.id.view_push_order_params_pic;
        break missingId;
      }
      TextView viewPushOrderParamsTime = ViewBindings.findChildViewById(rootView, R.id.view_push_order_params_time);
      if (viewPushOrderParamsTime == null) {
        id = R.id.view_push_order_params_time;
        break missingId;
      }
      TextView viewPushOrderParamsTitle = ViewBindings.findChildViewById(rootView, R.id.view_push_order_params_title);
      if (viewPushOrderParamsTitle == null) {
        id = R.id.view_push_order_params_title;
        break missingId;
      }
      // The root is cast, not looked up by ID, so a root of any other type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ViewPushOrderParamsShowBinding((LinearLayout) rootView, viewPushOrderParamsExtra,
          viewPushOrderParamsParams, viewPushOrderParamsPic, viewPushOrderParamsTime,
          viewPushOrderParamsTitle);
    }
    // The thrown NullPointerException carries the resource name, such as one ending in
    // id/view_push_order_params_time, so a layout that has dropped a view can be traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
