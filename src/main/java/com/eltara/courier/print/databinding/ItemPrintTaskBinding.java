/*
 * Binds the item_print_task layout, a RelativeLayout root, to three ImageViews, two TextViews and
 * the root again under a second field. bind looks up the five children by ID in order, throws with
 * the first missing one's name, and fills itemRlContent from the root by cast. inflate supplies
 * bind with the inflated root after optionally adding it to a parent.
 */
package com.eltara.courier.print.databinding;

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

import com.eltara.courier.print.R;

public final class ItemPrintTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvMore;

  @NonNull
  public final ImageView itemIvPrinterLogo;

  @NonNull
  public final ImageView itemIvPrinterType;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout itemRlContent;

  @NonNull
  public final TextView itemTvTaskDesc;

  @NonNull
  public final TextView itemTvTaskName;

  /**
   * Private; only bind creates instances, after all five lookups succeed.
   */
  private ItemPrintTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIvMore,
      @NonNull ImageView itemIvPrinterLogo, @NonNull ImageView itemIvPrinterType,
      @NonNull RelativeLayout itemRlContent, @NonNull TextView itemTvTaskDesc,
      @NonNull TextView itemTvTaskName) {
    this.rootView = rootView;
    this.itemIvMore = itemIvMore;
    this.itemIvPrinterLogo = itemIvPrinterLogo;
    this.itemIvPrinterType = itemIvPrinterType;
    this.itemRlContent = itemRlContent;
    this.itemTvTaskDesc = itemTvTaskDesc;
    this.itemTvTaskName = itemTvTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root that bind expects; a
    // parent, when given, still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_print_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any break, id holds the ID whose lookup failed; if item_tv_task_desc is absent, the
    // message names it and item_tv_task_name is not searched.
    missingId: {
      id = R.id.item_iv_more;
      ImageView itemIvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemIvMore == null) {
        break missingId;
      }

      id = R.id.item_iv_printer_logo;
      ImageView itemIvPrinterLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemIvPrinterLogo == null) {
        break missingId;
      }

      id = R.id.item_iv_printer_type;
      ImageView itemIvPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (itemIvPrinterType == null) {
        break missingId;
      }

      // No lookup or null check; id still holds item_iv_printer_type, and a root that is not a
      // RelativeLayout throws ClassCastException here, before the text views are searched.
      RelativeLayout itemRlContent = (RelativeLayout) rootView;

      id = R.id.item_tv_task_desc;
      TextView itemTvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTaskDesc == null) {
        break missingId;
      }

      id = R.id.item_tv_task_name;
      TextView itemTvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTaskName == null) {
        break missingId;
      }

      return new ItemPrintTaskBinding((RelativeLayout) rootView, itemIvMore, itemIvPrinterLogo,
          itemIvPrinterType, itemRlContent, itemTvTaskDesc, itemTvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
