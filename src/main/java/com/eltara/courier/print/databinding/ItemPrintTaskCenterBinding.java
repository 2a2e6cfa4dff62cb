/*
 * Inflates or wraps the item_print_task_center layout and exposes its views as final, non-null
 * fields typed to match the layout. Both inflate overloads lead to bind, which looks up each child
 * by id in a fixed order and calls the private constructor only after every lookup succeeds, so no
 * instance can exist with a missing view. itemRlContent and the root field end up referring to the
 * same RelativeLayout object, because bind takes that view by casting the root.
 */
package com.eltara.courier.print.databinding;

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

import com.eltara.courier.print.R;

/**
 * 任务内容区 Item
 */
public final class ItemPrintTaskCenterBinding implements ViewBinding {

  /**
   * Private and reachable only through getRoot, which returns the RelativeLayout type rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvPrinterLogo;

  @NonNull
  public final ImageView itemIvPrinterType;

  @NonNull
  public final LinearLayout itemLlOperation;

  @NonNull
  public final RelativeLayout itemRlContent;

  @NonNull
  public final TextView itemTvPrinterName;

  @NonNull
  public final TextView itemTvSkipAll;

  @NonNull
  public final TextView itemTvSkipOne;

  @NonNull
  public final TextView itemTvStop;

  @NonNull
  public final TextView itemTvTaskDesc;

  private ItemPrintTaskCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIvPrinterLogo, @NonNull ImageView itemIvPrinterType,
      @NonNull LinearLayout itemLlOperation, @NonNull RelativeLayout itemRlContent,
      @NonNull TextView itemTvPrinterName, @NonNull TextView itemTvSkipAll,
      @NonNull TextView itemTvSkipOne, @NonNull TextView itemTvStop,
      @NonNull TextView itemTvTaskDesc) {
    this.rootView = rootView;
    this.itemIvPrinterLogo = itemIvPrinterLogo;
    this.itemIvPrinterType = itemIvPrinterType;
    this.itemLlOperation = itemLlOperation;
    this.itemRlContent = itemRlContent;
    this.itemTvPrinterName = itemTvPrinterName;
    this.itemTvSkipAll = itemTvSkipAll;
    this.itemTvSkipOne = itemTvSkipOne;
    this.itemTvStop = itemTvStop;
    this.itemTvTaskDesc = itemTvTaskDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent without adding it. The add is done by hand below, so bind always receives the
    // layout root and not the parent. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_print_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintTaskCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a null result breaks out with the id of the first
    // missing view in this order.
    missingId: {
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
      id = R.id.item_ll_operation;
      LinearLayout itemLlOperation = ViewBindings.findChildViewById(rootView, id);
      if (itemLlOperation == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the content view, which is the
      // root itself, is taken by a cast; a root of another type fails here with
      // ClassCastException.
      RelativeLayout itemRlContent = (RelativeLayout) rootView;

      id = R.id.item_tv_printer_name;
      TextView itemTvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPrinterName == null) {
        break missingId;
      }
      id = R.id.item_tv_skip_all;
      TextView itemTvSkipAll = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSkipAll == null) {
        break missingId;
      }
      id = R.id.item_tv_skip_one;
      TextView itemTvSkipOne = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSkipOne == null) {
        break missingId;
      }
      id = R.id.item_tv_stop;
      TextView itemTvStop = ViewBindings.findChildViewById(rootView, id);
      if (itemTvStop == null) {
        break missingId;
      }
      id = R.id.item_tv_task_desc;
      TextView itemTvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTaskDesc == null) {
        break missingId;
      }

      return new ItemPrintTaskCenterBinding((RelativeLayout) rootView, itemIvPrinterLogo,
          itemIvPrinterType, itemLlOperation, itemRlContent, itemTvPrinterName, itemTvSkipAll,
          itemTvSkipOne, itemTvStop, itemTvTaskDesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, so a layout edit that drops a view is reported by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
