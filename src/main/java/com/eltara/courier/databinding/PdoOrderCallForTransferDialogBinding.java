/*
 * Binds the transfer-call dialog layout: confirm button, close and tip icons, a nested
 * call-checking section, loading and tip containers, and error, mobile and tip texts. inflate
 * hands the new tree to bind. bind resolves the ids in sequence, wraps the call-checking section
 * in its own binding along the way, and builds the holder only when nothing is missing. A missing
 * id ends the method with an exception naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * View binding of layout pdo_order_call_for_transfer_dialog.xml.
 */
public final class PdoOrderCallForTransferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  /**
   * The included call-checking section is stored as its own binding, so its inner views are
   * reached through this field rather than directly.
   */
  @NonNull
  public final PdoOrderCallCheckingBinding layoutCallChecking;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTip;

  private PdoOrderCallForTransferDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull PdoOrderCallCheckingBinding layoutCallChecking, @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutTip, @NonNull TextView tvError, @NonNull TextView tvMobile, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.layoutCallChecking = layoutCallChecking;
    this.layoutLoading = layoutLoading;
    this.layoutTip = layoutTip;
    this.tvError = tvError;
    this.tvMobile = tvMobile;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderCallForTransferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a holder whose root is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderCallForTransferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root. It is attached separately
    // below, so bind always receives the dialog root rather than parent.
    View root = inflater.inflate(R.layout.pdo_order_call_for_transfer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderCallForTransferDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btn_confirm, iv_close, iv_tip, layout_call_checking, layout_loading,
    // layout_tip, tv_error, tv_mobile, then tv_tip.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_call_checking;
      View layoutCallChecking = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallChecking == null) {
        break missingId;
      }
      // This nested bind runs after only the first three views are confirmed and before
      // layout_loading is looked up. An exception from it passes straight out of this method, so
      // later missing ids go unreported.
      PdoOrderCallCheckingBinding binding_layoutCallChecking = PdoOrderCallCheckingBinding.bind(layoutCallChecking);

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All nine lookups and the nested bind have succeeded here. The root must still be a
      // LinearLayout, or the cast fails.
      return new PdoOrderCallForTransferDialogBinding((LinearLayout) rootView, btnConfirm, ivClose, ivTip, binding_layoutCallChecking, layoutLoading, layoutTip, tvError, tvMobile, tvTip);
    }
    // id still holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
