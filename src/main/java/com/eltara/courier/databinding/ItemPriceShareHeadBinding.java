/*
 * Binds the item_price_share_head layout, whose root is treated as a LinearLayout holding a code
 * text, a QRCodeView and a share text. inflate builds the layout as its own tree, adds it to the
 * parent only when attachToParent is true, and binds the new root. bind requires all three
 * children. It casts the root only after they are found, so a missing child is reported before any
 * cast problem.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;

public final class ItemPriceShareHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPriceShareHeadCode;

  @NonNull
  public final QRCodeView itemPriceShareHeadQrcode;

  @NonNull
  public final TextView itemPriceShareHeadShare;

  private ItemPriceShareHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPriceShareHeadCode, @NonNull QRCodeView itemPriceShareHeadQrcode,
      @NonNull TextView itemPriceShareHeadShare) {
    this.rootView = rootView;
    this.itemPriceShareHeadCode = itemPriceShareHeadCode;
    this.itemPriceShareHeadQrcode = itemPriceShareHeadQrcode;
    this.itemPriceShareHeadShare = itemPriceShareHeadShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceShareHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceShareHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only supplies layout params,
    // and the addView below attaches the root if the caller asked for it.
    View root = inflater.inflate(R.layout.item_price_share_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceShareHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_price_share_head_code;
      TextView itemPriceShareHeadCode = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareHeadCode == null) {
        break missingId;
      }

      id = R.id.item_price_share_head_qrcode;
      // The QR view is found by id like the text views. Its declared type decides the cast applied
      // to the generic lookup result.
      QRCodeView itemPriceShareHeadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareHeadQrcode == null) {
        break missingId;
      }

      id = R.id.item_price_share_head_share;
      TextView itemPriceShareHeadShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareHeadShare == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all three views were found. A root of
      // another class throws ClassCastException at this point.
      return new ItemPriceShareHeadBinding((LinearLayout) rootView, itemPriceShareHeadCode,
          itemPriceShareHeadQrcode, itemPriceShareHeadShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
