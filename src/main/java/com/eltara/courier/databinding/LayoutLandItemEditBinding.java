/*
 * Binds the views of the layout_land_item_edit layout: a RelativeLayout root with two ImageViews
 * and two TextViews. This layout has the same content and xzq_name ids as layout_land_item,
 * replaces its cb_select image with btn_remove, and adds drag_handle. The inflate overloads build
 * the tree and delegate to bind, which finds all four children before building the object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutLandItemEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView xzqName;

  private LayoutLandItemEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRemove, @NonNull TextView content, @NonNull ImageView dragHandle,
      @NonNull TextView xzqName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.content = content;
    this.dragHandle = dragHandle;
    this.xzqName = xzqName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attaching happens separately, so
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_land_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandItemEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Each lookup stores its id before searching, so a break carries the failed id out to the
    // throw below; btn_remove is checked first.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Like every lookup here, content is searched for below the root, and a null result stops
      // the remaining lookups.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.xzq_name;
      TextView xzqName = ViewBindings.findChildViewById(rootView, id);
      if (xzqName == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; unlike LayoutLandItemBinding's LinearLayout root,
      // so passing a land item row here throws ClassCastException if the four ids are all found.
      return new LayoutLandItemEditBinding((RelativeLayout) rootView, btnRemove, content,
          dragHandle, xzqName);
    }
    // The message names the first id in lookup order that was not found, for example
    // package:id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
