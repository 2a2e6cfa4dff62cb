/*
 * Binds the fence_status_empty layout, a ConstraintLayout whose own root doubles as the empty view
 * and which contains one add-fences button. inflate produces the tree and passes its root to bind.
 * bind locates the button by id and fails with a NullPointerException naming that id if it is
 * absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FenceStatusEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFences;

  @NonNull
  public final ConstraintLayout emptyView;

  private FenceStatusEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFences, @NonNull ConstraintLayout emptyView) {
    this.rootView = rootView;
    this.btnAddFences = btnAddFences;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by hand below when
    // attachToParent is true, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.fence_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceStatusEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add_fences;
      Button btnAddFences = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFences == null) {
        break missingId;
      }

      // The child lookup never matches the root itself, so the root is cast rather than searched.
      // emptyView and getRoot() therefore return the same object, and the cast throws
      // ClassCastException for any other root type.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      return new FenceStatusEmptyBinding((ConstraintLayout) rootView, btnAddFences, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
