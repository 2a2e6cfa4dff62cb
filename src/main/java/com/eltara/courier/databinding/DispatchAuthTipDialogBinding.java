/*
 * Binds the dispatch_auth_tip_dialog layout: a LinearLayout root holding a close ImageButton, a
 * confirm Button and a TextView for a market phone number. The inflate overloads hand the new view
 * to bind, which collects the children by id and also exposes the root a second time as
 * layoutRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchAuthTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvMarketPhone;

  private DispatchAuthTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout layoutRoot, @NonNull Button tvConfirm,
      @NonNull TextView tvMarketPhone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutRoot = layoutRoot;
    this.tvConfirm = tvConfirm;
    this.tvMarketPhone = tvMarketPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchAuthTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchAuthTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_auth_tip_dialog, parent, false);
    // Inflation never attaches on its own, so a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchAuthTipDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast happens here, between lookups. A root that is not a LinearLayout throws a
      // ClassCastException before tv_confirm or tv_market_phone is checked, while a missing
      // btn_close is still reported first.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_market_phone;
      TextView tvMarketPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPhone == null) {
        break missingId;
      }

      // The second cast of the same root matches layoutRoot, so getRoot and layoutRoot return one
      // object.
      return new DispatchAuthTipDialogBinding((LinearLayout) rootView, btnClose, layoutRoot,
          tvConfirm, tvMarketPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
