/*
 * Binds the pdo_qrcode_activity layout: a ConstraintLayout root containing a FrameLayout code
 * container, a QRCodeView, an image view and a title text view. inflate delegates to bind, which
 * resolves the four children by id and builds the instance only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;

public final class PdoQrcodeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout codeContainer;

  @NonNull
  public final QRCodeView codeViewGenerate;

  @NonNull
  public final AppCompatImageView codeViewImage;

  /**
   * The root layout itself exposed as a field; it is not looked up by id, so it can never cause a
   * missing-view failure.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private PdoQrcodeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout codeContainer, @NonNull QRCodeView codeViewGenerate,
      @NonNull AppCompatImageView codeViewImage, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.codeContainer = codeContainer;
    this.codeViewGenerate = codeViewGenerate;
    this.codeViewImage = codeViewImage;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdoQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.pdo_qrcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoQrcodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so a break leaves it naming the failed view, checked in
    // the order codeContainer, codeViewGenerate, codeViewImage, tvTitle.
    missingId: {
      id = R.id.codeContainer;
      FrameLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeViewGenerate;
      QRCodeView codeViewGenerate = ViewBindings.findChildViewById(rootView, id);
      if (codeViewGenerate == null) {
        break missingId;
      }

      id = R.id.codeViewImage;
      AppCompatImageView codeViewImage = ViewBindings.findChildViewById(rootView, id);
      if (codeViewImage == null) {
        break missingId;
      }

      // Because this cast comes before the tvTitle lookup, a root that is not a ConstraintLayout
      // throws ClassCastException even if tvTitle is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root view is passed twice, once as root for getRoot and once as the public
      // rootView field.
      return new PdoQrcodeActivityBinding((ConstraintLayout) rootView, codeContainer,
          codeViewGenerate, codeViewImage, root, tvTitle);
    }
    // getResourceName returns "package:type/entry", e.g. "com.eltara.courier:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
