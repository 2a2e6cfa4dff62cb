/*
 * Binds the page_apply_account_list layout: a LinearLayout root, a TextView for adding a new
 * entry, and a RecyclerView. inflate builds the tree and defers to bind. bind returns a binding
 * only when both children are found, and otherwise throws naming the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageApplyAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageApplyAccountListAddNew;

  @NonNull
  public final RecyclerView pageApplyAccountListRecyclerView;

  /**
   * Only bind calls this constructor, with both children already checked for null.
   */
  private PageApplyAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageApplyAccountListAddNew,
      @NonNull RecyclerView pageApplyAccountListRecyclerView) {
    this.rootView = rootView;
    this.pageApplyAccountListAddNew = pageApplyAccountListAddNew;
    this.pageApplyAccountListRecyclerView = pageApplyAccountListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApplyAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and its layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApplyAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned, and attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.page_apply_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApplyAccountListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The add-new view is checked first. If both views are absent, its id is the one reported.
      id = R.id.page_apply_account_list_add_new;
      TextView pageApplyAccountListAddNew = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountListAddNew == null) {
        break missingId;
      }

      // If only the RecyclerView is missing, id holds this value at the break, and the message
      // names page_apply_account_list_recycler_view.
      id = R.id.page_apply_account_list_recycler_view;
      RecyclerView pageApplyAccountListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageApplyAccountListRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PageApplyAccountListBinding((LinearLayout) rootView, pageApplyAccountListAddNew,
          pageApplyAccountListRecyclerView);
    }
    // id is the id that was just missed. Its resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
