/*
 * Binds the views of receive_order_status_view after inflating that layout straight into a
 * caller-supplied parent, which then serves as the binding's root. inflate requires the parent,
 * adds the layout's views to it and calls bind on the parent, so lookups search the parent's tree.
 * bind resolves five ids in order and throws on the first absent one; unlike a binding with its
 * own root, nothing is cast, because the root is whatever View the caller supplied.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ReceiveOrderStatusViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's container rather than a view this layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptyViewContent;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final ImageView emptyViewQrCode;

  @NonNull
  public final TextView emptyViewTitle;

  private ReceiveOrderStatusViewBinding(@NonNull View rootView,
      @NonNull LinearLayout emptyViewContent, @NonNull TextView emptyViewDetail,
      @NonNull QMUILoadingView emptyViewLoading, @NonNull ImageView emptyViewQrCode,
      @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewContent = emptyViewContent;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewQrCode = emptyViewQrCode;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveOrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check: without a parent there is no container to inflate into or to bind
    // against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, so the return value
    // is not needed and is not kept.
    inflater.inflate(R.layout.receive_order_status_view, parent);
    // The parent is bound, not the inflated view, so the lookups below search everything under
    // that container.
    return bind(parent);
  }

  @NonNull
  public static ReceiveOrderStatusViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id naming the view that was
    // absent.
    missingId: {
      id = R.id.empty_view_content;
      LinearLayout emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_qrCode;
      ImageView emptyViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewQrCode == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // No cast is applied; the root is stored as the View passed in.
      return new ReceiveOrderStatusViewBinding(rootView, emptyViewContent, emptyViewDetail,
          emptyViewLoading, emptyViewQrCode, emptyViewTitle);
    }
    // Example: if empty_view_loading is absent, the first two checks pass, id stays
    // R.id.empty_view_loading, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
