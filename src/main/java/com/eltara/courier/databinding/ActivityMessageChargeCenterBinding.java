/*
 * Binds the activity_message_charge_center layout: a back image, charge and tips texts, a frame
 * container, two action and count sections, two divider-like views and three texts for charge,
 * free and total amounts. inflate builds the tree from the layout and passes its root to bind.
 * bind looks up the twelve children by id in a fixed order and returns a binding only when every
 * one is present. If any is missing it throws, naming the first. The root here is a
 * RelativeLayout, unlike the linear roots of the other bindings.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityMessageChargeCenterBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout: bind casts the root view to that type, and getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCharge;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final FrameLayout fragmentList;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final LinearLayout layoutNum;

  @NonNull
  public final LinearLayout layoutTips;

  /**
   * line1 and line2 are typed as plain View, so any view with these ids satisfies the lookup
   * whatever its class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTotal;

  private ActivityMessageChargeCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnCharge, @NonNull TextView btnTips,
      @NonNull FrameLayout fragmentList, @NonNull RelativeLayout layoutAction,
      @NonNull LinearLayout layoutNum, @NonNull LinearLayout layoutTips, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvCharge, @NonNull TextView tvFree,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCharge = btnCharge;
    this.btnTips = btnTips;
    this.fragmentList = fragmentList;
    this.layoutAction = layoutAction;
    this.layoutNum = layoutNum;
    this.layoutTips = layoutTips;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCharge = tvCharge;
    this.tvFree = tvFree;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageChargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageChargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means bind always gets the layout
    // root itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_message_charge_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageChargeCenterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Twelve lookups run from btn_back to tv_total in this order. If both btn_back and tv_total
    // are missing, only btn_back is reported, because the first miss leaves the block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_charge;
      TextView btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_tips;
      TextView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.fragment_list;
      FrameLayout fragmentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_num;
      LinearLayout layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Only reached after all twelve views are found. The cast to RelativeLayout happens last, so
      // a root of another type throws ClassCastException here rather than the missing-view error.
      return new ActivityMessageChargeCenterBinding((RelativeLayout) rootView, btnBack, btnCharge,
          btnTips, fragmentList, layoutAction, layoutNum, layoutTips, line1, line2, tvCharge,
          tvFree, tvTotal);
    }
    // The id still holds the first lookup that failed, and getResourceName gives its full name,
    // for example one ending in id/tv_free.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
