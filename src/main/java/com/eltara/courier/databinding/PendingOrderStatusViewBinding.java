/*
 * Binds the pending_order_status_view layout: a FrameLayout root with a LinearLayout, a
 * QMUILoadingView, a TextView and an included view under it. bind resolves the four ids in order.
 * For the included view it stores an EmptyViewPendingOrderBinding built from that view rather than
 * the view itself, so callers reach it through emptyLayoutView. The inflate methods only create
 * the tree and delegate to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class PendingOrderStatusViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayoutLoading;

  /**
   * A nested binding rather than a View, built in bind from the view found under the
   * empty_layout_view id.
   */
  @NonNull
  public final EmptyViewPendingOrderBinding emptyLayoutView;

  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final TextView emptyViewText;

  private PendingOrderStatusViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayoutLoading,
      @NonNull EmptyViewPendingOrderBinding emptyLayoutView,
      @NonNull QMUILoadingView emptyViewLoading, @NonNull TextView emptyViewText) {
    this.rootView = rootView;
    this.emptyLayoutLoading = emptyLayoutLoading;
    this.emptyLayoutView = emptyLayoutView;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingOrderStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingOrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pending_order_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingOrderStatusViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order of checks: empty_layout_loading, empty_layout_view, empty_view_loading,
      // empty_view_text.
      id = R.id.empty_layout_loading;
      LinearLayout emptyLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutLoading == null) {
        break missingId;
      }

      id = R.id.empty_layout_view;
      // Read as a plain View, since it is only handed to the nested binding's bind.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Runs before empty_view_loading is checked; if this call throws, that exception leaves this
      // method and the remaining ids are not looked up.
      EmptyViewPendingOrderBinding binding_emptyLayoutView = EmptyViewPendingOrderBinding.bind(emptyLayoutView);

      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for a tree with a different root type.
      return new PendingOrderStatusViewBinding((FrameLayout) rootView, emptyLayoutLoading,
          binding_emptyLayoutView, emptyViewLoading, emptyViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
