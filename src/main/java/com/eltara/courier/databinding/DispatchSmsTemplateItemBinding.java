/*
 * Binds the eleven views of the dispatch_sms_template_item layout, whose root is a RelativeLayout,
 * to public final fields: text views, image views and two linear layouts. Both inflate overloads
 * end in bind, which finds each view under the root in alphabetical ID order. It constructs the
 * binding only when no view is missing; otherwise it throws, naming the first absent ID. All
 * fields point into the single tree returned by getRoot, so each inflated tree needs its own
 * binding.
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

public final class DispatchSmsTemplateItemBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private and exposed only through getRoot, which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEt;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutMainArea;

  @NonNull
  public final LinearLayout layoutOpt;

  @NonNull
  public final ImageView templateIvStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTipCount;

  @NonNull
  public final TextView tvTitle;

  private DispatchSmsTemplateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEt, @NonNull ImageView ivDrag,
      @NonNull ImageView ivSelected, @NonNull LinearLayout layoutMainArea,
      @NonNull LinearLayout layoutOpt, @NonNull ImageView templateIvStatus,
      @NonNull TextView tvContent, @NonNull TextView tvStatus, @NonNull TextView tvTipCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEt = btnEt;
    this.ivDrag = ivDrag;
    this.ivSelected = ivSelected;
    this.layoutMainArea = layoutMainArea;
    this.layoutOpt = layoutOpt;
    this.templateIvStatus = templateIvStatus;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTipCount = tvTipCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params to the root even though it is not attached here, so
    // the root already has params of that parent's type when addView runs below.
    View root = inflater.inflate(R.layout.dispatch_sms_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsTemplateItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical ID order, so when several views are absent only the first by
    // name is reported: if both btn_et and tv_title are missing, the message names btn_et and no
    // later lookup runs.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_et;
      TextView btnEt = ViewBindings.findChildViewById(rootView, id);
      if (btnEt == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layout_main_area;
      LinearLayout layoutMainArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainArea == null) {
        break missingId;
      }

      id = R.id.layout_opt;
      LinearLayout layoutOpt = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpt == null) {
        break missingId;
      }

      id = R.id.template_iv_status;
      ImageView templateIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (templateIvStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip_count;
      TextView tvTipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout that both lacks a view and
      // has a non-RelativeLayout root reports the missing view rather than a ClassCastException.
      return new DispatchSmsTemplateItemBinding((RelativeLayout) rootView, btnDelete, btnEt, ivDrag,
          ivSelected, layoutMainArea, layoutOpt, templateIvStatus, tvContent, tvStatus, tvTipCount,
          tvTitle);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
