/*
 * Binds the pending status float bar, holding its action button and reason text under a
 * LinearLayout root. Both inflate overloads end in bind, which finds btn_action and then
 * tv_reason. If either is missing, it throws a NullPointerException naming the first one not
 * found.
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

public final class PdoPlatOrderPendingStatusFloatBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvReason;

  private PdoPlatOrderPendingStatusFloatBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoPlatOrderPendingStatusFloatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoPlatOrderPendingStatusFloatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false here yields matching layout params; addView
    // then attaches once, only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.pdo_plat_order_pending_status_float_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoPlatOrderPendingStatusFloatBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_action is present but tv_reason is not, the break leaves id at R.id.tv_reason, so the
    // message below names tv_reason.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new PdoPlatOrderPendingStatusFloatBarBinding((LinearLayout) rootView, btnAction,
          tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
