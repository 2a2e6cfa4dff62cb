/*
 * Wraps the share-bottom layout, whose LinearLayout root has no child views in the binding.
 * inflate builds a standalone root and adds it to a parent only on request, and bind only checks
 * and casts it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ViewPayQrcodeShareBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPayQrcodeShareBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayQrcodeShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayQrcodeShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, so a null parent is fine when attachToParent is false; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pay_qrcode_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayQrcodeShareBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no ids to look up, so the only requirement is a LinearLayout root, or the cast
    // throws.
    return new ViewPayQrcodeShareBottomBinding((LinearLayout) rootView);
  }
}
