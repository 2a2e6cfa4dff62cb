/*
 * Binds the pdo_order_batch_receive_dialog layout: a LinearLayout root with btnBack, btnBatch and
 * a MaxHeightRecyclerView named recycler. Both inflate overloads create the root detached and hand
 * it to bind. bind resolves the three children in that order and reports the first missing id
 * through a NullPointerException.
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
import com.eltara.courier.base.ui.MaxHeightRecyclerView;

public final class PdoOrderBatchReceiveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBatch;

  /**
   * Typed as MaxHeightRecyclerView, so a view of another class under R.id.recycler makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView recycler;

  private PdoOrderBatchReceiveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnBatch,
      @NonNull MaxHeightRecyclerView recycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBatch = btnBatch;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderBatchReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until something adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderBatchReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_order_batch_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderBatchReceiveDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // If btn_back and btn_batch are found but recycler is not, id holds R.id.recycler when the
    // block exits, and the message ends in id/recycler.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_batch;
      Button btnBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.recycler;
      MaxHeightRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All three views exist here, so the binding holds no null fields.
      return new PdoOrderBatchReceiveDialogBinding((LinearLayout) rootView, btnBack, btnBatch,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
