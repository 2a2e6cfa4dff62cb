/*
 * Binds the dispatch_record_input_bottom_layout layout, whose ConstraintLayout root holds two
 * TextViews, btnBatchOutput and btnBatchSend. inflate creates the tree and passes its root to
 * bind. bind finds both views by id and builds the binding, or throws an exception naming the
 * first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchRecordInputBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBatchOutput;

  @NonNull
  public final TextView btnBatchSend;

  private DispatchRecordInputBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBatchOutput, @NonNull TextView btnBatchSend) {
    this.rootView = rootView;
    this.btnBatchOutput = btnBatchOutput;
    this.btnBatchSend = btnBatchSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordInputBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller is responsible for
    // adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordInputBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added in the next step, so the
    // value handed to bind is the inflated ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.dispatch_record_input_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordInputBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_batch_output is checked first, so if both views are missing the exception names
    // btn_batch_output.
    missingId: {
      id = R.id.btn_batch_output;
      TextView btnBatchOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchOutput == null) {
        break missingId;
      }

      id = R.id.btn_batch_send;
      TextView btnBatchSend = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchSend == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DispatchRecordInputBottomLayoutBinding((ConstraintLayout) rootView, btnBatchOutput,
          btnBatchSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
