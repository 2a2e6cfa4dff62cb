/*
 * Holds typed references to the views of the item_cloud_printer layout: a LinearLayout root, four
 * text views, an image view, a plain View and a round button. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up each child by id in a fixed order and builds
 * the instance only when all seven are found. The fields are final and set once in the private
 * constructor, so callers reach the views through an instance instead of repeating id lookups.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCloudPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCloudPrinterAuto;

  @NonNull
  public final ImageView itemCloudPrinterLight;

  @NonNull
  public final View itemCloudPrinterLineTop;

  @NonNull
  public final TextView itemCloudPrinterName;

  @NonNull
  public final TextView itemCloudPrinterOnline;

  @NonNull
  public final TextView itemCloudPrinterSiid;

  @NonNull
  public final QMUIRoundButton itemPrinterRecentlySign;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemCloudPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCloudPrinterAuto, @NonNull ImageView itemCloudPrinterLight,
      @NonNull View itemCloudPrinterLineTop, @NonNull TextView itemCloudPrinterName,
      @NonNull TextView itemCloudPrinterOnline, @NonNull TextView itemCloudPrinterSiid,
      @NonNull QMUIRoundButton itemPrinterRecentlySign) {
    this.rootView = rootView;
    this.itemCloudPrinterAuto = itemCloudPrinterAuto;
    this.itemCloudPrinterLight = itemCloudPrinterLight;
    this.itemCloudPrinterLineTop = itemCloudPrinterLineTop;
    this.itemCloudPrinterName = itemCloudPrinterName;
    this.itemCloudPrinterOnline = itemCloudPrinterOnline;
    this.itemCloudPrinterSiid = itemCloudPrinterSiid;
    this.itemPrinterRecentlySign = itemPrinterRecentlySign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent still supplies layout params while the
    // call returns the inflated root, not parent, which is the view bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_cloud_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrinterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; when several are absent, the order of lookups decides which one is reported.
    missingId: {
      id = R.id.item_cloud_printer_auto;
      TextView itemCloudPrinterAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterAuto == null) {
        break missingId;
      }

      id = R.id.item_cloud_printer_light;
      ImageView itemCloudPrinterLight = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterLight == null) {
        break missingId;
      }

      id = R.id.item_cloud_printer_line_top;
      View itemCloudPrinterLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterLineTop == null) {
        break missingId;
      }

      id = R.id.item_cloud_printer_name;
      TextView itemCloudPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterName == null) {
        break missingId;
      }

      id = R.id.item_cloud_printer_online;
      TextView itemCloudPrinterOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterOnline == null) {
        break missingId;
      }

      id = R.id.item_cloud_printer_siid;
      TextView itemCloudPrinterSiid = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudPrinterSiid == null) {
        break missingId;
      }

      id = R.id.item_printer_recently_sign;
      QMUIRoundButton itemPrinterRecentlySign = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterRecentlySign == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemCloudPrinterBinding((LinearLayout) rootView, itemCloudPrinterAuto,
          itemCloudPrinterLight, itemCloudPrinterLineTop, itemCloudPrinterName,
          itemCloudPrinterOnline, itemCloudPrinterSiid, itemPrinterRecentlySign);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing name view reports the item_cloud_printer_name entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
