/*
 * Binds the pdo_order_batch_receive_item layout, a RelativeLayout holding btnReceiveOrder and
 * tvName. Inflation goes through bind, which finds both children by id. If either is absent, bind
 * fails with that view's resource name; otherwise it builds a binding over the cast root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoOrderBatchReceiveItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReceiveOrder;

  @NonNull
  public final TextView tvName;

  private PdoOrderBatchReceiveItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReceiveOrder, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnReceiveOrder = btnReceiveOrder;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderBatchReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderBatchReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the RelativeLayout itself; passing true would make
    // inflate return parent, which bind could not cast.
    View root = inflater.inflate(R.layout.pdo_order_batch_receive_item, parent, false);
    if (attachToParent) {
      // Adds the row with default placement at the end of parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderBatchReceiveItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // btn_receive_order is checked before tv_name, so if both are missing only btn_receive_order
    // appears in the error.
    missingId: {
      id = R.id.btn_receive_order;
      Button btnReceiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveOrder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting rootView ties this binding to a RelativeLayout root.
      return new PdoOrderBatchReceiveItemBinding((RelativeLayout) rootView, btnReceiveOrder, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
