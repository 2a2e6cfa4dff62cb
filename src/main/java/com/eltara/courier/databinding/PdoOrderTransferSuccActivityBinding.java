/*
 * Binds the transfer success screen, whose only required child is the OK button. With a single
 * view to check, bind tests it directly and throws at once, naming btnOK, when it is absent; both
 * inflate overloads route through bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoOrderTransferSuccActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  private PdoOrderTransferSuccActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderTransferSuccActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderTransferSuccActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which runs only when attachToParent is true
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.pdo_order_transfer_succ_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderTransferSuccActivityBinding bind(@NonNull View rootView) {
    int id = R.id.btnOK;
    Button btnOK = ViewBindings.findChildViewById(rootView, id);
    if (btnOK == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The null check above runs first, so a missing button is reported before any
    // ClassCastException from a root that is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;
    return new PdoOrderTransferSuccActivityBinding(rootView1, btnOK);
  }
}
