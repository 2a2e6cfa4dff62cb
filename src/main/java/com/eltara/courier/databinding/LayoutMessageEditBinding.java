/*
 * Binds the message edit bar layout, four TextViews under a LinearLayout root, to typed fields.
 * inflate loads R.layout.layout_message_edit, attaches the result only when asked and calls bind.
 * bind finds each TextView by ID in order and either returns a binding with all four set or throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutMessageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markAll;

  @NonNull
  public final TextView tvCancal;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvResend;

  private LayoutMessageEditBinding(@NonNull LinearLayout rootView, @NonNull TextView markAll,
      @NonNull TextView tvCancal, @NonNull TextView tvDelete, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.markAll = markAll;
    this.tvCancal = tvCancal;
    this.tvDelete = tvDelete;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so parent only supplies layout params; the addView branch below
    // attaches on request and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run mark_all, tv_cancal, tv_delete, tv_resend: if tv_cancal and tv_resend are
    // both absent, the break happens at tv_cancal and only that ID appears in the message.
    missingId: {
      id = R.id.mark_all;
      TextView markAll = ViewBindings.findChildViewById(rootView, id);
      if (markAll == null) {
        break missingId;
      }

      id = R.id.tv_cancal;
      TextView tvCancal = ViewBindings.findChildViewById(rootView, id);
      if (tvCancal == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // though all four TextViews were found.
      return new LayoutMessageEditBinding((LinearLayout) rootView, markAll, tvCancal, tvDelete,
          tvResend);
    }
    // The ID left in id is turned into its resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
