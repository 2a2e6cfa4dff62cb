/*
 * Binds the views of the layout_land_item layout: a LinearLayout root holding one ImageView and
 * two TextViews. inflate builds the tree and calls bind, which looks up the three children by id
 * and passes them with the root to the private constructor. The content and xzq_name ids also
 * appear in LayoutLandItemEditBinding, so a caller can fill either layout's text fields the same
 * way.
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

public final class LayoutLandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView xzqName;

  private LayoutLandItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbSelect,
      @NonNull TextView content, @NonNull TextView xzqName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.content = content;
    this.xzqName = xzqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run cb_select, content, then xzq_name; the first one that returns null exits the
    // block with its id kept for the error message.
    missingId: {
      id = R.id.cb_select;
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // This id is only searched for below the root, so a view tagged content at the root itself
      // would not satisfy this lookup.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.xzq_name;
      TextView xzqName = ViewBindings.findChildViewById(rootView, id);
      if (xzqName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new LayoutLandItemBinding((LinearLayout) rootView, cbSelect, content, xzqName);
    }
    // id holds the view that failed; getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
