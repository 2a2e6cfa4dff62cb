/*
 * Binds a row layout rooted at a RelativeLayout and exposes its two images, an info container and
 * two text views as typed fields. inflate creates the views and always ends in bind, which looks
 * up each child by ID in a fixed order. bind stops at the first child it cannot find and reports
 * that child's resource name in a NullPointerException. The content field is the root itself
 * rather than a looked-up child.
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

public final class ItemRulesRangeEmployeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemEmployeeIvDelete;

  @NonNull
  public final ImageView itemEmployeeIvHeadImg;

  @NonNull
  public final LinearLayout itemEmployeeLlInfo;

  @NonNull
  public final RelativeLayout itemEmployeeRlContent;

  @NonNull
  public final TextView itemEmployeeTvMobile;

  @NonNull
  public final TextView itemEmployeeTvName;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever null.
   */
  private ItemRulesRangeEmployeeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemEmployeeIvDelete, @NonNull ImageView itemEmployeeIvHeadImg,
      @NonNull LinearLayout itemEmployeeLlInfo, @NonNull RelativeLayout itemEmployeeRlContent,
      @NonNull TextView itemEmployeeTvMobile, @NonNull TextView itemEmployeeTvName) {
    this.rootView = rootView;
    this.itemEmployeeIvDelete = itemEmployeeIvDelete;
    this.itemEmployeeIvHeadImg = itemEmployeeIvHeadImg;
    this.itemEmployeeLlInfo = itemEmployeeLlInfo;
    this.itemEmployeeRlContent = itemEmployeeRlContent;
    this.itemEmployeeTvMobile = itemEmployeeTvMobile;
    this.itemEmployeeTvName = itemEmployeeTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRulesRangeEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRulesRangeEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it. The explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rules_range_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRulesRangeEmployeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. For example, if the delete icon is found but the head image is not, id is
    // R.id.item_employee_iv_headImg and that name ends up in the exception.
    missingId: {
      id = R.id.item_employee_iv_delete;
      ImageView itemEmployeeIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeIvDelete == null) {
        break missingId;
      }

      id = R.id.item_employee_iv_headImg;
      ImageView itemEmployeeIvHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeIvHeadImg == null) {
        break missingId;
      }

      id = R.id.item_employee_ll_info;
      LinearLayout itemEmployeeLlInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeLlInfo == null) {
        break missingId;
      }

      // The content layout is the root view, so it is cast rather than searched for, because
      // findChildViewById looks only beneath the root.
      RelativeLayout itemEmployeeRlContent = (RelativeLayout) rootView;

      id = R.id.item_employee_tv_mobile;
      TextView itemEmployeeTvMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeTvMobile == null) {
        break missingId;
      }

      id = R.id.item_employee_tv_name;
      TextView itemEmployeeTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeTvName == null) {
        break missingId;
      }

      return new ItemRulesRangeEmployeeBinding((RelativeLayout) rootView, itemEmployeeIvDelete,
          itemEmployeeIvHeadImg, itemEmployeeLlInfo, itemEmployeeRlContent, itemEmployeeTvMobile,
          itemEmployeeTvName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
