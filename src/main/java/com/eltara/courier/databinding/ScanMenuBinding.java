/*
 * Binds the scan_menu layout to typed public fields: a LinearLayout root holding five
 * RelativeLayout entries and two TextViews. The inflate overloads read the layout and pass its
 * root to bind. bind looks up the seven child ids in order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it casts the root to LinearLayout and builds the
 * binding, so every field of a returned binding is non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ScanMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout scanMenuCheck;

  @NonNull
  public final RelativeLayout scanMenuGet;

  @NonNull
  public final RelativeLayout scanMenuPrint;

  @NonNull
  public final RelativeLayout scanMenuPutin;

  @NonNull
  public final RelativeLayout scanMenuSendout;

  @NonNull
  public final TextView tvPutin;

  @NonNull
  public final TextView tvSendout;

  /**
   * Private so that only bind creates instances, after each view has been found.
   */
  private ScanMenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout scanMenuCheck,
      @NonNull RelativeLayout scanMenuGet, @NonNull RelativeLayout scanMenuPrint,
      @NonNull RelativeLayout scanMenuPutin, @NonNull RelativeLayout scanMenuSendout,
      @NonNull TextView tvPutin, @NonNull TextView tvSendout) {
    this.rootView = rootView;
    this.scanMenuCheck = scanMenuCheck;
    this.scanMenuGet = scanMenuGet;
    this.scanMenuPrint = scanMenuPrint;
    this.scanMenuPutin = scanMenuPutin;
    this.scanMenuSendout = scanMenuSendout;
    this.tvPutin = tvPutin;
    this.tvSendout = tvSendout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params, and the view
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the layout's own root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.scan_menu, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id a failure reports: if scan_menu_get and
      // tv_sendout are both absent, the message names scan_menu_get.
      id = R.id.scan_menu_check;
      RelativeLayout scanMenuCheck = ViewBindings.findChildViewById(rootView, id);
      if (scanMenuCheck == null) {
        break missingId;
      }

      id = R.id.scan_menu_get;
      RelativeLayout scanMenuGet = ViewBindings.findChildViewById(rootView, id);
      if (scanMenuGet == null) {
        break missingId;
      }

      id = R.id.scan_menu_print;
      RelativeLayout scanMenuPrint = ViewBindings.findChildViewById(rootView, id);
      if (scanMenuPrint == null) {
        break missingId;
      }

      id = R.id.scan_menu_putin;
      RelativeLayout scanMenuPutin = ViewBindings.findChildViewById(rootView, id);
      if (scanMenuPutin == null) {
        break missingId;
      }

      id = R.id.scan_menu_sendout;
      RelativeLayout scanMenuSendout = ViewBindings.findChildViewById(rootView, id);
      if (scanMenuSendout == null) {
        break missingId;
      }

      id = R.id.tv_putin;
      TextView tvPutin = ViewBindings.findChildViewById(rootView, id);
      if (tvPutin == null) {
        break missingId;
      }

      id = R.id.tv_sendout;
      TextView tvSendout = ViewBindings.findChildViewById(rootView, id);
      if (tvSendout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout, after all
      // seven children were found.
      return new ScanMenuBinding((LinearLayout) rootView, scanMenuCheck, scanMenuGet, scanMenuPrint,
          scanMenuPutin, scanMenuSendout, tvPutin, tvSendout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
