/*
 * Holds typed references to the dispatch_scan_phone_activity layout: a LinearLayout root plus a
 * flash ImageButton, manual-input and scan-tip containers, a RecyclerView, a CameraScanView2, a
 * Toolbar and two TextViews. Both inflate overloads end in bind. bind looks up each child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Callers use getRoot() as the content view and reach the children through the public final
 * fields, so no later findViewById calls are needed.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.widget.CameraScanView2;

public final class DispatchScanPhoneActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to LinearLayout
   * so callers get the concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final LinearLayout layoutManualInput;

  @NonNull
  public final FrameLayout layoutScanTip;

  @NonNull
  public final RecyclerView recyclerPhones;

  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInputByHand;

  @NonNull
  public final TextView tvScanTip;

  private DispatchScanPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFlash, @NonNull LinearLayout layoutManualInput,
      @NonNull FrameLayout layoutScanTip, @NonNull RecyclerView recyclerPhones,
      @NonNull CameraScanView2 scanView, @NonNull Toolbar toolbar, @NonNull TextView tvInputByHand,
      @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.layoutManualInput = layoutManualInput;
    this.layoutScanTip = layoutScanTip;
    this.recyclerPhones = recyclerPhones;
    this.scanView = scanView;
    this.toolbar = toolbar;
    this.tvInputByHand = tvInputByHand;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchScanPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchScanPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving the attach to the next step; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dispatch_scan_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchScanPhoneActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_flash;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent, which triggers the break.
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.layout_manual_input;
      LinearLayout layoutManualInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualInput == null) {
        break missingId;
      }

      id = R.id.layout_scan_tip;
      FrameLayout layoutScanTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanTip == null) {
        break missingId;
      }

      id = R.id.recycler_phones;
      RecyclerView recyclerPhones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhones == null) {
        break missingId;
      }

      id = R.id.scan_view;
      CameraScanView2 scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_input_by_hand;
      TextView tvInputByHand = ViewBindings.findChildViewById(rootView, id);
      if (tvInputByHand == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field is non-null; the cast
      // throws ClassCastException if the bound root is not a LinearLayout.
      return new DispatchScanPhoneActivityBinding((LinearLayout) rootView, btnFlash,
          layoutManualInput, layoutScanTip, recyclerPhones, scanView, toolbar, tvInputByHand,
          tvScanTip);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // named: if btn_flash is found but layout_manual_input is not, the message names
    // layout_manual_input even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
