/*
 * Binds the qrcode_download_adapter_item layout, a FrameLayout root holding an ImageView and a
 * QMUILoadingView. inflate builds the tree and bind looks up both children by id, creating the
 * binding only when both exist and otherwise throwing with the name of the absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class QrcodeDownloadAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCodeCard;

  @NonNull
  public final QMUILoadingView progressBar;

  private QrcodeDownloadAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCodeCard, @NonNull QMUILoadingView progressBar) {
    this.rootView = rootView;
    this.ivCodeCard = ivCodeCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeDownloadAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeDownloadAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item layout itself; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.qrcode_download_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeDownloadAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds whichever of the two ids was checked last, so the throw after this block names the
    // view that was absent.
    missingId: {
      id = R.id.iv_code_card;
      ImageView ivCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      QMUILoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new QrcodeDownloadAdapterItemBinding((FrameLayout) rootView, ivCodeCard, progressBar);
    }
    // Example: if iv_code_card is found but progressBar is not, id equals R.id.progressBar and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
