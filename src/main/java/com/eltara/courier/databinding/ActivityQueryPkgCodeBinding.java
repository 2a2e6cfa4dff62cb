/*
 * Binds the activity_query_pkg_code layout, exposing its share button, two LinearLayout sections,
 * a QMUI loading view, a zxing QRCodeView and the top bar as final fields. inflate creates the
 * tree with the supplied inflater and routes it through bind. bind looks each child up by id in a
 * fixed order and either returns a complete binding or throws. The binding keeps no other state;
 * it only hands back the same view objects for the life of the tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;
import com.google.zxing.client.android.QRCodeView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding of layout activity_query_pkg_code.xml.
 */
public final class ActivityQueryPkgCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShare;

  @NonNull
  public final LinearLayout llViewQuery;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityQueryPkgCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btShare, @NonNull LinearLayout llViewQuery, @NonNull LinearLayout llVip, @NonNull QMUILoadingView loadingView, @NonNull QRCodeView qrCodeView, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.llViewQuery = llViewQuery;
    this.llVip = llVip;
    this.loadingView = loadingView;
    this.qrCodeView = qrCodeView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryPkgCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes get no container to resolve against,
    // so the caller must give the root its place, for example by setting it as content or adding
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryPkgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_query_pkg_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryPkgCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break out of this labeled block leaves id
    // on the view that was missing. The first absent view in this order is the one reported: if
    // both ll_vip and top_bar are absent, the message names ll_vip.
    missingId: {
      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.ll_view_query;
      LinearLayout llViewQuery = ViewBindings.findChildViewById(rootView, id);
      if (llViewQuery == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.loading_view;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityQueryPkgCodeBinding((LinearLayout) rootView, btShare, llViewQuery, llVip, loadingView, qrCodeView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
