/*
 * Holds typed references to the item_bt_printer_manager layout: itemPrinterBtConnect and
 * itemPrinterRecentlySign as QMUIRoundButtons, an icon image, and operation, real-name and
 * show-name texts, all inside a QMUIRoundRelativeLayout root. The inflate overloads yield the root
 * view, bind looks up the six children in order, and the private constructor stores them only when
 * all exist; getRoot returns the root for placing the item.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ItemBtPrinterManagerBinding implements ViewBinding {
  /**
   * Kept private and typed as the round relative layout, so getRoot gives callers the concrete
   * type without a cast.
   */
  @NonNull
  private final QMUIRoundRelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton itemPrinterBtConnect;

  @NonNull
  public final ImageView itemPrinterIvIcon;

  @NonNull
  public final QMUIRoundButton itemPrinterRecentlySign;

  @NonNull
  public final TextView itemPrinterTvOperation;

  @NonNull
  public final TextView itemPrinterTvRealName;

  @NonNull
  public final TextView itemPrinterTvShowName;

  private ItemBtPrinterManagerBinding(@NonNull QMUIRoundRelativeLayout rootView,
      @NonNull QMUIRoundButton itemPrinterBtConnect, @NonNull ImageView itemPrinterIvIcon,
      @NonNull QMUIRoundButton itemPrinterRecentlySign, @NonNull TextView itemPrinterTvOperation,
      @NonNull TextView itemPrinterTvRealName, @NonNull TextView itemPrinterTvShowName) {
    this.rootView = rootView;
    this.itemPrinterBtConnect = itemPrinterBtConnect;
    this.itemPrinterIvIcon = itemPrinterIvIcon;
    this.itemPrinterRecentlySign = itemPrinterRecentlySign;
    this.itemPrinterTvOperation = itemPrinterTvOperation;
    this.itemPrinterTvRealName = itemPrinterTvRealName;
    this.itemPrinterTvShowName = itemPrinterTvShowName;
  }

  @Override
  @NonNull
  public QMUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtPrinterManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtPrinterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root pointing at the item instead of the parent;
    // addView below does the attaching and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_bt_printer_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtPrinterManagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order; if the icon and the show-name text are both missing, the block
    // exits at item_printer_iv_icon and the later ones are never searched.
    missingId: {
      id = R.id.item_printer_bt_connect;
      // findChildViewById is generic, so the result is cast to QMUIRoundButton on assignment; a
      // view of another type under this id throws ClassCastException instead of the missing-view
      // message.
      QMUIRoundButton itemPrinterBtConnect = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterBtConnect == null) {
        break missingId;
      }

      id = R.id.item_printer_iv_icon;
      ImageView itemPrinterIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterIvIcon == null) {
        break missingId;
      }

      id = R.id.item_printer_recently_sign;
      QMUIRoundButton itemPrinterRecentlySign = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterRecentlySign == null) {
        break missingId;
      }

      id = R.id.item_printer_tv_operation;
      TextView itemPrinterTvOperation = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterTvOperation == null) {
        break missingId;
      }

      id = R.id.item_printer_tv_real_name;
      TextView itemPrinterTvRealName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterTvRealName == null) {
        break missingId;
      }

      id = R.id.item_printer_tv_show_name;
      TextView itemPrinterTvShowName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterTvShowName == null) {
        break missingId;
      }

      // The root cast comes last, after all six children were found, so a root of the wrong type
      // surfaces only when every child is present.
      return new ItemBtPrinterManagerBinding((QMUIRoundRelativeLayout) rootView,
          itemPrinterBtConnect, itemPrinterIvIcon, itemPrinterRecentlySign, itemPrinterTvOperation,
          itemPrinterTvRealName, itemPrinterTvShowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
