/*
 * Binds a LinearLayout layout whose only bound child is a RecyclerView. bind looks that list up by
 * id and throws a NullPointerException naming it if it is absent; both inflate overloads produce
 * the root and delegate to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogChooseAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogChooseAddressRecyclerView;

  private DialogChooseAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogChooseAddressRecyclerView) {
    this.rootView = rootView;
    this.dialogChooseAddressRecyclerView = dialogChooseAddressRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, any failure reports dialog_choose_address_recycler_view.
    missingId: {
      id = R.id.dialog_choose_address_recycler_view;
      RecyclerView dialogChooseAddressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseAddressRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogChooseAddressBinding((LinearLayout) rootView,
          dialogChooseAddressRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
