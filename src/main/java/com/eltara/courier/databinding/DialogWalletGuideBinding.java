/*
 * Binds the dialog_wallet_guide layout, a RelativeLayout root holding one ImageButton and one
 * ImageView, both required. Both inflate methods end in bind, which looks up the two ids in turn,
 * throws a NullPointerException naming the first one absent, and otherwise returns a binding whose
 * fields never change.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Dialog视图绑定类
 */
public final class DialogWalletGuideBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, the class that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 操作按钮
   */
  @NonNull
  public final ImageButton guideIbOperation;

  /**
   * 元素图片
   */
  @NonNull
  public final ImageView guideIvElement;

  private DialogWalletGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton guideIbOperation, @NonNull ImageView guideIvElement) {
    this.rootView = rootView;
    this.guideIbOperation = guideIbOperation;
    this.guideIvElement = guideIvElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by addView below, so
    // bind always gets the layout root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wallet_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // guide_ib_operation is checked first, so when both views are missing the error names it and
      // not guide_iv_element.
      id = R.id.guide_ib_operation;
      ImageButton guideIbOperation = ViewBindings.findChildViewById(rootView, id);
      if (guideIbOperation == null) {
        break missingId;
      }

      id = R.id.guide_iv_element;
      ImageView guideIvElement = ViewBindings.findChildViewById(rootView, id);
      if (guideIvElement == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found; a root of another type
      // fails here with ClassCastException.
      return new DialogWalletGuideBinding((RelativeLayout) rootView, guideIbOperation,
          guideIvElement);
    }
    // id still holds the value from the lookup that returned null, which gives the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
