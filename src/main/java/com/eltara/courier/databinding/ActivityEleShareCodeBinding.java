/*
 * Binds the activity_ele_share_code layout, giving typed access to a loading indicator, a QR code
 * view, the top bar and the share code text. inflate creates the tree, and bind resolves the four
 * ids in order. It throws a NullPointerException that names the first id not found. The private
 * constructor is reached only after all four lookups return a view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityEleShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * bind assigns the found view to this type with no explicit cast, so a view of another class
   * under qr_code_view fails at runtime with a ClassCastException.
   */
  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvShareCode;

  private ActivityEleShareCodeBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILoadingView loadingView, @NonNull QRCodeView qrCodeView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.qrCodeView = qrCodeView;
    this.topBar = topBar;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived LayoutParams for the root, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is what gets returned and bound; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_ele_share_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleShareCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast requires a LinearLayout root.
      return new ActivityEleShareCodeBinding((LinearLayout) rootView, loadingView, qrCodeView,
          topBar, tvShareCode);
    }
    // Converts the id to its resource name so the message names the view, for example
    // "com.eltara.courier:id/qr_code_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
