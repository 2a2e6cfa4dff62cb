/*
 * Turns the dispatch_package_output_by_user_activity layout into one object with a typed, non-null
 * field for each view the screen uses. Both inflate methods inflate that layout and hand its root
 * to bind. bind finds each required child by id and either builds the binding or throws, naming
 * the first view it could not find. Each call builds a fresh binding over the view tree it is
 * given.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class DispatchPackageOutputByUserActivityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes this same object in as layoutRoot too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageView qrcodeView;

  @NonNull
  public final Toolbar toolbar;

  private DispatchPackageOutputByUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnPrint, @NonNull Button btnShare,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutRoot, @NonNull ImageView qrcodeView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPrint = btnPrint;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.layoutRoot = layoutRoot;
    this.qrcodeView = qrcodeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPackageOutputByUserActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and LayoutInflater then ignores the layout_
    // attributes on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPackageOutputByUserActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand. LayoutInflater returns the
    // parent, not the inflated view, when it attaches, and bind needs the layout's own root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dispatch_package_output_by_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPackageOutputByUserActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. With btn_print
    // absent, the search stops there and the exception names btn_print even if later views are
    // missing too.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view; a root of another type fails
      // with ClassCastException rather than the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.qrcode_view;
      ImageView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DispatchPackageOutputByUserActivityBinding((LinearLayout) rootView, btnDownload,
          btnPrint, btnShare, ivAvatar, layoutRoot, qrcodeView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
