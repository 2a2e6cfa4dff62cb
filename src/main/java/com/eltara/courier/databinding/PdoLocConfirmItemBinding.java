/*
 * Binds the pdo_loc_confirm_item layout, a LinearLayout holding ivSelect and the two text views
 * tvLoc and tvLocNum. Its three-argument inflate accepts a parent for layout params without
 * attaching to it. bind resolves the three children and throws on the first missing one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoLocConfirmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final TextView tvLocNum;

  private PdoLocConfirmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvLoc, @NonNull TextView tvLocNum) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvLoc = tvLoc;
    this.tvLocNum = tvLocNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoLocConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoLocConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent's layout params are
    // applied and the view is added only through addView on request.
    View root = inflater.inflate(R.layout.pdo_loc_confirm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoLocConfirmItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Order is iv_select, tv_loc, tv_loc_num. With iv_select present and tv_loc absent, the
    // exception names tv_loc even if tv_loc_num is missing too.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_loc_num;
      TextView tvLocNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLocNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PdoLocConfirmItemBinding((LinearLayout) rootView, ivSelect, tvLoc, tvLocNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
