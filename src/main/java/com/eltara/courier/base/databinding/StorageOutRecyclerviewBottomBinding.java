/*
 * Binds the storage_out_recyclerview_bottom layout, a LinearLayout root holding one TextView
 * label. Either inflate overload ends in bind, which finds the label by id and throws if it is
 * absent. Otherwise bind wraps the root and the label in a new binding. With a single required
 * view, the missing-id path can only ever report storage_out_tv_bottom_label.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class StorageOutRecyclerviewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storageOutTvBottomLabel;

  private StorageOutRecyclerviewBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storageOutTvBottomLabel) {
    this.rootView = rootView;
    this.storageOutTvBottomLabel = storageOutTvBottomLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageOutRecyclerviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageOutRecyclerviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout root is returned. The parent, if present, only lends layout
    // params. The root joins the parent only through the explicit addView when attachToParent is
    // true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.storage_out_recyclerview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageOutRecyclerviewBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.storage_out_tv_bottom_label;
      TextView storageOutTvBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (storageOutTvBottomLabel == null) {
        break missingId;
      }

      // Fails with ClassCastException if the passed view is not a LinearLayout.
      return new StorageOutRecyclerviewBottomBinding((LinearLayout) rootView,
          storageOutTvBottomLabel);
    }
    // Resolves the numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
