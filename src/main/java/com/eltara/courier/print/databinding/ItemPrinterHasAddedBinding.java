/*
 * Inflates or wraps the item_printer_has_added layout and hands back typed, non-null references to
 * its button, images and texts. Calls run inflate → bind → private constructor, and bind builds
 * the object only after finding every child id. The CardView root doubles as printerCvContent, so
 * both the root field and that field point at one object.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 已经添加的打印机Item布局
 */
public final class ItemPrinterHasAddedBinding implements ViewBinding {

  /**
   * Returned by getRoot typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton printerBtStatus;

  @NonNull
  public final CardView printerCvContent;

  @NonNull
  public final ImageView printerIvLogo;

  @NonNull
  public final ImageView printerIvType;

  @NonNull
  public final TextView printerTvAddress;

  @NonNull
  public final TextView printerTvName;

  @NonNull
  public final TextView printerTvSetting;

  private ItemPrinterHasAddedBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton printerBtStatus, @NonNull CardView printerCvContent,
      @NonNull ImageView printerIvLogo, @NonNull ImageView printerIvType,
      @NonNull TextView printerTvAddress, @NonNull TextView printerTvName,
      @NonNull TextView printerTvSetting) {
    this.rootView = rootView;
    this.printerBtStatus = printerBtStatus;
    this.printerCvContent = printerCvContent;
    this.printerIvLogo = printerIvLogo;
    this.printerIvType = printerIvType;
    this.printerTvAddress = printerTvAddress;
    this.printerTvName = printerTvName;
    this.printerTvSetting = printerTvSetting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterHasAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterHasAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params while
    // keeping the returned view the layout root for bind. A true attachToParent requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_printer_has_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterHasAddedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before testing for null, so breaking out leaves id set to the
    // first missing view's id.
    missingId: {
      id = R.id.printer_bt_status;
      QMUIRoundButton printerBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (printerBtStatus == null) {
        break missingId;
      }

      // The content card is the root itself, which a child search would not find, so it is cast
      // instead. A root that is not a CardView throws ClassCastException.
      CardView printerCvContent = (CardView) rootView;

      id = R.id.printer_iv_logo;
      ImageView printerIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (printerIvLogo == null) {
        break missingId;
      }
      id = R.id.printer_iv_type;
      ImageView printerIvType = ViewBindings.findChildViewById(rootView, id);
      if (printerIvType == null) {
        break missingId;
      }
      id = R.id.printer_tv_address;
      TextView printerTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (printerTvAddress == null) {
        break missingId;
      }
      id = R.id.printer_tv_name;
      TextView printerTvName = ViewBindings.findChildViewById(rootView, id);
      if (printerTvName == null) {
        break missingId;
      }
      id = R.id.printer_tv_setting;
      TextView printerTvSetting = ViewBindings.findChildViewById(rootView, id);
      if (printerTvSetting == null) {
        break missingId;
      }

      return new ItemPrinterHasAddedBinding((CardView) rootView, printerBtStatus, printerCvContent,
          printerIvLogo, printerIvType, printerTvAddress, printerTvName, printerTvSetting);
    }
    // Converts the failing id into its resource name so the exception message names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
