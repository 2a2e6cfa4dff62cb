/*
 * Binds the item_cloud_printer_type layout, exposing an icon, a name text view and the rounded
 * container. bind looks up the icon and the name by id and reuses the root as the content
 * container. It throws with the name of the first missing id; the inflate overloads feed bind the
 * freshly inflated root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.CustomRoundImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemCloudPrinterTypeBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final CustomRoundImageView itemTypeIvIcon;

  @NonNull
  public final QMUIRoundLinearLayout itemTypeLlContent;

  @NonNull
  public final TextView itemTypeTvName;

  private ItemCloudPrinterTypeBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull CustomRoundImageView itemTypeIvIcon,
      @NonNull QMUIRoundLinearLayout itemTypeLlContent, @NonNull TextView itemTypeTvName) {
    this.rootView = rootView;
    this.itemTypeIvIcon = itemTypeIvIcon;
    this.itemTypeLlContent = itemTypeLlContent;
    this.itemTypeTvName = itemTypeTvName;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrinterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrinterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. Attaching is done afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_printer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrinterTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_type_iv_icon;
      CustomRoundImageView itemTypeIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIvIcon == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      QMUIRoundLinearLayout itemTypeLlContent = (QMUIRoundLinearLayout) rootView;

      id = R.id.item_type_tv_name;
      TextView itemTypeTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTvName == null) {
        break missingId;
      }

      // itemTypeLlContent and getRoot return the same object. findChildViewById only searches the
      // root's descendants, so the root is not looked up; it has no null check and can never be
      // the reported missing id.
      return new ItemCloudPrinterTypeBinding((QMUIRoundLinearLayout) rootView, itemTypeIvIcon,
          itemTypeLlContent, itemTypeTvName);
    }
    // Only item_type_iv_icon or item_type_tv_name can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
