/*
 * Binds the call dialog layout: call button, close icon, content and loading containers, error,
 * mobile and tip texts, title, and a nested call-checking section. inflate creates the tree and
 * calls bind. bind looks up each id in a fixed order and wraps the call-checking section in its
 * own PdoOrderCallCheckingBinding before continuing. The holder is built only once every lookup
 * has succeeded; otherwise the first missing id is reported.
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
 * View binding of layout pdo_order_call_dialog.xml.
 */
public final class PdoOrderCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds a binding for the included call-checking section rather than a plain view, so its inner
   * views are reached through this field. The section's own root is not stored here separately.
   */
  @NonNull
  public final PdoOrderCallCheckingBinding layoutCallChecking;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final TextView tvTipTop;

  @NonNull
  public final TextView tvTitle;

  private PdoOrderCallDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCall, @NonNull ImageView ivClose, @NonNull PdoOrderCallCheckingBinding layoutCallChecking, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutLoading, @NonNull TextView tvError, @NonNull TextView tvMobile, @NonNull TextView tvTipBottom, @NonNull TextView tvTipTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.ivClose = ivClose;
    this.layoutCallChecking = layoutCallChecking;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.tvError = tvError;
    this.tvMobile = tvMobile;
    this.tvTipBottom = tvTipBottom;
    this.tvTipTop = tvTipTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true, parent.addView is called on
    // it.
    View root = inflater.inflate(R.layout.pdo_order_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderCallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btn_call, iv_close, layout_call_checking, layout_content, layout_loading,
    // tv_error, tv_mobile, tv_tip_bottom, tv_tip_top, tv_title. For example, if tv_error and
    // tv_title are both missing, tv_error is named.
    missingId: {
      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_call_checking;
      // The include is fetched as a plain View because its type is whatever root the included
      // layout declares. Only its presence is checked here, before it is handed to the nested
      // bind.
      View layoutCallChecking = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallChecking == null) {
        break missingId;
      }
      // The nested bind runs immediately, before layout_content and the later ids are checked. Any
      // exception it throws leaves this method directly and skips the missing-id report below.
      PdoOrderCallCheckingBinding binding_layoutCallChecking = PdoOrderCallCheckingBinding.bind(layoutCallChecking);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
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

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBottom == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      TextView tvTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument has been found by this point. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new PdoOrderCallDialogBinding((LinearLayout) rootView, btnCall, ivClose, binding_layoutCallChecking, layoutContent, layoutLoading, tvError, tvMobile, tvTipBottom, tvTipTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised only for ids looked up directly in this method; failures inside the nested bind are
    // not reported here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
