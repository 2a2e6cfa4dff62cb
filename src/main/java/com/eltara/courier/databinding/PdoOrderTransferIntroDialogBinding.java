/*
 * Binds the transfer intro dialog, holding its OK button and two text views beneath a LinearLayout
 * root. Each inflate overload ends in bind, which finds the three children in order and throws
 * with the first missing id's resource name instead of returning a partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoOrderTransferIntroDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvFirstTip;

  @NonNull
  public final TextView tvIntroDesc;

  private PdoOrderTransferIntroDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOK, @NonNull TextView tvFirstTip, @NonNull TextView tvIntroDesc) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvFirstTip = tvFirstTip;
    this.tvIntroDesc = tvIntroDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderTransferIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderTransferIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives layout params for that parent. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdo_order_transfer_intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderTransferIntroDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btnOK, tvFirstTip, tvIntroDesc. If tvFirstTip alone is missing, the break
    // leaves id at R.id.tvFirstTip and tvIntroDesc is not searched.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvFirstTip;
      TextView tvFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTip == null) {
        break missingId;
      }

      id = R.id.tvIntroDesc;
      TextView tvIntroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDesc == null) {
        break missingId;
      }

      // All three children were found; the cast still requires the root view to be a LinearLayout.
      return new PdoOrderTransferIntroDialogBinding((LinearLayout) rootView, btnOK, tvFirstTip,
          tvIntroDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
