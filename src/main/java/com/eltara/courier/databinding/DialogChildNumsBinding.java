/*
 * Binds a RelativeLayout layout with a close image and a RecyclerView container to typed fields.
 * inflate inflates the layout unattached, optionally adds it to the parent and delegates to bind.
 * bind checks both children by id, close first, and only then constructs the binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogChildNumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogChildNumsClose;

  /**
   * Only the view reference is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView dialogChildNumsContainer;

  private DialogChildNumsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogChildNumsClose,
      @NonNull RecyclerView dialogChildNumsContainer) {
    this.rootView = rootView;
    this.dialogChildNumsClose = dialogChildNumsClose;
    this.dialogChildNumsContainer = dialogChildNumsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildNumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildNumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from it; addView below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_child_nums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildNumsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the close image exists but the container does not, id ends as dialog_child_nums_container
    // and the exception names it.
    missingId: {
      id = R.id.dialog_child_nums_close;
      ImageView dialogChildNumsClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogChildNumsClose == null) {
        break missingId;
      }

      id = R.id.dialog_child_nums_container;
      RecyclerView dialogChildNumsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogChildNumsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogChildNumsBinding((RelativeLayout) rootView, dialogChildNumsClose,
          dialogChildNumsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
