/*
 * Inflates the item_inbound_package layout and keeps typed references to its views, so callers do
 * not repeat findViewById lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind can also run on a view that is already inflated. It finds each required child by id
 * and hands them all to the private constructor. The root must be a RelativeLayout, and the
 * content field holds that same root object rather than a separate child.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemInboundPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemBottomLine;

  @NonNull
  public final ImageView itemPackageIvDelete;

  @NonNull
  public final ImageView itemPackageIvEdit;

  @NonNull
  public final ImageView itemPackageIvLogo;

  @NonNull
  public final RelativeLayout itemPackageLlContent;

  @NonNull
  public final TextView itemPackageTvCode;

  @NonNull
  public final TextView itemPackageTvOrderNum;

  @NonNull
  public final TextView itemPackageTvPhone;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field stays non-null
   * for the life of the binding.
   */
  private ItemInboundPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemBottomLine, @NonNull ImageView itemPackageIvDelete,
      @NonNull ImageView itemPackageIvEdit, @NonNull ImageView itemPackageIvLogo,
      @NonNull RelativeLayout itemPackageLlContent, @NonNull TextView itemPackageTvCode,
      @NonNull TextView itemPackageTvOrderNum, @NonNull TextView itemPackageTvPhone) {
    this.rootView = rootView;
    this.itemBottomLine = itemBottomLine;
    this.itemPackageIvDelete = itemPackageIvDelete;
    this.itemPackageIvEdit = itemPackageIvEdit;
    this.itemPackageIvLogo = itemPackageIvLogo;
    this.itemPackageLlContent = itemPackageLlContent;
    this.itemPackageTvCode = itemPackageTvCode;
    this.itemPackageTvOrderNum = itemPackageTvOrderNum;
    this.itemPackageTvPhone = itemPackageTvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboundPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboundPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit the parent's type
    // without adding the view. Adding happens next, and only on request. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_inbound_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboundPackageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Views are looked up in a fixed order, so when several are absent the error names the first.
    // For example, if both the delete and logo icons are missing, id holds item_package_iv_delete
    // at the break.
    missingId: {
      id = R.id.item_bottom_line;
      View itemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLine == null) {
        break missingId;
      }

      id = R.id.item_package_iv_delete;
      ImageView itemPackageIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageIvDelete == null) {
        break missingId;
      }

      id = R.id.item_package_iv_edit;
      ImageView itemPackageIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageIvEdit == null) {
        break missingId;
      }

      id = R.id.item_package_iv_logo;
      ImageView itemPackageIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageIvLogo == null) {
        break missingId;
      }

      // No lookup happens here: the content field is the root itself, so itemPackageLlContent is
      // the same object getRoot returns. The cast throws ClassCastException if the layout's root
      // is another class.
      RelativeLayout itemPackageLlContent = (RelativeLayout) rootView;

      id = R.id.item_package_tv_code;
      TextView itemPackageTvCode = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageTvCode == null) {
        break missingId;
      }

      id = R.id.item_package_tv_orderNum;
      TextView itemPackageTvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageTvOrderNum == null) {
        break missingId;
      }

      id = R.id.item_package_tv_phone;
      TextView itemPackageTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageTvPhone == null) {
        break missingId;
      }

      return new ItemInboundPackageBinding((RelativeLayout) rootView, itemBottomLine,
          itemPackageIvDelete, itemPackageIvEdit, itemPackageIvLogo, itemPackageLlContent,
          itemPackageTvCode, itemPackageTvOrderNum, itemPackageTvPhone);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
