/*
 * Binds the qrcode_social_share_adapter_item layout, a FrameLayout root holding an ImageView, a
 * QMUILoadingView and a TextView. inflate builds the tree and bind looks up the three children in
 * order, creating the binding only when all exist and otherwise throwing with the name of the
 * first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class QrcodeSocialShareAdapterItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCodeCard;

  @NonNull
  public final QMUILoadingView progressBar;

  @NonNull
  public final TextView tvCodeCard;

  private QrcodeSocialShareAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCodeCard, @NonNull QMUILoadingView progressBar,
      @NonNull TextView tvCodeCard) {
    this.rootView = rootView;
    this.ivCodeCard = ivCodeCard;
    this.progressBar = progressBar;
    this.tvCodeCard = tvCodeCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeSocialShareAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeSocialShareAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the item layout itself; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.qrcode_social_share_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeSocialShareAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing.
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

      // Checked last; if iv_code_card and progressBar were both missing, only iv_code_card would
      // be reported.
      id = R.id.tv_code_card;
      TextView tvCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCard == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new QrcodeSocialShareAdapterItemBinding((FrameLayout) rootView, ivCodeCard,
          progressBar, tvCodeCard);
    }
    // Example: if only tv_code_card is absent, id equals R.id.tv_code_card and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
